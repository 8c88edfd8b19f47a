/*
 * Performs a blocking HTTP GET with the params as a query string and returns the UTF-8 body, or
 * null on any failure.
 */
package com.u8.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class U8HttpUtils {

	/**
	 * GETs url with the params as a URL-encoded query string; a null value is sent empty.
	 * Returns the body, or null when the request fails.
	 */
	public static String httpGet(String url, Map<String, String> params) {
		HttpURLConnection con = null;
		try {
			StringBuilder query = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The first pair opens with ?, later ones with &, and keys and values are
				// URL-encoded, so a map iterating a="x y" then b=null gives ?a=x+y&b=.
				query.append(query.length() == 0 ? "?" : "&")
						.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			con = (HttpURLConnection) new URL(url + query).openConnection();
			// Five seconds to connect and five to read; a timeout, an error status or a refused
			// connection ends in the catch and returns null.
			con.setConnectTimeout(5 * 1000);
			con.setReadTimeout(5 * 1000);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = con.getInputStream()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1; ) {
					body.write(buffer, 0, n);
				}
			}
			return body.toString("UTF-8");
		} catch (Exception e) {
			MyLogger.LHLog().d("httpGet " + url + " failed: " + e);
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
