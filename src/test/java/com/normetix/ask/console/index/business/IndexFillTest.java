/*
 * Checks the pure in-memory steps of the three index businesses with no Solr running. The fill
 * methods derive the unstored bean fields from a boost string or a JSON string. addDsort only
 * rewrites a SolrQuery.
 */
package com.normetix.ask.console.index.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.normetix.ask.console.index.bean.AnswerIndexBean;
import com.normetix.ask.console.index.bean.ExpertIndexBean;
import com.normetix.ask.console.index.bean.QuestionIndexBean;

import java.util.Arrays;

import org.apache.solr.client.solrj.SolrQuery;
import org.junit.Test;

/**
 * The jobs of the index businesses that need no Solr server.
 */
public class IndexFillTest {

	@Test
	public void fillQuestionCountInfoReadsTheKeysOfTheApp() {
		QuestionIndexBean counted = new QuestionIndexBean();
		// The boost is a list of key:value pairs separated by semicolons. read31:7 must not be
		// taken for read3, so only the whole key read3 gives the read count of 40.
		counted.setQuestionBoost("read31:7;favorite3:5;read3:40");
		QuestionIndexBean unread = new QuestionIndexBean();
		unread.setQuestionBoost("favorite3:2");
		new QuestionIndexBusiness().fillQuestionCountInfo(3, Arrays.asList(counted, unread));
		assertEquals(Long.valueOf(5), counted.getUserFavoriteCount());
		assertEquals(Long.valueOf(40), counted.getClickReadCount());
		assertEquals(Long.valueOf(2), unread.getUserFavoriteCount());
		// There is no read3 key, so the count stays null rather than becoming zero.
		assertNull(unread.getClickReadCount());
	}

	@Test
	public void fillAnswerCountInfoReadsTheLikeCount() {
		AnswerIndexBean bean = new AnswerIndexBean();
		bean.setAnswerBoost("like3:12;read3:40");
		new AnswerIndexBusiness().fillAnswerCountInfo(3, bean);
		assertEquals(Long.valueOf(12), bean.getClickLikeCount());
	}

	@Test
	public void fillExpertMoreInfoParsesNonBlankJson() {
		ExpertIndexBean bean = new ExpertIndexBean();
		bean.setExpertDescription("{\"title\":\"professor\"}");
		// A blank JSON string is skipped, so its map stays null.
		bean.setExpertPerformance(" ");
		new ExpertIndexBusiness().fillExpertMoreInfo(bean);
		assertEquals("professor", bean.getExpertDescriptionMap().get("title"));
		assertNull(bean.getExpertPerformanceMap());
	}

	@Test
	public void addDsortWrapsTheQueryAndSortsByScore() {
		SolrQuery query = new SolrQuery("title:java");
		// Commas and spaces become hyphens, and c, which has no direction, gets desc. The original
		// q is put in parentheses and joined by AND to a dsort function query weighted ^2, and the
		// query is then sorted by score.
		new QuestionIndexBusiness().addDsort(query, "a desc, b asc, c");
		assertEquals("(title:java) AND _val_:\"dsort(questionBoost,a-desc-b-asc-c-desc)\"^2", query.getQuery());
		assertEquals("score desc", query.getSortField());
		SolrQuery allQuery = new SolrQuery();
		// A query with no q gets the function query on its own, with no parentheses and no AND.
		new QuestionIndexBusiness().addDsort(allQuery, "hot");
		assertEquals("_val_:\"dsort(questionBoost,hot-desc)\"^2", allQuery.getQuery());
	}
}
