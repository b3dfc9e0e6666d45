package com.alravo.client.json;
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
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsers for the server's JSON replies. Every reply except the one in getUserRole is an object
 * whose "query" holds run_number and run_mess. These are copied into Util's static fields before
 * "data" is read, so callers read the status from Util even when parsing "data" fails. Each
 * JSONException is printed and swallowed, and the method returns whatever it had built up to that
 * point.
 */
public class JavaHttpJsonUtile {

	/**
	 * 解析绑定银行卡信息
	 */
	public static WithdrawBean getBankCard(String jsonstr) {
		// Stays null unless "query", "data" and "data.card" all exist, so callers must handle a
		// null card. If only the card is missing, the status in Util has still been updated.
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
		// A missing "data" or "cardList" yields an empty list, never null.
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
				// Each element must be a JSON object. Any other element throws ClassCastException,
				// which the JSONException catch does not handle. The same holds for every array
				// loop in this class.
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
		// Empty both when the server leaves out "result" and when parsing fails, so the return
		// value alone cannot tell these apart.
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
			// Only a run_number of "1" counts as success. The data block is read only then;
			// otherwise the returned object keeps its defaults.
			if (Util.getRun_number().equals("1")) {
				JSONObject doctorjsonObject = obj.getJSONObject("data")
						.getJSONObject("instance");
				contributing.setDoctor_name(doctorjsonObject.optString(
						"doctorName", ""));
				contributing.setDoctor_department(doctorjsonObject.optString(
						"medicaldeptName", ""));
				contributing.setDoctor_professional(doctorjsonObject.optString(
						"professional", ""));
				// Address and room are joined with no separator, so "A" and "3F" give "A3F".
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
				
				contributing.setVisitInfoId(doctorjsonObject.optString
						("infoId",""));
				contributing.setReservation_id(doctorjsonObject
						.optString("detailId",""));;		
				contributing.setInstanceId(doctorjsonObject.optString
						("instanceId",""));	
			} else {
				// run_mess is stored only on failure, so after a success Util still holds the
				// message from an earlier reply.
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
			// Same success rule as getContributing: fields are filled only for run_number "1", and
			// run_mess is updated only on failure.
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
				// "list" is required. If it is absent, the scalar fields above stay set but
				// setLogs is never called.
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
			// "giftlist" is read as text and parsed again, so the array may arrive as a JSON
			// string holding the array text. A missing key stops parsing before setReward, leaving
			// the day fields above filled.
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
		ArrayList<UserRole> userroles = new ArrayList<UserRole>();
		try {
			// This reply is a bare array with no "query" wrapper, so Util's status is left
			// untouched.
			JSONArray jsonArray = new JSONArray(jsonstr);
			for (int i = 0; i < jsonArray.length(); i++) {
				UserRole userrole = new UserRole();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				userrole.setBbs_id(jsonObj.optString("bbsId", ""));
				userrole.setRole_enname(jsonObj.optString("roleEnname", ""));
				userrole.setRole_id(jsonObj.optString("roleId", ""));
				userrole.setRole_name(jsonObj.optString("roleName", ""));
				ArrayList<Role> roles = new ArrayList<Role>();
				// isNull is true both for a missing key and for an explicit JSON null. Either
				// gives an empty role list rather than null.
				if (!jsonObj.isNull("purview")) {
					// Like "giftlist", "purview" is read as text and re-parsed.
					JSONArray purviewArray = new JSONArray(jsonObj.getString("purview"));
					for (int j = 0; j < purviewArray.length(); j++) {
						Role role = new Role();
						JSONObject purviewObj = (JSONObject) purviewArray.opt(j);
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
				// Pinned topics take their time from "newestTimeStr", while the grid below uses
				// "topicTimeStr".
				bean.setTopicTimeStr(topictopobj.optString("newestTimeStr", ""));
				bean.setTopicTitle(topictopobj.optString("topicTitle", ""));
				bean.setTopicTop(topictopobj.optString("topicTop", ""));

				topictopbean.add(bean);
			}
			// topic_top is set before the grid is parsed. If the grid fails, the bean still
			// carries the pinned topics but no topic list.
			topicbean.setTopic_top(topictopbean);

			JSONObject topicobj = jsonobject.getJSONObject("topic");
			JSONObject topitemicobj = topicobj.getJSONObject("item");
			// The total row count is stored in Util as a shared value before the grid is read.
			// "totalRow" must exist, or parsing stops here.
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

				// Every grid item needs a "user" object. One item without it ends the loop through
				// JSONException, and setTopic is never called.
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
			// "bbs", its "user", "topicTop", "topic", "item" and "gridModel" must all be present.
			// optJSONObject and optJSONArray return null for a missing key, and the result is
			// dereferenced right after.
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
			// Without a "moderator" array, setModerator is not called and the bean keeps its own
			// default. Admin, by contrast, always gets a list.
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
			// The circle header is attached before the topic lists, so it survives a later failure
			// in them.
			topicbean.setCirclebbs(circlebean);

			JSONArray topictoparray = jsonobject.optJSONArray("topicTop");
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

			JSONObject topicobj = jsonobject.optJSONObject("topic");
			JSONObject topitemicobj = topicobj.optJSONObject("item");
			// The same shared count as in getTopicList; it is overwritten by whichever of the two
			// ran last.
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
}
