/*
 * Runs SearchLRC against a local lyrics site, started once on the port of the lanlavia.search.net
 * address. The tests cover title and singer searches, list and table-model output, lyric text
 * decoding and the console example.
 */
package lanlavia.search;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import lrcsite.LrcSite;

import org.junit.BeforeClass;
import org.junit.Test;

public class SearchLRCTest {
	@BeforeClass
	public static void startSite() throws Exception {
		URL net = new URL(System.getProperty("lanlavia.search.net"));
		LrcSite.main(new String[] { "" + net.getPort() });
	}

	/**
	 * Starts the search thread and joins it, so the returned list reflects a finished search
	 * rather than a partial one.
	 */
	private static ArrayList<LRC> search(SearchLRC search) throws InterruptedException {
		search.start();
		search.join();
		return search.getLrcList();
	}

	@Test
	public void searchByNameFillsCallersList() throws Exception {
		ArrayList<LRC> list = new ArrayList<LRC>();
		// A pre-filled entry shows the search clears the caller's list: afterwards only the single
		// match remains, not two entries.
		list.add(new LRC());
		assertSame(list, search(new SearchLRC(list, "会长大")));
		assertEquals(1, list.size());
		LRC lrc = list.get(0);
		assertEquals("会长大的幸福", lrc.getName());
		assertEquals("小林", lrc.getSinger());
		assertEquals("晴天", lrc.getAlbum());
		assertEquals(System.getProperty("lanlavia.search.net") + "lrc_db/1.lrc", lrc.getUrl());
	}

	@Test
	public void searchBySingerFillsTableModel() throws Exception {
		// The model starts with 3 rows, so ending with 2 shows the search resets it. Column 1
		// holds the singer; columns 3 and 4 hold fixed labels.
		DefaultTableModel model = new DefaultTableModel(3, 5);
		SearchLRC search = new SearchLRC(null, "小林");
		search.setSearchWay(SearchLRC.Search_By_Singer);
		search.setDefaultTableModel(model);
		assertEquals(2, search(search).size());
		assertEquals(2, model.getRowCount());
		for (int i = 0; i < 2; i++) {
			assertEquals("小林", model.getValueAt(i, 1));
			assertEquals("预览", model.getValueAt(i, 3));
			assertEquals("载入", model.getValueAt(i, 4));
		}
	}

	@Test
	public void lrcContentKeepsChineseText() throws Exception {
		LRC lrc = search(new SearchLRC(null, "会长大的幸福")).get(0);
		assertEquals(new String(Files.readAllBytes(Paths.get("stubs/lrc_db/1.lrc")), "UTF-8"),
				SearchLRC.getLrcContent(lrc.getUrl()));
	}

	@Test
	public void noMatchAndUnknownWay() throws Exception {
		assertTrue(search(new SearchLRC(null, "无此歌")).isEmpty());
		SearchLRC search = new SearchLRC(null, "小林");
		search.setSearchWay(SearchLRC.Search_By_Singer);
		// The unrecognized way "3" is expected to leave the singer setting in force, so both songs
		// by 小林 are still found.
		search.setSearchWay("3");
		assertEquals(2, search(search).size());
	}

	@Test
	public void exampleShowsResultAndLyrics() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Captures output as UTF-8 so the Chinese text decodes back, and the finally restores
		// System.out even if the example throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			lanlavia.search.Test.main(null);
		} finally {
			System.setOut(console);
		}
		String shown = out.toString("UTF-8");
		assertTrue(shown.contains("会长大的幸福 小林 晴天 "));
		assertTrue(shown.contains("小小的心愿慢慢长大"));
	}
}
