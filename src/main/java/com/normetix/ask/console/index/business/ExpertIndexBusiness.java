/*
 * Binds the generic Solr index operations to the expert core and its "expertBoost" property. The
 * add, update, delete and query wrappers pass the base class results through, and update reuses
 * the add call. fillExpertMoreInfo turns the description and performance fields, which hold JSON
 * text, into maps set back on the bean. Callers run it after a query when they need those maps.
 */
package com.normetix.ask.console.index.business;

import com.normetix.ask.console.index.bean.ExpertIndexBean;
import com.normetix.ask.console.index.client.AskSolrClientFactory;
import com.normetix.framework.page.PageBean;
import com.normetix.framework.page.PageResultBean;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.util.StringKit;
import com.normetix.invoker.index.business.BaseIndexBusiness;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;

public class ExpertIndexBusiness extends BaseIndexBusiness<ExpertIndexBean>{
	
	@Override
	protected SolrClient getTargetSolrClient() {
		return AskSolrClientFactory.getExpertSolrClient();
	}
	
	@Override
	protected String getTargetBoostField() {
		return "expertBoost";
	}

	public int addExpertInfo(ExpertIndexBean bean) {
		return super.addSolrBeanInfo(bean);
	}
	
	public int addExpertInfo(List<ExpertIndexBean> beanList) {
		return super.addSolrBeanInfo(beanList);
	}
	
	public int deleteExpertInfoById(Integer beanId) {
		return super.deleteSolrBeanInfoById(beanId);
	}
	
	public int deleteExpertInfoByQuery(String query) {
		return super.deleteSolrBeanInfoByQuery(query);
	}
	
	public List<ExpertIndexBean> getExpertInfoList(SolrQuery query) {
		return super.getSolrBeanInfoList(query);
	}
	
	public PageResultBean<ExpertIndexBean> getExpertInfoList(SolrQuery query, PageBean pageBean) {
		return super.getSolrBeanInfoList(query, pageBean);
	}
	
	public ExpertIndexBean getExpertInfoById(Integer beanId) {
		return super.getSolrBeanInfoById(beanId);
	}
	
	public int updateExpertInfo(ExpertIndexBean bean) {
		return super.addSolrBeanInfo(bean);
	}
	
	public int updateExpertInfo(List<ExpertIndexBean> beanList) {
		return super.addSolrBeanInfo(beanList);
	}
	
	public void fillExpertMoreInfo(ExpertIndexBean bean) {
		String expertDescription = bean.getExpertDescription();
		String expertPerformance = bean.getExpertPerformance();
		// A string that StringKit.isValid rejects leaves the matching map unset rather than
		// cleared.
		if (StringKit.isValid(expertDescription)) {
			// Parsed with the raw HashMap class, so the cast to Map<String, String> is unchecked
			// and the value types are whatever JsonKit produces.
			Map<String, String> expertDescriptionMap = JsonKit.toBean(expertDescription, HashMap.class);
			bean.setExpertDescriptionMap(expertDescriptionMap);
		}
		if (StringKit.isValid(expertPerformance)) {
			Map<String, String> expertPerformanceMap = JsonKit.toBean(expertPerformance, HashMap.class);
			bean.setExpertPerformanceMap(expertPerformanceMap);
		}
	}
	
	public void fillExpertMoreInfo(List<ExpertIndexBean> indexInfoBeanList) {
		for (ExpertIndexBean expertIndexBean : indexInfoBeanList) {
			// Each bean is filled in place, one JSON parse per non-empty field.
			this.fillExpertMoreInfo(expertIndexBean);
		}
	}
}
