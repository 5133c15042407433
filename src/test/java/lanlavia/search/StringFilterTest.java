/*
 * Checks StringFilter directly: stripping tags keeps only the text between them, and fetching from
 * a port with no listener returns null instead of throwing.
 */
package lanlavia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringFilterTest {
	@Test
	public void removeHtmlLabelKeepsTextOnly() {
		assertEquals("会长大的幸福歌", StringFilter
				.removeHtmlLabel("<a href=\"lrc_db/1.lrc\"><b>会长大的</b>幸福<i>歌</i></a>"));
	}

	@Test
	public void getHtmlCodeGivesNullWhenNothingListens() {
		assertNull(StringFilter.getHtmlCode("http://127.0.0.1:1/so.asp"));
	}
}
