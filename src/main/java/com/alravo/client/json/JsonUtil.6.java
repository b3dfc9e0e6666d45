package com.alravo.client.json;

import com.alibaba.fastjson.JSON;
import com.alravo.client.model.AdminClosureCls;
import com.alravo.client.model.AnalyClassModel;
import com.alravo.client.model.CircleComment;
import com.alravo.client.model.CircleFile;
import com.alravo.client.model.Contributing;
import com.alravo.client.model.EveryDaySign;
import com.alravo.client.model.Gold_log;
import com.alravo.client.model.MessageBean;
import com.alravo.client.model.Role;
import com.alravo.client.model.SignReward;
import com.alravo.client.model.Splash;
import com.alravo.client.model.Task_log;
import com.alravo.client.model.TopicCls;
import com.alravo.client.model.UserCls;
import com.alravo.client.model.UserRole;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Static helpers that parse JSON strings and arrays returned by the server into model objects,
// such as topics, comments, roles, splash entries, messages, sign-in data and contributions.
public class JsonUtil {
    /**
     * 获取话题详情
     */
	public static TopicCls getTopic_Detail(String jsonstr){
		// This object is returned even when parsing fails partway. Fields set before the failing
		// key stay filled and the rest keep their defaults.
		TopicCls topics = new TopicCls();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			// The status is stored in Util before anything else is parsed. If a later step throws,
			// callers can still read run_number and run_mess.
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject bbs_jsonObject = jsonObject.getJSONObject("bbs");					
			topics.setBbs_id(bbs_jsonObject.optString("bbs_id", ""));
			topics.setBbs_title(bbs_jsonObject.optString("bbs_title", ""));
			JSONObject topic_jsonObject = jsonObject.getJSONObject("topic_top");				
			topics.setTopic_id(topic_jsonObject.optString("topic_id"));
			topics.setTopic_title(topic_jsonObject.optString("topic_title"));
			topics.setTopic_collection(topic_jsonObject.optString("topic_collection"));
			// Only topic_info arrives base64-encoded. It is decoded here, while every other topic
			// field is stored as sent.
			topics.setTopic_info(StringUtil.base64decode(topic_jsonObject.optString("topic_info")));
			topics.setTopic_time(topic_jsonObject.optString("topic_time"));
			topics.setTopic_comment(topic_jsonObject.optString("topic_comment"));
			topics.setTopic_share(topic_jsonObject.optString("topic_share"));
			topics.setTopic_love(topic_jsonObject.optString("topic_love"));
			topics.setTopic_love_my(topic_jsonObject.optString("topic_love_my"));
			topics.setTopic_top(topic_jsonObject.optString("topic_top"));
			topics.setTopic_cream(topic_jsonObject.optString("topic_cream"));								
			JSONObject userjsonObject = topic_jsonObject.getJSONObject("user");
			// Missing user fields become "" instead of null, so the view can use them without null
			// checks.
			UserCls user = new UserCls(
					userjsonObject.optString("user_id", ""),
					userjsonObject.optString("user_photo", ""),
					userjsonObject.optString("user_nike_name", ""), 
					userjsonObject.optString("log_time", ""),"");
			topics.setTopic_Create_user(user);							
			// topic_file is fetched as text and parsed again as an array. A missing key throws
			// JSONException, so the file list is never set and the author and other fields are
			// still returned.
			JSONArray topicfile = new JSONArray(topic_jsonObject.getString("topic_file"));
			ArrayList<CircleFile> list = new ArrayList<CircleFile>();
			for (int i = 0; i < topicfile.length(); i++) {
				CircleFile file = new CircleFile();
				// Each element must be a JSON object. Any other kind fails the cast with
				// ClassCastException, which is not caught here.
				JSONObject jsonObj = (JSONObject) topicfile.opt(i);
				file.setFile_id(jsonObj.optString("file_id", ""));
				file.setFile_small(jsonObj.optString("file_small", ""));
				file.setFile_url(jsonObj.optString("file_url", ""));
				list.add(file);
			}
			topics.setCircle_file(list);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topics;
	}
	/**
	 * 话题评论列表
	 */
	public static ArrayList<CircleComment> getTopic_CommentList(String jsonstr){
		ArrayList<CircleComment> commentlist = new ArrayList<CircleComment>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject commentjsonObject = jsonObject.getJSONObject("topic_comment");			
			String count = commentjsonObject.optString("count", "");
			// Each call overwrites the single shared count in Util with this response's total, as
			// text.
			Util.setCount(count);
			// If item is absent the loop never runs and the method returns an empty list, with the
			// status and count already stored.
			JSONArray jsonArray = new JSONArray(commentjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				CircleComment comment = new CircleComment();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				// Comment fields without a default fall back to "" when the key is absent. The
				// h-prefixed fields are mapped field by field from the same element.
				comment.setComment_id(jsonObj.optString("topic_comment_id"));
				comment.setComment_txt(jsonObj.optString("comment_txt"));
				comment.setComment_height(jsonObj.optString("topic_comment_height"));
				comment.setComment_time(jsonObj.optString("topic_comment_time"));
				comment.setUser_id(jsonObj.optString("user_id"));
				comment.setNike_name(jsonObj.optString("nike_name"));
				comment.setUser_authority(jsonObj.optString("user_authority"));
				comment.setUser_photo(jsonObj.optString("user_photo"));
				comment.setComment_h_id(jsonObj.optString("comment_h_id"));
				comment.setComment_h_txt(jsonObj.optString("comment_h_txt"));
				comment.setComment_h_time(jsonObj.optString("comment_h_time"));
				comment.setUser_h_id(jsonObj.optString("user_h_id"));
				comment.setUser_h_name(jsonObj.optString("user_h_name"));
				comment.setUser_h_photo(jsonObj.optString("user_h_photo"));
				comment.setComment_h_height(jsonObj.optString("comment_h_height"));
				comment.setTopic_comment_photo(jsonObj.optString("topic_comment_photo"));
				comment.setTopic_comment_photo_small(jsonObj.optString("topic_comment_photo_small"));
				commentlist.add(comment);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commentlist;
	}
	/**
	 * 用户禁言记录列表
	 */
	public static ArrayList<AdminClosureCls> getUser_gag_list(String jsonstr){
		ArrayList<AdminClosureCls> gaglist = new ArrayList<AdminClosureCls>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject commentjsonObject = jsonObject.getJSONObject("user");			
			String count = commentjsonObject.optString("count", "");
			// The user block's count replaces the shared count, the same slot used by the comment
			// and message lists.
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(commentjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				AdminClosureCls gag = new AdminClosureCls();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				gag.setUser_id(jsonObj.optString("user_id", ""));
				gag.setNike_name(jsonObj.optString("nike_name", ""));
				gag.setUser_photo(jsonObj.optString("user_photo", ""));
				gag.setGag_time_id(jsonObj.optString("gag_time_id", ""));
				gag.setGag_time_title(jsonObj.optString("gag_time_title", ""));
				gag.setGag_txt_id(jsonObj.optString("gag_txt_id", ""));
				gag.setGag_txt_title(jsonObj.optString("gag_txt_title", ""));
				gag.setGag_insert_time(jsonObj.optString("gag_insert_time", ""));
				gaglist.add(gag);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gaglist;
	}
	/**
	 * 用户所有BBS权限信息
	 */
	public static ArrayList<UserRole> getUserRole(String jsonstr){
		ArrayList<UserRole> userroles = new ArrayList<UserRole>();
		try {
			// This input is a bare array with no query wrapper, so the shared run_number and
			// run_mess are left untouched.
			JSONArray jsonArray = new JSONArray(jsonstr);
			for (int i = 0; i < jsonArray.length(); i++) {
				UserRole userrole = new UserRole();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				userrole.setBbs_id(jsonObj.optString("bbs_id", ""));
				userrole.setRole_enname(jsonObj.optString("role_enname", ""));
				userrole.setRole_id(jsonObj.optString("role_id", ""));
				userrole.setRole_name(jsonObj.optString("role_name", ""));
				ArrayList<Role> roles = new ArrayList<Role>();
				if (jsonObj.optString("purview") != null) {
					// purview must hold array text. If it does not, JSONException ends parsing of
					// the whole list, and only the roles added before that are returned.
					JSONArray purviewArray = new JSONArray(jsonObj.getString("purview"));
					for (int j = 0; j < purviewArray.length(); j++) {
						Role role = new Role();
						JSONObject purviewObj = (JSONObject) purviewArray.opt(j);
						role = new Role(
								purviewObj.optString("purview_id", ""),
								purviewObj.optString("purview_name", ""),
								purviewObj.optString("purview_enname", ""));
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
		
	public static ArrayList<Splash> getSplashList(String jsonstr){
		ArrayList<Splash> splashs = new ArrayList<Splash>();
		try {
			JSONObject object= new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonObject = object.getJSONObject("trends");
			String count = jsonObject.optString("count", "");
			// The item array is read only for a positive count, so a count of "0" gives an empty
			// list even if items are sent. The count must be integer text. Otherwise
			// Integer.parseInt throws NumberFormatException, which escapes because only
			// JSONException is caught.
			if (Integer.parseInt(count)>0) {
				JSONArray jsonArray = new JSONArray(jsonObject.getString("item"));
				for (int i = 0; i < jsonArray.length(); i++) {
					Splash splash = new Splash();
					JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
					splash.setChange_id(jsonObj.optString("change_id", ""));
					splash.setName(jsonObj.optString("user_name", ""));
					splash.setTime(jsonObj.optString("change_time", ""));
					splash.setTitle(jsonObj.optString("change_memo", ""));
					splash.setImage(jsonObj.optString("user_photo", ""));
					splashs.add(splash);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return splashs;
	}
	/**
	 * 获取具体医生列表
	 */
	public static ArrayList<AnalyClassModel> getoc_doctor(String jsonstr) {
		ArrayList<AnalyClassModel> classModels = new ArrayList<AnalyClassModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// The doctor value is read as text and parsed as an array. A missing key makes the
			// method return an empty list.
			JSONArray jsonArray = new JSONArray(object.getString("doctor"));
			for (int i = 0; i < jsonArray.length(); i++) {
				AnalyClassModel classModel = new AnalyClassModel();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				classModel.setId(jsonObj.optString("doctor_id", ""));
				classModel.setItem_Name(jsonObj.optString("doctor_name", ""));
				// Item_Count holds secondary display text here, not a number. It is hospital_name
				// here, hospital_address in getoc_hospital and oc_phone in oc_hospital_list.
				classModel.setItem_Count(jsonObj.optString("hospital_name", ""));
				classModels.add(classModel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return classModels;
	}
	/**
	 * 获取具体医院列表
	 */
	public static ArrayList<AnalyClassModel> getoc_hospital(String jsonstr) {
		ArrayList<AnalyClassModel> classModels = new ArrayList<AnalyClassModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray jsonArray = new JSONArray(object.getString("hospital"));
			for (int i = 0; i < jsonArray.length(); i++) {
				AnalyClassModel classModel = new AnalyClassModel();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				classModel.setId(jsonObj.optString("hospital_id", ""));
				classModel.setItem_Name(jsonObj.optString("hospital_name", ""));
				classModel.setItem_Count(jsonObj.optString("hospital_address", ""));
				classModels.add(classModel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return classModels;
	}
	/**
	 * 获取oc列表
	 */
	public static ArrayList<AnalyClassModel> oc_hospital_list(String jsonstr) {
		ArrayList<AnalyClassModel> classModels = new ArrayList<AnalyClassModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// The status is stored first here too, so it reflects this response even when the oc
			// array is missing.
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray jsonArray = new JSONArray(object.getString("oc"));
			for (int i = 0; i < jsonArray.length(); i++) {
				AnalyClassModel classModel = new AnalyClassModel();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				classModel.setId(jsonObj.optString("oc_id", ""));
				classModel.setItem_Name(jsonObj.optString("oc_name", ""));
				classModel.setItem_Count(jsonObj.optString("oc_phone", ""));
				classModels.add(classModel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return classModels;
	}
	/**
	 * 获取金币记录列表
	 */
	public static ArrayList<Gold_log> getGold_logList(String jsonstr) {
		ArrayList<Gold_log> gold_logs = new ArrayList<Gold_log>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// The gold fields are kept as the server's text, with no numeric parsing, so a value
			// that is not a number cannot fail here.
			JSONArray jsonArray = new JSONArray(object.getString("gold_log"));
			for (int i = 0; i < jsonArray.length(); i++) {
				Gold_log gold_log = new Gold_log();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				gold_log.setTime(jsonObj.optString("time", ""));
				gold_log.setApi(jsonObj.optString("api", ""));
				gold_log.setCn(jsonObj.optString("cn", ""));
				gold_log.setGold(jsonObj.optString("gold", ""));
				gold_logs.add(gold_log);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gold_logs;
	}
	/**
	 * 获取积分任务列表
	 */
	public static ArrayList<Task_log> getTask_logList(String jsonstr) {
		ArrayList<Task_log> task_logs = new ArrayList<Task_log>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// name is mapped to the task name, and my_count gives the user's own progress next to
			// count.
			JSONArray jsonArray = new JSONArray(object.getString("task"));
			for (int i = 0; i < jsonArray.length(); i++) {
				Task_log task_log = new Task_log();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				task_log.setTask_name(jsonObj.optString("name", ""));
				task_log.setGold(jsonObj.optString("gold", ""));
				task_log.setCount(jsonObj.optString("count", ""));
				task_log.setMycount(jsonObj.optString("my_count", ""));
				task_logs.add(task_log);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return task_logs;
	}
	
	/**
	 * 获取消息中心
	 */
	public static ArrayList<MessageBean> getMessageList(String jsonstr){
		ArrayList<MessageBean> mmbList = new ArrayList<MessageBean>();
		try {
			JSONObject object= new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// The message block's count replaces the shared count before the items are read.
			JSONObject jsonObject = object.getJSONObject("message");
			Util.setCount(jsonObject.optString("count", ""));
			JSONArray jsonArray = new JSONArray(jsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				MessageBean splash = new MessageBean();
				JSONObject object1 = (JSONObject) jsonArray.opt(i);
				mmbList.add(splash);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mmbList;
	}
	
	/**
	 * 获取消息中心JsonArray对象
	 */
	public static ArrayList<MessageBean> getMessageList(JSONArray jsonArray){
		ArrayList<MessageBean> mmbList = new ArrayList<MessageBean>();
		// The result keeps the server's order and has one entry per array element.
		if(jsonArray!=null){
			for (int i = 0; i < jsonArray.length(); i++) {
				MessageBean splash = new MessageBean();
				JSONObject jsonObj = jsonArray.optJSONObject(i);
				splash.id= jsonObj.optString("id");
				splash.description= jsonObj.optString("description");
				splash.ticker= jsonObj.optString("ticker");
				splash.title= jsonObj.optString("title");
				splash.text= jsonObj.optString("text");
				splash.type= jsonObj.optString("type");
				splash.createTime= jsonObj.optString("createTime");
				splash.isRead= jsonObj.optString("isRead");
				splash.bussinessId= jsonObj.optString("bussinessId");
				splash.sendTime= jsonObj.optString("sendTime");
				splash.url= jsonObj.optString("url");
				
				mmbList.add(splash);
			
			}
		}
		return mmbList;
	}
	/**
	 * 获取总消息数量
	 */
	public static int getMessageNum(String jsonstr) {
		int unread = 0;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			String run_number = numberjsonObject.optString("run_number", "");
			Util.setRun_number(run_number);
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject message = jsonObject.getJSONObject("message");
			JSONObject sysMessage = jsonObject.getJSONObject("sys_message");
			// The total is the sum of the two unread counters, for example message unread "3" and
			// sys_message unread "2" give 5. Both values must be decimal integer text. An absent
			// key yields "", which Integer.parseInt rejects with NumberFormatException, and that
			// is not caught here. If a JSON lookup fails first, 0 is returned.
			unread = Integer.parseInt(message.optString("unread"))
					+ Integer.parseInt(sysMessage.optString("unread"));
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON failure also stores "0" as the shared gold count.
			Util.setGold_num("0");
		}
		return unread;
	}
	
	
	/**
	 * 获取签到奖励列表
	 */
	public static EveryDaySign getEveryDaySign(String jsonstr) {
		EveryDaySign daysign = new EveryDaySign();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// user_days and user_today are read from the top level of the response, not from a
			// nested block.
			daysign.setUser_days(object.optString("user_days", ""));
			daysign.setUser_today(object.optString("user_today", ""));
			// If attendance is absent or not an array, setReward is never called and the returned
			// object has no reward list from this response.
			JSONArray rewardarray = new JSONArray(object.getString("attendance"));
			ArrayList<SignReward> list = new ArrayList<SignReward>();
			for (int i = 0; i < rewardarray.length(); i++) {
				SignReward reward = new SignReward();
				JSONObject obj = (JSONObject) rewardarray.opt(i);
				reward.setAttendance_id(obj.optString("attendance_id", ""));
				reward.setAttendance_name(obj.optString("attendance_name", ""));
				reward.setAttendance_type(obj.optString("attendance_type", ""));
				reward.setAttendance_day(obj.optString("attendance_day", ""));
				reward.setAttendance_reward1(obj.optString("attendance_reward1", ""));
				reward.setAttendance_reward2(obj.optString("attendance_reward2", ""));
				list.add(reward);
			}
			daysign.setReward(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return daysign;
	}
	
	public static Contributing getContributing(String jsonstr) {
		Contributing contributing = new Contributing();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// The code_info payload is read only when the status is "1". Any other status stores
			// run_mess and returns an empty Contributing. On the "1" path run_mess is not updated,
			// so Util keeps the value from an earlier call.
			if (Util.getRun_number().equals("1")) {
				JSONObject doctorjsonObject = object.getJSONObject("code_info");
				// fastjson binds code_info to Contributing by matching field names. Keys with no
				// matching property are left out.
				contributing = JSON.parseObject(doctorjsonObject.toString(),Contributing.class);
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return contributing;
	}
	
}
