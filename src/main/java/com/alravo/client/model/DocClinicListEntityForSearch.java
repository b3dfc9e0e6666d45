package com.alravo.client.model;

import java.util.List;

public class DocClinicListEntityForSearch {
	/**
	 * Same paging fields as DocClinicListEntity, but each row is a ClinicOrHospitalEntity.
	 */
	public int currentPage; // 当前页面
	public int totalPage; // 总页数
	public int startRow; // 开始行数
	public int totalRow; // 总条数
	public int pageSize; // 一页几个
	public List<ClinicOrHospitalEntity> gridModel; // 诊所或医院信息
}
