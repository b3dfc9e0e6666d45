package com.alravo.client.json;

import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.ClinicHospitalInfo;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.model.ClinicOrderNoticeModel;
import com.alravo.client.model.DieaseDepartmentModel;
import com.alravo.client.model.DieasedetailModel;
import com.alravo.client.model.OrderSaveBean;
import com.alravo.client.model.ReservationAddressBean;
import com.alravo.client.model.ReservationDoctorBean;
import com.alravo.client.model.ReservationDoctorInfoBean;
import com.alravo.client.model.ReservationTimeBean;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that parse JSON responses into model objects for doctors,
 * hospitals, departments, reservations and orders.
 */
public class JavaHttpJsonUtile {

	/**
	 * Parses a paged doctor list; this variant also fills the doctor mark and star, which
	 * getClinicDoctorNewList leaves unset.
	 */
	public static ArrayList<ClinicDoctorModel> getMoreDoctorList(String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			// The status code and message are written to Util before "data" is read, so they are
			// updated even when the rest of the body is missing and the method returns an empty
			// list.
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));/* "run_mess":"未登陆" */
			JSONObject jsonobj = object.getJSONObject("data").getJSONObject(
					"doctorList");
			// totalRow is kept as text by optString, so a numeric 25 is stored as "25", and a
			// missing one as "".
			Util.setCount(jsonobj.optString("totalRow", ""));

			JSONArray obj = new JSONArray(jsonobj.getString("gridModel"));
			ClinicDoctorModel model;
			// A JSONException part way through stops the loop, and the doctors parsed before it
			// are still returned.
			for (int i = 0; i < obj.length(); i++) {
				model = new ClinicDoctorModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				model.setDoctor_id(itemobj.optString("doctorId", ""));
				model.setDoctor_name(itemobj.optString("doctorName", ""));
				model.setProfessional(itemobj.optString("professional", ""));
				model.setDepartment(itemobj.optString("medicaldeptName", ""));
				model.setDoctor_photo(itemobj.optString("doctorPhoto", ""));
				model.setVisit_hospital(itemobj.optString("hospitalName", ""));
				model.setDoctor_tag_ids(itemobj.optString("doctorTags", ""));
				model.setDoctor_mark(itemobj.optString("doctorT", ""));
				model.setDoctor_star(itemobj.optString("doctorStar", ""));

				list.add(model);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Parses a paged hospital list into ClinicDoctorModel objects, using only the hospital fields.
	 */
	public static ArrayList<ClinicDoctorModel> getHospitalList(String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));/* "run_mess":"未登陆" */
			JSONObject obj = object.getJSONObject("data").getJSONObject(
					"hospitalList");
			Util.setCount(obj.optString("totalRow", ""));

			JSONArray jsonarray = new JSONArray(obj.getString("gridModel"));
			ClinicDoctorModel hospicallist = null;
			for (int i = 0; i < jsonarray.length(); i++) {
				hospicallist = new ClinicDoctorModel();
				JSONObject itemobj = (JSONObject) jsonarray.opt(i);
				hospicallist.setHospital_id(itemobj.optString("id", ""));
				hospicallist.setHospital(itemobj.optString("hospitalName", ""));
				hospicallist.setHospital_address(itemobj.optString("hospitalAddress", ""));
				hospicallist.setGetdistance(itemobj.optString("distance", ""));
				hospicallist.setHospital_img(itemobj.optString("imgPath", ""));
				// isFollow is read as text, so a numeric 0 becomes "0".
				hospicallist.setHospital_follow(itemobj.optString("isFollow",""));
				list.add(hospicallist);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same paging and status handling as getMoreDoctorList, without mark and star.
	 */
	public static ArrayList<ClinicDoctorModel> getClinicDoctorNewList(
			String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));/* "run_mess":"未登陆" */

			JSONObject obj = object.getJSONObject("data").getJSONObject(
					"doctorList");
			Util.setCount(obj.optString("totalRow", ""));

			JSONArray jsonarray = new JSONArray(obj.getString("gridModel"));
			ClinicDoctorModel doctorlist = null;
			for (int i = 0; i < jsonarray.length(); i++) {
				doctorlist = new ClinicDoctorModel();
				JSONObject itemobj = (JSONObject) jsonarray.opt(i);
				doctorlist.setDoctor_id(itemobj.optString("doctorId", ""));
				doctorlist.setDoctor_name(itemobj.optString("doctorName", ""));
				doctorlist.setProfessional(itemobj.optString("professional", ""));
				doctorlist.setDepartment(itemobj.optString("medicaldeptName", ""));
				doctorlist.setVisit_hospital(itemobj.optString("hospitalName", ""));
				doctorlist.setDoctor_photo(itemobj.optString("doctorPhoto", ""));
				doctorlist.setDoctor_tag_ids(itemobj.optString("doctorTags", ""));
	
				list.add(doctorlist);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses departments, each with its own nested disease list.
	 */
	public static ArrayList<DieaseDepartmentModel> getDepartmentList(
			String jsonstr) {
		ArrayList<DieaseDepartmentModel> list = new ArrayList<DieaseDepartmentModel>();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// Util.setCount is not called here, so the count from an earlier list call stays in
			// place.
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));/* "run_mess":"未登陆" */
			JSONObject obj = object.getJSONObject("data");
			JSONArray group = new JSONArray(obj.getString("medicaldeptList"));
			DieaseDepartmentModel disgroup;
			for (int i = 0; i < group.length(); i++) {
				disgroup = new DieaseDepartmentModel();
				JSONObject groupobj = (JSONObject) group.opt(i);
				disgroup.setDepartment_id(groupobj.optString("id", ""));
				disgroup.setDepartment_name(groupobj.optString(
						"medicaldeptName", ""));

				ArrayList<DieasedetailModel> itemlist = new ArrayList<DieasedetailModel>();
				// diseaseList is required in every department; if one lacks it, parsing stops and
				// only the departments before it are returned.
				JSONArray item = new JSONArray(groupobj.getString("diseaseList"));
				DieasedetailModel disitem;
				for (int j = 0; j < item.length(); j++) {
					disitem = new DieasedetailModel();
					JSONObject itemobj = (JSONObject) item.opt(j);
					disitem.setDisease_id(itemobj.optString("id", ""));
					disitem.setDisease_name(itemobj.optString("diseaseName", ""));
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
	 * Returns one start time per entry, in server order.
	 */
	public static ArrayList<String> getWeekTimeList(String jsonstr) {
		ArrayList<String> list = new ArrayList<String>();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));/* "run_mess":"未登陆" */

			JSONObject obj = object.getJSONObject("data")
					.getJSONObject("dateList");
			JSONArray jsonarray = new JSONArray(obj.getString("gridModel"));
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject itemobj = (JSONObject) jsonarray.opt(i);
				// A missing startTime adds "" rather than skipping the entry, so the list stays
				// the same length as gridModel.
				list.add(itemobj.optString("startTime", ""));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses the hospital header and its doctor list. Any exception, not just JSONException, is
	 * swallowed here without logging.
	 */
	public static ClinicHospitalInfo getHospitalInfo(String jsonstr) {
		ClinicHospitalInfo info =new ClinicHospitalInfo();
		ArrayList<ClinicDoctorModel> models = new ArrayList<ClinicDoctorModel>();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));/* "run_mess":"未登陆" */

			JSONObject jsonobject = object.getJSONObject("data"); 
			JSONObject conObject = jsonobject.getJSONObject("hospital");
			info.setHospital_name(conObject.optString("hospitalName",""));
			info.setHospital_id(conObject.optString("id",""));
			info.setHospital_follow(conObject.optString("isFollow",""));
			info.setHospital_img(conObject.optString("imgPath",""));
			// The hospital fields above are set first; if the doctor list fails, they are kept but
			// setModel is never called.
			JSONObject obj = jsonobject.getJSONObject("doctorList");
			JSONArray jsonArray = new JSONArray(obj.getString("gridModel"));
			ClinicDoctorModel model = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				model= new ClinicDoctorModel();
				model.setDoctor_name(jsonObj.optString("doctorName",""));
				model.setDoctor_id(jsonObj.optString("doctorId",""));
				model.setDoctor_photo(jsonObj.optString("doctorPhoto",""));
				model.setVisit_hospital(jsonObj.optString("hospitalName",""));
				model.setProfessional(jsonObj.optString("professional",""));
				model.setDepartment(jsonObj.optString("medicaldeptName",""));
				model.setDoctor_tag_ids(jsonObj.optString("doctorTags",""));
				models.add(model);
			}
			// The doctor list is attached only after every entry has parsed.
			info.setModel(models);
		} catch (Exception e) {
			
		}
		return info;
	}

	/**
	 * Parses a doctor's profile and, for each hospital, the reservation slots and their time
	 * points.
	 */
	public static ReservationDoctorBean getClinicDoctorNewDetail(String jsonstr) {
		ReservationDoctorBean rdb = new ReservationDoctorBean();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
		    Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));/* "run_mess":"未登陆" */
		 
		    JSONObject jsonobj = object.getJSONObject("data");
		    JSONObject conObject = jsonobj.getJSONObject("doctorInfo"); 
		    ReservationDoctorInfoBean info = new ReservationDoctorInfoBean();
			info.setDoctor_id(conObject.optString("doctorId",""));
			info.setDoctor_name(conObject.optString("doctorName",""));
			info.setDoctor_professional(conObject.optString("professional",""));
			info.setDoctor_hospital(conObject.optString("hospitalName",""));
			info.setDoctor_department(conObject.optString("medicaldeptName",""));
			info.setDoctor_photo(conObject.optString("hospitalImage",""));
			info.setIsfllow(conObject.optString("isFollow",""));/*"isFollow":0*/
			info.setDoctor_info(conObject.optString("doctorIntro",""));
			info.setGood_at(conObject.optString("doctorTags",""));
			// info is attached before the hospital list is read, so a failure below still returns
			// the profile.
			rdb.setInfo(info);
			ArrayList<ReservationAddressBean> reservation = new ArrayList<ReservationAddressBean>();
		    // The key is read exactly as spelled, "hostpitalList".
		    JSONArray obj = new JSONArray(jsonobj.getString("hostpitalList"));
		   int length = obj.length();
		    for(int i=0;i<length;i++){
		    	ReservationAddressBean bean = new ReservationAddressBean();
		    	JSONObject itemobj = (JSONObject) obj.opt(i);
		    	bean.setHospital_id(itemobj.optString("hospitalId",""));
		    	bean.setHospital_info_address(itemobj.optString("roomAddress",""));
		    	bean.setReservation_id(itemobj.optString("id",""));
		    	bean.setReservation_date(itemobj.optString("visitDate",""));/*可约时间*/
		    	bean.setHospital(itemobj.optString("hospitalName",""));/*医院名*/
		    	bean.setHospital_addr(itemobj.optString("hospitalAddress",""));/*用诊地址*/
		    	bean.setNotices(itemobj.optString("alertInfo",""));/*用诊须知*/
		    	bean.setReservation_getdistance(itemobj.optString("distance",""));/*离你的距离*/
		    	bean.setDoctor_type(itemobj.optString("visitState",""));/*用诊状态*/
		    	bean.setReser_type(itemobj.optString("finshButtonText",""));/*可预约  还是预约下诊*/
		    	bean.setDoctor_money(itemobj.optString("fee",""));/*用诊费用*/
		    	bean.setOrder_info(itemobj.optString("priceInfo",""));/*用诊补充*/
		    	bean.setFree_money(itemobj.optString("discountFee",""));
		    	bean.setDiscountInfo(itemobj.optString("discountInfo",""));
		    	bean.setShowTimeV(itemobj.optString("showTimeV",""));
		    	bean.setTimeSegment(itemobj.optString("timeSegment",""));
		    	bean.setDoctor_url(itemobj.optString("infoUrl",""));
		    	ArrayList<ReservationTimeBean> reservation_time = new ArrayList<ReservationTimeBean>();
		    	// visitDetailList is required in every hospital entry; one missing list aborts the
		    	// remaining parse, and setReservation is then never called.
		    	JSONArray obj1 = new JSONArray(itemobj.getString("visitDetailList"));
		        int length1 = obj1.length();
		        for (int j= 0;j<length1;j++){ 
		        	JSONObject itembj1 = (JSONObject) obj1.opt(j);
		        	ReservationTimeBean tbean = new ReservationTimeBean();
		        	tbean.setReservation_info_id(itembj1.optString("id",""));/*可约时间 id*/
		        	tbean.SetReservation_info_date(itembj1.optString("visitTimeV",""));/*可约确定 时间点*/
		        	tbean.setReservation_info_status(itembj1.optString("status",""));/*时间约约状态  可约  不可约*/
		        	reservation_time.add(tbean);
		        }
		        bean.setReservation_time(reservation_time);
		    	reservation.add(bean);
		    }

		    // Reservations are attached only after every hospital and time entry has parsed.
		    rdb.setReservation(reservation);
		   
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rdb;
	}

	/**
	 * Like getClinicDoctorNewList, but also fills hospital and address for each doctor.
	 */
	public static ArrayList<ClinicDoctorModel> getClinicDoctorList(
			String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));/* "run_mess":"未登陆" */

			JSONObject conObject = object.getJSONObject("data").getJSONObject(
					"doctorList");
			Util.setCount(conObject.optString("totalRow", ""));

			JSONArray obj = new JSONArray(conObject.getString("gridModel"));
			ClinicDoctorModel doctorlist = null;
			for (int i = 0; i < obj.length(); i++) {
				doctorlist = new ClinicDoctorModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				doctorlist.setDoctor_id(itemobj.optString("doctorId", ""));
				doctorlist.setDoctor_name(itemobj.optString("doctorName", ""));
				doctorlist.setProfessional(itemobj
						.optString("professional", ""));
				doctorlist.setDepartment(itemobj.optString("medicaldeptName",
						""));
				doctorlist
						.setDoctor_photo(itemobj.optString("doctorPhoto", ""));
				// hospitalName feeds both setHospital and setVisit_hospital, so the two always
				// match here.
				doctorlist.setHospital(itemobj.optString("hospitalName", ""));
				doctorlist.setAddress(itemobj.optString("hospitalAddr", ""));
				doctorlist.setVisit_hospital(itemobj.optString("hospitalName",
						""));
				doctorlist.setDoctor_tag_ids(itemobj.optString("doctorTags", ""));
				list.add(doctorlist);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses the order confirmation and its list of conditions.
	 */
	public static ClinicOrderModel getOrderDetial(String jsonstr) {
		ClinicOrderModel order = new ClinicOrderModel();
		ArrayList<ClinicOrderNoticeModel> notices = new ArrayList<ClinicOrderNoticeModel>();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));/* "run_mess":"未登陆" */

			JSONObject orderobj = object.getJSONObject("data").getJSONObject(
					"orderConfirmDetail");
			order.setOrder_time(orderobj.optString("useTime", ""));
			order.setTime_date(orderobj.optString("visitDate", ""));
			order.setTime_time(orderobj.optString("timeType", ""));/* "timeType" : "下午" */
			order.setDoctor_name(orderobj.optString("doctorName", ""));
			order.setProfessional(orderobj.optString("professional", ""));
			order.setDoctor_department(orderobj
					.optString("doctorDepartment", ""));
			order.setHospital_info_address(orderobj.optString("roomAddress", ""));
			order.setHospital_name(orderobj.optString("hospitalName", ""));
			order.setHospital_address(orderobj.optString("hospitalAddress", ""));
			order.setDeposit(orderobj.optString("price", ""));
			order.setOrder_info(orderobj.optString("priceInfo", ""));
			order.setAgreement(orderobj.optString("agreement", ""));

			JSONArray group = new JSONArray(orderobj.getString("conditionList"));
			ClinicOrderNoticeModel notice;

			for (int i = 0; i < group.length(); i++) {
				notice = new ClinicOrderNoticeModel();
				JSONObject itemobj = (JSONObject) group.opt(i);
				// "result" is stored as the notice change text and "condition" as the notice time.
				notice.setOrder_notice_change(itemobj.optString("result", ""));
				notice.setOrder_notice_time(itemobj.optString("condition", ""));
				notices.add(notice);
			}
			// Notices are attached only after the whole conditionList has parsed; a failure leaves
			// the order fields set but no notices.
			order.setNotices(notices);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order;
	}

	/**
	 * Parses the order save response into wallet, coupon, price and payment fields.
	 */
	public static OrderSaveBean OrderSave(String jsonstr) {
		OrderSaveBean bean = new OrderSaveBean();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));/* "run_mess":"未登陆" */

			JSONObject obj = object.getJSONObject("data");
			bean.setWalletBlance(obj.optString("walletAvailableBlance", ""));
			bean.setSystime(obj.optString("sysTime", ""));
			bean.setDeadline(obj.optString("deadline", ""));
			bean.setCouponTotal(obj.optString("availableCouponTotal", ""));
			// detail must be present as an array, but it may be empty.
			JSONArray array = obj.getJSONArray("detail");
			JSONObject jsonobject;
			// Only the first detail entry carries the price and order number
			if (array.length() > 0) {
				jsonobject = (JSONObject) array.opt(0);
				bean.setProductPayPrice(jsonobject.optString("productPayPrice",
						""));
				bean.setOrderNo(jsonobject.optString("orderNo", ""));
			}

			// order is read after detail, so if order is missing, price and order number are
			// already set but payAmount and discount are not.
			JSONObject order_object = obj.getJSONObject("order");
			bean.setPayAmount(order_object.optString("payAmount", ""));
			bean.setDiscount(order_object.optString("favourableAmount", ""));

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return bean;
	}



}
