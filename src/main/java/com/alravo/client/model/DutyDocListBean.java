/*
 * Extends ListBaseEntity with a gridModel list of on-duty DocBean entries.
 */
package com.alravo.client.model;

import java.util.List;

/**
 * 值班医生列表
 * 
 * @package com.alravo.client.model
 */
public class DutyDocListBean extends ListBaseEntity {

	public List<DocBean> gridModel;
	
}
