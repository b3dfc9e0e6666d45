package com.alravo.client.model;

import java.io.Serializable;

/**
 * Saved after a record or patient is added, changed or deleted; opType is 9001-9007.
 */
public class MedicalRecoredCreateEvent implements Serializable {
	public int vpIndex;
	public int opType;
}
