/*
 * Immutable emoji entry built by FaceConversionUtil: the drawable id is what gets drawn, and the
 * character is the text code matched in messages.
 */
package com.alravo.client.face;

/**
 * 一个表情：图片资源、文字代码(如[微笑])、图片名
 */
public class ChatEmoji {
	private int id;
	private String character;
	private String faceName;

	public ChatEmoji(int id, String character, String faceName) {
		this.id = id;
		this.character = character;
		this.faceName = faceName;
	}

	public int getId() {
		return id;
	}

	public String getCharacter() {
		return character;
	}

	public String getFaceName() {
		return faceName;
	}
}
