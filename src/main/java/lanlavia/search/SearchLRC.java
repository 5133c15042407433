/*
 * Runs a lyrics search on its own thread: run calls search, which fetches a result page, splits it
 * into list entries and builds one LRC per entry from its name, singer, album and link. Results go
 * into the list given to the constructor and, if a table model was set, into that model as rows.
 * The table model and search way must be set before start for the search to use them.
 * getLrcContent then fetches the text behind a result's URL.
 */
package lanlavia.search;

import java.net.URLEncoder;
import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

public class SearchLRC extends Thread {
	private ArrayList<LRC> lrcList;
	/**
	 * Base address, overridable through the system property lanlavia.search.net; it prefixes both
	 * the search query and each result's URL.
	 */
	private final static String NET = System.getProperty("lanlavia.search.net", "http://lrc.bzmtv.com/");
	/**
	 * These values are sent as the y parameter of the query.
	 */
	public final static String Search_By_Name = "1";
	public final static String Search_By_Singer = "2";
	private String keyword;
	private String searchWay = Search_By_Name;

	// 表格数据模型
	private DefaultTableModel defaultTableModel;

	// 初始函数
	public SearchLRC(ArrayList<LRC> lrcList, String keyword) {
		// A null list is replaced by a new one; a given list is cleared so it holds only this
		// search's results while the caller keeps the same reference.
		if (lrcList == null) {
			lrcList = new ArrayList<LRC>();
		} else {
			lrcList.clear();
		}
		this.lrcList = lrcList;
		this.keyword = keyword;
	}

	private void search() {
		if (defaultTableModel != null) {
			// Removing from the last row backwards keeps the remaining indices valid as rows are
			// deleted.
			for (int i = defaultTableModel.getRowCount() - 1; i >= 0; i--) {
				defaultTableModel.removeRow(i);
			}
		}
		try {
			// Encoded as GBK to match how StringFilter decodes the pages.
			keyword = URLEncoder.encode(keyword, "gbk");
			String uStr = NET + "so.asp?key=" + keyword + "&go=so&y="
					+ searchWay;
			String listPageCode = StringFilter.getHtmlCode(uStr);
			// A failed fetch returns null, so the search ends with an empty list and an emptied
			// table.
			if (listPageCode == null) {
				return;
			}

			String[] entries = listPageCode.split("<li");
			// Piece 0 is the text before the first "<li" and piece 1 is skipped as well, so a page
			// needs at least three pieces to yield a result; five pieces give three results.
			if (entries.length <= 2) {
				return;
			}

			for (int i = 2; i < entries.length; i++) {
				LRC tempLRC = new LRC();
				// Each getter catches its own errors and returns "", so a malformed field leaves
				// that field empty instead of dropping the entry.
				tempLRC.setName(getName(entries[i]));
				tempLRC.setSinger(getSinger(entries[i]));
				tempLRC.setAlbum(getAlbum(entries[i]));
				tempLRC.setUrl(getURL(entries[i]));
				lrcList.add(tempLRC);
				if (defaultTableModel != null) {
					// Columns are name, singer and album, followed by two fixed action labels.
					Object[] obj = { tempLRC.getName(), tempLRC.getSinger(),
							tempLRC.getAlbum(), "预览", "载入" };
					defaultTableModel.addRow(obj);
				}
			}

		} catch (Exception ex) {
			// An error stops the loop; entries added before it stay in the list and table.
			ex.printStackTrace();
		}
	}

	/**
	 * Takes the text after the first href's closing ">" up to the next "</div>", with tags
	 * stripped.
	 */
	public String getName(String content) {
		String name = "";
		try {
			int beginIndex = content.indexOf("href");
			content = content.substring(beginIndex);
			beginIndex = (content.indexOf(">") + 1);
			int endIndex = content.indexOf("</div>");
			name = StringFilter
					.removeHtmlLabel(content.substring(beginIndex, endIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	public String getSinger(String content) {
		String singer = "";
		try {
			int beginIndex = 0;
			// Each pass cuts the text just past the next "href", so after two passes the singer is
			// read after the second link's ">" up to the following "</div>".
			for (int i = 0; i < 2; i++) {
				beginIndex = (content.indexOf("href")) + 4;
				content = content.substring(beginIndex);
			}
			beginIndex = content.indexOf(">") + 1;
			int endIndex = content.indexOf("</div>");
			singer = StringFilter.removeHtmlLabel(content.substring(beginIndex,
					endIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return singer;
	}

	public String getAlbum(String content) {
		String album = "";
		try {
			int beginIndex = 0;
			// Same cutting as for the singer, but over three links, so the third link's text is
			// read.
			for (int i = 0; i < 3; i++) {
				beginIndex = (content.indexOf("href")) + 4;
				content = content.substring(beginIndex);
			}
			beginIndex = content.indexOf(">") + 1;
			int endIndex = content.indexOf("</div>");
			album = StringFilter.removeHtmlLabel(content.substring(beginIndex,
					endIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return album;
	}
	
	public String getURL(String content){
		String url = "";
		try {
			// The link runs from "lrc_db" to the next double quote and is made absolute by
			// prefixing NET.
			int beginIndex = content.indexOf("lrc_db");
			content = content.substring(beginIndex);
			int endIndex = content.indexOf("\"");
			url = NET + StringFilter.removeHtmlLabel(content.substring(0, endIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	public ArrayList<LRC> getLrcList() {
		return lrcList;
	}

	public void run() {
		search();
	}

	public String getSearchWay() {
		return searchWay;
	}

	// 只能设置两个值，为SearchByName和SearchBySinger常量
	public void setSearchWay(String searchWay) {
		// Any other value is ignored and the previous search way is kept.
		if (!Search_By_Name.equals(searchWay)
				&& !Search_By_Singer.equals(searchWay)) {
			return;
		}
		this.searchWay = searchWay;
	}

	public DefaultTableModel getDefaultTableModel() {
		return defaultTableModel;
	}

	public void setDefaultTableModel(DefaultTableModel defaultTableModel) {
		this.defaultTableModel = defaultTableModel;
	}

	/**
	 * 返回LRC文件的内容
	 */
	public static String getLrcContent(String url) {
		// Returns null if the fetch fails.
		return StringFilter.getHtmlCode(url);
	}
}
