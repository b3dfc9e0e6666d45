package com.alravo.client.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alravo.client.model.Bmi_version;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Income;
import com.alravo.client.model.Knowledge;
import com.alravo.client.model.KnowledgeButton;
import com.alravo.client.model.Question;
import com.alravo.client.model.QuestionDetailEntity;
import com.alravo.client.model.QuestionDetailsList;
import com.alravo.client.model.QuestionEntity;
import com.alravo.client.model.QuestionEntityObj;
import com.alravo.client.model.QuestionList;
import com.alravo.client.model.RemindModel;
import com.alravo.client.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that parse server JSON responses into model objects for doctors,
 * BMI versions, knowledge items, income, questions and reminders.
 */
public class JsonUtil {
	
	
	               /**
	                * 保存一个医生的信息
	                * @param jsonstr 从服务器获取的json字符串
	                * @return Doctor 一个医生
	                */
	               public static  Doctor getDoctor(String jsonstr){
	            	   
	            	    Doctor doctor =new Doctor();

	        				try{ 
	        					 JSONObject jsonObject = new JSONObject(jsonstr); 
	        					 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	 	                		 // The query status is stored in Util before the body is read, so
	 	                		 // run_number and run_mess reflect this response even when the
	 	                		 // body later fails to parse. Without "query" nothing is read and
	 	                		 // these values are not updated by this call.
	 	                		 Util.setRun_number(numberjsonObject.optString("run_number", ""));
	 	                		 Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	        					 JSONObject userjsonObject= jsonObject.getJSONObject("user");
	        					 doctor.setDoctor_name(userjsonObject.optString("nike_name", ""));//用户姓名
	        					 doctor.setUser_authority(userjsonObject.optString("user_authority", ""));//是否是是医生
	        					 doctor.setDoctor_photo(userjsonObject.optString("user_photo", ""));//医生头像
			        			 doctor.setDoctor_hospital_province(userjsonObject.optString("hospital_province", ""));//所在省份
			        			 doctor.setDoctor_hospital_city(userjsonObject.optString("hospital_city", ""));
			        			 doctor.setDoctor_hospital_name(userjsonObject.optString("hospital_name", ""));
			        			 doctor.setDoctor_id(userjsonObject.optString("user_id", ""));
				        		 // getJSONObject throws when "doctor" is absent or not an object.
				        		 // The name, photo and hospital fields set above are kept, and
				        		 // every field below stays at its default; the partly filled
				        		 // doctor is still returned, never null.
				        		 if(userjsonObject.getJSONObject("doctor")!=null){ 
				        			 JSONObject doctorjsonObject= userjsonObject.getJSONObject("doctor");
			        			 doctor.setIncome_date(doctorjsonObject.optString("income_date", ""));//收入时间段
			        			 doctor.setJob_adept(doctorjsonObject.optString("job_adept", ""));
			        			 doctor.setJob_office(doctorjsonObject.optString("job_office", ""));//医院所属科室
			        			 doctor.setJob_title(doctorjsonObject.optString("job_title", ""));
			        			 doctor.setIncome_sum(doctorjsonObject.optString("income_sum", ""));//总共收入
		        				 doctor.setStar(doctorjsonObject.optString("star", ""));
		        				 doctor.setQuestion_count(doctorjsonObject.optString("question_count", ""));
		        				 doctor.setCollect(doctorjsonObject.optString("collect", ""));
		        				 doctor.setCollect_if(doctorjsonObject.optString("user_collect", ""));
		        				 doctor.setDoctor_question_gold(doctorjsonObject.optString("doctor_question_gold", ""));
					        	 doctor.setMy_gold(doctorjsonObject.optString("my_gold", ""));
				        		 }
	        			} catch (JSONException e) {
	        				e.printStackTrace();
	        			} 
	        			return doctor;
	        		
	               }


	
	
	
	               /**
	                * 保存BMI版本信息
	                * @param jsonstr 从服务器获取的json字符串
	                * @return Bmi_version 
	                */
	               public static  Bmi_version getBmi_version(String jsonstr){
	            	   
	            	   Bmi_version bmi_version =new Bmi_version();

	        				try{ 
	        					 JSONObject jsonObject = new JSONObject(jsonstr); 
	        					 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	 	                		 Util.setRun_number(numberjsonObject.optString("run_number", ""));
	 	                		 Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			        			 // When "bmi" is absent the version is returned with neither ver
			        			 // nor attachment set, still non-null.
			        			 if(jsonObject.getJSONObject("bmi")!=null){ 
			        				 JSONObject doctorjsonObject= jsonObject.getJSONObject("bmi");
		        				 bmi_version.setVer(doctorjsonObject.optString("bim_version", ""));
		        				 bmi_version.setAttachment(doctorjsonObject.optString("bim_file", ""));
			        		 }
	        			} catch (JSONException e) {
	        				e.printStackTrace();
	        			} 
	        			return bmi_version;
	        		
	               }



	
	

	            /**
	             * 保存知识库信息
	             * @param jsonstr 从服务器获取的json字符串
	             * @return Knowledge 知识信息，和 知识的上一篇和下一篇
	             */
	                          public static Knowledge getKnowledge(String jsonstr){
	                        	  Knowledge knowledge =new Knowledge();
	           	                  KnowledgeButton upknowledgeButton=new KnowledgeButton();
	           	                  KnowledgeButton nextknowledgeButton=new KnowledgeButton();
	                				try{ 
	                					        JSONObject jsonObject = new JSONObject(jsonstr);
	                					        JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	     	                		        Util.setRun_number(numberjsonObject.optString("run_number", ""));
	     	                		        Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	                						JSONObject knowledgejsonObject =jsonObject.getJSONObject("knowledge");
	                				        knowledge.setUrl(knowledgejsonObject.optString("url", ""));
				        					   if(knowledgejsonObject.getJSONObject("up")!=null){ 
						        					   JSONObject upjsonObject=knowledgejsonObject.getJSONObject("up");
						   									 upknowledgeButton.setTitle(upjsonObject.optString("title", ""));
						   									 upknowledgeButton.setDay(upjsonObject.optString("day", ""));
						   									 upknowledgeButton.setWeek(upjsonObject.optString("week", ""));
						   									 upknowledgeButton.setUrl(upjsonObject.optString("url", ""));
				        					 }
				        					if(knowledgejsonObject.getJSONObject("next")!=null){ 
				   									  JSONObject nextjsonObject= knowledgejsonObject.getJSONObject("next"); 
						   									 nextknowledgeButton.setTitle(nextjsonObject.optString("title", ""));
						   									 nextknowledgeButton.setDay(nextjsonObject.optString("day", ""));
						   									 nextknowledgeButton.setWeek(nextjsonObject.optString("week", ""));
						   									 nextknowledgeButton.setUrl(nextjsonObject.optString("url", ""));
				           					}
				        					
             				     } catch (JSONException e) {
             				    	           e.printStackTrace();
             				     } 
                				// The buttons are attached after the try, so the result always
                				// carries both, even when parsing stops early. A missing "up"
                				// object throws before "next" is read, which leaves both buttons
                				// as freshly constructed.
                				knowledge.setUpknowledgeButton(upknowledgeButton);
                				knowledge.setNextknowledgeButton(nextknowledgeButton);
                			    return knowledge;
	                		
	                       }
	
	

	            /**
	             * 返回一个收入列表
	             * @param 从Service中返回的json
	             * @return ArrayList<Income> 返回一个收入列表
	             */
	                       public static  ArrayList<Income> getIncomeList(String jsonstr){
	                    	  
	                    			 // Returns an empty list, never null, when jsonstr is not
	                    			 // valid JSON or lacks "query" or "income".
	                    			 ArrayList<Income> incomes =new ArrayList<Income>();
		                				try{ 
                					      JSONObject jsonObject = new JSONObject(jsonstr); 
 	                					 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
 	 	                		         Util.setRun_number(numberjsonObject.optString("run_number", ""));
 	 	                		         Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
                					     // getString turns the "income" array into its text, which
                					     // is then parsed again as a JSONArray. A missing "income"
                					     // key throws and yields an empty list.
                					     JSONArray jsonArray =new JSONArray(jsonObject.getString("income"));
                					  
                					    	  for(int i=0;i<jsonArray.length();i++){
                					    		  Income income=new Income();
                					    		  JSONObject jsonObj=(JSONObject)jsonArray.opt(i);
                   				    	        income.setMonth(jsonObj.optString("month", ""));
                   				    	        income.setTotal(jsonObj.optString("total", ""));
                   				    	        income.setClassroom(jsonObj.optString("classroom", ""));
                   				    	        income.setOther(jsonObj.optString("other", ""));
                   				    	        income.setQuestion(jsonObj.optString("question", ""));
                   				    	 
                   				    	          // Incomes are added as they are built, so a failure
                   				    	          // part way through returns the entries parsed so far
                   				    	          // rather than none.
                   				    	          incomes.add(income);
                					    	              
                					    	     }
                					
             				     } catch (JSONException e) {
             				    	e.printStackTrace();
             				      } 
                    			 
                    			 
                    			 return incomes;
	                    
	                       }
	                
	                       
	             /**
	              * 新加问题详情
	              */
	                     public static QuestionDetailEntity getQuesDetailEntity( String result){
	                    		
	                    	 // Unlike the other parsers here, this one returns null rather than an
	                    	 // empty object whenever anything fails, so callers must check for
	                    	 // null.
	                    	 QuestionDetailEntity entity=null;

	                    	 JSONObject jsonObject=null;		                		
	                    	 try {
	                  					jsonObject = new JSONObject(result);
	                  					JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	     	                		    Util.setRun_number(numberjsonObject.optString("run_number", ""));
	     	                		    Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	                					String jsonStr = jsonObject.optString("data");
	                			    	// Exception is caught rather than JSONException, so errors
	                			    	// raised by fastjson while mapping "data" onto
	                			    	// QuestionDetailEntity also end in a null result instead
	                			    	// of leaving this method.
	                			    	entity = JSON.parseObject(jsonStr, QuestionDetailEntity.class);

	                				} catch (Exception e1) {
	                					e1.printStackTrace();
	                				} 
	                		
	                				return entity;
	                    	 
	                     }
	                       
	                       /***
	             		  * 获得动态的问题列表
	             		  * @param jsonstr  String 数据列表json字符串
	             		  * @return  获得返回问题列表数据体
	             		  */
	             	      public static QuestionEntityObj getMyQuestionListNew(String jsonstr){
	             	    	  
	             	    	  
	             	    	  // Created before parsing so the caller always gets an object, even
	             	    	  // when the response cannot be read at all.
	             	    	  QuestionEntityObj questionEntityObj = new QuestionEntityObj();
	             	    	 //1  创建返回数据实体列表
	             	    	 List<QuestionEntity> questionList = new ArrayList<QuestionEntity>();
	                				try{ 
	                					 
                					     JSONObject jsonObject = new JSONObject(jsonstr); 
 	                					 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	 	                		         Util.setRun_number(numberjsonObject.optString("run_number", ""));
	 	                		         Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	                				     // optJSONObject returns null for a missing or non-object
	                				     // "data" or "list". The next call then throws
	                				     // NullPointerException, which the catch of Exception
	                				     // absorbs, so the result keeps the count, totalPage and
	                				     // list its constructor gave it.
	                				     JSONObject jsonObject1 = jsonObject.optJSONObject("data").optJSONObject("list");
                					     String listStr = jsonObject1.optString("gridModel");
                					     //总条目
                					     questionEntityObj.count =jsonObject1.optInt("totalRow");
                					     //总页码
                					     questionEntityObj.totalPage = jsonObject1.optInt("totalPage");
                					     // 放入返回的对象中
                					     if(!TextUtils.isEmpty(listStr)){
                					    	 questionList = JSON.parseArray(listStr, QuestionEntity.class);
                					    	 questionEntityObj.questinList = questionList;
                					     }
                					
            		              } catch (Exception e) {
            				    	e.printStackTrace();
            				      } 
	             	    	  
	             	    	  
	             	        return questionEntityObj;
	             	    	  
	             	      }
	             	      
	             	      
	                       /**
		                 * 返回一个问题列表
		                 * @param 从Service中返回的json .我的关注
		                 * @return QuestionList 返回一个问题列表
		                 */
		                      public static  QuestionList getQuestionList(String jsonstr){
		                       QuestionList   questionList =new QuestionList();
		                    	  
		                    	  ArrayList<Question> questions =new ArrayList<Question>();
			                				try{ 
	                					          JSONObject jsonObject = new JSONObject(jsonstr); 
	 	                					 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	 	 	                		         Util.setRun_number(numberjsonObject.optString("run_number", ""));
	 	 	                		         Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	                						  if(jsonObject.optString("question")!=null){ 
	                	                	   
	             				    	      JSONObject questionjsonObject= jsonObject.getJSONObject("question");
	                       				    	  String count= questionjsonObject.optString("count", "");//返回最终的条数
	                       				    	  // Util.setCount is shared by every list parser in
	                       				    	  // this class, so it holds the count of whichever
	                       				    	  // response was parsed last.
	                       				    	  Util.setCount(count);
	                       				    	  questionList.setCount(count);//返回最终的条数
	                       				    	  questionList.setChange_count(questionjsonObject.optString("change_count",""));//返回回答和未回答条数
	                       				    	  questionList.setQuestion_answer_len(questionjsonObject.optString("question_answer_len","")); 
	                       				    	  questionList.setQuick_question(questionjsonObject.optString("quick_question",""));
	                       				    
	                    					      // "item" must be present under "question". Its
	                    					      // absence throws after count and the other totals
	                    					      // have already been stored in questionList and Util.
	                    					      JSONArray jsonArray =new JSONArray(questionjsonObject.getString("item"));
	                       					  
	                       					    	  for(int i=0;i<jsonArray.length();i++){
	                       					    		  Question question=new Question();
	                       					    		  JSONObject jsonObj=(JSONObject)jsonArray.opt(i);
	                       					    		  question.setQuestion_id(jsonObj.optString("question_id", "")); 
	                       					    		  question.setQuestion_txt(jsonObj.optString("question_txt", ""));
	                       					    		  question.setQuestion_pic(jsonObj.optString("question_pic", ""));
	                       					    		  question.setUser_photo(jsonObj.optString("user_photo", ""));
	                       					    		  question.setNike_name(jsonObj.optString("nike_name", ""));
	                       					    		  question.setQuestion_date(jsonObj.optString("question_date", ""));
	                       					    		  question.setQuestion_star(jsonObj.optString("question_star", ""));
	                       					    		  question.setQuestion_comment(jsonObj.optString("question_comment", ""));
	                       					    		  question.setQuestion_change(jsonObj.optString("question_change", ""));
	                       					    		  question.setQuestion_state(jsonObj.optString("question_state", ""));
	                       					    		  question.setDoctor_user_id(jsonObj.optString("doctor_user_id", ""));
	                       					    		  question.setQuestion_one(jsonObj.optString("question_one", ""));
	                       					    		  // optString without a fallback also yields "" on
	                       					    		  // Android when the key is missing, the same result
	                       					    		  // as the other fields.
	                       					    		  question.setUser_role_type(jsonObj.optString("user_role_type"));
	                       					    		  Doctor doctor = new Doctor();
	                       					    	      // Each item must carry a "doctor" object. A missing
	                       					    	      // one throws on the first of these lookups and ends
	                       					    	      // the whole parse.
	                       					    	      doctor.setDoctor_name(jsonObj.getJSONObject("doctor").optString("doctor_name", ""));
	                       					    	      doctor.setDoctor_photo(jsonObj.getJSONObject("doctor").optString("doctor_photo", ""));
	                       					    	      doctor.setJob_office(jsonObj.getJSONObject("doctor").optString("doctor_job_office", ""));
	                       					    	      doctor.setJob_title(jsonObj.getJSONObject("doctor").optString("doctor_job_title", ""));
	                       					    	      doctor.setDoctor_hospital_name(jsonObj.getJSONObject("doctor").optString("doctor_hospital_name", ""));
	                       					    	      doctor.setDoctor_id(jsonObj.getJSONObject("doctor").optString("doctor_id", ""));
	                       					    	      doctor.setCollect_if(jsonObj.getJSONObject("doctor").optString("collect_if", ""));
	                       					    	      // The doctor's question_txt comes from the nested
	                       					    	      // "answer" object and is set to "" when "answer" is
	                       					    	      // absent or not an object, so it is never left
	                       					    	      // unset.
	                       					    	      if( jsonObj.getJSONObject("doctor").optJSONObject("answer")!=null&&!jsonObj.getJSONObject("doctor").optJSONObject("answer").equals("")){
	                       					    	      doctor.setQuestion_txt(jsonObj.getJSONObject("doctor").getJSONObject("answer").optString("question_txt", ""));
	                       					    	      }else{
	                       					    	      doctor.setQuestion_txt("");
	                       					    	      }
	                       					    	      question.setDoctor(doctor);
	                       				    	          questions.add(question);
	                       					    	              
	                       					    	     }
	             	                           }
	             				    	  // Only reached once every item has been parsed. A single
	             				    	  // item without a "doctor" object throws, and the caught
	             				    	  // exception skips this call, so the list receives none
	             				    	  // of the items, although count, change_count and the
	             				    	  // other totals were already stored.
	             				    	  questionList.setQuestions(questions); 
	                					
             				     } catch (JSONException e) {
             				    	e.printStackTrace();
             				      } 
	                    			 
	                    			 
	                    			 return questionList;
		                    
		                       }
	                       
	                       /**
			                 * 返回一个我的提问列表
			                 * @param 从Service中返回的json
			                 * @return ArrayList<Question> 返回一个提问列表
			                 */
			        public static ArrayList<Question> getMyQuestionList(String jsonstr) {
			        	 // Returns an empty list, never null, when jsonstr is not valid JSON or
			        	 // lacks "query" or "question".
			        	 ArrayList<Question> questions =new ArrayList<Question>();
			        	 try {
			                	JSONObject jsonObject = new JSONObject(jsonstr);
			                	 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
 	                		         Util.setRun_number(numberjsonObject.optString("run_number", ""));
 	                		         Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			                	  if(jsonObject.optString("question")!=null){ 
             	                   
         				    	      JSONObject questionjsonObject= jsonObject.getJSONObject("question");
         				    	      String count= questionjsonObject.optString("count", "");//返回最终的条数
         				    	      Util.setCount(count);
         				
                   				      JSONArray jsonArray =new JSONArray(questionjsonObject.getString("item"));
                					  
                					    	  for(int i=0;i<jsonArray.length();i++){
                					    		  Question question=new Question();
                					    		  JSONObject jsonObj=(JSONObject)jsonArray.opt(i);
                					    		  question.setQuestion_id(jsonObj.optString("question_id", "")); 
                					    		  question.setQuestion_txt(jsonObj.optString("question_txt", ""));
                					    		  question.setQuestion_pic(jsonObj.optString("question_pic", ""));
                					    		  question.setUser_photo(jsonObj.optString("user_photo", ""));
                					    		  question.setNike_name(jsonObj.optString("nike_name", ""));
                					    		  question.setQuestion_date(jsonObj.optString("question_date", ""));
                					    		  question.setQuestion_star(jsonObj.optString("question_star", ""));
                					    		  question.setQuestion_comment(jsonObj.optString("question_comment", ""));
                					    		  question.setQuestion_change(jsonObj.optString("question_change", ""));
                					    		  question.setDoctor_user_id(jsonObj.optString("doctor_user_id", ""));
                					    		  question.setQuestion_one(jsonObj.optString("question_one", ""));
                					    		  Doctor doctor = new Doctor();
                					    	      doctor.setDoctor_name(jsonObj.getJSONObject("doctor").optString("doctor_name", ""));
                					    	      doctor.setDoctor_photo(jsonObj.getJSONObject("doctor").optString("doctor_photo", ""));
                					    	      doctor.setJob_title(jsonObj.getJSONObject("doctor").optString("doctor_job_title", ""));
                					    	      doctor.setDoctor_hospital_name(jsonObj.getJSONObject("doctor").optString("doctor_hospital_name", ""));
                					    	      doctor.setDoctor_id(jsonObj.getJSONObject("doctor").optString("doctor_id", ""));
                					    	      doctor.setCollect_if(jsonObj.getJSONObject("doctor").optString("collect_if", ""));
                					    	      if( jsonObj.getJSONObject("doctor").optJSONObject("answer")!=null&&!jsonObj.getJSONObject("doctor").optJSONObject("answer").equals("")){
                					    	      doctor.setQuestion_txt(jsonObj.getJSONObject("doctor").getJSONObject("answer").optString("question_txt", ""));
                					    	      }else{
                					    	      doctor.setQuestion_txt("");
                					    	      }
                					    	      question.setDoctor(doctor);
                				    	          // Items go straight into the returned list, so on a
                				    	          // failure the questions parsed before it are still
                				    	          // returned, unlike getQuestionList.
                				    	          questions.add(question);
                					    	              
                					    	     }
         				    	  
             	                           }
			                	
			                } catch (JSONException e) {
							 e.printStackTrace();
						} 
						return questions;
		        	
		        }
		        
		                    /**
		                     * Reads only change_count and never touches "query", so Util's run and
		                     * count values are not changed by this call. Returns "" when the text
		                     * is not valid JSON or has no "question" object.
		                     */
		                    public static  String getQuestionchange_count(String jsonstr){
		                    	
		                    	String change_count="";
               				   try {
       					           JSONObject jsonObject = new JSONObject(jsonstr);
           					 if(jsonObject.optString("question")!=null){ 
           						 
           						JSONObject questionjsonObject= jsonObject.getJSONObject("question");
           						change_count=questionjsonObject.optString("change_count", "");
           				    } 
       	                	
                           } catch (JSONException e) {
							e.printStackTrace();
						  }
                          
                           return  change_count;
		                    	
		                    }
		
		
	               /**
                 * 获取单个问题的信息
                 * @param 从Service中返回的json
                 * @return QuestionDetailsList 返回问题列表和医生信息
               */
                 public static QuestionDetailsList getQuestionInfo(String jsonstr) {
	                 // Both the details and the question list are created before parsing, so the
	                 // result is never null.
	                 QuestionDetailsList questionDetailsList =new QuestionDetailsList();
			         ArrayList<Question> questions =new ArrayList<Question>();
			          try {
		                      JSONObject jsonObject = new JSONObject(jsonstr);
		                      JSONObject numberjsonObject= jsonObject.getJSONObject("query");
		                      Util.setRun_number(numberjsonObject.optString("run_number", ""));
		                      Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
		                     // A missing "question" object ends parsing right after the query
		                     // status, so the result carries neither questions nor doctor.
		                     JSONObject questionjsonObject= jsonObject.getJSONObject("question");
	     				    	      String count= questionjsonObject.optString("count", "");//返回最终的条数
	     				    	      Util.setCount(count);
	     				
               				      JSONArray jsonArray =new JSONArray(questionjsonObject.getString("item"));
            					  
            					    	  for(int i=0;i<jsonArray.length();i++){
            					    		  Question question=new Question();
            					    		  JSONObject jsonObj=(JSONObject)jsonArray.opt(i);
            					    		  question.setQuestion_id(jsonObj.optString("question_id", "")); 
            					    		  question.setQuestion_txt(jsonObj.optString("question_txt", ""));
            					    		  question.setQuestion_pic(jsonObj.optString("question_pic", ""));
            					    		  question.setUser_photo(jsonObj.optString("user_photo", ""));
            					    		  question.setUser_id(jsonObj.optString("user_id", ""));
            					    		  question.setNike_name(jsonObj.optString("nike_name", ""));
            					    		  question.setHospital_name(jsonObj.optString("hospital_name", ""));
            					    		  question.setUser_type(jsonObj.optString("user_type", ""));
            					    		  question.setQuestion_aac(jsonObj.optString("question_aac", ""));
            					    		  question.setQuestion_aac_lenght(jsonObj.optString("question_aac_lenght", ""));
            					    		  question.setQuestion_date(jsonObj.optString("question_date", ""));
            					    		  question.setQuestion_star(jsonObj.optString("question_star", ""));
            					    		  question.setQuestion_state(jsonObj.optString("question_state", ""));
            					    		  question.setQuestion_comment(jsonObj.optString("question_comment", ""));
            					    		  question.setUser_role_type(jsonObj.optString("user_role_type", ""));
            					    		  question.setCollection(jsonObj.optString("collection", ""));
            					    		  question.setDoctor_comment_tag(jsonObj.optString("doctor_comment_tag", ""));
            					    		  
            					    		  questions.add(question);     
            					    	     }
            					    	  // The questions are stored before the doctor is read, so
            					    	  // a response without a top-level "doctor" object still
            					    	  // yields the questions, with no doctor set. Here
            					    	  // "doctor" sits beside "question", not inside each item
            					    	  // as in the list parsers.
            					    	  questionDetailsList.setQuestions(questions);
	     				    	  Doctor doctor = new Doctor();
	     				    	  JSONObject doctorjsonObject= jsonObject.getJSONObject("doctor");
	                                doctor.setDoctor_name(doctorjsonObject.optString("doctor_name", ""));
	                                doctor.setDoctor_photo(doctorjsonObject.optString("doctor_photo", ""));
	                                doctor.setJob_title(doctorjsonObject.optString("doctor_job_title", ""));
	                                doctor.setJob_office(doctorjsonObject.optString("doctor_job_office", ""));
	                                doctor.setDoctor_hospital_name(doctorjsonObject.optString("doctor_hospital_name", ""));
	                                doctor.setDoctor_id(doctorjsonObject.optString("doctor_id", ""));
	                                doctor.setCollect_if(doctorjsonObject.optString("collect_if", ""));
	                                doctor.setDoctor_question_gold(doctorjsonObject.optString("doctor_question_gold", ""));
		        				    doctor.setMy_gold(doctorjsonObject.optString("my_gold", ""));
	     				    	      questionDetailsList.setDoctor(doctor);
	                	
	                } catch (JSONException e) {
					 e.printStackTrace();
				} 
				return questionDetailsList;
	        	
                 }
                 
                 
        /**
         * 返回一个记事列表
         * @param 从Service中返回的json
         * @return ArrayList<RemindModel> 返回一个记事列表
         */
        public static ArrayList<RemindModel> getRemindModelList(String jsonstr) {
        	// Returns an empty list, never null, when jsonstr is not valid JSON or lacks "query"
        	// or "remind".
        	ArrayList<RemindModel> remindModels=new ArrayList<RemindModel>();
        	try {
	                JSONObject jsonObject = new JSONObject(jsonstr);
	                 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
                 Util.setRun_number(numberjsonObject.optString("run_number", ""));
                 Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	                // Reminders are read from "remind", and their count goes into the same
	                // Util.setCount used for questions, replacing any question count stored
	                // before.
	                JSONObject questionjsonObject= jsonObject.getJSONObject("remind");
	    				    	      String count= questionjsonObject.optString("count", "");//返回最终的条数
	    				    	      Util.setCount(count);
	    				
              				      JSONArray jsonArray =new JSONArray(questionjsonObject.getString("item"));
           					  
           					    	  for(int i=0;i<jsonArray.length();i++){
           					    		  RemindModel remindModel=new RemindModel();
           					    		  JSONObject jsonObj=(JSONObject)jsonArray.opt(i);
           					    		  remindModel.setRemind_id(jsonObj.optString("remind_id", ""));
           					    		  remindModel.setRemind_txt(jsonObj.optString("remind_txt", ""));
           					    		  remindModel.setRemind_aac(jsonObj.optString("remind_aac", ""));
           					    		  remindModel.setRemind_aac_length(jsonObj.optString("remind_aac_length", ""));
           					    		  remindModel.setRemind_pic(jsonObj.optString("remind_pic", ""));
           					    		  remindModel.setUser_photo(jsonObj.optString("user_photo", ""));
           					    		  remindModel.setNike_name(jsonObj.optString("nike_name", ""));
           					    		  remindModel.setRemind_date(jsonObj.optString("remind_date", ""));
           					    		  // Added as built, so a failure returns the reminders
           					    		  // parsed before it rather than an empty list.
           					    		  remindModels.add(remindModel);
            					    		             
           					   }
            					
				} catch (JSONException e) {
					e.printStackTrace();
				}
        	
		 return remindModels;
        	
        }

}
