package com.alravo.client.json;

import android.text.TextUtils;
import com.alravo.client.model.BaseObj;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.Comment;
import com.alravo.client.model.CommentModel;
import com.alravo.client.model.CommentType;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.DoctorServer;
import com.alravo.client.model.EncouragModel;
import com.alravo.client.model.GridModel;
import com.alravo.client.model.Mindmodel;
import com.alravo.client.model.Question;
import com.alravo.client.model.QuestionDetailsList;
import com.alravo.client.model.Search_index;
import com.alravo.client.model.SendEncourage;
import com.alravo.client.model.Service;
import com.alravo.client.model.Tags;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaHttpJsonUtile {
	/**
	 * 获取问题详情
	 */
	public static QuestionDetailsList getQuestionInfo(String jsonstr) {
		// The result object is always returned, even when parsing fails; fields not reached before
		// an exception keep their defaults.
		QuestionDetailsList questionDetailsList = new QuestionDetailsList();
		ArrayList<Question> questions = new ArrayList<Question>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			// The status is stored globally before it is checked, so later reads of
			// Util.getRun_number() see this response's value even on failure.
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// Only the exact string "1" parses the payload. Any other value, including a missing
			// run_number read as "", records run_mess instead and returns an empty result.
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				questionDetailsList.setFloatTips(datajsonObject.optString(
						"floatTips", ""));
				questionDetailsList.setBoxTips(datajsonObject.optString(
						"boxTips", ""));
				// getString returns the value as text, which is parsed again as an array. A
				// missing "detail" key throws, and no questions are set.
				JSONArray jsonArray = new JSONArray(
						datajsonObject.getString("detail"));
				for (int i = 0; i < jsonArray.length(); i++) {
					Question question = new Question();
					// A non-object element makes this cast throw ClassCastException. Only
					// JSONException is caught here, so that exception reaches the caller.
					JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
					question
							.setQuestion_txt(jsonObj.optString("textData", ""));
					question.setUser_type(jsonObj.optString("userType", ""));
					question.setQuestion_date(jsonObj.optString("submitTime",
							""));
					question.setQuestion_state(jsonObj.optString(
							"question_state", ""));
					question.setUser_role_type(jsonObj.optString("datatype", ""));
					question.setCollection(jsonObj.optString("regTime",""));
					// Every question must carry "attachments". If it is missing, the catch ends
					// the loop and setQuestions is never reached.
					JSONArray jsarray = new JSONArray(
							jsonObj.getString("attachments"));
					ArrayList<Tags> tags = new ArrayList<Tags>();

					for (int j = 0; j < jsarray.length(); j++) {
						Tags tag = new Tags();
						JSONObject jsObj = (JSONObject) jsarray.opt(j);
						tag.setTagContent(jsObj.optString("ossURL", ""));
						tag.setTagId(jsObj.optString("tagId", ""));
						tags.add(tag);
					}
					question.setTags(tags);
					questions.add(question);
				}
				// Questions are set before the doctor is read, so a malformed doctor still leaves
				// the question list in place.
				questionDetailsList.setQuestions(questions);
				// A missing or empty-string "doctor" skips this block. Any other value that is not
				// an object makes getJSONObject throw.
				if (!datajsonObject.optString("doctor", "").equals("")) {
					Doctor doctor = new Doctor();
					JSONObject doctorjsonObject = datajsonObject
							.getJSONObject("doctor");
					doctor.setDoctor_name(doctorjsonObject.optString(
							"doctor_name", ""));
					doctor.setDoctor_photo(doctorjsonObject.optString(
							"doctor_photo", ""));
					doctor.setJob_title(doctorjsonObject.optString(
							"doctor_job_title", ""));
					doctor.setJob_office(doctorjsonObject.optString(
							"doctor_job_office", ""));
					doctor.setDoctor_hospital_name(doctorjsonObject.optString(
							"doctor_hospital_name", ""));
					doctor.setDoctor_id(doctorjsonObject
							.optString("doctor_id", ""));
					doctor.setCollect_if(doctorjsonObject
							.optString("collect_if", ""));
					doctor.setDoctor_question_gold(doctorjsonObject
							.optString("doctor_question_gold", ""));
					doctor.setMy_gold(doctorjsonObject
							.optString("my_gold", ""));
					
					questionDetailsList.setDoctor(doctor);
				}
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return questionDetailsList;

	}

	/**
	 * 评论
	 */
	public static CommentType getComment(String jsonstr) {
		CommentType comment = new CommentType();
		Doctor doctor = new Doctor();
		ArrayList<CommentModel> model = new ArrayList<CommentModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			// Unlike getQuestionInfo, there is no success check. The payload is parsed whatever
			// run_number says.
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonObject = object.getJSONObject("data");
			JSONObject obj = jsonObject.getJSONObject("doctor");
			doctor.setDoctor_id(obj.optString("doctorId", ""));
			doctor.setDoctor_photo(obj.optString("doctorPhoto", ""));
			doctor.setShareURL(obj.optString("wapUrl", ""));
			doctor.setStar(obj.optString("doctorStar", ""));
			doctor.setDoctor_name(obj.optString("doctorName", ""));
			doctor.setJob_office(obj.optString("medicaldeptName", ""));
			doctor.setJob_title(obj.optString("professional", ""));
			doctor.setDoctor_hospital_name(obj.optString("hospitalName", ""));
			doctor.setCollect_if(obj.optString("isFollow", ""));
			JSONArray jsonArray = new JSONArray(jsonObject.getString("template"));
			for (int i = 0; i < jsonArray.length(); i++) {
				CommentModel commentmodel = new CommentModel();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				commentmodel.setComment(jsonObj.optString("tagText", ""));
				commentmodel.setId(jsonObj.optString("id", ""));
				ArrayList<Tags> tags = new ArrayList<Tags>();
				JSONArray tagsArray = new JSONArray(
						jsonObj.getString("children"));
				for (int j = 0; j < tagsArray.length(); j++) {
					Tags tag = new Tags();
					JSONObject tagsjsonObj = (JSONObject) tagsArray.opt(j);
					tag.setTagContent(tagsjsonObj.optString("tagText", ""));
					tag.setId(tagsjsonObj.optString("id", ""));
					tags.add(tag);
				}
				commentmodel.setTags(tags);
				model.add(commentmodel);
			}
			// Doctor and templates are attached only after both parse, so any exception returns a
			// CommentType with neither.
			comment.setDoctor(doctor);
			comment.setCommentmodel(model);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comment;
	}

	public static SendEncourage sendencourage(String jsonstr) {
		SendEncourage bean = new SendEncourage();
		ArrayList<Mindmodel> mindlist = new ArrayList<Mindmodel>();
		ArrayList<EncouragModel> encouragelist = new ArrayList<EncouragModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonObject = object.getJSONObject("data");
			JSONObject obj = jsonObject.getJSONObject("doctor");
			bean.setDocotorphoto(obj.optString("doctorPhoto", ""));
			bean.setDoctorName(obj.optString("doctorName", ""));
			bean.setHospitalName(obj.optString("hospitalName", ""));
			bean.setMedicaldeptName(obj.optString("medicaldeptName", ""));
			bean.setProfessional(obj.optString("professional", ""));

			Doctor docterEntity = new Doctor();
			// optString without a fallback still yields "" for a missing key, the same as the
			// explicit "" above.
			docterEntity.setDoctor_photo(obj.optString("doctorPhoto"));
			docterEntity.setShareURL(obj.optString("wapUrl"));
			docterEntity.setDoctor_name(obj.optString("doctorName"));
			docterEntity.setJob_title(obj.optString("professional"));
			docterEntity.setDoctor_id(obj.optString("doctorId"));
			// The doctor and mind list are set before "mind" is read, so a failure there still
			// returns them.
			bean.doctor = docterEntity;
			JSONArray jsonArray = new JSONArray(jsonObject.getString("template"));
			for (int i = 0; i < jsonArray.length(); i++) {
				Mindmodel model = new Mindmodel();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				model.setId(jsonObj.optString("id", ""));
				model.setMindDesc(jsonObj.optString("mindDesc", ""));
				model.setMindName(jsonObj.optString("mindName", ""));
				model.setPrice(jsonObj.optString("price", ""));
				mindlist.add(model);
			}
			bean.setMindlist(mindlist);

			JSONObject objdata = jsonObject.getJSONObject("mind");
			JSONArray jsonArray1 = new JSONArray(objdata.getString("gridModel"));
			for (int i = 0; i < jsonArray1.length(); i++) {
				EncouragModel model = new EncouragModel();
				JSONObject jsonObj = (JSONObject) jsonArray1.opt(i);
				model.setComment(jsonObj.optString("content", ""));
				model.setImg_photo(jsonObj.optString("userPhoto", ""));
				model.setUser_name(jsonObj.optString("userName", ""));
				model.setMoney(jsonObj.optString("price", ""));
				encouragelist.add(model);
			}
			bean.setEncouragelist(encouragelist);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 通用接口传递
	 */
	public static BaseObj getBaseObj(String jsonStr) {
		// Both null and "" return null rather than an empty BaseObj.
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		} else {
			BaseObj entity = new BaseObj();
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// optJSONObject returns null when the key is absent or not an object. The next
				// dereference then throws, and the broad catch below absorbs it.
				JSONObject queyJsonObj = jsonObject.optJSONObject("query");			
				// optInt coerces a numeric string such as "1" to 1, and gives 0 when the key is
				// missing or not a number.
				entity.runNum = queyJsonObj.optInt("run_number");
				entity.runMess = queyJsonObj.optString("run_mess");
				// A missing "integral_sys" leaves the four level fields unset while runNum and
				// runMess are already filled.
				JSONObject integralJsonObj = jsonObject.optJSONObject("integral_sys");
				entity.levelRunInfo = integralJsonObj.optString("level_run_info");
				entity.levelRunNum = integralJsonObj.optString("level_run_number");
				entity.expNum = integralJsonObj.optString("exp_num");
				entity.goldNum = integralJsonObj.optString("gold_num");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return entity;
		}
	}


	/**
	 * 获取run_Number
	 */
	public static String getrun_Number(String jsonstr) {
		// Stays null only when parsing fails before run_number is read. A missing key gives "".
		String run_number = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			// Only run_mess is written to Util here. The stored run_number is left unchanged.
			run_number = numberjsonObject.optString("run_number", "");
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// A missing integral_sys gives "" here. A present non-object value makes getJSONObject
			// throw, and the catch then sets gold to "0".
			if (!TextUtils.isEmpty(jsonObject.optString("integral_sys"))) {
				Util.setGold_num(jsonObject.getJSONObject("integral_sys").optString("gold_num", ""));
			} else {
				Util.setGold_num("0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The gold count falls back to "0" on any parse failure, so it never keeps a previous
			// response's value.
			Util.setGold_num("0");
		}

		return run_number;

	}

	/**
	 * 选择医生
	 */
	public static DoctorServer getFindDoctorServer(String jsonstr) {
		// 大对象
		DoctorServer doctorServer = new DoctorServer();

		Doctor doctor = new Doctor();// dotor 对象
		Comment comment = new Comment();// 评论对象
		Comment mind = new Comment();// 药箱对象
		Service service = new Service();// 服务对象
		ArrayList<Service> serviceModels = new ArrayList<Service>();// 服务对象链表
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			// query
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			// The success check is identical to getQuestionInfo: only "1" fills the result.
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				// doctor
				JSONObject doctorjsonObject = datajsonObject
						.getJSONObject("doctor");
				doctor.setShareURL(doctorjsonObject.optString("wapUrl", ""));// 分享地址
				doctor.setServiceNum(doctorjsonObject.optString("serviceNum",
						""));// 预约数
				doctor.setDoctor_hospital_name(doctorjsonObject.optString(
						"hospitalName", ""));// 医院名称
				doctor.setDoctor_name(doctorjsonObject.optString("doctorName",
						""));// 名字
				doctor.setJob_office(doctorjsonObject.optString("medicaldeptName","")); // 科别集合
				doctor.setJob_title(doctorjsonObject.optString("professional",""));// 职称
				doctor.setStar(doctorjsonObject.optString("doctorStar", ""));// 星级
				doctor.setCollect(doctorjsonObject.optString("doctorAttention", ""));// 关注人数
				doctor.setJob_adept(doctorjsonObject.optString("doctorIntro", ""));// 描述,擅长，简介。。
				doctor.setDoctor_photo(doctorjsonObject.optString("doctorPhoto",""));// 头像
				doctor.setCollect_if(doctorjsonObject.optString("isFollow", ""));// 关注
				
				// 评论comment
				JSONObject commentjsonObject = datajsonObject
						.getJSONObject("comment");
				comment.setTotalRow(commentjsonObject.optString("totalRow", ""));
				ArrayList<GridModel> gridModels = new ArrayList<GridModel>();// 评论集合
				JSONArray gridModelArray = new JSONArray(
						commentjsonObject.getString("gridModel"));
				for (int i = 0; i < gridModelArray.length(); i++) {
					GridModel gridModel = new GridModel();
					JSONObject jsonObj = (JSONObject) gridModelArray.opt(i);
					// 评论人，评论内容，评论等级，评分时间
					gridModel.setUserName(jsonObj.optString("userName", ""));
					gridModel.setContent(jsonObj.optString("content", ""));
					gridModel.setEvaluateLavel(jsonObj.optString("evaluateContent", ""));
					gridModel.setEvaluatetime(jsonObj.optString("evaluatetime", ""));
					// tag数组
					ArrayList<Tags> tags = new ArrayList<Tags>();
					JSONArray tagsArray = new JSONArray(jsonObj.getString("tags"));
					for (int j = 0; j < tagsArray.length(); j++) {
						Tags tag = new Tags();// 标签对象
						JSONObject tagsjsonObj = (JSONObject) tagsArray.opt(j);// tag对象
						tag.setTagContent(tagsjsonObj.optString("tagContent","")); // 标签内容
						tags.add(tag);
					}
					gridModel.setTags(tags);// 设置返回的标签对象
					gridModels.add(gridModel);
				}
				comment.setGridModels(gridModels);

				// 药箱数据mind
				JSONObject mindjsonObject = datajsonObject.getJSONObject("mind");
				mind.setTotalRow(mindjsonObject.optString("totalRow", ""));
				ArrayList<GridModel> mindModels = new ArrayList<GridModel>();// 药箱大的list
				JSONArray mindgridModelArray = new JSONArray(
						mindjsonObject.getString("gridModel"));
				for (int i = 0; i < mindgridModelArray.length(); i++) {
					GridModel gridModel = new GridModel();
					JSONObject jsonObj = (JSONObject) mindgridModelArray.opt(i);
					// 评论人问题，评论内容，价格，购买时间
					gridModel.setUserName(jsonObj.optString("userName", ""));
					gridModel.setContent(jsonObj.optString("content", ""));
					// Mind rows reuse GridModel, so the price is stored in the evaluate-level
					// field and must be read from there.
					gridModel.setEvaluateLavel(jsonObj.optString("price", ""));
					gridModel.setEvaluatetime(jsonObj.optString("evaluatetime",	""));
					gridModel.setUserPhoto(jsonObj.optString("userPhoto", ""));// 头像
					mindModels.add(gridModel);
				}

				// 服务列表service
				JSONArray serviceModelArray = new JSONArray(datajsonObject.getString("service"));
				for (int i = 0; i < serviceModelArray.length(); i++) {
					Service serviceModel = new Service();
					JSONObject jsonObj = (JSONObject) serviceModelArray.opt(i);
					// 购买服务的人数，服务现价，服务名称，服务描述
					serviceModel.setBuyCount(jsonObj.optString("buyCount", ""));
					serviceModel.setDiscountPrice(jsonObj.optString(
							"discountPrice", ""));
					serviceModel.setServiceName(jsonObj.optString(
							"serviceName", ""));
					serviceModel.setServiceDesc(jsonObj.optString(
							"serviceDesc", ""));
					serviceModel.setIsOpen(jsonObj.optString("isOpen", ""));
					// 服务是否是门诊
					serviceModel.setIs_Clinic(jsonObj.optString("isClinic", ""));
					// These three calls have no fallback, which still yields "" for missing keys.
					serviceModel.setId(jsonObj.optString("id")); // 服务id
					serviceModel.setClinicNumSurplus(jsonObj.optString("clinicNumSurplus"));//门诊的剩余数
					serviceModel.setClinicNum(jsonObj.optString("clinicNum"));//门诊的总数
					serviceModels.add(serviceModel);
				}
				comment.setGridModels(gridModels);
				mind.setGridModels(mindModels);
				doctorServer.setDoctor(doctor);
				doctorServer.setComment(comment);
				doctorServer.setMind(mind);
				doctorServer.setService(service);
				doctorServer.setServicelist(serviceModels);
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return doctorServer;

	}

	/**
	 * 关键字
	 */
	public static ArrayList<String> getKeyword(String jsonstr) {
		// An empty list is returned on any parse failure. A row without wordTxt adds "".
		ArrayList<String> al = new ArrayList<String>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject obj = object.getJSONObject("data").getJSONObject("keywordsList");
			JSONArray array = new JSONArray(obj.getString("gridModel"));
			for (int i = 0; i < array.length(); i++) {
				// A non-object element here throws ClassCastException, which is not caught.
				al.add(((JSONObject) array.opt(i)).optString("wordTxt", ""));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return al;
	}

	/**
	 * 搜索列表
	 */
	public static Search_index getSearch_indexList(String jsonstr) {
		Search_index search_index = new Search_index();
		ArrayList<ClinicDoctorModel> doctorModels = new ArrayList<ClinicDoctorModel>();
		ArrayList<ClinicDoctorModel> hospitalModels = new ArrayList<ClinicDoctorModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonobj = object.getJSONObject("data");
			JSONObject jsondoctor = jsonobj.getJSONObject("doctorList");
			JSONArray objdoctor = new JSONArray(jsondoctor.getString("gridModel"));
			// The doctor count is set only when at least one row came back. With an empty list it
			// keeps the model's default.
			if (objdoctor.length() > 0) {
				search_index.setDoctorcount(jsondoctor.optString("totalRow"));
				for (int i = 0; i < objdoctor.length(); i++) {
					ClinicDoctorModel doctor = new ClinicDoctorModel();
					JSONObject itemobj = (JSONObject) objdoctor.opt(i);
					doctor.setDoctor_id(itemobj.optString("doctorId", ""));
					doctor.setDoctor_name(itemobj.optString("doctorName", ""));
					doctor.setProfessional(itemobj.optString("professional", ""));
					doctor.setDepartment(itemobj.optString("medicaldeptName", ""));
					doctor.setVisit_hospital(itemobj.optString("hospitalName", ""));
					doctor.setDoctor_photo(itemobj.optString("doctorPhoto", ""));
					doctor.setDoctor_tag_ids(itemobj.optString("doctorTags", ""));
					doctor.setClinicTimeStr(itemobj.optString("visitDate", ""));
					doctor.setDoctor_mark(itemobj.optString("doctorT", ""));
					doctor.setDoctor_star(itemobj.optString("doctorStar", ""));
					doctor.serverNum = itemobj.optString("serverNum");
					doctor.price = itemobj.optString("price");
					doctorModels.add(doctor);
				}
			}

			// "hospitalList" is required. If it is missing, neither list is attached, even when
			// the doctor rows parsed.
			JSONObject jsonhospitalr = jsonobj.getJSONObject("hospitalList");
			JSONArray objhospital = new JSONArray(
					jsonhospitalr.getString("gridModel"));
			if (objhospital.length() > 0) {
				search_index.setHospitalcount(jsonhospitalr
						.optString("totalRow"));
				for (int i = 0; i < objhospital.length(); i++) {
					// Hospitals reuse ClinicDoctorModel and fill only its hospital fields, so
					// doctor fields stay at their defaults.
					ClinicDoctorModel doctor = new ClinicDoctorModel();
					JSONObject itemobj = (JSONObject) objhospital.opt(i);
					doctor.setHospital_id(itemobj.optString("id", ""));
					doctor.setHospital(itemobj.optString("hospitalName", ""));
					doctor.setHospital_address(itemobj.optString(
							"hospitalAddress", ""));
					doctor.setHospital_img(itemobj.optString("imgPath", ""));
					doctor.setGetdistance(itemobj.optString("distance", ""));
					hospitalModels.add(doctor);
				}
			}
			// Both lists are attached together at the end, so a failure in either section returns
			// neither.
			search_index.setDoctorModels(doctorModels);
			search_index.setHospitalModels(hospitalModels);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return search_index;
	}
}
