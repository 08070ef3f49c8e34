/*
 * Joins the pairs into one URL-encoded form, then sends it as the body for POST or appends it to
 * the URL for any other method. It reads the whole answer into memory and parses it as a single
 * JSON object. A timeout, an error status (which makes getInputStream throw), an unencodable pair
 * or an answer that is not a JSON object is logged and returns null, so callers must check for
 * null.
 */
package com.alrorix.crickwc_2015.services;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends one request with form-encoded pairs (the POST body, or the GET query) and parses the
 * answer as a JSONObject; null when the request or the parse fails.
 */
public class JSONParser {

	/**
	 * Applied separately to connecting and to reading, so each phase can stall for up to 15
	 * seconds before failing.
	 */
	private static final int TIMEOUT_MS = 15000;

	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}

			boolean post = method.equals("POST");
			// Example: "a.php" with pairs x=1 and y=2 becomes "a.php?x=1&y=2", while "a.php?k=v"
			// becomes "a.php?k=v&x=1&y=2".
			if (!post && form.length() > 0)
				url += (url.contains("?") ? "&" : "?") + form;

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod(method);
			if (post) {
				// The body is encoded before setDoOutput, and the stream is closed before the
				// answer is read, because the request is only complete once it is closed.
				byte[] body = form.toString().getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies 4096-byte chunks until read returns -1 at the end of the stream, whatever the
			// answer's size.
			for (int n; (n = in.read(buffer)) != -1;)
				answer.write(buffer, 0, n);
			in.close();
			return new JSONObject(answer.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("JSON Parser", "Request to " + url + " failed: " + e);
			return null;
		} finally {
			// Runs on success and on failure, after the return value has been built.
			if (conn != null)
				conn.disconnect();
		}
	}
}
