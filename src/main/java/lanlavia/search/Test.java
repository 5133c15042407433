package lanlavia.search;

public class Test {
	public static void main(String args[]) {
		// With no table model set, results only go to the new list.
		SearchLRC lrc = new SearchLRC(null, "会长大的幸福");
		lrc.start();
	}
}
