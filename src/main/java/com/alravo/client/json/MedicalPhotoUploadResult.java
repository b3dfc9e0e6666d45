/*
 * Holder of two public String fields, osspath and id.
 */
package com.alravo.client.json;

public class MedicalPhotoUploadResult {
    public String osspath;
    public String id;
}
