// 环信聊天 SDK 的替身：聊天文件下载，相对路径取自本机的聊天文件夹，完整地址（file:、127.0.0.1）照原样读
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class HttpFileManager {
	private final String storageUrl;

	public HttpFileManager(Context context, String storageUrl) {
		this.storageUrl = storageUrl;
	}

	// 在调用的线程上下载并回调
	public void downloadFile(String remoteFilePath, String localFilePath, String appKey,
							 Map<String, String> headers, CloudOperationCallback callback) {
		File local = new File(localFilePath);
		try {
			URLConnection conn = new URL(new URL(storageUrl), remoteFilePath).openConnection();
			if (headers != null) {
				for (Map.Entry<String, String> h : headers.entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			local.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(local);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
		} catch (IOException e) {
			local.delete();
			callback.onError(e.toString());
			return;
		}
		// Progress is reported only once, at 100, after the file has been written; the Easemob SDK
		// reports it as the download goes.
		callback.onProgress(100);
		callback.onSuccess(localFilePath);
	}
}
