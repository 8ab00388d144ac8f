package com.normetix.system.bean;

/**
 * Stand-in: the website bean of the system service, which is another server and is not to be had
 * here. It holds what the stand-in client reads from websites.properties.
 */
public class WebsiteInfoBean {
	private Integer websiteId;
	private String websiteName;

	public WebsiteInfoBean(Integer websiteId, String websiteName) {
		this.websiteId = websiteId;
		this.websiteName = websiteName;
	}

	public Integer getWebsiteId() {
		return websiteId;
	}

	public String getWebsiteName() {
		return websiteName;
	}
}
