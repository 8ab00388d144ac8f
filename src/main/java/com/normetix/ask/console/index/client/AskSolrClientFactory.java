/*
 * Static shortcuts that ask the inherited getSolrClientInstance for the question, answer or expert
 * core used by the three index business classes.
 */
package com.normetix.ask.console.index.client;

import com.normetix.invoker.index.client.SolrClientFactory;

import org.apache.solr.client.solrj.SolrClient;

public class AskSolrClientFactory extends SolrClientFactory {

	public static SolrClient getQuestionSolrClient() {
		return getSolrClientInstance("question");
	}

	public static SolrClient getAnswerSolrClient() {
		return getSolrClientInstance("answer");
	}
	
	public static SolrClient getExpertSolrClient() {
		return getSolrClientInstance("expert");
	}
}
