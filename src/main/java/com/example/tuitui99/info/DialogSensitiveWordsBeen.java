/*
 * Serializable carrier for a title and body text together with the sensitive-word versions of
 * each, plus an int flag; every String starts as an empty string rather than null.
 */
package com.example.tuitui99.info;

import java.io.Serializable;

public class DialogSensitiveWordsBeen implements Serializable{
	private String Topic = "";// 标题
	private String Content = "";// 内容
	private String SensitiveTopic = "";// 敏感词标题
	private String SensitiveContent = "";// 敏感词内容
	/**
	 * Only 0 is given as default; the class attaches no meaning to other values.
	 */
	private int type = 0;// 是否要打开标题
	
	public String getTopic() {
		return Topic;
	}

	public void setTopic(String topic) {
		Topic = topic;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getSensitiveTopic() {
		return SensitiveTopic;
	}

	public void setSensitiveTopic(String sensitiveTopic) {
		SensitiveTopic = sensitiveTopic;
	}

	public String getSensitiveContent() {
		return SensitiveContent;
	}

	public void setSensitiveContent(String sensitiveContent) {
		SensitiveContent = sensitiveContent;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
