/*
 * Runs the library end to end against an already running Solr and prints each result. It adds
 * three questions and reads them back sorted by the hot key. It fills their counts for number 3
 * and fetches the first page of them. It also tokenizes a text, then adds, reads back and fills
 * one answer and one expert. Finally it prints the website names and deletes everything it added.
 * The unstored bean fields are printed only after a fill call on the beans that came back from
 * Solr.
 */
package com.normetix.example;

import com.normetix.ask.console.index.bean.AnswerIndexBean;
import com.normetix.ask.console.index.bean.ExpertIndexBean;
import com.normetix.ask.console.index.bean.QuestionIndexBean;
import com.normetix.ask.console.index.business.AnswerIndexBusiness;
import com.normetix.ask.console.index.business.ExpertIndexBusiness;
import com.normetix.ask.console.index.business.QuestionIndexBusiness;
import com.normetix.ask.console.index.client.AskSolrClientFactory;
import com.normetix.framework.page.PageBean;
import com.normetix.framework.page.PageResultBean;
import com.normetix.invoker.index.indexing.tokenizer.IKTokenizerKit;
import com.normetix.invoker.system.business.WebsiteInfoBusiness;

import java.util.Arrays;
import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;

/**
 * The library end to end against the Solr that "mvn -q compile exec:exec@solr" serves; run with
 * "mvn -q test-compile exec:java@example". It deletes what it adds.
 */
public class AskIndexExample {

	private static QuestionIndexBean question(int id, String questionBoost) {
		QuestionIndexBean bean = new QuestionIndexBean();
		bean.setId(id);
		bean.setQuestionBoost(questionBoost);
		return bean;
	}

	public static void main(String[] args) throws Exception {
		QuestionIndexBusiness questionBusiness = new QuestionIndexBusiness();
		// Question 103 has no favorite3 key, so its favorites print as null after the fill.
		System.out.println("add questions: " + questionBusiness.addQuestionInfo(Arrays.asList(
				question(101, "hot:3;favorite3:4;read3:120"), question(102, "hot:9;favorite3:1;read3:15"),
				question(103, "hot:5;read3:60"))));

		SolrQuery query = new SolrQuery("id:[101 TO 103]");
		// With hot desc the order is 102 (hot 9), 103 (hot 5), then 101 (hot 3).
		questionBusiness.addDsort(query, "hot desc");
		List<QuestionIndexBean> questions = questionBusiness.getQuestionInfoList(query);
		// The counts are not stored in Solr, so they must be derived here from questionBoost
		// before they are printed.
		questionBusiness.fillQuestionCountInfo(3, questions);
		System.out.println("questions by hot desc (app 3):");
		for (QuestionIndexBean bean : questions) {
			System.out.println("  " + bean.getId() + " " + bean.getQuestionBoost() + " -> favorites "
					+ bean.getUserFavoriteCount() + ", reads " + bean.getClickReadCount());
		}

		// A fresh query without dsort. Page 1 of size 2 starts at offset 0, so this prints 2
		// records of 3.
		PageResultBean<QuestionIndexBean> page = questionBusiness.getQuestionInfoList(new SolrQuery("id:[101 TO 103]"),
				new PageBean(1, 2));
		System.out.println("page 1 of size 2: " + page.getRecordList().size() + " records of "
				+ page.getTotalRecordNumber());

		SolrClient questionClient = AskSolrClientFactory.getQuestionSolrClient();
		System.out.println("search text tokens: " + IKTokenizerKit.tokenizerSearchText(questionClient, "中华人民共和国"));
		// The client is only needed for the tokenizer call, so it is closed right after it.
		questionClient.close();

		AnswerIndexBusiness answerBusiness = new AnswerIndexBusiness();
		AnswerIndexBean answer = new AnswerIndexBean();
		answer.setId(201);
		answer.setAnswerBoost("like3:12;read3:40");
		System.out.println("add answer: " + answerBusiness.addAnswerInfo(answer));
		// The local bean is replaced by the copy read back from Solr, so the printed like count of
		// 12 comes from the stored boost.
		answer = answerBusiness.getAnswerInfoById(201);
		answerBusiness.fillAnswerCountInfo(3, answer);
		System.out.println("answer 201 likes (app 3): " + answer.getClickLikeCount());

		ExpertIndexBusiness expertBusiness = new ExpertIndexBusiness();
		ExpertIndexBean expert = new ExpertIndexBean();
		expert.setId(301);
		expert.setExpertDescription("{\"title\":\"professor\",\"field\":\"search\"}");
		expert.setExpertPerformance("{\"answers\":\"120\"}");
		System.out.println("add expert: " + expertBusiness.addExpertInfo(expert));
		// The maps are not stored, so they are rebuilt from the JSON strings that came back from
		// the expert core.
		expert = expertBusiness.getExpertInfoById(301);
		expertBusiness.fillExpertMoreInfo(expert);
		System.out.println("expert 301: " + expert.getExpertDescriptionMap() + " " + expert.getExpertPerformanceMap());

		System.out.println("websites: " + new WebsiteInfoBusiness().getWebsiteNameAllMap());

		// Each printed value is the return code of a delete, and the tests expect 1 on success.
		// The range id:[101 TO 103] removes all three questions in one call.
		System.out.println("delete: questions " + questionBusiness.deleteQuestionInfoByQuery("id:[101 TO 103]")
				+ ", answer " + answerBusiness.deleteAnswerInfoById(201)
				+ ", expert " + expertBusiness.deleteExpertInfoById(301));
	}
}
