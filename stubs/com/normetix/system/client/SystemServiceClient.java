package com.normetix.system.client;

import com.normetix.system.bean.WebsiteInfoBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in: a small working replacement for the client of the system service, which is another
 * server and is not to be had here. It looks websites up in websites.properties beside it, one
 * line "id=name" a website.
 */
public class SystemServiceClient {
	private final Map<Integer, String> websiteNameMap = new HashMap<Integer, String>();

	public SystemServiceClient() {
		Properties websites = new Properties();
		try (InputStream in = SystemServiceClient.class.getResourceAsStream("websites.properties")) {
			websites.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (String websiteId : websites.stringPropertyNames()) {
			websiteNameMap.put(Integer.valueOf(websiteId), websites.getProperty(websiteId));
		}
	}

	/**
	 * An unknown id gives null.
	 */
	public WebsiteInfoBean getWebsiteInfoByKey(int websiteId) {
		String websiteName = websiteNameMap.get(websiteId);
		return websiteName == null ? null : new WebsiteInfoBean(websiteId, websiteName);
	}

	public Map<Integer, String> getWebsiteNameAllMap() {
		return new HashMap<Integer, String>(websiteNameMap);
	}
}
