package com.alravo.client.model;

import com.alravo.client.json.MedicalPhotoUploadResult;

import java.util.List;

/**
 * data.instance of /api/cmr/instance/v1/get, add and update: one visit record with its patient.
 */
public class MedicalRecordDetail {
	public String instanceId;
	public String username;
	public String sex;
	public String age;
	public String ossURL; // 头像
	public String doctorId;
	public String doctorName;
	public String deptName;
	public String professional;
	public String hospitalName;
	public String visitTime; // yyyyMMddHHmmss
	public String patientDiseaseName; // 诊断
	public String patientIllness; // 主诉
	public String patientEmrcontent; // 病史
	public String patientPhysical; // 体检结果
	public String patientNotice; // 治疗意见
	public List<UrlEntity> url; // 常规链接
	public List<KnowledgeEntity> knowledge; // 小知识
	public List<MedicalPhotoUploadResult> attachment;

	public static class UrlEntity {
		public String url;
		public String title; // 链接标题
	}

	/**
	 * kmType 1 is a news item, any other value a doctor-say item; businessId is its id.
	 */
	public static class KnowledgeEntity {
		public int kmType;
		public String businessId;
		public String title; // 标题
	}
}
