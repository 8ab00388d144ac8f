/*
 * Cache key names for website data; per-website keys join a fixed prefix and the id.
 */
package com.normetix.invoker.system.config;

public class SystemCacheConfig {

    public static final String WEBSITE_INFO_BY_KEY = "WEBSITE_INFO_BY_";
    public static final String WEBSITE_NAME_ALL_MAP = "WEBSITE_NAME_ALL_MAP";

    public static String getWebsiteInfoByKey(int websiteId) {
        // For example, id 42 yields WEBSITE_INFO_BY_42.
        return new StringBuilder().append(WEBSITE_INFO_BY_KEY).append(websiteId).toString();
    }

}
