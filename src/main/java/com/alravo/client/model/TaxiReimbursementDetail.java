/*
 * Wraps a reimbursement's expense record, template images, attachments and explanation.
 */
package com.alravo.client.model;

import java.util.List;

public class TaxiReimbursementDetail {

	public ExpenseEntity expense;

	public List<TemplateEntity> template;

	public List<TaxiPhotoUploadResult> attachments; // 完成并且成功的时候用

	public String explain;

	/**
	 * A non-static inner class, so creating one needs an enclosing instance.
	 */
	public class ExpenseEntity {
		public String instanceId; // 报销单Id.

		public String refundAmount;// 退款数额

		public String conclusion;

		public String reUpload; // 失败原因

		/**
		 * An int code, unlike the string codes elsewhere.
		 */
		public int status; // (100:流转中 200:完成 400:驳回)

		public String statusDesc; // 状况描述
	}

	public class TemplateEntity {
		public String oosPath;
		public String title;
	}

}
