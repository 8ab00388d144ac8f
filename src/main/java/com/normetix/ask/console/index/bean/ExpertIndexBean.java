/*
 * Holds one document of the expert core. Only id, expertBoost and the two JSON strings carry
 * @Field, so only they are written to and read from Solr by the SolrJ binder. The two maps are
 * never stored and stay null on a bean read back from Solr until fillExpertMoreInfo parses the
 * strings into them. As the tests show, a blank string, such as " ", leaves its map null rather
 * than empty, so readers of the maps must check for null.
 */
package com.normetix.ask.console.index.bean;

import java.util.Map;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A document of the expert core. Description and performance are stored as JSON strings; the maps
 * are not stored, fillExpertMoreInfo parses them.
 */
public class ExpertIndexBean {
	@Field
	private Integer id;
	@Field
	private String expertBoost;
	@Field
	private String expertDescription;
	@Field
	private String expertPerformance;
	/**
	 * Filled from expertDescription; a bean read back from Solr has null here until it is filled.
	 */
	private Map<String, String> expertDescriptionMap;
	private Map<String, String> expertPerformanceMap;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getExpertBoost() {
		return expertBoost;
	}

	public void setExpertBoost(String expertBoost) {
		this.expertBoost = expertBoost;
	}

	public String getExpertDescription() {
		return expertDescription;
	}

	public void setExpertDescription(String expertDescription) {
		this.expertDescription = expertDescription;
	}

	public String getExpertPerformance() {
		return expertPerformance;
	}

	public void setExpertPerformance(String expertPerformance) {
		this.expertPerformance = expertPerformance;
	}

	public Map<String, String> getExpertDescriptionMap() {
		return expertDescriptionMap;
	}

	public void setExpertDescriptionMap(Map<String, String> expertDescriptionMap) {
		this.expertDescriptionMap = expertDescriptionMap;
	}

	public Map<String, String> getExpertPerformanceMap() {
		return expertPerformanceMap;
	}

	public void setExpertPerformanceMap(Map<String, String> expertPerformanceMap) {
		this.expertPerformanceMap = expertPerformanceMap;
	}
}
