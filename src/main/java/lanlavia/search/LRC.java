/*
 * Holds one lyric search result as a mutable bean: title, singer, album and the .lrc file's
 * address, each set and read without checks.
 */
package lanlavia.search;

/**
 * 一条搜索结果：歌名、歌手、专辑和LRC文件的地址
 */
public class LRC {
	private String name;
	private String singer;
	private String album;
	/**
	 * Tests expect the full address, site base plus the relative link.
	 */
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSinger() {
		return singer;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
