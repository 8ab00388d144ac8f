/*
 * Binds the generic Solr index operations to the answer core and its "answerBoost" property. The
 * add, update, delete and query wrappers pass the base class results straight through: 1 or -1 for
 * writes, and an empty list, an unfilled page or null for reads. Update reuses the same add call
 * as add. fillAnswerCountInfo copies the per-app like count out of the boost string into the bean.
 */
package com.normetix.ask.console.index.business;

import com.normetix.ask.console.index.bean.AnswerIndexBean;
import com.normetix.ask.console.index.client.AskSolrClientFactory;
import com.normetix.framework.page.PageBean;
import com.normetix.framework.page.PageResultBean;
import com.normetix.framework.util.StringKit;
import com.normetix.invoker.index.business.BaseIndexBusiness;

import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;

public class AnswerIndexBusiness extends BaseIndexBusiness<AnswerIndexBean>{
	
	@Override
	protected SolrClient getTargetSolrClient() {
		return AskSolrClientFactory.getAnswerSolrClient();
	}
	
	@Override
	protected String getTargetBoostField() {
		return "answerBoost";
	}

	public int addAnswerInfo(AnswerIndexBean bean) {
		return super.addSolrBeanInfo(bean);
	}
	
	public int addAnswerInfo(List<AnswerIndexBean> beanList) {
		return super.addSolrBeanInfo(beanList);
	}
	
	public int deleteAnswerInfoById(Integer beanId) {
		return super.deleteSolrBeanInfoById(beanId);
	}
	
	public int deleteAnswerInfoByQuery(String query) {
		return super.deleteSolrBeanInfoByQuery(query);
	}
	
	public List<AnswerIndexBean> getAnswerInfoList(SolrQuery query) {
		return super.getSolrBeanInfoList(query);
	}
	
	public PageResultBean<AnswerIndexBean> getAnswerInfoList(SolrQuery query, PageBean pageBean) {
		return super.getSolrBeanInfoList(query, pageBean);
	}
	
	public AnswerIndexBean getAnswerInfoById(Integer beanId) {
		return super.getSolrBeanInfoById(beanId);
	}
	
	public int updateAnswerInfo(AnswerIndexBean bean) {
		return super.addSolrBeanInfo(bean);
	}
	
	public int updateAnswerInfo(List<AnswerIndexBean> beanList) {
		return super.addSolrBeanInfo(beanList);
	}
	
	public void fillAnswerCountInfo(int appId, AnswerIndexBean bean) {
		// For appId 3 the key is "like3", so a boost string "like3:12;read3:4" sets clickLikeCount
		// to 12; a missing or empty entry leaves the count as it was.
		String clickLikeCountStr = super.parseBoostValue(bean, "like" + appId);
		if (StringKit.isValid(clickLikeCountStr))bean.setClickLikeCount(Long.valueOf(clickLikeCountStr));
	}
	
	public void fillAnswerCountInfo(int appId, List<AnswerIndexBean> indexInfoBeanList) {
		for (AnswerIndexBean bean : indexInfoBeanList) {
			// Each bean is changed in place; the list itself is not modified.
			this.fillAnswerCountInfo(appId, bean);
		}
	}
}
