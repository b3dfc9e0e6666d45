/*
 * Carries one doctor's details for a doctor-selection list: name, office, title, hospital,
 * specialty, label, star level, buyer count, price, photo path, and flags for whether the buy
 * button is usable and whether the doctor is top. Every value is a String, including numbers and
 * 0/1 flags, and each has a plain getter and setter with no checks. It is Serializable so a whole
 * instance can be written out and read back, and toString lists all fifteen fields in name='value'
 * form.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * @ClassName: SelectDocModel.java
 * @Description: 指定医生查看所有医生(医生的具体信息数据结构)
 * 
 */
public class SelectDocModel implements Serializable {
	/**
	 * A fixed serial version ID; changing it makes instances serialized earlier fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 1077889256996691043L;

	// 医生名字
	private String doc_name;

	// 房间名称
	private String office;

	// 医生职称
	private String professional;

	// 所属医院
	private String hospital;

	// 擅长名称
	private String doc_goodat;

	// 标签名称
	private String label;

	// 医生星级
	private String star_level;

	// 购买人数
	private String buyer;

	// 购买价格
	private String price;

	// 医生头像（数据库中存的是相对路径，后台解析成绝对路径）
	private String photo;

	//是否显示购买按钮（未被牙医删除时显示取消服务按钮）,0为不可用，1为可用，
	private String useble;
	
	//是否为TOP医生,0非TOP医生，1为TOP医生，
	private String isTop;
	//医生ID
	private String doctorId;
	
	/**
	 * Starts as "0"; only this field and serviceId have initial values, so the other thirteen are
	 * null until their setters run.
	 */
	private String isClick="0";
	//服务ID
	private String serviceId = "";

	
	

	/**
	 * Returns "" rather than null when no service ID was ever set.
	 */
	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getIsClick() {
		return isClick;
	}

	public void setIsClick(String isClick) {
		this.isClick = isClick;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getUseble() {
		return useble;
	}

	/**
	 * Stores any string as given; the bean does not restrict it to "0" or "1".
	 */
	public void setUseble(String useble) {
		this.useble = useble;
	}

	public String getDoc_name() {
		return doc_name;
	}

	public void setDoc_name(String doc_name) {
		this.doc_name = doc_name;
	}

	public String getOffice() {
		return office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getDoc_goodat() {
		return doc_goodat;
	}

	public void setDoc_goodat(String doc_goodat) {
		this.doc_goodat = doc_goodat;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getStar_level() {
		return star_level;
	}

	public void setStar_level(String star_level) {
		this.star_level = star_level;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	@Override
	public String toString() {
		// A null field prints as the text null inside the quotes, for example doc_name='null',
		// because string concatenation renders a null reference that way.
		return "SelectDocModel{" +
				"doc_name='" + doc_name + '\'' +
				", office='" + office + '\'' +
				", professional='" + professional + '\'' +
				", hospital='" + hospital + '\'' +
				", doc_goodat='" + doc_goodat + '\'' +
				", label='" + label + '\'' +
				", star_level='" + star_level + '\'' +
				", buyer='" + buyer + '\'' +
				", price='" + price + '\'' +
				", photo='" + photo + '\'' +
				", useble='" + useble + '\'' +
				", isTop='" + isTop + '\'' +
				", doctorId='" + doctorId + '\'' +
				", isClick='" + isClick + '\'' +
				", serviceId='" + serviceId + '\'' +
				'}';
	}
}
