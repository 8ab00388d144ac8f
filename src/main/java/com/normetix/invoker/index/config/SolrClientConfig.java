/*
 * Holds Solr client settings read once, when the class loads, from the "config/solr_client_config"
 * bundle through PropertiesKit, plus fixed paging defaults. The settings stay as raw strings and
 * are parsed by SolrClientFactory on each call. Because the string fields are public, static and
 * not final, a reassignment at runtime changes every client built after it.
 */
package com.normetix.invoker.index.config;

import com.normetix.framework.util.PropertiesKit;

public class SolrClientConfig {
	public final static String ARTICLE_PROP_FILE_NAME = "config/solr_client_config";
	
	/**
	 * Used as the prefix of every core URL; SolrClientFactory appends the core name and '/' to it.
	 */
	public static String SOLR_SERVER_URL = PropertiesKit.getBundleProperties(ARTICLE_PROP_FILE_NAME, "Solr.Server.Url");
	
	/**
	 * solr connection时间 
	 */
	public static String SOLR_CONNECTION_TIMEOUT = PropertiesKit.getBundleProperties(ARTICLE_PROP_FILE_NAME, "Solr.Connection.Timeout");
	
	/**
	 * solr socket等待时间 
	 */
	public static String SOLR_SOCKET_TIMEOUT = PropertiesKit.getBundleProperties(ARTICLE_PROP_FILE_NAME, "Solr.Socket.Timeout");
	
	/**
	 * 每个主机的最大并行链接数 
	 */
	public static String SOLR_MAX_PERHOST = PropertiesKit.getBundleProperties(ARTICLE_PROP_FILE_NAME, "Solr.MaxConnections.PerHost");
	
	/**
	 * 客户端总并行连接数 
	 */
	public static String SOLR_MAX_CONNECTIONS = PropertiesKit.getBundleProperties(ARTICLE_PROP_FILE_NAME, "Solr.MaxTotal.Connections");
	
	/**
	 * 是否设置为遵循重定向
	 */
	public static String SOLR_FOLLOW_REDIRECTS = PropertiesKit.getBundleProperties(ARTICLE_PROP_FILE_NAME, "Solr.Follow.Redirects");
	
	/**
	 * 请求压缩
	 */
	public static String SOLR_ALLOW_COMPRESSION = PropertiesKit.getBundleProperties(ARTICLE_PROP_FILE_NAME, "Solr.Allow.Compression");

	/**
	 * 默认页码数
	 */
	public final static int DEFAULT_PAGE_NUM = 1;
	/**
	 * 默认页面尺寸
	 */
	public final static int DEFAULT_PAGE_SIZE = 200;
}
