/*
 * Plain holder for one city's name, ID, code and its province's code.
 */
package com.alravo.client.citypicker.model;

/**
 * 市实体类
 */
public class CityModel {
    /**
     * 市名称
     */
    public String NAME ;
    /**
     * 市ID
     */
    public String ID;

    public String CODE;

    public String PROVINCE_CODE;

}
