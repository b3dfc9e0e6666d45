/*
 * Edit text that shows emoji codes as images, inserts an emoji at the cursor, and deletes either
 * one character or one whole emoji before the cursor.
 */
package com.alravo.client.face;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 能输入表情的EditText
 */
public class MyEditTextEx extends EditText {

	public MyEditTextEx(Context context) {
		super(context);
	}

	public MyEditTextEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置文字，其中的表情代码显示为图片 */
	public void insertGif(String text) {
		setText(FaceConversionUtil.getInstace().getExpressionString(getContext(), text));
		setSelection(length());
	}

	/** 在光标处插入一个表情 */
	public void insertIcon(ChatEmoji emoji) {
		// Negative selection values count as 0, and start and end are ordered so a backward
		// selection is still replaced.
		int selStart = Math.max(0, getSelectionStart());
		int selEnd = Math.max(0, getSelectionEnd());
		getText().replace(Math.min(selStart, selEnd), Math.max(selStart, selEnd),
				FaceConversionUtil.getInstace().addFace(getContext(), emoji));
	}

	/** 删除光标前的一个字或一个表情 */
	public void deleteIcon() {
		int end = getSelectionStart();
		if (end <= 0) {
			return;
		}
		String before = getText().toString().substring(0, end);
		int start = end - 1;
		// Example: "hi[smile]" with the cursor at 9: the last '[' is at 2, so the code is
		// "[smile]"; if an image span covers exactly 2 to 9 all seven characters go, otherwise
		// only the "]".
		if (before.endsWith("]") && before.lastIndexOf('[') >= 0) {
			String code = before.substring(before.lastIndexOf('['));
			for (android.text.style.ImageSpan span : getText().getSpans(end - code.length(), end, android.text.style.ImageSpan.class)) {
				if (getText().getSpanStart(span) == end - code.length() && getText().getSpanEnd(span) == end) {
					start = end - code.length();
					break;
				}
			}
		}
		getText().delete(start, end);
	}
}
