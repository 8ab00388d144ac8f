/*
 * Provides generic Solr access for one bean type T; subclasses supply the client and the name of
 * the bean property holding packed boost data. Every write adds or deletes, commits only if that
 * step reported status 0, and returns 1 or -1. Reads catch their errors and return an empty list,
 * an unfilled page or null. Each operation fetches its client from getTargetSolrClient and closes
 * it in finally, ignoring close errors. The boost property holds entries such as
 * "like3:12;read3:4", which parseBoostValue reads and addDsort passes to a dsort function query.
 */
package com.normetix.invoker.index.business;

import com.normetix.framework.page.PageBean;
import com.normetix.framework.page.PageResultBean;
import com.normetix.framework.util.ReflectKit;
import com.normetix.framework.util.StringKit;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrQuery.ORDER;
import org.apache.solr.client.solrj.SolrQuery.SortClause;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.response.UpdateResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseIndexBusiness<T> {
	/**
	 * Named after the runtime subclass, because getClass() is evaluated per instance.
	 */
	protected Logger log = LoggerFactory.getLogger(getClass());
	/**
	 * 单条添加索引
	 * @param t
	 * @return
	 */
	protected int addSolrBeanInfo(T t) {
		// Starts at -1 so any exception or nonzero status means failure; only status 0 from both
		// the add and the commit sets 1.
		int result = -1;
		UpdateResponse response = null;
		SolrClient client = getTargetSolrClient();
		try {
			response = client.addBean(t);
			// The commit runs only after a successful add; if the add failed, its nonzero status
			// is checked again below and the result stays -1.
			if(response.getStatus() == 0) {
				response = client.commit();
			}
			if(response.getStatus() == 0) {
				result = 1;
			}
		} catch (Exception e) {
			log.warn("{}", e);
		}finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
		return result;
	}
	
	/**
	 * 批量添加索引
	 * @param beanList
	 * @return
	 */
	protected int addSolrBeanInfo(List<T> beanList) {
		int result = -1;
		UpdateResponse response = null;
		SolrClient client = getTargetSolrClient();
		try {
			// Same add-then-commit flow as the single-bean version, applied to the whole list.
			response = client.addBeans(beanList);
			if(response.getStatus() == 0) {
				response = client.commit();
			}
			if(response.getStatus() == 0) {
				result = 1;
			}
		} catch (Exception e) {
			log.warn("{}", e);
		}finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
		return result;
	}
	
	/**
	 * 按ID删除
	 * @param beanId
	 * @return
	 */
	protected int deleteSolrBeanInfoById(Object beanId) {
		int result = -1;
		UpdateResponse response = null;
		SolrClient client = getTargetSolrClient();
		try {
			// The id is sent as text via String.valueOf, so an Integer 42 becomes "42" and a null
			// id becomes "null".
			response = client.deleteById(String.valueOf(beanId));
			if(response.getStatus() == 0) {
				response = client.commit();
			}
			if(response.getStatus() == 0) {
				result = 1;
			}
		} catch (Exception e) {
			log.warn("{}", e);
		}finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
		return result;
	}
	/**
	 * 按查询结果批量删除
	 * @param query
	 * @return
	 */
	protected int deleteSolrBeanInfoByQuery(String query) {
		int result = -1;
		UpdateResponse response = null;
		SolrClient client = getTargetSolrClient();
		try {
			// The query uses Solr syntax, such as "id:42", and every matching document is removed
			// before the commit.
			response = client.deleteByQuery(query);
			if(response.getStatus() == 0) {
				response = client.commit();
			}
			if(response.getStatus() == 0) {
				result = 1;
			}
		} catch (Exception e) {
			log.warn("{}", e);
		}finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
		return result;
	}
	
	/**
	 * 查询list 不分页
	 * @param query
	 * @return
	 */
	protected List<T> getSolrBeanInfoList(SolrQuery query){
		// Pre-filled with an empty list, so a nonzero status or an exception returns an empty list
		// rather than null.
		List<T> beanList = new ArrayList<T>();
		QueryResponse response = null;
		SolrClient client = getTargetSolrClient();
		try {
			response = client.query(query);
			if(response.getStatus() == 0) {
				// getTClass supplies the bean class that SolrJ maps each document into.
				beanList = response.getBeans(getTClass());
			}
		} catch (Exception e) {
			log.warn("{}", e);
		}finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
		return beanList;
	}
	
	/**
	 * 带分页查询
	 * @param query
	 * @param pageBean
	 * @return
	 */
	protected PageResultBean<T> getSolrBeanInfoList(SolrQuery query, PageBean pageBean){
		PageResultBean<T> beanResult = new PageResultBean<T>();
		QueryResponse response = null;
		SolrClient client = getTargetSolrClient();
		try {
			// Start and rows are set on the caller's query object, so the query keeps this page
			// window after the call.
			query.setStart(pageBean.getStartRecordNumber());
			query.setRows(pageBean.getPageSize());
			response = client.query(query);
			if(response.getStatus() == 0) {
				List<T> beanList = response.getBeans(getTClass());
				// numFound is the total match count across all pages, not the size of this page.
				Long totalRecordNum = response.getResults().getNumFound();
				beanResult.setRecordList(beanList);
				beanResult.setTotalRecordNumber(totalRecordNum.intValue());
			}
		} catch (Exception e) {
			log.warn("{}", e);
		}finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
		return beanResult;
	}
	
	/**
	 * 根据ID查询单条信息
	 * @param beanId
	 * @return
	 */
	public T getSolrBeanInfoById(Object beanId) {
		T bean = null;
		// A null id returns null without querying.
		if(beanId == null) {
			return bean;
		}
		SolrQuery query = new SolrQuery();
		// With id 42 the query is "id:42"; only the first match is returned, and null if nothing
		// matches.
		query.setQuery("id:" + beanId);
		List<T> beanList = getSolrBeanInfoList(query);
		if(beanList.size() > 0) {
			bean = beanList.get(0);
		}
		return bean;
	}
	
	/**
	 * 通过<T>获取当前目标bean的Class类
	 * @return
	 */
	@SuppressWarnings({ "unchecked" })
	protected Class<T> getTClass(){
		// Reads the type argument of the direct generic superclass, such as AnswerIndexBean for
		// AnswerIndexBusiness; the runtime class must extend BaseIndexBusiness directly with a
		// concrete type, or the cast fails.
		Class<T> tClass = (Class<T>) ((ParameterizedType)getClass()
				  .getGenericSuperclass())
				  .getActualTypeArguments()[0];
		return tClass;
	}
	
	/**
	 * 1.为SolrQuery添加排序规则,达到 'boost文档结果优先' 的效果
	 * 2.可以对部分字段设置asc/desc，或2者都设置 eg:字段1 desc,字段2 asc,字段3 
	 * 3.未指定asc/desc的字段默认按desc排序
	 * @param query
	 * @param sortClauseArr
	 */
	public void addDsort(SolrQuery query, String sortClauseArr) {
		List<SortClause> sortClauseList = new ArrayList<SortClause>();
		// Example: "price desc, name asc, hits" becomes price desc, name asc and hits desc, with
		// earlier clauses taking priority.
		String[] sortArr = sortClauseArr.split(",");
		for (String sortClause : sortArr) {
			sortClause = sortClause.trim();
			// sort by item desc
			if (sortClause.endsWith("desc")) {
				// Drops the four-letter suffix and any space before it, so "price desc" leaves the
				// item "price".
				sortClause = sortClause.substring(0, sortClause.length() - 4).trim();
				sortClauseList.add(new SortClause(sortClause, ORDER.desc));
			} else 
			// sort by item asc
			if (sortClause.endsWith("asc")) {
				sortClause = sortClause.substring(0, sortClause.length() - 3).trim();
				sortClauseList.add(new SortClause(sortClause, ORDER.asc));
			} else {
				// sort by item desc default
				sortClauseList.add(new SortClause(sortClause, ORDER.desc));
			}
		}
		this.addDsort(query, sortClauseList);
	}

	/**
	 * 1.按boost对document算分达到降序的效果,再联动内部字段达到指定字段的排序
	 * 2.多个字段按列表顺序,靠前的优先
	 * @param query
	 * @param sortClauseList
	 */
	protected void addDsort(SolrQuery query, List<SortClause> sortClauseList) {
		// Nothing is changed when there is no query, no sort clause or no boost field name.
		if (query == null || sortClauseList.size() <= 0 || !StringKit.isValid(getTargetBoostField())) {
			return;
		}
		StringBuffer boostSort = new StringBuffer();
		for (SortClause sortClause : sortClauseList) {
			// Item and order are joined with '-', and so are the clauses, so price desc then name
			// asc gives "price-desc-name-asc".
			boostSort.append(boostSort.length() > 0 ? "-" : "");
			boostSort.append(sortClause.getItem() + "-" + sortClause.getOrder());
		}
		String queryStr = query.getQuery();
		// The original query is wrapped in parentheses so the appended AND cannot regroup its
		// terms; with no query the dsort term stands alone.
		queryStr = StringKit.isValid(queryStr) ? "(" + queryStr + ") AND " : "";
		// For the answer core with query "title:java" the result is (title:java) AND
		// _val_:"dsort(answerBoost,price-desc-name-asc)"^2, where _val_ embeds a function query
		// whose value adds to the score with weight 2.
		queryStr += "_val_:\"dsort(" + getTargetBoostField() + "," + boostSort + ")\"^2";
		query.setQuery(queryStr);
		// addSort appends, so any sort already on the query still ranks ahead of score;
		// setIncludeScore also returns the score with each document.
		query.addSort(new SortClause("score", ORDER.desc));
		query.setIncludeScore(true);
	}
	
	/**
	 * 解析boost的信息
	 * @param bean
	 * @param valueKey
	 * @return String
	 * @comment 解析boost的信息
	 */
	protected String parseBoostValue(T bean, String valueKey) {
		String defVal = null;
		try {
			if (valueKey == null) return defVal;
			// 如果boostFieldStr为空则跳过
			if (!StringKit.isValid(getTargetBoostField())) return defVal;
			// 到获取真正的boostInfo字段的内容中查对应的数值
			String boostFieldValue = String.valueOf(ReflectKit.getPropertyValue(bean, getTargetBoostField()));
			if (boostFieldValue == null) return defVal;
			if (!StringKit.isValid(boostFieldValue)) return defVal;
			// Entries have the form key:value;key:value. The colon is appended so that "read1"
			// cannot match "read12", and the ';' before it so that it cannot match "reread1".
			if (!valueKey.endsWith(":")) valueKey += ":";
			// Prefixing ';' lets the first entry match like the others; for "like3:12;read3:4" and
			// key "read3:", the match is at 9 and start becomes 15, the position of "4".
			int start = (";" + boostFieldValue).indexOf(";" + valueKey);
			if (start < 0) return defVal;
			start += valueKey.length();
			// The value ends at the next ';' or at the end of the string; for "like3:" this gives
			// start 6, end 8 and the value "12".
			int end = boostFieldValue.indexOf(";", start);
			if (end < 0) end = boostFieldValue.length();
			// An empty value such as "like3:;read3:4" makes end equal start and returns null.
			if (end <= start) return defVal;
			String strVal = boostFieldValue.substring(start, end);
			return strVal;
		} catch (Exception e) {
			// Any reflection or string error yields null, so callers see either null or the raw
			// value text.
			return defVal;
		}
	}
	
	/**
	 * 目标SolrClient -> 由子类实现，通过不同的创建方法创建目标的SolrClient
	 * @return
	 */
	protected abstract SolrClient getTargetSolrClient();
	
	/**
	 * 目标bean的boostInfo索引字段名
	 * @return
	 */
	protected abstract String getTargetBoostField();
	

}
