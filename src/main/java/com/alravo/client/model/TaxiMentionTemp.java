/*
 * Public-field record for a ride order: expense and reminder text, payment request details,
 * amounts and order state, all held as strings. The status fields carry numeric codes as text,
 * listed in their notes.
 */
package com.alravo.client.model;

import java.io.Serializable;

public class TaxiMentionTemp implements Serializable {

	public String expenseTitle;

	public String expenseContent;

	public String reminderTitle;

	public String reminderContent;

	public String keepTime;

	public String expenseExplain;

	public String sourceType;

	public String uid;

	public String bizId;

	public String callbackClassId;

	public String appType;

	public String payType;

	public String clientIp;

	public String payStartTime; // 账务时间(若当前时间正常能计取保底(5点前)否则加一天)

	public String isAutoRefund;// 专车发票申请驳回后是否自动重新发起报销(1)是(0)否

	public String orderName;// 订单名

	public String orderNo;// 订单号

	public String payAmount;// 支付金额

	/**
	 * The codes in the note arrive as strings such as "1", not as ints.
	 */
	public String payStatus;// 支付状态(0支付中，1支付成功，2支付失败)

	/**
	 * Code 9 is the settled state that starts reimbursement; the bean itself enforces no order
	 * among the codes.
	 */
	public String orderStatus;// 订单状态(1待取消，2已取消，3待调度，4调度中，5待接驾,6待用车，7用车中，8待结算，9已结算(发起报销)，10已销账，11申请驳回)

	public String favourableAmount; // 优惠券金额

	public String amount;// 支付总金额

	public String createTime;// 下单时间

}
