package com.normetix.framework.util;

import java.util.ResourceBundle;

public class PropertiesKit {
	/**
	 * Reads a key from a properties bundle on the classpath, e.g. "config/solr_client_config";
	 * a missing key gives null.
	 */
	public static String getBundleProperties(String bundleName, String key) {
		// A missing bundle throws MissingResourceException; only a missing key gives null.
		ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
		return bundle.containsKey(key) ? bundle.getString(key) : null;
	}
}
