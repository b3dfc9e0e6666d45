/*
 * Plain holder for one province's name, ID and code.
 */
package com.alravo.client.citypicker.model;

/**
 * 省份实体类
 */
public class ProvinceModel {

    /**
     * 省份名称
     */
    public String NAME;
    /**
     * 省份ID
     */
    public String ID ;

    public String CODE;

}
