/*
 * Four public String fields and no methods; each stays null until assigned.
 */
package com.alravo.client.model;

/**
 * 个人护士接单记录实体类
 */
public class RecordEntity {
    public String taskId;//任务号
    public String taskCompleteTime;//接单时间
    public String taskNurseName;
    public String taskNurseId;//护士ID

}
