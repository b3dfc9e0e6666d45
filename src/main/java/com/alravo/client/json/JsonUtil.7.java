package com.alravo.client.json;

import com.alibaba.fastjson.JSON;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.model.ClinicOrderNoticeModel;
import com.alravo.client.model.Comment_Temp;
import com.alravo.client.model.DieaseDepartmentModel;
import com.alravo.client.model.DieasedetailModel;
import com.alravo.client.model.Doctor_Comment;
import com.alravo.client.model.Doctor_Comment_List;
import com.alravo.client.model.Search_index;
import com.alravo.client.model.VisitInfoModel;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every parser first writes the "query" block's run_number (and usually run_mess) into Util's
 * shared state, so callers read the status from Util after the call. Two parses in a row overwrite
 * each other's status. On an org.json JSONException the stack trace is printed and the partly
 * built result is returned, never null.
 */
public class JsonUtil {

	public static ArrayList<DieaseDepartmentModel> getDepartmentList(String jsonstr) {
		ArrayList<DieaseDepartmentModel> list = new ArrayList<DieaseDepartmentModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			// run_mess is stored whatever run_number says. Parsing of "department" continues even
			// for a non-success status; if that key is absent, getString throws and an empty list
			// comes back.
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray group = new JSONArray(object.getString("department"));
			for (int i = 0; i < group.length(); i++) {
				DieaseDepartmentModel disgroup = new DieaseDepartmentModel();
				JSONObject groupobj = (JSONObject) group.opt(i);
				disgroup.setDepartment_id(groupobj.optString("department_id", ""));
				disgroup.setDepartment_name(groupobj.optString("department_name", ""));
				ArrayList<DieasedetailModel> itemlist = new ArrayList<DieasedetailModel>();
				JSONArray item = new JSONArray(groupobj.getString("disease"));
				for (int j = 0; j < item.length(); j++) {
					DieasedetailModel disitem = new DieasedetailModel();
					JSONObject itemobj = (JSONObject) item.opt(j);
					disitem.setDisease_id(itemobj.optString("disease_id", ""));
					disitem.setDisease_name(itemobj.optString("disease_name", ""));
					itemlist.add(disitem);
				}
				disgroup.setDiseases(itemlist);
				list.add(disgroup);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}
	/**
	 * 获取医生评价
	 * @param jsonstr
	 * @return
	 */
	public static Doctor_Comment_List getDoctor_Comment_List(String jsonstr) {
		Doctor_Comment_List comment_List = new Doctor_Comment_List();
		ArrayList<Doctor_Comment> doctor_Comments = new ArrayList<Doctor_Comment>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// Only run_number "1" parses the payload. Otherwise run_mess is refreshed and an empty
			// result is returned. On the "1" path run_mess is not written, so it keeps the value
			// from an earlier call.
			if (Util.getRun_number().equals("1")) {
				JSONObject doctorjsonObject = object.getJSONObject("doctor_comment");
				// This replaces the empty object created above. fastjson throws its own exception
				// type, which the org.json catch below does not handle.
				comment_List = JSON.parseObject(doctorjsonObject.toString(),
						Doctor_Comment_List.class);
				String item = doctorjsonObject.optString("item");
				//利用fastjson，使用JSON.parseArray方法，将数据转换成相应的集合
				doctor_Comments = (ArrayList<Doctor_Comment>) JSON.parseArray(item, Doctor_Comment.class);
				comment_List.setDoctor_Comments(doctor_Comments);
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comment_List;
	}
 	/**
 	 * 获取评价模板
 	 * @param jsonstr
 	 * @return
 	 */
 	public static ArrayList<Comment_Temp> getComment_Temp_List(String jsonstr) {
 		ArrayList<Comment_Temp> comment_List = new ArrayList<Comment_Temp>();
 		try {
 			JSONObject object = new JSONObject(jsonstr);
 			JSONObject numberjsonObject = object.getJSONObject("query");
 			Util.setRun_number(numberjsonObject.optString("run_number", ""));
 			if (Util.getRun_number().equals("1")) {
 				// The templates are read as an array under "doctor_comment", directly below the
 				// root.
 				String item = object.optString("doctor_comment");
 				comment_List = (ArrayList<Comment_Temp>) JSON.parseArray(item, Comment_Temp.class);
 			} else {
 				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
 			}
 		} catch (JSONException e) {
 			e.printStackTrace();
 		}
 		return comment_List;
 	}
 	public static ArrayList<ClinicOrderModel> getOrderList(String jsonstr) {
		ArrayList<ClinicOrderModel> list = new ArrayList<ClinicOrderModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject conObject = object.getJSONObject("orderform");
			// The total comes from "num" here, while the other list parsers read "count". A
			// missing key stores "" in Util.
			Util.setCount(conObject.optString("num", ""));
			JSONArray obj = new JSONArray(conObject.getString("contents"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicOrderModel order = new ClinicOrderModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				order.setOrder_id(itemobj.optString("order_id", ""));
				order.setDoc_id(itemobj.optString("doc_id", ""));
				order.setTime_date(itemobj.optString("time_date", ""));
				order.setTime_time(itemobj.optString("time_time", ""));
				order.setOrder_state(itemobj.optString("order_state", ""));
				order.setProfessional(itemobj.optString("professional", ""));
				order.setDoctor_name(itemobj.optString("doctor_name", ""));
				order.setDoctor_department(itemobj.optString("doctor_department", ""));
				order.setDoctor_hospital(itemobj.optString("doctor_hospital", ""));
				order.setGood_at(itemobj.optString("good_at", ""));
				order.setDoctor_photo(itemobj.optString("doctor_photo", ""));
				order.setHospital_name(itemobj.optString("hospital_name", ""));
				order.setReservation_id(itemobj.optString("reservation_id", ""));
				order.setDeposit(itemobj.optString("deposit", ""));
				// The reasons field is filled from the "order_info" key.
				order.setReasons(itemobj.optString("order_info", ""));
				list.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	public static ArrayList<ClinicDoctorModel> getClinicDoctorList(String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject conObject = object.getJSONObject("doctor_list");
			Util.setCount(conObject.optString("count", ""));
			JSONArray obj = new JSONArray(conObject.getString("item"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicDoctorModel doctor = new ClinicDoctorModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				doctor.setDoctor_id(itemobj.optString("doctor_id", ""));
				doctor.setDoctor_name(itemobj.optString("doctor_name", ""));
				doctor.setProfessional(itemobj.optString("professional", ""));
				doctor.setDepartment(itemobj.optString("department", ""));
				doctor.setDoctor_photo(itemobj.optString("doctor_photo", ""));
				doctor.setHospital(itemobj.optString("hospital", ""));
				doctor.setAddress(itemobj.optString("address", ""));
				// Visit hospital reads the same "hospital" key as setHospital above, so both
				// fields hold the same value.
				doctor.setVisit_hospital(itemobj.optString("hospital", ""));
				doctor.setDateline(itemobj.optString("dateline", ""));
				doctor.setStarttime(itemobj.optString("starttime", ""));
				doctor.setGetdistance(itemobj.optString("getdistance", ""));
				doctor.setDoctor_tag_ids(itemobj.optString("doctor_tag_ids", ""));
				// The key is "Longitude" with a capital L, unlike "latitude" below. optDouble
				// returns NaN when a key is absent or not numeric, so a case mismatch yields NaN
				// rather than an error.
				doctor.setLongitude(itemobj.optDouble("Longitude"));
				doctor.setLatitude(itemobj.optDouble("latitude"));
				list.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	public static ArrayList<VisitInfoModel> getVisitInfoModel(String jsonstr) {
		ArrayList<VisitInfoModel> list = new ArrayList<VisitInfoModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray obj = new JSONArray(object.getString("health_info"));
			for (int i = 0; i < obj.length(); i++) {
				VisitInfoModel doctor = new VisitInfoModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				doctor.setId(itemobj.optString("id", ""));
				// The server keys "baby_birthday", "name" and "phone" map onto the info_* fields.
				doctor.setInfo_birthday(itemobj.optString("baby_birthday", ""));
				doctor.setInfo_name(itemobj.optString("name", ""));
				doctor.setInfo_tel(itemobj.optString("phone", ""));
				list.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	public static ArrayList<ClinicDoctorModel> getMoreDoctorList(String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject conObject = object.getJSONObject("doctor");
			Util.setCount(conObject.optString("count", ""));
			JSONArray obj = new JSONArray(conObject.getString("item"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicDoctorModel doctor = new ClinicDoctorModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				doctor.setDoctor_id(itemobj.optString("doctor_id", ""));
				doctor.setDoctor_name(itemobj.optString("doctor_name", ""));
				doctor.setProfessional(itemobj.optString("professional", ""));
				// This feed names the department and hospital "department_name" and
				// "hospital_name", unlike getClinicDoctorList.
				doctor.setDepartment(itemobj.optString("department_name", ""));
				doctor.setDoctor_photo(itemobj.optString("doctor_photo", ""));
				doctor.setVisit_hospital(itemobj.optString("hospital_name", ""));
				doctor.setDoctor_tag_ids(itemobj.optString("doctor_tag_ids", ""));
				list.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	public static Search_index getSearch_indexList(String jsonstr) {
		Search_index search_index = new Search_index();
		ArrayList<ClinicDoctorModel> doctorModels = new ArrayList<ClinicDoctorModel>();
		ArrayList<ClinicDoctorModel> hospitalModels = new ArrayList<ClinicDoctorModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsondoctor = object.getJSONObject("doctor");
			JSONArray objdoctor = new JSONArray(jsondoctor.getString("item"));
			// The doctor count is stored only when the item array is non-empty. For an empty array
			// the count keeps whatever Search_index starts with, not the server's value.
			if (objdoctor.length()> 0) {
				search_index.setDoctorcount(jsondoctor.optString("count"));
				for (int i = 0; i < objdoctor.length(); i++) {
					ClinicDoctorModel doctor = new ClinicDoctorModel();
					JSONObject itemobj = (JSONObject) objdoctor.opt(i);
					doctor.setDoctor_id(itemobj.optString("doctor_id", ""));
					doctor.setDoctor_name(itemobj.optString("doctor_name", ""));
					doctor.setProfessional(itemobj.optString("professional", ""));
					doctor.setDepartment(itemobj.optString("department_name", ""));
					doctor.setVisit_hospital(itemobj.optString("hospital_name", ""));
					doctor.setDoctor_photo(itemobj.optString("doctor_photo", ""));
					doctor.setDoctor_tag_ids(itemobj.optString("doctor_tag_ids", ""));
					doctorModels.add(doctor);
				}
			}
			JSONObject jsonhospitalr = object.getJSONObject("hospital");
			JSONArray objhospital = new JSONArray(jsonhospitalr.getString("item"));
			// Same rule as for doctors: the hospital count is stored only when at least one
			// hospital item exists.
			if (objhospital.length()> 0) {
				search_index.setHospitalcount(jsonhospitalr.optString("count"));
				for (int i = 0; i < objhospital.length(); i++) {
					ClinicDoctorModel doctor = new ClinicDoctorModel();
					JSONObject itemobj = (JSONObject) objhospital.opt(i);
					// Hospitals reuse ClinicDoctorModel and fill only the hospital_* fields and
					// the distance.
					doctor.setHospital_id(itemobj.optString("hospital_id", ""));
					doctor.setHospital(itemobj.optString("hospital_name", ""));
					doctor.setHospital_address(itemobj.optString("hospital_address", ""));
					doctor.setHospital_img(itemobj.optString("hospital_img", ""));
					doctor.setGetdistance(itemobj.optString("getdistance", ""));
					hospitalModels.add(doctor);
				}
			}
			// Both lists are attached only here, after the hospital section has been read. If the
			// hospital block is missing or malformed, the exception skips this, and the returned
			// Search_index carries neither list, even when the doctors parsed fine.
			search_index.setDoctorModels(doctorModels);
			search_index.setHospitalModels(hospitalModels);
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return search_index;
	}

	public static ArrayList<ClinicOrderNoticeModel> getOrderNoticeList(String jsonstr) {
		ArrayList<ClinicOrderNoticeModel> list = new ArrayList<ClinicOrderNoticeModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// Notices sit at the top level here. getOrderDetial reads them nested inside
			// "orderform".
			JSONArray obj = new JSONArray(object.getString("doctor_notice"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicOrderNoticeModel notice = new ClinicOrderNoticeModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				notice.setOrder_notice_change(itemobj.optString("order_notice_change", ""));
				notice.setOrder_notice_time(itemobj.optString("order_notice_time", ""));
				list.add(notice);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	public static ClinicOrderModel getOrderDetial(String jsonstr) {
		ClinicOrderModel order = new ClinicOrderModel();
		ArrayList<ClinicOrderNoticeModel> notices= new ArrayList<ClinicOrderNoticeModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject orderobj = object.getJSONObject("orderform");
			order.setOrder_id(orderobj.optString("order_id", ""));
			order.setOrder_num(orderobj.optString("order_num", ""));
			order.setCreate_time(orderobj.optString("create_time", ""));
			order.setTime_date(orderobj.optString("time_date", ""));
			order.setTime_time(orderobj.optString("time_time", ""));
			order.setDoctor_name(orderobj.optString("doctor_name", ""));
			order.setProfessional(orderobj.optString("professional", ""));
			order.setDoctor_department(orderobj.optString("doctor_department", ""));
			order.setHospital_info_address(orderobj.optString("hospital_info_address", ""));
			order.setHospital_name(orderobj.optString("hospital_name", ""));
			order.setHospital_address(orderobj.optString("hospital_address", ""));
			order.setUser_balance(orderobj.optString("user_balance", ""));
			order.setDeposit(orderobj.optString("deposit", ""));
			order.setSys_time(orderobj.optString("sys_time", ""));
			order.setReservation_id(orderobj.optString("reservation_id", ""));
			order.setOrder_type(orderobj.optString("order_type", ""));
			order.setUser_price(orderobj.optString("user_price", ""));
			order.setUser_discount(orderobj.optString("user_discount", ""));
			order.setOrder_info(orderobj.optString("order_info", ""));
			order.setAgreement(orderobj.optString("agreement", ""));
			// A missing "doctor_notice" throws here, after all order fields above have been set.
			JSONArray group = new JSONArray(orderobj.getString("doctor_notice"));
			for (int i = 0; i < group.length(); i++) {
				ClinicOrderNoticeModel notice = new ClinicOrderNoticeModel();
				JSONObject itemobj = (JSONObject) group.opt(i);
				notice.setOrder_notice_change(itemobj.optString("order_notice_change", ""));
				notice.setOrder_notice_time(itemobj.optString("order_notice_time", ""));
				notices.add(notice);
			}
			// Notices are attached only after the whole array loop succeeds. A missing or
			// malformed "doctor_notice" leaves the order fields filled but no notices list set.
			order.setNotices(notices);
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return order;
	}

	public static ArrayList<ClinicDoctorModel> getClinicDoctorFollowList(String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject conObject = object.getJSONObject("follow");
			Util.setCount(conObject.optString("count", ""));
			JSONArray obj = new JSONArray(conObject.getString("list"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicDoctorModel doctor = new ClinicDoctorModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				doctor.setDoctor_id(itemobj.optString("doctor_id", ""));
				doctor.setDoctor_name(itemobj.optString("doctor_name", ""));
				doctor.setProfessional(itemobj.optString("professional", ""));
				// The follow feed uses "doctor_department" and "doctor_hospital" for department
				// and hospital.
				doctor.setDepartment(itemobj.optString("doctor_department", ""));
				doctor.setDoctor_photo(itemobj.optString("doctor_photo", ""));
				doctor.setHospital(itemobj.optString("doctor_hospital", ""));
				doctor.setAddress(itemobj.optString("address", ""));
				doctor.setVisit_hospital(itemobj.optString("hospital_name", ""));
				doctor.setDateline(itemobj.optString("dateline", ""));
				doctor.setStarttime(itemobj.optString("starttime", ""));
				doctor.setGetdistance(itemobj.optString("getdistance", ""));
				// Tag ids are filled from "good_at" in this feed, not "doctor_tag_ids".
				doctor.setDoctor_tag_ids(itemobj.optString("good_at", ""));
				// Lower-case "longitude" here. Absent values become NaN.
				doctor.setLongitude(itemobj.optDouble("longitude"));
				doctor.setLatitude(itemobj.optDouble("latitude"));
				doctor.setStatus(itemobj.optString("status",""));
				list.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}
	// 获取评价标签
		public static ArrayList<Comment_Temp> getdoctor_comment_tag(String jsonstr) {
			ArrayList<Comment_Temp> comment_List = new ArrayList<Comment_Temp>();
			try {
				JSONObject object = new JSONObject(jsonstr);
				JSONObject numberjsonObject = object.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				if (Util.getRun_number().equals("1")) {
					JSONArray obj = new JSONArray(object.getString("item"));
					for (int i = 0; i < obj.length(); i++) {
						Comment_Temp temp = new Comment_Temp();
						JSONObject itemobj = (JSONObject) obj.opt(i);
						// Each tag becomes a Comment_Temp with only the comment text set.
						temp.setDoctor_comment_txt(itemobj.optString("doctor_comment_tag", ""));
						comment_List.add(temp);
						}
				} else {
					Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return comment_List;
		}
		
		/**
		 * 检查医生是否被关注
		 * @param jsonstr
		 * @return
		 */
		public static String is_follow(String jsonstr) {
			// "" is returned for a non-"1" status, for a missing "is_follow", and after a parse
			// failure, so callers cannot tell these apart from the result alone.
			String retStr = "";
			try {
				JSONObject object = new JSONObject(jsonstr);
				JSONObject numberjsonObject = object.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				if (Util.getRun_number().equals("1")) {
					retStr = object.optString("is_follow", "");
				} else {
					Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return retStr;
		}
}
