/*
 * Holds one document of the question core. Only id and questionBoost are bound by @Field, so the
 * two counts go neither to nor from Solr. fillQuestionCountInfo sets them from the boost for a
 * given number, e.g. 3 reads the keys favorite3 and read3. A count whose key is absent stays null.
 */
package com.normetix.ask.console.index.bean;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A document of the question core. The counts are not stored; fillQuestionCountInfo reads them
 * from questionBoost.
 */
public class QuestionIndexBean {
	@Field
	private Integer id;
	@Field
	private String questionBoost;
	private Long userFavoriteCount;
	private Long clickReadCount;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getQuestionBoost() {
		return questionBoost;
	}

	public void setQuestionBoost(String questionBoost) {
		this.questionBoost = questionBoost;
	}

	public Long getUserFavoriteCount() {
		return userFavoriteCount;
	}

	public void setUserFavoriteCount(Long userFavoriteCount) {
		this.userFavoriteCount = userFavoriteCount;
	}

	public Long getClickReadCount() {
		return clickReadCount;
	}

	public void setClickReadCount(Long clickReadCount) {
		this.clickReadCount = clickReadCount;
	}
}
