/*
 * Runs HTTP requests on a shared background pool and hands the outcome to an
 * AsyncHttpResponseHandler on the main thread. get and post both go through send, which posts
 * onStart to the main looper, then opens the connection on a worker thread. A non-null
 * RequestParams switches the request to POST and writeBody sends either a URL-encoded form or,
 * when any file was added, a multipart body. The worker reads the response as UTF-8 text and posts
 * one runnable that calls onSuccess or onFailure and then onFinish.
 */
package com.evtanor.yitangty.net;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程发送 GET / POST（表单，有文件时为 multipart），结果回到主线程
 */
public class AsyncHttpClient {
	/**
	 * Cached pool shared by every client instance: idle threads are reused and a new thread is
	 * started when none is free.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	/**
	 * Applied to both connect and read, in milliseconds (15 s).
	 */
	private static final int TIMEOUT = 15 * 1000;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void get(final String url, final AsyncHttpResponseHandler responseHandler) {
		send(url, null, responseHandler);
	}

	public void post(final String url, final RequestParams params,
			final AsyncHttpResponseHandler responseHandler) {
		// Null params still mean POST, with an empty form body; only get passes null, which leaves
		// the connection on its default GET.
		send(url, params == null ? new RequestParams() : params, responseHandler);
	}

	private void send(final String url, final RequestParams params,
			final AsyncHttpResponseHandler responseHandler) {
		// onStart is queued on the main looper before the worker starts, and the result runnable
		// is queued later on the same looper, so onStart always runs before onSuccess/onFailure.
		handler.post(new Runnable() {
			@Override
			public void run() {
				responseHandler.onStart();
			}
		});
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String content = null;
				Throwable error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					if (params != null) {
						writeBody(conn, params);
					}
					int code = conn.getResponseCode();
					// Codes 400 and up carry their body on the error stream; getErrorStream may
					// return null, and then content stays null.
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					content = in == null ? null : read(in);
					// Any 3xx–5xx becomes a failure that still carries the body, e.g. 404 gives
					// onFailure(IOException("HTTP 404"), errorPage).
					if (code >= 300) {
						error = new IOException("HTTP " + code);
					}
				} catch (Throwable e) {
					// Connection, write or read errors land here, with content still null unless
					// the read had finished.
					error = e;
				}
				final String body = content;
				final Throwable failure = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							responseHandler.onSuccess(body);
						} else {
							responseHandler.onFailure(failure, body);
						}
						responseHandler.onFinish();
					}
				});
			}
		});
	}

	private static void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
		// Method and doOutput must be set before getOutputStream is called.
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		if (params.fileParams.isEmpty()) {
			StringBuilder form = new StringBuilder();
			for (BasicNameValuePair item : params.getParamsList()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// URLEncoder turns a space into '+', so name "a b" with value "x&y" becomes
				// "a+b=x%26y".
				form.append(URLEncoder.encode(item.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(item.getValue()), "UTF-8"));
			}
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			return;
		}
		// A random boundary per request keeps it from clashing with part contents.
		String boundary = "----" + UUID.randomUUID();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		for (BasicNameValuePair item : params.getParamsList()) {
			// Text parts are written as raw UTF-8 with no escaping.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + item.getName()
					+ "\"\r\n\r\n" + item.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> item : params.fileParams.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + item.getKey()
					+ "\"; filename=\"" + item.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			FileInputStream in = new FileInputStream(item.getValue());
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The closing delimiter ends with "--" after the boundary.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		// Always decoded as UTF-8, whatever charset the response declares.
		return out.toString("UTF-8");
	}
}
