/*
 * Carries a person's id, image address, name, sex, id number, birthday, age and edit flag as
 * public fields, and is Serializable so it can be passed as one object; edit is a primitive int
 * and so reads as 0 until set.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * 
 * @desc：添加孕期更新孕信息
 */
public class PatientEntity implements Serializable{
    public String id;
    public String ossURL; // 头像地址
    public String username;
    public String sex;
    public String idNo;
    public String birthday;
    public String age; 
    public int edit; // 是否可编辑
    
}
