/*
 * Holds server endpoint paths as string constants, grouped by feature. The groups are home page,
 * instant questions, online clinic and appointments, account and receipts, medical records and
 * patients, passwords, deposits, hospital search, taxi expense claims, and family doctor services.
 * The class has no methods. Each value is a path only, with no host, and most begin with /api
 * followed by a module name and a version segment.
 */
package com.alravo.client.http;

/**
 * 接口地址常量
 */
public class ApiConstants {

	/**
	 * VERSION is not joined into any constant here: each path writes its own version segment, v1
	 * or v2, inline. The same module can use both, as visit does with v1 for orders, appointments
	 * and hospital lists and v2 for doctor lists, calendars and privilege codes. Changing VERSION
	 * therefore moves no endpoint defined in this class, and picking a different version for one
	 * feature means editing that constant's path directly.
	 */
	public static final String VERSION = "/v1"; // 接口版本v1
	/** 首页api */
	public static final String HOME_PAGE_DATA = "/api/question/v2/home";
	/** 最新一周名医log */
	public static final String FAMOUS_DOCTOR_LIST = "/api/doctorsay/v1/list";
	/** 首页在线医生banner图 */
	public static final String HOME_PAGE_DOCTOR_LIST = "/api/visit/v2/doctor/list4Index";
	/** 首页活动区 */
	public static final String HOME_PAGE_BANNER_LIST = "/api/question/v2/banner/list";
	/** 即时问答列表 -- 待抢答 */
	public static final String QUE_PROCESSING_LIST = "/api/question/v2/proccessing/list";
	/** 即时问答列表 -- 已完成 */
	public static final String QUE_FINISHED_LIST = "/api/question/v2/finish/list";

	/** 首页职称 */
	public static final String HOME_TITLE_MAP = "/api/visit/v2/title/get";
	/** 在线坐诊-- 当日 */
	public static final String DUTY_CLINIC_DOC_LIST = "/api/question/v2/clinic/list";
	/** 在线坐诊-- 全部 */
	public static final String CLINIC_DOC_BY_TIME = "/api/visit/v2/doctor/list/bytime";
	/** 在线坐诊按科室查询（疾病科室、科室 */
	public static final String CLINIC_DOC_BY_DIEASE = "/api/visit/v2/doctor/list/bydept";
	/** 在线坐诊列表 -- 全部 */
	public static final String DOC_CLINIC_LIST = "/api/visit/v2/doctor/list";
	/** 日历坐诊列表 */
	public static final String DOC_CLINIC_CALENDAR_LIST = "/api/visit/v2/getDoctorCalendar";
	/** 在线坐诊详情 */
	public static final String DOC_CLINIC_DETAIL = "/api/visit/v2/doctor/detail";
	/** 挂号订单确认 */
	public static final String CLINIC_ORDER_CONFIRM = "/api/visit/v1/order/confirm";
	/** 挂号订单提交 */
	public static final String CLINIC_ORDER_SUBMIT = "/api/visit/v1/appointment/save";
	/** 获取挂号订单详情 */
	public static final String GET_CLINIC_ORDER_DTAIL = "/api/visit/v1/appointment/instance";
	/** 获取挂号支付明细 */
	public static final String GET_CLINIC_PAY_DETAIL = "/api/visit/v1/order/detail";

	/** 获取我的账户信息 */
	public static final String GET_ACCOUNT_DETAIL = "/api/ehr/v1/last/detail";
	/** 获取验证码 */
	public static final String SMS_SEND = "/api/tool/v1/sns";

	/** 绑定手机号码 */
	public static final String BIND_PHONE_SETTING = "/api/setting/v1/bind";

	/** 获取可用余额 */
	public static final String RECEIPT_AVAILABLE_AMOUNT = "/api/receipt/v1/getAvailableAmount";

	/** 添加发票 */
	public static final String RECEIPT_ADD = "/api/receipt/v1/add";
	/** 获取发票历史记录 */
	public static final String RECEIPT_HISETORY_LIST = "/api/receipt/v1/getList";
	/** 获取发票详情 */
	public static final String RECEIPT_INSTANCE_DETAIL = "/api/receipt/v1/getInstance";

	/** 登录和注册的第三方接口 */
	public static final String USER_REGISTER_TO_API = "/api/auth/v1/login/oauth";

	/** 孕妈帮 */
	/** 获取病患信息 */
	public static final String PATIENT_INFORMATION = "/api/cmr/patient/v1/get";
	/** 删除数据 */
	public static final String PATIENT_DELETE = "/api/ehr/v1/delete";
	/** 更新病患信息 */
	public static final String PATIENT_INFORMATION_UPDATE = "/api/cmr/patient/v1/update";
	/** 病历本 */
	/** 病历列表 */
	public static final String MEDICAL_RECORD_LIST = "/api/cmr/instance/v1/list";
	/** 上传图片 */
	public static final String MEDICAL_PHOTO_UPLOAD = "cmr/instance/v1/attechment/add";
	/** 病历详情 */
	public static final String MEDICAL_RECORD_DETAIL = "/api/cmr/instance/v1/get";
	/** 更新病历 */
	public static final String MEDICAL_RECORD_UPDATE = "/api/cmr/instance/v1/update";
	/** 添加病历 */
	public static final String MEDICAL_RECORD_ADD = "/api/cmr/instance/v1/add";
	/** 删除病历 */
	public static final String MEDICAL_RECORD_DEL = "/api/cmr/instance/v1/delete";

	/** 病历夹提醒详情 */
	public static final String MEDICAL_ALERT_INFO = "/api/cmr/instance/v1/alert/query";

	/** 设置提醒时间 */
	public static final String MEDICAL_ALERT_SAVE = "/api/cmr/instance/v1/alert/save";
	/** 病患联系人列表 */
	public static final String MEDICAL_PATIENT_LIST = "/api/cmr/patient/v1/list";
	/** 添加病患联系人 */
	public static final String ADD_PATIENT_BASIC = "/api/cmr/patient/v1/add";
	/** 病史填写 */
	public static final String MEDICAL_HISTORY_LIST = "/api/cmr/patient/v1/illness/config/get";

	/** 病患病史 */
	public static final String MEDICAL_HISTORY_PATIENT = "/api/cmr/patient/v1/illness/get";

	/** 画像--新闻列表 */
	public static final String NEWS_LIST = "/api/news/v1/list";

	/** 问医生 */

	/** 随时提问 */
	public static final String ASK_AT_ANY_TIME = "/api/question/v2/followup/submit";

	/** 社区 */
	/** 分享网页 */
	public static final String SHARE_CALLBACK = "/api/community/v1/share";

	/** 用户评论列表 */
	public static final String USER_COMMENT_LIST = "/api/evaluate/v1/list";

	/** 验证检测，有无未看的聊天等信息 */
	public static final String NEW_MSG_DETECT = "/api/message/v1/hasnoread";

	/** 设置中的密码相关 */
	/** 找回密码 */
	public static final String PWD_FORGET = "/api/user/v1/reset/password";

	/** 重置密码 */
	public static final String PWD_RESETTING = "/api/setting/v1/password/reset";

	/** 设置密码 */
	public static final String SETTING_PASSWORD = "/api/setting/v1/password/set";

	/** 名医说--详情 */
	public static final String DOC_SAY_DETAIL = "/api/doctorsay/v1/detail";

	/** 医生详情 */
	public static final String DOC_DETAIL = "/api/question/v2/doctor/detail";

	/** 订金支付 */
	public static final String WALLET_PAY = "/api/order/v1/pay";

	/** ------------------------- 订金坐诊 ---------------------------------------- */
	/** 获取医院列表 */
	public final static String HOSPITAL_LIST = "/api/visit/v1/hospital/list";
	/** 获取某家医院的医生列表 */
	public final static String DOC_LIST_BY_HOSPITAL = "/api/visit/v1/doctor/list/byhospital";

	/**
	 * Search results for the hospital clinic flow; MORE_DOC_LIST is this same path with a doctor
	 * segment appended. Paired actions follow one pattern across the class: the cancel variants of
	 * the attation endpoints add /cancel to the base action. MEDICAL_PHOTO_UPLOAD and
	 * TAXI_ORDER_PHOTO_UPLOAD start with no leading slash and no api segment, unlike every other
	 * path here, so they combine with whatever base they are joined to in a different way.
	 */
	public final static String CLINIC_HOSPITAL_SERACH_RESULT_LIST = "/api/visit/v1/search/result";

	// 更多医生
	public final static String MORE_DOC_LIST = "/api/visit/v1/search/result/doctor";

	/** 取消订单 */
	public static final String CANCEL_ORDER = "/api/order/v1/cancel";

	/** 关注医生 */
	public static final String FOUCUS_DOC = "/api/attation/v1/vdoctor";
	/** 取消关注医生 */
	public static final String UN_FOUCUS_DOC = "/api/attation/v1/vdoctor/cancel";

	/** 提交打的费申请 */
	public static final String TAXI_REIMBURSEMENT_SUBMIT = "/api/expense/v1/apply/submit";

	/** 获取最后一次打的费申请 */
	public static final String TAXI_REIMBURSEMENT_DETAIL = "/api/expense/v1/apply/detail";

	/** 上传打的费单据 */
	public static final String TAXI_ORDER_PHOTO_UPLOAD = "expense/v1/attachment/upload";
	/** 删除打的费单据 */
	public static final String TAXI_ORDER_PHOTO_DEL = "/api/expense/v1/attachment/delete";

	/** 重新提交打的费申请 */
	public static final String TAXI_REIMBURSE_REUPLOAD = "/api/expense/v1/apply/again";

	// 默认某个专科疾病
	public static final String ATTENTION_DOC = "/api/attation/v1/qdoctor";
	// 取消关注疾病
	public static final String UNATTENTION_DOC = "/api/attation/v1/qdoctor/cancel";

	// 提交特权码
	public static final String SPECIAL_ORDER_CODE = "/api/visit/v2/order/confirm";

	// 地区列表
	public static final String REGION_LIST = "/api/doctor/family/v1/region/list";

	// 小区列表
	public static final String COMMUNITY_LIST = "/api/doctor/family/v1/community/list";

	// 城市列表
	public static final String CITY_LIST = "/api/visit/v1/getCitys4Service";

	// 医生上门服务订单详情
	public final static String GET_HOME_DOC_ORDER_DETAIL = "/api/doctor/family/v1/service/detail";
	// 医生上门服务订单列表
	public final static String GET_HOME_DOC_ORDER_LIST = "/api/doctor/family/v1/service/list";
	// 医生上门服务订单对应问题id
	public final static String GET_HOME_DOC_SERVER_QUESTION_ID = "/api/doctor/family/v1/service/question/get";
	// 提交签约信息
	public final static String SUBMIT_SIGN_PERSON = "/api/doctor/family//v1/contract/complete";
	// 上门服务详情
	public final static String DOCTER_SERVER_DETAIL = "/api/doctor/family/v1/package/detail";
	// 科室列表
	public static final String DEPARTMENTS_LIST = "/api/visit/v2/medicaldept/list";

}
