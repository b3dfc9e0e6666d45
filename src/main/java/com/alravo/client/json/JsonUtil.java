package com.alravo.client.json;

import android.text.TextUtils;
import com.alravo.client.model.Child;
import com.alravo.client.model.City;
import com.alravo.client.model.Hospital;
import com.alravo.client.model.Interrogation;
import com.alravo.client.model.Invite_txt;
import com.alravo.client.model.LevelBean;
import com.alravo.client.model.ListType;
import com.alravo.client.model.Myremind;
import com.alravo.client.model.News;
import com.alravo.client.model.NewsBanner;
import com.alravo.client.model.Price;
import com.alravo.client.model.Study;
import com.alravo.client.model.User;
import com.alravo.client.model.UserInfo;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that parse JSON response strings into model objects and
 * store shared values through Util.
 */
public class JsonUtil {

	/**
	 * 任务奖励返回
	 */
	public static String getrun_Number(String jsonstr) {
		String run_number = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			run_number = numberjsonObject.optString("run_number", "");
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// optString yields "" for a missing key, so an absent "integral_sys" takes the else
			// branch and stores "0". A value that is present but not an object makes getJSONObject
			// throw instead.
			if (!TextUtils.isEmpty(jsonObject.optString("integral_sys"))) {
				Util.setGold_num(jsonObject.getJSONObject("integral_sys")
						.optString("gold_num", ""));
			} else {
				Util.setGold_num("0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any parse failure, including a malformed "integral_sys", leaves the stored gold
			// count at "0".
			Util.setGold_num("0");
		}
		// Returns null when the input or its "query" object cannot be parsed, and "" when "query"
		// has no "run_number".
		return run_number;
	}

	/**
	 * 添加收藏
	 */
	public static String getquestion_collect(String jsonstr) {
		String collect = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			collect = numberjsonObject.optString("count", "");
			// Unlike getrun_Number, this stores run_number through Util and returns the "count"
			// field instead.
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			if (!TextUtils.isEmpty(jsonObject.optString("integral_sys"))) {
				Util.setGold_num(jsonObject.getJSONObject("integral_sys")
						.optString("gold_num", ""));
			} else {
				Util.setGold_num("0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Util.setGold_num("0");
		}
		// Returns null on a parse failure and "" when "count" is missing.
		return collect;
	}

	/**
	 * 取消预约
	 */
	public static String getinterrogation(String jsonstr) {
		String num = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// The run number and message are stored before this read, so a response without
			// "interrogation" still updates them and returns null.
			num = jsonObject.getJSONObject("interrogation").optString("num", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * 获取互动详情预约
	 */
	public static Interrogation getInterrogationModel(String jsonstr) {
		Interrogation interrogationModel = new Interrogation();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject
					.getJSONObject("interrogation");
			// getString turns an array value into its JSON text, which is parsed again here. A
			// string holding array text is accepted the same way.
			JSONArray jsonArray = new JSONArray(numberjsonObject.getString("item"));
			// only the first item is read
			for (int i = 0; i < 1; i++) {
				// opt returns null past the end of the array, so an empty "item" array returns the
				// model with none of its fields set.
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				if (jsonObj != null) {
					interrogationModel.setInterrogation_id(jsonObj.optString(
							"interrogation_id", ""));
					interrogationModel.setInterrogation_yytime(jsonObj
							.optString("interrogation_yytime", ""));
					interrogationModel.setInterrogation_startime(jsonObj
							.optString("interrogation_startime", ""));
					interrogationModel.setInterrogation_endtime(jsonObj
							.optString("interrogation_endtime", ""));
					interrogationModel.setUser(jsonObj
							.optString("user", ""));
					interrogationModel.setInterrogation_user(jsonObj
							.optString("interrogation_user", ""));
					interrogationModel.setInterrogation_user_y(jsonObj
							.optString("interrogation_user_y", ""));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Never null. After a parse failure the model keeps whatever fields were set before the
		// exception.
		return interrogationModel;
	}

	/**
	 * 获取礼品详情兑换价格
	 */
	public static Price getPrice(String jsonstr) {
		Price price = new Price();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			if (jsonObject.optString("price") != null) {
				JSONObject userjsonObject = jsonObject.getJSONObject("price");
				price.setUser_discount(userjsonObject.optString("user_discount",
						""));
				price.setUser_price(userjsonObject.optString("user_price", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Never null. Discount and price stay unset if parsing fails before they are read.
		return price;
	}

	/**
	 * 获取用户基本信息和宝宝基本信息
	 */
	public static UserInfo getUserInfo(String jsonstr) {
		UserInfo userInfo = new UserInfo();
		User user = new User();
		Child child = new Child();
		LevelBean level = new LevelBean();
		LevelBean levelNext = new LevelBean();
		Invite_txt invite_txt=new Invite_txt();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// A missing "integral_sys" stores "0", as in getrun_Number. Unlike there, a later
			// parse failure here does not reset the gold count.
			if (!TextUtils.isEmpty(jsonObject.optString("integral_sys"))) {
				JSONObject sunjsonObject = jsonObject
						.getJSONObject("integral_sys");
				Util.setGold_num(sunjsonObject.optString("gold_num", ""));
			} else {
				Util.setGold_num("0");
			}
			if (jsonObject.optString("user") != null) {
				JSONObject userjsonObject = jsonObject.getJSONObject("user");
				user.setUserid(userjsonObject.optString("user_id", ""));
				user.setUser_number(userjsonObject.optString("user_number", ""));
				user.setUser_photo(userjsonObject.optString("user_photo", ""));
				user.setUser_name(userjsonObject.optString("user_name", ""));
				user.setNike_name(userjsonObject.optString("nike_name", ""));
				user.setHospital_city(userjsonObject.optString("hospital_city",
						""));
				user.setHospital_id(userjsonObject.optString("hospital_id", ""));
				user.setHospital_name(userjsonObject.optString("hospital_name",
						""));
				user.setHospital_province(userjsonObject.optString(
						"hospital_province", ""));
				user.setUser_role_type(userjsonObject.optString(
						"user_role_type", ""));
				user.setUser_baby_birthday(userjsonObject.optString(
						"user_baby_birthday", ""));
				user.setWeek(userjsonObject.optString("week", ""));
				user.setDay(userjsonObject.optString("day", ""));
				user.setExp_num(userjsonObject.optString("exp_num", ""));
				user.setGold_num(userjsonObject.optString("gold_num", ""));
				user.setToday_exp_num(userjsonObject
						.optString("today_exp_num", ""));
				user.setToday_gold_num(userjsonObject.optString(
						"today_gold_num", ""));
				user.setProvince_id(userjsonObject.optString("province_id", ""));
				user.setCity_id(userjsonObject.optString("city_id", ""));
				user.setUser_duedate(userjsonObject
						.optString("user_duedate", ""));
				user.setUser_baby_sex(userjsonObject.optString(
						"user_baby_sex", ""));
				user.setUser_baby_sex(userjsonObject
						.optString("user_baby_sex", ""));
				user.setUser_qrcode(userjsonObject.optString("user_qrcode", ""));
				user.setUser_code(userjsonObject.optString("user_code", ""));
				user.setUser_invite(userjsonObject.optString("user_invite", ""));
				user.setUser_wallet(userjsonObject.optString("user_wallet", ""));
				// The invite text is read only when the key is present and non-empty. Otherwise
				// the attached Invite_txt keeps its defaults.
				if (!TextUtils.isEmpty(userjsonObject.optString("invite_txt"))) {
					JSONObject invite_txtjsonObject = userjsonObject
							.getJSONObject("invite_txt");
					invite_txt.setTitle(invite_txtjsonObject
							.optString("title", ""));
					invite_txt.setMemo(invite_txtjsonObject
							.optString("memo", ""));
				}
				if (userjsonObject.optString("child") != null) {
					JSONObject childjsonObject = userjsonObject
							.getJSONObject("child");
					child.setKnowledge_info(childjsonObject.optString(
							"knowledge_info", ""));
				}
				if (userjsonObject.optString("level") != null) {
					JSONObject leveljsonObject = userjsonObject
							.getJSONObject("level");
					level.setLevel_name(leveljsonObject.optString("level_name",
							""));
					level.setLevel_img(leveljsonObject
							.optString("level_img", ""));
					level.setLevel_max(leveljsonObject
							.optString("level_max", ""));
				}
				if (userjsonObject.optString("next_level") != null) {
					JSONObject levelNextjsonObject = userjsonObject
							.getJSONObject("next_level");
					levelNext.setLevel_name(levelNextjsonObject.optString(
							"level_name", ""));
					levelNext.setLevel_img(levelNextjsonObject.optString(
							"level_img", ""));
					levelNext.setLevel_max(levelNextjsonObject.optString(
							"level_max", ""));
				}
				userInfo.setRolejason(userjsonObject.optString("role",""));
				userInfo.setRole_show_id(userjsonObject
						.optString("role_show_id",""));
				userInfo.setRole_group(userjsonObject.optString("role_group",""));
			}
			// These attachments sit inside the try. A parse failure anywhere above returns a
			// UserInfo with no user, child, level or invite text set on it.
			userInfo.setUser(user);
			userInfo.setChild(child);
			userInfo.setLevel(level);
			userInfo.setLevelNext(levelNext);
			userInfo.setInvite_txt(invite_txt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	/**
	 * 获取提醒
	 */
	public static ArrayList<Myremind> getReduceList(String jsonstr) {
		ArrayList<Myremind> jsonReduceLists = new ArrayList<Myremind>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonObject = object.getJSONObject("remind");
			String count = jsonObject.optString("count", "");
			// The total count is stored before the items are parsed, so it is updated even when
			// the item array fails and an empty list comes back.
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(jsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				Myremind myremind = new Myremind();
				// Each element must be a JSON object. The cast is unchecked, and only
				// JSONException is caught here.
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				myremind.setNike_name(jsonObj.optString("nike_name", ""));
				myremind.setUser_photo(jsonObj.optString("user_photo", ""));
				myremind.setRemind_date(jsonObj.optString("remind_date", ""));
				myremind.setRemind_txt(jsonObj.optString("remind_txt", ""));
				myremind.setRemind_aac(jsonObj.optString("remind_aac", ""));
				myremind.setRemind_pic(jsonObj.optString("remind_pic", ""));
				jsonReduceLists.add(myremind);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An unparseable response yields an empty list, never null. Util's run values may already
		// have been updated.
		return jsonReduceLists;
	}

	/**
	 * 获取城市列表
	 */
	public static ArrayList<City> getListCity(String jsonstr) {
		ArrayList<City> cities = new ArrayList<City>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// The array is parsed from its string form, as with "item" in getInterrogationModel.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("city"));
			for (int i = 0; i < jsonArray.length(); i++) {
				City city = new City();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				city.setCityid(jsonObj.optString("city_id", ""));
				city.setCityname(jsonObj.optString("city_name", ""));
				cities.add(city);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cities;
	}

	/**
	 * 获取医院列表
	 */
	public static ArrayList<Hospital> getListhospital(String jsonstr) {
		ArrayList<Hospital> hospitals = new ArrayList<Hospital>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray jsonArray = new JSONArray(jsonObject.getString("hospital"));
			for (int i = 0; i < jsonArray.length(); i++) {
				Hospital hospital = new Hospital();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				hospital.setHospital_id(jsonObj.optString("hospital_id", ""));
				hospital.setHospital_name(jsonObj.optString("hospital_name", ""));
				hospitals.add(hospital);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hospitals;
	}

	/**
	 * 获取职业列表
	 */
	public static ArrayList<ListType> getJob(String jsonstr) {
		// The result is one flat list of groups and their entries. Example: key
		// [{"name":"A","item":["x","y"]}] yields three entries: A as type "0", then x and y as
		// type "1".
		ArrayList<ListType> listTypes = new ArrayList<ListType>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			JSONArray jsonArray = new JSONArray(jsonObject.getString("key"));
			for (int i = 0; i < jsonArray.length(); i++) {
				// type "0" is a group header, type "1" an entry under it
				ListType listType = new ListType();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				listType.setType("0");
				listType.setName(jsonObj.optString("name", ""));
				listTypes.add(listType);

				// Each group must carry an "item" array. optJSONArray returns null when it is
				// missing, and item.length() then fails outside the JSONException catch.
				JSONArray item = jsonObj.optJSONArray("item");
				for (int j = 0; j < item.length(); j++) {
					ListType type = new ListType();
					Object object = item.get(j);
					type.setType("1");
					// toString accepts non-string entries, so a numeric entry 3 is listed as "3".
					type.setName(object.toString());
					listTypes.add(type);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listTypes;
	}

	/**
	 * 获取PDFlist
	 */
	public static ArrayList<Study> getListPdfStudy(String jsonstr) {
		ArrayList<Study> studies = new ArrayList<Study>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonObjectlis = jsonObject.getJSONObject("study");
			JSONArray jsonArray = new JSONArray(jsonObjectlis.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				Study study = new Study();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				study.setStudy_id(jsonObj.optString("study_id", ""));
				study.setStudy_name(jsonObj.optString("study_name", ""));
				study.setStudy_photo(jsonObj.optString("study_photo", ""));
				study.setStudy_pdf(jsonObj.optString("study_pdf", ""));
				studies.add(study);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return studies;
	}

	/**
	 * 获取资讯分类列表
	 */
	public static ArrayList<News> getNewsTitleList(String jsonstr) {
		ArrayList<News> newslist = new ArrayList<News>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray jsonArray = new JSONArray(
					jsonObject.getString("news_class"));
			for (int i = 0; i < jsonArray.length(); i++) {
				News news = new News();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				// Category id and name are carried in the id and title fields of News.
				news.setNews_id(jsonObj.optString("news_class_id", ""));
				news.setNews_title(jsonObj.optString("news_class_name", ""));
				newslist.add(news);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newslist;
	}

	/**
	 * news_id 资讯id news_title 所属活动标题 news_content 资讯内容 news_photo 资讯封面图片
	 * news_time 资讯发布时间 news_wap 详情页地址
	 * 
	 * @description 获取资讯列表
	 */
	public static ArrayList<News> getNewsList(String jsonstr) {
		ArrayList<News> newslist = new ArrayList<News>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject newsjsonObject = jsonObject.getJSONObject("news");
			String count = newsjsonObject.optString("count", "");
			// As in getReduceList, the count is stored before the items, so it can change even
			// when the list comes back empty.
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				News news = new News();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				news.setNews_id(jsonObj.optString("news_id", ""));
				news.setNews_title(jsonObj.optString("news_title", ""));
				news.setNews_form(jsonObj.optString("news_form", ""));
				news.setNews_content(jsonObj.optString("news_content", ""));
				news.setNews_photo(jsonObj.optString("news_photo", ""));
				news.setNews_time(jsonObj.optString("news_time", ""));
				news.setNews_wap(jsonObj.optString("news_wap", ""));
				news.setNews_like_count(jsonObj
						.optString("news_like_count", ""));
				news.setNews_comment_count(jsonObj.optString(
						"news_comment_count", ""));
				news.setNews_share_count(jsonObj
						.optString("news_share_count", ""));
				news.setNews_like_if(jsonObj.optString("news_like_if", ""));
				news.setNews_collect_count(jsonObj.optString(
						"news_collect_count", ""));
				news.setNews_collect(jsonObj.optString("news_collect", ""));
				newslist.add(news);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newslist;
	}

	/**
	 * @description 获取banner
	 */
	public static ArrayList<NewsBanner> getNewsBannerList(String jsonstr) {
		ArrayList<NewsBanner> newslist = new ArrayList<NewsBanner>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray jsonArray = new JSONArray(
					jsonObject.getString("news_banner"));
			for (int i = 0; i < jsonArray.length(); i++) {
				NewsBanner banner = new NewsBanner();
				JSONObject jsonObj1 = (JSONObject) jsonArray.opt(i);
				banner.setNews_banner_id(jsonObj1.optString("news_banner_id", ""));
				banner.setNews_banner_name(jsonObj1.optString("news_banner_name",
						""));
				banner.setNews_banner_photo(jsonObj1.optString(
						"news_banner_photo", ""));

				// Every banner needs a nested "news" object. Without one, getJSONObject throws and
				// the list ends with the banners parsed before it.
				JSONObject jsonObj = jsonObj1.getJSONObject("news");
				News news = new News();
				news.setNews_id(jsonObj.optString("news_id", ""));
				news.setNews_title(jsonObj.optString("news_title", ""));
				news.setNews_form(jsonObj.optString("news_form", ""));
				news.setNews_content(jsonObj.optString("news_content", ""));
				news.setNews_photo(jsonObj.optString("news_photo", ""));
				news.setNews_time(jsonObj.optString("news_time", ""));
				news.setNews_wap(jsonObj.optString("news_wap", ""));
				news.setNews_like_count(jsonObj
						.optString("news_like_count", ""));
				news.setNews_comment_count(jsonObj.optString(
						"news_comment_count", ""));
				news.setNews_share_count(jsonObj
						.optString("news_share_count", ""));
				news.setNews_like_if(jsonObj.optString("news_like_if", ""));
				news.setNews_collect_count(jsonObj.optString(
						"news_collect_count", ""));
				news.setNews_collect(jsonObj.optString("news_collect", ""));
				banner.setNews(news);
				newslist.add(banner);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newslist;
	}
}
