/*
 * A survey page holding its text and a list of questions, each with a view format, a description
 * and answer text.
 */
package com.alravo.client.model;

import java.util.List;

/**
 * 健康调查问卷实体
 * 
 * 
 */
public class HealthSurveyEntity {
	public String pageText;
	public List<QuestionListBean> questionList;

	public static class QuestionListBean {
		public String questionViewFormat;
		public String questionDescription;
		public String answerText;
	}
}
