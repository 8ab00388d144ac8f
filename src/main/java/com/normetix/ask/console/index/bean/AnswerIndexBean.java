package com.normetix.ask.console.index.bean;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A document of the answer core. The like count is not stored; fillAnswerCountInfo reads it from
 * answerBoost.
 */
public class AnswerIndexBean {
	@Field
	private Integer id;
	@Field
	private String answerBoost;
	private Long clickLikeCount;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAnswerBoost() {
		return answerBoost;
	}

	public void setAnswerBoost(String answerBoost) {
		this.answerBoost = answerBoost;
	}

	public Long getClickLikeCount() {
		return clickLikeCount;
	}

	public void setClickLikeCount(Long clickLikeCount) {
		this.clickLikeCount = clickLikeCount;
	}
}
