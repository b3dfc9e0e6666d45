package com.alravo.client.model;

import java.io.Serializable;

/**
 * One illness of data.illness[].
 */
public class IllnessBean implements Serializable {
	public String id;
	public String diseaseName;
}
