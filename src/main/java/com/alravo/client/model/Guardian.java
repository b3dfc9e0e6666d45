/*
 * A plain guardian record holding id, phone, sex, name, age, relation and head image, all as text.
 */
package com.alravo.client.model;

public class Guardian {
	public String guardianId;
	public String guardianPhone;
	public String guardianSex;
	public String guardianName;
	public String guardianAge;
	public String guardianRelation;
	public String guardianHeadImage;
}
