package com.alravo.client.json;

import com.alravo.client.model.Adv;
import com.alravo.client.model.CommentBean;
import com.alravo.client.model.CommentModel;
import com.alravo.client.model.Doctor_Hot;
import com.alravo.client.model.EncouragModel;
import com.alravo.client.model.EncourageListObj;
import com.alravo.client.model.GroupModel;
import com.alravo.client.model.HealthRecord;
import com.alravo.client.model.Personal;
import com.alravo.client.model.PersonalIndex;
import com.alravo.client.model.ProductList;
import com.alravo.client.model.SelectDocModel;
import com.alravo.client.model.ServerPackage;
import com.alravo.client.model.ServerPackgeList;
import com.alravo.client.model.Tags;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that parse JSON server responses into model objects,
 * storing run status through Util along the way.
 */
public class JavaHttpJsonUtile {
	
	
	/***********************************************商户**********************************************************/
	
	/**
	 * 商户首页
	 * @param jsonstr
	 * @return
	 */
	public static PersonalIndex getPersonalIndex(String jsonstr){
		// On any JSONException the empty PersonalIndex is still returned, with no lists attached.
		// The caller has to check Util's run status rather than test for null.
		PersonalIndex personalIndex = new PersonalIndex();
		ArrayList<Adv> advs = new ArrayList<Adv>();
		ArrayList<Personal> personals = new ArrayList<Personal>();
	
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// Only run_number "1" counts as success. A missing run_number is stored as "", which
			// takes the else branch, so the result keeps no banner or personal lists.
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				JSONArray advjsonArray = new JSONArray(datajsonObject.getString("banner"));
				for (int i = 0; i < advjsonArray.length(); i++) {
					Adv adv = new Adv();
					JSONObject jsonObj = (JSONObject) advjsonArray.opt(i);
					adv.setAdv_photo(jsonObj.optString("ossURL", ""));
					adv.setAdv_type(jsonObj.optString("type", ""));
					adv.setAdv_url(jsonObj.optString("linkURL", ""));
					advs.add(adv);
				}
				
				JSONArray personalArray = new JSONArray(datajsonObject.getString("personal"));
				for (int i = 0; i < personalArray.length(); i++) {
					Personal personal =new Personal();
					JSONObject jsonObj = (JSONObject) personalArray.opt(i);
					personal.setPDoctorDesc(jsonObj.optString("advDesc", ""));
					personal.setAdvImageUrl(jsonObj.optString("advImageUrl", ""));
					personal.setpDoctorName(jsonObj.optString("pDoctorName", ""));
					personal.setpDoctorTitle(jsonObj.optString("pDoctorTitle", ""));
					personal.setUserNum(jsonObj.optString("userNum", ""));
					// Uses optString without a default, which gives "" when claimDesc is absent,
					// the same as the other fields.
					personal.claimDesc = jsonObj.optString("claimDesc");
					personal.setId(jsonObj.optString("id", ""));
					personals.add(personal);
				}
				personalIndex.setAdvs(advs);
				personalIndex.setPersonals(personals);
				
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return personalIndex;
	}
	/**
	 * 商户服务包列表
	 * @param jsonstr
	 * @return
	 */
	public static ServerPackgeList getServerPackgeList(String jsonstr){
		ServerPackgeList serverPackgeList = new ServerPackgeList();
		ArrayList<ServerPackage> serverPackages = new ArrayList<ServerPackage>();
		Personal personal = new Personal();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				JSONObject personaljsonObject = datajsonObject.getJSONObject("personal");
				
				personal.setId(personaljsonObject.optString("id", ""));
				personal.setpDoctorName(personaljsonObject.optString("pDoctorName",""));
				personal.setpDoctorTitle(personaljsonObject.optString("pDoctorTitle",""));
				personal.setPDoctorDesc(personaljsonObject.optString("pDoctorDesc",""));
				personal.setDoctorCompetencyDesc(personaljsonObject.optString("doctorCompetencyDesc", ""));
				personal.setBuyDesc(personaljsonObject.optString("buyDesc", ""));
				JSONArray packageListArray = personaljsonObject.optJSONArray("packageList");
				
				for (int i = 0; i < packageListArray.length(); i++) {
					ServerPackage serverPackage = new ServerPackage();
					JSONObject jsonObj = packageListArray.optJSONObject(i);
					
					serverPackage.packageName = jsonObj.optString("packageName");
					serverPackage.imageUrl = jsonObj.optString("imageUrl");
					serverPackage.isTimelimit = jsonObj.optString("isTimelimit");
					serverPackage.buyCount = jsonObj.optString("buyCount");
					serverPackage.highPrice = jsonObj.optString("highPrice");
					serverPackage.lowPrice = jsonObj.optString("lowPrice");
					serverPackage.discountPrice = jsonObj.optString("discountPrice");
					serverPackage.price = jsonObj.optString("price");
					
					// item descriptions joined with "~"
					JSONArray itemListArray = jsonObj.optJSONArray("itemList");
					if (itemListArray!=null) {
						// A missing or empty itemList leaves itemDesc unset instead of setting it
						// to "".
						if (itemListArray.length()>0) {
							JSONObject jsonObject2  = itemListArray.optJSONObject(0);
							serverPackage.itemDesc = jsonObject2.optString("itemDesc", "");
							
							// Starts at 1 because item 0 has no leading separator. For example,
							// items "A", "B" and "C" become "A~B~C".
							for (int j = 1; j < itemListArray.length(); j++) {
								JSONObject tagjsonObj = itemListArray.optJSONObject(j);
								serverPackage.itemDesc = serverPackage.itemDesc+"~"+tagjsonObj.optString("itemDesc", "");
							}
						}
					}
					
					serverPackages.add(serverPackage);
				}
				// The personal and package lists are attached only after every package has been
				// parsed. A JSONException partway leaves the returned list without them.
				serverPackgeList.setPersonal(personal);
				serverPackgeList.setServerPackages(serverPackages);
				// protocolUrl comes from data, not from personal. It becomes "" when absent.
				serverPackgeList.protocolUrl = datajsonObject.optString("protocolUrl");
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return serverPackgeList;
	}
	/**
	 * 商品列表
	 * @param jsonstr
	 * @return
	 */
	public static ProductList getProductList(String jsonstr) {
		// Unlike the other parsers, this one never reads query, so Util's run_number and run_mess
		// keep whatever an earlier call stored.
		ProductList productList = new ProductList();
		SelectDocModel selectDocModel = new SelectDocModel();
		ArrayList<SelectDocModel> docModels = new ArrayList<SelectDocModel>();
		ArrayList<Tags> tags = new ArrayList<Tags>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			// deptId is set before anything can throw. After a JSONException the result may hold
			// deptId with no model or lists.
			productList.setDeptId(jsonObject.optString("deptId", ""));// 科室id
			JSONObject defaultSysjsonObject = jsonObject.getJSONObject("defaultSys");
			selectDocModel.setPhoto(defaultSysjsonObject.optString("ossURL", ""));
			selectDocModel.setDoc_goodat(defaultSysjsonObject.optString("expend", ""));
			selectDocModel.setDoc_name(defaultSysjsonObject.optString("name", ""));
			selectDocModel.setOffice(defaultSysjsonObject.optString("limit", ""));
			selectDocModel.setIsTop(defaultSysjsonObject.optString("useble", ""));
			JSONArray productListArray = new JSONArray(jsonObject.getString("product"));
			for (int i = 0; i < productListArray.length(); i++) {
				SelectDocModel docModel = new SelectDocModel();
				JSONObject jsonObj = (JSONObject) productListArray.opt(i);
				docModel.setDoc_name(jsonObj.optString("doctorName", ""));
				docModel.setDoc_goodat(jsonObj.optString("doctorTags", ""));
				docModel.setBuyer(jsonObj.optString("buyCount", ""));
				docModel.setHospital(jsonObj.optString("hospitalName", ""));
				docModel.setOffice(jsonObj.optString("medicaldeptName", ""));
				docModel.setDoctorId(jsonObj.optString("doctorId", ""));
				docModel.setIsTop(jsonObj.optString("isTop", ""));
				docModel.setStar_level(jsonObj.optString("doctorStar", ""));
				docModel.setPrice(jsonObj.optString("discountPrice", ""));
				docModel.setPhoto(jsonObj.optString("doctorPhoto", ""));
				docModel.setProfessional(jsonObj.optString("professional", ""));
				docModel.setServiceId(jsonObj.optString("serviceId", ""));
				docModels.add(docModel);
			}
			JSONArray deptArray = new JSONArray(jsonObject.getString("dept"));
			for (int i = 0; i < deptArray.length(); i++) {
				Tags tags2 = new Tags();
				JSONObject tagjsonObj = (JSONObject) deptArray.opt(i);
				tags2.setId(tagjsonObj.optString("id", ""));
				tags2.setTagContent(tagjsonObj.optString("medicaldeptName", ""));
				tags.add(tags2);
			}

			// All three parts are attached only here, so they appear together or not at all.
			productList.setSelectDocModel(selectDocModel);
			productList.setDocModels(docModels);
			productList.setTags(tags);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return productList;
	}
	
	
	/**
	 * 电子健康档案信息
	 * @param jsonstr
	 * @return
	 */
	public static HealthRecord getHealthRecord(String jsonstr) {
		// Returns null when parsing fails at any point before the record is built.
		HealthRecord record = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// run_mess is stored on success too, so it always reflects the latest response.
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject datajsonObject = jsonObject.getJSONObject("data");
			// getJSONObject throws when "ehr" is missing or is not an object, which ends the parse
			// and leaves the result null.
			JSONObject object=datajsonObject.getJSONObject("ehr");
			if(object!=null){
				record = new HealthRecord();
				record.setName(object.optString("username", ""));
				record.setId(object.optString("id", ""));
				record.setBirthday(object.optString("birthday"));
				record.setSex(object.optString("sex", ""));
				record.age = object.optString("age");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return record;
	}
	/**
	 *增加电子档案信息 
	 * @param jsonstr
	 * @return
	 */
	public static String addrecord(String jsonstr) {
		String run_number=null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
		
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
		   // The run_number is only returned and is not stored in Util. Callers read the status
		   // from the return value, which is null if the JSON cannot be parsed.
		   run_number=	numberjsonObject.optString("run_number", "");
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
		} catch (JSONException e) {
			e.printStackTrace();
			// Gold_num is reset to "0" only when this response fails to parse.
			Util.setGold_num("0");
		}
		return run_number;
	}
	/**
	 * 所有电子档案信息
	 * @param jsonstr
	 * @return
	 */
	public static ArrayList<HealthRecord> recordlist(String jsonstr) {
		ArrayList<HealthRecord> list = new ArrayList<HealthRecord>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			// The success and failure status are both stored, but items are parsed whatever
			// run_number says. A failed response without data ends in a JSONException and an empty
			// list.
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject datajsonObject = jsonObject.getJSONObject("data");
			JSONObject object=datajsonObject.getJSONObject("list");
			// totalRow is kept as text. It becomes "" when absent and is stored globally through
			// Util.setCount.
			String count=object.optString("totalRow");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(object.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				HealthRecord record = new HealthRecord();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				record.setName(jsonObj.optString("username", ""));
				record.setId(jsonObj.optString("id", ""));
				record.age = jsonObj.optString("age");
				record.setSex(jsonObj.optString("sex"));
				record.setBirthday(jsonObj.optString("birthday", ""));
				// type defaults to "0" rather than "", so each record always carries a type value.
				record.setType(jsonObj.optString("type", "0"));
				list.add(record);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 名医热度
	 * @param jsonstr
	 * @return
	 */
	public static ArrayList<Doctor_Hot> Doctor_Hotlist(String jsonstr) {
		ArrayList<Doctor_Hot> hots = new ArrayList<Doctor_Hot>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				JSONObject pdoctorlistjsonObject = datajsonObject.getJSONObject("pdoctorlist");
				// The total count is stored globally before the rows are parsed, so it is set even
				// if a later row fails.
				Util.setCount(pdoctorlistjsonObject.optString("totalRow", ""));
				JSONArray gridModelListArray =new JSONArray(pdoctorlistjsonObject.getString("gridModel"));
				for (int i = 0; i < gridModelListArray.length(); i++) {
					Doctor_Hot doctor_Hot = new Doctor_Hot();
					JSONObject jsonObj = (JSONObject) gridModelListArray.opt(i);
					
					doctor_Hot.setDoctorPhoto(jsonObj.optString("doctorPhoto", ""));
					doctor_Hot.setDoctorName(jsonObj.optString("doctorName", ""));
					doctor_Hot.setProfessional(jsonObj.optString("professional", ""));
					doctor_Hot.setHospitalName(jsonObj.optString("hospitalName", ""));
					doctor_Hot.setMedicaldeptName(jsonObj.optString("medicaldeptName", ""));
					doctor_Hot.setDoctorTags(jsonObj.optString("doctorTags", ""));
					doctor_Hot.setDoctorId(jsonObj.optString("doctorId", ""));
					doctor_Hot.setIsTop(jsonObj.optString("isTop", ""));
					// The buyCount field is stored as the usable count.
					doctor_Hot.setUsableCount(jsonObj.optString("buyCount", ""));
					doctor_Hot.setDoctorStar(jsonObj.optString("doctorStar", ""));
					doctor_Hot.setPrice(jsonObj.optString("price"));
					doctor_Hot.setDiscountPrice(jsonObj.optString("discountPrice"));
					hots.add(doctor_Hot);
				}
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hots;
	}
	
	
	// ---------------------------------------------------------------------------------------------------//

	//一句话加油列表
	public static EncourageListObj encouraglist(String jsonstr){
		EncourageListObj encourageListObj = new EncourageListObj();
		ArrayList<EncouragModel> list = new ArrayList<EncouragModel>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject datajsonObject = jsonObject.getJSONObject("data");
			JSONObject object=datajsonObject.getJSONObject("mind");
			// optInt yields 0 when totalPage is absent or not numeric.
			int totalPage = object.optInt("totalPage");
			JSONArray jsonArray = new JSONArray(object.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				EncouragModel encourage=new EncouragModel();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				encourage.setComment(jsonObj.optString("content", ""));
				encourage.setImg_photo(jsonObj.optString("userPhoto", ""));
				encourage.setMoney(jsonObj.optString("price", ""));
				encourage.setUser_name(jsonObj.optString("userName", ""));
				list.add(encourage);
			}
			// The list and the page total are attached only after all rows parse. On a
			// JSONException the caller gets an empty object whose totalPage is 0.
			encourageListObj.mEncouragModelList = list;
			encourageListObj.totalPage = totalPage;
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return encourageListObj;
	}
	
	//图文服务评论列表
		public static CommentBean commentlist(String jsonstr){
			CommentBean bean= new CommentBean();
			ArrayList<CommentModel> list = new ArrayList<CommentModel>();
			ArrayList<GroupModel> grouplist = new ArrayList<GroupModel>();
			try {
				JSONObject jsonObject = new JSONObject(jsonstr);
				JSONObject numberjsonObject = jsonObject.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				JSONObject object=datajsonObject.getJSONObject("evaluate");
				// optInt yields 0 when totalRow is missing. totalNum is set before the rows, so it
				// can be present even when the comment list is not.
				int count=object.optInt("totalRow");
				bean.totalNum=count;
				JSONArray jsonArray = new JSONArray(object.getString("gridModel"));
				for (int i = 0; i < jsonArray.length(); i++) {
					CommentModel comment=new CommentModel();
					// A new tag list is made for each comment, so comments never share tags.
					ArrayList<Tags> tags = new ArrayList<Tags>();
					JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
					comment.setComment(jsonObj.optString("content", ""));
					comment.setLevel(jsonObj.optString("evaluateContent", ""));
					comment.setTime(jsonObj.optString("evaluatetime", ""));
					// Every comment must carry a "tags" field. If one lacks it, getString throws
					// and the whole parse stops, leaving the bean without comments or groups.
					JSONArray jsarray = new JSONArray(jsonObj.getString("tags"));
					for (int j = 0; j < jsarray.length(); j++) {
						Tags tag=new Tags();
						JSONObject jsObj=(JSONObject) jsarray.opt(j);
						tag.setTagContent(jsObj.optString("tagContent",""));
						tag.setTagId(jsObj.optString("tagId",""));
						tags.add(tag);
					}
					comment.setTags(tags);
					comment.setUsername(jsonObj.optString("userName", ""));
					list.add(comment);
				}
				bean.setComment(list);
				// The "group" array sits under data, beside evaluate, not inside it.
				JSONArray array = new JSONArray(datajsonObject.getString("group"));
				for (int i = 0; i < array.length(); i++) {
					GroupModel group= new GroupModel();
					JSONObject jsonObj = (JSONObject) array.opt(i);
					group.setEvaluateContent(jsonObj.optString("evaluateContent", ""));
					group.setEvaluateLevel(jsonObj.optString("evaluateLevel", ""));
					group.setCnt(jsonObj.optString("cnt", ""));
					grouplist.add(group);
				}
				// Groups are attached only after every group entry has parsed.
				bean.setGroup(grouplist);
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return bean;
		}
}
