/*
 * Checks DownloadResponse.parseByText on "<>"-separated text. The tests expect exactly five
 * fields, with the third ignored. Any other count, or null, should leave an empty response.
 */
package com.garrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DownloadResponseTest {
	@Test
	public void readsFiveFieldsSkippingTheThird() {
		// The leading space and trailing newline are expected not to break the number or file
		// fields.
		DownloadResponse response = DownloadResponse.parseByText(" 10<>4<>skipped<>going<>a.zip\n");
		assertEquals(10, response.getTotal());
		assertEquals(4, response.getCurrent());
		assertEquals("going", response.getMessage());
		assertEquals("a.zip", response.getFileURL());
		assertFalse(response.isFinished());
		// Current 10 of total 10 is expected to count as finished.
		assertTrue(DownloadResponse.parseByText("10<>10<>x<>done<>a.zip").isFinished());
	}

	@Test
	public void otherFieldCountsKeepTheDefaults() {
		assertTrue(DownloadResponse.parseByText("10<>4<>going<>a.zip").empty());
		assertTrue(DownloadResponse.parseByText(null).empty());
	}
}
