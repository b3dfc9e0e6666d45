/*
 * Five public String fields describing a caregiver.
 */
package com.alravo.client.model;

public class Caregiver {
	public String caregiverName;
	public String caregiverPhone;
	public String caregiverHeadImage;
	public String caregiverSex;
	public String caregiverAge;
}
