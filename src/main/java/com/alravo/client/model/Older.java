/*
 * Lists one person's id, name, head image, age, phone, card number, sex and weight as public
 * String fields with no accessors.
 */
package com.alravo.client.model;

/**
 * 
 * 我的老人列表
 * 
 */

public class Older {

    public String careId;
    public String careName;
    public String careHeadImage;
    public String careAge;
    public String carePhone;
    public String cardNo;
    public String careSex;
    public String careWeight;
}
