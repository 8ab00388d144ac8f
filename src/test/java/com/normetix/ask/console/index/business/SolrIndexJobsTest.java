/*
 * Starts one embedded Jetty Solr for the whole class from the solr home directory, on port 8983
 * under /solr, and stops it after the last test. Before each test all three cores are emptied, so
 * each test sees only the documents it adds itself. The tests cover adding, finding, paging,
 * updating and deleting questions, and reading back answers and experts before filling them. They
 * also cover dsort ordering, the IK tokenizer with its fallback when a core is missing, and the -1
 * result of a failed add.
 */
package com.normetix.ask.console.index.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.normetix.ask.console.index.bean.AnswerIndexBean;
import com.normetix.ask.console.index.bean.ExpertIndexBean;
import com.normetix.ask.console.index.bean.QuestionIndexBean;
import com.normetix.ask.console.index.client.AskSolrClientFactory;
import com.normetix.framework.page.PageBean;
import com.normetix.framework.page.PageResultBean;
import com.normetix.invoker.index.client.SolrClientFactory;
import com.normetix.invoker.index.indexing.tokenizer.IKTokenizerKit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.embedded.JettySolrRunner;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The index jobs against the project's Solr home, served in-process at the configured URL.
 */
public class SolrIndexJobsTest {
	private static JettySolrRunner solr;
	private final QuestionIndexBusiness questionBusiness = new QuestionIndexBusiness();
	private final AnswerIndexBusiness answerBusiness = new AnswerIndexBusiness();
	private final ExpertIndexBusiness expertBusiness = new ExpertIndexBusiness();

	@BeforeClass
	public static void startSolr() throws Exception {
		// The home directory is relative to the working directory. The businesses reach this
		// server only if their configured URL names this port and the /solr context.
		solr = new JettySolrRunner("solr", "/solr", 8983);
		solr.start();
	}

	@AfterClass
	public static void stopSolr() throws Exception {
		solr.stop();
	}

	@Before
	public void cleanCores() {
		// The query *:* matches every document, so each core is left empty. For example, the
		// paging test below then counts exactly its own three questions.
		questionBusiness.deleteQuestionInfoByQuery("*:*");
		answerBusiness.deleteAnswerInfoByQuery("*:*");
		expertBusiness.deleteExpertInfoByQuery("*:*");
	}

	private static QuestionIndexBean question(int id, String questionBoost) {
		QuestionIndexBean bean = new QuestionIndexBean();
		bean.setId(id);
		bean.setQuestionBoost(questionBoost);
		return bean;
	}

	/**
	 * Runs a match-all query sorted by addDsort and returns the ids in the order Solr gave them
	 * back.
	 */
	private List<Integer> questionIds(String sort) {
		SolrQuery query = new SolrQuery("*:*");
		questionBusiness.addDsort(query, sort);
		List<Integer> ids = new ArrayList<Integer>();
		for (QuestionIndexBean bean : questionBusiness.getQuestionInfoList(query)) {
			ids.add(bean.getId());
		}
		return ids;
	}

	@Test
	public void questionIndexAddsFindsPagesUpdatesAndDeletes() {
		// An add gives 1 on success, both for one bean and for a list sent in a single call.
		assertEquals(1, questionBusiness.addQuestionInfo(question(1, "read3:1")));
		assertEquals(1, questionBusiness.addQuestionInfo(Arrays.asList(question(2, "read3:2"), question(3, "read3:3"))));
		assertEquals("read3:1", questionBusiness.getQuestionInfoById(1).getQuestionBoost());
		// A null id gives null and does not throw.
		assertNull(questionBusiness.getQuestionInfoById(null));
		assertEquals(2, questionBusiness.getQuestionInfoList(new SolrQuery("id:[2 TO 3]")).size());

		// Page 2 of size 2 starts at offset (2-1)*2 = 2, so only one of the three questions is
		// left on it. The total still counts all 3 matches.
		PageResultBean<QuestionIndexBean> page = questionBusiness.getQuestionInfoList(new SolrQuery("*:*"), new PageBean(2, 2));
		assertEquals(1, page.getRecordList().size());
		assertEquals(3, page.getTotalRecordNumber());

		// Updating with an existing id replaces the stored boost.
		assertEquals(1, questionBusiness.updateQuestionInfo(question(1, "read3:9")));
		assertEquals("read3:9", questionBusiness.getQuestionInfoById(1).getQuestionBoost());
		assertEquals(1, questionBusiness.deleteQuestionInfoById(1));
		assertNull(questionBusiness.getQuestionInfoById(1));
		// After ids 1 and 2 are deleted, only id 3 is left, so the match-all count below is 1.
		assertEquals(1, questionBusiness.deleteQuestionInfoByQuery("id:2"));
		assertEquals(1, questionBusiness.getQuestionInfoList(new SolrQuery("*:*")).size());
	}

	@Test
	public void answerIndexAddsAndFillsWhatComesBack() {
		AnswerIndexBean bean = new AnswerIndexBean();
		bean.setId(7);
		bean.setAnswerBoost("like3:12");
		assertEquals(1, answerBusiness.addAnswerInfo(bean));
		AnswerIndexBean found = answerBusiness.getAnswerInfoById(7);
		// clickLikeCount is not stored, so it can only be filled from the boost that came back:
		// like3:12 gives 12.
		answerBusiness.fillAnswerCountInfo(3, found);
		assertEquals(Long.valueOf(12), found.getClickLikeCount());
	}

	@Test
	public void expertIndexAddsAndFillsWhatComesBack() {
		ExpertIndexBean bean = new ExpertIndexBean();
		bean.setId(8);
		bean.setExpertPerformance("{\"answers\":\"120\"}");
		assertEquals(1, expertBusiness.addExpertInfo(bean));
		ExpertIndexBean found = expertBusiness.getExpertInfoById(8);
		expertBusiness.fillExpertMoreInfo(found);
		assertEquals("120", found.getExpertPerformanceMap().get("answers"));
	}

	@Test
	public void dsortOrdersByTheBoostValues() {
		// Traced by hand: the cold values 5, 9, 2 and 7 order the ids as 2,4,1,3 descending and
		// 3,1,4,2 ascending. For hot desc, id 2 (hot 2) comes first. Ids 3 and 4 tie on hot 1 and
		// are split by cold ascending, 2 before 7. Id 1 (hot 0) comes last.
		questionBusiness.addQuestionInfo(Arrays.asList(question(1, "hot:0;cold:5"), question(2, "hot:2;cold:9"),
				question(3, "hot:1;cold:2"), question(4, "hot:1;cold:7")));
		assertEquals(Arrays.asList(2, 4, 1, 3), questionIds("cold desc"));
		assertEquals(Arrays.asList(3, 1, 4, 2), questionIds("cold asc"));
		assertEquals(Arrays.asList(2, 3, 4, 1), questionIds("hot desc, cold asc"));
	}

	@Test
	public void tokenizerReturnsIkTokensOrTheTextOnFailure() {
		SolrClient questionClient = AskSolrClientFactory.getQuestionSolrClient();
		// The tokens come back joined by single spaces: the whole text first, then the overlapping
		// shorter words found in it.
		assertEquals("中华人民共和国 中华人民 中华 华人 人民共和国 共和国 共和 国",
				IKTokenizerKit.tokenizerSearchText(questionClient, "中华人民共和国"));
		// A client for a core that does not exist makes the tokenizer return the input text
		// unchanged instead of throwing.
		SolrClient missingCore = SolrClientFactory.getSolrClientInstance("missing");
		assertEquals("中华人民共和国", IKTokenizerKit.tokenizerSearchText(missingCore, "中华人民共和国"));
	}

	@Test
	public void addToAMissingCoreGivesMinusOne() {
		// Overriding the protected getTargetSolrClient points this business at a core that does
		// not exist. The add then reports failure as -1 rather than throwing.
		QuestionIndexBusiness missingCore = new QuestionIndexBusiness() {
			@Override
			protected SolrClient getTargetSolrClient() {
				return SolrClientFactory.getSolrClientInstance("missing");
			}
		};
		assertEquals(-1, missingCore.addQuestionInfo(question(1, "hot:1")));
	}
}
