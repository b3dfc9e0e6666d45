package com.alravo.client.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alravo.client.model.Adv;
import com.alravo.client.model.Comment;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.DoctorServer;
import com.alravo.client.model.Doctor_Hot;
import com.alravo.client.model.GridModel;
import com.alravo.client.model.HomeClass;
import com.alravo.client.model.OrderBean;
import com.alravo.client.model.QuestionOrder;
import com.alravo.client.model.Service;
import com.alravo.client.model.Tags;
import com.alravo.client.model.User;
import com.alravo.client.model.UserInfo;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON HTTP responses into model objects.
 */
public class JavaHttpJsonUtile {

	/**
	 * 获取产品型list
	 * 
	 * @param jsonstr
	 * @return 产品list
	 */
	public static String getproduct_list(String jsonstr) {
		// Returns the raw "data" value as a string only when query.run_number is "1". On any other
		// status or on a parse error it stays null, so callers must null-check. A response with
		// status "1" but no "data" key gives "".
		String collect = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			// The status goes into the shared Util fields before the check, so every call
			// overwrites the previous run_number even when it fails. Callers read
			// Util.getRun_number() after this returns, and on failure the server text from
			// run_mess.
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				collect = jsonObject.optString("data", "");
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return collect;
	}
	
	/**
	 * 提问后返回的问题id
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static String getQuestion_id(String jsonstr) {
		// questionId sits inside a nested "data" object. A missing or non-object "data" throws and
		// leaves the result null.
		String Question_id = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				Question_id = datajsonObject.optString("questionId", "");
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return Question_id;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param jsonstr
	 */
	public static UserInfo getUserInfo(String jsonstr) {
		// A fresh UserInfo is always returned, never null. It holds the User only when parsing
		// reaches setUser, which also happens on a non-"1" status, where the User is blank. A JSON
		// error before that leaves no User attached.
		UserInfo userInfo = new UserInfo();
		User user = new User();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				// optString gives "" for an absent key, so a missing integral_sys resets the gold
				// count to "0" rather than keeping an earlier value. If the key is present but not
				// an object, getJSONObject throws and none of the user fields below are filled.
				if (!TextUtils.isEmpty(jsonObject.optString("integral_sys"))) {
					JSONObject integral_sysjsonObject = jsonObject
							.getJSONObject("integral_sys");
					Util.setGold_num(integral_sysjsonObject.optString(
							"gold_num", ""));
				} else {
					Util.setGold_num("0");
				}
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				// The user's gold_num comes from sunnyValue here. The Util gold count above comes
				// from integral_sys and is kept apart.
				user.setGold_num(datajsonObject.optString("sunnyValue", ""));
				user.setUser_coupon(datajsonObject.optString("cardTotal", ""));
				user.setUser_wallet(datajsonObject
						.optString("walletBalance", ""));
				user.setUser_key(datajsonObject.optString("user_key", ""));
				user.userGoto= datajsonObject.optString("userGoto");
				// "data.user" is required. Without it the exception skips the role fields and the
				// setUser call.
				JSONObject userjsonObject = datajsonObject
						.getJSONObject("user");
				user.setUser_photo(userjsonObject.optString("userPhoto", ""));
				user.setUser_name(userjsonObject.optString("userName", ""));
				user.setUserid(userjsonObject.optString("userId"));
				user.setMobile(userjsonObject.optString("mobile", ""));
				user.setUser_code(userjsonObject.optString("userCode", ""));
				user.setSetPasswordType(userjsonObject.optString("setPasswordType"));
				userInfo.setRolejason(datajsonObject.optString("roles", ""));
				userInfo.setRole_show_id(datajsonObject.optString("roleShowId",
						""));
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
			userInfo.setUser(user);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	/**
	 * 获取余额信息
	 * 
	 * @param jsonstr
	 * @return 充值金额
	 */
	public static com.alravo.client.model.Price getPrice(String jsonstr) {
		// Missing fields become "", so on a "1" status callers see empty strings rather than
		// nulls.
		com.alravo.client.model.Price price = new com.alravo.client.model.Price();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject userjsonObject = jsonObject.getJSONObject("data");
				price.setUser_discount(userjsonObject.optString("cardTotal",
						""));
				price.setUser_price(userjsonObject.optString("walletBalance",
						""));
				price.setSunnyValue(userjsonObject.optString("sunnyValue", ""));
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return price;
	}

	/**
	 * 获取首页广告li
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static HomeClass getAvd(String jsonstr) {
		// advs and doctor_Hots are attached only on success. Any failure returns a HomeClass
		// without them set.
		HomeClass homeClass = new HomeClass();
		ArrayList<Adv> advs = new ArrayList<Adv>();
		ArrayList<Doctor_Hot> doctor_Hots = new ArrayList<Doctor_Hot>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				homeClass.setHotWords(datajsonObject.optString("hotWords", ""));
				// "banner" is required, since getString throws when it is absent. Each element is
				// cast to JSONObject, and a non-object element raises ClassCastException, which
				// the JSONException catch below does not handle.
				JSONArray advjsonArray = new JSONArray(datajsonObject
						.getString("banner"));
				for (int i = 0; i < advjsonArray.length(); i++) {

					Adv adv = new Adv();
					JSONObject jsonObj = (JSONObject) advjsonArray.opt(i);
					adv.setAdv_photo(jsonObj.optString("ossURL", ""));
					adv.setAdv_type(jsonObj.optString("type", ""));
					adv.setAdv_url(jsonObj.optString("linkURL", ""));
					adv.setAdv_name(jsonObj.optString("bannerDesc"));
					advs.add(adv);
				}
				// "free" is parsed by fastjson into Doctor_Hot beans. An absent key hands "" to
				// the parser.
				String item = datajsonObject.optString("free");
				doctor_Hots = (ArrayList<Doctor_Hot>) JSON.parseArray(item,
						Doctor_Hot.class);
				homeClass.setAdvs(advs);
				homeClass.setDoctor_Hots(doctor_Hots);
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return homeClass;
	}

	/**
	 * 获取医生服务信息
	 * 
	 * @param jsonstr
	 * @return
	 */
	public static DoctorServer getDoctorServer(String jsonstr) {
		// The parts are attached to the result only at the end, after comment and mind have
		// parsed. A failure anywhere in the success branch therefore returns an empty
		// DoctorServer.
		DoctorServer doctorServer = new DoctorServer();
		Doctor doctor = new Doctor();
		Comment comment = new Comment();
		Comment mind = new Comment();
		Service service = new Service();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				JSONObject doctorjsonObject = datajsonObject.getJSONObject("doctor");
				doctor.setShareURL(doctorjsonObject.optString("wapUrl", ""));
				doctor.setServiceNum(doctorjsonObject.optString("serviceNum", ""));
				doctor.setDoctor_hospital_name(doctorjsonObject
						.optString("hospitalName", ""));

				doctor.setDoctor_name(doctorjsonObject
						.optString("doctorName", ""));
				doctor.setJob_office(doctorjsonObject.optString(
						"medicaldeptName", ""));// 科室名称
				doctor.setJob_title(doctorjsonObject.optString(
						"professional", ""));// 医生职称
				doctor.setStar(doctorjsonObject.optString("doctorStar", ""));
				doctor.setCollect(doctorjsonObject.optString("doctorAttention",
						""));
				doctor.setJob_adept(doctorjsonObject.optString("doctorIntro",
						""));// 医生介绍
				doctor.setDoctor_photo(doctorjsonObject.optString("doctorPhoto",
						""));
				doctor.setCollect_if(doctorjsonObject
						.optString("isFollow", ""));
				// "service" is optional. Without it an empty Service is still attached.
				if (datajsonObject.has("service")) {
					JSONObject servicejsonObject = datajsonObject
							.getJSONObject("service");
					service.setServiceDesc(servicejsonObject.optString(
							"serviceDesc", ""));
					service.setDiscountPrice(servicejsonObject.optString("discountPrice"));
					service.setServiceName(servicejsonObject.optString(
							"serviceName", ""));
					service.setId(servicejsonObject.optString("id"));
					service.setPrice(servicejsonObject.optString("price",
							""));
					service.setBuyCount(servicejsonObject.optString("buyCount"));
					service.setClinicNumSurplus(servicejsonObject.optString("clinicNumSurplus"));
					service.setClinicNum(servicejsonObject.optString("clinicNum"));
				}
				//服务列表
				ArrayList<Service> servicelist = null;
				// servicelist stays null when the key is absent, while an empty array gives an
				// empty list. Callers must handle both cases.
				if(datajsonObject.has("servicelist")){
					servicelist = new ArrayList<Service>();
					JSONArray serviceModelArray = new JSONArray(datajsonObject.getString("servicelist"));
					for(int i=0;i<serviceModelArray.length();i++){
						Service serviceModel = new Service();
						JSONObject jsonObj = (JSONObject) serviceModelArray.opt(i);
						serviceModel.setBuyCount(jsonObj.optString("buyCount",""));
						serviceModel.setDiscountPrice(jsonObj.optString("discountPrice",""));
						serviceModel.setServiceName(jsonObj.optString("serviceName",""));
						serviceModel.setServiceDesc(jsonObj.optString("serviceDesc",""));
						serviceModel.setIsOpen(jsonObj.optString("isOpen",""));
						serviceModel.setIs_Clinic(jsonObj.optString("isClinic",""));
						serviceModel.setId(jsonObj.optString("id"));
						//门诊服务名额相关
						serviceModel.setClinicNumSurplus(jsonObj.optString("clinicNumSurplus"));
						serviceModel.setClinicNum(jsonObj.optString("clinicNum"));
						servicelist.add(serviceModel);
					}
				}
				// "comment" and "mind" are required, and every comment entry must carry a "tags"
				// array. Any gap aborts the whole parse.
				JSONObject commentjsonObject = datajsonObject
						.getJSONObject("comment");
				comment.setTotalRow(commentjsonObject.optString("totalRow", ""));
				ArrayList<GridModel> GridModel = new ArrayList<GridModel>();
				JSONArray gridModelArray = new JSONArray(commentjsonObject.getString("gridModel"));
				for(int i=0;i<gridModelArray.length();i++){
					GridModel gridModel = new GridModel();
					JSONObject jsonObj = (JSONObject) gridModelArray.opt(i);
					gridModel.setUserName(jsonObj.optString("userName", ""));
					gridModel.setContent(jsonObj.optString("content", ""));
					// For comments the evaluateLavel field holds evaluateContent. For mind entries
					// below, the same field holds price.
					gridModel.setEvaluateLavel(jsonObj.optString("evaluateContent", ""));
					gridModel.setEvaluatetime(jsonObj.optString("evaluatetime", ""));
					ArrayList<Tags> tags = new ArrayList<Tags>();
					JSONArray tagsArray = new JSONArray(jsonObj.getString("tags"));
					for(int j=0;j<tagsArray.length();j++){
						Tags tag = new Tags();
						JSONObject tagsjsonObj = (JSONObject) tagsArray.opt(j);
						tag.setTagContent(tagsjsonObj.optString("tagContent", ""));
						tags.add(tag);
					}
					gridModel.setTags(tags);
					GridModel.add(gridModel);
				}
				comment.setGridModels(GridModel);
				JSONObject mindjsonObject = datajsonObject.getJSONObject("mind");
				mind.setTotalRow(mindjsonObject.optString("totalRow", ""));
				ArrayList<GridModel> mindGridModel = new ArrayList<GridModel>();
				JSONArray mindgridModelArray = new JSONArray(mindjsonObject.getString("gridModel"));
				for(int i=0;i<mindgridModelArray.length();i++){
					GridModel gridModel = new GridModel();
					JSONObject jsonObj = (JSONObject) mindgridModelArray.opt(i);
					gridModel.setUserName(jsonObj.optString("userName", ""));
					gridModel.setContent(jsonObj.optString("content", ""));
					// For mind entries the evaluateLavel slot carries "price", and userPhoto is
					// read only for these entries.
					gridModel.setEvaluateLavel(jsonObj.optString("price", ""));
					gridModel.setEvaluatetime(jsonObj.optString("evaluatetime", ""));
					gridModel.setUserPhoto(jsonObj.optString("userPhoto", ""));
					mindGridModel.add(gridModel);
				}
				comment.setGridModels(GridModel);
				mind.setGridModels(mindGridModel);
				doctorServer.setDoctor(doctor);
				doctorServer.setComment(comment);
				doctorServer.setMind(mind);
				doctorServer.setService(service);
				doctorServer.setServicelist(servicelist);
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return doctorServer;
	}
	
	/**
	 * 获取订单信息
	 * @param jsonstr
	 * @return QuestionOrder
	 */
	public static QuestionOrder getQuestionOrder(String jsonstr) {
		// Catches Exception, not only JSONException, so a cast failure on a detail element is
		// swallowed too.
		QuestionOrder questionOrder = new QuestionOrder();
		OrderBean orderBean = new OrderBean();
		ArrayList<Tags> tags = new ArrayList<Tags>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				questionOrder.setWallet(datajsonObject.optString("walletAvailableBlance", ""));
				questionOrder.setAvailableCouponTotal(datajsonObject.optString("availableCouponTotal", ""));
				JSONObject orderjsonObject = datajsonObject.getJSONObject("order");
				orderBean.bizId=orderjsonObject.optString("bizId");
				orderBean.setOrder_number(orderjsonObject.optString("orderNo", ""));
				orderBean.setOrder_price(orderjsonObject.optString("payAmount", ""));
				// serial_number holds favourableAmount.
				orderBean.setSerial_number(orderjsonObject.optString("favourableAmount", ""));
				orderBean.orderName=orderjsonObject.optString("orderName");
				orderBean.notifyURL=orderjsonObject.optString("notifyURL");
				// detail is read with optString, so a missing key gives "" and new JSONArray("")
				// throws. That leaves orderBean and tags unattached, although wallet and coupon
				// totals are already set.
				JSONArray tagsArray = new JSONArray(datajsonObject.optString("detail"));
					for(int j=0;j<tagsArray.length();j++){
						Tags tag = new Tags();
						JSONObject tagsjsonObj = (JSONObject) tagsArray.opt(j);
						tag.setTagContent(tagsjsonObj.optString("productName", ""));
						// Tags are reused as line items here: tagContent holds productName and
						// tagId holds productPrice.
						tag.setTagId(tagsjsonObj.optString("productPrice", ""));
						tags.add(tag);
					}
				questionOrder.setOrderBean(orderBean);
				questionOrder.setTags(tags);
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return questionOrder;
	}

	/**
	 * Works like getDoctorServer, except that "service" and "servicelist" are not read. An empty
	 * Service is attached and no service list is set.
	 */
	public static DoctorServer getQuestDoctorServer(String jsonstr) {
		DoctorServer doctorServer = new DoctorServer();
		Doctor doctor = new Doctor();
		Comment comment = new Comment();
		Comment mind = new Comment();
		Service service = new Service();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				JSONObject doctorjsonObject = datajsonObject.getJSONObject("doctor");
				doctor.setShareURL(doctorjsonObject.optString("wapUrl", ""));
				doctor.setServiceNum(doctorjsonObject.optString("serviceNum", ""));
				doctor.setDoctor_hospital_name(doctorjsonObject
						.optString("hospitalName", ""));

				doctor.setDoctor_name(doctorjsonObject
						.optString("doctorName", ""));
				doctor.setJob_office(doctorjsonObject.optString(
						"medicaldeptName", ""));// 科室名称
				doctor.setJob_title(doctorjsonObject.optString(
						"professional", ""));// 医生职称
				doctor.setStar(doctorjsonObject.optString("doctorStar", ""));
				doctor.setCollect(doctorjsonObject.optString("doctorAttention",
						""));
				doctor.setJob_adept(doctorjsonObject.optString("doctorIntro",
						""));// 医生介绍
				doctor.setDoctor_photo(doctorjsonObject.optString("doctorPhoto",
						""));
				doctor.setCollect_if(doctorjsonObject
						.optString("isFollow", ""));
				JSONObject commentjsonObject = datajsonObject
						.getJSONObject("comment");
				comment.setTotalRow(commentjsonObject.optString("totalRow", ""));
				ArrayList<GridModel> GridModel = new ArrayList<GridModel>();
				JSONArray gridModelArray = new JSONArray(commentjsonObject.getString("gridModel"));
				for(int i=0;i<gridModelArray.length();i++){
					GridModel gridModel = new GridModel();
					JSONObject jsonObj = (JSONObject) gridModelArray.opt(i);
					gridModel.setUserName(jsonObj.optString("userName", ""));
					gridModel.setContent(jsonObj.optString("content", ""));
					gridModel.setEvaluateLavel(jsonObj.optString("evaluateContent", ""));
					gridModel.setEvaluatetime(jsonObj.optString("evaluatetime", ""));
					ArrayList<Tags> tags = new ArrayList<Tags>();
					JSONArray tagsArray = new JSONArray(jsonObj.getString("tags"));
					for(int j=0;j<tagsArray.length();j++){
						Tags tag = new Tags();
						JSONObject tagsjsonObj = (JSONObject) tagsArray.opt(j);
						tag.setTagContent(tagsjsonObj.optString("tagContent", ""));
						tags.add(tag);
					}
					gridModel.setTags(tags);
					GridModel.add(gridModel);
				}
				comment.setGridModels(GridModel);
				JSONObject mindjsonObject = datajsonObject.getJSONObject("mind");
				mind.setTotalRow(mindjsonObject.optString("totalRow", ""));
				ArrayList<GridModel> mindGridModel = new ArrayList<GridModel>();
				JSONArray mindgridModelArray = new JSONArray(mindjsonObject.getString("gridModel"));
				for(int i=0;i<mindgridModelArray.length();i++){
					GridModel gridModel = new GridModel();
					JSONObject jsonObj = (JSONObject) mindgridModelArray.opt(i);
					gridModel.setUserName(jsonObj.optString("userName", ""));
					gridModel.setContent(jsonObj.optString("content", ""));
					gridModel.setEvaluateLavel(jsonObj.optString("price", ""));
					gridModel.setEvaluatetime(jsonObj.optString("evaluatetime", ""));
					gridModel.setUserPhoto(jsonObj.optString("userPhoto", ""));
					mindGridModel.add(gridModel);
				}
				comment.setGridModels(GridModel);
				mind.setGridModels(mindGridModel);
				doctorServer.setDoctor(doctor);
				doctorServer.setComment(comment);
				doctorServer.setMind(mind);
				doctorServer.setService(service);
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return doctorServer;
	}

}
