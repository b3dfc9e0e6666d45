/*
 * Shared fixed values, held as public static final fields so any class can read them without an
 * instance. They are a mix of string keys, short string codes and int codes such as the page size
 * and the order states. Several of the string codes repeat values found elsewhere, so the copies
 * have to agree.
 */
package com.alravo.client.constants;

public class CommonConstants {
	// 顾问医生ID
	public static final String PERSONAL_DOCTOR_ID = "personal_doctor_id";
	// 顾问医生名字
	public static final String PERSONAL_DOCTOR_NAME = "personal_doctor_name";
	// 问答ID
	public static final String QUES_ID = "question_id";
	// 电话咨商唯一标识
	public static final String CONTRACT_ID = "contract_id";
	// 订单信息
	public static final String ORDER_INFO = "order_info";

	public static final String HOME_DOC_SERVICE_ID = "home_doc_service_id";

	public static final String QUES_TYPE = "ques_type";

	public static final String QUES_IS_FINISHED = "ques_is_finished";

	/**
	 * Gender is coded as a one-character string, not an int, so it has to be compared as text.
	 */
	public static final String MALE = "1";

	public static final String FEMALE = "2";

	public static final String OP_FLAG = "op_flag";

	public static final String DOC_ID = "doctorId";

	public static final String DOCTOR = "doctor";
	// 购买服务
	public static final String BUY_SERVICE = "buy_service";

	public static final String SERVICE_ID = "service_id";
	// 科室列表
	public static final String DEPARTMENTS_LIST = "departments_list";

	// 健康档案
	public static final String HEALTH_RECORD = "health_record";

	// 问答临床订单
	public static final String CLINIC_ORDER = "clinic_order";
	public static final String CLINIC_Contributing = "clinic_contributing";
	public static final String CLINIC_ORDER_Detail = "clinic_orde_detail";
	public static final String IS_SHOW_DUTY_CLINIC = "is_support_buy";

	// 倒计时
	public static final String COUNT_DOWN = "count_down";

	/**
	 * A count rather than a key: ten items per page.
	 */
	public static final int PAGE_SIZE = 10;

	public static final String IS_TAKE_SERVICE_LIST = "is_take_service_list";

	/**
	 * These three string codes hold the same values as BIND_PHONE, SETTING_PWD and RESETTING_PWD
	 * in PwdSettingType.
	 */
	public static final String PWD_BIND_PHONE__TYPE = "1";

	public static final String PWD_SETTING_TYPE = "2";

	public static final String PWD_PWD_RESETTING_TYPE = "3";

	public static final String IS_BACK_DIRECT = "IS_BACK_DIRECT";

	/**
	 * Starts with a slash, so appending it to a base path that has no trailing slash gives exactly
	 * one separator.
	 */
	public static final String API_CACHE_DIR = "/alravo_client_cache";

	//客服热线
	public static final String BUSINESS_TEL = "010-55501234";

	public static final String SEND_ENCOU2_QUE = "SEND_ENCOU2_QUE";
	public static final String SEND_ENCOU2_DOC = "SEND_ENCOU2_DOC";

	// 购买诊疗
	public static final String BUY_QUES = "BUY_QUES";

	// 就诊人类型
	public static final String CLINIC_ALL = "9";
	/**
	 * Patient-type codes are strings, like the gender codes above, and the two values are not
	 * adjacent.
	 */
	public static final String CLINIC_DUTY = "3";

	//  用户订单状态
	public static final int USER_ORDER_STATE_NO_START = 10;
	/**
	 * The order states rise from 10 to 50 in steps of ten, with 41 placed just after 40, so their
	 * numeric order follows the order they are declared in.
	 */
	public static final int USER_ORDER_STATE_REPLIED = 20;
	public static final int USER_ORDER_STATE_NO_REPLY = 30;
	public static final int USER_ORDER_STATE_NO_HAD = 40;
	public static final int USER_ORDER_STATE_NO_EVA = 41;
	public static final int USER_ORDER_STATE_FINISH = 50;
	
	//完善病历协议
	public static final String MEDICAL_RECORD_PROTOCOL_URL="/wap/share/user/instance/notice/health";


}
