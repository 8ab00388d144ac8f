/*
 * Builds a new Solr HTTP client for one named core, with every connection setting taken from the
 * string values in SolrClientConfig. Each call returns a new client that the caller owns.
 */
package com.normetix.invoker.index.client;

import com.normetix.invoker.index.config.SolrClientConfig;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.impl.BinaryRequestWriter;
import org.apache.solr.client.solrj.impl.HttpSolrClient;
import org.apache.solr.client.solrj.impl.XMLResponseParser;

public class SolrClientFactory {
	/**
	 * get solr client by solr server and solr core
	 * @param coreClientName
	 * @return
	 */
	public static SolrClient getSolrClientInstance(String coreClientName) { 
		// The server URL is joined to the core name with no separator, so the configured URL needs
		// its own trailing '/'.
		String baseURL = SolrClientConfig.SOLR_SERVER_URL + coreClientName + "/";  
		HttpSolrClient client = new HttpSolrClient(baseURL);
		// Integer.valueOf throws NumberFormatException when a property is missing or not numeric,
		// so a bad config fails here.
		client.setConnectionTimeout(Integer.valueOf(SolrClientConfig.SOLR_CONNECTION_TIMEOUT));  
	
		client.setParser(new XMLResponseParser());
		client.setSoTimeout(Integer.valueOf(SolrClientConfig.SOLR_SOCKET_TIMEOUT));
		
		client.setDefaultMaxConnectionsPerHost(Integer.valueOf(SolrClientConfig.SOLR_MAX_PERHOST));
		client.setMaxTotalConnections(Integer.valueOf(SolrClientConfig.SOLR_MAX_CONNECTIONS));
		// Boolean.valueOf yields true only for "true" in any case; a missing value gives false.
		client.setFollowRedirects(Boolean.valueOf(SolrClientConfig.SOLR_FOLLOW_REDIRECTS));
		
		client.setAllowCompression(Boolean.valueOf(SolrClientConfig.SOLR_ALLOW_COMPRESSION));
		// Requests are sent in Solr's binary format, while responses are read as XML by the parser
		// set above.
		client.setRequestWriter(new BinaryRequestWriter());
	
		return client;
	}
}
