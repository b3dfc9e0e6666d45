/*
 * Collects a service screen's data in public fields: an order with its amounts and ids, the user's
 * available wallet balance and coupon count, and a list of service entries, each with price,
 * discount, time limit, name, end date, id, unit, image, description and period.
 */
package com.alravo.client.model;

import java.util.ArrayList;

/**
 * 
 * @work 文件描述：私人医生服务界面
 */
public class PersonalDoctorServiceBean {
	/**
	 * The member class OrderBean declared just below shadows any package-level type of the same
	 * name inside this class, so this field is of the nested type.
	 */
	public OrderBean order = new OrderBean();
	public static class OrderBean {
		public String payAmount;
		public String bizId;
		public String amount;
		public String favourableAmount;
		public String uid;
		public String callbackClassId;
	}
	
	public String walletAvailableBlance;// 用户钱包可用余额
	public String availableCouponTotal;// 用户可用优惠券数量
	/**
	 * Starts empty, so the list can be iterated before any services are added.
	 */
	public ArrayList<ServiceBean> serviceList = new ArrayList<ServiceBean>();
	public static class ServiceBean{
		public String price;
		public String discountPrice;
		public String isTimelimit;
		public String serviceName;
		public String endDate;
		public String serviceId;
		public String unitType;
		public String imgUrl;
		public String serviceDesc;
		public String servicePeriod;
	}
}
