/*
 * Loads the emoji table once from assets, keeps the entries in file order and indexes them by text
 * code. Text is rendered by scanning for bracketed codes and covering each known one with an image
 * span. getEmojis and getExpressionString each trigger the one-time read, so callers need not load
 * first. The list and map are guarded by the instance lock.
 */
package com.alravo.client.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换：读assets/emoji表情表，把文字里的[xx]代码换成表情图片
 */
public class FaceConversionUtil {
	/** 表情表文件，每行“图片名,[文字代码]” */
	public static final String EMOJI_FILE = "emoji";
	/**
	 * Matches a bracket pair with no brackets inside; in "a[[x]" the match is "[x]".
	 */
	private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");
	private static FaceConversionUtil mFaceConversionUtil;

	/** 文字代码 -> 表情 */
	private final Map<String, ChatEmoji> emojiMap = new HashMap<String, ChatEmoji>();
	private final List<ChatEmoji> emojis = new ArrayList<ChatEmoji>();

	private FaceConversionUtil() {
	}

	public static synchronized FaceConversionUtil getInstace() {
		if (mFaceConversionUtil == null) {
			mFaceConversionUtil = new FaceConversionUtil();
		}
		return mFaceConversionUtil;
	}

	/** 读入表情表(只读一次)；找不到图片的行跳过 */
	public synchronized void getFileText(Context context) {
		// A non-empty list means an earlier load found at least one drawable; a load that found
		// none leaves the list empty and is retried on the next call.
		if (!emojis.isEmpty()) {
			return;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(EMOJI_FILE), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split(",");
				// Lines without a comma are skipped; text after a second comma is ignored.
				if (parts.length < 2) {
					continue;
				}
				// Example: "smile.png,[smile]" gives the name smile, looked up as a drawable in
				// this package.
				String name = parts[0].replaceFirst("\\.png$", "");
				int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
				// getIdentifier returns 0 when no such drawable exists, and that line is dropped.
				if (id != 0) {
					ChatEmoji emoji = new ChatEmoji(id, parts[1], name);
					emojis.add(emoji);
					// A later line with the same code replaces the map entry, but both entries
					// stay in the list.
					emojiMap.put(emoji.getCharacter(), emoji);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	public synchronized List<ChatEmoji> getEmojis(Context context) {
		getFileText(context);
		// A copy is returned, so callers cannot change the cached list.
		return new ArrayList<ChatEmoji>(emojis);
	}

	/** 把文字里的表情代码换成图片 */
	public SpannableString getExpressionString(Context context, String text) {
		getFileText(context);
		// Null text becomes an empty string with no spans.
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		Matcher m = CODE.matcher(spannable);
		while (m.find()) {
			ChatEmoji emoji;
			// Only the map lookup holds the lock, so building spans does not block other threads.
			synchronized (this) {
				emoji = emojiMap.get(m.group());
			}
			if (emoji != null) {
				spannable.setSpan(imageSpan(context, emoji.getId()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	/** 一个表情代码对应的带图片文字，用于插入输入框 */
	public SpannableString addFace(Context context, ChatEmoji emoji) {
		SpannableString spannable = new SpannableString(emoji.getCharacter());
		spannable.setSpan(imageSpan(context, emoji.getId()), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	private ImageSpan imageSpan(Context context, int id) {
		Drawable d = context.getResources().getDrawable(id);
		// 20 dp, for example 40 px at density 2.
		int size = (int) (20 * context.getResources().getDisplayMetrics().density);
		d.setBounds(0, 0, size, size);
		// ALIGN_BOTTOM lines the image up with the bottom of the text line.
		return new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
	}
}
