/*
 * Listener handed the changed list of ImageObjectVO items.
 */
package com.alravo.client.interfaces;

import com.alravo.client.model.ImageObjectVO;

import java.util.ArrayList;

public interface ViewChangeValueListener {
	public void viewChanged(ArrayList<ImageObjectVO> images);
}
