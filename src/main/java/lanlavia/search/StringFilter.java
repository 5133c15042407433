/*
 * Network and text helpers for the search: getHtmlCode downloads a URL's whole body decoded as GBK
 * and returns null on any failure, while removeHtmlLabel strips markup with regular expressions.
 */
package lanlavia.search;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * 字符串过滤类
 */
public class StringFilter {

	/**
	 * 获取网页的HTML代码（按gbk编码读取）
	 */
	public static String getHtmlCode(String url) {
		StringBuilder sb = null;
		InputStream in = null;
		try {
			sb = new StringBuilder();
			URL u = new URL(url);
			in = u.openStream();
			InputStreamReader isr = new InputStreamReader(in, "gbk");
			// Reads in chunks of up to 2048 characters and appends them until the end of the
			// stream.
			char[] buff = new char[2048];
			int len;
			while ((len = isr.read(buff, 0, buff.length)) != -1) {
				sb.append(buff, 0, len);
			}
			isr.close();
		} catch (Exception e) {
			// 读取失败时返回null，不返回部分内容
			return null;
		} finally {
			// The raw stream is closed here even if reading failed; errors while closing are
			// ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 去除所有的HTML标签
	 */
	public static String removeHtmlLabel(String src) {
		// The lazy match removes each tag on its own rather than everything from the first "<" to
		// the last ">"; "<b>A</b>" becomes "A".
		src = src.replaceAll("</+(.)*?>", ""); // 去除没有标签内容的</>
		src = src.replaceAll("<+(.)*?>", ""); // 去除所有标签
		return src;
	}
}
