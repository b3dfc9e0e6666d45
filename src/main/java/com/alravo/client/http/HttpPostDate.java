/*
 * Wraps each server endpoint in a static method that returns the raw response text. Every method
 * starts from the list returned by Util.getPublicParams(context) and appends its own name/value
 * pairs. It then hands the list to SunHttpHelper.PostFileByHttp with a URL made of
 * HttpConstants.HOST_URL (or, in getEatList, HttpConstants.host) plus an endpoint path. Uploads
 * use the overloads that also take a map of file names to bytes, or a File. The /api/v6 endpoints
 * near the end share the helper postV6. Any exception is printed and becomes a null return, so
 * callers must treat null as a failed request and parse the string themselves.
 */
package com.alravo.client.http;

import android.content.Context;
import android.text.TextUtils;

import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.HealthRecordBean;
import com.alravo.client.model.User;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.EncryUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.httpclient.NameValuePair;

/**
 * The class has no fields and every method is static, so calls share nothing through it except the
 * class lock taken by the three static synchronized methods.
 */
@Deprecated
public class HttpPostDate {
	/**
	 * Because it is static synchronized, it locks the class object and runs one at a time with
	 * recommendSwitch and user_Info; every other method takes no lock and can run alongside it.
	 * The caller's version string goes out as the version field.
	 */
	public static synchronized String bmi_check(Context context, String version) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("version", version));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/bmi_check.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	// 推荐功能是否
	public static synchronized String recommendSwitch(Context context) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/recommend_switch.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * 检查版本更新
	 * 
	 * @param context
	 * @return
	 */
	public static String upVersion(Context context) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/tool/v1/version", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	// 读取个人信息
	public static synchronized String user_Info(Context context, String user_id) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("user_id", user_id));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/user_info.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	// 筛选省市
	public static String city_List(Context context, String main_id) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("main_id", main_id));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/city_list.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * 热词接口
	 * 
	 * @param context
	 * @return
	 */
	public static String seachkey(Context context) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/seachkey.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * 医院列表
	 * 
	 * @param context
	 * @return
	 */
	public static String hospital_List(Context context, String main_id) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("city_id", main_id));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/hospital_list.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * 问题列表
	 * 
	 * @param context
	 * @param start_num
	 * @param page_num
	 * @return
	 */
	public static String questionList(Context context, String keyword,
			String ys_id, String start_num, String page_num,
			String doctorstate) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			// Keys this call never filters on are still sent with empty values, so
			// question_list.php always receives the full key set. Only ys_id, keyword, the paging
			// pair and doctorstate vary from call to call.
			kv.add(new NameValuePair("my", ""));
			kv.add(new NameValuePair("qstate", ""));// 1有答案 2答案调优中
			kv.add(new NameValuePair("ys_id", ys_id));
			kv.add(new NameValuePair("hospital_id", ""));
			kv.add(new NameValuePair("doctor", ""));
			kv.add(new NameValuePair("appointment_id", ""));
			kv.add(new NameValuePair("interrogation_id", ""));
			kv.add(new NameValuePair("keyword", keyword));// 关键字
			// disabled is fixed to 0 on every call; there is no parameter to change it.
			kv.add(new NameValuePair("disabled", "0"));
			kv.add(new NameValuePair("start_num", start_num));
			kv.add(new NameValuePair("page_num", page_num));
			kv.add(new NameValuePair("doctorstate", doctorstate));// 0 全部 1 擅长
																	// 2 非擅长
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/question_list.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * 在线人数
	 * 
	 * @param context
	 * @return
	 */
	public static String Online(Context context) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/online.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 首页列表 我的诊疗中
	 */
	public static String getMyProcessingQueList(Context context, int currentPage, int pageSize){
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			// user_key comes from the stored user. If getUser returns null, the next line throws
			// NullPointerException, and the catch below turns that into a null result without any
			// request being sent.
			User user = MyPreferences.getUser(context);
			kv.add(new NameValuePair("user_key", user.getUser_key()));
			// The ints become decimal text, so currentPage 2 and pageSize 20 go out as "2" and
			// "20". The page size travels under the key pageRow, not pageSize.
			kv.add(new NameValuePair("currentPage", String.valueOf(currentPage)));
			kv.add(new NameValuePair("pageRow", String.valueOf(pageSize)));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/question/v1/proccessing/list", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 首页列表 待问医生
	 */
	public static String getMyDocQueList(Context context, int currentPage, int pageSize){
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			User user = MyPreferences.getUser(context);
			kv.add(new NameValuePair("user_key", user.getUser_key()));
			kv.add(new NameValuePair("currentPage", String.valueOf(currentPage)));
			kv.add(new NameValuePair("pageRow", String.valueOf(pageSize)));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/question/v1/pdoctor/list", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 首页列表 历史问题
	 */
	public static String getMyFinishedQueList(Context context, int currentPage, int pageSize){
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			User user = MyPreferences.getUser(context);
			kv.add(new NameValuePair("user_key", user.getUser_key()));
			kv.add(new NameValuePair("currentPage", String.valueOf(currentPage)));
			kv.add(new NameValuePair("pageRow", String.valueOf(pageSize)));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/question/v1/finish/list", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 首页列表 历史私密问题
	 */
	public static String getMyPrivateDocList(Context context, int currentPage, int pageSize){
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			User user = MyPreferences.getUser(context);
			kv.add(new NameValuePair("user_key", user.getUser_key()));
			kv.add(new NameValuePair("currentPage", String.valueOf(currentPage)));
			kv.add(new NameValuePair("pageRow", String.valueOf(pageSize)));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/question/v1/finish/list", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * @备孕 孕期知识列表
	 * 
	 * @param context
	 * @param week
	 * @param day
	 * @return
	 */
	public static String knowledgeInfo(Context context, String week, String day) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("week", week));
			kv.add(new NameValuePair("day", day));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/knowledge_info.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * 答案收藏列表
	 * 
	 * @param context
	 * @param start_num
	 * @param page_num
	 * @return
	 */
	public static String questionCollectList(Context context, String type,
			String start_num, String page_num) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("type", type));
			kv.add(new NameValuePair("start_num", start_num));
			kv.add(new NameValuePair("page_num", page_num));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/question_collect_list.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;

	}

	/**
	 * The keyword argument is sent under key_word, unlike questionList, which uses keyword. Every
	 * argument is added whether or not it is empty.
	 */
	public static String specialist(Context context, String keyword,
			String authority, String hospital_id, String question_star,
			String start_num, String page_num) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("question_star", question_star));
			kv.add(new NameValuePair("hospital_id", hospital_id));
			kv.add(new NameValuePair("key_word", keyword));
			kv.add(new NameValuePair("authority", authority));
			kv.add(new NameValuePair("start_num", start_num));
			kv.add(new NameValuePair("page_num", page_num));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/specialist.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;

	}

	public static String bmi_add(Context context, String ver, byte[] bmi) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("version", ver));
			// The map key becomes the uploaded file's name, here bmi.txt. Because a map is passed,
			// the three-argument PostFileByHttp overload is chosen and the bytes travel beside the
			// version field.
			HashMap<String, byte[]> dataMap = new HashMap<String, byte[]>();
			dataMap.put("bmi.txt", bmi);
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/bmi_add.php", kv, dataMap);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * 设置个人资料
	 * 
	 * @param context
	 * @param nike_name
	 *            昵称
	 * @param user_duedate
	 *            预产期
	 * @param hospital_id
	 *            所在医院
	 * @param city_id
	 *            城市ID
	 * @param province_id
	 *            省ID
	 * @param user_role_type
	 *            角色类型 1:准妈妈 3:宝妈
	 * @param photo
	 *            头像
	 * @return
	 */

	public static String user_info_set(Context context, String nike_name,
			String user_duedate, String hospital_id, String city_id,
			String province_id, String user_role_type, String user_baby_sex,
			String user_baby_birthday, byte[] photo) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("nike_name", nike_name));
			kv.add(new NameValuePair("user_duedate", user_duedate));
			kv.add(new NameValuePair("hospital_id", hospital_id));
			kv.add(new NameValuePair("city_id", city_id));
			kv.add(new NameValuePair("province_id", province_id));
			kv.add(new NameValuePair("user_role_type", user_role_type));
			kv.add(new NameValuePair("user_baby_sex", user_baby_sex));
			kv.add(new NameValuePair("user_baby_birthday", user_baby_birthday));
			// The photo is put in the map under user_photo.jpg on every call, including when photo
			// is null, so this method always uses the upload overload.
			HashMap<String, byte[]> dataMap = new HashMap<String, byte[]>();
			dataMap.put("user_photo.jpg", photo);
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/user_info_set.php", kv, dataMap);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * 
	 * 问问题 X
	 * 
	 * @param context
	 * @param question_txt
	 *            问题描述
	 * @param ys_id
	 *            医院ID
	 * @param appointment_num
	 *            化验单号
	 * @param interrogation_num
	 *            问诊单号
	 * @param photo
	 *            照片
	 * @return
	 */
	public static String questionAdd(Context context, String question_txt,
			String ys_id, String appointment_num, String interrogation_num,
			byte[] photo) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("question_txt", question_txt));
			kv.add(new NameValuePair("ys_id", ys_id));
			kv.add(new NameValuePair("appointment_num", appointment_num));
			kv.add(new NameValuePair("interrogation_num", interrogation_num));
			HashMap<String, byte[]> dataMap = new HashMap<String, byte[]>();
			// The text fields travel in kv while the picture travels in the map under
			// question_pic.jpg.
			dataMap.put("question_pic.jpg", photo);
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/question_add.php", kv, dataMap);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * 删除问诊单 X
	 * 
	 * @param context
	 * @param appointment_id
	 *            问诊单ID
	 * @return
	 */
	public static String interrogation_del(Context context,
			String appointment_id) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			// The argument named appointment_id is sent under the key interrogation_num.
			kv.add(new NameValuePair("interrogation_num", appointment_id));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/interrogation_del.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * 生活饮食 默认宽带 X
	 * 
	 * @param context
	 * @param eat_class_id
	 *            分类ID 1 - 孕期分类 2 - 宝妈分包 议题分类 3：胎音分类
	 * @param start_num
	 *            起始条数
	 * @param page_num
	 *            页数
	 * @return
	 */
	public static String getEatList(Context context, String eat_class_id,
			String keyword, String start_num, String page_num) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("eat_class_id", eat_class_id));
			kv.add(new NameValuePair("keyword", keyword));
			kv.add(new NameValuePair("start_num", start_num));
			kv.add(new NameValuePair("page_num", page_num));
			// This is the only request here whose base comes from HttpConstants.host with a fixed
			// argument instead of HOST_URL, so changing HOST_URL does not move it. It also uses an
			// /api/v1 path.
			resStr = SunHttpHelper.PostFileByHttp(
					HttpConstants.host("http://app6.example") + "/api/v1/eat_list.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * q carries the search text, and paging uses currentPage/pageRow strings. On failure only the
	 * stack trace is printed, and the result is still null.
	 */
	public static String getSearch(Context context, String query, String currentPage, String pageRow) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("q", query));
			kv.add(new NameValuePair("currentPage", currentPage));
			kv.add(new NameValuePair("pageRow", pageRow));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL+ "/api/question/v1/search", kv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * Only the common fields are sent, to the hot-word path of the question API.
	 */
	public static String getSearchKey(Context context) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL+ "/api/question/v1/getHotWords", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}

	/**
	 * The caller chooses the endpoint through url, which lets one method serve several wallet
	 * lists that share start_num/page_num paging.
	 */
	public static String getWalletList(Context context, String start_num, String page_num, String url){
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("start_num", start_num));
			kv.add(new NameValuePair("page_num", page_num));
			// url is joined to HOST_URL with no separator added, so it must carry its own leading
			// slash.
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + url, kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 取消预约
	 * 
	 * @param context
	 * @param outpatientId
	 *            预约id
	 * @return
	 */
	public static String getOutpatientCancel(Context context,
			String outpatientId, String cancel_type, String cancel_memo) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("cancel_type", cancel_type));
			kv.add(new NameValuePair("cancel_memo", cancel_memo));
			kv.add(new NameValuePair("outpatient_id", outpatientId));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/outpatient_cancel.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 预约评价
	 * 
	 * @param context
	 * @param outpatient_id
	 * @param outpatient_pj_start
	 *            评价星级
	 * @param outpatient_pj_memo
	 *            评价内容
	 * @return
	 */
	public static String outpatientState(Context context, String outpatient_id,
			String outpatient_pj_start, String outpatient_pj_memo) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("outpatient_id", outpatient_id));
			kv.add(new NameValuePair("outpatient_pj_start",
					outpatient_pj_start));
			kv.add(new NameValuePair("outpatient_pj_memo", outpatient_pj_memo));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/v6/outpatient_appraise.php", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 取消论坛收藏
	 * 
	 * @param context
	 * @return
	 */
	public static String delMyTopicListCollection(Context context, String id) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("topicId", id));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL
					+ "/api/bbs/v1/topic/collection/cancel", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 获取消息列表
	 * 
	 * @param context
	 * @return
	 */
	public static String getMessageList(Context context, String url, String currentPage, String pageRow) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("currentPage", currentPage));
			kv.add(new NameValuePair("pageRow", pageRow));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + url, kv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 读取所有消息
	 * @param url 
	 * @param context
	 * @return
	 */
	public static String readAllMessage(Context context, String url) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + url, kv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 读取单条消息
	 * 
	 * @param context
	 * @return
	 */
	public static String readOneMessage(Context context, String url, String messageId) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("messageId", messageId));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + url, kv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 判断是否有未读消息
	 * 
	 * @param context
	 * @return
	 */
	public static String getMessageIsHaveNoRead(Context context) {
		String resStr = null;
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/message/v1/hasnoread", kv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 获取主健康档案
	 * 
	 * @param context
	 * @return
	 */
	public static String getMainPersonalRecord(Context context) {
		String resStr = null;
		try {
			// The list is declared as List rather than ArrayList. This changes nothing, because it
			// is the same object getPublicParams returns and add behaves the same.
			List<NameValuePair> kv = Util.getPublicParams(context);
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/ehr/v1/main/detail", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 获取档案数据列表
	 * 
	 * @param context
	 * @return
	 */
	public static String getHealthCaseSet(Context context, String ehrId) {
		String resStr = null;
		try {
			List<NameValuePair> kv = Util.getPublicParams(context);
			// ehrId selects which record's case list is fetched.
			kv.add(new NameValuePair("ehrId", ehrId));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/ehr/v1/case/list", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 获取所有档案
	 * 
	 * @param context
	 * @return
	 */
	public static String getAllHealthRecords(Context context, String currentPage, String pageRow) {
		String resStr = null;
		try {
			List<NameValuePair> kv = Util.getPublicParams(context);
			// Paging for the record list uses currentPage/pageRow as caller-supplied strings.
			kv.add(new NameValuePair("currentPage", currentPage));
			kv.add(new NameValuePair("pageRow", pageRow));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/ehr/v1/list", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 修改个人健康档案
	 * 
	 * @param context
	 * @return
	 */
	public static String ModifyHealthPersonalInfo(Context context, HealthRecordBean bean) {
		String resStr = null;
		try {
			List<NameValuePair> kv = Util.getPublicParams(context);
			// Values are read straight from the bean's public fields. A null bean throws here,
			// before any request, and yields null; null fields are passed on unchanged. The due
			// date goes out under the key dueData.
			kv.add(new NameValuePair("ehrId", bean.ehrId));
			kv.add(new NameValuePair("hospitalId", bean.hospitalId));
			kv.add(new NameValuePair("hasPregnancy", bean.hasPregnancy));
			kv.add(new NameValuePair("dueData", bean.dueData));
			kv.add(new NameValuePair("hasBaby", bean.hasBaby));
			kv.add(new NameValuePair("provinceId", bean.provinceId));
			kv.add(new NameValuePair("cityId", bean.cityId));
			kv.add(new NameValuePair("height", bean.height));
			kv.add(new NameValuePair("weight", bean.weight));
			kv.add(new NameValuePair("babyCount", bean.babyCount));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/ehr/v1/profile/update", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 获取省份所有城市
	 * 
	 * @param context
	 * @return
	 */
	public static String getCityInProvince(Context context, String provinceId) {
		String resStr = null;
		try {
			List<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("provinceId", provinceId));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/tool/v1/city/list", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 获取城市所有医院
	 * 
	 * @param context
	 * @return
	 */
	public static String getHospitalInCity(Context context, String cityId) {
		String resStr = null;
		try {
			List<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("cityId", cityId));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/hospital/v1/list", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 修改档案
	 * 
	 * @param context
	 * @param ehrId
	 * @param username
	 * @param sex
	 * @param birthday
	 * @param photo
	 * @return
	 */
	public static String modifyHealthRecord(Context context, String ehrId, String username, String sex, String birthday, File photo) {
		String resStr = null;
		try {
			List<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("ehrId", ehrId));
			kv.add(new NameValuePair("username", username));
			kv.add(new NameValuePair("sex", sex));
			kv.add(new NameValuePair("birthday", birthday));
			// A null photo selects the overload without files; otherwise the File overload uploads
			// the picture together with the same four fields. Both branches post to the same
			// update path.
			if (photo == null) {
				resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/ehr/v1/update", kv);
			} else {
				resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/ehr/v1/update", kv, photo);
			}
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 
	 * @param context
	 * @param currentPage 当前页  Integer
	 * @param orderType 排序  Integer 1默认，根据距离从近到远；2根据距离从远到近；3根据星级从高到低；4根据星级从低到高
	 * @param medicaldept 科室    Integer ID
	 * @param q 搜索内容     String
	 * @param intelligentType 智能排序  String  多选  1星级高优先  2经验丰富优先  3离用户距离最近优先  4专长符合优先（没问题库的屏蔽），以逗号 "," 分隔
	 * @param pageSize 每页条数 Integer
	 * @return
	 */
	public static String findDoctorList(Context context, String currentPage, String orderType, String medicaldept, 
			String q, String intelligentType, String pageSize) {
		String resStr = null;
		try {
			// Every argument is sent, even empty ones. The server, not this method, decides what a
			// blank filter means.
			List<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("currentPage", currentPage));
			kv.add(new NameValuePair("orderType", orderType));
			kv.add(new NameValuePair("medicaldept", medicaldept));
			kv.add(new NameValuePair("q", q));
			// intelligentType is one comma-separated string such as "1,3". It is sent as is and
			// not split here.
			kv.add(new NameValuePair("intelligentType", intelligentType));
			// The pageSize argument goes out under pageRow, matching the other newer list paths.
			kv.add(new NameValuePair("pageRow", pageSize));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/finddoctor/v1/list", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 
	 * @param context
	 * @param personalDoctorId  专家问号
	 * @param serviceId  服务项目ID
	 * @param couponId  
	 * @return
	 */
	public static String getPersonalDoctorServiceInfo(Context context, String personalDoctorId, String serviceId, String couponId) {
		String resStr = null;
		try {
			List<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("personalDoctorId", personalDoctorId));
			// TextUtils.isEmpty is true for both null and "", so a missing serviceId or couponId
			// leaves its key out entirely rather than sending a blank value. personalDoctorId is
			// always sent.
			if (!TextUtils.isEmpty(serviceId)) {
				kv.add(new NameValuePair("serviceId", serviceId));
			}
			if (!TextUtils.isEmpty(couponId)) {
				kv.add(new NameValuePair("couponId", couponId));
			}
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/doctor/family/v1/service/calculate", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 支付接口
	 * @param context
	 * @param payType  支付类型  1 微信 2 支付宝 3 钱包余额
	 * @param serviceId  购买服务item的ID
	 * @param couponId  优惠券id
	 * @param contractId  签约约定id
	 * @return
	 */
	public static String personalDoctorServicePay(Context context, String payType, String serviceId, String couponId, String contractId) {
		String resStr = null;
		try {
			// Unlike getPersonalDoctorServiceInfo, this adds couponId and contractId on every
			// call, even when they are null or empty.
			List<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("payType", payType));
			kv.add(new NameValuePair("serviceId", serviceId));
			kv.add(new NameValuePair("couponId", couponId));
			kv.add(new NameValuePair("contractId", contractId));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/doctor/family/v1/service/pay", kv);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return resStr;
	}
	
	/**
	 * 获取关注的医生列表
	 * @param context
	 * @param currentPage 当前页  Integer
	 * @param pageRow 每页多少行
	 * @return
	 */
	public static String getAttentionDoctorList(Context context, String currentPage, String pageRow) {
		String resStr = null;
		try {
			// Paging uses currentPage/pageRow, both as caller-supplied strings.
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			kv.add(new NameValuePair("currentPage", currentPage));
			kv.add(new NameValuePair("pageRow", pageRow));
			resStr = SunHttpHelper.PostFileByHttp(HttpConstants.HOST_URL + "/api/attation/v1/qdoctor/list", kv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resStr;
	}
	

	/**
	 * 老接口(/api/v6/*.php)的公共写法: 公共参数加上成对的 name,value 字段; files 的键为文件名
	 */
	private static String postV6(Context context, String php, HashMap<String, byte[]> files, String... fields) {
		try {
			ArrayList<NameValuePair> kv = Util.getPublicParams(context);
			// Pairs are taken two at a time while both halves exist. For ("type","1","id","7"),
			// i=0 adds type=1, i=2 adds id=7, and i=4 stops because 5 < 4 is false. With an odd
			// count such as three strings, the last name has no value and is dropped. With no
			// fields, the loop never runs.
			for (int i = 0; i + 1 < fields.length; i += 2) {
				kv.add(new NameValuePair(fields[i], fields[i + 1]));
			}
			// php is appended after /api/v6/, so callers pass a bare script name such as
			// interrogation_add.php, not a path starting with a slash.
			String url = HttpConstants.HOST_URL + "/api/v6/" + php;
			// A null map picks the plain overload; any map, even one holding null bytes, picks the
			// upload overload.
			return files == null ? SunHttpHelper.PostFileByHttp(url, kv) : SunHttpHelper.PostFileByHttp(url, kv, files);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String Collect(Context context, String type, String id, String url) {
		// The url argument is used as the script name after /api/v6/, so it must not repeat that
		// prefix.
		return postV6(context, url, null, "type", type, "id", id);
	}

	public static String interrogation_add(Context context, String interrogation_id) {
		return postV6(context, "interrogation_add.php", null, "interrogation_id", interrogation_id);
	}

	public static String Interrogation(Context context, String interrogation_id, String doctor_id, String state) {
		// Sends interrogation_id, doctor_id and state, in that order, to interrogation.php.
		return postV6(context, "interrogation.php", null, "interrogation_id", interrogation_id, "doctor_id", doctor_id, "state", state);
	}

	public static String app_pay_pro(Context context, String pay_class, String play_type, String discount_id, String id) {
		// The second argument travels under the key play_type, as named in the parameter list.
		return postV6(context, "app_pay_pro.php", null, "pay_class", pay_class, "play_type", play_type, "discount_id", discount_id, "id", id);
	}

	public static String delete_health(Context context, String health_id) {
		return postV6(context, "delete_health.php", null, "health_id", health_id);
	}

	public static String doctorNewsList(Context context, String doctor_id, String start_num, String page_num) {
		return postV6(context, "doctor_news_list.php", null, "doctor_id", doctor_id, "start_num", start_num, "page_num", page_num);
	}

	public static String doctor_comment_list(Context context, String doctor_id, String start_num, String page_num, String doctor_comment_type) {
		return postV6(context, "doctor_comment_list.php", null, "doctor_id", doctor_id, "start_num", start_num, "page_num", page_num, "doctor_comment_type", doctor_comment_type);
	}

	public static String doctor_detial(Context context, String doctor_id) {
		return postV6(context, "doctor_detial.php", null, "doctor_id", doctor_id);
	}

	public static String getMessageNum(Context context) {
		// With no fields, postV6 sends just the common parameters.
		return postV6(context, "message_num.php", null);
	}

	public static String getOutpatientDateils(Context context, String outpatient_id) {
		return postV6(context, "outpatient_info.php", null, "outpatient_id", outpatient_id);
	}

	public static String getOutpatientList(Context context, String state, String start_num, String page_num) {
		return postV6(context, "outpatient_list.php", null, "state", state, "start_num", start_num, "page_num", page_num);
	}

	public static String getSunShopUrl(Context context) {
		return postV6(context, "sun_shop.php", null);
	}

	public static String getWithdrawAdd(Context context, String price, String withdraw_user, String withdraw_card, String withdraw_bank, String withdraw_bank_kh) {
		// Five withdrawal fields are passed as strings. price is not parsed or checked here.
		return postV6(context, "withdraw_add.php", null, "price", price, "withdraw_user", withdraw_user, "withdraw_card", withdraw_card, "withdraw_bank", withdraw_bank, "withdraw_bank_kh", withdraw_bank_kh);
	}

	public static String getWithdrawList(Context context, String state, String start_num, String page_num) {
		return postV6(context, "withdraw_list.php", null, "state", state, "start_num", start_num, "page_num", page_num);
	}

	public static String health_info(Context context) {
		return postV6(context, "health_info.php", null);
	}

	public static String hospital_User_List(Context context, String start_num, String page_num) {
		return postV6(context, "hospital_user_list.php", null, "start_num", start_num, "page_num", page_num);
	}

	public static String job_List(Context context) {
		return postV6(context, "job_list.php", null);
	}

	public static String myquestionList(Context context, String qstate, String start_num, String page_num, String my) {
		// Uses the same question_list.php script as questionList, but sends only qstate, paging
		// and my instead of the full key set.
		return postV6(context, "question_list.php", null, "qstate", qstate, "start_num", start_num, "page_num", page_num, "my", my);
	}

	public static String newsComment(Context context, String news_id, String start_num, String page_num) {
		return postV6(context, "news_comment.php", null, "news_id", news_id, "start_num", start_num, "page_num", page_num);
	}

	public static String newsDetilesLike(Context context, String type, String news_id) {
		return postV6(context, "news_like.php", null, "type", type, "news_id", news_id);
	}

	public static String newsList(Context context, String news_name, String news_id, String start_num, String page_num) {
		return postV6(context, "news_list.php", null, "news_name", news_name, "news_id", news_id, "start_num", start_num, "page_num", page_num);
	}

	public static String newsSubmitComment(Context context, String news_id, String news_comment_id, String news_comment_txt) {
		return postV6(context, "news_comment_add.php", null, "news_id", news_id, "news_comment_id", news_comment_id, "news_comment_txt", news_comment_txt);
	}

	public static String office_List(Context context) {
		return postV6(context, "office_list.php", null);
	}

	public static String order_detial_sixteen(Context context, String order_id) {
		return postV6(context, "order_detial.php", null, "order_id", order_id);
	}

	public static String order_not(Context context, String reservation_id, String order_id, String reason) {
		return postV6(context, "order_not.php", null, "reservation_id", reservation_id, "order_id", order_id, "reason", reason);
	}

	public static String outpatientAdd(Context context, String outpatient_memo, String outpatient_type, String outpatient_date, String outpatient_apm, String user_name, String user_document_num, String user_phone, String doctor_user_id, byte[] photo) {
		// The photo is stored under outpatient_photo.jpg. Because the map is never null, postV6
		// always takes the upload overload for this call.
		HashMap<String, byte[]> files = new HashMap<String, byte[]>();
		files.put("outpatient_photo.jpg", photo);
		return postV6(context, "outpatient_add.php", files, "outpatient_memo", outpatient_memo, "outpatient_type", outpatient_type, "outpatient_date", outpatient_date, "outpatient_apm", outpatient_apm, "user_name", user_name, "user_document_num", user_document_num, "user_phone", user_phone, "doctor_user_id", doctor_user_id);
	}

	public static String phoneSms(Context context, String phone, String type) {
		return postV6(context, "phone_sms.php", null, "phone", phone, "type", type);
	}

	public static String questionAnswer(Context context, String question_id, String answer_txt, String answer_time, byte[] voice, byte[] picture) {
		// Two uploads share one map, keyed by answer_voice.amr and answer_pic.jpg. HashMap does
		// not define their iteration order, so the server must match parts by file name, not
		// position.
		HashMap<String, byte[]> files = new HashMap<String, byte[]>();
		files.put("answer_voice.amr", voice);
		files.put("answer_pic.jpg", picture);
		return postV6(context, "question_answer.php", files, "question_id", question_id, "answer_txt", answer_txt, "answer_time", answer_time);
	}

	public static String questionInfo(Context context, String question_id, String start_num, String page_num) {
		return postV6(context, "question_info.php", null, "question_id", question_id, "start_num", start_num, "page_num", page_num);
	}

	public static String questionState(Context context, String question_id, String star, String comment_ids, String comment_txt) {
		return postV6(context, "question_state.php", null, "question_id", question_id, "star", star, "comment_ids", comment_ids, "comment_txt", comment_txt);
	}

	public static String remindList(Context context, String start_num, String page_num) {
		return postV6(context, "remind_list.php", null, "start_num", start_num, "page_num", page_num);
	}

	public static String remind_Add(Context context, String remind_txt, String remind_time, byte[] voice, byte[] picture) {
		// Same two-file pattern as questionAnswer, with remind_voice.amr and remind_pic.jpg as the
		// file names.
		HashMap<String, byte[]> files = new HashMap<String, byte[]>();
		files.put("remind_voice.amr", voice);
		files.put("remind_pic.jpg", picture);
		return postV6(context, "remind_add.php", files, "remind_txt", remind_txt, "remind_time", remind_time);
	}

	public static String remind_List(Context context, String start_num, String page_num) {
		// Posts to my_remind_list.php, while remindList above posts to remind_list.php. Both use
		// start_num/page_num paging.
		return postV6(context, "my_remind_list.php", null, "start_num", start_num, "page_num", page_num);
	}

	public static String share(Context context, String news_id, String type) {
		return postV6(context, "share.php", null, "news_id", news_id, "type", type);
	}

	public static String user_Bank(Context context, String withdraw_user, String withdraw_bank, String withdraw_bank_kh, String withdraw_card, String user_document_num) {
		return postV6(context, "user_bank.php", null, "withdraw_user", withdraw_user, "withdraw_bank", withdraw_bank, "withdraw_bank_kh", withdraw_bank_kh, "withdraw_card", withdraw_card, "user_document_num", user_document_num);
	}

	public static String user_Income(Context context) {
		return postV6(context, "user_income.php", null);
	}

	public static String user_get_password(Context context, String phone, String password, String code) {
		// The password that goes into the request is the result of EncryUtil.encodeByMD5L32, not
		// the raw argument. phone and code are sent as given.
		return postV6(context, "user_get_password.php", null, "phone", phone, "password", EncryUtil.encodeByMD5L32(password), "code", code);
	}

	public static String user_oauth_bind(Context context, String phone, String code, String password) {
		// Same password handling as user_get_password, with the fields listed in the order phone,
		// code, password.
		return postV6(context, "user_oauth_bind.php", null, "phone", phone, "code", code, "password", EncryUtil.encodeByMD5L32(password));
	}

}
