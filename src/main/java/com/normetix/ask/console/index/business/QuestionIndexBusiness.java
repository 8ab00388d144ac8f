/*
 * Binds the generic Solr index operations to the question core and its "questionBoost" property.
 * The add, update, delete and query wrappers pass the base class results through, and update
 * reuses the add call. fillQuestionCountInfo reads two per-app counters, favorites and reads, out
 * of the boost string and sets them on the bean. Either counter is left unchanged when its entry
 * is absent or empty.
 */
package com.normetix.ask.console.index.business;

import com.normetix.ask.console.index.bean.QuestionIndexBean;
import com.normetix.ask.console.index.client.AskSolrClientFactory;
import com.normetix.framework.page.PageBean;
import com.normetix.framework.page.PageResultBean;
import com.normetix.framework.util.StringKit;
import com.normetix.invoker.index.business.BaseIndexBusiness;

import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;

public class QuestionIndexBusiness extends BaseIndexBusiness<QuestionIndexBean>{

	@Override
	protected SolrClient getTargetSolrClient() {
		return AskSolrClientFactory.getQuestionSolrClient();
	}

	@Override
	protected String getTargetBoostField() {
		return "questionBoost";
	}

	public int addQuestionInfo(QuestionIndexBean bean) {
		return super.addSolrBeanInfo(bean);
	}

	public int addQuestionInfo(List<QuestionIndexBean> beanList) {
		return super.addSolrBeanInfo(beanList);
	}

	public int deleteQuestionInfoById(Integer beanId) {
		return super.deleteSolrBeanInfoById(beanId);
	}

	public int deleteQuestionInfoByQuery(String query) {
		return super.deleteSolrBeanInfoByQuery(query);
	}

	public List<QuestionIndexBean> getQuestionInfoList(SolrQuery query) {
		return super.getSolrBeanInfoList(query);
	}

	public PageResultBean<QuestionIndexBean> getQuestionInfoList(SolrQuery query, PageBean pageBean) {
		return super.getSolrBeanInfoList(query, pageBean);
	}

	public QuestionIndexBean getQuestionInfoById(Integer questionId) {
		return super.getSolrBeanInfoById(questionId);
	}

	public int updateQuestionInfo(QuestionIndexBean bean) {
		return super.addSolrBeanInfo(bean);
	}

	public int updateQuestionInfo(List<QuestionIndexBean> beanList) {
		return super.addSolrBeanInfo(beanList);
	}

	// 这是跟具体的目标索引结构有关联的代码，这里想办法做兼容和抽象化
	public void fillQuestionCountInfo(int appId, QuestionIndexBean bean) {
		// For appId 5 the keys are "favorite5" and "read5"; with boost "favorite5:7;read5:30" the
		// bean gets 7 favorites and 30 reads.
		String favoriteCountStr = super.parseBoostValue(bean, "favorite" + appId);
		if (StringKit.isValid(favoriteCountStr)) {
			// Long.valueOf needs a plain integer, so a value such as "7.5" throws
			// NumberFormatException out of this method.
			bean.setUserFavoriteCount(Long.valueOf(favoriteCountStr));
		}
		String clickReadCountStr = super.parseBoostValue(bean, "read" + appId);
		if (StringKit.isValid(clickReadCountStr)) {
			bean.setClickReadCount(Long.valueOf(clickReadCountStr));
		}
	}

	public void fillQuestionCountInfo(int appId, List<QuestionIndexBean> indexInfoBeanList) {
		for (QuestionIndexBean bean : indexInfoBeanList) {
			// The same appId is applied to every bean in the list, in place.
			this.fillQuestionCountInfo(appId, bean);
		}
	}
}
