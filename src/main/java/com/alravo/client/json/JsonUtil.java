/*
 * Turns server response text into the app's model objects, using org.json to walk the tree by hand
 * and fastjson for a few whole-object or whole-array binds; one method goes the other way and
 * writes a Bmi_User list back to JSON text. Most parsers first read the "query" object and hand
 * its run_number and run_mess to Util's static setters. Many also pass a list "count" to
 * Util.setCount, and several pass a gold count taken from "integral_sys" to Util.setGold_num. A
 * caller therefore gets the parsed payload as the return value and the status values through Util,
 * and every call writes those Util values again. Parse failures are caught and printed, so most
 * methods return what they built before the failure: an empty or partly filled list, a half-set
 * bean, or null for result strings that start as null.
 */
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
import com.alravo.client.model.App_recommend;
import com.alravo.client.model.Classroom;
import com.alravo.client.model.Courseware;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Doctor_News;
import com.alravo.client.model.Question;
import com.alravo.client.model.SchoolComment;
import com.alibaba.fastjson.JSON;
import com.alravo.client.model.Bmi_version;
import com.alravo.client.model.Income;
import com.alravo.client.model.Knowledge;
import com.alravo.client.model.KnowledgeButton;
import com.alravo.client.model.QuestionDetailEntity;
import com.alravo.client.model.QuestionDetailsList;
import com.alravo.client.model.QuestionEntity;
import com.alravo.client.model.QuestionEntityObj;
import com.alravo.client.model.QuestionList;
import com.alravo.client.model.RemindModel;
import java.util.List;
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
import com.alravo.client.utils.StringUtil;
import com.alravo.client.model.AdminActionInfo;
import com.alravo.client.model.Bmi_User;
import com.alravo.client.model.GagInfo;
import com.alravo.client.model.OrderBean;
import com.alravo.client.model.OutpatientBean;
import com.alravo.client.model.Doctor_Hot;
import com.alravo.client.model.PregnantClass;
import com.alravo.client.model.StatisticalSize;
import com.alravo.client.model.TopicCls;
import com.alravo.client.model.UserCls;
import com.alravo.client.model.WalletBean;
import com.alravo.client.model.WalletDetailBean;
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
import com.alravo.client.model.UserRole;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.model.ClinicOrderNoticeModel;
import com.alravo.client.model.Comment_Temp;
import com.alravo.client.model.DieaseDepartmentModel;
import com.alravo.client.model.DieasedetailModel;
import com.alravo.client.model.Doctor_Comment;
import com.alravo.client.model.Doctor_Comment_List;
import com.alravo.client.model.Search_index;
import com.alravo.client.model.VisitInfoModel;
import com.alravo.client.model.BankCardList;
import com.alravo.client.model.ClinicDoctorBean;
import com.alravo.client.model.ClinicHospitalInfo;
import com.alravo.client.model.EnvelopeListModel;
import com.alravo.client.model.EnvelopeModel;
import com.alravo.client.model.OffLineBean;
import com.alravo.client.model.OfflineOCGroup;
import com.alravo.client.model.PersonalDoctorServiceBean;
import com.alravo.client.model.ReservationAddressBean;
import com.alravo.client.model.ReservationDoctorBean;
import com.alravo.client.model.ReservationDoctorInfoBean;
import com.alravo.client.model.ReservationTimeBean;
import com.alravo.client.model.WithdrawBean;

/**
 * Static helpers that parse JSON response strings into model objects and
 * store shared values through Util.
 */
public class JsonUtil {

	/**
	 * 任务奖励返回
	 */
	public static String getrun_Number(String jsonstr) {
		// Starts as null so a response that fails to parse, or has no "query" object, returns
		// null. Unlike most methods here, run_number is returned to the caller rather than passed
		// to Util.setRun_number; only run_mess and the gold count go through Util.
		String run_number = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			run_number = numberjsonObject.optString("run_number", "");
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// optString gives the nested object's JSON text when "integral_sys" exists and "" when
			// it is absent, so this test separates the two cases. For example,
			// {"integral_sys":{"gold_num":"15"}} stores "15", and a response without that key
			// stores "0".
			if (!TextUtils.isEmpty(jsonObject.optString("integral_sys"))) {
				Util.setGold_num(jsonObject.getJSONObject("integral_sys")
						.optString("gold_num", ""));
			} else {
				Util.setGold_num("0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A failure anywhere in the try also stores "0". Together with the two branches above,
			// every return from this method leaves a gold value from this response rather than one
			// left by an earlier call.
			Util.setGold_num("0");
		}
		return run_number;
	}

	/**
	 * 添加收藏
	 */
	public static String getquestion_collect(String jsonstr) {
		// Returns the "count" from "query", or null when parsing fails before that read. It
		// follows the same gold rule as getrun_Number, but it also passes run_number to Util,
		// which getrun_Number does not.
		String collect = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			collect = numberjsonObject.optString("count", "");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// Present "integral_sys" object gives its gold_num; absent gives "0". If
			// "integral_sys" holds a non-empty value that is not an object, getJSONObject throws
			// and the catch below also stores "0".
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
		return collect;
	}

	/**
	 * 取消预约
	 */
	public static String getinterrogation(String jsonstr) {
		// Returns "num" from the "interrogation" object, or null on failure. run_number and
		// run_mess are written before "interrogation" is read, so they still hold this response's
		// status when that object is missing. This method leaves the gold count unchanged.
		String num = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// getJSONObject throws JSONException when "interrogation" is absent or not an object.
			// The catch then leaves num as null.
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
		// Created before the try so the caller always gets an object. On any failure it is
		// returned with only the setters run so far applied, possibly none.
		Interrogation interrogationModel = new Interrogation();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject
					.getJSONObject("interrogation");
			// getString returns the "item" value as JSON text, and new JSONArray parses it again.
			// An absent "item", or one that is not array text, throws and returns the empty model.
			JSONArray jsonArray = new JSONArray(numberjsonObject.getString("item"));
			// only the first item is read
			for (int i = 0; i < 1; i++) {
				// opt(0) on an empty array returns null. The null check then skips every setter,
				// so an empty "item" array yields an Interrogation with no fields set.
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
		return interrogationModel;
	}

	/**
	 * 获取礼品详情兑换价格
	 */
	public static Price getPrice(String jsonstr) {
		// Returned even when parsing fails. The caller cannot tell a failed parse from a response
		// without prices except through the run values passed to Util.
		Price price = new Price();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// When "price" is missing or not an object, the getJSONObject on the next line throws.
			// The Price is then returned with no fields set, while run_number and run_mess have
			// already been written.
			if (jsonObject.optString("price") != null) {
				JSONObject userjsonObject = jsonObject.getJSONObject("price");
				price.setUser_discount(userjsonObject.optString("user_discount",
						""));
				price.setUser_price(userjsonObject.optString("user_price", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return price;
	}

	/**
	 * 获取用户基本信息和宝宝基本信息
	 */
	public static UserInfo getUserInfo(String jsonstr) {
		// The four sub-objects and Invite_txt are created up front. Each one is attached to
		// userInfo only near the end of the try.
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
			// Same gold rule as the other reward parsers: an "integral_sys" object supplies
			// gold_num, and its absence stores "0". Unlike getrun_Number, a parse failure later in
			// this method leaves the gold value that was stored here.
			if (!TextUtils.isEmpty(jsonObject.optString("integral_sys"))) {
				JSONObject sunjsonObject = jsonObject
						.getJSONObject("integral_sys");
				Util.setGold_num(sunjsonObject.optString("gold_num", ""));
			} else {
				Util.setGold_num("0");
			}
			// A "user" value that is missing or not an object makes getJSONObject throw. Control
			// jumps to the catch, so no User, Child, level or Invite_txt is attached to the
			// result.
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
				// The user's own gold_num is kept on the User bean. The integral_sys gold value
				// above goes to Util separately, so the two can differ.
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
				// "invite_txt" is optional. When it is absent or empty, the freshly built
				// Invite_txt stays without title or memo. When it is present but not an object,
				// getJSONObject throws and the result loses all its sub-objects, as described at
				// the attach step.
				if (!TextUtils.isEmpty(userjsonObject.optString("invite_txt"))) {
					JSONObject invite_txtjsonObject = userjsonObject
							.getJSONObject("invite_txt");
					invite_txt.setTitle(invite_txtjsonObject
							.optString("title", ""));
					invite_txt.setMemo(invite_txtjsonObject
							.optString("memo", ""));
				}
				// "child" is required in practice: getJSONObject throws when it is missing. That
				// exception skips the level reads and every attach call below, even though the
				// User fields were already filled.
				if (userjsonObject.optString("child") != null) {
					JSONObject childjsonObject = userjsonObject
							.getJSONObject("child");
					child.setKnowledge_info(childjsonObject.optString(
							"knowledge_info", ""));
				}
				// "level" and "next_level" are read the same way: each must be an object, or the
				// whole user block stops here. The two LevelBeans carry the current level and the
				// next one with the same three fields.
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
				// role is stored as raw text. If the server sends an object or array there,
				// optString yields its JSON text, which the caller has to parse itself.
				userInfo.setRolejason(userjsonObject.optString("role",""));
				userInfo.setRole_show_id(userjsonObject
						.optString("role_show_id",""));
				userInfo.setRole_group(userjsonObject.optString("role_group",""));
			}
			// The attach calls run only when every read above succeeded. Any JSONException earlier
			// in the try leaves userInfo without its User, Child, LevelBeans and Invite_txt, so
			// code that changes the required sub-objects should keep them before this point or
			// move the attach calls.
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
		// Entries are added in server order. A failure mid-array returns the entries already
		// added, with the count already passed to Util.
		ArrayList<Myremind> jsonReduceLists = new ArrayList<Myremind>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonObject = object.getJSONObject("remind");
			// The count is passed to Util as a string before any item is read. A caller can
			// therefore see a total even when the item list that follows fails to parse.
			String count = jsonObject.optString("count", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(jsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				Myremind myremind = new Myremind();
				// Each array entry must be a JSON object. Any other value fails the cast with
				// ClassCastException, which the JSONException catch does not handle, so it reaches
				// the caller.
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
		return jsonReduceLists;
	}

	/**
	 * 获取城市列表
	 */
	public static ArrayList<City> getListCity(String jsonstr) {
		// Reads a flat top-level "city" array with no nested count. Missing "query" or "city"
		// returns an empty list.
		ArrayList<City> cities = new ArrayList<City>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			// Unlike the paged lists, the cities are not wrapped in an object with "count", so
			// Util.setCount is not touched here.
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
		// Same shape as getListCity: a flat "hospital" array of id and name pairs, with no count.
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
		// Builds one flat list that interleaves group headers and their entries, so a single
		// adapter can show a grouped list without nesting.
		ArrayList<ListType> listTypes = new ArrayList<ListType>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			// For example, "key":[{"name":"A","item":["x","y"]},{"name":"B","item":[]}] yields
			// four entries: header A, entry x, entry y, header B.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("key"));
			for (int i = 0; i < jsonArray.length(); i++) {
				// type "0" is a group header, type "1" an entry under it
				ListType listType = new ListType();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				listType.setType("0");
				listType.setName(jsonObj.optString("name", ""));
				listTypes.add(listType);

				// optJSONArray returns null when "item" is missing or not an array. item.length()
				// then throws NullPointerException, which is not a JSONException and reaches the
				// caller. Every group therefore needs an "item" array, even an empty one.
				JSONArray item = jsonObj.optJSONArray("item");
				for (int j = 0; j < item.length(); j++) {
					ListType type = new ListType();
					// Entries may be any JSON value. toString turns a number such as 3 into "3"
					// and a nested object into its JSON text.
					Object object = item.get(j);
					type.setType("1");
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
		// Reads the list from "study.item", one level deeper than the city and hospital lists, and
		// does not store the study count.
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
		// Reuses the News bean for categories: the category id goes into news_id and the category
		// name into news_title. Callers must read those two fields, not the article ones.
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
		// The list sits at "news.item" and its total at "news.count", which is passed to Util
		// before the items are read.
		ArrayList<News> newslist = new ArrayList<News>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject newsjsonObject = jsonObject.getJSONObject("news");
			String count = newsjsonObject.optString("count", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
			// Counters and flags such as news_like_if and news_collect are kept as the server's
			// strings. No numeric conversion happens here.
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
		// Catches Exception as well as JSONException, so a bad cast or a null entry here also ends
		// parsing quietly and returns the banners built so far.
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

				// Each banner must carry a "news" object. getJSONObject throws when it is absent,
				// which stops the loop at that banner and drops it and every later banner.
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

//	================================ Classroom list ==================================
	// Reads a classroom list from the query, then fills the classroom array.
	public static ArrayList<Classroom> getClassroomList(String jsonstr) {
		// Reads "classroom.item" into Classroom beans and passes "classroom.count" to Util. A
		// failure mid-array keeps the classrooms already added.
		ArrayList<Classroom> classrooms = new ArrayList<Classroom>();
		Classroom classroom;
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

            JSONObject newsjsonObject = jsonObject.getJSONObject("classroom");
            String count = newsjsonObject.optString("count", "");
            Util.setCount(count);

            // The count is stored before this line, so an "item" that is missing or not array text
            // still leaves the total in Util while the returned list is empty.
            JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
            for (int i = 0; i < jsonArray.length(); i++) {
                classroom = new Classroom();

                JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                classroom.setClassroom_id(jsonObj
                        .optString("classroom_id", ""));
                classroom.setClassroom_name(jsonObj.optString(
                        "classroom_name", ""));
                classroom.setNike_name(jsonObj.optString("nike_name", ""));
                classroom.setUser_id(jsonObj.optString("user_id", ""));
                classroom.setClassroom_photo(jsonObj.optString(
                        "classroom_photo", ""));
                classroom.setHospital_name(jsonObj
                        .optString("hospital_name", ""));
                classroom.setHospital_id(jsonObj.optString("hospital_id", ""));
                classroom.setClassroom_date(jsonObj.optString(
                        "classroom_date", ""));
                classroom.setClassroom_end_date(jsonObj.optString(
                        "classroom_end_date", ""));
                classroom.setHospital_city(jsonObj.optString(
                        "hospital_province", ""));
                classroom.setClassroom_share_count(jsonObj.optString(
                        "classroom_share_count", ""));
                classrooms.add(classroom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return classrooms;
    }

    // ============== Courseware list ==================================
    // Reads a courseware list from the query, then fills the courseware array.
    public static ArrayList<Courseware> getCoursewareList(String jsonstr) {
        // The coursewares are a flat top-level "courseware" array with no count. Each entry fills
        // the same five fields as getListcCourseware.
        ArrayList<Courseware> coursewares = new ArrayList<Courseware>();
        Courseware courseware;
        try {
			JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONArray cjsonArray = new JSONArray(jsonObject
                    .getString("courseware"));
            for (int i = 0; i < cjsonArray.length(); i++) {
                courseware = new Courseware();
                JSONObject jsonObj = (JSONObject) cjsonArray.opt(i);
                courseware.setCourseware_id(jsonObj.optString("courseware_id",
                        ""));
                courseware.setCourseware_info(jsonObj.optString(
                        "courseware_info", ""));
                courseware.setCourseware_name(jsonObj.optString(
                        "courseware_name", ""));
                courseware.setCourseware_pdf(jsonObj
                        .optString("courseware_pdf", ""));
                courseware.setCourseware_photo(jsonObj.optString(
                        "courseware_photo", ""));
                coursewares.add(courseware);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coursewares;
    }

    //================== Doctor news list ===============================
    public static ArrayList<Doctor_News> getListcDoctor_Newse(String jsonstr) {
        // Only doctor_news_id is copied from each entry, so the returned beans carry ids alone and
        // any detail must come from another call.
        ArrayList<Doctor_News> doctor_News = new ArrayList<Doctor_News>();
        Doctor_News doctor_New;
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

            JSONObject jsonObject1 = jsonObject.getJSONObject("doctor_news");
            String count = jsonObject1.optString("count", "");
            Util.setCount(count);


            JSONArray cjsonArray = null;
            // optString yields a string in every case, so this block runs and getString below
            // decides: an absent "item" throws and returns the empty list, with the count already
            // passed to Util.
            if (jsonObject1.optString("item") != null) {
                cjsonArray = new JSONArray(jsonObject1.getString("item"));
                for (int i = 0; i < cjsonArray.length(); i++) {
                    doctor_New = new Doctor_News();
                    JSONObject jsonObj = (JSONObject) cjsonArray.opt(i);
                    doctor_New.setDoctor_news_id(jsonObj.optString("doctor_news_id", ""));
                    doctor_News.add(doctor_New);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return doctor_News;
    }
//==========================获取最新的课件表===================================
    public static ArrayList<Courseware> getListcCourseware(String jsonstr) {
        // Same field mapping as getCoursewareList over the top-level "courseware" array. When that
        // key is absent, getString throws and the list comes back empty.
        ArrayList<Courseware> coursewares = new ArrayList<Courseware>();
        Courseware courseware;
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONArray cjsonArray = null;
            if (jsonObject.optString("courseware") != null) {
                cjsonArray = new JSONArray(jsonObject.getString("courseware"));
                for (int i = 0; i < cjsonArray.length(); i++) {
                    courseware = new Courseware();
                    JSONObject jsonObj = (JSONObject) cjsonArray.opt(i);
                    courseware.setCourseware_id(jsonObj.optString("courseware_id",
                            ""));
                    courseware.setCourseware_info(jsonObj.optString(
                            "courseware_info", ""));
                    courseware.setCourseware_name(jsonObj.optString(
                            "courseware_name", ""));
                    courseware.setCourseware_pdf(jsonObj
                            .optString("courseware_pdf", ""));
                    courseware.setCourseware_photo(jsonObj.optString(
                            "courseware_photo", ""));
                    coursewares.add(courseware);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coursewares;
    }

    //================================ School comment list ==================================
	// Reads a school comment list from the classroom comment query, then fills the array.
	public static ArrayList<SchoolComment> getSchoolCommentList(String jsonstr) {
		// Each entry holds a comment and, in the fields whose names contain "_h_", the reply
		// attached to it. Both are flattened into one SchoolComment.
		ArrayList<SchoolComment> schoolComments = new ArrayList<SchoolComment>();
		SchoolComment classroom;
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject newsjsonObject = jsonObject
                    .getJSONObject("classroom_comment");
            String count = newsjsonObject.optString("count", "");
            Util.setCount(count);

            // The comment total comes from "classroom_comment.count" and is passed to Util before
            // the items are read.
            JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
            for (int i = 0; i < jsonArray.length(); i++) {
                classroom = new SchoolComment();
                JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                classroom.setClassroom_comment_id(jsonObj.optString(
                        "classroom_comment_id", ""));
                classroom.setClassroom_comment_txt(jsonObj.optString(
                        "classroom_comment_txt", ""));
                classroom.setClassroom_comment_photo1(jsonObj.optString(
                        "classroom_comment_photo1", ""));
                classroom.setNike_name(jsonObj.optString("nike_name", ""));
                classroom.setUser_photo(jsonObj.optString("user_photo", ""));
                classroom.setUser_id(jsonObj.optString("user_id", ""));
                classroom.setClassroom_comment_h_txt(jsonObj.optString("classroom_comment_h_txt", ""));
                classroom.setClassroom_comment_height(jsonObj.optString("classroom_comment_height", ""));
                //===========回复的头像
                classroom.setUser_h_photo(jsonObj.optString("user_h_photo", ""));
                classroom.setClassroom_comment_h_height(jsonObj.optString("classroom_comment_h_height", ""));
                //获取回复id
                classroom.setClassroom_comment_h_id(jsonObj.optString("classroom_comment_h_id", ""));
                classroom.setClassroom_comment_h_time(jsonObj.optString("classroom_comment_h_time", ""));

                classroom.setNike_h_name(jsonObj.optString("nike_h_name"
                        , ""));
                schoolComments.add(classroom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return schoolComments;
    }

    //================================ Get classroom details ==================================
	// Reads the classroom details and stores them in a Classroom object.
	public static Classroom getClassroom(String jsonstr) {
		// Fills one Classroom from the "classroom" object. On failure the bean is returned with
		// the fields set before the failing read.
		Classroom classroom = new Classroom();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			JSONObject newsjsonObject = jsonObject.getJSONObject("classroom");

			classroom.setClassroom_id(newsjsonObject
					.optString("classroom_id", ""));
			classroom.setClassroom_name(newsjsonObject.optString(
					"classroom_name", ""));
			classroom.setClassroom_info(newsjsonObject.optString(
					"classroom_info", ""));
			// The bean's user_info field is filled from the "user_memo" key, not from a
			// "user_info" key.
			classroom.setUser_info(newsjsonObject.optString("user_memo", ""));
			classroom.setUser_id(newsjsonObject.optString("user_id", ""));
			classroom.setClassroom_photo(newsjsonObject.optString(
					"classroom_photo", ""));
			classroom.setHospital_name(newsjsonObject.optString("hospital_name",
					""));

			classroom.setClassroom_date(newsjsonObject.optString(
					"classroom_date", ""));
			classroom.setClassroom_end_date(newsjsonObject.optString(
					"classroom_end_date", ""));
			classroom.setClassroom_addcess(newsjsonObject.optString(
					"classroom_addcess", ""));
			classroom.setNike_name(newsjsonObject.optString("nike_name", ""));
			classroom.setTotalrows_user(newsjsonObject
					.optString("totalrows_user", ""));
			classroom.setUser_photo(newsjsonObject.optString("user_photo", ""));

			classroom.setClassroom_url(newsjsonObject.optString(
					"classroom_url", ""));
			classroom.setCheck_user(newsjsonObject.optString("check_user", ""));
			classroom.setClassroom_share_count(newsjsonObject.optString(
					"classroom_share_count", ""));
			classroom.setClassroom_comment_count(newsjsonObject.optString(
					"classroom_comment_count", ""));
			classroom.setClassroom_like_count(newsjsonObject.optString(
					"classroom_like_count", ""));
			classroom.setInsert_user(newsjsonObject.optString("insert_user", ""));
			classroom.setClassroom_like_if(newsjsonObject.optString(
					"classroom_like_if", ""));
			classroom.setClassroom_insert_time(newsjsonObject.optString("classroom_insert_time",""));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return classroom;
	}

	// ===================== Study list ==============================
	// Reads the user list and fills the question array.
	public static ArrayList<Question> getStudyList(String jsonstr) {
		// Returns Question beans that hold only a user's id, nickname, photo and role type, read
		// from "user_list.item". The total is passed to Util from "user_list.count".
		ArrayList<Question> questions = new ArrayList<Question>();
		Question question;
		JSONArray jsonArray;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			JSONObject newsjsonObject = jsonObject
					.getJSONObject("user_list");
			String count = newsjsonObject.optString("count", "");
			Util.setCount(count);

			jsonArray = new JSONArray(newsjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				question = new Question();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				question.setUser_id(jsonObj.optString("user_id", ""));
				question.setNike_name(jsonObj.optString("nike_name", ""));
				question.setUser_photo(jsonObj.optString("user_photo", ""));
				question.setUser_role_type(jsonObj.optString("user_role_type", ""));
				questions.add(question);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return questions;
	}

	// =================== Expert column data ==============================
	// Reads the expert list and fills the doctor array.
	public static ArrayList<Doctor> getDoctorList(String jsonstr) {
		// Maps the specialist list onto Doctor: user_id becomes the doctor id and nike_name the
		// doctor name. Outpatient fields are read here but not in getAuthorityList.
		ArrayList<Doctor> doctors = new ArrayList<Doctor>();
		Doctor doctor;
		JSONArray jsonArray;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			JSONObject newsjsonObject = jsonObject
					.getJSONObject("specialist");
			String count = newsjsonObject.optString("count", "");
			Util.setCount(count);

			jsonArray = new JSONArray(newsjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				doctor = new Doctor();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				doctor.setDoctor_id(jsonObj.optString("user_id", ""));
				doctor.setDoctor_name(jsonObj.optString("nike_name", ""));
				doctor.setUser_authority(jsonObj
						.optString("user_authority", ""));
				doctor.setDoctor_photo(jsonObj.optString("user_photo", ""));
				doctor.setDoctor_hospital_name(jsonObj.optString(
						"hospital_name", ""));
				doctor.setJob_adept(jsonObj.optString("job_adept", ""));
				doctor.setJob_office(jsonObj.optString("job_office", ""));
				doctor.setJob_title(jsonObj.optString("job_title", ""));

				doctor.setStar(jsonObj.optString("star", ""));
				doctor.setQuestion_count(jsonObj.optString("question_count", ""));

				doctor.setUser_outpatient(jsonObj.optString("user_outpatient", ""));
				doctor.setUser_outpatient_price(jsonObj.optString("user_outpatient_price", ""));

				// The interrogation object is optional. optJSONObject returns null when it is
				// missing or not an object, and the Doctor is then added without one, so callers
				// must handle a null interrogation.
				if (jsonObj.optJSONObject("interrogation") != null) {
					JSONObject interrogationjsonObject = jsonObj
							.getJSONObject("interrogation");

					Interrogation interrogation = new Interrogation();
					interrogation.setInterrogation_yytime(interrogationjsonObject.optString("interrogation_yytime", ""));
					interrogation.setInterrogation_startime(interrogationjsonObject.optString("interrogation_startime", ""));
					interrogation.setInterrogation_endtime(interrogationjsonObject.optString("interrogation_endtime", ""));
					interrogation.setInterrogation_id(interrogationjsonObject.optString("interrogation_id", ""));
					interrogation.setInterrogation_user(interrogationjsonObject.optString("interrogation_user", ""));
					interrogation.setInterrogation_user_y(interrogationjsonObject.optString("interrogation_user_y", ""));
					interrogation.setUser(interrogationjsonObject.optString("user", ""));
					doctor.setInterrogation(interrogation);
				}

				doctors.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return doctors;
	}

	// =================== Authority ==============================
	// Reads the authority list and fills the doctor array.
	public static ArrayList<Doctor> getAuthorityList(String jsonstr) {
		// Same mapping as getDoctorList, but read from "authority", and without user_outpatient or
		// user_outpatient_price.
		ArrayList<Doctor> doctors = new ArrayList<Doctor>();
		Doctor doctor;
		JSONArray jsonArray;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			JSONObject newsjsonObject = jsonObject
					.getJSONObject("authority");
			String count = newsjsonObject.optString("count", "");
			Util.setCount(count);

			jsonArray = new JSONArray(newsjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				doctor = new Doctor();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				doctor.setDoctor_id(jsonObj.optString("user_id", ""));
				doctor.setDoctor_name(jsonObj.optString("nike_name", ""));
				doctor.setUser_authority(jsonObj
						.optString("user_authority", ""));
				doctor.setDoctor_photo(jsonObj.optString("user_photo", ""));
				doctor.setDoctor_hospital_name(jsonObj.optString(
						"hospital_name", ""));
				doctor.setJob_adept(jsonObj.optString("job_adept", ""));
				doctor.setJob_office(jsonObj.optString("job_office", ""));
				doctor.setJob_title(jsonObj.optString("job_title", ""));

				doctor.setStar(jsonObj.optString("star", ""));
				doctor.setQuestion_count(jsonObj.optString("question_count", ""));

				// An optional nested interrogation is copied field by field. A doctor without one
				// keeps whatever interrogation the Doctor constructor leaves.
				if (jsonObj.optJSONObject("interrogation") != null) {
					JSONObject interrogationjsonObject = jsonObj
							.getJSONObject("interrogation");

					Interrogation interrogation = new Interrogation();
					interrogation.setInterrogation_yytime(interrogationjsonObject.optString("interrogation_yytime", ""));
					interrogation.setInterrogation_startime(interrogationjsonObject.optString("interrogation_startime", ""));
					interrogation.setInterrogation_endtime(interrogationjsonObject.optString("interrogation_endtime", ""));
					interrogation.setInterrogation_id(interrogationjsonObject.optString("interrogation_id", ""));
					interrogation.setInterrogation_user(interrogationjsonObject.optString("interrogation_user", ""));
					interrogation.setInterrogation_user_y(interrogationjsonObject.optString("interrogation_user_y", ""));
					interrogation.setUser(interrogationjsonObject.optString("user", ""));
					doctor.setInterrogation(interrogation);
				}

				doctors.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return doctors;
	}

	// =================== Application recommendation ==========================
	// Reads the app recommendation list and fills the app_recommend array,
	// skipping entries without an Android URL.
	public static ArrayList<App_recommend> getApp_recommendList(String jsonstr) {
		// Entries without an Android URL are dropped. For example, three recommendations where one
		// has "app_recommend_android_url":"" yield a list of two, in server order.
		ArrayList<App_recommend> app_recommends = new ArrayList<App_recommend>();
		App_recommend app_recommend;
		JSONArray jsonArray;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			jsonArray = new JSONArray(jsonObject.getString("app_recommend"));

			for (int i = 0; i < jsonArray.length(); i++) {
				app_recommend = new App_recommend();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				// The test uses "" as the fallback, so an absent key and an empty value are both
				// skipped. The bean created for a skipped entry is discarded.
				if (!jsonObj.optString("app_recommend_android_url", "").equals("")) {
					app_recommend
							.setApp_recommend_name(jsonObj.optString(
									"app_recommend_name", ""));
					app_recommend.setApp_recommend_ico(jsonObj.optString(
							"app_recommend_ico", ""));
					app_recommend
							.setApp_recommend_android_url(jsonObj.optString(
									"app_recommend_android_url", ""));
					app_recommend.setApp_recommend_memo(jsonObj.optString(
							"app_recommend_memo", ""));
					app_recommends.add(app_recommend);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return app_recommends;
	}
	
	
	               /**
	                * 保存一个医生的信息
	                * @param jsonstr 从服务器获取的json字符串
	                * @return Doctor 一个医生
	                */
	               public static  Doctor getDoctor(String jsonstr){
	            	   
	            	    // Returned even on failure. The user-level fields read before a failure
	            	    // stay set, so a caller may get a name and photo without the nested doctor
	            	    // details.
	            	    Doctor doctor =new Doctor();

	        				try{ 
	        					 JSONObject jsonObject = new JSONObject(jsonstr); 
	        					 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	 	                		 Util.setRun_number(numberjsonObject.optString("run_number", ""));
	 	                		 Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	        					 JSONObject userjsonObject= jsonObject.getJSONObject("user");
	        					 doctor.setDoctor_name(userjsonObject.optString("nike_name", ""));//用户姓名
	        					 doctor.setUser_authority(userjsonObject.optString("user_authority", ""));//是否是是医生
	        					 doctor.setDoctor_photo(userjsonObject.optString("user_photo", ""));//医生头像
			        			 doctor.setDoctor_hospital_province(userjsonObject.optString("hospital_province", ""));//所在省份
			        			 doctor.setDoctor_hospital_city(userjsonObject.optString("hospital_city", ""));
			        			 doctor.setDoctor_hospital_name(userjsonObject.optString("hospital_name", ""));
			        			 doctor.setDoctor_id(userjsonObject.optString("user_id", ""));
				        		 // getJSONObject throws rather than returning null when "doctor"
				        		 // is absent, so the catch handles that case and the income, job,
				        		 // star and gold fields stay unset.
				        		 if(userjsonObject.getJSONObject("doctor")!=null){ 
				        			 JSONObject doctorjsonObject= userjsonObject.getJSONObject("doctor");
			        			 doctor.setIncome_date(doctorjsonObject.optString("income_date", ""));//收入时间段
			        			 doctor.setJob_adept(doctorjsonObject.optString("job_adept", ""));
			        			 doctor.setJob_office(doctorjsonObject.optString("job_office", ""));//医院所属科室
			        			 doctor.setJob_title(doctorjsonObject.optString("job_title", ""));
			        			 doctor.setIncome_sum(doctorjsonObject.optString("income_sum", ""));//总共收入
		        				 doctor.setStar(doctorjsonObject.optString("star", ""));
		        				 doctor.setQuestion_count(doctorjsonObject.optString("question_count", ""));
		        				 doctor.setCollect(doctorjsonObject.optString("collect", ""));
		        				 // collect_if is filled from the "user_collect" key, and the
		        				 // Doctor's collect field from "collect".
		        				 doctor.setCollect_if(doctorjsonObject.optString("user_collect", ""));
		        				 doctor.setDoctor_question_gold(doctorjsonObject.optString("doctor_question_gold", ""));
					        	 doctor.setMy_gold(doctorjsonObject.optString("my_gold", ""));
				        		 }
	        			} catch (JSONException e) {
	        				e.printStackTrace();
	        			} 
	        			return doctor;
	        		
	               }


	
	
	
	               /**
	                * 保存BMI版本信息
	                * @param jsonstr 从服务器获取的json字符串
	                * @return Bmi_version 
	                */
	               public static  Bmi_version getBmi_version(String jsonstr){
	            	   
	            	   // Reads "bmi.bim_version" into ver and "bmi.bim_file" into attachment. When
	            	   // "bmi" is absent, getJSONObject throws and the bean comes back empty.
	            	   Bmi_version bmi_version =new Bmi_version();

	        				try{ 
	        					 JSONObject jsonObject = new JSONObject(jsonstr); 
	        					 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	 	                		 Util.setRun_number(numberjsonObject.optString("run_number", ""));
	 	                		 Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			        			 if(jsonObject.getJSONObject("bmi")!=null){ 
			        				 JSONObject doctorjsonObject= jsonObject.getJSONObject("bmi");
		        				 bmi_version.setVer(doctorjsonObject.optString("bim_version", ""));
		        				 bmi_version.setAttachment(doctorjsonObject.optString("bim_file", ""));
			        		 }
	        			} catch (JSONException e) {
	        				e.printStackTrace();
	        			} 
	        			return bmi_version;
	        		
	               }



	
	

	            /**
	             * 保存知识库信息
	             * @param jsonstr 从服务器获取的json字符串
	             * @return Knowledge 知识信息，和 知识的上一篇和下一篇
	             */
	                          public static Knowledge getKnowledge(String jsonstr){
	                        	  // The two KnowledgeButtons are created here, outside the try, so
	                        	  // they exist to be attached on every path.
	                        	  Knowledge knowledge =new Knowledge();
	           	                  KnowledgeButton upknowledgeButton=new KnowledgeButton();
	           	                  KnowledgeButton nextknowledgeButton=new KnowledgeButton();
	                				try{ 
	                					        JSONObject jsonObject = new JSONObject(jsonstr);
	                					        JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	     	                		        Util.setRun_number(numberjsonObject.optString("run_number", ""));
	     	                		        Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	                						JSONObject knowledgejsonObject =jsonObject.getJSONObject("knowledge");
	                				        // The url is set first, so it survives a failure in
	                				        // either neighbour read below.
	                				        knowledge.setUrl(knowledgejsonObject.optString("url", ""));
				        					   // "up" is optional: optJSONObject returns null when
				        					   // it is absent and the up button stays empty. "next"
				        					   // below is read with getJSONObject, so an absent
				        					   // "next" throws, and the catch leaves the next
				        					   // button empty.
				        					   if(knowledgejsonObject.optJSONObject("up")!=null){ 
						        					   JSONObject upjsonObject=knowledgejsonObject.getJSONObject("up");
						   									 upknowledgeButton.setTitle(upjsonObject.optString("title", ""));
						   									 upknowledgeButton.setDay(upjsonObject.optString("day", ""));
						   									 upknowledgeButton.setWeek(upjsonObject.optString("week", ""));
						   									 upknowledgeButton.setUrl(upjsonObject.optString("url", ""));
				        					 }
				        					if(knowledgejsonObject.getJSONObject("next")!=null){ 
				   									  JSONObject nextjsonObject= knowledgejsonObject.getJSONObject("next"); 
						   									 nextknowledgeButton.setTitle(nextjsonObject.optString("title", ""));
						   									 nextknowledgeButton.setDay(nextjsonObject.optString("day", ""));
						   									 nextknowledgeButton.setWeek(nextjsonObject.optString("week", ""));
						   									 nextknowledgeButton.setUrl(nextjsonObject.optString("url", ""));
				           					}
				        					
             				     } catch (JSONException e) {
             				    	           e.printStackTrace();
             				     } 
                				// The buttons are attached after the try, so the result always
                				// carries both, even when parsing stops early. A missing "up"
                				// object leaves the up button as freshly constructed.
                				knowledge.setUpknowledgeButton(upknowledgeButton);
                				knowledge.setNextknowledgeButton(nextknowledgeButton);
                			    return knowledge;
	                		
	                       }
	
	

	            /**
	             * 返回一个收入列表
	             * @param 从Service中返回的json
	             * @return ArrayList<Income> 返回一个收入列表
	             */
	                       public static  ArrayList<Income> getIncomeList(String jsonstr){
	                    	  
	                    			 // A flat "income" array, one entry per month. The month,
	                    			 // total and per-source amounts stay strings as the server
	                    			 // sends them.
	                    			 ArrayList<Income> incomes =new ArrayList<Income>();
		                				try{ 
                					      JSONObject jsonObject = new JSONObject(jsonstr); 
 	                					 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
 	 	                		         Util.setRun_number(numberjsonObject.optString("run_number", ""));
 	 	                		         Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
                					     JSONArray jsonArray =new JSONArray(jsonObject.getString("income"));
                					  
                					    	  for(int i=0;i<jsonArray.length();i++){
                					    		  Income income=new Income();
                					    		  JSONObject jsonObj=(JSONObject)jsonArray.opt(i);
                   				    	        income.setMonth(jsonObj.optString("month", ""));
                   				    	        income.setTotal(jsonObj.optString("total", ""));
                   				    	        income.setClassroom(jsonObj.optString("classroom", ""));
                   				    	        income.setOther(jsonObj.optString("other", ""));
                   				    	        income.setQuestion(jsonObj.optString("question", ""));
                   				    	 
                   				    	          incomes.add(income);
                					    	              
                					    	     }
                					
             				     } catch (JSONException e) {
             				    	e.printStackTrace();
             				      } 
                    			 
                    			 
                    			 return incomes;
	                    
	                       }
	                
	                       
	             /**
	              * 新加问题详情
	              */
	                     public static QuestionDetailEntity getQuesDetailEntity( String result){
	                    		
	                    	 // Stays null when anything fails, because the catch takes any
	                    	 // Exception. Unlike most parsers here, the caller must check for
	                    	 // null.
	                    	 QuestionDetailEntity entity=null;

	                    	 JSONObject jsonObject=null;		                		
	                    	 try {
	                  					jsonObject = new JSONObject(result);
	                  					JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	     	                		    Util.setRun_number(numberjsonObject.optString("run_number", ""));
	     	                		    Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	                					// The "data" value is taken as text and bound in one step
	                					// by fastjson, so the field names in QuestionDetailEntity
	                					// must match the keys under "data".
	                					String jsonStr = jsonObject.optString("data");
	                			    	entity = JSON.parseObject(jsonStr, QuestionDetailEntity.class);

	                				} catch (Exception e1) {
	                					e1.printStackTrace();
	                				} 
	                		
	                				return entity;
	                    	 
	                     }
	                       
	                       /***
	             		  * 获得动态的问题列表
	             		  * @param jsonstr  String 数据列表json字符串
	             		  * @return  获得返回问题列表数据体
	             		  */
	             	      public static QuestionEntityObj getMyQuestionListNew(String jsonstr){
	             	    	  
	             	    	  
	             	    	  // The fields count and totalPage are assigned directly. They come
	             	    	  // from "data.list.totalRow" and "data.list.totalPage" and are not
	             	    	  // passed to Util.
	             	    	  QuestionEntityObj questionEntityObj = new QuestionEntityObj();
	             	    	 //1  创建返回数据实体列表
	             	    	 List<QuestionEntity> questionList = new ArrayList<QuestionEntity>();
	                				try{ 
	                					 
                					     JSONObject jsonObject = new JSONObject(jsonstr); 
 	                					 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	 	                		         Util.setRun_number(numberjsonObject.optString("run_number", ""));
	 	                		         Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	                				     // optJSONObject returns null when "data" is absent, so
	                				     // the chained call throws NullPointerException. The catch
	                				     // below takes any Exception, so this returns the object
	                				     // with nothing filled in.
	                				     JSONObject jsonObject1 = jsonObject.optJSONObject("data").optJSONObject("list");
                					     String listStr = jsonObject1.optString("gridModel");
                					     //总条目
                					     questionEntityObj.count =jsonObject1.optInt("totalRow");
                					     //总页码
                					     questionEntityObj.totalPage = jsonObject1.optInt("totalPage");
                					     // 放入返回的对象中
                					     if(!TextUtils.isEmpty(listStr)){
                					    	 questionList = JSON.parseArray(listStr, QuestionEntity.class);
                					    	 questionEntityObj.questinList = questionList;
                					     }
                					
            		              } catch (Exception e) {
            				    	e.printStackTrace();
            				      } 
	             	    	  
	             	    	  
	             	        return questionEntityObj;
	             	    	  
	             	      }
	             	      
	             	      
	                       /**
		                 * 返回一个问题列表
		                 * @param 从Service中返回的json .我的关注
		                 * @return QuestionList 返回一个问题列表
		                 */
		                      public static  QuestionList getQuestionList(String jsonstr){
		                       // The list wrapper carries the count, the answered and unanswered
		                       // count, the answer length and a quick-question flag, besides the
		                       // questions.
		                       QuestionList   questionList =new QuestionList();
		                    	  
		                    	  ArrayList<Question> questions =new ArrayList<Question>();
			                				try{ 
	                					          JSONObject jsonObject = new JSONObject(jsonstr); 
	 	                					 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
	 	 	                		         Util.setRun_number(numberjsonObject.optString("run_number", ""));
	 	 	                		         Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	                						  if(jsonObject.optString("question")!=null){ 
	                	                	   
	             				    	      JSONObject questionjsonObject= jsonObject.getJSONObject("question");
	                       				    	  String count= questionjsonObject.optString("count", "");//返回最终的条数
	                       				    	  Util.setCount(count);
	                       				    	  // The same count string goes both to Util and to the
	                       				    	  // returned wrapper, so callers may read either.
	                       				    	  questionList.setCount(count);//返回最终的条数
	                       				    	  questionList.setChange_count(questionjsonObject.optString("change_count",""));//返回回答和未回答条数
	                       				    	  questionList.setQuestion_answer_len(questionjsonObject.optString("question_answer_len","")); 
	                       				    	  questionList.setQuick_question(questionjsonObject.optString("quick_question",""));
	                       				    
	                    					      // Reads "question.item". If "question" is not an
	                    					      // object, the getJSONObject above throws first, and
	                    					      // neither the counts nor the questions are set.
	                    					      JSONArray jsonArray =new JSONArray(questionjsonObject.getString("item"));
	                       					  
	                       					    	  for(int i=0;i<jsonArray.length();i++){
	                       					    		  Question question=new Question();
	                       					    		  JSONObject jsonObj=(JSONObject)jsonArray.opt(i);
	                       					    		  question.setQuestion_id(jsonObj.optString("question_id", "")); 
	                       					    		  question.setQuestion_txt(jsonObj.optString("question_txt", ""));
	                       					    		  question.setQuestion_pic(jsonObj.optString("question_pic", ""));
	                       					    		  question.setUser_photo(jsonObj.optString("user_photo", ""));
	                       					    		  question.setNike_name(jsonObj.optString("nike_name", ""));
	                       					    		  question.setQuestion_date(jsonObj.optString("question_date", ""));
	                       					    		  question.setQuestion_star(jsonObj.optString("question_star", ""));
	                       					    		  question.setQuestion_comment(jsonObj.optString("question_comment", ""));
	                       					    		  question.setQuestion_change(jsonObj.optString("question_change", ""));
	                       					    		  question.setQuestion_state(jsonObj.optString("question_state", ""));
	                       					    		  question.setDoctor_user_id(jsonObj.optString("doctor_user_id", ""));
	                       					    		  question.setQuestion_one(jsonObj.optString("question_one", ""));
	                       					    		  question.setUser_role_type(jsonObj.optString("user_role_type"));
	                       					    		  Doctor doctor = new Doctor();
	                       					    	      // Every entry must carry a "doctor" object. The
	                       					    	      // getJSONObject calls fetch the same nested object,
	                       					    	      // and an absent one throws and ends the loop at that
	                       					    	      // entry.
	                       					    	      doctor.setDoctor_name(jsonObj.getJSONObject("doctor").optString("doctor_name", ""));
	                       					    	      doctor.setDoctor_photo(jsonObj.getJSONObject("doctor").optString("doctor_photo", ""));
	                       					    	      doctor.setJob_office(jsonObj.getJSONObject("doctor").optString("doctor_job_office", ""));
	                       					    	      doctor.setJob_title(jsonObj.getJSONObject("doctor").optString("doctor_job_title", ""));
	                       					    	      doctor.setDoctor_hospital_name(jsonObj.getJSONObject("doctor").optString("doctor_hospital_name", ""));
	                       					    	      doctor.setDoctor_id(jsonObj.getJSONObject("doctor").optString("doctor_id", ""));
	                       					    	      doctor.setCollect_if(jsonObj.getJSONObject("doctor").optString("collect_if", ""));
	                       					    	      // The nested "answer" is optional. When it is
	                       					    	      // present as an object its question_txt fills the
	                       					    	      // doctor's question_txt; otherwise that field is set
	                       					    	      // to "".
	                       					    	      if( jsonObj.getJSONObject("doctor").optJSONObject("answer")!=null&&!jsonObj.getJSONObject("doctor").optJSONObject("answer").equals("")){
	                       					    	      doctor.setQuestion_txt(jsonObj.getJSONObject("doctor").getJSONObject("answer").optString("question_txt", ""));
	                       					    	      }else{
	                       					    	      doctor.setQuestion_txt("");
	                       					    	      }
	                       					    	      question.setDoctor(doctor);
	                       				    	          questions.add(question);
	                       					    	              
	                       					    	     }
	             	                           }
	             				    	  // The question list is attached only after the loop
	             				    	  // finishes. One entry that fails therefore leaves the
	             				    	  // wrapper without any questions, while its counts are
	             				    	  // already set.
	             				    	  questionList.setQuestions(questions); 
	                					
             				     } catch (JSONException e) {
             				    	e.printStackTrace();
             				      } 
	                    			 
	                    			 
	                    			 return questionList;
		                    
		                       }
	                       
	                       /**
			                 * 返回一个我的提问列表
			                 * @param 从Service中返回的json
			                 * @return ArrayList<Question> 返回一个提问列表
			                 */
			        public static ArrayList<Question> getMyQuestionList(String jsonstr) {
			        	 // Returns the list itself, so questions added before a failure reach the
			        	 // caller. This contrasts with getQuestionList, which drops them.
			        	 ArrayList<Question> questions =new ArrayList<Question>();
			        	 try {
			                	JSONObject jsonObject = new JSONObject(jsonstr);
			                	 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
 	                		         Util.setRun_number(numberjsonObject.optString("run_number", ""));
 	                		         Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			                	  // Reads the same "question" layout as getQuestionList, but does
			                	  // not copy question_state, user_role_type or the doctor's job
			                	  // office.
			                	  if(jsonObject.optString("question")!=null){ 
             	                   
         				    	      JSONObject questionjsonObject= jsonObject.getJSONObject("question");
         				    	      String count= questionjsonObject.optString("count", "");//返回最终的条数
         				    	      Util.setCount(count);
         				
                   				      JSONArray jsonArray =new JSONArray(questionjsonObject.getString("item"));
                					  
                					    	  for(int i=0;i<jsonArray.length();i++){
                					    		  Question question=new Question();
                					    		  JSONObject jsonObj=(JSONObject)jsonArray.opt(i);
                					    		  question.setQuestion_id(jsonObj.optString("question_id", "")); 
                					    		  question.setQuestion_txt(jsonObj.optString("question_txt", ""));
                					    		  question.setQuestion_pic(jsonObj.optString("question_pic", ""));
                					    		  question.setUser_photo(jsonObj.optString("user_photo", ""));
                					    		  question.setNike_name(jsonObj.optString("nike_name", ""));
                					    		  question.setQuestion_date(jsonObj.optString("question_date", ""));
                					    		  question.setQuestion_star(jsonObj.optString("question_star", ""));
                					    		  question.setQuestion_comment(jsonObj.optString("question_comment", ""));
                					    		  question.setQuestion_change(jsonObj.optString("question_change", ""));
                					    		  question.setDoctor_user_id(jsonObj.optString("doctor_user_id", ""));
                					    		  question.setQuestion_one(jsonObj.optString("question_one", ""));
                					    		  Doctor doctor = new Doctor();
                					    	      // A missing "doctor" object throws here, so the
                					    	      // entry being parsed is lost and parsing stops.
                					    	      // Earlier entries stay in the returned list.
                					    	      doctor.setDoctor_name(jsonObj.getJSONObject("doctor").optString("doctor_name", ""));
                					    	      doctor.setDoctor_photo(jsonObj.getJSONObject("doctor").optString("doctor_photo", ""));
                					    	      doctor.setJob_title(jsonObj.getJSONObject("doctor").optString("doctor_job_title", ""));
                					    	      doctor.setDoctor_hospital_name(jsonObj.getJSONObject("doctor").optString("doctor_hospital_name", ""));
                					    	      doctor.setDoctor_id(jsonObj.getJSONObject("doctor").optString("doctor_id", ""));
                					    	      doctor.setCollect_if(jsonObj.getJSONObject("doctor").optString("collect_if", ""));
                					    	      if( jsonObj.getJSONObject("doctor").optJSONObject("answer")!=null&&!jsonObj.getJSONObject("doctor").optJSONObject("answer").equals("")){
                					    	      doctor.setQuestion_txt(jsonObj.getJSONObject("doctor").getJSONObject("answer").optString("question_txt", ""));
                					    	      }else{
                					    	      doctor.setQuestion_txt("");
                					    	      }
                					    	      question.setDoctor(doctor);
                				    	          questions.add(question);
                					    	              
                					    	     }
         				    	  
             	                           }
			                	
			                } catch (JSONException e) {
							 e.printStackTrace();
						} 
						return questions;
		        	
		        }
		        
		                    /**
		                     * Reads only "question.change_count" and leaves Util's status values
		                     * unchanged. It returns "" when the text or that object does not
		                     * parse.
		                     */
		                    public static  String getQuestionchange_count(String jsonstr){
		                    	
		                    	String change_count="";
               				   try {
       					           JSONObject jsonObject = new JSONObject(jsonstr);
           					 if(jsonObject.optString("question")!=null){ 
           						 
           						JSONObject questionjsonObject= jsonObject.getJSONObject("question");
           						change_count=questionjsonObject.optString("change_count", "");
           				    } 
       	                	
                           } catch (JSONException e) {
							e.printStackTrace();
						  }
                          
                           return  change_count;
		                    	
		                    }
		
		
	               /**
                 * 获取单个问题的信息
                 * @param 从Service中返回的json
                 * @return QuestionDetailsList 返回问题列表和医生信息
               */
                 public static QuestionDetailsList getQuestionInfo(String jsonstr) {
	                 // Holds the question thread and the doctor who answers it. Both come from one
	                 // response but are attached at different points.
	                 QuestionDetailsList questionDetailsList =new QuestionDetailsList();
			         ArrayList<Question> questions =new ArrayList<Question>();
			          try {
		                      JSONObject jsonObject = new JSONObject(jsonstr);
		                      JSONObject numberjsonObject= jsonObject.getJSONObject("query");
		                      Util.setRun_number(numberjsonObject.optString("run_number", ""));
		                      Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
		                     JSONObject questionjsonObject= jsonObject.getJSONObject("question");
	     				    	      String count= questionjsonObject.optString("count", "");//返回最终的条数
	     				    	      Util.setCount(count);
	     				
               				      JSONArray jsonArray =new JSONArray(questionjsonObject.getString("item"));
            					  
            					    	  for(int i=0;i<jsonArray.length();i++){
            					    		  Question question=new Question();
            					    		  JSONObject jsonObj=(JSONObject)jsonArray.opt(i);
            					    		  question.setQuestion_id(jsonObj.optString("question_id", "")); 
            					    		  question.setQuestion_txt(jsonObj.optString("question_txt", ""));
            					    		  question.setQuestion_pic(jsonObj.optString("question_pic", ""));
            					    		  question.setUser_photo(jsonObj.optString("user_photo", ""));
            					    		  // Unlike the list parsers, each entry here also
            					    		  // carries the poster's id, hospital, user type,
            					    		  // audio file and its length, and a comment tag.
            					    		  question.setUser_id(jsonObj.optString("user_id", ""));
            					    		  question.setNike_name(jsonObj.optString("nike_name", ""));
            					    		  question.setHospital_name(jsonObj.optString("hospital_name", ""));
            					    		  question.setUser_type(jsonObj.optString("user_type", ""));
            					    		  question.setQuestion_aac(jsonObj.optString("question_aac", ""));
            					    		  question.setQuestion_aac_lenght(jsonObj.optString("question_aac_lenght", ""));
            					    		  question.setQuestion_date(jsonObj.optString("question_date", ""));
            					    		  question.setQuestion_star(jsonObj.optString("question_star", ""));
            					    		  question.setQuestion_state(jsonObj.optString("question_state", ""));
            					    		  question.setQuestion_comment(jsonObj.optString("question_comment", ""));
            					    		  question.setUser_role_type(jsonObj.optString("user_role_type", ""));
            					    		  question.setCollection(jsonObj.optString("collection", ""));
            					    		  question.setDoctor_comment_tag(jsonObj.optString("doctor_comment_tag", ""));
            					    		  
            					    		  questions.add(question);     
            					    	     }
            					    	  // The questions are attached before "doctor" is read. A
            					    	  // response without a doctor object still returns its
            					    	  // questions, with no Doctor attached.
            					    	  questionDetailsList.setQuestions(questions);
	     				    	  Doctor doctor = new Doctor();
	     				    	  // Top-level "doctor" holds the answering doctor's profile,
	     				    	  // including gold fields that getQuestionList does not read.
	     				    	  JSONObject doctorjsonObject= jsonObject.getJSONObject("doctor");
	                                doctor.setDoctor_name(doctorjsonObject.optString("doctor_name", ""));
	                                doctor.setDoctor_photo(doctorjsonObject.optString("doctor_photo", ""));
	                                doctor.setJob_title(doctorjsonObject.optString("doctor_job_title", ""));
	                                doctor.setJob_office(doctorjsonObject.optString("doctor_job_office", ""));
	                                doctor.setDoctor_hospital_name(doctorjsonObject.optString("doctor_hospital_name", ""));
	                                doctor.setDoctor_id(doctorjsonObject.optString("doctor_id", ""));
	                                doctor.setCollect_if(doctorjsonObject.optString("collect_if", ""));
	                                doctor.setDoctor_question_gold(doctorjsonObject.optString("doctor_question_gold", ""));
		        				    doctor.setMy_gold(doctorjsonObject.optString("my_gold", ""));
	     				    	      questionDetailsList.setDoctor(doctor);
	                	
	                } catch (JSONException e) {
					 e.printStackTrace();
				} 
				return questionDetailsList;
	        	
                 }
                 
                 
        /**
         * 返回一个记事列表
         * @param 从Service中返回的json
         * @return ArrayList<RemindModel> 返回一个记事列表
         */
        public static ArrayList<RemindModel> getRemindModelList(String jsonstr) {
        	// Reads "remind.item" into RemindModel beans, keeping the audio length that
        	// getReduceList does not copy. A failure mid-array keeps the reminders parsed so far.
        	ArrayList<RemindModel> remindModels=new ArrayList<RemindModel>();
        	try {
	                JSONObject jsonObject = new JSONObject(jsonstr);
	                 JSONObject numberjsonObject= jsonObject.getJSONObject("query");
                 Util.setRun_number(numberjsonObject.optString("run_number", ""));
                 Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
	                JSONObject questionjsonObject= jsonObject.getJSONObject("remind");
	    				    	      String count= questionjsonObject.optString("count", "");//返回最终的条数
	    				    	      Util.setCount(count);
	    				
              				      JSONArray jsonArray =new JSONArray(questionjsonObject.getString("item"));
           					  
           					    	  for(int i=0;i<jsonArray.length();i++){
           					    		  RemindModel remindModel=new RemindModel();
           					    		  JSONObject jsonObj=(JSONObject)jsonArray.opt(i);
           					    		  remindModel.setRemind_id(jsonObj.optString("remind_id", ""));
           					    		  remindModel.setRemind_txt(jsonObj.optString("remind_txt", ""));
           					    		  remindModel.setRemind_aac(jsonObj.optString("remind_aac", ""));
           					    		  remindModel.setRemind_aac_length(jsonObj.optString("remind_aac_length", ""));
           					    		  remindModel.setRemind_pic(jsonObj.optString("remind_pic", ""));
           					    		  remindModel.setUser_photo(jsonObj.optString("user_photo", ""));
           					    		  remindModel.setNike_name(jsonObj.optString("nike_name", ""));
           					    		  remindModel.setRemind_date(jsonObj.optString("remind_date", ""));
           					    		  remindModels.add(remindModel);
            					    		             
           					   }
            					
				} catch (JSONException e) {
					e.printStackTrace();
				}
        	
		 return remindModels;
        	
        }

	/**
	 * 返回资讯详情
	 */
	public static Information getInformation(String jsonstr) {
		// Fills the article from "news" and its comments from "news_comment". The comment total
		// goes to Util.
		Information informatioin = new Information();
		ArrayList<NewsCommentBean> bean = new ArrayList<NewsCommentBean>();
		try {

			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonObj = jsonObject.getJSONObject("news");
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
			// The article fields are set before this read, so a response with no "news_comment"
			// object returns the article without a comment list.
			JSONObject newsjsonObject = jsonObject.getJSONObject("news_comment");
			String count = newsjsonObject.optString("count", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				NewsCommentBean cnb = new NewsCommentBean();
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
			// Comments are attached only after every entry has parsed. One failing comment leaves
			// the bean list unattached while the article stays filled.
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
		// Same field mapping as the comments inside getInformation, used when only "news_comment"
		// is needed, such as for later pages of comments.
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
	 * Returns query.run_number directly, not through Util, and passes the top-level "shop_wap"
	 * value to Util.setShop_address. This method reads no gold value, yet its catch stores gold
	 * "0" on failure.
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
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return run_number;
	}

	/**
	 * Same pattern as getSunShopUrl, but the top-level "shopping_url" value goes to
	 * Util.setMedicine_address.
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
		// Besides the QR and invite codes, this stores the top-level "shop_address" through
		// Util.setShop_address and a gold count from "integral_sys".
		User user = new User();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			if (!TextUtils.isEmpty(jsonObject.optString("integral_sys"))) {
				Util.setGold_num(jsonObject.getJSONObject("integral_sys").optString("gold_num", ""));
			} else {
				Util.setGold_num("0");
			}
			Util.setShop_address(jsonObject.optString("shop_address", ""));
			// "invite" must be an object. When it is absent the gold count set above is
			// overwritten with "0" by the catch, and the returned User has no codes.
			JSONObject userjsonObject = jsonObject.getJSONObject("invite");
			user.setUser_qrcode(userjsonObject.optString("user_qrcode", ""));
			user.setUser_code(userjsonObject.optString("user_code", ""));
		} catch (JSONException e) {
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return user;
	}

	/**
	 * 获取吃次次
	 */
	public static ArrayList<EatClassfyBean> getEatClassfy(String jsonstr) {
		// Reads "eat_class.item" into EatClassfyBean. The total from "eat_class.count" goes to
		// Util before the items are read.
		ArrayList<EatClassfyBean> list = new ArrayList<EatClassfyBean>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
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
		// Reads "nutrition_class.item" in the same layout as getEatClassfy, with id, name and
		// image per category.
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
		// Reads "eat_list.item" into EatListBean. The three state fields are kept as the server's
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
		// Reads the search envelope without the "query" header, so Util's status values stay
		// unchanged.
		SearchBean bean = new SearchBean();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			bean.setQuery_type(jsonObject.optString("query_type"));
			bean.setAll_query_type(jsonObject.optString("all_query_type"));
			JSONObject data = jsonObject.optJSONObject("data");
			// Each step uses optJSONObject and a null check, so a missing "data" or "data.list"
			// gives total "" instead of failing.
			JSONObject dataList = data == null ? null : data.optJSONObject("list");
			bean.setTotal(dataList == null ? "" : dataList.optString("totalRow"));
			// The bean's list field takes the top-level "list" value as raw JSON text, not
			// "data.list". The caller parses it, for example with getSearchList.
			bean.setList(jsonObject.optString("list"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Takes an already parsed object and does not touch Util. A null object, or one without a
	 * "data" object, yields an empty list.
	 */
	public static ArrayList<SearchKeyBean> getSearchKey(JSONObject jsonObj) {
		ArrayList<SearchKeyBean> list = new ArrayList<SearchKeyBean>();
		if (jsonObj != null && jsonObj.optJSONObject("data") != null) {
			// The "hot" keywords arrive as one string separated by "~". For example, "a~b~c" gives
			// three beans. A missing or empty "hot" gives "" and split returns one empty element,
			// so the list then holds one bean with an empty name.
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
		// Has no "query" header. If "type_count" is missing, optString gives "" and new
		// JSONArray("") throws, which returns an empty list.
		ArrayList<SearchClassfyBean> list = new ArrayList<SearchClassfyBean>();
		try {
			JSONObject jsonObj = new JSONObject(jsonstr);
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
		// Takes the array the caller has already extracted, such as the text of SearchBean's list
		// once parsed. A null array gives an empty list.
		ArrayList<SearchListBean> list = new ArrayList<SearchListBean>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				SearchListBean bean = new SearchListBean();
				// optJSONObject returns null for an entry that is not an object, and the next line
				// would then throw NullPointerException. Every entry must therefore be an object.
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
		// Reads "nutrition_list.item" into NutritionListBean and passes the list total to Util.
		ArrayList<NutritionListBean> list = new ArrayList<NutritionListBean>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject classfyjsonObject = jsonObject.getJSONObject("nutrition_list");
			String count = classfyjsonObject.optString("count", "");
			Util.setCount(count);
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
		// Reads "recipes_class.item" into RecipeClassBean, including a description field that the
		// other category parsers lack.
		ArrayList<RecipeClassBean> list = new ArrayList<RecipeClassBean>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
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
		// Reads recipes from the "eat_list" block, the same key getEatList uses, but maps the
		// entries onto RecipeListBean.
		ArrayList<RecipeListBean> list = new ArrayList<RecipeListBean>();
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
				RecipeListBean bean = new RecipeListBean();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				bean.setRecipes_id(jsonObj.optString("recipes_id", ""));
				bean.setRecipes_name(jsonObj.optString("recipes_name", ""));
				// recipes_info is passed through StringUtil.base64decode before it is stored. The
				// other fields are kept as sent.
				bean.setRecipes_info(StringUtil.base64decode(jsonObj.optString("recipes_info", "")));
				bean.setRecipes_img(jsonObj.optString("recipes_img", ""));
				bean.setRecipes_img_width(jsonObj.optString("recipes_img_width", ""));
				bean.setRecipes_img_height(jsonObj.optString("recipes_img_height", ""));
				// fall back to the normal image when no big image is given
				String big_img = jsonObj.optString("recipes_big_img", "");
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
	
	/**
	 * Maps null to "" and returns any other string unchanged. getJsonStr uses it so that no field
	 * is written as JSON null.
	 */
	public static String IsNull(String str){
		if(str == null){
			return "";
		}
		return str;
	}
	
	/**
	 * Has no "query" header. Expects a top-level "bmi_user" array, the same layout that getJsonStr
	 * writes, so the two methods round-trip.
	 */
	public static ArrayList<Bmi_User> getBmi_UserList(String jsonstr) {
		ArrayList<Bmi_User> bmi_UserList = new ArrayList<Bmi_User>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONArray jsonArray = new JSONArray(jsonObject.getString("bmi_user"));
			for (int i = 0; i < jsonArray.length(); i++) {
				Bmi_User bmi_UserBean = new Bmi_User();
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
	 * Writes the same keys getBmi_UserList reads. An empty list gives {"bmi_user":[]}, and a null
	 * getter value is written as "" through IsNull.
	 */
	public static String getJsonStr(ArrayList<Bmi_User> bmi_Users) {
		JSONObject person = new JSONObject();
		try {
			JSONArray bmi_user_List = new JSONArray();
			if (bmi_Users .size() > 0) {
				for (Bmi_User bmi_User : bmi_Users) {
					JSONObject jsonObjectbmi_user = new JSONObject();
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
			// A JSONException is rethrown unchecked instead of printed. Unlike the parsers, this
			// method never returns partial output.
			throw new RuntimeException(ex);
		}
		return person.toString();
	}
	
	/**
	 * Returns "outpatient.outpatient_id", or null if parsing fails. The gold count is set from
	 * "integral_sys", or to "0" when it is absent or the parse fails.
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
		return outpatient_id;
	}
	
	/**
	 * The new record's id comes from "insert_id" inside "query", not from a payload object. Gold
	 * follows the same rule as getOutpatientAdd.
	 */
	public static String getQuestionAdd(String jsonstr) {
		String bbs_id = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
			Util.setRun_mess(numberjsonObject.optString("run_mess",""));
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
	
	/**
	 * Returns query.run_number and assigns the top-level "recommend" value directly to the static
	 * field Util.recommend. An absent key stores "".
	 */
	public static String getRecommendSwitch(String jsonstr) {
		String recommend = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			recommend = numberjsonObject.optString("run_number","");
			Util.setRun_mess(numberjsonObject.optString("run_mess",""));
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
	
	/**
	 * A flat "online" array of doctor and user values. When it is absent, getString throws and the
	 * list comes back empty.
	 */
	public static ArrayList<StatisticalSize> getStatisticalSizeList(String jsonstr) {
		ArrayList<StatisticalSize> statisticalSizeList = new ArrayList<StatisticalSize>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number",""));
		    Util.setRun_mess(numberjsonObject.optString("run_mess",""));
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
	 * Fills the balance and help link from "price", then the transaction log nested under
	 * "price.log".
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
		    // getString returns the "log" value as text whether the server sends an object or a
		    // string that holds object JSON. Reparsing accepts both forms.
		    JSONObject newsjsonObj = new JSONObject(newsjsonObject.getString("log"));
		    String count = newsjsonObj.optString("count", "");
		    Util.setCount(count);
		    JSONArray jsonArray = new JSONArray(newsjsonObj.getString("item"));
		    for (int i = 0; i < jsonArray.length(); i++) {
		    	WalletDetailBean walletDeatailBean = new WalletDetailBean();
		    	JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
		    	walletDeatailBean.setPay_type(jsonObj.optString("pay_type", ""));
		    	walletDeatailBean.setUser_price(jsonObj.optString("user_price", ""));
		    	walletDeatailBean.setUser_class(jsonObj.optString("user_transaction_log_class", ""));
		    	walletDeatailBean.setUser_time(jsonObj.optString("user_transaction_log_time", ""));
		    	walletDeatailBean.setUser_memo(jsonObj.optString("user_transaction_log_memo", ""));
		    	walletDetailList.add(walletDeatailBean);
			}
			// The detail list is attached only after every entry has parsed. A failure leaves
			// surplus and wap_help set but no details.
			walletBean.setBean(walletDetailList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return walletBean;
	}
	
	/**
	 * Reads "outpatient.item" into OutpatientBean, each with a nested OrderBean. The total goes to
	 * Util.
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
		    	// Every entry must carry an "order" object. When it is absent, getJSONObject
		    	// throws and parsing stops, keeping the bookings already added.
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
	 * Maps hospitals onto PregnantClass: "classroom_num" fills the course count and "comment_num"
	 * the comment count.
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
	 * Each topic needs three nested user objects, "user", "topic_last" and "topic_log", read with
	 * getJSONObject. A missing one ends parsing at that topic.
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
		    	// topic_info is passed through StringUtil.base64decode, as in getTopic_Detail.
		    	topicClsBean.setTopic_info(StringUtil.base64decode(jsonObj.optString("topic_info", "")));
		    	topicClsBean.setTopic_time(jsonObj.optString("topic_time",""));
		    	topicClsBean.setTopic_look(jsonObj.optString("topic_look", ""));
		    	topicClsBean.setTopic_comment(jsonObj.optString("topic_comment",""));
		    	JSONObject userjsonObject = jsonObj.getJSONObject("user");
		    	// UserCls takes id, photo, nickname, time and a fifth text argument. Only the
		    	// "topic_log" user passes its "info" value there; the other two pass "".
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
	 * Returns the two choice lists used when silencing a user, the durations and the reasons, both
	 * held as AdminActionInfo id and description pairs.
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
		    // Both lists are attached only after both arrays have parsed. A missing "gag_txt"
		    // therefore returns a GagInfo with neither list set.
		    gagInfo.setGag_time(gagTimelist);
		    gagInfo.setGag_txt(gagTxtinfolist);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gagInfo;
	}
	
	/**
	 * Maps each "report" entry onto an AdminActionInfo id and description pair, the same shape as
	 * the gag lists.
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
    /**
     * 获取话题详情
     */
	public static TopicCls getTopic_Detail(String jsonstr){
		// Reads the board from "bbs" and the topic from "topic_top". The topic's fields use
		// optString without a fallback, which also gives "" when a key is missing.
		TopicCls topics = new TopicCls();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject bbs_jsonObject = jsonObject.getJSONObject("bbs");					
			topics.setBbs_id(bbs_jsonObject.optString("bbs_id", ""));
			topics.setBbs_title(bbs_jsonObject.optString("bbs_title", ""));
			JSONObject topic_jsonObject = jsonObject.getJSONObject("topic_top");				
			topics.setTopic_id(topic_jsonObject.optString("topic_id"));
			topics.setTopic_title(topic_jsonObject.optString("topic_title"));
			topics.setTopic_collection(topic_jsonObject.optString("topic_collection"));
			topics.setTopic_info(StringUtil.base64decode(topic_jsonObject.optString("topic_info")));
			topics.setTopic_time(topic_jsonObject.optString("topic_time"));
			topics.setTopic_comment(topic_jsonObject.optString("topic_comment"));
			topics.setTopic_share(topic_jsonObject.optString("topic_share"));
			topics.setTopic_love(topic_jsonObject.optString("topic_love"));
			topics.setTopic_love_my(topic_jsonObject.optString("topic_love_my"));
			topics.setTopic_top(topic_jsonObject.optString("topic_top"));
			topics.setTopic_cream(topic_jsonObject.optString("topic_cream"));								
			JSONObject userjsonObject = topic_jsonObject.getJSONObject("user");
			UserCls user = new UserCls(
					userjsonObject.optString("user_id", ""),
					userjsonObject.optString("user_photo", ""),
					userjsonObject.optString("user_nike_name", ""), 
					userjsonObject.optString("log_time", ""),"");
			topics.setTopic_Create_user(user);							
			// "topic_file" must be present as array text. Otherwise getString throws and the topic
			// is returned without its file list, though its other fields are set.
			JSONArray topicfile = new JSONArray(topic_jsonObject.getString("topic_file"));
			ArrayList<CircleFile> list = new ArrayList<CircleFile>();
			for (int i = 0; i < topicfile.length(); i++) {
				CircleFile file = new CircleFile();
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
		// Reads "topic_comment.item". Each CircleComment flattens the comment and the reply it
		// answers, the "_h_" fields, together with both photo sizes.
		ArrayList<CircleComment> commentlist = new ArrayList<CircleComment>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject commentjsonObject = jsonObject.getJSONObject("topic_comment");			
			String count = commentjsonObject.optString("count", "");
			Util.setCount(count);
			JSONArray jsonArray = new JSONArray(commentjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				CircleComment comment = new CircleComment();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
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
		// The silenced users are listed under "user.item", with the total in "user.count" passed
		// to Util.
		ArrayList<AdminClosureCls> gaglist = new ArrayList<AdminClosureCls>();
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject commentjsonObject = jsonObject.getJSONObject("user");			
			String count = commentjsonObject.optString("count", "");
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
		// Takes a bare top-level array with no "query" header, so Util's status values stay
		// unchanged.
		ArrayList<UserRole> userroles = new ArrayList<UserRole>();
		try {
			JSONArray jsonArray = new JSONArray(jsonstr);
			for (int i = 0; i < jsonArray.length(); i++) {
				UserRole userrole = new UserRole();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				userrole.setBbs_id(jsonObj.optString("bbs_id", ""));
				userrole.setRole_enname(jsonObj.optString("role_enname", ""));
				userrole.setRole_id(jsonObj.optString("role_id", ""));
				userrole.setRole_name(jsonObj.optString("role_name", ""));
				ArrayList<Role> roles = new ArrayList<Role>();
				// optString never yields null, so this block always runs. A missing "purview"
				// makes getString throw, which ends the whole parse and drops the current role and
				// every later one.
				if (jsonObj.optString("purview") != null) {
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
		
	/**
	 * Reads "trends" and parses the items only when the count is above zero. A count of "0"
	 * returns an empty list without reading "item".
	 */
	public static ArrayList<Splash> getSplashList(String jsonstr){
		ArrayList<Splash> splashs = new ArrayList<Splash>();
		try {
			JSONObject object= new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject jsonObject = object.getJSONObject("trends");
			String count = jsonObject.optString("count", "");
			// The count must be a decimal integer string. A missing count gives "", and parseInt
			// throws NumberFormatException, which the JSONException catch does not handle, so it
			// reaches the caller.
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
		// Reuses AnalyClassModel as a generic row: id and name come from the doctor, and the
		// Item_Count field carries the hospital name.
		ArrayList<AnalyClassModel> classModels = new ArrayList<AnalyClassModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray jsonArray = new JSONArray(object.getString("doctor"));
			for (int i = 0; i < jsonArray.length(); i++) {
				AnalyClassModel classModel = new AnalyClassModel();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				classModel.setId(jsonObj.optString("doctor_id", ""));
				classModel.setItem_Name(jsonObj.optString("doctor_name", ""));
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
		// Same generic row as getoc_doctor: the Item_Count field holds the hospital address here.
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
		// Same generic row again: the "oc" entries supply id, name and phone, with the phone in
		// Item_Count.
		ArrayList<AnalyClassModel> classModels = new ArrayList<AnalyClassModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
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
		// A flat "gold_log" array. Each entry's time, api, cn and gold are kept as strings in
		// server order.
		ArrayList<Gold_log> gold_logs = new ArrayList<Gold_log>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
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
		// A flat "task" array. The "name" key fills task_name and "my_count" fills mycount.
		ArrayList<Task_log> task_logs = new ArrayList<Task_log>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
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
		// Passes "message.count" to Util and adds one MessageBean per entry in "message.item", so
		// the list length follows the item array.
		ArrayList<MessageBean> mmbList = new ArrayList<MessageBean>();
		try {
			JSONObject object= new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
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
		// Overload for an already extracted array. A null array yields an empty list and Util is
		// not touched.
		ArrayList<MessageBean> mmbList = new ArrayList<MessageBean>();
		if(jsonArray!=null){
			for (int i = 0; i < jsonArray.length(); i++) {
				MessageBean splash = new MessageBean();
				// optJSONObject gives null for a non-object entry, which makes the next line throw
				// NullPointerException. Each entry must be an object.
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
		// Returns the sum of the two unread counters. For example, "message.unread":"3" and
		// "sys_message.unread":"2" give 5. On a JSONException it returns 0 and also stores gold
		// "0".
		int unread = 0;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			String run_number = numberjsonObject.optString("run_number", "");
			Util.setRun_number(run_number);
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject message = jsonObject.getJSONObject("message");
			JSONObject sysMessage = jsonObject.getJSONObject("sys_message");
			// Both unread values must parse as int. A missing one gives "", and parseInt throws
			// NumberFormatException, which is not caught here and reaches the caller.
			unread = Integer.parseInt(message.optString("unread"))
					+ Integer.parseInt(sysMessage.optString("unread"));
		} catch (JSONException e) {
			e.printStackTrace();
			Util.setGold_num("0");
		}
		return unread;
	}
	
	
	/**
	 * 获取签到奖励列表
	 */
	public static EveryDaySign getEveryDaySign(String jsonstr) {
		// Fills the sign-in streak from the top-level "user_days" and "user_today" values, then
		// the reward table from "attendance".
		EveryDaySign daysign = new EveryDaySign();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			daysign.setUser_days(object.optString("user_days", ""));
			daysign.setUser_today(object.optString("user_today", ""));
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
			// The reward list is attached only after the whole array has parsed. A bad entry
			// leaves the day counters set but no rewards.
			daysign.setReward(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return daysign;
	}
	
	/**
	 * Only passes run_number through Util. When that value reads back as "1", "code_info" is bound
	 * by fastjson; any other value stores run_mess instead.
	 */
	public static Contributing getContributing(String jsonstr) {
		Contributing contributing = new Contributing();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			// The test reads the value through Util.getRun_number just after setting it, so the
			// branch depends on Util returning what was stored.
			if (Util.getRun_number().equals("1")) {
				JSONObject doctorjsonObject = object.getJSONObject("code_info");
				contributing = JSON.parseObject(doctorjsonObject.toString(),Contributing.class);
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return contributing;
	}

	/**
	 * Builds a two-level tree: each "department" entry holds its own "disease" array, which is
	 * read into DieasedetailModel children.
	 */
	public static ArrayList<DieaseDepartmentModel> getDepartmentList(String jsonstr) {
		ArrayList<DieaseDepartmentModel> list = new ArrayList<DieaseDepartmentModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray group = new JSONArray(object.getString("department"));
			for (int i = 0; i < group.length(); i++) {
				DieaseDepartmentModel disgroup = new DieaseDepartmentModel();
				JSONObject groupobj = (JSONObject) group.opt(i);
				disgroup.setDepartment_id(groupobj.optString("department_id", ""));
				disgroup.setDepartment_name(groupobj.optString("department_name", ""));
				ArrayList<DieasedetailModel> itemlist = new ArrayList<DieasedetailModel>();
				// Each department must carry a "disease" array. When it is absent, getString
				// throws and parsing stops, keeping only the departments completed before.
				JSONArray item = new JSONArray(groupobj.getString("disease"));
				for (int j = 0; j < item.length(); j++) {
					DieasedetailModel disitem = new DieasedetailModel();
					JSONObject itemobj = (JSONObject) item.opt(j);
					disitem.setDisease_id(itemobj.optString("disease_id", ""));
					disitem.setDisease_name(itemobj.optString("disease_name", ""));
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
	 * 获取医生评价
	 * @param jsonstr
	 * @return
	 */
	public static Doctor_Comment_List getDoctor_Comment_List(String jsonstr) {
		// When run_number is "1", "doctor_comment" is bound by fastjson as the list header, and
		// its "item" array is bound separately into Doctor_Comment objects.
		Doctor_Comment_List comment_List = new Doctor_Comment_List();
		ArrayList<Doctor_Comment> doctor_Comments = new ArrayList<Doctor_Comment>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			if (Util.getRun_number().equals("1")) {
				JSONObject doctorjsonObject = object.getJSONObject("doctor_comment");
				comment_List = JSON.parseObject(doctorjsonObject.toString(),
						Doctor_Comment_List.class);
				String item = doctorjsonObject.optString("item");
				//利用fastjson，使用JSON.parseArray方法，将数据转换成相应的集合
				doctor_Comments = (ArrayList<Doctor_Comment>) JSON.parseArray(item, Doctor_Comment.class);
				comment_List.setDoctor_Comments(doctor_Comments);
			} else {
				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comment_List;
	}
 	/**
 	 * 获取评价模板
 	 * @param jsonstr
 	 * @return
 	 */
 	public static ArrayList<Comment_Temp> getComment_Temp_List(String jsonstr) {
 		// When run_number is "1", the whole "doctor_comment" value is bound by fastjson as an
 		// array of Comment_Temp. Otherwise run_mess is stored and the empty list is returned.
 		ArrayList<Comment_Temp> comment_List = new ArrayList<Comment_Temp>();
 		try {
 			JSONObject object = new JSONObject(jsonstr);
 			JSONObject numberjsonObject = object.getJSONObject("query");
 			Util.setRun_number(numberjsonObject.optString("run_number", ""));
 			if (Util.getRun_number().equals("1")) {
 				String item = object.optString("doctor_comment");
 				comment_List = (ArrayList<Comment_Temp>) JSON.parseArray(item, Comment_Temp.class);
 			} else {
 				Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
 			}
 		} catch (JSONException e) {
 			e.printStackTrace();
 		}
 		return comment_List;
 	}
 	/**
 	 * Reads the orders from "orderform.contents" and passes "orderform.num" to Util as the count,
 	 * keys that differ from the usual "count" and "item".
 	 */
 	public static ArrayList<ClinicOrderModel> getOrderList(String jsonstr) {
		ArrayList<ClinicOrderModel> list = new ArrayList<ClinicOrderModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject conObject = object.getJSONObject("orderform");
			Util.setCount(conObject.optString("num", ""));
			JSONArray obj = new JSONArray(conObject.getString("contents"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicOrderModel order = new ClinicOrderModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				order.setOrder_id(itemobj.optString("order_id", ""));
				order.setDoc_id(itemobj.optString("doc_id", ""));
				order.setTime_date(itemobj.optString("time_date", ""));
				order.setTime_time(itemobj.optString("time_time", ""));
				order.setOrder_state(itemobj.optString("order_state", ""));
				order.setProfessional(itemobj.optString("professional", ""));
				order.setDoctor_name(itemobj.optString("doctor_name", ""));
				order.setDoctor_department(itemobj.optString("doctor_department", ""));
				order.setDoctor_hospital(itemobj.optString("doctor_hospital", ""));
				order.setGood_at(itemobj.optString("good_at", ""));
				order.setDoctor_photo(itemobj.optString("doctor_photo", ""));
				order.setHospital_name(itemobj.optString("hospital_name", ""));
				order.setReservation_id(itemobj.optString("reservation_id", ""));
				order.setDeposit(itemobj.optString("deposit", ""));
				// The order's reasons field is filled from the "order_info" key.
				order.setReasons(itemobj.optString("order_info", ""));
				list.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * Reads "doctor_list.item". The "hospital" key fills both hospital and visit_hospital.
	 */
	public static ArrayList<ClinicDoctorModel> getClinicDoctorList(String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject conObject = object.getJSONObject("doctor_list");
			Util.setCount(conObject.optString("count", ""));
			JSONArray obj = new JSONArray(conObject.getString("item"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicDoctorModel doctor = new ClinicDoctorModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				doctor.setDoctor_id(itemobj.optString("doctor_id", ""));
				doctor.setDoctor_name(itemobj.optString("doctor_name", ""));
				doctor.setProfessional(itemobj.optString("professional", ""));
				doctor.setDepartment(itemobj.optString("department", ""));
				doctor.setDoctor_photo(itemobj.optString("doctor_photo", ""));
				doctor.setHospital(itemobj.optString("hospital", ""));
				doctor.setAddress(itemobj.optString("address", ""));
				doctor.setVisit_hospital(itemobj.optString("hospital", ""));
				doctor.setDateline(itemobj.optString("dateline", ""));
				doctor.setStarttime(itemobj.optString("starttime", ""));
				doctor.setGetdistance(itemobj.optString("getdistance", ""));
				doctor.setDoctor_tag_ids(itemobj.optString("doctor_tag_ids", ""));
				// optDouble returns NaN when a coordinate is missing or not numeric, so callers
				// should check with Double.isNaN before using the position.
				doctor.setLongitude(itemobj.optDouble("Longitude"));
				doctor.setLatitude(itemobj.optDouble("latitude"));
				list.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * A flat "health_info" array. "baby_birthday" fills info_birthday and "phone" fills info_tel.
	 */
	public static ArrayList<VisitInfoModel> getVisitInfoModel(String jsonstr) {
		ArrayList<VisitInfoModel> list = new ArrayList<VisitInfoModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray obj = new JSONArray(object.getString("health_info"));
			for (int i = 0; i < obj.length(); i++) {
				VisitInfoModel doctor = new VisitInfoModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				doctor.setId(itemobj.optString("id", ""));
				doctor.setInfo_birthday(itemobj.optString("baby_birthday", ""));
				doctor.setInfo_name(itemobj.optString("name", ""));
				doctor.setInfo_tel(itemobj.optString("phone", ""));
				list.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * Reads "doctor.item" with department and hospital names, in the same seven-field layout as
	 * getClinicDoctorNewList.
	 */
	public static ArrayList<ClinicDoctorModel> getMoreDoctorList(String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject conObject = object.getJSONObject("doctor");
			Util.setCount(conObject.optString("count", ""));
			JSONArray obj = new JSONArray(conObject.getString("item"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicDoctorModel doctor = new ClinicDoctorModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				doctor.setDoctor_id(itemobj.optString("doctor_id", ""));
				doctor.setDoctor_name(itemobj.optString("doctor_name", ""));
				doctor.setProfessional(itemobj.optString("professional", ""));
				doctor.setDepartment(itemobj.optString("department_name", ""));
				doctor.setDoctor_photo(itemobj.optString("doctor_photo", ""));
				doctor.setVisit_hospital(itemobj.optString("hospital_name", ""));
				doctor.setDoctor_tag_ids(itemobj.optString("doctor_tag_ids", ""));
				list.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * One response holds doctor and hospital hits. Both are mapped onto ClinicDoctorModel, the
	 * hospitals through the hospital fields only.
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
			JSONObject jsondoctor = object.getJSONObject("doctor");
			JSONArray objdoctor = new JSONArray(jsondoctor.getString("item"));
			// Each count is set only when its item array is non-empty. For example, zero doctor
			// items leave doctorcount as Search_index built it, while hospitals still parse.
			if (objdoctor.length()> 0) {
				search_index.setDoctorcount(jsondoctor.optString("count"));
				for (int i = 0; i < objdoctor.length(); i++) {
					ClinicDoctorModel doctor = new ClinicDoctorModel();
					JSONObject itemobj = (JSONObject) objdoctor.opt(i);
					doctor.setDoctor_id(itemobj.optString("doctor_id", ""));
					doctor.setDoctor_name(itemobj.optString("doctor_name", ""));
					doctor.setProfessional(itemobj.optString("professional", ""));
					doctor.setDepartment(itemobj.optString("department_name", ""));
					doctor.setVisit_hospital(itemobj.optString("hospital_name", ""));
					doctor.setDoctor_photo(itemobj.optString("doctor_photo", ""));
					doctor.setDoctor_tag_ids(itemobj.optString("doctor_tag_ids", ""));
					doctorModels.add(doctor);
				}
			}
			JSONObject jsonhospitalr = object.getJSONObject("hospital");
			JSONArray objhospital = new JSONArray(jsonhospitalr.getString("item"));
			if (objhospital.length()> 0) {
				search_index.setHospitalcount(jsonhospitalr.optString("count"));
				for (int i = 0; i < objhospital.length(); i++) {
					ClinicDoctorModel doctor = new ClinicDoctorModel();
					JSONObject itemobj = (JSONObject) objhospital.opt(i);
					doctor.setHospital_id(itemobj.optString("hospital_id", ""));
					doctor.setHospital(itemobj.optString("hospital_name", ""));
					doctor.setHospital_address(itemobj.optString("hospital_address", ""));
					doctor.setHospital_img(itemobj.optString("hospital_img", ""));
					doctor.setGetdistance(itemobj.optString("getdistance", ""));
					hospitalModels.add(doctor);
				}
			}
			// Both lists are attached only after both blocks have parsed. A missing "hospital"
			// block therefore drops the doctors already read.
			search_index.setDoctorModels(doctorModels);
			search_index.setHospitalModels(hospitalModels);
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return search_index;
	}

	/**
	 * A flat "doctor_notice" array of change text and time pairs. getOrderDetial reads the same
	 * pairs nested inside "orderform".
	 */
	public static ArrayList<ClinicOrderNoticeModel> getOrderNoticeList(String jsonstr) {
		ArrayList<ClinicOrderNoticeModel> list = new ArrayList<ClinicOrderNoticeModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONArray obj = new JSONArray(object.getString("doctor_notice"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicOrderNoticeModel notice = new ClinicOrderNoticeModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				notice.setOrder_notice_change(itemobj.optString("order_notice_change", ""));
				notice.setOrder_notice_time(itemobj.optString("order_notice_time", ""));
				list.add(notice);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * Fills the order from "orderform" and then its notices from "orderform.doctor_notice". A
	 * failure there keeps the order fields but attaches no notices.
	 */
	public static ClinicOrderModel getOrderDetial(String jsonstr) {
		ClinicOrderModel order = new ClinicOrderModel();
		ArrayList<ClinicOrderNoticeModel> notices= new ArrayList<ClinicOrderNoticeModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject orderobj = object.getJSONObject("orderform");
			order.setOrder_id(orderobj.optString("order_id", ""));
			order.setOrder_num(orderobj.optString("order_num", ""));
			order.setCreate_time(orderobj.optString("create_time", ""));
			order.setTime_date(orderobj.optString("time_date", ""));
			order.setTime_time(orderobj.optString("time_time", ""));
			order.setDoctor_name(orderobj.optString("doctor_name", ""));
			order.setProfessional(orderobj.optString("professional", ""));
			order.setDoctor_department(orderobj.optString("doctor_department", ""));
			order.setHospital_info_address(orderobj.optString("hospital_info_address", ""));
			order.setHospital_name(orderobj.optString("hospital_name", ""));
			order.setHospital_address(orderobj.optString("hospital_address", ""));
			order.setUser_balance(orderobj.optString("user_balance", ""));
			order.setDeposit(orderobj.optString("deposit", ""));
			order.setSys_time(orderobj.optString("sys_time", ""));
			order.setReservation_id(orderobj.optString("reservation_id", ""));
			order.setOrder_type(orderobj.optString("order_type", ""));
			order.setUser_price(orderobj.optString("user_price", ""));
			order.setUser_discount(orderobj.optString("user_discount", ""));
			order.setOrder_info(orderobj.optString("order_info", ""));
			order.setAgreement(orderobj.optString("agreement", ""));
			JSONArray group = new JSONArray(orderobj.getString("doctor_notice"));
			for (int i = 0; i < group.length(); i++) {
				ClinicOrderNoticeModel notice = new ClinicOrderNoticeModel();
				JSONObject itemobj = (JSONObject) group.opt(i);
				notice.setOrder_notice_change(itemobj.optString("order_notice_change", ""));
				notice.setOrder_notice_time(itemobj.optString("order_notice_time", ""));
				notices.add(notice);
			}
			order.setNotices(notices);
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return order;
	}

	/**
	 * Reads the followed doctors from "follow.list", not "item". The "good_at" text fills
	 * doctor_tag_ids and "status" is kept.
	 */
	public static ArrayList<ClinicDoctorModel> getClinicDoctorFollowList(String jsonstr) {
		ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
		try {
			JSONObject object = new JSONObject(jsonstr);
			JSONObject numberjsonObject = object.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
			JSONObject conObject = object.getJSONObject("follow");
			Util.setCount(conObject.optString("count", ""));
			JSONArray obj = new JSONArray(conObject.getString("list"));
			for (int i = 0; i < obj.length(); i++) {
				ClinicDoctorModel doctor = new ClinicDoctorModel();
				JSONObject itemobj = (JSONObject) obj.opt(i);
				doctor.setDoctor_id(itemobj.optString("doctor_id", ""));
				doctor.setDoctor_name(itemobj.optString("doctor_name", ""));
				doctor.setProfessional(itemobj.optString("professional", ""));
				doctor.setDepartment(itemobj.optString("doctor_department", ""));
				doctor.setDoctor_photo(itemobj.optString("doctor_photo", ""));
				doctor.setHospital(itemobj.optString("doctor_hospital", ""));
				doctor.setAddress(itemobj.optString("address", ""));
				doctor.setVisit_hospital(itemobj.optString("hospital_name", ""));
				doctor.setDateline(itemobj.optString("dateline", ""));
				doctor.setStarttime(itemobj.optString("starttime", ""));
				doctor.setGetdistance(itemobj.optString("getdistance", ""));
				doctor.setDoctor_tag_ids(itemobj.optString("good_at", ""));
				// optDouble returns NaN for a missing coordinate, so callers should check before
				// placing a doctor on a map.
				doctor.setLongitude(itemobj.optDouble("longitude"));
				doctor.setLatitude(itemobj.optDouble("latitude"));
				doctor.setStatus(itemobj.optString("status",""));
				list.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}
	// 获取评价标签
		public static ArrayList<Comment_Temp> getdoctor_comment_tag(String jsonstr) {
			// Parses the top-level "item" array only when run_number is "1", taking each
			// "doctor_comment_tag" as a template text. Otherwise it stores run_mess and returns an
			// empty list.
			ArrayList<Comment_Temp> comment_List = new ArrayList<Comment_Temp>();
			try {
				JSONObject object = new JSONObject(jsonstr);
				JSONObject numberjsonObject = object.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				if (Util.getRun_number().equals("1")) {
					JSONArray obj = new JSONArray(object.getString("item"));
					for (int i = 0; i < obj.length(); i++) {
						Comment_Temp temp = new Comment_Temp();
						JSONObject itemobj = (JSONObject) obj.opt(i);
						temp.setDoctor_comment_txt(itemobj.optString("doctor_comment_tag", ""));
						comment_List.add(temp);
						}
				} else {
					Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return comment_List;
		}
		
		/**
		 * 检查医生是否被关注
		 * @param jsonstr
		 * @return
		 */
		public static String is_follow(String jsonstr) {
			// Returns the top-level "is_follow" value when run_number is "1". It returns "" on a
			// parse failure or any other status, so "" does not tell the two apart.
			String retStr = "";
			try {
				JSONObject object = new JSONObject(jsonstr);
				JSONObject numberjsonObject = object.getJSONObject("query");
				Util.setRun_number(numberjsonObject.optString("run_number", ""));
				if (Util.getRun_number().equals("1")) {
					retStr = object.optString("is_follow", "");
				} else {
					Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return retStr;
		}

    /**
     * When run_number is "1", returns each "keyword" entry's "key" in server order. Otherwise it
     * stores run_mess and returns an empty list.
     */
    public static ArrayList<String> getKeyword(String jsonstr) {
        ArrayList<String> al = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            if (Util.getRun_number().equals("1")) {
                JSONArray obj = new JSONArray(object.getString("keyword"));
                for (int i = 0; i < obj.length(); i++) {
                    al.add(((JSONObject) obj.opt(i)).optString("key", ""));
                }
            } else {
                Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return al;
    }

    /**
     * 获取医院
     */
    public static ArrayList<ClinicDoctorModel> getHospitalList(String jsonstr) {
        // Reads "hospital.item" into ClinicDoctorModel through its hospital fields, including the
        // follow flag, and passes the total to Util.
        ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject conObject = object.getJSONObject("hospital");
            Util.setCount(conObject.optString("count", ""));
            JSONArray obj = new JSONArray(conObject.getString("item"));
            for (int i = 0; i < obj.length(); i++) {
                ClinicDoctorModel hospital = new ClinicDoctorModel();
                JSONObject itemobj = (JSONObject) obj.opt(i);
                hospital.setHospital_id(itemobj.optString("hospital_id", ""));
                hospital.setHospital(itemobj.optString("hospital_name", ""));
                hospital.setHospital_address(itemobj.optString("hospital_address", ""));
                hospital.setGetdistance(itemobj.optString("getdistance", ""));
                hospital.setHospital_img(itemobj.optString("hospital_img", ""));
                hospital.setHospital_follow(itemobj.optString("hospital_follow", ""));
                list.add(hospital);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取医院信息及其医生列表
     */
    public static ClinicHospitalInfo getHospitalInfo(String jsonstr) {
        // The catch takes any Exception and prints nothing, so any failure returns the info filled
        // so far with no trace in the log.
        ClinicHospitalInfo info = new ClinicHospitalInfo();
        ArrayList<ClinicDoctorModel> models = new ArrayList<ClinicDoctorModel>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject conObject = object.getJSONObject("hospital");
            info.setHospital_name(conObject.optString("hospital_name", ""));
            info.setHospital_id(conObject.optString("hospital_id", ""));
            info.setHospital_follow(conObject.optString("hospital_follow", ""));
            info.setHospital_img(conObject.optString("hospital_img", ""));
            JSONArray jsonArray = new JSONArray(conObject.getString("doctor"));
            for (int i = 0; i < jsonArray.length(); i++) {
                ClinicDoctorModel model = new ClinicDoctorModel();
                JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                model.setDoctor_name(jsonObj.optString("doctor_name", ""));
                model.setDoctor_id(jsonObj.optString("doctor_id", ""));
                model.setDoctor_photo(jsonObj.optString("doctor_photo", ""));
                model.setVisit_hospital(jsonObj.optString("hospital_name", ""));
                model.setProfessional(jsonObj.optString("professional", ""));
                model.setDepartment(jsonObj.optString("department_name", ""));
                model.setDoctor_tag_ids(jsonObj.optString("doctor_tag_ids", ""));
                models.add(model);

            }
            // Doctors are attached only after the whole "doctor" array has parsed. A failure keeps
            // the hospital name, id, follow flag and image but no doctors.
            info.setModel(models);
        } catch (Exception e) {
        }
        return info;

    }

    /**
     * 获取红包列表
     */
    public static EnvelopeListModel getEnvelopeList(String jsonstr) {
        // Reads the discount balance and help link from "discount", then the red-packet tiers from
        // "discount.role".
        EnvelopeListModel envelopeListModel = new EnvelopeListModel();
        ArrayList<EnvelopeModel> envelopeModels = new ArrayList<EnvelopeModel>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject conObject = object.getJSONObject("discount");
            envelopeListModel.setUser_discount(conObject.optString("user_discount", ""));
            envelopeListModel.setWap_help(conObject.optString("wap_help", ""));
            JSONArray jsonArray = new JSONArray(conObject.getString("role"));
            for (int i = 0; i < jsonArray.length(); i++) {
                EnvelopeModel envelopeModel = new EnvelopeModel();
                JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                envelopeModel.setId(jsonObj.optString("user_discount_role_id", ""));
                envelopeModel.setPrice(jsonObj.optString("user_discount_role_price", ""));
                // The role discount value fills subtitle and the role memo fills title, so the
                // card text comes from those two keys.
                envelopeModel.setSubtitle(jsonObj.optString("user_discount_role_discount", ""));
                envelopeModel.setTitle(jsonObj.optString("user_discount_role_memo", ""));
                envelopeModels.add(envelopeModel);
            }
            // Attached only after every tier has parsed, and the catch takes any Exception, so one
            // bad tier leaves the list unattached.
            envelopeListModel.setEnvelopeModels(envelopeModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return envelopeListModel;
    }

    /**
     * 获取新的医生列表
     */

    public static ArrayList<ClinicDoctorModel> getClinicDoctorNewList(String jsonstr) {
        ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject conObject = object.getJSONObject("doctor");
            Util.setCount(conObject.optString("count", ""));
            JSONArray obj = new JSONArray(conObject.getString("item"));
            for (int i = 0; i < obj.length(); i++) {
                ClinicDoctorModel doctor = new ClinicDoctorModel();
                JSONObject itemobj = (JSONObject) obj.opt(i);
                doctor.setDoctor_id(itemobj.optString("doctor_id", ""));
                doctor.setDoctor_name(itemobj.optString("doctor_name", ""));
                doctor.setProfessional(itemobj.optString("professional", ""));
                doctor.setDepartment(itemobj.optString("department_name", ""));
                doctor.setVisit_hospital(itemobj.optString("hospital_name", ""));
                doctor.setDoctor_photo(itemobj.optString("doctor_photo", ""));
                doctor.setDoctor_tag_ids(itemobj.optString("doctor_tag_ids", ""));
                list.add(doctor);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取新的医生详情
     */

    public static ReservationDoctorBean getClinicDoctorNewDetail(String jsonstr) {
        // Builds the doctor's header from "doctor" first, then the bookable places from
        // "reservation", each with its own time slots.
        ReservationDoctorBean rdb = new ReservationDoctorBean();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            // doctor
            JSONObject conObject = object.getJSONObject("doctor");
            ReservationDoctorInfoBean info = new ReservationDoctorInfoBean();
            info.setDoctor_id(conObject.optString("doctor_id", ""));
            info.setDoctor_name(conObject.optString("doctor_name", ""));
            info.setDoctor_professional(conObject.optString("doctor_professional", ""));
            info.setDoctor_hospital(conObject.optString("doctor_hospital", ""));
            info.setDoctor_department(conObject.optString("doctor_department", ""));
            // The photo field is filled from the "doctor_bgimg1" key.
            info.setDoctor_photo(conObject.optString("doctor_bgimg1", ""));
            info.setIsfllow(conObject.optString("isfllow", ""));
            info.setDoctor_info(conObject.optString("doctor_info", ""));
            info.setGood_at(conObject.optString("good_at", ""));
            // The info is attached before the reservations are read, so a failure below still
            // returns the doctor's header.
            rdb.setInfo(info);
            // reservation
            ArrayList<ReservationAddressBean> reservation = new ArrayList<ReservationAddressBean>();
            JSONArray obj = new JSONArray(object.getString("reservation"));
            int length = obj.length();
            for (int i = 0; i < length; i++) {
                ReservationAddressBean bean = new ReservationAddressBean();
                JSONObject itemobj = (JSONObject) obj.opt(i);
                bean.setHospital_id(itemobj.optString("hospital_id", ""));
                bean.setHospital_info_id(itemobj.optString("hospital_info_id", ""));
                bean.setHospital_info_address(itemobj.optString("hospital_info_address", ""));
                bean.setReservation_id(itemobj.optString("reservation_id", ""));
                bean.setReservation_date(itemobj.optString("reservation_date", ""));
                bean.setHospital(itemobj.optString("hospital", ""));
                bean.setHospital_addr(itemobj.optString("hospital_addr", ""));
                bean.setNotices(itemobj.optString("notices", ""));
                bean.setReservation_getdistance(itemobj.optString("reservation_getdistance", ""));
                bean.setDoctor_type(itemobj.optString("doctor_type", ""));
                bean.setReser_type(itemobj.optString("reser_type", ""));
                bean.setDoctor_money(itemobj.optString("doctor_money", ""));
                bean.setOrder_info(itemobj.optString("order_info", ""));
                bean.setDoctor_url(itemobj.optString("doctor_url", ""));
                // reservation_time
                ArrayList<ReservationTimeBean> reservation_time = new ArrayList<ReservationTimeBean>();
                // Each place must carry a "reservation_time" array. When it is absent, getString
                // throws, and the whole reservation list stays unattached.
                JSONArray obj1 = new JSONArray(itemobj.getString("reservation_time"));
                int length1 = obj1.length();
                for (int j = 0; j < length1; j++) {
                    JSONObject itembj1 = (JSONObject) obj1.opt(j);
                    ReservationTimeBean tbean = new ReservationTimeBean();
                    tbean.setReservation_info_id(itembj1.optString("reservation_info_id", ""));
                    tbean.SetReservation_info_date(itembj1.optString("reservation_info_date", ""));
                    tbean.setReservation_info_status(itembj1.optString("reservation_info_status", ""));
                    tbean.setReservation_info_times(itembj1.optString("reservation_info_times", ""));
                    reservation_time.add(tbean);
                }
                bean.setReservation_time(reservation_time);
                reservation.add(bean);
            }

            // Attached only when every place and slot has parsed. Otherwise rdb keeps only the
            // info set above.
            rdb.setReservation(reservation);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rdb;
    }

    /**
     * 获取银行卡列表
     */

    public static BankCardList getbank_card_list(String jsonstr) {
        // The balance comes from the top-level "userprice", and the cards from the top-level
        // "backlist" array.
        BankCardList bankCardList = new BankCardList();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            bankCardList.setUserprice(object.optString("userprice", ""));
            ArrayList<WithdrawBean> withdrawBeans = new ArrayList<WithdrawBean>();
            JSONArray obj = new JSONArray(object.getString("backlist"));
            int length = obj.length();
            for (int i = 0; i < length; i++) {
                WithdrawBean bean = new WithdrawBean();
                JSONObject itemobj = (JSONObject) obj.opt(i);
                bean.setWithdraw_id(itemobj.optString("bank_card_id", ""));
                bean.setWithdraw_bank(itemobj.optString("bank_name", ""));
                bean.setType(itemobj.optString("bank_card_type", ""));
                bean.setWithdraw_card(itemobj.optString("bank_card_number", ""));
                bean.setWithdraw_user(itemobj.optString("bank_card_name", ""));
                withdrawBeans.add(bean);
            }
            // Cards are attached only after the whole array has parsed. A failure keeps the
            // balance but attaches no cards.
            bankCardList.setWithdrawBeans(withdrawBeans);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bankCardList;
    }

    /**
     * 获取医生可预约的时间数组
     */
    public static ArrayList<String> getWeekTimeList(String jsonstr) {
        // A flat "date_line" array whose entries each hold one "date". Dates are returned as
        // strings in server order.
        ArrayList<String> list = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONArray obj = new JSONArray(object.getString("date_line"));
            for (int i = 0; i < obj.length(); i++) {
                list.add(((JSONObject) obj.opt(i)).optString("date", ""));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取分组列表
     */
    public static ArrayList<OffLineBean> getOcGroup(String jsonstr) {
        // One OffLineBean per "oc" entry, holding the invite counters. The "invite_cancel" keys
        // fill setters spelled "cancle".
        ArrayList<OffLineBean> list = new ArrayList<OffLineBean>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONArray obj = new JSONArray(object.getString("oc"));
            for (int i = 0; i < obj.length(); i++) {
                OffLineBean bean = new OffLineBean();
                JSONObject item = (JSONObject) obj.opt(i);
                bean.setInvite(item.optString("invite", ""));
                bean.setInvite_cancle(item.optString("invite_cancel", ""));
                bean.setInvite_order(item.optString("invite_order", ""));
                bean.setInvite_order_cancle(item.optString("invite_order_cancel", ""));
                bean.setInvite_order_overdue(item.optString("invite_order_overdue", ""));
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * 获取分组列表
     */
    public static ArrayList<OfflineOCGroup> getOcList(String jsonstr) {
        // Reads the same "oc" array as getOcGroup but builds OfflineOCGroup through its
        // constructor. The seventh argument is passed as null.
        ArrayList<OfflineOCGroup> list = new ArrayList<OfflineOCGroup>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONArray obj = new JSONArray(object.getString("oc"));
            for (int i = 0; i < obj.length(); i++) {
                JSONObject ocgroupitem = (JSONObject) obj.opt(i);
                OfflineOCGroup ocGroups = new OfflineOCGroup(ocgroupitem.optString("oc_id", ""), ocgroupitem.optString("oc_name", ""),
                        ocgroupitem.optString("oc_phone", ""), ocgroupitem.optString("oc_sex", ""),
                        ocgroupitem.optString("oc_img", ""), ocgroupitem.optString("oc_team", ""), null);

                list.add(ocGroups);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Returns the top-level "weixinqr" value, or "" on a parse failure, after passing the status
     * to Util.
     */
    public static String getCode(String jsonstr) {
        String code = "";
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            code = object.optString("weixinqr", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Has no "query" header. Returns "data.ehr.id", and "" when either nested object is missing,
     * because getJSONObject then throws.
     */
    public static String getEhrId(String jsonstr) {
        String code = "";
        try {
            JSONObject object = new JSONObject(jsonstr);
            code = object.getJSONObject("data").getJSONObject("ehr").optString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Fills the caller's bean in place instead of returning one. A null dataObj leaves it
     * unchanged.
     */
    public static void json2PersonalDoctorServiceBean(JSONObject dataObj, PersonalDoctorServiceBean personalDocterServiceBean) {
        if (dataObj != null) {
            personalDocterServiceBean.walletAvailableBlance = dataObj.optString("walletAvailableBlance");
            personalDocterServiceBean.availableCouponTotal = dataObj.optString("availableCouponTotal");
            JSONArray serviceListObj = dataObj.optJSONArray("serviceList");
            if (serviceListObj != null) {
                // The service list is cleared only when a new "serviceList" array is present. An
                // absent array keeps the services from an earlier fill, and a present but empty
                // one clears them.
                personalDocterServiceBean.serviceList.clear();
                for (int i = 0; i < serviceListObj.length(); i++) {
                    // optJSONObject gives null for a non-object entry, which makes the next use
                    // throw NullPointerException. Entries must be objects.
                    JSONObject serviceBeanObj = serviceListObj.optJSONObject(i);
                    PersonalDoctorServiceBean.ServiceBean serviceBean = new PersonalDoctorServiceBean.ServiceBean();
                    serviceBean.serviceId = serviceBeanObj.optString("serviceId");
                    serviceBean.serviceName = serviceBeanObj.optString("serviceName");
                    serviceBean.imgUrl = serviceBeanObj.optString("imgUrl");
                    serviceBean.serviceDesc = serviceBeanObj.optString("serviceDesc");
                    serviceBean.price = serviceBeanObj.optString("price");
                    serviceBean.discountPrice = serviceBeanObj.optString("discountPrice");
                    serviceBean.servicePeriod = serviceBeanObj.optString("servicePeriod");
                    serviceBean.unitType = serviceBeanObj.optString("unitType");
                    serviceBean.isTimelimit = serviceBeanObj.optString("isTimelimit");
                    serviceBean.endDate = serviceBeanObj.optString("endDate");
                    personalDocterServiceBean.serviceList.add(serviceBean);
                }
            }

            // The order fields are written into the bean's existing order object, which must
            // already exist. An absent "order" leaves the earlier order values in place.
            JSONObject orderObj = dataObj.optJSONObject("order");
            if (orderObj != null) {
                personalDocterServiceBean.order.uid = orderObj.optString("uid");
                personalDocterServiceBean.order.amount = orderObj.optString("amount");
                personalDocterServiceBean.order.payAmount = orderObj.optString("payAmount");
                personalDocterServiceBean.order.favourableAmount = orderObj.optString("favourableAmount");
                personalDocterServiceBean.order.callbackClassId = orderObj.optString("callbackClassId");
                personalDocterServiceBean.order.bizId = orderObj.optString("bizId");
            }
        }

    }

    /**
     * Fills and returns the same bean that was passed in, so callers may chain the call or ignore
     * the result. A null jsonObj returns the bean unchanged.
     */
    public static ClinicDoctorBean json2ClinicDoctorBean(JSONObject jsonObj, ClinicDoctorBean bean) {
        if (jsonObj != null) {
            bean.doctor_name = jsonObj.optString("doctorName");
            bean.professional = jsonObj.optString("professional");
            bean.department = jsonObj.optString("medicaldeptName");
            bean.visit_hospital = jsonObj.optString("hospitalName");
            bean.doctor_tag_ids = jsonObj.optString("doctorTags");
            bean.star = jsonObj.optString("doctorStar");
            bean.user_outpatient_price = jsonObj.optString("discountPrice");
            bean.user_outpatient_unit = jsonObj.optString("serviceUnit");
            // For example, "buyCount":"12" stores "12" followed by the fixed suffix, and a missing
            // buyCount stores the suffix alone.
            bean.service_count = jsonObj.optString("buyCount") + "人已购买";
            bean.hospital_grade = jsonObj.optString("isTop");
            bean.doctor_photo = jsonObj.optString("doctorPhoto");
            bean.doctor_id = jsonObj.optString("doctorId");
        }
        return bean;
    }

    /**
     * 获取关注医生列表
     */
    public static ArrayList<ClinicDoctorBean> getAttentionClinicDoctorBeanList(JSONArray jsonArray) {
        // A null array yields an empty list. A non-object entry makes optJSONObject return null,
        // and json2ClinicDoctorBean then leaves that bean empty but still adds it.
        ArrayList<ClinicDoctorBean> list = new ArrayList<ClinicDoctorBean>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                ClinicDoctorBean bean = new ClinicDoctorBean();
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                json2ClinicDoctorBean(jsonObj, bean);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 专家首页(index_hot.php): index_hot 为推荐医生, 其 item 为医生列表
     */
    public static Doctor_Hot getDoctor_Hot(String jsonstr) {
        // Binds "index_hot" once as the header and again as the typed list of its "item" entries.
        // Both binds use fastjson, and the catch takes any Exception.
        Doctor_Hot doctor_Hot = new Doctor_Hot();
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject hotObject = jsonObject.getJSONObject("index_hot");
            doctor_Hot = JSON.parseObject(hotObject.toString(), Doctor_Hot.class);
            // Falls back to "[]" so a missing "item" gives an empty list rather than failing. The
            // list is wrapped in a new ArrayList before it is stored.
            doctor_Hot.setDoctor_Hots(new ArrayList<Doctor_Hot>(JSON.parseArray(hotObject.optString("item", "[]"), Doctor_Hot.class)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return doctor_Hot;
    }

    /**
     * 预约详情: outpatient 对象(字段同 getOutpatientList 的 item)
     */
    public static OutpatientBean getOutpatientDetails(String jsonstr) {
        // The whole "outpatient" object is bound by fastjson, so OutpatientBean's field names must
        // match the keys. On failure the empty bean built above is returned.
        OutpatientBean outpatientBean = new OutpatientBean();
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            outpatientBean = JSON.parseObject(jsonObject.getJSONObject("outpatient").toString(), OutpatientBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outpatientBean;
    }

    /**
     * 提现记录: withdraw.count 存入 Util.setCount, withdraw.item 为列表
     */
    public static ArrayList<WithdrawBean> getWithdrawList(String jsonstr) {
        // Passes "withdraw.count" to Util and binds "withdraw.item" with fastjson, falling back to
        // "[]" so a missing item leaves the list empty.
        ArrayList<WithdrawBean> withdrawList = new ArrayList<WithdrawBean>();
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject withdrawObject = jsonObject.getJSONObject("withdraw");
            Util.setCount(withdrawObject.optString("count", ""));
            withdrawList.addAll(JSON.parseArray(withdrawObject.optString("item", "[]"), WithdrawBean.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return withdrawList;
    }
}
