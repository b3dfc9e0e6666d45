/*
 * Public-field holder for one case-history entry. yearNode and type are int fields, so they
 * default to 0; the other fields are Strings or a List and default to null.
 */
package com.alravo.client.model;

import java.util.List;

/**
 * alarm is a String that the comment documents as 1 or 0, so callers compare text rather than
 * numbers.
 */
public class CaseHistoryEntity {
    /**
     * 医生id
     */
    public String doctorId;

    /**
     * 医生名称
     */
    public String doctorName;

    /**
     * 医生头像
     */
    public String doctorPhoto;

    /**
     * 医院名称
     */
    public String hospitalName;

    /**
     * 科室名称
     */
    public String deptName;

    /**
     * 孕期
     */
    public int yearNode;
    /**
     * 年龄
     */
    public String age;
    /**
     * 专业
     */
    public String professional;
    /**
     * 就诊时间
     */
    public String visitTime;
    /**
     * 疾病名称
     */
    public String patientDiseaseName;
    /**
     * 状态
     */
    public String patientIllness;
    /**
     * 实例id
     */
    public String instanceId;
    /**
     * 类型
     */
    public int type;
    /**
     * 是否缺血病例 1是 0否
     */
    public String alarm;
    /**
     * 已有钥匙病历才有
     */
    public List<String> attachment;
}
