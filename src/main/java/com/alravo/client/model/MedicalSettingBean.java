package com.alravo.client.model;

import java.io.Serializable;

/**
 * A reminder date setting: date and the days string.
 */
public class MedicalSettingBean implements Serializable {

	public String setting;
	public String date;
}
