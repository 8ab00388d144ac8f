package com.normetix.invoker.index.indexing.fieldtype;

import com.normetix.framework.util.DateKit;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SolrDateKit {
	/**
	 * solr date时间格式
	 */
	public static SimpleDateFormat SOLR_DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

	/**
	 * Expects "yyyy-MM-dd HH:mm:ss" and subtracts 8 hours, for example "2020-01-01 08:00:00"
	 * becomes "2020-01-01T00:00:00.000Z".
	 */
	public static String str2SorlDate(String dateStr) {
		try {
			Date dt = DateKit.str2Date(dateStr, "yyyy-MM-dd HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			cal.setTime(dt);
			// The input is treated as UTC+8 local time regardless of the JVM zone. The shared
			// SimpleDateFormat is not thread-safe, so each use holds its lock.
			cal.add(Calendar.HOUR_OF_DAY, -8);
			synchronized (SOLR_DATETIME_FORMAT) {
				return SOLR_DATETIME_FORMAT.format(cal.getTime());
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public static Date convent2SolrDate(Timestamp ts) {
		if (ts == null) {
			return null;
		}
		Date dt = new Date(ts.getTime());
		return dt;
	}
}
