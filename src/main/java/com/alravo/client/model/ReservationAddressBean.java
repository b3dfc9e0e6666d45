/*
 * Holds one reservation option as private fields behind getters and setters, including a list of
 * ReservationTimeBean slots. Nine String fields start as "" and the slot list starts as an empty
 * ArrayList; the other nine Strings start null, so callers must null-check those. Fields are
 * declared in several places between the methods; Java still runs every initializer at
 * construction, and methods may use fields declared below them. The class is Serializable, which
 * also requires the stored slot list and each of its elements to be serializable.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约专家地址信息bean
 */
public class ReservationAddressBean implements Serializable{
    /**
     * 预约ID
     */
    private String reservation_id="";

    /**
     * None of these four fields has an initializer, so their getters return null until the
     * matching setters run.
     */
    private String doctor_url;
    private String order_info;
    private String doctor_type;
    /**
     * The amount is kept as text, so parse it before arithmetic and handle null, since it has no
     * default.
     */
    private String doctor_money;
    /**
     * @return order_info
     */
    public String getOrder_info() {
        return order_info;
    }

    /**
     * @param order_info 要设置的 order_info
     */
    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    /**
     * @return doctor_money
     */
    public String getDoctor_money() {
        return doctor_money;
    }

    /**
     * @param doctor_money 要设置的 doctor_money
     */
    public void setDoctor_money(String doctor_money) {
        this.doctor_money = doctor_money;
    }

    /**
     * @return doctor_type
     */
    public String getDoctor_type() {
        return doctor_type;
    }

    /**
     * @param doctor_type 要设置的 doctor_type
     */
    public void setDoctor_type(String doctor_type) {
        this.doctor_type = doctor_type;
    }

    public String getHospital_info_id() {
        // Reads a field declared further down; Java allows this because a field belongs to the
        // whole class, not to the lines after it.
        return hospital_info_id;
    }

    public void setHospital_info_id(String hospital_info_id) {
        this.hospital_info_id = hospital_info_id;
    }

    public String getHospital_info_address() {
        return hospital_info_address;
    }

    public void setHospital_info_address(String hospital_info_address) {
        this.hospital_info_address = hospital_info_address;
    }

    /**
     * These two start as "", so their getters return an empty string rather than null on a fresh
     * object.
     */
    private String hospital_info_id="";
    private String hospital_info_address="";
    /**
     * 预约日期
     */
    private String reservation_date="";
    /**
     * 预约医院
     */
    private String hospital="";
    /**
     * 预约地址
     */
    private String hospital_addr="";
    /**
     * 距离
     */
    private String reservation_getdistance="";
    /**
     * 预约时间
     */
    private List<ReservationTimeBean> reservation_time=new ArrayList<ReservationTimeBean>();
    /**
     * 预约温馨提示
     */
    private String notices="";
    /**
     * 医院ID
     */
    private String hospital_id="";
    private String reser_type;

    /**
     * Like doctor_money, this amount is kept as text with a null default.
     */
    private String free_money;
    /**
     * 优惠信息
     */
    private String discountInfo;

    public String getTimeSegment() {
        return timeSegment;
    }

    public void setTimeSegment(String timeSegment) {
        this.timeSegment = timeSegment;
    }

    /**
     * Declared after its accessors; it starts null, as does showTimeV below.
     */
    private String timeSegment;


    public String getShowTimeV() {
        return showTimeV;
    }

    public void setShowTimeV(String showTimeV) {
        this.showTimeV = showTimeV;
    }

    private String showTimeV;
    public String getFree_money() {
        return free_money;
    }

    public void setFree_money(String free_money) {
        this.free_money = free_money;
    }

    public String getReser_type() {
        return reser_type;
    }

    public void setReser_type(String reser_type) {
        this.reser_type = reser_type;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    /**
     * @return discountInfo
     */
    public String getDiscountInfo() {
        return discountInfo;
    }

    /**
     * @param discountInfo 要设置的 discountInfo
     */
    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    /**
     * @param reservation_id 要设置的 reservation_id
     */
    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    /**
     * @return reservation_date
     */
    public String getReservation_date() {
        return reservation_date;
    }

    /**
     * @param reservation_date 要设置的 reservation_date
     */
    public void setReservation_date(String reservation_date) {
        this.reservation_date = reservation_date;
    }

    /**
     * @return hospital
     */
    public String getHospital() {
        return hospital;
    }

    /**
     * @param hospital 要设置的 hospital
     */
    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    /**
     * @return hospital_addr
     */
    public String getHospital_addr() {
        return hospital_addr;
    }

    /**
     * @param hospital_addr 要设置的 hospital_addr
     */
    public void setHospital_addr(String hospital_addr) {
        this.hospital_addr = hospital_addr;
    }

    /**
     * @return reservation_getdistance
     */
    public String getReservation_getdistance() {
        // The distance stays the text it was given; nothing here parses it or converts units.
        return reservation_getdistance;
    }

    /**
     * @param reservation_getdistance 要设置的 reservation_getdistance
     */
    public void setReservation_getdistance(String reservation_getdistance) {
        this.reservation_getdistance = reservation_getdistance;
    }

    /**
     * @return reservation_time
     */
    public List<ReservationTimeBean> getReservation_time() {
        // Returns the live list, so edits made through the result change this bean; on a fresh
        // object the list is empty, not null.
        return reservation_time;
    }

    /**
     * @param reservation_time 要设置的 reservation_time
     */
    public void setReservation_time(List<ReservationTimeBean> reservation_time) {
        // Stores the caller's list by reference. A null argument makes the getter return null, and
        // a List implementation that is not Serializable makes serializing this bean fail.
        this.reservation_time = reservation_time;
    }

    /**
     * @return notices
     */
    public String getNotices() {
        return notices;
    }

    /**
     * @param notices 要设置的 notices
     */
    public void setNotices(String notices) {
        this.notices = notices;
    }

    /**
     * @return hospital_id
     */
    public String getHospital_id() {
        return hospital_id;
    }

    /**
     * @param hospital_id 要设置的 hospital_id
     */
    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    /**
     * @return doctor_url
     */
    public String getDoctor_url() {
        return doctor_url;
    }

    /**
     * @param doctor_url 要设置的 doctor_url
     */
    public void setDoctor_url(String doctor_url) {
        this.doctor_url = doctor_url;
    }


}
