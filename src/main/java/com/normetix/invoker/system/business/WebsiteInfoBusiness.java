/*
 * Passes website lookups by id, and the map of all website names, straight through to the system
 * service client, holding no state between calls.
 */
package com.normetix.invoker.system.business;

import com.normetix.system.bean.WebsiteInfoBean;
import com.normetix.system.client.SystemServiceClient;

import java.util.Map;

public class WebsiteInfoBusiness {

    public WebsiteInfoBean getWebsiteInfoByKey(int websiteId) {
        // A fresh client is built on each call.
        SystemServiceClient systemServiceClient = new SystemServiceClient();
        return systemServiceClient.getWebsiteInfoByKey(websiteId);
    }
    
    public Map<Integer, String> getWebsiteNameAllMap() {
        SystemServiceClient systemServiceClient = new SystemServiceClient();
        return systemServiceClient.getWebsiteNameAllMap();
    }

}
