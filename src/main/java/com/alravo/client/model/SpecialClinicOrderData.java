/*
 * Bundles a specialty clinic order's confirmation detail with the patient, booking and time-slot
 * IDs.
 */
package com.alravo.client.model;

public class SpecialClinicOrderData {

	public ClinicOrderConfirmEntity orderConfirmDetail; // 专科门诊详情
	public String visitInfoId; // 就诊人ID
	public String visitInstanceId; // 预约门诊
	public String visitDetailId; //  预约门诊时间段

}
