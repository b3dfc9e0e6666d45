/*
 * Provides one lazily created instance through double-checked locking on a volatile field; nothing
 * else is held or done.
 */
package com.alravo.client.helper;

/**
 * @功能：问答的helper类
 * 
 */
public class QuestionHelper {

	/**
	 * 私有实例
	 */
	private static volatile QuestionHelper instance = null;

	/**
	 * Function: 获取实例 Description:
	 */
	public static QuestionHelper getInstance() {
		if (instance == null) {
			synchronized (QuestionHelper.class) {
				if (instance == null) {
					instance = new QuestionHelper();
				}
			}
		}

		return instance;
	}

	/**
	 * Function: 构造方法
	 */
	private QuestionHelper() {
	}

}
