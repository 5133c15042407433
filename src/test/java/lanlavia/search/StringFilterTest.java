package lanlavia.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringFilterTest {
	@Test
	public void removeHtmlLabelKeepsTextOnly() {
		assertEquals("会长大的幸福", StringFilter
				.removeHtmlLabel("<a href=\"lrc_db/1.lrc\"><b>会长大的幸福</b></a>"));
	}

	@Test
	public void getHtmlCodeGivesEmptyWhenNothingListens() {
		assertEquals("", StringFilter.getHtmlCode("http://127.0.0.1:1/so.asp"));
	}
}
