/*
 * Describes a knowledge page by its url and two KnowledgeButton links, the up one and the next
 * one, each kept as given.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A knowledge page with its previous and next buttons.
 */
public class Knowledge implements Serializable {

	private String url;
	/**
	 * Either button stays null unless its setter is called; nothing here fills in a default.
	 */
	private KnowledgeButton upknowledgeButton;
	private KnowledgeButton nextknowledgeButton;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public KnowledgeButton getUpknowledgeButton() {
		return upknowledgeButton;
	}

	public void setUpknowledgeButton(KnowledgeButton upknowledgeButton) {
		this.upknowledgeButton = upknowledgeButton;
	}

	public KnowledgeButton getNextknowledgeButton() {
		return nextknowledgeButton;
	}

	public void setNextknowledgeButton(KnowledgeButton nextknowledgeButton) {
		this.nextknowledgeButton = nextknowledgeButton;
	}
}
