package com.alravo.client.json;

import com.alravo.client.model.AdminActionInfo;
import com.alravo.client.model.AdminClosureCls;
import com.alravo.client.model.CircleComment;
import com.alravo.client.model.CircleFile;
import com.alravo.client.model.GagInfo;
import com.alravo.client.model.NewsCommentBean;
import com.alravo.client.model.TopicCls;
import com.alravo.client.model.TopicLandlordBean;
import com.alravo.client.model.TopicListBean;
import com.alravo.client.model.TopicListItemBean;
import com.alravo.client.model.UserCls;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server JSON responses into client models. Every parser first stores the response's
 * run_number, run_mess and usually totalRow in Util's static state, so the latest parsed response
 * overwrites them. On a JSONException each one prints the trace and returns whatever was built so
 * far, never null, except getSunShopUrl.
 */
public class JavaHttpJsonUtile {
	
	public static TopicListBean getSearchTopicList(String jsonstr)
	{
		TopicListBean topicbean=new TopicListBean();
		try {
			JSONObject object=new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			// Status is stored before "data" is touched, so callers can still read the server's
			// result code when the payload itself fails to parse.
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
			JSONObject itemobj=object.getJSONObject("data");
			JSONObject topitemicobj=itemobj.getJSONObject("topic");
			JSONObject topitemobj=topitemicobj.getJSONObject("item");
			// Unlike the comment parsers, totalRow is required here. If it is absent, the list is
			// never read and the bean comes back empty.
			Util.setCount(topitemobj.getString("totalRow"));
			JSONArray topicarray=topitemobj.getJSONArray("gridModel");
			ArrayList<TopicListItemBean> topic=new ArrayList<TopicListItemBean>();
			for(int i=0;i<topicarray.length();i++)
			{
				TopicListItemBean bean=new TopicListItemBean();
				// Each entry is cast straight to JSONObject, so a non-object element throws
				// ClassCastException, which the JSONException catch does not handle and which
				// reaches the caller.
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
				// "user" is required on every entry. A missing user throws and abandons the whole
				// page.
				JSONObject topicuser=topic_obj.getJSONObject("user");
				TopicLandlordBean user=new TopicLandlordBean();
				user.setUserId(topicuser.optString("userId", ""));
				user.setUserPhoto(topicuser.optString("userPhoto", ""));
				user.setUserName(topicuser.optString("userName", ""));
				bean.setUser(user);
				topic.add(bean);
			}
			// The list is attached only after every entry has parsed, so one bad entry leaves the
			// bean without any topics rather than with a partial list.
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
			if (type == 1) {
				topicobj = json.getJSONObject("item");
			}else {
				topicobj = json.getJSONObject("topic");
			}
			// Like the search parser, a missing totalRow aborts the list.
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
	 * Builds one topic with its board, author and attached files. Fields are filled in order, so a
	 * failure part-way leaves the earlier fields set and the later ones at their defaults.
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
			UserCls user = new UserCls(userjsonObject.optString("userId", ""), userjsonObject.optString("userPhoto", ""), userjsonObject.optString("userName", ""), userjsonObject.optString("log_time", ""), "");
			topics.setTopic_Create_user(user);
			topics.setWapUrl(topic_jsonObject.optString("wapUrl"));
			// topicFile is read as text and parsed again, so it must hold a JSON array. If it is
			// missing, every field above is already set but no file list is attached.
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
	 * Entries are appended as they parse, so a failure keeps the comments read before it. The
	 * p-prefixed keys describe the comment being replied to.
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
			// gridModel is read as text and re-parsed as an array. If it is absent, only the count
			// is stored and the list stays empty.
			JSONArray jsonArray = new JSONArray(json_comment.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				CircleComment comment = new CircleComment();
				JSONObject jsonObj = (JSONObject)jsonArray.opt(i);
				comment.setComment_id(jsonObj.optString("id", ""));
				comment.setComment_txt(jsonObj.optString("text", ""));
				comment.setComment_height(jsonObj.optString("floor", ""));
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
	
	/**
	 * Each report reason becomes an id/description pair. An empty or missing "report" array yields
	 * an empty list.
	 */
	public static ArrayList<AdminActionInfo> getTopic_report_info(String jsonstr){
		ArrayList<AdminActionInfo> reports = new ArrayList<AdminActionInfo>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
            JSONObject object = jsonObject.getJSONObject("data");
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
	
	/**
	 * Collects two option lists, gag durations and gag reasons, in the same id/description shape
	 * as the report reasons.
	 */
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
			// Both lists are attached only here, so a failure in either array leaves the GagInfo
			// with neither.
			gag.setGag_time(gag_time);
			gag.setGag_txt(gag_txt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gag;
	}
	
	/**
	 * One row per gagged user. The count comes from data.user.totalRow and is "" when absent.
	 */
	public static ArrayList<AdminClosureCls> getUser_gag_list(String jsonstr){
		ArrayList<AdminClosureCls> gaglist = new ArrayList<AdminClosureCls>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
            JSONObject commentjsonObject = jsonObject.getJSONObject("data");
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
				// The reason text comes from gagTxtValue here, whereas the option list in
				// getUser_gag_info uses gagTxtTitle.
				gag.setGag_txt_title(jsonObj.optString("gagTxtValue", ""));
				gag.setGag_insert_time(jsonObj.optString("gagInserttimeStr", ""));
				gaglist.add(gag);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gaglist;
	}
	
	/**
	 * Each row needs "user", "operUser" and "logUser" objects. A missing one stops the loop, but
	 * earlier rows are kept.
	 */
	public static ArrayList<TopicCls> getTopicActionList(String jsonstr){
		ArrayList<TopicCls> topics = new ArrayList<TopicCls>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
            Util.setRun_mess(numberjsonObject.optString("run_mess",""));
            JSONObject newsjsonObject = jsonObject.getJSONObject("data");
			JSONObject json_news = newsjsonObject.getJSONObject("item");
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
				JSONObject userjsonObject = jsonObj.getJSONObject("user");
				UserCls user = new UserCls(userjsonObject.optString("userId", ""), userjsonObject.optString("userPhoto", ""), userjsonObject.optString("userName", ""), "", "");
				bean.setTopic_Create_user(user);
				JSONObject lastjsonObject = jsonObj.getJSONObject("operUser");
				UserCls last = new UserCls(lastjsonObject.optString("userId", ""), lastjsonObject.optString("userPhoto", ""), lastjsonObject.optString("userName", ""), "", "");
				bean.setTopic_last_user(last);
				JSONObject logjsonObject = jsonObj.getJSONObject("logUser");
				// Only the log user carries the last two constructor values. The other two users
				// get empty strings there.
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
		// Stays null only when the text or its "query" object cannot be parsed. A missing "data"
		// still returns the run_number already read.
		String run_number = null;
		try {
			JSONObject jsonObject= new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			// The run_number is returned to the caller rather than stored in Util, which differs
			// from every other parser in this class.
			run_number = numberjsonObject.optString("run_number", "");
			Util.setRun_mess(numberjsonObject.optString("run_mess",""));
            JSONObject dataobj=jsonObject.getJSONObject("data");
            Util.setShop_address(dataobj.optString("url",""));
		} catch (JSONException e) {
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return run_number;
	}

	/**
	 * Parses a page of news comments from data.commentList. Rows parsed before a failure are kept.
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
