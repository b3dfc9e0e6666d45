package com.alravo.client.json;

import android.text.TextUtils;
import com.alravo.client.model.CircleComment;
import com.alravo.client.model.Classroom;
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
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that parse JSON response strings into model objects for
 * classroom, comment, news, food and wallet data.
 */
public class JavaHttpJsonUtile {
	/**
	 * Parses a classroom detail response. If "query", "data" or "detail" is missing, the
	 * JSONException is caught and the Classroom comes back with only the fields set before the
	 * failure.
	 */
	public static Classroom getClassroom(String jsonstr) {
		Classroom classroom = new Classroom();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			// The "query" block is required. If it is missing, parsing stops before Util is
			// touched, so Util keeps the previous call's run number and message.
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			// The run status is stored before the payload is read, so callers can still check it
			// when "data" turns out to be missing.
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
	 * Parses a page of topic comments. Items are appended as they are parsed, so a failure partway
	 * returns the entries read up to that point.
	 */
	public static ArrayList<CircleComment> getTopic_CommentList(String jsonstr) {
		ArrayList<CircleComment>  commentlist=new ArrayList<CircleComment>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject object=jsonObject.getJSONObject("data").getJSONObject("commentList");
			// totalRow is kept as text in shared Util state. It becomes "" when absent and is
			// overwritten by every parser that sets a count.
			String count=object.optString("totalRow","");
			Util.setCount(count);
			// gridModel is read with getString and parsed again, so its value must hold array
			// text. A missing key throws and the list stays empty.
			JSONArray jsonArray = new JSONArray(object.getString("gridModel"));
			for (int i = 0; i < jsonArray.length(); i++) {
				CircleComment comment =new CircleComment();
				// Every entry must be a JSON object. Only JSONException is caught here, so other
				// errors from a malformed entry reach the caller.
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
	 * Parses a page of classroom comments. It uses the same query, data.commentList and gridModel
	 * layout as the topic comments.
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
	 * Parses a page of news items from data.news. It returns an empty list when the envelope or
	 * gridModel is missing.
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
	 * Parses one news article together with its first page of comments. Both come from the same
	 * "data" object, under "detail" and "commentList".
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
				// A missing "commentList" throws at this point, after the article fields are
				// already filled. The Information is then returned without its comment list.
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
				// The comments are attached only after the whole loop succeeds. Any earlier
				// JSONException leaves the bean list unset on the returned Information.
				informatioin.setBean(bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return informatioin;
	}
	
	/**
	 * The category responses keep their list at the top level under its own key, not under "data".
	 * They report the total as "count", not "totalRow".
	 */
	public static ArrayList<EatClassfyBean> getEatClassfy(String jsonstr) {
		ArrayList<EatClassfyBean>  list=new ArrayList<EatClassfyBean>();
		try {
				JSONObject jsonObject = new JSONObject(jsonstr);
				JSONObject numberjsonObject = jsonObject.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				// A missing "eat_class" object throws and yields an empty list. The run status
				// from "query" is already stored by then.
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
	 * Parses recipe categories from "recipes_class". Each item also carries a description field.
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
	 * Parses recipes from "eat_list". Items are added in the order they appear in the array.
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
					// recipes_info arrives Base64-encoded and is decoded before it is stored. An
					// absent field passes "" to the decoder.
					bean.setRecipes_info(StringUtil.base64decode(jsonObj.optString("recipes_info", "")));
					bean.setRecipes_img(jsonObj.optString("recipes_img",""));
					bean.setRecipes_img_width(jsonObj.optString("recipes_img_width",""));
					bean.setRecipes_img_height(jsonObj.optString("recipes_img_height",""));
					// When recipes_big_img is absent or empty, the regular recipes_img is stored
					// as the big image. For example, {"recipes_img":"a.jpg"} gives "a.jpg" for
					// both fields.
					String big_img=jsonObj.optString("recipes_big_img","");
					if(!TextUtils.isEmpty(big_img)){
						bean.setRecipes_big_img(big_img);
					}else{
						bean.setRecipes_big_img(jsonObj.optString("recipes_img",""));
					}
					bean.setRecipes_wap(jsonObj.optString("recipes_wep",""));
					list.add(bean);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
   /**
    * Parses nutrition categories from "nutrition_class" in the top-level layout used by the food
    * parsers.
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
    * Parses nutrition entries from "nutrition_list". Each entry keeps only its id, name and wap
    * link.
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
    * Parses the wallet balance, message and help link, followed by a page of transaction records.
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
				// The key spellings here must match the response exactly. optString returns "" for
				// a misspelled key, with no error.
				bean.setSurplus(newsjsonObject.optString("availableblance", "")); 
				bean.setMess(newsjsonObject.optString("messageinfo", ""));
				bean.setWap_help(newsjsonObject.optString("walletdetial", ""));
				// "item" is read as text and parsed again as an object, so it must hold object
				// text. Its totalRow and gridModel follow the same paging layout as the comment
				// lists.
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
					detail.setUser_memo(jsonObj.optString("user_transaction_log_memo",""));
					list.add(detail);
				}
				// The records are attached only after every entry parses. On a JSONException the
				// balance fields may already be set while the record list is not.
				bean.setBean(list);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
}
