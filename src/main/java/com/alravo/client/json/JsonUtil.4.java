package com.alravo.client.json;

import android.text.TextUtils;
import com.alravo.client.model.EatClassfyBean;
import com.alravo.client.model.EatListBean;
import com.alravo.client.model.Information;
import com.alravo.client.model.NewsCommentBean;
import com.alravo.client.model.NutritionClassfyBean;
import com.alravo.client.model.NutritionListBean;
import com.alravo.client.model.RecipeClassBean;
import com.alravo.client.model.RecipeListBean;
import com.alravo.client.model.SearchBean;
import com.alravo.client.model.SearchClassfyBean;
import com.alravo.client.model.SearchKeyBean;
import com.alravo.client.model.SearchListBean;
import com.alravo.client.model.User;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Static helpers that parse JSON strings into beans and lists for news, comments,
// eating, nutrition, search and recipes.
public class JsonUtil {

	/**
	 * 返回资讯详情
	 */
	public static Information getInformation(String jsonstr) {
		// The result is returned even when parsing fails, so callers get an Information whose
		// fields are only as far filled as parsing got. Fields never reached stay at the bean's
		// defaults.
		Information informatioin = new Information();
		// Comments are collected here and attached only at the end of the loop. If any comment
		// fails to parse, the Information carries no comment list at all.
		ArrayList<NewsCommentBean> bean = new ArrayList<NewsCommentBean>();
		try {

			JSONObject jsonObject = new JSONObject(jsonstr);
			// The status block is read first and stored in Util before the body is touched. The
			// run number and message are then kept even when a later part of the response fails to
			// parse.
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonObj = jsonObject.getJSONObject("news");
			// optString with "" means an absent field becomes an empty string, never null, and
			// never throws.
			informatioin.setNews_id(jsonObj.optString("news_id", ""));
			informatioin.setNews_title(jsonObj.optString("news_title", ""));
			informatioin.setNews_form(jsonObj.optString("news_form", ""));
			informatioin.setNews_content(jsonObj.optString("news_content", ""));
			informatioin.setNews_photo(jsonObj.optString("news_photo", ""));
			informatioin.setNews_time(jsonObj.optString("news_time", ""));
			informatioin.setNews_wap(jsonObj.optString("news_wap", ""));
			informatioin.setNews_like_count(jsonObj.optString("news_like_count", ""));
			informatioin.setNews_comment_count(jsonObj.optString("news_comment_count", ""));
			informatioin.setNews_share_count(jsonObj.optString("news_share_count", ""));
			informatioin.setNews_like_if(jsonObj.optString("news_like_if", ""));
			informatioin.setNews_collect_count(jsonObj.optString("news_collect_count", ""));
			informatioin.setNews_collect(jsonObj.optString("news_collect", ""));
			// A missing "news_comment" object throws here. The news fields set above are kept.
			JSONObject newsjsonObject = jsonObject.getJSONObject("news_comment");
			String count = newsjsonObject.optString("count", "");
			// The total is stored in Util as a raw string, "" when absent. It may differ from the
			// number of items in this page.
			Util.setCount(count);
			// The item value is fetched as text and parsed again. This accepts an array given
			// either inline or as a string holding array text. A missing "item" key throws.
			JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				NewsCommentBean cnb = new NewsCommentBean();
				// Each element must be a JSON object. Any other element makes the cast throw
				// ClassCastException, which the JSONException handler does not catch.
				JSONObject jsonObjcomment = (JSONObject) jsonArray.opt(i);
				cnb.setNews_comment_id(jsonObjcomment.optString("news_comment_id", ""));
				cnb.setNews_comment_txt(jsonObjcomment.optString("news_comment_txt", ""));
				cnb.setNews_comment_height(jsonObjcomment.optString("news_comment_height", ""));
				cnb.setNews_comment_time(jsonObjcomment.optString("news_comment_time", ""));
				cnb.setUser_id(jsonObjcomment.optString("user_id", ""));
				cnb.setUser_type(jsonObjcomment.optString("user_type", ""));
				cnb.setUser_photo(jsonObjcomment.optString("user_photo", ""));
				cnb.setNike_name(jsonObjcomment.optString("nike_name", ""));
				cnb.setNews_comment_h_id(jsonObjcomment.optString("news_comment_h_id", ""));
				cnb.setNews_comment_h_txt(jsonObjcomment.optString("news_comment_h_txt", ""));
				cnb.setNews_comment_h_height(jsonObjcomment.optString("news_comment_h_height", ""));
				cnb.setNews_comment_h_time(jsonObjcomment.optString("news_comment_h_time", ""));
				cnb.setUser_h_id(jsonObjcomment.optString("user_h_id", ""));
				cnb.setUser_h_photo(jsonObjcomment.optString("user_h_photo", ""));
				cnb.setUser_h_name(jsonObjcomment.optString("user_h_name", ""));
				bean.add(cnb);
			}
			informatioin.setBean(bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return informatioin;
	}

	/**
	 * 返回资讯留言
	 */
	public static ArrayList<NewsCommentBean> getNewsCommentList(String jsonstr) {
		// Comments are added one by one, so a failure part way returns those parsed before it.
		ArrayList<NewsCommentBean> list = new ArrayList<NewsCommentBean>();
		try {

			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject newsjsonObject = jsonObject.getJSONObject("news_comment");
			String count = newsjsonObject.optString("count", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				NewsCommentBean cnb = new NewsCommentBean();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				cnb.setNews_comment_id(jsonObj.optString("news_comment_id", ""));
				cnb.setNews_comment_txt(jsonObj.optString("news_comment_txt", ""));
				cnb.setNews_comment_height(jsonObj.optString("news_comment_height", ""));
				cnb.setNews_comment_time(jsonObj.optString("news_comment_time", ""));
				cnb.setUser_id(jsonObj.optString("user_id", ""));
				cnb.setUser_type(jsonObj.optString("user_type", ""));
				cnb.setUser_photo(jsonObj.optString("user_photo", ""));
				cnb.setNike_name(jsonObj.optString("nike_name", ""));
				cnb.setNews_comment_h_id(jsonObj.optString("news_comment_h_id", ""));
				cnb.setNews_comment_h_txt(jsonObj.optString("news_comment_h_txt", ""));
				cnb.setNews_comment_h_height(jsonObj.optString("news_comment_h_height", ""));
				cnb.setNews_comment_h_time(jsonObj.optString("news_comment_h_time", ""));
				cnb.setUser_h_id(jsonObj.optString("user_h_id", ""));
				cnb.setUser_h_photo(jsonObj.optString("user_h_photo", ""));
				cnb.setUser_h_name(jsonObj.optString("user_h_name", ""));
				list.add(cnb);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns the run number instead of storing it in Util. It is null only when the text or its
	 * "query" object cannot be parsed, and "" when the key is absent.
	 */
	public static String getSunShopUrl(String jsonstr) {
		String run_number = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			run_number = numberjsonObject.optString("run_number", "");
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			Util.setShop_address(jsonObject.optString("shop_wap", ""));
		} catch (JSONException e) {
			// Any parse failure also resets the gold count in Util to "0".
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return run_number;
	}

	/**
	 * Same contract as getSunShopUrl, but stores the "shopping_url" value as the medicine address.
	 */
	public static String getMedicineUrl(String jsonstr) {
		String run_number = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			run_number = numberjsonObject.optString("run_number", "");
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			Util.setMedicine_address(jsonObject.optString("shopping_url", ""));
		} catch (JSONException e) {
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return run_number;
	}

	/**
	 * 用户二维码
	 */
	public static User getUser_qr_code(String jsonstr) {
		User user = new User();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// optString yields "" when "integral_sys" is absent, so the gold count falls back to
			// "0". If the key is present but is not an object, getJSONObject throws, and the
			// handler below also sets "0".
			if (!TextUtils.isEmpty(jsonObject.optString("integral_sys"))) {
				Util.setGold_num(jsonObject.getJSONObject("integral_sys").optString("gold_num", ""));
			} else {
				Util.setGold_num("0");
			}
			Util.setShop_address(jsonObject.optString("shop_address", ""));
			// A missing "invite" object throws. The user is then returned with an empty QR code
			// and code, while the gold count and shop address set above stay.
			JSONObject userjsonObject = jsonObject.getJSONObject("invite");
			user.setUser_qrcode(userjsonObject.optString("user_qrcode", ""));
			user.setUser_code(userjsonObject.optString("user_code", ""));
		} catch (JSONException e) {
			// Gold is forced to "0" on any failure, even one after a real value was stored above.
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return user;
	}

	/**
	 * 获取吃次次
	 */
	public static ArrayList<EatClassfyBean> getEatClassfy(String jsonstr) {
		// Like the other list parsers, a failure returns only the entries read before it.
		ArrayList<EatClassfyBean> list = new ArrayList<EatClassfyBean>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// The list sits under "eat_class". Its count and items follow the same layout as the
			// news comments.
			JSONObject classfyjsonObject = jsonObject.getJSONObject("eat_class");
			String count = classfyjsonObject.optString("count", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(classfyjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				EatClassfyBean bean = new EatClassfyBean();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				bean.setEat_class_id(jsonObj.optString("eat_class_id", ""));
				bean.setEat_class_name(jsonObj.optString("eat_class_name", ""));
				bean.setEat_class_img(jsonObj.optString("eat_class_img", ""));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取营养分类
	 */
	public static ArrayList<NutritionClassfyBean> getNutritionClassfy(String jsonstr) {
		ArrayList<NutritionClassfyBean> list = new ArrayList<NutritionClassfyBean>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject classfyjsonObject = jsonObject.getJSONObject("nutrition_class");
			String count = classfyjsonObject.optString("count", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(classfyjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				NutritionClassfyBean bean = new NutritionClassfyBean();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				bean.setNutrition_class_id(jsonObj.optString("nutrition_class_id", ""));
				bean.setNutrition_class_name(jsonObj.optString("nutrition_class_name", ""));
				bean.setNutrition_class_img(jsonObj.optString("nutrition_class_img", ""));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取食物列表
	 */
	public static ArrayList<EatListBean> getEatList(String jsonstr) {
		// Each item carries separate state values for gravida, lying-in and baby, copied as plain
		// strings.
		ArrayList<EatListBean> list = new ArrayList<EatListBean>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject classfyjsonObject = jsonObject.getJSONObject("eat_list");
			String count = classfyjsonObject.optString("count", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(classfyjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				EatListBean bean = new EatListBean();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				bean.setFood_id(jsonObj.optString("food_id", ""));
				bean.setFood_name(jsonObj.optString("food_name", ""));
				bean.setFood_alias(jsonObj.optString("food_alias", ""));
				bean.setFood_img_small(jsonObj.optString("food_img_small", ""));
				bean.setFood_gravida_state(jsonObj.optString("food_gravida_state", ""));
				bean.setFood_lying_in_state(jsonObj.optString("food_lying_in_state", ""));
				bean.setFood_baby_state(jsonObj.optString("food_baby_state", ""));
				bean.setFood_wap(jsonObj.optString("food_wap", ""));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 搜索
	 */
	public static SearchBean getSearch(String jsonstr) {
		SearchBean bean = new SearchBean();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			// Only these top-level values are kept. The "list" value is stored as raw text to be
			// parsed later, for example by getSearchList.
			bean.setQuery_type(jsonObject.optString("query_type"));
			bean.setAll_query_type(jsonObject.optString("all_query_type"));
			// The total is read from data.list.totalRow, a different path from the raw "list"
			// stored next.
			bean.setTotal(jsonObject.optJSONObject("data").optJSONObject("list").optString("totalRow"));
			bean.setList(jsonObject.optString("list"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * A null object yields an empty list rather than an error.
	 */
	public static ArrayList<SearchKeyBean> getSearchKey(JSONObject jsonObj) {
		ArrayList<SearchKeyBean> list = new ArrayList<SearchKeyBean>();
		if (jsonObj != null) {
			// The hot words are one "~"-separated string. For example, "a~b~c" gives three beans.
			// "a~b~" gives two, since split drops trailing empties. An empty string gives one bean
			// with an empty name.
			String hots[] = jsonObj.optJSONObject("data").optString("hot").split("~");
			for (int j = 0; j < hots.length; j++) {
				SearchKeyBean diagnose = new SearchKeyBean();
				diagnose.setName(hots[j]);
				list.add(diagnose);
			}
		}
		return list;
	}

	/**
	 * 获取搜索分类
	 */
	public static ArrayList<SearchClassfyBean> getSearchClassfy(String jsonstr) {
		ArrayList<SearchClassfyBean> list = new ArrayList<SearchClassfyBean>();
		try {
			JSONObject jsonObj = new JSONObject(jsonstr);
			// optString gives "" when "type_count" is absent. JSONArray then throws on "", so the
			// method returns an empty list. No status is stored in Util here.
			JSONArray jsonArray = new JSONArray(jsonObj.optString("type_count"));
			for (int i = 0; i < jsonArray.length(); i++) {
				SearchClassfyBean bean = new SearchClassfyBean();
				JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
				bean.setCount(jsonObject.optString("count"));
				bean.setName(jsonObject.optString("name"));
				bean.setQuery_type(jsonObject.optString("query_type"));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取搜索列表
	 */
	public static ArrayList<SearchListBean> getSearchList(JSONArray jsonArray) {
		ArrayList<SearchListBean> list = new ArrayList<SearchListBean>();
		// A null array yields an empty list. Missing fields become "" because optString without a
		// default returns an empty string.
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				SearchListBean bean = new SearchListBean();
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				bean.questionId = jsonObject.optString("questionId");
				bean.questionText = jsonObject.optString("questionText");
				bean.doctorName = jsonObject.optString("doctorName");
				bean.doctorPhoto = jsonObject.optString("doctorPhoto");
				bean.professional = jsonObject.optString("professional");
				bean.submitTime = jsonObject.optString("submitTime");
				bean.doctorStar = jsonObject.optString("doctorStar");
				bean.medicaldeptName = jsonObject.optString("medicaldeptName");
				bean.hospitalName = jsonObject.optString("hospitalName");
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * 获取营养列表
	 */
	public static ArrayList<NutritionListBean> getNutritionList(String jsonstr) {
		ArrayList<NutritionListBean> list = new ArrayList<NutritionListBean>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject classfyjsonObject = jsonObject.getJSONObject("nutrition_list");
			String count = classfyjsonObject.optString("count", "");
			Util.setCount(count);
			// Each nutrition entry keeps only its id, name and wap value.
			JSONArray jsonArray = new JSONArray(classfyjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				NutritionListBean bean = new NutritionListBean();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				bean.setNutrition_id(jsonObj.optString("nutrition_id", ""));
				bean.setNutrition_name(jsonObj.optString("nutrition_name", ""));
				bean.setNutrition_wap(jsonObj.optString("nutrition_wap", ""));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取菜谱分类
	 */
	public static ArrayList<RecipeClassBean> getRecipeClassfy(String jsonstr) {
		ArrayList<RecipeClassBean> list = new ArrayList<RecipeClassBean>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// The response uses "recipes_class" as its container, with the same count and item
			// layout as the other lists.
			JSONObject classfyjsonObject = jsonObject.getJSONObject("recipes_class");
			String count = classfyjsonObject.optString("count", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(classfyjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				RecipeClassBean bean = new RecipeClassBean();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				bean.setRecipes_class_id(jsonObj.optString("recipes_class_id", ""));
				bean.setRecipes_class_name(jsonObj.optString("recipes_class_name", ""));
				bean.setRecipes_class_img(jsonObj.optString("recipes_class_img", ""));
				bean.setRecipes_class_info(jsonObj.optString("recipes_class_info", ""));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取菜谱列表
	 */
	public static ArrayList<RecipeListBean> getRecipeList(String jsonstr) {
		ArrayList<RecipeListBean> list = new ArrayList<RecipeListBean>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// Recipe lists share the "eat_list" container key with getEatList. Only the item
			// fields differ.
			JSONObject classfyjsonObject = jsonObject.getJSONObject("eat_list");
			String count = classfyjsonObject.optString("count", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(classfyjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				RecipeListBean bean = new RecipeListBean();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				bean.setRecipes_id(jsonObj.optString("recipes_id", ""));
				bean.setRecipes_name(jsonObj.optString("recipes_name", ""));
				// The recipe description arrives base64-encoded and is decoded before storing. An
				// absent value is passed to the decoder as "".
				bean.setRecipes_info(StringUtil.base64decode(jsonObj.optString("recipes_info", "")));
				bean.setRecipes_img(jsonObj.optString("recipes_img", ""));
				bean.setRecipes_img_width(jsonObj.optString("recipes_img_width", ""));
				bean.setRecipes_img_height(jsonObj.optString("recipes_img_height", ""));
				// fall back to the normal image when no big image is given
				String big_img = jsonObj.optString("recipes_big_img", "");
				// An empty big-image string counts the same as a missing one.
				if (!TextUtils.isEmpty(big_img)) {
					bean.setRecipes_big_img(big_img);
				} else {
					bean.setRecipes_big_img(jsonObj.optString("recipes_img", ""));
				}
				bean.setRecipes_wap(jsonObj.optString("recipes_wep", ""));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
