// A stand-in for the lyrics web site that SearchLRC reads, for this machine only. It serves
// so.asp (the search page) and lrc_db/ (the .lrc files), in GBK, from the .lrc files in
// stubs/lrc_db (kept in UTF-8). Start it from the project's root: java stubs/lrcsite/LrcSite.java PORT
package lrcsite;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LrcSite {
	private static final File DB = new File("stubs/lrc_db");

	public static void main(String args[]) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",
				Integer.parseInt(args[0])), 0);
		server.createContext("/so.asp", LrcSite::search);
		server.createContext("/lrc_db/", LrcSite::file);
		server.start();
	}

	// so.asp?key=K&go=so&y=W: K in GBK; W is 1 (match titles) or 2 (match singers)
	private static void search(HttpExchange ex) throws IOException {
		String key = "", way = "1";
		for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv[0].equals("key")) {
				key = URLDecoder.decode(kv[1], "GBK");
			} else if (kv[0].equals("y")) {
				way = kv[1];
			}
		}
		StringBuilder page = new StringBuilder("<html><body><ul><li>搜索结果</li>");
		for (File f : DB.listFiles()) {
			String lrc = read(f);
			if (tag(lrc, way.equals("2") ? "ar" : "ti").contains(key)) {
				page.append("<li><a href=\"lrc_db/" + f.getName() + "\">" + tag(lrc, "ti")
						+ "</a></div><a href=#>" + tag(lrc, "ar")
						+ "</a></div><a href=#>" + tag(lrc, "al") + "</a></div>");
			}
		}
		send(ex, page.append("</ul></body></html>").toString());
	}

	private static void file(HttpExchange ex) throws IOException {
		File f = new File(DB, new File(ex.getRequestURI().getPath()).getName());
		if (f.isFile()) {
			send(ex, read(f));
		} else {
			ex.sendResponseHeaders(404, -1);
			ex.close();
		}
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	// The value of the ID tag [name:value] in an .lrc file's text, "" when it has none.
	private static String tag(String lrc, String name) {
		int i = lrc.indexOf("[" + name + ":");
		return i < 0 ? "" : lrc.substring(i + name.length() + 2, lrc.indexOf(']', i));
	}

	private static void send(HttpExchange ex, String text) throws IOException {
		byte[] body = text.getBytes("GBK");
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
