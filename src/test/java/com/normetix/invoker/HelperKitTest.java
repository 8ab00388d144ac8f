/*
 * Checks the conversion of date strings and timestamps for Solr, including under many threads at
 * once. It also checks the website lookup by id and the full name map, and the format of the
 * website cache key.
 */
package com.normetix.invoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.normetix.invoker.index.indexing.fieldtype.SolrDateKit;
import com.normetix.invoker.system.business.WebsiteInfoBusiness;
import com.normetix.invoker.system.config.SystemCacheConfig;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * Solr dates, website info through the system service stand-in, and the website cache key.
 */
public class HelperKitTest {

	@Test
	public void solrDatesAreEightHoursBehindTheGivenTime() {
		// The string is read as local wall time and shifted back eight hours, so 08:00 on
		// 2020-01-01 becomes midnight UTC.
		assertEquals("2020-01-01T00:00:00.000Z", SolrDateKit.str2SorlDate("2020-01-01 08:00:00"));
		// A Timestamp keeps its instant: the millisecond value comes back unchanged, with no
		// eight-hour shift.
		assertEquals(1577836800000L, SolrDateKit.convent2SolrDate(new Timestamp(1577836800000L)).getTime());
		assertNull(SolrDateKit.convent2SolrDate(null));
	}

	@Test
	public void solrDatesStayRightWhenConvertedByManyThreads() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Future<String>> results = new ArrayList<Future<String>>();
		// 8000 conversions on 8 threads catch any formatter state shared between threads. The day
		// cycles 1 to 28 and each 20:30 must come back as 12:30. The futures stay in submission
		// order, so index i maps back to its day.
		for (int i = 0; i < 8000; i++) {
			final int day = i % 28 + 1;
			results.add(pool.submit(() -> SolrDateKit.str2SorlDate(String.format("2020-01-%02d 20:30:00", day))));
		}
		for (int i = 0; i < results.size(); i++) {
			assertEquals(String.format("2020-01-%02dT12:30:00.000Z", i % 28 + 1), results.get(i).get());
		}
		pool.shutdown();
	}

	@Test
	public void websiteInfoComesFromTheSystemService() {
		WebsiteInfoBusiness business = new WebsiteInfoBusiness();
		assertEquals("Normetix Ask", business.getWebsiteInfoByKey(1).getWebsiteName());
		// Website names come from websites.properties, and an id that is not listed gives null.
		assertNull(business.getWebsiteInfoByKey(99));
		assertEquals("Normetix Forum", business.getWebsiteNameAllMap().get(2));
	}

	@Test
	public void websiteCacheKeyEndsWithTheId() {
		// The cache key is the fixed prefix followed directly by the website id.
		assertEquals("WEBSITE_INFO_BY_12", SystemCacheConfig.getWebsiteInfoByKey(12));
	}
}
