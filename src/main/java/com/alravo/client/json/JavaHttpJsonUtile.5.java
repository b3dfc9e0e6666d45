package com.alravo.client.json;
import com.alravo.client.model.City;
import com.alravo.client.model.Classroom;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.model.Coupon;
import com.alravo.client.model.CouponBean;
import com.alravo.client.model.Courseware;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.GroupModel;
import com.alravo.client.model.OrderCalculate;
import com.alravo.client.model.PregnantClass;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parsers for server responses shaped as {"query":{"run_number","run_mess"},"data":{...}}.
 * None of them throws JSONException: each prints it and returns whatever was built up to that
 * point. The status fields, and in most methods the row count, go into static Util fields, so each
 * call replaces the values left by the previous one.
 */
public class JavaHttpJsonUtile {

	/**
	 * 获取医生就诊订单列表
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static ArrayList<ClinicOrderModel> getOrderList(String jsonstr) {
		ArrayList<ClinicOrderModel> list = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			// The query block is read before data so that run_number and run_mess are still
			// recorded when data is missing and parsing stops with a JSONException.
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			JSONObject gridmodel = object.getJSONObject("data")
					.getJSONObject("appointmentList");

			// The count is stored before gridModel is parsed, so it stays set even when the list
			// fails and comes back empty.
			Util.setCount(gridmodel.optString("totalRow", ""));
			// getString also returns the text of a real JSON array, so gridModel parses whether
			// the server sends an array or a string holding array text.
			JSONArray obj = new JSONArray(gridmodel.getString("gridModel"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicOrderModel order = new ClinicOrderModel();
				// Each element must be a JSON object. A ClassCastException from this cast is not
				// handled by the JSONException catch.
				JSONObject itemobj = (JSONObject) obj.opt(i);
				order.setOrder_id(itemobj.optString("id", ""));
				order.setDoc_id(itemobj.optString("doctorId", ""));
				order.setTime_date(itemobj.optString("startTimeV", ""));
				order.setTime_time(itemobj.optString("useTimeV", ""));
				order.setProfessional(itemobj.optString("professional", ""));
				order.setDoctor_name(itemobj.optString("doctorName", ""));
				order.doctorStar = itemobj.optString("doctorStar", "");
				order.setDoctor_department(itemobj.optString("medicaldeptName",
						""));
				order.setDoctor_hospital(itemobj.optString("hospitalName", ""));
				order.setHospitalBelongs(itemobj.optString(
						"hospitalNameBelongs", ""));
				order.setGood_at(itemobj.optString("doctorTags", ""));
				order.setDoctor_photo(itemobj.optString("doctorPhoto", ""));
				// The two parts are joined with no separator, e.g. "A路1号" + "3楼" gives "A路1号3楼".
				// If both are absent the result is "".
				order.setHospital_address(itemobj.optString("hospitalAddr", "")
						+ itemobj.optString("roomAddress", ""));
				order.setDeposit(itemobj.optString("refund", ""));
				// From here on optString has no default. A missing key still yields "", the same
				// as the calls above.
				order.setAlertInfo(itemobj.optString("alertInfo"));
				order.setCode(itemobj.optString("code"));
				order.setCancelTime(itemobj.optString("cancelTimeV"));
				order.setCreate_time(itemobj.optString("bookTimeV"));
				order.setExpirev(itemobj.optString("expireV"));
				order.setStatus(itemobj.optString("status"));
				order.setAmount4pay(itemobj.optString("amount4pay"));
				// This second setOrder_id replaces the value taken from "id". When "orderId" is
				// absent, the order id ends up as "" even if "id" was present.
				order.setOrder_id(itemobj.optString("orderId"));
				order.setVisitInstanceId(itemobj.optString("visitInstanceId"));
				// A missing or non-boolean isVisitStart reads as false.
				order.setVisitStart(itemobj.optBoolean("isVisitStart"));

				list.add(order);
			}
		} catch (JSONException e) {
			// An exception mid-loop leaves the orders parsed so far in the list. A failure before
			// the loop leaves it empty.
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 得到订单详情
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static ClinicOrderModel getStatusDetail(String jsonstr) {
		// The order is created before parsing, so callers always get a non-null model, possibly
		// only partly filled.
		ClinicOrderModel order = new ClinicOrderModel();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			JSONObject gridmodel = object.getJSONObject("data")
					.getJSONObject("appointmentInstance");
			order.setOrder_id(gridmodel.optString("id", ""));
			order.doctorStar = gridmodel.optString("doctorStar");
			order.setDoc_id(gridmodel.optString("doctorId", ""));
			order.setTime_date(gridmodel.optString("startTimeV", ""));
			order.setTime_time(gridmodel.optString("useTimeV", ""));
			order.setProfessional(gridmodel.optString("professional", ""));
			order.setDoctor_name(gridmodel.optString("doctorName", ""));
			order.setDoctor_department(gridmodel.optString("medicaldeptName",
					""));
			order.setDoctor_hospital(gridmodel.optString("hospitalName", ""));
			order.setHospitalBelongs(gridmodel.optString("hospitalNameBelongs",
					""));
			order.setGood_at(gridmodel.optString("doctorTags", ""));
			order.setDoctor_photo(gridmodel.optString("doctorPhoto", ""));
			order.setHospital_address(gridmodel.optString("hospitalAddr", "")
					+ gridmodel.optString("roomAddress", ""));
			order.setDeposit(gridmodel.optString("refund", ""));
			order.setAlertInfo(gridmodel.optString("alertInfo"));
			order.setCode(gridmodel.optString("code"));
			order.setCancelTime(gridmodel.optString("cancelTimeV"));
			order.setCreate_time(gridmodel.optString("bookTimeV"));
			// Only the detail view reads payedTimeV, the isFinished and price fields, and the
			// expense* fields. getOrderList leaves them unset.
			order.setPayedTimeV(gridmodel.optString("payedTimeV"));
			order.setExpirev(gridmodel.optString("expireV"));
			order.setStatus(gridmodel.optString("status"));
			order.setAmount4pay(gridmodel.optString("amount4pay"));
			// Same override as in getOrderList: "orderId" replaces the value set from "id" above.
			order.setOrder_id(gridmodel.optString("orderId"));
			order.setVisitInstanceId(gridmodel.optString("visitInstanceId"));
			order.setVisitStart(gridmodel.optBoolean("isVisitStart"));

			order.setIsFinished(gridmodel.optString("isFinished"));
			order.setPriceInfo(gridmodel.optString("priceInfo"));
			order.setConfirmTips(gridmodel.optString("confirmTips"));
			order.expenseTitle = gridmodel.optString("expenseTitle");
			order.expenseContent = gridmodel.optString("expenseContent");
			order.expenseExplain = gridmodel.optString("expenseExplain");
			order.expenseEntrance = gridmodel.optString("expenseEntrance");

			order.expenseHospitalName = gridmodel.optString("expenseHospitalName");
			order.expenseLongitude = gridmodel.optString("expenseLongitude");
			order.expenseLatitude = gridmodel.optString("expenseLatitude");
			order.expenseHospitalAddress = gridmodel.optString("expenseHospitalAddress");

		} catch (JSONException e) {
			// The fields set before the failing key keep their values. The rest stay at the
			// model's defaults.
			e.printStackTrace();
		}
		return order;
	}


	/**
	 * 获取医生列表
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static ArrayList<Doctor> getDoctorList(String jsonstr) {
		ArrayList<Doctor> doctors = new ArrayList<Doctor>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject object = jsonObject.getJSONObject("data").getJSONObject(
					"list");
			String count = object.optString("totalRow", "");
			Util.setCount(count);

			// Items carry doctorId, not id, unlike the order and hospital lists.
			JSONArray jsonArray = new JSONArray(object.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				Doctor doctor = new Doctor();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				doctor.setDoctor_id(jsonObj.optString("doctorId", ""));
				doctor.setDoctor_name(jsonObj.optString("doctorName", ""));
				doctor.setDoctor_photo(jsonObj.optString("doctorPhoto", ""));
				doctor.setDoctor_hospital_name(jsonObj.optString("hospitalName",
						""));
				doctor.setJob_office(jsonObj.optString("medicaldeptName", ""));
				doctor.setJob_title(jsonObj.optString("professional", ""));
				doctor.setStar(jsonObj.optString("doctorStar", ""));
				doctor.setJob_adept(jsonObj.optString("doctorTags", ""));
				doctors.add(doctor);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return doctors;
	}

	/**
	 * 获取医院列表（含关注状态）
	 */
	public static ArrayList<ClinicDoctorModel> getIsFollowHospitalList(
			String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			JSONObject dataconObject = object.getJSONObject("data")
					.getJSONObject("list");
			Util.setCount(dataconObject.optString("totalRow", ""));

			JSONArray obj = new JSONArray(dataconObject.getString("gridModel"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicDoctorModel hospital = new ClinicDoctorModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);

				// Here "id" is the hospital id. isFollow is copied as the raw string, not turned
				// into a boolean.
				hospital.setHospital_id(itemobj.optString("id", ""));
				hospital.setHospital(itemobj.optString("hospitalName", ""));
				hospital.setHospital_address(itemobj.optString(
						"hospitalAddress", ""));

				hospital.setGetdistance(itemobj.optString("distance", ""));
				hospital.setHospital_img(itemobj.optString("imgPath", ""));
				hospital.setHospital_follow(itemobj.optString("isFollow", ""));

				list.add(hospital);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取优惠券列表及分组
	 */
	public static Coupon getCouponGroup(String jsonstr) {
		Coupon coupon = new Coupon();
		ArrayList<CouponBean> list = new ArrayList<>();
		ArrayList<GroupModel> grouplist = new ArrayList<GroupModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject conObject = object.getJSONObject("data");
			// declareURL is stored in the global Util.from before the coupon list is parsed, so it
			// survives a failure in list or group.
			Util.setFrom(conObject.optString("declareURL", ""));
			JSONArray arraylist = new JSONArray(conObject.getString("list"));
			for (int i = 0; i < arraylist.length(); i++) {
				CouponBean bean = new CouponBean();
				JSONObject obj = (JSONObject) arraylist.opt(i);
				bean.setCouponType(obj.optString("couponType", ""));
				bean.setConditionAmount(obj.optString("conditionAmount", ""));
				bean.setAmount(obj.optString("amount", ""));
				bean.setDiscount(obj.optString("discount", ""));
				bean.setExpireTime(obj.optString("expireTime", ""));
				bean.setDoctorName(obj.optString("doctorName", ""));
				bean.setDoctorId(obj.optString("doctorId", ""));
				bean.setProfessional(obj.optString("professional", ""));
				bean.setDeptName(obj.optString("deptName", ""));
				bean.setHospitalName(obj.optString("hospitalName", ""));
				bean.setCouponNo(obj.optString("couponNo", ""));
				bean.setCouponId(obj.optString("id", ""));
				bean.setServiceId(obj.optString("serviceId", ""));
				list.add(bean);
			}
			// The list is attached before group is parsed. If group is missing, the returned
			// coupon has its list but no group set.
			coupon.setList(list);

			JSONArray arraygrouplist = new JSONArray(conObject
					.getString("group"));
			for (int i = 0; i < arraygrouplist.length(); i++) {
				GroupModel group = new GroupModel();
				JSONObject obj = (JSONObject) arraygrouplist.opt(i);
				group.setCnt(obj.optString("count", ""));
				// The group "name" goes into the evaluateContent field, and "count" goes into cnt.
				group.setEvaluateContent(obj.optString("name", ""));
				grouplist.add(group);
			}
			coupon.setGroup(grouplist);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return coupon;
	}

	/**
	 * 获取优惠券列表
	 */
	public static ArrayList<CouponBean> getCouponList(String jsonstr) {
		// Unlike getCouponGroup, this reads titleName and ignores declareURL and group.
		ArrayList<CouponBean> list = new ArrayList<CouponBean>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject conObject = object.getJSONObject("data");

			JSONArray arraylist = new JSONArray(conObject.getString("list"));
			for (int i = 0; i < arraylist.length(); i++) {
				CouponBean bean = new CouponBean();
				JSONObject obj = (JSONObject) arraylist.opt(i);
				bean.setCouponType(obj.optString("couponType", ""));
				bean.setTitleName(obj.optString("titleName"));
				bean.setConditionAmount(obj.optString("conditionAmount", ""));
				bean.setAmount(obj.optString("amount", ""));
				bean.setDiscount(obj.optString("discount", ""));
				bean.setExpireTime(obj.optString("expireTime", ""));
				bean.setDoctorName(obj.optString("doctorName", ""));
				bean.setDoctorId(obj.optString("doctorId", ""));
				bean.setProfessional(obj.optString("professional", ""));
				bean.setDeptName(obj.optString("deptName", ""));
				bean.setHospitalName(obj.optString("hospitalName", ""));
				bean.setCouponNo(obj.optString("couponNo", ""));
				bean.setCouponId(obj.optString("id", ""));
				bean.setServiceId(obj.optString("serviceId", ""));
				list.add(bean);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	// 订单计算价格
	public static OrderCalculate getCalculatePrice(String jsonstr) {
		OrderCalculate calculate = new OrderCalculate();

		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			JSONObject obj = object.getJSONObject("data")
					.getJSONObject("order");

			// Amounts stay as the server's strings and are not parsed as numbers. A missing field
			// becomes "".
			calculate.setFavourableAmount(obj.optString("favourableAmount", ""));
			calculate.setPayAmount(obj.optString("payAmount", ""));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return calculate;
	}

	public static ArrayList<City> getListCity(String jsonstr) {
		ArrayList<City> cities = new ArrayList<City>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject object = jsonObject.getJSONObject("data");

			// The array sits under data.data, and cities are keyed by codevalue/codename.
			// getSchoolListCity uses data.city with cityId/cityName.
			JSONArray jsonArray = new JSONArray(object.getString("data"));
			for (int i = 0; i < jsonArray.length(); i++) {
				City city = new City();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				city.setCityid(jsonObj.optString("codevalue", ""));
				city.setCityname(jsonObj.optString("codename", ""));
				cities.add(city);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cities;
	}


	/**
	 * 获取城市列表
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static ArrayList<City> getSchoolListCity(String jsonstr) {
		ArrayList<City> cities = new ArrayList<City>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject object = jsonObject.getJSONObject("data");

			JSONArray jsonArray = new JSONArray(object.getString("city"));
			for (int i = 0; i < jsonArray.length(); i++) {
				City city = new City();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				city.setCityid(jsonObj.optString("cityId", ""));
				city.setCityname(jsonObj.optString("cityName", ""));
				cities.add(city);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cities;
	}

	public static ArrayList<PregnantClass> getSchoolList(String jsonstr) {
		ArrayList<PregnantClass> pregnants = new ArrayList<PregnantClass>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject obj = jsonObject.getJSONObject("data").getJSONObject(
					"schoolList");
			Util.setCount(obj.optString("totalRow", ""));

			JSONArray jsonArray = new JSONArray(obj.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				PregnantClass bean = new PregnantClass();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				// The school entry's "id" is stored as a hospital id. Counts stay strings.
				bean.setHospital_id(jsonObj.optString("id", ""));
				bean.setHospital_name(jsonObj.optString("hospitalName", ""));
				bean.setHospital_courcecounts(jsonObj
						.optString("classTotal", ""));
				bean.setHospital_commentcounts(jsonObj.optString(
						"commentTotal", ""));
				pregnants.add(bean);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pregnants;
	}

	/**
	 * 获取课堂列表
	 */
	public static ArrayList<Classroom> getClassroomList(String jsonstr) {
		ArrayList<Classroom> classrooms = new ArrayList<Classroom>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// The array is under data.classList.gridModel. totalRow goes to the same global Util
			// count as the other list parsers.
			JSONObject obj = jsonObject.getJSONObject("data").getJSONObject(
					"classList");
			String count = obj.optString("totalRow", "");
			Util.setCount(count);

			JSONArray jsonArray = new JSONArray(obj.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				Classroom classroom = new Classroom();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				classroom.setClassroom_id(jsonObj.optString("id", ""));
				classroom.setClassroom_name(jsonObj.optString("className", ""));
				classroom.setNike_name(jsonObj.optString("userName", ""));
				classroom.setUser_id(jsonObj.optString("userId", ""));
				classroom.setClassroom_photo(jsonObj
						.optString("classroomPhoto", ""));
				classroom.setHospital_name(jsonObj.optString("hospitalName", ""));
				classroom.setHospital_id(jsonObj.optString("hospitalId", ""));
				classroom.setDateRange(jsonObj.optString("dateRange", ""));
				classrooms.add(classroom);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return classrooms;
	}

	/**
	 * 获取课件列表的接口
	 */
	public static ArrayList<Courseware> getCoursewareList(String jsonstr) {
		ArrayList<Courseware> coursewares = new ArrayList<Courseware>();

		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject Object = jsonObject.getJSONObject("data").getJSONObject(
					"courseware");
			// Unlike the other list parsers, totalRow is required here. If it is absent, getString
			// throws, the count is not updated, and the list comes back empty.
			Util.setCount(Object.getString("totalRow"));
			JSONArray cjsonArray = new JSONArray(
					Object.getString("gridModel"));
			for (int i = 0; i < cjsonArray.length(); i++) {
				Courseware courseware = new Courseware();
				JSONObject jsonObj = (JSONObject) cjsonArray.opt(i);

				courseware.setCourseware_id(jsonObj.optString("coursewareId",
						""));
				courseware.setCourseware_info(jsonObj.optString(
						"coursewareInfo", ""));
				courseware.setCourseware_name(jsonObj.optString(
						"coursewareName", ""));
				courseware.setCourseware_pdf(jsonObj.optString("coursewarePdf",
						""));
				courseware.setCourseware_photo(jsonObj.optString(
						"coursewarePhoto", ""));
				coursewares.add(courseware);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return coursewares;
	}


}
