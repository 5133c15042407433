/*
 * Searches for a fixed song title, waits for the search thread, prints each result and then prints
 * the lyric text of the first one.
 */
package lanlavia.search;

public class Test {
	public static void main(String args[]) throws InterruptedException {
		SearchLRC search = new SearchLRC(null, "会长大的幸福");
		search.start();
		// join is needed because the list is filled on the search thread.
		search.join();
		for (LRC lrc : search.getLrcList()) {
			System.out.println(lrc.getName() + " " + lrc.getSinger() + " "
					+ lrc.getAlbum() + " " + lrc.getUrl());
		}
		if (!search.getLrcList().isEmpty()) {
			System.out.println(SearchLRC.getLrcContent(search.getLrcList().get(0).getUrl()));
		}
	}
}
