/*
 * Holds an uploaded photo's ID and storage path as public strings.
 */
package com.alravo.client.model;

public class TaxiPhotoUploadResult {

	public String id;
	public String ossPath;

	
	
}
