package com.alravo.client.model;

/**
 * 开发票实体类
 */
public class ReceiptBean {
	/**
	 * 主键
	 */
	public String id;
	/**
	 * 用户id
	 */
	public String uid;
	/**
	 * 申请日期
	 */
	public String applyTime;
	/**
	 * 申请日期的毫秒表示
	 */
	public String applyTimeV;
	/**
	 * 发票抬头
	 */
	public String title;
	/**
	 * 联系人
	 */
	public String contactPerson;
	/**
	 * 电话
	 */
	public String mobile;
	/**
	 * 邮寄地址
	 */
	public String address;
	/**
	 * 发票金额
	 */
	public String amount;
	/**
	 * 开票类型
	 */
	public String type;
	/**
	 * 状态
	 */
	public String status;
	/**
	 * 发票寄出的毫秒表示
	 */
	public String sendTimeV;
}
