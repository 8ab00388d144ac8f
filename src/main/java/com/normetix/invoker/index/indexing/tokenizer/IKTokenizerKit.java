/*
 * Splits search text into words by asking Solr's field-analysis handler to analyze it as type
 * "text_ik". It keeps only the terms emitted by the IKTokenizer stage of index-time analysis and
 * joins them with single spaces. Any failure returns the input unchanged.
 */
package com.normetix.invoker.index.indexing.tokenizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.util.NamedList;
import org.apache.solr.common.util.SimpleOrderedMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wltea.analyzer.lucene.IKTokenizer;

public class IKTokenizerKit {
	private static Logger log = LoggerFactory.getLogger(IKTokenizerKit.class);

	@SuppressWarnings("unchecked")
	public static String tokenizerSearchText(SolrClient client, String searchText) {
		try {
			StringBuilder strSearchText = new StringBuilder();
			String STR_FIELD_TYPE = "text_ik";
	        SolrQuery queryAnalysis = new SolrQuery();  
	        // "qt" routes this query to the /analysis/field handler instead of the normal search
	        // handler.
	        queryAnalysis.add("qt", "/analysis/field");  
	        queryAnalysis.add("analysis.fieldvalue", searchText);  
	        queryAnalysis.add("analysis.fieldtype", STR_FIELD_TYPE); 
	        QueryResponse responseAnalysis = client.query(queryAnalysis); 
	        NamedList<Object> analysis =  (NamedList<Object>) responseAnalysis.getResponse().get("analysis");
	        NamedList<Object> fieldTypes =  (NamedList<Object>) analysis.get("field_types");
	        NamedList<Object> fieldType = (NamedList<Object>)fieldTypes.get(STR_FIELD_TYPE);
	        NamedList<Object> index = (NamedList<Object>)fieldType.get("index");
	        // The analysis response keys each stage by its class name, so only the raw tokenizer
	        // output is read and later filter stages are ignored.
	        List<SimpleOrderedMap<String>> list =   (ArrayList<SimpleOrderedMap<String>>)index.get(IKTokenizer.class.getCanonicalName());
			Iterator<SimpleOrderedMap<String>> iter = list.iterator();       
	        while (iter.hasNext()) {
	        	// A space is added only before the second and later tokens.
	        	strSearchText.append((strSearchText.length() > 0 ? " ": ""));
	        	strSearchText.append(iter.next().get("text"));
	        } 
			return strSearchText.toString();
		} catch (Exception e) {
			// A connection error, a missing field type or an unexpected response shape all fall
			// back to the original text.
			log.warn("{}", e);
			return searchText;
		}
	}
}
