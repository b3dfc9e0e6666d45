/*
 * Turns JSON response text from the server into the app's model objects, with one static method
 * per response shape and no state of its own. Most methods expect the same envelope: a "query"
 * object whose run_number and run_mess are handed to Util, and a "data" object holding the
 * payload. Some read the payload only when run_number is "1"; others read it whatever the status.
 * Totals from totalRow and a few other values (gold_num, declareURL, the shop url) also go to
 * Util's static setters instead of being returned, so callers read them from Util after the call.
 * Parse errors are caught and printed, and the method returns whatever it had built by then: an
 * empty or partial model, an empty or short list, or null.
 */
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
import com.alravo.client.model.CommentBean;
import com.alravo.client.model.CommentModel;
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
import com.alravo.client.model.BaseObj;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.CommentType;
import com.alravo.client.model.Mindmodel;
import com.alravo.client.model.Question;
import com.alravo.client.model.QuestionDetailsList;
import com.alravo.client.model.Search_index;
import com.alravo.client.model.SendEncourage;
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
import com.alravo.client.model.City;
import com.alravo.client.model.Classroom;
import com.alravo.client.model.Coupon;
import com.alravo.client.model.CouponBean;
import com.alravo.client.model.Courseware;
import com.alravo.client.model.OrderCalculate;
import com.alravo.client.model.PregnantClass;
import com.alravo.client.model.CircleComment;
import com.alravo.client.model.EatClassfyBean;
import com.alravo.client.model.Information;
import com.alravo.client.model.News;
import com.alravo.client.model.NewsCommentBean;
import com.alravo.client.model.NutritionClassfyBean;
import com.alravo.client.model.NutritionListBean;
import com.alravo.client.model.RecipeClassBean;
import com.alravo.client.model.RecipeListBean;
import com.alravo.client.model.SchoolComment;
import com.alravo.client.model.WalletBean;
import com.alravo.client.model.WalletDetailBean;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.model.BankBean;
import com.alravo.client.model.CircleAdminBean;
import com.alravo.client.model.CircleListBean;
import com.alravo.client.model.Contributing;
import com.alravo.client.model.EveryDaySign;
import com.alravo.client.model.Gold_log;
import com.alravo.client.model.Role;
import com.alravo.client.model.SignReward;
import com.alravo.client.model.SunvalueBean;
import com.alravo.client.model.Task_log;
import com.alravo.client.model.TopicLandlordBean;
import com.alravo.client.model.TopicListBean;
import com.alravo.client.model.TopicListItemBean;
import com.alravo.client.model.UserRole;
import com.alravo.client.model.WithdrawBean;
import com.alravo.client.model.AdminActionInfo;
import com.alravo.client.model.AdminClosureCls;
import com.alravo.client.model.CircleFile;
import com.alravo.client.model.GagInfo;
import com.alravo.client.model.TopicCls;
import com.alravo.client.model.UserCls;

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
		// Stays null unless the envelope parses and run_number is "1", so callers get null both
		// for a failed status and for malformed text.
		String collect = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			// The status string is handed to Util and then read back through Util.getRun_number
			// for the "1" test. A missing run_number becomes "", which counts as failure.
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				// The whole "data" value is returned unparsed. optString turns a nested object or
				// array into its JSON text, and a missing key gives "".
				collect = jsonObject.optString("data", "");
			} else {
				// For any status other than "1", the server's message goes to Util.setRun_mess for
				// the caller to show, and collect stays null.
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			// Malformed text or a missing "query" object ends up here. Besides printing the trace,
			// the gold number in Util is reset to "0".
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
		// Null unless the status is "1" and data parses as an object. A data object without
		// questionId yields "" rather than null.
		String Question_id = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				// getJSONObject requires data to be an object. A missing or non-object data throws
				// and leaves Question_id null, with the gold number reset below.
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
		// Both objects are created up front so the caller always receives a UserInfo. The User is
		// attached after the status branch, so a failed status still yields a UserInfo holding an
		// empty User, while a parse exception leaves no User attached.
		UserInfo userInfo = new UserInfo();
		User user = new User();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				// optString returns "" when integral_sys is absent. The TextUtils.isEmpty test
				// therefore sends a missing section to the "0" default instead of letting
				// getJSONObject throw.
				if (!TextUtils.isEmpty(jsonObject.optString("integral_sys"))) {
					JSONObject integral_sysjsonObject = jsonObject
							.getJSONObject("integral_sys");
					Util.setGold_num(integral_sysjsonObject.optString(
							"gold_num", ""));
				} else {
					Util.setGold_num("0");
				}
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				// The account totals sit directly on data, not inside user: sunnyValue is stored
				// as the user's gold number, cardTotal as the coupon count and walletBalance as
				// the wallet.
				user.setGold_num(datajsonObject.optString("sunnyValue", ""));
				user.setUser_coupon(datajsonObject.optString("cardTotal", ""));
				user.setUser_wallet(datajsonObject
						.optString("walletBalance", ""));
				user.setUser_key(datajsonObject.optString("user_key", ""));
				// userGoto is written straight to the public field. optString without a fallback
				// still yields "" when the key is absent.
				user.userGoto= datajsonObject.optString("userGoto");
				// The nested user object is required. If it is missing, the exception skips the
				// role lines and the later setUser call, so the returned UserInfo has no User.
				JSONObject userjsonObject = datajsonObject
						.getJSONObject("user");
				user.setUser_photo(userjsonObject.optString("userPhoto", ""));
				user.setUser_name(userjsonObject.optString("userName", ""));
				user.setUserid(userjsonObject.optString("userId"));
				user.setMobile(userjsonObject.optString("mobile", ""));
				user.setUser_code(userjsonObject.optString("userCode", ""));
				user.setSetPasswordType(userjsonObject.optString("setPasswordType"));
				// roles is kept as its raw JSON text, not parsed here. roleShowId is copied as a
				// plain string beside it.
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
		// Returned even on failure, in which case its fields keep their initial values.
		com.alravo.client.model.Price price = new com.alravo.client.model.Price();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				// Despite its local name, this holds the data object itself. The balances are
				// copied as strings, with "" for absent keys.
				JSONObject userjsonObject = jsonObject.getJSONObject("data");
				// cardTotal fills the discount field and walletBalance fills the price field.
				// getUserInfo reads the same keys into the coupon and wallet fields.
				price.setUser_discount(userjsonObject.optString("cardTotal",
						""));
				price.setUser_price(userjsonObject.optString("walletBalance",
						""));
				// sunnyValue is copied unchanged, as text.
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
		// The lists are attached only on status "1". On failure the HomeClass comes back with its
		// initial lists.
		HomeClass homeClass = new HomeClass();
		ArrayList<Adv> advs = new ArrayList<Adv>();
		ArrayList<Doctor_Hot> doctor_Hots = new ArrayList<Doctor_Hot>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				// hotWords is copied as a single string. A missing key gives "".
				homeClass.setHotWords(datajsonObject.optString("hotWords", ""));
				// banner is required. getString turns an embedded array into its JSON text and new
				// JSONArray parses it again, so a string field that itself holds array text is
				// also accepted.
				JSONArray advjsonArray = new JSONArray(datajsonObject
						.getString("banner"));
				for (int i = 0; i < advjsonArray.length(); i++) {

					Adv adv = new Adv();
					// Each banner entry must be an object. The cast throws ClassCastException
					// otherwise, which this catch does not handle because it only covers
					// JSONException.
					JSONObject jsonObj = (JSONObject) advjsonArray.opt(i);
					adv.setAdv_photo(jsonObj.optString("ossURL", ""));
					adv.setAdv_type(jsonObj.optString("type", ""));
					adv.setAdv_url(jsonObj.optString("linkURL", ""));
					// bannerDesc uses optString without a fallback, so a missing value still
					// becomes "".
					adv.setAdv_name(jsonObj.optString("bannerDesc"));
					advs.add(adv);
				}
				// The "free" value is read as text and handed to fastjson's JSON.parseArray. That
				// call binds entries to Doctor_Hot by field name rather than mapping them by hand
				// as the banner loop does. A missing key gives "" here.
				String item = datajsonObject.optString("free");
				doctor_Hots = (ArrayList<Doctor_Hot>) JSON.parseArray(item,
						Doctor_Hot.class);
				// Both lists are attached together, after the banner loop and the fastjson parse
				// have finished.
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
		// Five holders are created before parsing. They are wired into doctorServer only at the
		// end of the success branch, so any exception midway returns a DoctorServer with none of
		// them set.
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
				// wapUrl is stored as the share URL, serviceNum as the service count,
				// doctorAttention as the collect count and isFollow as collect_if.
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
				// The single service object is optional. Without it, the Service placed in the
				// result stays empty instead of the method throwing.
				if (datajsonObject.has("service")) {
					JSONObject servicejsonObject = datajsonObject
							.getJSONObject("service");
					service.setServiceDesc(servicejsonObject.optString(
							"serviceDesc", ""));
					// Keys read with optString and no fallback still yield "" when missing, the
					// same as the explicit "" fallback used on the other lines.
					service.setDiscountPrice(servicejsonObject.optString("discountPrice"));
					service.setServiceName(servicejsonObject.optString(
							"serviceName", ""));
					service.setId(servicejsonObject.optString("id"));
					service.setPrice(servicejsonObject.optString("price",
							""));
					service.setBuyCount(servicejsonObject.optString("buyCount"));
					// clinicNumSurplus and clinicNum are copied as strings. Nothing here checks
					// that one is at most the other.
					service.setClinicNumSurplus(servicejsonObject.optString("clinicNumSurplus"));
					service.setClinicNum(servicejsonObject.optString("clinicNum"));
				}
				//服务列表
				ArrayList<Service> servicelist = null;
				// servicelist stays null when the key is absent, so the caller receives null
				// rather than an empty list and must tell the two apart.
				if(datajsonObject.has("servicelist")){
					servicelist = new ArrayList<Service>();
					// Each entry is copied field by field into a new Service. isClinic fills the
					// clinic flag, and isOpen is read only in this list, not in the single service
					// above.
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
				// comment is required, and so are its gridModel and a tags array in every entry. A
				// missing one throws and abandons the whole result.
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
					// For comments, the evaluateContent text fills the evaluate-level field. The
					// mind loop below fills the same field from price.
					gridModel.setEvaluateLavel(jsonObj.optString("evaluateContent", ""));
					gridModel.setEvaluatetime(jsonObj.optString("evaluatetime", ""));
					ArrayList<Tags> tags = new ArrayList<Tags>();
					// A new tag list per comment keeps tags from one comment out of the next. Only
					// tagContent is kept from each tag.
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
				// mind is required and has the same gridModel layout as comment, but without tags.
				// price goes into the evaluate-level slot, and userPhoto is kept.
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
				// The doctor, both sections, the single service and the possibly-null list are
				// attached together, only after every required part has parsed.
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
		// Unlike most methods here, the catch covers every Exception, so even a failed cast
		// returns the partly filled QuestionOrder.
		QuestionOrder questionOrder = new QuestionOrder();
		OrderBean orderBean = new OrderBean();
		ArrayList<Tags> tags = new ArrayList<Tags>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				// walletAvailableBlance is read with that spelling, and availableCouponTotal is
				// copied as text.
				questionOrder.setWallet(datajsonObject.optString("walletAvailableBlance", ""));
				questionOrder.setAvailableCouponTotal(datajsonObject.optString("availableCouponTotal", ""));
				// order must be an object. bizId, orderName and notifyURL go into public fields,
				// and favourableAmount goes into the serial-number setter.
				JSONObject orderjsonObject = datajsonObject.getJSONObject("order");
				orderBean.bizId=orderjsonObject.optString("bizId");
				orderBean.setOrder_number(orderjsonObject.optString("orderNo", ""));
				orderBean.setOrder_price(orderjsonObject.optString("payAmount", ""));
				orderBean.setSerial_number(orderjsonObject.optString("favourableAmount", ""));
				orderBean.orderName=orderjsonObject.optString("orderName");
				orderBean.notifyURL=orderjsonObject.optString("notifyURL");
				// optString gives "" for a missing detail, and new JSONArray("") throws. A
				// response without detail therefore reaches the catch before setOrderBean runs,
				// and the order fields parsed above are not attached.
				JSONArray tagsArray = new JSONArray(datajsonObject.optString("detail"));
					for(int j=0;j<tagsArray.length();j++){
						Tags tag = new Tags();
						JSONObject tagsjsonObj = (JSONObject) tagsArray.opt(j);
						// Each detail line reuses Tags, with productName as the content and
						// productPrice as the tag id.
						tag.setTagContent(tagsjsonObj.optString("productName", ""));
						tag.setTagId(tagsjsonObj.optString("productPrice", ""));
						tags.add(tag);
					}
				// The order and its lines are attached together, after the detail loop.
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
	 * Parses a doctor page like getDoctorServer but never reads service or servicelist. The
	 * attached Service is always empty and no service list is set. The doctor, comment and mind
	 * sections must be present, as they must there.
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
				// doctor is required. Its fields map exactly as in getDoctorServer: wapUrl to the
				// share URL, doctorIntro to job_adept, isFollow to collect_if.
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
				// comment and its per-entry tags arrays are required. A missing one ends parsing
				// with nothing attached.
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
				// mind entries put price in the evaluate-level slot, as in getDoctorServer.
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
	
	
	/***********************************************商户**********************************************************/
	
	/**
	 * 商户首页
	 * @param jsonstr
	 * @return
	 */
	public static PersonalIndex getPersonalIndex(String jsonstr){
		// Both lists are attached only on status "1". Otherwise the PersonalIndex keeps its
		// initial lists.
		PersonalIndex personalIndex = new PersonalIndex();
		ArrayList<Adv> advs = new ArrayList<Adv>();
		ArrayList<Personal> personals = new ArrayList<Personal>();
	
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				// banner and personal are both required arrays. Unlike the home banner parser,
				// bannerDesc is not read here.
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
					// advDesc feeds the PDoctorDesc setter, and claimDesc is written straight to
					// the public field.
					personal.setPDoctorDesc(jsonObj.optString("advDesc", ""));
					personal.setAdvImageUrl(jsonObj.optString("advImageUrl", ""));
					personal.setpDoctorName(jsonObj.optString("pDoctorName", ""));
					personal.setpDoctorTitle(jsonObj.optString("pDoctorTitle", ""));
					personal.setUserNum(jsonObj.optString("userNum", ""));
					personal.claimDesc = jsonObj.optString("claimDesc");
					personal.setId(jsonObj.optString("id", ""));
					personals.add(personal);
				}
				// Both lists are attached only after both loops finish, so a bad personal entry
				// also discards the banners.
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
				// personal is required. Its packageList is read with optJSONArray, so a missing
				// list yields no packages rather than an error.
				JSONObject personaljsonObject = datajsonObject.getJSONObject("personal");
				
				personal.setId(personaljsonObject.optString("id", ""));
				personal.setpDoctorName(personaljsonObject.optString("pDoctorName",""));
				personal.setpDoctorTitle(personaljsonObject.optString("pDoctorTitle",""));
				personal.setPDoctorDesc(personaljsonObject.optString("pDoctorDesc",""));
				personal.setDoctorCompetencyDesc(personaljsonObject.optString("doctorCompetencyDesc", ""));
				personal.setBuyDesc(personaljsonObject.optString("buyDesc", ""));
				JSONArray packageListArray = personaljsonObject.optJSONArray("packageList");
				
				// The null check sits in the loop condition, so a null array simply runs zero
				// times.
				for (int i = 0; packageListArray != null && i < packageListArray.length(); i++) {
					ServerPackage serverPackage = new ServerPackage();
					// Each element must be an object. optJSONObject gives null otherwise, and the
					// reads below would then fail outside the JSONException catch.
					JSONObject jsonObj = packageListArray.optJSONObject(i);
					
					// All package fields use optString without a fallback, so each absent key
					// becomes "". The prices stay text and are not compared or validated.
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
					// Joining starts from the first item's text and adds "~" before each later
					// one. For example, items "A", "B", "C" give "A~B~C", and a single item gives
					// "A" alone. A missing or empty itemList leaves itemDesc unset.
					if (itemListArray!=null) {
						if (itemListArray.length()>0) {
							JSONObject jsonObject2  = itemListArray.optJSONObject(0);
							serverPackage.itemDesc = jsonObject2.optString("itemDesc", "");
							
							for (int j = 1; j < itemListArray.length(); j++) {
								JSONObject tagjsonObj = itemListArray.optJSONObject(j);
								serverPackage.itemDesc = serverPackage.itemDesc+"~"+tagjsonObj.optString("itemDesc", "");
							}
						}
					}
					
					serverPackages.add(serverPackage);
				}
				serverPackgeList.setPersonal(personal);
				serverPackgeList.setServerPackages(serverPackages);
				// protocolUrl sits on data beside personal and is "" when absent.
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
		// The single default entry and the two lists are attached only after all three sections
		// parse.
		ProductList productList = new ProductList();
		SelectDocModel selectDocModel = new SelectDocModel();
		ArrayList<SelectDocModel> docModels = new ArrayList<SelectDocModel>();
		ArrayList<Tags> tags = new ArrayList<Tags>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			// deptId is optional and becomes "" when absent.
			productList.setDeptId(jsonObject.optString("deptId", ""));// 科室id
			// defaultSys is required. It fills a SelectDocModel as follows: ossURL goes to the
			// photo, expend to doc_goodat, name to the name, limit to office and useble to isTop.
			JSONObject defaultSysjsonObject = jsonObject.getJSONObject("defaultSys");
			selectDocModel.setPhoto(defaultSysjsonObject.optString("ossURL", ""));
			selectDocModel.setDoc_goodat(defaultSysjsonObject.optString("expend", ""));
			selectDocModel.setDoc_name(defaultSysjsonObject.optString("name", ""));
			selectDocModel.setOffice(defaultSysjsonObject.optString("limit", ""));
			selectDocModel.setIsTop(defaultSysjsonObject.optString("useble", ""));
			// product and dept are both required arrays. If either is missing, parsing stops and
			// the three setters at the end never run.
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
				// discountPrice, not price, fills the price field. buyCount fills buyer and
				// doctorTags fills doc_goodat.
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
				// Departments reuse Tags, holding the id and medicaldeptName.
				tags2.setTagContent(tagjsonObj.optString("medicaldeptName", ""));
				tags.add(tags2);
			}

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
		// Stays null unless data.ehr parses, so callers must handle null both for a missing record
		// and for malformed text.
		HealthRecord record = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// The status and message are stored unconditionally, and the record is read whatever
			// run_number says.
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject datajsonObject = jsonObject.getJSONObject("data");
			JSONObject object=datajsonObject.getJSONObject("ehr");
			if(object!=null){
				record = new HealthRecord();
				record.setName(object.optString("username", ""));
				record.setId(object.optString("id", ""));
				record.setBirthday(object.optString("birthday"));
				record.setSex(object.optString("sex", ""));
				// age goes to the public field, and birthday uses optString without a fallback.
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
		// Returns run_number straight from query without storing it through Util.setRun_number. It
		// is null when the text cannot be parsed and "" when query lacks run_number.
		String run_number=null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
		
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
		   run_number=	numberjsonObject.optString("run_number", "");
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure also resets Util's gold number to "0".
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
		// Returns an empty list on failure, or the records parsed before the entry that failed.
		ArrayList<HealthRecord> list = new ArrayList<HealthRecord>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject datajsonObject = jsonObject.getJSONObject("data");
			// data.list holds the paging wrapper: totalRow goes to Util.setCount and gridModel
			// holds the rows.
			JSONObject object=datajsonObject.getJSONObject("list");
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
				// type defaults to "0" when a row lacks it, while the other fields default to "".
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
				// totalRow is stored through Util.setCount before the rows are read, so it is set
				// even if a later row fails.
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
					// buyCount fills the usable-count field. price and discountPrice are both kept
					// as text.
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
			// optInt gives 0 when totalPage is missing or not numeric.
			int totalPage = object.optInt("totalPage");
			JSONArray jsonArray = new JSONArray(object.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				EncouragModel encourage=new EncouragModel();
				// Each message maps content to the comment, userPhoto to the image, price to the
				// money field and userName to the user name.
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				encourage.setComment(jsonObj.optString("content", ""));
				encourage.setImg_photo(jsonObj.optString("userPhoto", ""));
				encourage.setMoney(jsonObj.optString("price", ""));
				encourage.setUser_name(jsonObj.optString("userName", ""));
				list.add(encourage);
			}
			// Both fields are assigned only after the loop, so a failure anywhere leaves the list
			// and the page count at their initial values.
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
				// data.evaluate carries totalRow and gridModel. totalNum takes totalRow through
				// optInt, which gives 0 when it is absent.
				JSONObject object=datajsonObject.getJSONObject("evaluate");
				int count=object.optInt("totalRow");
				bean.totalNum=count;
				JSONArray jsonArray = new JSONArray(object.getString("gridModel"));
				for (int i = 0; i < jsonArray.length(); i++) {
					CommentModel comment=new CommentModel();
					ArrayList<Tags> tags = new ArrayList<Tags>();
					JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
					comment.setComment(jsonObj.optString("content", ""));
					comment.setLevel(jsonObj.optString("evaluateContent", ""));
					comment.setTime(jsonObj.optString("evaluatetime", ""));
					// Every review must carry a tags array. Each tag keeps both tagContent and
					// tagId.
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
				// group is a second required array on data. Each entry carries evaluateContent,
				// evaluateLevel and cnt.
				JSONArray array = new JSONArray(datajsonObject.getString("group"));
				for (int i = 0; i < array.length(); i++) {
					GroupModel group= new GroupModel();
					JSONObject jsonObj = (JSONObject) array.opt(i);
					group.setEvaluateContent(jsonObj.optString("evaluateContent", ""));
					group.setEvaluateLevel(jsonObj.optString("evaluateLevel", ""));
					group.setCnt(jsonObj.optString("cnt", ""));
					grouplist.add(group);
				}
				// The group list is attached last. The review list is attached before group is
				// read, so a missing group still leaves the reviews set.
				bean.setGroup(grouplist);
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return bean;
		}
	/**
	 * 获取问题详情
	 */
	public static QuestionDetailsList getQuestionInfo(String jsonstr) {
		QuestionDetailsList questionDetailsList = new QuestionDetailsList();
		ArrayList<Question> questions = new ArrayList<Question>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject datajsonObject = jsonObject.getJSONObject("data");
				// floatTips and boxTips are plain strings on data.
				questionDetailsList.setFloatTips(datajsonObject.optString(
						"floatTips", ""));
				questionDetailsList.setBoxTips(datajsonObject.optString(
						"boxTips", ""));
				// detail is required. Its entries become Question objects in order, with datatype
				// filling the user-role type and regTime the collection field.
				JSONArray jsonArray = new JSONArray(
						datajsonObject.getString("detail"));
				for (int i = 0; i < jsonArray.length(); i++) {
					Question question = new Question();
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
					// attachments is required on every entry. Each ossURL is stored as a tag's
					// content, with tagId as its id.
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
				questionDetailsList.setQuestions(questions);
				// optString gives "" when doctor is absent, so the doctor block runs only when the
				// key exists. A value that is present but is not an object throws at
				// getJSONObject.
				if (!datajsonObject.optString("doctor", "").equals("")) {
					Doctor doctor = new Doctor();
					JSONObject doctorjsonObject = datajsonObject
							.getJSONObject("doctor");
					// This block reads snake_case keys such as doctor_name and my_gold, unlike the
					// camelCase doctor keys used elsewhere in the class.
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
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// Parsing continues whatever run_number says. If data is missing, the catch returns
			// the CommentType with nothing attached.
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonObject = object.getJSONObject("data");
			// doctor is required. doctorId, wapUrl and doctorStar fill the id, share URL and star.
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
			// Each template entry becomes a CommentModel built from tagText and id. Its required
			// children array is turned into Tags with tagText and id.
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
			// The doctor and the models are attached only after every template entry has parsed.
			comment.setDoctor(doctor);
			comment.setCommentmodel(model);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comment;
	}

	/**
	 * Builds the encourage page. The doctor's fields go onto both the bean and a Doctor entity,
	 * the template array becomes Mindmodel choices, and mind.gridModel becomes the list of earlier
	 * messages. run_number is stored but not checked.
	 */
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

			// The Doctor copy uses optString without a fallback, which still yields "" for missing
			// keys. It also takes wapUrl and doctorId, which the bean's own setters do not.
			Doctor docterEntity = new Doctor();
			docterEntity.setDoctor_photo(obj.optString("doctorPhoto"));
			docterEntity.setShareURL(obj.optString("wapUrl"));
			docterEntity.setDoctor_name(obj.optString("doctorName"));
			docterEntity.setJob_title(obj.optString("professional"));
			docterEntity.setDoctor_id(obj.optString("doctorId"));
			bean.doctor = docterEntity;
			// template is required. Each entry keeps id, mindDesc, mindName and price as text.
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

			// mind is required even after the template list has parsed. A missing mind leaves
			// encouragelist unset while mindlist is already attached.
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
		// Empty or null text returns null before any parsing, so callers must handle null as well
		// as a possibly partial object.
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		} else {
			BaseObj entity = new BaseObj();
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// optJSONObject yields null for a missing section, and the next dereference then
				// throws NullPointerException. The catch-all Exception handler absorbs it and the
				// entity is returned with only the fields set so far.
				JSONObject queyJsonObj = jsonObject.optJSONObject("query");			
				// runNum is an int here. optInt gives 0 when run_number is missing or not numeric,
				// and turns "1" into 1.
				entity.runNum = queyJsonObj.optInt("run_number");
				entity.runMess = queyJsonObj.optString("run_mess");
				// integral_sys is read after query, so a response without it still keeps runNum
				// and runMess.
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
		// Returns run_number without passing it to Util.setRun_number. It is null when the text
		// cannot be parsed.
		String run_number = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			run_number = numberjsonObject.optString("run_number", "");
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// When integral_sys is absent, optString gives "" and the gold number falls back to
			// "0". When it is present, it must be an object.
			if (!TextUtils.isEmpty(jsonObject.optString("integral_sys"))) {
				Util.setGold_num(jsonObject.getJSONObject("integral_sys").optString("gold_num", ""));
			} else {
				Util.setGold_num("0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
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
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// Only status "1" fills the result. Otherwise the message is stored and the
			// DoctorServer comes back empty.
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
				// The single Service object is never filled in this method, so the result always
				// carries an empty one alongside the list.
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
		// Returns an empty list on failure. Otherwise it holds one string per entry, with "" where
		// wordTxt is missing.
		ArrayList<String> al = new ArrayList<String>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject obj = object.getJSONObject("data").getJSONObject("keywordsList");
			JSONArray array = new JSONArray(obj.getString("gridModel"));
			for (int i = 0; i < array.length(); i++) {
				// Each element is cast to JSONObject. A non-object element raises
				// ClassCastException, which this catch does not handle.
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
			// doctorList and hospitalList are both required, each with a gridModel array. A
			// missing hospitalList discards the doctor rows too, because neither list is attached
			// until the end.
			JSONArray objdoctor = new JSONArray(jsondoctor.getString("gridModel"));
			// The total is recorded only when rows came back, so an empty page leaves the doctor
			// count unset.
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
					// serverNum and price go into public fields. doctorT fills the mark and
					// visitDate the clinic time string.
					doctor.serverNum = itemobj.optString("serverNum");
					doctor.price = itemobj.optString("price");
					doctorModels.add(doctor);
				}
			}

			JSONObject jsonhospitalr = jsonobj.getJSONObject("hospitalList");
			JSONArray objhospital = new JSONArray(
					jsonhospitalr.getString("gridModel"));
			// As with doctors, the hospital total is set only when at least one hospital row
			// exists.
			if (objhospital.length() > 0) {
				search_index.setHospitalcount(jsonhospitalr
						.optString("totalRow"));
				for (int i = 0; i < objhospital.length(); i++) {
					ClinicDoctorModel doctor = new ClinicDoctorModel();
					JSONObject itemobj = (JSONObject) objhospital.opt(i);
					// Hospitals reuse ClinicDoctorModel but fill only the hospital fields.
					// distance is kept as text.
					doctor.setHospital_id(itemobj.optString("id", ""));
					doctor.setHospital(itemobj.optString("hospitalName", ""));
					doctor.setHospital_address(itemobj.optString(
							"hospitalAddress", ""));
					doctor.setHospital_img(itemobj.optString("imgPath", ""));
					doctor.setGetdistance(itemobj.optString("distance", ""));
					hospitalModels.add(doctor);
				}
			}
			search_index.setDoctorModels(doctorModels);
			search_index.setHospitalModels(hospitalModels);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return search_index;
	}

	/**
	 * Returns the doctors from data.doctorList.gridModel and stores totalRow through
	 * Util.setCount. The status is stored but not checked, and on failure the method returns
	 * whatever rows were parsed.
	 */
	public static ArrayList<ClinicDoctorModel> getMoreDoctorList(String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));/* "run_mess":"未登陆" */
			JSONObject jsonobj = object.getJSONObject("data").getJSONObject(
					"doctorList");
			Util.setCount(jsonobj.optString("totalRow", ""));

			JSONArray obj = new JSONArray(jsonobj.getString("gridModel"));
			ClinicDoctorModel model;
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
				// doctorT feeds the doctor mark, and doctorTags feeds the tag-id field.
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
	 * Parses data.hospitalList into hospital-only ClinicDoctorModel rows that include the follow
	 * state, and sets the count from totalRow. The status is not checked.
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
				hospicallist.setHospital_follow(itemobj.optString("isFollow",""));
				list.add(hospicallist);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads the same data.doctorList source as getMoreDoctorList but copies fewer fields, with no
	 * mark or star.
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
	 * Builds a two-level list: each data.medicaldeptList entry becomes a department holding its
	 * diseaseList. Both arrays are required at every level.
	 */
	public static ArrayList<DieaseDepartmentModel> getDepartmentList(
			String jsonstr) {
		ArrayList<DieaseDepartmentModel> list = new ArrayList<DieaseDepartmentModel>();
		JSONObject object;
		try {
			object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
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

				// A fresh list per department keeps each department's diseases separate from the
				// others.
				ArrayList<DieasedetailModel> itemlist = new ArrayList<DieasedetailModel>();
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
	 * Returns the startTime strings from data.dateList.gridModel in response order. No total is
	 * stored.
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
				list.add(itemobj.optString("startTime", ""));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads data.hospital and data.doctorList into one ClinicHospitalInfo.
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
			// doctorList must follow the hospital object. Its rows copy name, id, photo, hospital,
			// title, department and tags.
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
			// The doctor list is attached only after every row parses. The catch covers all
			// Exceptions and prints nothing, so a failure leaves the hospital fields set, the
			// doctor list unattached, and no trace in the log.
			info.setModel(models);
		} catch (Exception e) {
			
		}
		return info;
	}

	/**
	 * Parses one doctor's booking page: doctorInfo becomes the header, and each hostpitalList
	 * entry becomes a clinic location with its own list of time slots.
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
		    // doctorInfo is required. Its fields are copied as text, including isFollow and
		    // doctorIntro.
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
			rdb.setInfo(info);
			ArrayList<ReservationAddressBean> reservation = new ArrayList<ReservationAddressBean>();
		    // The key is read with the spelling hostpitalList, and the array length is cached
		    // before looping.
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
		    	// visitDetailList is required for each location. Each slot keeps its id,
		    	// visitTimeV and status.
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
		        // Slots are attached to their location before it is added, so each location
		        // carries only its own times.
		        bean.setReservation_time(reservation_time);
		    	reservation.add(bean);
		    }

		    // The locations are attached last, so an error in any slot leaves only the doctor info
		    // set.
		    rdb.setReservation(reservation);
		   
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rdb;
	}

	/**
	 * Like getMoreDoctorList, but fills both hospital and visit hospital from hospitalName, and
	 * fills the address from hospitalAddr.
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
	 * Parses data.orderConfirmDetail into a ClinicOrderModel plus a list of conditions. The
	 * notices are attached only if conditionList parses.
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
			// useTime becomes the order time, visitDate the date and timeType the time slot. price
			// becomes the deposit and priceInfo the order info.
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
				// Each condition entry maps result to the change text and condition to the time
				// text.
				notice.setOrder_notice_change(itemobj.optString("result", ""));
				notice.setOrder_notice_time(itemobj.optString("condition", ""));
				notices.add(notice);
			}
			order.setNotices(notices);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order;
	}

	/**
	 * Reads the saved-order summary: wallet, system time, deadline, coupon total, the first detail
	 * line and the order totals.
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
			// detail must be an array. getJSONArray throws otherwise, and the order totals below
			// are then skipped.
			JSONArray array = obj.getJSONArray("detail");
			JSONObject jsonobject;
			// Only the first detail entry carries the price and order number
			if (array.length() > 0) {
				jsonobject = (JSONObject) array.opt(0);
				bean.setProductPayPrice(jsonobject.optString("productPayPrice",
						""));
				bean.setOrderNo(jsonobject.optString("orderNo", ""));
			}

			// order is required. payAmount and favourableAmount become the pay and discount
			// amounts.
			JSONObject order_object = obj.getJSONObject("order");
			bean.setPayAmount(order_object.optString("payAmount", ""));
			bean.setDiscount(order_object.optString("favourableAmount", ""));

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return bean;
	}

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
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			JSONObject gridmodel = object.getJSONObject("data")
					.getJSONObject("appointmentList");

			Util.setCount(gridmodel.optString("totalRow", ""));
			JSONArray obj = new JSONArray(gridmodel.getString("gridModel"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicOrderModel order = new ClinicOrderModel();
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
				// The address is the two strings joined with no separator. For example, "North
				// Road " plus "Room 3" gives "North Road Room 3", and a missing part adds nothing.
				order.setHospital_address(itemobj.optString("hospitalAddr", "")
						+ itemobj.optString("roomAddress", ""));
				// refund, not price, fills the deposit field in this list.
				order.setDeposit(itemobj.optString("refund", ""));
				order.setAlertInfo(itemobj.optString("alertInfo"));
				order.setCode(itemobj.optString("code"));
				order.setCancelTime(itemobj.optString("cancelTimeV"));
				order.setCreate_time(itemobj.optString("bookTimeV"));
				order.setExpirev(itemobj.optString("expireV"));
				order.setStatus(itemobj.optString("status"));
				order.setAmount4pay(itemobj.optString("amount4pay"));
				order.setOrder_id(itemobj.optString("orderId"));
				order.setVisitInstanceId(itemobj.optString("visitInstanceId"));
				// optBoolean gives false when isVisitStart is missing.
				order.setVisitStart(itemobj.optBoolean("isVisitStart"));

				list.add(order);
			}
		} catch (JSONException e) {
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
			// The address is joined without a separator, as in getOrderList.
			order.setHospital_address(gridmodel.optString("hospitalAddr", "")
					+ gridmodel.optString("roomAddress", ""));
			order.setDeposit(gridmodel.optString("refund", ""));
			order.setAlertInfo(gridmodel.optString("alertInfo"));
			order.setCode(gridmodel.optString("code"));
			order.setCancelTime(gridmodel.optString("cancelTimeV"));
			order.setCreate_time(gridmodel.optString("bookTimeV"));
			order.setPayedTimeV(gridmodel.optString("payedTimeV"));
			order.setExpirev(gridmodel.optString("expireV"));
			order.setStatus(gridmodel.optString("status"));
			order.setAmount4pay(gridmodel.optString("amount4pay"));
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

			// The expense hospital name, coordinates and address are kept as strings. Nothing here
			// converts the latitude or longitude to numbers.
			order.expenseHospitalName = gridmodel.optString("expenseHospitalName");
			order.expenseLongitude = gridmodel.optString("expenseLongitude");
			order.expenseLatitude = gridmodel.optString("expenseLatitude");
			order.expenseHospitalAddress = gridmodel.optString("expenseHospitalAddress");

		} catch (JSONException e) {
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
				// doctorTags fills the job_adept field here, whereas the doctor-page parsers fill
				// it from doctorIntro.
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
		// Reads the coupons and their group counts together.
		Coupon coupon = new Coupon();
		ArrayList<CouponBean> list = new ArrayList<>();
		ArrayList<GroupModel> grouplist = new ArrayList<GroupModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject conObject = object.getJSONObject("data");
			// declareURL is handed to Util.setFrom before the lists are parsed, so it is kept even
			// if a later key is missing.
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
				// The coupon's own id goes to the coupon-id setter, separately from couponNo.
				// serviceId is kept as text.
				bean.setCouponId(obj.optString("id", ""));
				bean.setServiceId(obj.optString("serviceId", ""));
				list.add(bean);
			}
			coupon.setList(list);

			JSONArray arraygrouplist = new JSONArray(conObject
					.getString("group"));
			for (int i = 0; i < arraygrouplist.length(); i++) {
				GroupModel group = new GroupModel();
				JSONObject obj = (JSONObject) arraygrouplist.opt(i);
				// Groups reuse GroupModel, with count going into cnt and name into the evaluate
				// content.
				group.setCnt(obj.optString("count", ""));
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

			calculate.setFavourableAmount(obj.optString("favourableAmount", ""));
			calculate.setPayAmount(obj.optString("payAmount", ""));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return calculate;
	}

	/**
	 * Cities come from an array nested under data.data, with codevalue as the id and codename as
	 * the name.
	 */
	public static ArrayList<City> getListCity(String jsonstr) {
		ArrayList<City> cities = new ArrayList<City>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject object = jsonObject.getJSONObject("data");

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

	/**
	 * Lists schools from data.schoolList. The class and comment counts are kept as strings.
	 */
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
			// classList supplies totalRow for Util.setCount, and the gridModel rows become
			// classrooms.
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
			// getString makes totalRow mandatory here: a missing total throws before any
			// courseware is read, whereas most methods use optString and continue.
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
	/**
	 * Reads data.detail into one Classroom. doctorDesc, doctorId and doctorName fill the user
	 * info, user id and nickname fields, and classStatus fills the check_user field.
	 */
	public static Classroom getClassroom(String jsonstr) {
		Classroom classroom = new Classroom();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject Object = jsonObject.getJSONObject("data").getJSONObject("detail");
			classroom.setClassroom_id(Object.optString("classId", ""));
			classroom.setClassroom_name(Object.optString("className", ""));
			classroom.setClassroom_info(Object.optString("classDesc", ""));
			classroom.setUser_info(Object.optString("doctorDesc", ""));
			classroom.setUser_id(Object.optString("doctorId", ""));
			classroom.setClassroom_photo(Object.optString("classroomPhoto", ""));
			classroom.setHospital_name(Object.optString("hospitalName", ""));
			classroom.setDateRange(Object.optString("dateRange", ""));
			classroom.setClassroom_end_date(Object.optString("endDate", ""));
			classroom.setNike_name(Object.optString("doctorName", ""));
			classroom.setClassroom_url(Object.optString("wapUrl", ""));
			classroom.setCheck_user(Object.optString("classStatus", ""));
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return classroom;
	}
	
	
	/**
	 * Reads topic comments from data.commentList, storing totalRow through Util.setCount. The
	 * p-prefixed keys (pid, pCommentText, pCommentUserId, pCommentUserName, pUserPhoto) fill the
	 * matching h fields.
	 */
	public static ArrayList<CircleComment> getTopic_CommentList(String jsonstr) {
		ArrayList<CircleComment>  commentlist=new ArrayList<CircleComment>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject object=jsonObject.getJSONObject("data").getJSONObject("commentList");
			String count=object.optString("totalRow","");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(object.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				CircleComment comment =new CircleComment();
				JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
				comment.setComment_id(jsonObj.optString("id",""));
				comment.setComment_txt(jsonObj.optString("text",""));
				comment.setComment_height(jsonObj.optString("floor",""));
				comment.setComment_time(jsonObj.optString("commentTime",""));
				comment.setUser_id(jsonObj.optString("userId",""));
				comment.setNike_name(jsonObj.optString("userName",""));
				comment.setUser_photo(jsonObj.optString("userPhoto",""));
				comment.setComment_h_id(jsonObj.optString("pid",""));
				comment.setComment_h_txt(jsonObj.optString("pCommentText", ""));
				comment.setUser_h_id(jsonObj.optString("pCommentUserId", ""));
				comment.setUser_h_name(jsonObj.optString("pCommentUserName", ""));
				comment.setUser_h_photo(jsonObj.optString("pUserPhoto", ""));
				comment.setTopic_comment_photo(jsonObj.optString("picturePath",""));
				commentlist.add(comment);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return commentlist;
	}
	
	/**
	 * Reads classroom comments from data.commentList into SchoolComment rows, storing totalRow
	 * through Util.setCount.
	 */
	public static ArrayList<SchoolComment> getschool_CommentList(String jsonstr) {
		ArrayList<SchoolComment>  commentlist=new ArrayList<SchoolComment>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject object=jsonObject.getJSONObject("data").getJSONObject("commentList");
			String count=object.optString("totalRow","");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(object.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				SchoolComment comment =new SchoolComment();
				JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
				comment.setClassroom_comment_id(jsonObj.optString("id",""));
				comment.setClassroom_comment_txt(jsonObj.optString("text",""));
				comment.setClassroom_comment_photo1(jsonObj.optString("userPhoto",""));
				comment.setNike_name(jsonObj.optString("userName",""));
				comment.setUser_photo(jsonObj.optString("userPhoto",""));
				comment.setUser_id(jsonObj.optString("userId",""));
				comment.setClassroom_comment_h_txt(jsonObj.optString("pCommentText",""));
				comment.setClassroom_comment_height(jsonObj.optString("floor",""));
				comment.setUser_h_photo(jsonObj.optString("pUserPhoto",""));
				comment.setNike_h_name(jsonObj.optString("pCommentUserName", ""));
				comment.setTopic_comment_time(jsonObj.optString("commentTime",""));
				comment.setClassroom_comment_photo1(jsonObj.optString("picturePath",""));
				commentlist.add(comment);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return commentlist;
	}
	
	/**
	 * Lists news items from data.news.gridModel, storing totalRow through Util.setCount.
	 */
	public static ArrayList<News> getNewsList(String jsonstr) {
		ArrayList<News> newslist=new ArrayList<News>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject object=jsonObject.getJSONObject("data").getJSONObject("news");
			String count=object.optString("totalRow","");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(object.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				News news =new News();
				JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
				news.setNews_id(jsonObj.optString("newsId",""));
				news.setNews_title(jsonObj.optString("newsTitle",""));
				news.setNews_form(jsonObj.optString("newsForm",""));
				news.setNews_content(jsonObj.optString("newsContent",""));
				news.setNews_photo(jsonObj.optString("newsPhoto",""));
				news.setNews_time(jsonObj.optString("newsTime",""));
				news.setNews_like_count(jsonObj.optString("newsLikeCount",""));
				news.setNews_comment_count(jsonObj.optString("newsCommentCount",""));
				news.setNews_share_count(jsonObj.optString("newsShareCount",""));
				newslist.add(news);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return newslist;
	}
	
	/**
	 * Reads a news article from data.detail and its comments from data.commentList.
	 */
	public static Information getInformation(String jsonstr) {
		Information informatioin=new Information();
		ArrayList<NewsCommentBean> bean=new ArrayList<NewsCommentBean>();
		try {
				JSONObject jsonObject = new JSONObject(jsonstr);
				JSONObject numberjsonObject = jsonObject.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				JSONObject newsjsonObject=jsonObject.getJSONObject("data");
				JSONObject jsonObj=newsjsonObject.getJSONObject("detail");
				informatioin.setNews_id(jsonObj.optString("newsId",""));
				informatioin.setNews_title(jsonObj.optString("newsTitle",""));
				informatioin.setNews_form(jsonObj.optString("newsForm",""));
				informatioin.setNews_content(jsonObj.optString("newsContent",""));
				informatioin.setNews_photo(jsonObj.optString("newsPhoto",""));
				informatioin.setNews_time(jsonObj.optString("newsTime",""));
				informatioin.setWapUrl(jsonObj.optString("wapUrl",""));//分享的wap地址
				informatioin.setNews_wap(jsonObj.optString("urlInfo",""));//外链wap地址
		        informatioin.setNews_like_count(jsonObj.optString("newsLikeCount",""));
				informatioin.setNews_comment_count(jsonObj.optString("newsCommentCount",""));
				informatioin.setNews_share_count(jsonObj.optString("newsShareCount",""));
				informatioin.setNews_like_if(jsonObj.optString("loveStatus",""));//是否喜欢
				informatioin.setNews_collect(jsonObj.optString("collectionsStatus",""));//是否收藏
				// commentList is required after detail. Its totalRow goes to Util.setCount, so the
				// stored count is the number of comments rather than news items.
				JSONObject object=newsjsonObject.getJSONObject("commentList");
				String count=object.optString("totalRow","");
				Util.setCount(count);
				JSONArray jsonArray = new JSONArray(object.getString("gridModel"));
				for (int i = 0; i < jsonArray.length(); i++) {
					NewsCommentBean cnb=new NewsCommentBean();
					JSONObject jsonObjcomment = (JSONObject)jsonArray.opt(i);
					cnb.setNews_comment_id(jsonObjcomment.optString("id", ""));
					cnb.setNews_comment_txt(jsonObjcomment.optString("text", ""));
					cnb.setNews_comment_height(jsonObjcomment.optString("floor",""));
					cnb.setNews_comment_time(jsonObjcomment.optString("commentTime", ""));
					cnb.setUser_id(jsonObjcomment.optString("userId",""));
					cnb.setUser_type(jsonObjcomment.optString("type",""));
					cnb.setUser_photo(jsonObjcomment.optString("userPhoto", ""));
					cnb.setNike_name(jsonObjcomment.optString("userName", ""));
					cnb.setNews_comment_h_id(jsonObjcomment.optString("pid",""));
					cnb.setNews_comment_h_txt(jsonObjcomment.optString("pCommentText", ""));
					cnb.setNews_comment_h_height(jsonObjcomment.optString("floor",""));
					cnb.setUser_h_id(jsonObjcomment.optString("pCommentUserId",""));
					cnb.setUser_h_photo(jsonObjcomment.optString("pUserPhoto", ""));
					cnb.setUser_h_name(jsonObjcomment.optString("pCommentUserName", ""));
					bean.add(cnb);
				}
				// The comment list is attached only after the loop. The article fields set above
				// are kept if the comments fail.
				informatioin.setBean(bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return informatioin;
	}
	
	/**
	 * eat_class sits at the top level, not under data, and uses count and item instead of totalRow
	 * and gridModel.
	 */
	public static ArrayList<EatClassfyBean> getEatClassfy(String jsonstr) {
		ArrayList<EatClassfyBean>  list=new ArrayList<EatClassfyBean>();
		try {
				JSONObject jsonObject = new JSONObject(jsonstr);
				JSONObject numberjsonObject = jsonObject.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				JSONObject classfyjsonObject=jsonObject.getJSONObject("eat_class");
				String count=classfyjsonObject.optString("count","");
				Util.setCount(count);
				JSONArray jsonArray = new JSONArray(classfyjsonObject.getString("item"));
				for (int i = 0; i < jsonArray.length(); i++) {
					EatClassfyBean bean=new EatClassfyBean();
					JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
					bean.setEat_class_id(jsonObj.optString("eat_class_id", ""));
					bean.setEat_class_name(jsonObj.optString("eat_class_name", ""));
					bean.setEat_class_img(jsonObj.optString("eat_class_img",""));
					list.add(bean);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * recipes_class is read from the top level, and its count goes to Util.setCount.
	 */
	public static ArrayList<RecipeClassBean> getRecipeClassfy(String jsonstr) {
		ArrayList<RecipeClassBean>  list=new ArrayList<RecipeClassBean>();
		try {
				JSONObject jsonObject = new JSONObject(jsonstr);
				JSONObject numberjsonObject = jsonObject.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				JSONObject classfyjsonObject=jsonObject.getJSONObject("recipes_class");
				String count=classfyjsonObject.optString("count","");
				Util.setCount(count);
				JSONArray jsonArray = new JSONArray(classfyjsonObject.getString("item"));
				for (int i = 0; i < jsonArray.length(); i++) {
					RecipeClassBean bean=new RecipeClassBean();
					JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
					bean.setRecipes_class_id(jsonObj.optString("recipes_class_id", ""));
					bean.setRecipes_class_name(jsonObj.optString("recipes_class_name", ""));
					bean.setRecipes_class_img(jsonObj.optString("recipes_class_img",""));
					bean.setRecipes_class_info(jsonObj.optString("recipes_class_info",""));
					list.add(bean);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Reads recipes from the top-level eat_list object.
	 */
	public static ArrayList<RecipeListBean> getRecipeList(String jsonstr) {
		ArrayList<RecipeListBean>  list=new ArrayList<RecipeListBean>();
		try {
				JSONObject jsonObject = new JSONObject(jsonstr);
				JSONObject numberjsonObject = jsonObject.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				JSONObject classfyjsonObject=jsonObject.getJSONObject("eat_list");
				String count=classfyjsonObject.optString("count","");
				Util.setCount(count);
				JSONArray jsonArray = new JSONArray(classfyjsonObject.getString("item"));
				for (int i = 0; i < jsonArray.length(); i++) {
					RecipeListBean bean=new RecipeListBean();
					JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
					bean.setRecipes_id(jsonObj.optString("recipes_id", ""));
					bean.setRecipes_name(jsonObj.optString("recipes_name", ""));
					// recipes_info is passed through StringUtil.base64decode before it is stored.
					bean.setRecipes_info(StringUtil.base64decode(jsonObj.optString("recipes_info", "")));
					bean.setRecipes_img(jsonObj.optString("recipes_img",""));
					bean.setRecipes_img_width(jsonObj.optString("recipes_img_width",""));
					bean.setRecipes_img_height(jsonObj.optString("recipes_img_height",""));
					String big_img=jsonObj.optString("recipes_big_img","");
					// An empty or missing recipes_big_img falls back to recipes_img, so the big
					// image is filled whenever a small one exists.
					if(!TextUtils.isEmpty(big_img)){
						bean.setRecipes_big_img(big_img);
					}else{
						bean.setRecipes_big_img(jsonObj.optString("recipes_img",""));
					}
					// The source key is spelled recipes_wep.
					bean.setRecipes_wap(jsonObj.optString("recipes_wep",""));
					list.add(bean);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
   /**
    * Reads the top-level nutrition_class object. Its count goes to Util.setCount, and its item
    * entries become the rows.
    */
   public static ArrayList<NutritionClassfyBean> getNutritionClassfy(String jsonstr) {
		ArrayList<NutritionClassfyBean>  list=new ArrayList<NutritionClassfyBean>();
		try {
				JSONObject jsonObject = new JSONObject(jsonstr);
				JSONObject numberjsonObject = jsonObject.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				JSONObject classfyjsonObject=jsonObject.getJSONObject("nutrition_class");
				String count=classfyjsonObject.optString("count","");
				Util.setCount(count);
				JSONArray jsonArray = new JSONArray(classfyjsonObject.getString("item"));
				for (int i = 0; i < jsonArray.length(); i++) {
					NutritionClassfyBean bean=new NutritionClassfyBean();
					JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
					bean.setNutrition_class_id(jsonObj.optString("nutrition_class_id", ""));
					bean.setNutrition_class_name(jsonObj.optString("nutrition_class_name", ""));
					bean.setNutrition_class_img(jsonObj.optString("nutrition_class_img",""));
					list.add(bean);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
   /**
    * Reads the top-level nutrition_list object the same way: count goes to Util, and item entries
    * become the rows.
    */
   public static ArrayList<NutritionListBean> getNutritionList(String jsonstr) {
		ArrayList<NutritionListBean>  list=new ArrayList<NutritionListBean>();
		try {
				JSONObject jsonObject = new JSONObject(jsonstr);
				JSONObject numberjsonObject = jsonObject.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				JSONObject classfyjsonObject=jsonObject.getJSONObject("nutrition_list");
				String count=classfyjsonObject.optString("count","");
				Util.setCount(count);
				JSONArray jsonArray = new JSONArray(classfyjsonObject.getString("item"));
				for (int i = 0; i < jsonArray.length(); i++) {
					NutritionListBean bean=new NutritionListBean();
					JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
					bean.setNutrition_id(jsonObj.optString("nutrition_id", ""));
					bean.setNutrition_name(jsonObj.optString("nutrition_name", ""));
					bean.setNutrition_wap(jsonObj.optString("nutrition_wap",""));
					list.add(bean);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
   /**
    * Reads the wallet balance, message and help link from data, then the transaction page from
    * data.item.
    */
   public static WalletBean getWalletList(String jsonstr) {
		WalletBean bean=new WalletBean();
		ArrayList<WalletDetailBean> list=new ArrayList<WalletDetailBean>();
		try {
				JSONObject jsonObject = new JSONObject(jsonstr);
				JSONObject numberjsonObject = jsonObject.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				JSONObject newsjsonObject=jsonObject.getJSONObject("data");
				bean.setSurplus(newsjsonObject.optString("availableblance", "")); 
				bean.setMess(newsjsonObject.optString("messageinfo", ""));
				bean.setWap_help(newsjsonObject.optString("walletdetial", ""));
				// item is parsed again from its string form. That works whether the server sends
				// an object or a string holding JSON text. totalRow and gridModel come from inside
				// it.
				JSONObject obj=new JSONObject(newsjsonObject.getString("item"));
				String count=obj.optString("totalRow","");
				Util.setCount(count);
				JSONArray jsonArray = new JSONArray(obj.getString("gridModel"));
				for (int i = 0; i < jsonArray.length(); i++) {
					WalletDetailBean detail=new WalletDetailBean();
					JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
					detail.setPay_type(jsonObj.optString("operType", ""));
					detail.setUser_price(jsonObj.optString("operAmount", ""));
					detail.setUser_class(jsonObj.optString("blanceStatus", ""));
					detail.setUser_time(jsonObj.optString("operTime",""));
					// The memo comes from user_transaction_log_memo, a snake_case key among
					// camelCase ones.
					detail.setUser_memo(jsonObj.optString("user_transaction_log_memo",""));
					list.add(detail);
				}
				bean.setBean(list);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 解析绑定银行卡信息
	 */
	public static WithdrawBean getBankCard(String jsonstr) {
		// Stays null unless data.card is an object. Only then is a WithdrawBean created.
		WithdrawBean card = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject object = jsonObject.getJSONObject("data")
					.getJSONObject("card");
			card = new WithdrawBean();
			card.setWithdraw_id(object.optString("id", ""));
			card.setWithdraw_card(object.optString("cardNum", ""));
			card.setWithdraw_bank(object.optString("bankName", ""));
			card.setWithdraw_bank_kh(object.optString("bankBranch", ""));
			card.setWithdraw_user(object.optString("userName", ""));
			card.setBankcode(object.optString("bankCode", ""));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return card;
	}

	/**
	 * 银行卡信息
	 */
	public static ArrayList<BankBean> getBankList(String jsonstr) {
		// Each data.cardList entry becomes a BankBean holding codevalue and codename.
		ArrayList<BankBean> list = new ArrayList<BankBean>();
		BankBean card = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray arraylist = jsonObject.getJSONObject("data")
					.getJSONArray("cardList");
			for (int i = 0; i < arraylist.length(); i++) {
				JSONObject object = (JSONObject) arraylist.opt(i);
				card = new BankBean();
				card.setCodevalue(object.optString("codevalue", ""));
				card.setCodename(object.optString("codename", ""));
				list.add(card);
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * 解析密码结果
	 */
	public static String getPasswordResult(String jsonstr) {
		// Returns "" when data has no result, and also stays "" on failure.
		String result="";
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			result = jsonObject.getJSONObject("data").optString("result", "");
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return result;
	}

	/**
	 * 医生预约信息
	 */
	public static Contributing getContributing(String jsonstr) {
		Contributing contributing = new Contributing();
		try {
			final JSONObject obj = new JSONObject(jsonstr);
			JSONObject numberjsonObject = obj.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// Only status "1" fills the reservation. Otherwise the message is stored and an empty
			// Contributing is returned.
			if (Util.getRun_number().equals("1")) {
				JSONObject doctorjsonObject = obj.getJSONObject("data")
						.getJSONObject("instance");
				contributing.setDoctor_name(doctorjsonObject.optString(
						"doctorName", ""));
				contributing.setDoctor_department(doctorjsonObject.optString(
						"medicaldeptName", ""));
				contributing.setDoctor_professional(doctorjsonObject.optString(
						"professional", ""));
				// hospitalAddr and roomAddress are joined with no separator, as in the order
				// parsers.
				contributing.setHospital_address(doctorjsonObject.optString(
						"hospitalAddr", "")
						+ doctorjsonObject.optString("roomAddress", ""));
				contributing.setHospital_name(doctorjsonObject.optString(
						"hospitalName", ""));
				contributing.setTime_date(doctorjsonObject
						.optString("startTimeV", ""));
				contributing.setTime_week(doctorjsonObject.optString("showTime",
						""));
				contributing.setTime_time(doctorjsonObject.optString
						("visitTimeV",""));
				contributing.setState(doctorjsonObject.optString
						("available",""));
				
				// infoId, detailId and instanceId are three separate ids, stored as the visit info
				// id, the reservation id and the instance id.
				contributing.setVisitInfoId(doctorjsonObject.optString
						("infoId",""));
				contributing.setReservation_id(doctorjsonObject
						.optString("detailId",""));;		
				contributing.setInstanceId(doctorjsonObject.optString
						("instanceId",""));	
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contributing;
	}

	/**
	 * 阳光值信息
	 */
	public static SunvalueBean getSunValueInfo(String jsonstr) {
		SunvalueBean sunvalue = new SunvalueBean();
		ArrayList<Task_log> list = new ArrayList<Task_log>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// Only status "1" fills the bean. Otherwise the message is stored and the task list is
			// left unset.
			if (Util.getRun_number().equals("1")) {
				JSONObject obj = object.getJSONObject("data");
				sunvalue.setInviteNum(obj.optString("inviteNum", ""));
				sunvalue.setLevelImg(obj.optString("levelImg", ""));
				sunvalue.setSunnyValue(obj.optString("sunnyValue", ""));
				sunvalue.setDaySunnyValue(obj.optString("daySunnyValue", ""));
				sunvalue.setLevelUpgrade(obj.optString("levelUpgrade", ""));
				sunvalue.setInvitMumUrl(obj.optString("invitMumUrl", ""));
				sunvalue.setInvitTitle(obj.optString("invitTitle", ""));
				sunvalue.setInvitTxt(obj.optString("invitTxt", ""));
				// data.list must be an array of tasks. name becomes the task name, value the gold
				// and complete the count.
				JSONArray array = obj.getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
					Task_log log = new Task_log();
					JSONObject obj2 = (JSONObject) array.opt(i);
					log.setTask_name(obj2.optString("name", ""));
					log.setGold(obj2.optString("value", ""));
					log.setCount(obj2.optString("complete", ""));
					list.add(log);
				}
				sunvalue.setLogs(list);
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sunvalue;
	}

	/**
	 * 阳光金日志
	 */
	public static ArrayList<Gold_log> getGold_logList(String jsonstr) {
		ArrayList<Gold_log> gold_logs = new ArrayList<Gold_log>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// data.list is a plain array here, with no paging wrapper and no count.
			JSONArray jsonArray = object.getJSONObject("data").getJSONArray(
					"list");
			for (int i = 0; i < jsonArray.length(); i++) {
				Gold_log gold_log = new Gold_log();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				gold_log.setTime(jsonObj.optString("operTime", ""));
				gold_log.setCn(jsonObj.optString("operName", ""));
				gold_log.setGold(jsonObj.optString("value", ""));
				gold_logs.add(gold_log);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gold_logs;
	}

	/**
	 * 每日签到
	 */
	public static EveryDaySign getEveryDaySign(String jsonstr) {
		EveryDaySign daysign = new EveryDaySign();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonobject = object.getJSONObject("data");
			daysign.setUser_days(jsonobject.optString("lightDay", ""));
			daysign.setUser_today(jsonobject.optString("isLight", ""));
			daysign.setClearDay(jsonobject.optString("clearDay", ""));
			daysign.setTotalDay(jsonobject.optString("totalDay", ""));
			// giftlist becomes the reward list, holding attendanceName and attendanceDay.
			JSONArray rewardarray = new JSONArray(jsonobject.getString(
					"giftlist"));
			ArrayList<SignReward> list = new ArrayList<SignReward>();
			for (int i = 0; i < rewardarray.length(); i++) {
				SignReward reward = new SignReward();
				JSONObject obj = (JSONObject) rewardarray.opt(i);
				reward.setAttendance_name(obj.optString("attendanceName", ""));
				reward.setAttendance_day(obj.optString("attendanceDay", ""));
				list.add(reward);
			}
			daysign.setReward(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return daysign;
	}
	
	/**
	 * 角色信息
	 */
	public static ArrayList<UserRole> getUserRole(String jsonstr) {
		// Parses a bare JSON array rather than the query/data envelope, so nothing is passed to
		// Util.
		ArrayList<UserRole> userroles = new ArrayList<UserRole>();
		try {
			JSONArray jsonArray = new JSONArray(jsonstr);
			for (int i = 0; i < jsonArray.length(); i++) {
				UserRole userrole = new UserRole();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				userrole.setBbs_id(jsonObj.optString("bbsId", ""));
				userrole.setRole_enname(jsonObj.optString("roleEnname", ""));
				userrole.setRole_id(jsonObj.optString("roleId", ""));
				userrole.setRole_name(jsonObj.optString("roleName", ""));
				ArrayList<Role> roles = new ArrayList<Role>();
				// isNull is true both for a missing purview and for JSON null, so such roles get
				// an empty permission list.
				if (!jsonObj.isNull("purview")) {
					JSONArray purviewArray = new JSONArray(jsonObj.getString("purview"));
					for (int j = 0; j < purviewArray.length(); j++) {
						Role role = new Role();
						JSONObject purviewObj = (JSONObject) purviewArray.opt(j);
						 // Each permission is built through the three-argument Role constructor,
						 // in the order purviewId, purviewName, purviewEnname.
						 role=new Role(purviewObj.optString("purviewId", ""), purviewObj
								 .optString("purviewName", ""), purviewObj.optString("purviewEnname", "") );
						roles.add(role);
						
					}
				}
				userrole.setRoles(roles);
			
				userroles.add(userrole);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userroles;
	}

	/**
	 * 
	 * 妈咪圈主贴里面的 帖子的各种东西
	 */
	public static TopicListBean getTopicList(String jsonstr) {
		TopicListBean topicbean = new TopicListBean();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonobject = object.getJSONObject("data");
			// topicTop is required. Its entries take their time from newestTimeStr, while regular
			// topics use topicTimeStr.
			JSONArray topictoparray = jsonobject.getJSONArray("topicTop");
			ArrayList<TopicListItemBean> topictopbean = new ArrayList<TopicListItemBean>();
			for (int i = 0; i < topictoparray.length(); i++) {

				TopicListItemBean bean = new TopicListItemBean();
				JSONObject topictopobj = (JSONObject) topictoparray.opt(i);
				bean.setTopicComment(topictopobj.optString("topicComment", ""));
				bean.setTopicCream(topictopobj.optString("topicCream", ""));
				bean.setTopicId(topictopobj.optString("topicId", ""));
				bean.setTopicInfo(topictopobj.optString("topicInfo", ""));
				bean.setTopicLook(topictopobj.optString("topicLook", ""));
				bean.setTopicPhoto(topictopobj.optString("topicPhoto", ""));
				bean.setTopicTimeStr(topictopobj.optString("newestTimeStr", ""));
				bean.setTopicTitle(topictopobj.optString("topicTitle", ""));
				bean.setTopicTop(topictopobj.optString("topicTop", ""));

				topictopbean.add(bean);
			}
			topicbean.setTopic_top(topictopbean);

			JSONObject topicobj = jsonobject.getJSONObject("topic");
			JSONObject topitemicobj = topicobj.getJSONObject("item");
			// getString makes data.topic.item.totalRow mandatory.
			Util.setCount(topitemicobj.getString("totalRow"));
			JSONArray topicarray = topitemicobj.getJSONArray("gridModel");
			ArrayList<TopicListItemBean> topic = new ArrayList<TopicListItemBean>();
			for (int i = 0; i < topicarray.length(); i++) {
				TopicListItemBean bean = new TopicListItemBean();
				JSONObject topic_obj = (JSONObject) topicarray.opt(i);
				bean.setTopicComment(topic_obj.optString("topicComment", ""));
				bean.setTopicCream(topic_obj.optString("topicCream", ""));
				bean.setTopicId(topic_obj.optString("topicId", ""));
				bean.setTopicInfo(topic_obj.optString("topicInfo", ""));
				bean.setTopicLook(topic_obj.optString("topicLook", ""));
				bean.setTopicPhoto(topic_obj.optString("topicPhoto", ""));
				bean.setTopicTimeStr(topic_obj.optString("topicTimeStr", ""));
				bean.setTopicTitle(topic_obj.optString("topicTitle", ""));
				bean.setTopicTop(topic_obj.optString("topicTop", ""));

				// Each regular topic needs a user object, whereas topicTop entries carry no user.
				JSONObject topicuser = topic_obj.getJSONObject("user");
				TopicLandlordBean user = new TopicLandlordBean();
				user.setUserId(topicuser.optString("userId", ""));
				user.setUserPhoto(topicuser.optString("userPhoto", ""));
				user.setUserName(topicuser.optString("userName", ""));
				bean.setUser(user);

				topic.add(bean);
			}
			topicbean.setTopic(topic);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicbean;
	}

	/**
	 * 妈咪圈父亲 圈子
	 */
	public static TopicListBean getTopicCircle(String jsonstr) {
		TopicListBean topicbean = new TopicListBean();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonobject = object.getJSONObject("data");
			// bbs, its user object, topicTop, topic and item are fetched with opt methods but used
			// without null checks, so they must all be present. Only moderator and admin are
			// guarded.
			JSONObject bbsjsonobject = jsonobject.optJSONObject("bbs");
			CircleListBean circlebean = new CircleListBean();
			circlebean.setBbsId(bbsjsonobject.optString("bbsId", ""));
			circlebean.setBbsDayTopic(bbsjsonobject.optString("bbsDayTopic",
					""));
			circlebean.setBbsIco(bbsjsonobject.optString("bbsIco", ""));
			circlebean.setBbsInfo(bbsjsonobject.optString("bbsInfo", ""));
			circlebean.setBbsMemo(bbsjsonobject.optString("bbsMemo", ""));
			circlebean.setBbsPhoto(bbsjsonobject.optString("bbsPhoto", ""));
			circlebean.setBbsTitle(bbsjsonobject.optString("bbsTitle", ""));

			circlebean.setBbsType(bbsjsonobject.optString("bbsType", ""));
			JSONObject bbsuserobj = bbsjsonobject.optJSONObject("user");
			JSONArray userarray = bbsuserobj.optJSONArray("moderator");
			// Without moderators, setModerator is skipped and the bean keeps its initial value,
			// whereas admin always gets a list.
			if (userarray != null) {
				ArrayList<CircleAdminBean> moderator = new ArrayList<CircleAdminBean>();
				for (int i = 0; i < userarray.length(); i++) {
					CircleAdminBean user = new CircleAdminBean();
					JSONObject userobj = (JSONObject) userarray.opt(i);
					user.setUser_id(userobj.optString("userId", ""));
					user.setUser_photo(userobj.optString("userPhoto", ""));
					user.setUser_nike_name(userobj.optString("userName", ""));
					moderator.add(user);
				}
				circlebean.setModerator(moderator);
			}

			JSONArray adminarray = bbsuserobj.optJSONArray("admin");
			ArrayList<CircleAdminBean> admin = new ArrayList<CircleAdminBean>();
			// a circle without admins yields an empty list
			if (adminarray != null) {
				for (int i = 0; i < adminarray.length(); i++) {
					CircleAdminBean user = new CircleAdminBean();
					JSONObject adminobj = (JSONObject) adminarray.opt(i);
					user.setUser_id(adminobj.optString("userId", ""));
					user.setUser_photo(adminobj.optString("userPhoto", ""));
					user.setUser_nike_name(adminobj.optString("userName", ""));
					admin.add(user);
				}
			}
			circlebean.setAdmin(admin);
			topicbean.setCirclebbs(circlebean);

			JSONArray topictoparray = jsonobject.optJSONArray("topicTop");
			ArrayList<TopicListItemBean> topictopbean = new ArrayList<TopicListItemBean>();
			// topicTop entries take newestTimeStr as their time, as in getTopicList.
			for (int i = 0; i < topictoparray.length(); i++) {
				TopicListItemBean bean = new TopicListItemBean();
				JSONObject topictopobj = (JSONObject) topictoparray.opt(i);
				bean.setTopicComment(topictopobj.optString("topicComment", ""));
				bean.setTopicCream(topictopobj.optString("topicCream", ""));
				bean.setTopicId(topictopobj.optString("topicId", ""));
				bean.setTopicInfo(topictopobj.optString("topicInfo", ""));
				bean.setTopicLook(topictopobj.optString("topicLook", ""));
				bean.setTopicPhoto(topictopobj.optString("topicPhoto", ""));
				bean.setTopicTimeStr(topictopobj.optString("newestTimeStr", ""));
				bean.setTopicTitle(topictopobj.optString("topicTitle", ""));
				bean.setTopicTop(topictopobj.optString("topicTop", ""));
				topictopbean.add(bean);
			}
			topicbean.setTopic_top(topictopbean);

			JSONObject topicobj = jsonobject.optJSONObject("topic");
			JSONObject topitemicobj = topicobj.optJSONObject("item");
			Util.setCount(topitemicobj.getString("totalRow"));
			JSONArray topicarray = topitemicobj.optJSONArray("gridModel");
			ArrayList<TopicListItemBean> topic = new ArrayList<TopicListItemBean>();
			for (int i = 0; i < topicarray.length(); i++) {
				TopicListItemBean bean = new TopicListItemBean();
				JSONObject topic_obj = (JSONObject) topicarray.opt(i);
				bean.setTopicComment(topic_obj.optString("topicComment", ""));
				bean.setTopicCream(topic_obj.optString("topicCream", ""));
				bean.setTopicId(topic_obj.optString("topicId", ""));
				bean.setTopicInfo(topic_obj.optString("topicInfo", ""));
				bean.setTopicLook(topic_obj.optString("topicLook", ""));
				bean.setTopicPhoto(topic_obj.optString("topicPhoto", ""));
				bean.setTopicTimeStr(topic_obj.optString("topicTimeStr", ""));
				bean.setTopicTitle(topic_obj.optString("topicTitle", ""));
				bean.setTopicTop(topic_obj.optString("topicTop", ""));

				JSONObject topicuser = topic_obj.getJSONObject("user");
				TopicLandlordBean user = new TopicLandlordBean();
				user.setUserId(topicuser.optString("userId", ""));
				user.setUserPhoto(topicuser.optString("userPhoto", ""));
				user.setUserName(topicuser.optString("userName", ""));
				bean.setUser(user);
				topic.add(bean);

			}

			topicbean.setTopic(topic);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicbean;
	}
	
	/**
	 * Reads only data.topic.item, with the same row mapping and user requirement as getTopicList's
	 * regular topics.
	 */
	public static TopicListBean getSearchTopicList(String jsonstr)
	{
		TopicListBean topicbean=new TopicListBean();
		try {
			JSONObject object=new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
			JSONObject itemobj=object.getJSONObject("data");
			JSONObject topitemicobj=itemobj.getJSONObject("topic");
			JSONObject topitemobj=topitemicobj.getJSONObject("item");
			Util.setCount(topitemobj.getString("totalRow"));
			JSONArray topicarray=topitemobj.getJSONArray("gridModel");
			ArrayList<TopicListItemBean> topic=new ArrayList<TopicListItemBean>();
			for(int i=0;i<topicarray.length();i++)
			{
				TopicListItemBean bean=new TopicListItemBean();
				JSONObject topic_obj = (JSONObject)topicarray.opt(i);
				bean.setTopicComment(topic_obj.optString("topicComment",""));
				bean.setTopicCream(topic_obj.optString("topicCream", ""));
				bean.setTopicId(topic_obj.optString("topicId", ""));
				bean.setTopicInfo(topic_obj.optString("topicInfo", ""));
				bean.setTopicLook(topic_obj.optString("topicLook", ""));
				bean.setTopicPhoto(topic_obj.optString("topicPhoto", ""));
				bean.setTopicTimeStr(topic_obj.optString("topicTimeStr", ""));
				bean.setTopicTitle(topic_obj.optString("topicTitle", ""));
				bean.setTopicTop(topic_obj.optString("topicTop", ""));
				JSONObject topicuser=topic_obj.getJSONObject("user");
				TopicLandlordBean user=new TopicLandlordBean();
				user.setUserId(topicuser.optString("userId", ""));
				user.setUserPhoto(topicuser.optString("userPhoto", ""));
				user.setUserName(topicuser.optString("userName", ""));
				bean.setUser(user);
				topic.add(bean);
			}
			topicbean.setTopic(topic);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicbean;
	}

	/**
	 * The topic list lives under "item" when type is 1, otherwise under "topic".
	 */
	public static TopicListBean getMyTopicList(String jsonstr,int type)
	{
		TopicListBean topicbean=new TopicListBean();
		try {
			JSONObject object=new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
			JSONObject json=object.getJSONObject("data");
			JSONObject topicobj = null;
			// The chosen object must hold totalRow and gridModel directly. For example, type 1
			// reads data.item.totalRow, while type 0 reads data.topic.totalRow, not
			// data.topic.item as in getSearchTopicList.
			if (type == 1) {
				topicobj = json.getJSONObject("item");
			}else {
				topicobj = json.getJSONObject("topic");
			}
			Util.setCount(topicobj.getString("totalRow"));
			JSONArray topicarray=topicobj.getJSONArray("gridModel");
			ArrayList<TopicListItemBean> topic=new ArrayList<TopicListItemBean>();
			for(int i=0;i<topicarray.length();i++)
			{
				TopicListItemBean bean=new TopicListItemBean();
				JSONObject topic_obj = (JSONObject)topicarray.opt(i);
				bean.setTopicComment(topic_obj.optString("topicComment",""));
				bean.setTopicCream(topic_obj.optString("topicCream", ""));
				bean.setTopicId(topic_obj.optString("topicId", ""));
				bean.setTopicInfo(topic_obj.optString("topicInfo", ""));
				bean.setTopicLook(topic_obj.optString("topicLook", ""));
				bean.setTopicPhoto(topic_obj.optString("topicPhoto", ""));
				bean.setTopicTimeStr(topic_obj.optString("topicTimeStr", ""));
				bean.setTopicTitle(topic_obj.optString("topicTitle", ""));
				bean.setTopicTop(topic_obj.optString("topicTop", ""));
				JSONObject topicuser=topic_obj.getJSONObject("user");
				TopicLandlordBean user=new TopicLandlordBean();
				user.setUserId(topicuser.optString("userId", ""));
				user.setUserPhoto(topicuser.optString("userPhoto", ""));
				user.setUserName(topicuser.optString("userName", ""));
				bean.setUser(user);
				topic.add(bean);
			}
			topicbean.setTopic(topic);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicbean;
	}

	/**
	 * Reads one topic's detail from data.bbs and data.topic, including its creator and attached
	 * files.
	 */
	public static TopicCls getTopic_Detail(String jsonstr){
		TopicCls topics = new TopicCls();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
			JSONObject Object = jsonObject.getJSONObject("data");
			JSONObject bbs_jsonObject = Object.getJSONObject("bbs");
			topics.setBbs_id(bbs_jsonObject.optString("bbsId",""));
			topics.setBbs_title(bbs_jsonObject.optString("bbsTitle",""));
			JSONObject topic_jsonObject = Object.getJSONObject("topic");
			topics.setTopic_id(topic_jsonObject.optString("topicId"));
			topics.setTopic_title(topic_jsonObject.optString("topicTitle"));
			topics.setTopic_collection(topic_jsonObject.optString("collectionStatus"));
			topics.setTopic_info(topic_jsonObject.optString("topicInfo"));
			topics.setTopic_time(topic_jsonObject.optString("topicTimeStr"));
			topics.setTopic_comment(topic_jsonObject.optString("topicComment"));
			topics.setTopic_share(topic_jsonObject.optString("topicShare"));
			topics.setTopic_love(topic_jsonObject.optString("topicLove"));
			topics.setTopic_love_my(topic_jsonObject.optString("loveStatus"));
			topics.setTopic_top(topic_jsonObject.optString("topicTop"));
			topics.setTopic_cream(topic_jsonObject.optString("topicCream"));
			JSONObject userjsonObject = topic_jsonObject.getJSONObject("user");
			// UserCls takes the id, photo, name and log_time, with a fifth argument left "".
			UserCls user = new UserCls(userjsonObject.optString("userId", ""), userjsonObject.optString("userPhoto", ""), userjsonObject.optString("userName", ""), userjsonObject.optString("log_time", ""), "");
			topics.setTopic_Create_user(user);
			topics.setWapUrl(topic_jsonObject.optString("wapUrl"));
			// topicFile is required. Each file keeps its id, urlSmall and url.
			JSONArray topicfile = new JSONArray(topic_jsonObject.getString("topicFile"));
			ArrayList<CircleFile> list = new ArrayList<CircleFile>();
			for (int i = 0; i < topicfile.length(); i++) {
				CircleFile file = new CircleFile();
				JSONObject jsonObj = (JSONObject)topicfile.opt(i);
				file.setFile_id(jsonObj.optString("id", ""));
				file.setFile_small(jsonObj.optString("urlSmall", ""));
				file.setFile_url(jsonObj.optString("url", ""));
				list.add(file);
			}
			topics.setCircle_file(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topics;
	}
	
	/**
	 * Reads topic comments from data.comment, storing totalRow through Util.setCount.
	 */
	public static ArrayList<CircleComment> getCircleTopic_CommentList(String jsonstr){
		ArrayList<CircleComment> commentlist = new ArrayList<CircleComment>();
		try {
			JSONObject jsonObject=new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
            JSONObject commentjsonObject = jsonObject.getJSONObject("data");
			JSONObject json_comment = commentjsonObject.getJSONObject("comment");
			String count = json_comment.optString("totalRow", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(json_comment.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				CircleComment comment = new CircleComment();
				JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
				comment.setComment_id(jsonObj.optString("id", ""));
				comment.setComment_txt(jsonObj.optString("text", ""));
				comment.setComment_height(jsonObj.optString("floor", ""));
				// The time comes from commentTimeStr here, whereas getTopic_CommentList reads
				// commentTime.
				comment.setComment_time(jsonObj.optString("commentTimeStr", ""));
				comment.setUser_id(jsonObj.optString("userId", ""));
				comment.setNike_name(jsonObj.optString("userName", ""));
				comment.setUser_photo(jsonObj.optString("userPhoto", ""));
				comment.setComment_h_id(jsonObj.optString("pid", ""));
				comment.setComment_h_txt(jsonObj.optString("pCommentText", ""));
				comment.setUser_h_id(jsonObj.optString("pCommentUserId", ""));
				comment.setUser_h_name(jsonObj.optString("pCommentUserName", ""));
				comment.setUser_h_photo(jsonObj.optString("pUserPhoto", ""));
				comment.setTopic_comment_photo(jsonObj.optString("picturePath",""));
				commentlist.add(comment);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commentlist;
	}
	
	public static ArrayList<AdminActionInfo> getTopic_report_info(String jsonstr){
		ArrayList<AdminActionInfo> reports = new ArrayList<AdminActionInfo>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
            JSONObject object = jsonObject.getJSONObject("data");
			// Each data.report entry becomes an AdminActionInfo holding reportInfoId and
			// reportInfoTitle.
			JSONArray jsonArray = new JSONArray(object.getString("report"));
			for(int i = 0;i < jsonArray.length();i ++){
				AdminActionInfo bean = new AdminActionInfo();
				JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
				bean.setItem_id(jsonObj.optString("reportInfoId", ""));
				bean.setItem_des(jsonObj.optString("reportInfoTitle", ""));
				reports.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reports;
	}
	
	public static GagInfo getUser_gag_info(String jsonstr){
		GagInfo gag = new GagInfo();
		ArrayList<AdminActionInfo> gag_time = new ArrayList<AdminActionInfo>();
		ArrayList<AdminActionInfo> gag_txt = new ArrayList<AdminActionInfo>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
            JSONObject object = jsonObject.getJSONObject("data");
			// gag_time and gag_txt are both required arrays. Both lists are attached only after
			// the second one parses.
			JSONArray jsonArray = new JSONArray(object.getString("gag_time"));
			for(int i = 0;i < jsonArray.length();i ++){
				AdminActionInfo bean = new AdminActionInfo();
				JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
				bean.setItem_id(jsonObj.optString("gagTimeId", ""));
				bean.setItem_des(jsonObj.optString("gagTimeTitle", ""));
				gag_time.add(bean);
			}
			JSONArray jsonArraydes = new JSONArray(object.getString("gag_txt"));
			for(int i = 0;i < jsonArraydes.length();i ++){
				AdminActionInfo bean = new AdminActionInfo();
				JSONObject jsonObj = (JSONObject)jsonArraydes.opt(i);
				bean.setItem_id(jsonObj.optString("gagTxtId", ""));
				bean.setItem_des(jsonObj.optString("gagTxtTitle", ""));
				gag_txt.add(bean);
			}
			gag.setGag_time(gag_time);
			gag.setGag_txt(gag_txt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gag;
	}
	
	public static ArrayList<AdminClosureCls> getUser_gag_list(String jsonstr){
		ArrayList<AdminClosureCls> gaglist = new ArrayList<AdminClosureCls>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
            JSONObject commentjsonObject = jsonObject.getJSONObject("data");
			// data.user is the paging wrapper for muted users. Its totalRow goes to Util.setCount.
			JSONObject json_comment = commentjsonObject.getJSONObject("user");
			String count = json_comment.optString("totalRow", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(json_comment.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				AdminClosureCls gag = new AdminClosureCls();
				JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
				gag.setUser_id(jsonObj.optString("gagUserId", ""));
				gag.setNike_name(jsonObj.optString("gagUserName", ""));
				gag.setUser_photo(jsonObj.optString("gagUserPhoto", ""));
				gag.setGag_time_id(jsonObj.optString("gagTimeId", ""));
				gag.setGag_time_title(jsonObj.optString("gagTimeTitle", ""));
				gag.setGag_txt_id(jsonObj.optString("gagTxtId", ""));
				// gagTxtValue, not gagTxtTitle, fills the text title.
				gag.setGag_txt_title(jsonObj.optString("gagTxtValue", ""));
				gag.setGag_insert_time(jsonObj.optString("gagInserttimeStr", ""));
				gaglist.add(gag);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gaglist;
	}
	
	public static ArrayList<TopicCls> getTopicActionList(String jsonstr){
		ArrayList<TopicCls> topics = new ArrayList<TopicCls>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
            JSONObject newsjsonObject = jsonObject.getJSONObject("data");
			JSONObject json_news = newsjsonObject.getJSONObject("item");
			// data.item supplies totalRow for Util.setCount and the gridModel rows.
			Util.setCount(json_news.optString("totalRow",""));
			JSONArray jsonArray = new JSONArray(json_news.getString("gridModel"));
			for(int i = 0;i < jsonArray.length(); i ++){
				TopicCls bean = new TopicCls();
				JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
				bean.setBbs_id(jsonObj.optString("bbsId",""));
				bean.setBbs_title(jsonObj.optString("bbsTitle",""));
				bean.setTopic_id(jsonObj.optString("topicId",""));
				bean.setTopic_title(jsonObj.optString("topicTitle",""));
				bean.setTopic_top(jsonObj.optString("topicTop",""));
				bean.setTopic_photo(jsonObj.optString("topicPhoto",""));
				bean.setTopic_cream(jsonObj.optString("topicCream",""));
				bean.setTopic_info(jsonObj.optString("topicInfo",""));
				bean.setTopic_time(jsonObj.optString("topicTimeStr",""));
				bean.setTopic_look(jsonObj.optString("topicLook",""));
				bean.setTopic_comment(jsonObj.optString("topicComment",""));
				// Each row requires user, operUser and logUser objects. Only logUser fills the
				// last two UserCls arguments, from logTime and info.
				JSONObject userjsonObject = jsonObj.getJSONObject("user");
				UserCls user = new UserCls(userjsonObject.optString("userId", ""), userjsonObject.optString("userPhoto", ""), userjsonObject.optString("userName", ""), "", "");
				bean.setTopic_Create_user(user);
				JSONObject lastjsonObject = jsonObj.getJSONObject("operUser");
				UserCls last = new UserCls(lastjsonObject.optString("userId", ""), lastjsonObject.optString("userPhoto", ""), lastjsonObject.optString("userName", ""), "", "");
				bean.setTopic_last_user(last);
				JSONObject logjsonObject = jsonObj.getJSONObject("logUser");
				UserCls log = new UserCls(logjsonObject.optString("userId", ""), logjsonObject.optString("userPhoto", ""), logjsonObject.optString("userName", ""), logjsonObject.optString("logTime", ""), logjsonObject.optString("info", ""));
				bean.setTopic_log_user(log);
				topics.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topics;
	}
	
	/**
	 * Stores the shop url from the response and returns its run_number.
	 */
	public static String getSunShopUrl(String jsonstr){
		String run_number = null;
		try {
			JSONObject jsonObject= new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			run_number = numberjsonObject.optString("run_number", "");
			Util.setRun_mess(numberjsonObject.optString("run_mess",""));
            // run_number is assigned before data is read, so a response without data still returns
            // its status. In that case the shop address is not updated and the gold number is
            // reset to "0".
            JSONObject dataobj=jsonObject.getJSONObject("data");
            Util.setShop_address(dataobj.optString("url",""));
		} catch (JSONException e) {
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return run_number;
	}

	/**
	 * Reads comments from data.commentList into NewsCommentBean rows, storing totalRow through
	 * Util.setCount.
	 */
	public static ArrayList<NewsCommentBean> getFamouscomment(String jsonstr)
	{
		ArrayList<NewsCommentBean> list=new ArrayList<NewsCommentBean>();
		try {
			JSONObject jsonObject=new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
            JSONObject dataobj=jsonObject.getJSONObject("data");
			JSONObject commentobj=dataobj.getJSONObject("commentList");
			String count = commentobj.optString("totalRow", "");
			Util.setCount(count);
            JSONArray jsonarry=new JSONArray(commentobj.getString("gridModel"));
            for (int i = 0; i < jsonarry.length(); i++) {
            	NewsCommentBean cnb=new NewsCommentBean();
            	JSONObject jsonObjcomment=(JSONObject) jsonarry.opt(i);
            	cnb.setNews_comment_id(jsonObjcomment.optString("id", ""));
            	cnb.setNews_comment_txt(jsonObjcomment.optString("text", ""));
            	cnb.setNews_comment_time(jsonObjcomment.optString("commentTime", ""));
            	// userPhoto uses optString without a fallback, which still gives "" when it is
            	// missing.
            	cnb.setUser_photo(jsonObjcomment.optString("userPhoto"));
            	cnb.setUser_id(jsonObjcomment.optString("userId", ""));
            	cnb.setNike_name(jsonObjcomment.optString("userName",""));
            	list.add(cnb);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
