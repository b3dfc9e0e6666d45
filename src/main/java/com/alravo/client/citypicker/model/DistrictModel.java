/*
 * Plain holder for one district's name, ID, code and its city's code.
 */
package com.alravo.client.citypicker.model;

/**
 * 区实体类
 */
public class DistrictModel {
    /**
     * 区名称
     */
    public String NAME ;
    /**
     * 区ID
     */
    public String ID;

    public  String CODE;

    public String CITY_CODE;

}
