/*
 * Distinct int result codes from 9001 to 9009. They are not declared in numeric order:
 * UPDATE_RECORD is 9005 and CREATE_RECORD is 9006.
 */
package com.alravo.client.constants;

public class ResultCode {
    /** 删除病历 */
    public static final int DEL_RECORD = 9001;
    /** 不删除病历 */
    public static final int BACK_DIRECT = 9002;
    /** 新增就诊人成功回调*/
    public static final int ADD_PATIENT_PERSON_SUCESS = 9004;
    /** 新增病历 */
    public static final int CREATE_RECORD = 9006;
    /** 修改病历 */
    public static final int UPDATE_RECORD = 9005;
    /** 删除就诊人 */
    public static final int DELETE_PATIENT = 9007;
    /** 完善病历*/
    public static final int PATIENT_FERFECT=9009;

}
