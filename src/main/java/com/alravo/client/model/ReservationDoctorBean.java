package com.alravo.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约专家信息bean
 */
public class ReservationDoctorBean {
	/**
	 * 专家信息
	 */
	private ReservationDoctorInfoBean info=new ReservationDoctorInfoBean();
	/**
	 * 专家预约信息
	 */
	private List<ReservationAddressBean> reservation=new ArrayList<ReservationAddressBean>();
	/**
	 * 专家简介信息
	 */
	private ReservationDoctorIntroBean introduction=new ReservationDoctorIntroBean();
	/**
	 * @return info
	 */
	public ReservationDoctorInfoBean getInfo() {
		// info, reservation and introduction start as empty objects. Their getters are non-null
		// until a setter passes null.
		return info;
	}
	/**
	 * @param info 要设置的 info
	 */
	public void setInfo(ReservationDoctorInfoBean info) {
		this.info = info;
	}
	/**
	 * @return reservation
	 */
	public List<ReservationAddressBean> getReservation() {
		// Returns the live list, not a copy.
		return reservation;
	}
	/**
	 * @param reservation 要设置的 reservation
	 */
	public void setReservation(List<ReservationAddressBean> reservation) {
		// Keeps the caller's list reference.
		this.reservation = reservation;
	}
	/**
	 * @return introduction
	 */
	public ReservationDoctorIntroBean getIntroduction() {
		return introduction;
	}
	/**
	 * @param introduction 要设置的 introduction
	 */
	public void setIntroduction(ReservationDoctorIntroBean introduction) {
		this.introduction = introduction;
	}
	
	
	
}
