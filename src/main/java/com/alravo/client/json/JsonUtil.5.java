package com.alravo.client.json;

import android.text.TextUtils;
import com.alravo.client.model.AdminActionInfo;
import com.alravo.client.model.Bmi_User;
import com.alravo.client.model.GagInfo;
import com.alravo.client.model.OrderBean;
import com.alravo.client.model.OutpatientBean;
import com.alravo.client.model.PregnantClass;
import com.alravo.client.model.StatisticalSize;
import com.alravo.client.model.TopicCls;
import com.alravo.client.model.UserCls;
import com.alravo.client.model.WalletBean;
import com.alravo.client.model.WalletDetailBean;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that parse JSON response strings into model objects and
 * build JSON strings from them.
 */
public class JsonUtil {
	
	/**
	 * Maps null to "" and returns any other string unchanged, including an empty one.
	 */
	public static String IsNull(String str){
		if(str == null){
			return "";
		}
		return str;
	}
	
	/**
	 * Reads the top-level bmi_user array into beans. Missing fields become "". A malformed string
	 * or a missing key returns the entries parsed so far, possibly none, but never null.
	 */
	public static ArrayList<Bmi_User> getBmi_UserList(String jsonstr) {
		ArrayList<Bmi_User> bmi_UserList = new ArrayList<Bmi_User>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			// getString returns an array value as its JSON text, which is parsed again here, so a
			// string field holding array text is read the same way as a real array.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("bmi_user"));
			for (int i = 0; i < jsonArray.length(); i++) {
				Bmi_User bmi_UserBean = new Bmi_User();
				// An element that is not an object fails this cast with ClassCastException, which
				// the JSONException catch does not handle.
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				bmi_UserBean.setUid(jsonObj.optString("uid", ""));
				bmi_UserBean.setUserid(jsonObj.optString("userid", ""));
				bmi_UserBean.setFirsthight(jsonObj.optString("firsthight", ""));
				bmi_UserBean.setFirstweight(jsonObj.optString("firstweight", ""));
				bmi_UserBean.setFirsttime(jsonObj.optString("firsttime", ""));
				bmi_UserBean.setCreatetime(jsonObj.optString("createtime", ""));
				bmi_UserBean.setCreateweight(jsonObj.optString("createweight", ""));
				bmi_UserBean.setUpdatetime(jsonObj.optString("updatetime", ""));
				bmi_UserBean.setStatus(jsonObj.optString("status", ""));
				bmi_UserList.add(bmi_UserBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bmi_UserList;
	}
	
	/**
	 * Builds {"bmi_user":[...]} with every field as a string; an empty list gives {"bmi_user":[]}.
	 * Unlike the parsers, a JSONException here is rethrown unchecked, and a null list throws
	 * NullPointerException at size().
	 */
	public static String getJsonStr(ArrayList<Bmi_User> bmi_Users) {
		JSONObject person = new JSONObject();
		try {
			JSONArray bmi_user_List = new JSONArray();
			if (bmi_Users .size() > 0) {
				for (Bmi_User bmi_User : bmi_Users) {
					JSONObject jsonObjectbmi_user = new JSONObject();
					// JSONObject.put with a null value removes the key instead of storing it, so
					// IsNull keeps all nine keys present and the output readable by
					// getBmi_UserList.
					jsonObjectbmi_user.put("uid", IsNull(bmi_User.getUid()));
					jsonObjectbmi_user.put("userid", IsNull(bmi_User.getUserid()));
					jsonObjectbmi_user.put("firsthight", IsNull(bmi_User.getFirsthight()));
					jsonObjectbmi_user.put("firstweight", IsNull(bmi_User.getFirstweight()));
					jsonObjectbmi_user.put("firsttime", IsNull(bmi_User.getFirsttime()));
					jsonObjectbmi_user.put("createtime", IsNull(bmi_User.getCreatetime()));
					jsonObjectbmi_user.put("createweight", IsNull(bmi_User.getCreateweight()));
					jsonObjectbmi_user.put("updatetime", IsNull(bmi_User.getUpdatetime()));
					jsonObjectbmi_user.put("status", IsNull(bmi_User.getStatus()));
					bmi_user_List.put(jsonObjectbmi_user);
				}
			}
			person.put("bmi_user", bmi_user_List);
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
		return person.toString();
	}
	
	/**
	 * Returns outpatient.outpatient_id. It is null if parsing fails before that field is reached,
	 * and "" if the key itself is missing.
	 */
	public static String getOutpatientAdd(String jsonstr) {
		String outpatient_id = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
			Util.setRun_mess(numberjsonObject.optString("run_mess",""));
			JSONObject newsjsonObject = jsonObject.getJSONObject("outpatient");
			outpatient_id = newsjsonObject.optString("outpatient_id","");
			// optString gives "" for a missing key, so a response without integral_sys resets the
			// gold count to "0". A value that is present but not an object makes getJSONObject
			// throw, and the catch also resets it.
			if(!TextUtils.isEmpty(jsonObject.optString("integral_sys"))){
				JSONObject timejsonObject = jsonObject.getJSONObject("integral_sys");
				String gold = timejsonObject.optString("gold_num","");
				Util.setGold_num(gold);
			}else {
				Util.setGold_num("0");
			}
		} catch (JSONException e) {
			// Run number and message may already be stored when a later step fails. The gold count
			// is then reset to "0" and the returned id stays null.
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return outpatient_id;
	}
	
	public static String getQuestionAdd(String jsonstr) {
		String bbs_id = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
			Util.setRun_mess(numberjsonObject.optString("run_mess",""));
			// The new topic id comes from query.insert_id, not from a separate top-level object.
			bbs_id = numberjsonObject.optString("insert_id","");
			if(!TextUtils.isEmpty(jsonObject.optString("integral_sys"))){
				JSONObject timejsonObject = jsonObject.getJSONObject("integral_sys");
				String gold = timejsonObject.optString("gold_num","");
				Util.setGold_num(gold);
			}else {
				Util.setGold_num("0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return bbs_id;
	}
	
	public static String getRecommendSwitch(String jsonstr) {
		String recommend = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			// The query's run_number is returned as the switch value. It is not stored through
			// Util.setRun_number, unlike the other parsers.
			recommend = numberjsonObject.optString("run_number","");
			Util.setRun_mess(numberjsonObject.optString("run_mess",""));
			// A missing recommend key stores "" rather than null.
			Util.recommend = jsonObject.optString("recommend");
			if(!TextUtils.isEmpty(jsonObject.optString("integral_sys"))){
				JSONObject timejsonObject = jsonObject.getJSONObject("integral_sys");
				String gold = timejsonObject.optString("gold_num","");
				Util.setGold_num(gold);
			}else {
				Util.setGold_num("0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return recommend;
	}
	
	public static ArrayList<StatisticalSize> getStatisticalSizeList(String jsonstr) {
		ArrayList<StatisticalSize> statisticalSizeList = new ArrayList<StatisticalSize>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
		    Util.setRun_mess(numberjsonObject.optString("run_mess",""));
		    // A missing online key makes getString throw inside this block, so the list comes back
		    // empty after run number and message are stored.
		    if(jsonObject.optString("online") != null){
		    	JSONArray jsonArray = new JSONArray(jsonObject.getString("online"));
		    	for (int i = 0; i < jsonArray.length(); i++) {
		    		StatisticalSize statisticalSizeBean = new StatisticalSize();
		    		JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
		    		statisticalSizeBean.setDoctor(jsonObj.optString("doctor", ""));
		    		statisticalSizeBean.setUser(jsonObj.optString("user", ""));
		    		statisticalSizeList.add(statisticalSizeBean);
		    	}
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return statisticalSizeList;
	}
	
	/**
	 * Reads price.surplus, price.wap_help and the price.log object, whose count goes to
	 * Util.setCount and whose item array becomes the detail list.
	 */
	public static WalletBean getWalletList(String jsonstr) {
		WalletBean walletBean = new WalletBean();
		ArrayList<WalletDetailBean> walletDetailList = new ArrayList<WalletDetailBean>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
		    Util.setRun_mess(numberjsonObject.optString("run_mess",""));
		    JSONObject newsjsonObject = jsonObject.getJSONObject("price");
		    walletBean.setSurplus(newsjsonObject.optString("surplus", ""));
		    walletBean.setWap_help(newsjsonObject.optString("wap_help", ""));
		    JSONObject newsjsonObj = new JSONObject(newsjsonObject.getString("log"));
		    String count = newsjsonObj.optString("count", "");
		    Util.setCount(count);
		    JSONArray jsonArray = new JSONArray(newsjsonObj.getString("item"));
		    for (int i = 0; i < jsonArray.length(); i++) {
		    	WalletDetailBean walletDeatailBean = new WalletDetailBean();
		    	JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
		    	walletDeatailBean.setPay_type(jsonObj.optString("pay_type", ""));
		    	walletDeatailBean.setUser_price(jsonObj.optString("user_price", ""));
		    	// Server keys with the user_transaction_log_ prefix map to the shorter user_
		    	// setters.
		    	walletDeatailBean.setUser_class(jsonObj.optString("user_transaction_log_class", ""));
		    	walletDeatailBean.setUser_time(jsonObj.optString("user_transaction_log_time", ""));
		    	walletDeatailBean.setUser_memo(jsonObj.optString("user_transaction_log_memo", ""));
		    	walletDetailList.add(walletDeatailBean);
			}
			// The detail list is attached only after every item parses. On failure the bean keeps
			// surplus and wap_help if those were already read, but gets no list.
			walletBean.setBean(walletDetailList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return walletBean;
	}
	
	/**
	 * Reads outpatient.count into Util.setCount, then one bean per outpatient.item entry, each
	 * with its nested order.
	 */
	public static ArrayList<OutpatientBean> getOutpatientList(String jsonstr) {
		ArrayList<OutpatientBean> outpatientList = new ArrayList<OutpatientBean>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
		    Util.setRun_mess(numberjsonObject.optString("run_mess",""));
		    JSONObject newsjsonObject = jsonObject.getJSONObject("outpatient");
		    String count = newsjsonObject.optString("count", "");
		    Util.setCount(count);
		    JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
		    for (int i = 0; i < jsonArray.length(); i++) {
		    	OutpatientBean outpatientBean = new OutpatientBean();
		    	JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
		    	outpatientBean.setOutpatient_id(jsonObj.optString("outpatient_id", ""));
		    	outpatientBean.setService_tel(jsonObj.optString("service_tel", ""));
		    	outpatientBean.setOutpatient_memo(jsonObj.optString("outpatient_memo", ""));
		    	outpatientBean.setOutpatient_photo(jsonObj.optString("outpatient_photo", ""));
		    	outpatientBean.setOutpatient_type(jsonObj.optString("outpatient_type", ""));
		    	outpatientBean.setOutpatient_date(jsonObj.optString("outpatient_date", ""));
		    	outpatientBean.setOutpatient_apm(jsonObj.optString("outpatient_apm", ""));
		    	outpatientBean.setOutpatient_num(jsonObj.optString("outpatient_num", ""));
		    	outpatientBean.setUser_name(jsonObj.optString("user_name", ""));
		    	outpatientBean.setUser_document_num(jsonObj.optString("user_document_num", ""));
		    	outpatientBean.setUser_phone(jsonObj.optString("user_phone", ""));
		    	outpatientBean.setUser_id(jsonObj.optString("user_id", ""));
		    	outpatientBean.setUser_photo(jsonObj.optString("user_photo", ""));
		    	outpatientBean.setNike_name(jsonObj.optString("nike_name", ""));
		    	outpatientBean.setDoctor_user_id(jsonObj.optString("doctor_user_id", ""));
		    	outpatientBean.setDoctor_user_photo(jsonObj.optString("doctor_user_photo", ""));
		    	outpatientBean.setDoctor_nike_name(jsonObj.optString("doctor_nike_name", ""));
		    	outpatientBean.setHospital_id(jsonObj.optString("hospital_id", ""));
		    	outpatientBean.setHospital_province(jsonObj.optString("hospital_province", ""));
		    	outpatientBean.setHospital_city(jsonObj.optString("hospital_city", ""));
		    	outpatientBean.setHospital_name(jsonObj.optString("hospital_name", ""));
		    	outpatientBean.setJob_title(jsonObj.optString("job_title", ""));
		    	outpatientBean.setJob_office(jsonObj.optString("job_office", ""));
		    	outpatientBean.setOutpatient_insert_time(jsonObj.optString("outpatient_insert_time", ""));
		    	outpatientBean.setState(jsonObj.optString("state", ""));
		    	outpatientBean.setCancel_type(jsonObj.optString("cancel_type", ""));
		    	outpatientBean.setCancel_memo(jsonObj.optString("cancel_memo", ""));
		    	outpatientBean.setDoctor_outpatient_date(jsonObj.optString("doctor_outpatient_date", ""));
		    	outpatientBean.setDoctor_outpatient_apm(jsonObj.optString("doctor_outpatient_apm", ""));
		    	outpatientBean.setOutpatient_address(jsonObj.optString("outpatient_address", ""));
		    	outpatientBean.setOutpatient_should_mess(jsonObj.optString("outpatient_should_mess", ""));
		    	outpatientBean.setOutpatient_pj_start(jsonObj.optString("outpatient_pj_start", ""));
		    	outpatientBean.setOutpatient_pj_memo(jsonObj.optString("outpatient_pj_memo", ""));
		    	// Every item must carry an order object. One missing order throws and ends the
		    	// loop, so only the items parsed before it are returned.
		    	JSONObject orderjsonObj = jsonObj.getJSONObject("order");
		    	OrderBean orderBean = new OrderBean();
		    	orderBean.setSerial_number(orderjsonObj.optString("serial_number", ""));
		    	orderBean.setOrder_number(orderjsonObj.optString("order_number", ""));
		    	orderBean.setOrder_price(orderjsonObj.optString("order_price", ""));
		    	orderBean.setOrder_time(orderjsonObj.optString("order_time", ""));
		    	orderBean.setPlay_type(orderjsonObj.optString("play_type", ""));
		    	orderBean.setState(orderjsonObj.optString("state", ""));
		    	orderBean.setOutpatient_id(orderjsonObj.optString("outpatient_id", ""));
		    	orderBean.setUser_id(orderjsonObj.optString("user_id", ""));
		    	orderBean.setOrder_paytime(orderjsonObj.optString("order_paytime", ""));
		    	outpatientBean.setOrder(orderBean);
		    	outpatientList.add(outpatientBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return outpatientList;
	}
	
	/**
	 * Reads hospital.count into Util.setCount and one PregnantClass per hospital.item entry.
	 */
	public static ArrayList<PregnantClass> getSchoolList(String jsonstr) {
		ArrayList<PregnantClass> schoolList = new ArrayList<PregnantClass>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
		    Util.setRun_mess(numberjsonObject.optString("run_mess",""));
		    JSONObject newsjsonObject = jsonObject.getJSONObject("hospital");
		    String count = newsjsonObject.optString("count", "");
		    Util.setCount(count);
		    JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
		    for (int i = 0; i < jsonArray.length(); i++) {
		    	PregnantClass pregnantClassBean = new PregnantClass();
		    	JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
		    	pregnantClassBean.setHospital_id(jsonObj.optString("hospital_id", ""));
		    	pregnantClassBean.setHospital_name(jsonObj.optString("hospital_name", ""));
		    	// Server field names differ from the setters: classroom_num feeds the course count
		    	// and comment_num the comment count.
		    	pregnantClassBean.setHospital_courcecounts(jsonObj.optString("classroom_num", ""));
		    	pregnantClassBean.setHospital_commentcounts(jsonObj.optString("comment_num", ""));
		    	schoolList.add(pregnantClassBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return schoolList;
	}
	
	/**
	 * Reads topic.count into Util.setCount and one TopicCls per topic.item entry, with three
	 * nested user records each.
	 */
	public static ArrayList<TopicCls> getTopicActionList(String jsonstr) {
		ArrayList<TopicCls> topicList = new ArrayList<TopicCls>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
		    Util.setRun_mess(numberjsonObject.optString("run_mess",""));
		    JSONObject newsjsonObject = jsonObject.getJSONObject("topic");
		    String count = newsjsonObject.optString("count", "");
		    Util.setCount(count);
		    JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
		    for (int i = 0; i < jsonArray.length(); i++) {
		    	TopicCls topicClsBean = new TopicCls();
		    	JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
		    	topicClsBean.setBbs_id(jsonObj.optString("bbs_id", ""));
		    	topicClsBean.setBbs_title(jsonObj.optString("bbs_title", ""));
		    	topicClsBean.setTopic_id(jsonObj.optString("topic_id", ""));
		    	topicClsBean.setTopic_title(jsonObj.optString("topic_title",""));
		    	topicClsBean.setTopic_top(jsonObj.optString("topic_top", ""));
		    	topicClsBean.setTopic_photo(jsonObj.optString("topic_photo", ""));
		    	topicClsBean.setTopic_cream(jsonObj.optString("topic_cream",""));
		    	// topic_info arrives base64-encoded and is decoded before it is stored; the other
		    	// fields are kept as sent.
		    	topicClsBean.setTopic_info(StringUtil.base64decode(jsonObj.optString("topic_info", "")));
		    	topicClsBean.setTopic_time(jsonObj.optString("topic_time",""));
		    	topicClsBean.setTopic_look(jsonObj.optString("topic_look", ""));
		    	topicClsBean.setTopic_comment(jsonObj.optString("topic_comment",""));
		    	// user, topic_last and topic_log are all required for each item, and a missing one
		    	// ends the loop with the earlier topics kept. Only topic_log supplies info; the
		    	// other two pass "".
		    	JSONObject userjsonObject = jsonObj.getJSONObject("user");
		    	UserCls userClsBean = new UserCls(userjsonObject.optString("user_id", ""),
		    			userjsonObject.optString("user_photo", ""),
		    			userjsonObject.optString("nike_name", ""),
		    			userjsonObject.optString("log_time", ""),"");
		    	topicClsBean.setTopic_Create_user(userClsBean);
		    	JSONObject lastjsonObject = jsonObj.getJSONObject("topic_last");
		    	UserCls lastClsBean = new UserCls(lastjsonObject.optString("user_id", ""),
		    			lastjsonObject.optString("user_photo", ""),
		    			lastjsonObject.optString("nike_name", ""),
		    			lastjsonObject.optString("log_time", ""),"");
		    	topicClsBean.setTopic_last_user(lastClsBean);
		    	JSONObject logjsonObject = jsonObj.getJSONObject("topic_log");
		    	UserCls logClsBean = new UserCls(logjsonObject.optString("user_id", ""),
		    			logjsonObject.optString("user_photo", ""),
		    			logjsonObject.optString("nike_name", ""),
		    			logjsonObject.optString("log_time", ""),
		    			logjsonObject.optString("info", ""));
		    	topicClsBean.setTopic_log_user(logClsBean);
		    	topicList.add(topicClsBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicList;
	}
	
	/**
	 * Reads two top-level arrays, gag_time and gag_txt, into id and title pairs.
	 */
	public static GagInfo getUser_gag_info(String jsonstr) {
		GagInfo gagInfo = new GagInfo();
		ArrayList<AdminActionInfo> gagTimelist = new ArrayList<AdminActionInfo>();
		ArrayList<AdminActionInfo> gagTxtinfolist = new ArrayList<AdminActionInfo>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
		    Util.setRun_mess(numberjsonObject.optString("run_mess",""));
		    JSONArray jsonArray = new JSONArray(jsonObject.getString("gag_time"));
		    for (int i = 0; i < jsonArray.length(); i++) {
		    	AdminActionInfo adminActionInfoBean = new AdminActionInfo();
		    	JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
		    	adminActionInfoBean.setItem_id(jsonObj.optString("gag_time_id", ""));
		    	adminActionInfoBean.setItem_des(jsonObj.optString("gag_time_title", ""));
		    	gagTimelist.add(adminActionInfoBean);
			}
		    JSONArray jsonArraydes = new JSONArray(jsonObject.getString("gag_txt"));
		    for (int i = 0; i < jsonArraydes.length(); i++) {
		    	AdminActionInfo adminActionInfoBean = new AdminActionInfo();
		    	JSONObject jsonObj = (JSONObject) jsonArraydes.opt(i);
		    	adminActionInfoBean.setItem_id(jsonObj.optString("gag_txt_id", ""));
		    	adminActionInfoBean.setItem_des(jsonObj.optString("gag_txt_title", ""));
		    	gagTxtinfolist.add(adminActionInfoBean);
			}
		    // Both lists are set only after both arrays parse, so a failure in gag_txt leaves
		    // neither list on the returned GagInfo.
		    gagInfo.setGag_time(gagTimelist);
		    gagInfo.setGag_txt(gagTxtinfolist);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gagInfo;
	}
	
	/**
	 * Reads the top-level report array into id and title pairs. A missing report key returns an
	 * empty list after run number and message are stored.
	 */
	public static ArrayList<AdminActionInfo> getTopic_report_info(String jsonstr) {
		ArrayList<AdminActionInfo> topicList = new ArrayList<AdminActionInfo>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
		    Util.setRun_mess(numberjsonObject.optString("run_mess",""));
		    JSONArray jsonArray = new JSONArray(jsonObject.getString("report"));
		    for (int i = 0; i < jsonArray.length(); i++) {
		    	AdminActionInfo adminActionInfoBean = new AdminActionInfo();
		    	JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
		    	adminActionInfoBean.setItem_id(jsonObj.optString("report_id", ""));
		    	adminActionInfoBean.setItem_des(jsonObj.optString("report_title", ""));
		    	topicList.add(adminActionInfoBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicList;
	}
	
}
