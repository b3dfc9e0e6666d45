/*
 * Describes one reservation time slot as private Strings with accessors. It is Serializable, which
 * ReservationAddressBean needs when it serializes its slot list. The date and status have setters
 * whose names begin with a capital S; the status also has a lowercase setter, and both assign the
 * same field.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * 预约专家时间信息
 */
public class ReservationTimeBean implements Serializable {
    /**
     * A fixed version id: serialized instances stay readable after compatible edits to this class
     * as long as this value is unchanged.
     */
    private static final long serialVersionUID = 3336152289528770181L;
    /**
     * 预约时间段
     */
    private String reservation_info_times;

    public String getReservation_info_showTime() {
        return reservation_info_showTime;
    }

    public void setReservation_info_showTime(String reservation_info_showTime) {
        this.reservation_info_showTime = reservation_info_showTime;
    }

    /**
     * Declared between methods; all five fields in this class start null.
     */
    private String reservation_info_showTime;

    /**
     * @return reservation_info_id
     */
    public String getReservation_info_id() {
        return reservation_info_id;
    }

    /**
     * @param reservation_info_id 要设置的 reservation_info_id
     */
    public void setReservation_info_id(String reservation_info_id) {
        this.reservation_info_id = reservation_info_id;
    }

    /**
     * 预约时间段ID
     */
    private String reservation_info_id;
    /**
     * 预约时间段时间
     */
    private String reservation_info_date;
    /**
     * 预约时间段状态
     */
    private String reservation_info_status;

    /**
     * @return reservation_info_times
     */
    public String getReservation_info_times() {
        return reservation_info_times;
    }

    /**
     * @param reservation_info_times 要设置的 reservation_info_times
     */
    public void setReservation_info_times(String reservation_info_times) {
        this.reservation_info_times = reservation_info_times;
    }

    /**
     * @return reservation_info_date
     */
    public String getReservation_info_date() {
        return reservation_info_date;
    }

    /**
     * @param reservation_info_date 要设置的 reservation_info_date
     */
    public void SetReservation_info_date(String reservation_info_date) {
        // This is the only method that assigns reservation_info_date. JavaBeans introspection
        // looks for the lowercase set prefix, so it does not report this method as the date's
        // setter.
        this.reservation_info_date = reservation_info_date;
    }

    /**
     * @param reservation_info_status 要设置的 reservation_info_status
     */
    public void SetRervation_info_status(String reservation_info_status) {
        // Assigns the same field as setReservation_info_status below, so either call leaves the
        // object in the same state.
        this.reservation_info_status = reservation_info_status;
    }

    /**
     * @return reservation_info_status
     */
    public String getReservation_info_status() {
        return reservation_info_status;
    }

    /**
     * @param reservation_info_status 要设置的 reservation_info_status
     */
    public void setReservation_info_status(String reservation_info_status) {
        this.reservation_info_status = reservation_info_status;
    }


}
