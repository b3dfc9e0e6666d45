package com.alravo.client.model;

import java.io.Serializable;

/**
 * A picture attached to a topic or a message: id, thumbnail and full url.
 */
public class CircleFile implements Serializable {

	private String file_id;
	private String file_small;
	private String file_url;

	public String getFile_id() {
		return file_id;
	}

	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}

	public String getFile_small() {
		return file_small;
	}

	public void setFile_small(String file_small) {
		this.file_small = file_small;
	}

	public String getFile_url() {
		return file_url;
	}

	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}
}
