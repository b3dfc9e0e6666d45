/*
 * Groups a person's record as public fields: identity and contact strings, blood type, medicine
 * and family history flags with descriptions, area code and name, a type, an edit value and two
 * lists of History entries.
 */
package com.alravo.client.model;

import java.util.List;

/**
 * 
 * @desc： 孕期档案集合
 */
public class Patient {

    public String username;
    public String birthday;
    public String phone;
    public String address;
    public String booldType;
    public String idNo;
    public String sex;
    /**
     * A boxed Integer, so it reads as null rather than 0 until assigned.
     */
    public Integer edit;
    public String ossURL;
    public String medicineHis;
    public String medicineHisDesc;
    public String famliyIll;
    public String famliyIllDesc;
    public String areaCode;
    public String areaName;
    public String type;
    /**
     * Both history lists start null, so callers must assign them before iterating.
     */
    public List<History> medicine;
    public List<History> family;
}
