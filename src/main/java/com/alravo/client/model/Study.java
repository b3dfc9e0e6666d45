/*
 * Holds one training subject from the server: its ID, name, subtitle, cover image path and PDF
 * path. Each value is a String with a plain getter and setter.
 */
package com.alravo.client.model;

/**
 * @ClassName: Study.java
 * @Description: 简单的写下后台传递过来的数据
 * 
 */
public class Study {
	private String study_id;// (培训科目id)
	private String study_name;// (科目名称)
	private String study_son;// (科目子标题)
	private String study_photo;// (培训封面图片路径)
	/**
	 * An empty value marks a course, per the note, while null means the field was never set.
	 */
	private String study_pdf;// (培训科目pdf路径(如果是课程这里为空))

	public String getStudy_id() {
		return study_id;
	}

	public void setStudy_id(String study_id) {
		this.study_id = study_id;
	}

	public String getStudy_name() {
		return study_name;
	}

	public void setStudy_name(String study_name) {
		this.study_name = study_name;
	}

	public String getStudy_son() {
		return study_son;
	}

	public void setStudy_son(String study_son) {
		this.study_son = study_son;
	}

	public String getStudy_photo() {
		return study_photo;
	}

	public void setStudy_photo(String study_photo) {
		this.study_photo = study_photo;
	}

	/**
	 * Returns the path as stored; callers must tell apart an empty path and a null one.
	 */
	public String getStudy_pdf() {
		return study_pdf;
	}

	public void setStudy_pdf(String study_pdf) {
		this.study_pdf = study_pdf;
	}
}
