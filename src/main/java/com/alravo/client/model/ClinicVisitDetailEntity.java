package com.alravo.client.model;

import java.util.List;

/**
 * status and visitState are separate text fields; compare their values as strings.
 */
public class ClinicVisitDetailEntity {
	public String id;
	public String visitDate;
	public String showTimeV;
	public String timeSegment;
	public String visitState;
	public String hospitalId;
	public String hospitalName;
	public String hospitalAddress;
	public String distance;
	public String roomAddress;
	public String alertInfo;	//医院公告
	public String status;	//状态	0="医生还未上班" 1="就诊中" 2="已下班" 3="出诊取消"
	public String discountInfo;	//红底 信息
	public String priceInfo;	//灰底
	public String fee;	//黑
	public String discountFee;
	public String infoUrl;	//医院信息url，为空时，跳按钮不显示
	public String hospitalInfoURL;	//医院信息链接
	/**
	 * Boxed Doubles that may be null; check them before unboxing.
	 */
	public Double longitude;	//经度
	public Double latitude;	//纬度
	public String finshButtonText;	//"status": "1或者2,这个字段就显示这个按钮文字说明,如  [他的出诊已开始],[他的出诊已下班],点击按钮无任何操作,纯文字提示"
			
	public List<ClinicVisitEntity> visitDetailList;
}
