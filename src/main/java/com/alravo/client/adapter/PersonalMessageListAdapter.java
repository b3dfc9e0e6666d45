/*
 * Shows personal messages with the same row binding, fields and recycling as MyMessageListAdapter,
 * adding no behavior.
 */
package com.alravo.client.adapter;

import android.content.Context;

import com.alravo.client.model.MessageBean;

import java.util.ArrayList;

/**
 * 个人消息列表；行的显示与系统消息相同
 */
public class PersonalMessageListAdapter extends MyMessageListAdapter {

	public PersonalMessageListAdapter(Context context, ArrayList<MessageBean> list) {
		super(context, list);
	}
}
