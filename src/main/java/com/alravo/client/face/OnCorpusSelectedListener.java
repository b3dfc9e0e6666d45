/*
 * Callback contract for when an emoji is picked or deleted.
 */
package com.alravo.client.face;

/**
 * 定义点击表情后的回调接口
 */
public interface OnCorpusSelectedListener {

	void onCorpusSelected(ChatEmoji emoji);

	void onCorpusDeleted();
}
