/*
 * String constants that give the sender and the reader of a passed value the same key. The class
 * holds no state. Some keys are lower-case words and others repeat the field name in upper case.
 */
package com.alravo.client.constants;

public class IntentKey {
    /** 是否跳过支付流程 */
    public static final String JUMP_FROM_PAY = "jump_from_pay";
    /** 是否从支付成功过来 */
    public static final String JUMP_FROM = "jump_from";

    public static final String IS_BACK_QUE_DETAIL = "IS_BACK_QUE_DETAIL";

    /** 无创胎儿 类型*/
    public static final String READING_TYPE = "READING_TYPE";

    /**
     * The value is the field name itself, so a key and its constant are easy to match.
     */
    public static final String PAY_TYPE = "PAY_TYPE";
    /** 就诊时间*/
    public static final String CLINIC_VISIT_DATE = "CLINIC_VISIT_DATE";
    public static final String CURRENT_CLINIC_VISIT_DATE = "CURRENT_CLINIC_VISIT_DATE";
    /** 选中的就诊人*/
    public static final String SELECT_ARCHIVE_CODE = "select_archives_code";

    /** 操作类型*/
    public static final String PWD_OP_TYPE = "pwd_op_type";
    /** 病例详情 对象*/
    public static final String MEDICAL_RECORD_ENTITY = "MEDICAL_RECORD_ENTITY";

}
