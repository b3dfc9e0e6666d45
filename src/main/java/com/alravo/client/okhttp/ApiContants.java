/*
 * Endpoint paths for the nurse API, each paired with an int code. A path is appended to HOST_URL
 * through PigUrlFormater, and the code is a number the caller can pass along with the request. The
 * codes are all distinct, so a new endpoint needs a code not yet taken.
 */
package com.alravo.client.okhttp;

import com.alravo.client.http.HttpConstants;

public class ApiContants {
    /**
     * Paths below that need a version write "/v1" inline instead of using this constant.
     */
    public static final String VERSION = "/v1";

    /**
     * Example: LOGIN resolves to HttpConstants.HOST_URL + "/api/nurse/auth/login".
     */
    public static final String HOST_URL = HttpConstants.HOST_URL + "/api/nurse";

    /**
     * 验证码接口
     */
    public static final String VERIFICATIOIN_CODE = "/auth/code";
    public static final int VERIFICATIOIN_CODE_CODE = 1;


    /**
     * 查询题目
     */
    public static final String SURVEY_LIST = "/survey/question/paper/list";
    public static final int SURVEY_LIST_CODE = 2;

    /**
     * 登录
     */
    public static final String LOGIN = "/auth/login";
    public static final int LOGIN_CODE = 3;

    // 分页加载题目
    public static final String PAGE_DETAIL = "/survey/question/page/detail";
    public static final int PAGE_DETAIL_CDOE = 4;

    /**
     * 提交题目答案
     */
    public static final String QUES_ANSWER_SUBMIT = "/survey/question/answer/submit";
    public static final int QUES_ANSWER_SUBMIT_CODE = 5;

    /**
     * 任务列表
     */
    public static final String TASK_LIST = "/task/list";
    public static final int TASK_LIST_CODE = 6;


    /**
     * 登出
     */
    public static final String LOGIN_OUT = "/auth/logout";
    public static final int LOGIN_OUT_CODE = 7;

    /**
     * 患者信息
     */
    public static final String PERSON_ABOUT_PATIENTS = "/care/v1/info";
    /**
     * The version sits inside the path, giving HttpConstants.HOST_URL + "/api/nurse/care/v1/info".
     */
    public static final int PERSON_ABOUT_PATIENTS_CODE = 8;

    // 任务信息
    public static final String TASK_INFO = "/care/v1/task/info";
    public static final int TASK_INFO_CODE = 9;

    // 量表详情
    public static final String EVA_DETAIL = "/survey/v1/eva/detail";
    public static final int EVA_DETAIL_CDOE = 10;

    // 护士完成上门工作任务
    public static final String TASK_FINISH = "/task/end";
    public static final int TASK_FINISH_CODE = 11;
    // 预存护士签名图片
    public static final String PRE_SIGN = "/task/pre/sign";
    public static final int PRE_SIGN_CODE = 12;
    // 存储护士签名图片
    public static final String SIGN = "/task/sign";
    public static final int SIGN_CODE = 13;

    // 护士上门评估详情
    public static final String NURSE_CHECKING_DETAIL = "/survey/v1/check/detail";
    public static final int NURSE_CHECKING_DETAIL_CODE = 14;
    // 病例列表
    public static final String MEDICAL_RECORD_LIST = "/ehr/v1/list";
    /**
     * Codes jump from 14 to 16 here; 15 is not assigned in this class.
     */
    public static final int MEDICAL_RECORD_LIST_CODE = 16;

    // 病例文件上传
    public static final String CASE_HISTORY_UPLOAD_FILE = "/ehr/attachment/upload";
    public static final int CASE_HISOTRY_UPLOAD_FILE_CODE = 17;

    // 病历新增
    public static final String CASE_HISTORY_ADD = "/ehr/add";
    public static final int CASE_HISTORY_ADD_CODE = 18;

    // 病历详情 v1
    public static final String CASE_HISTORY_DETAIL = "/ehr/v1/detail";
    public static final int CASE_HISTORY_DETAIL_CODE = 19;

    // 病历更新
    public static final String CASE_HISTORY_UPDATE = "/ehr/update";
    public static final int CASE_HISTORY_UPDATE_CODE = 20;

}
