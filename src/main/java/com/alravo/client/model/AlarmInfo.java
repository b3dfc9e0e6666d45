package com.alravo.client.model;

import java.util.List;

/**
 * alertList and dateSettingsList are null until assigned, not empty.
 */
public class AlarmInfo {
    public String genTime;//生成时间
    public String id;//ID
    public String instanceId;//病例ID
    public String tips;//提示信息
    public String userName;//姓名

    public List<MedicalAlertBean> alertList; //医嘱集合

    public List<MedicalSettingBean> dateSettingsList; //提醒设置集合

}
