package lanlavia.search;

public class Test {
	public static void main(String args[]) throws InterruptedException {
		// With no table model set, results only go to the new list.
		SearchLRC lrc = new SearchLRC(null, "会长大的幸福");
		lrc.start();
		lrc.join();
		for (LRC l : lrc.getLrcList()) {
			System.out.println(l.getName() + " " + l.getSinger() + " "
					+ l.getAlbum() + " " + l.getUrl());
		}
		if (!lrc.getLrcList().isEmpty()) {
			System.out.println(SearchLRC.getLrcContent(lrc.getLrcList().get(0).getUrl()));
		}
	}
}
