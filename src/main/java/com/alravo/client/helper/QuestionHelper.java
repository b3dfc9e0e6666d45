package com.alravo.client.helper;

/**
 * @功能：问答的helper类
 * 
 */
public class QuestionHelper {

	/**
	 * 私有实例
	 */
	private static QuestionHelper instance = null;

	/**
	 * Function: 获取实例 Description:
	 */
	public static QuestionHelper getInstance() {
		if (instance == null) {
			synchronized (QuestionHelper.class) {
				instance = new QuestionHelper();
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
