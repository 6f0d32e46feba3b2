/*
 * Integration tests that send real requests through CustomAsyncHttpClient to the server the Urls
 * constants point at, and check what reaches a CustomAsyncResponehandler. Every callback appends
 * to the got list. The test thread blocks in waitFor until the list is non-empty, then inspects
 * the first entry: a ResponeModel on success, a Throwable on failure. The expected answers
 * (version 20 and the server's message texts) are fixed, so these tests also fail if the server's
 * data changes.
 */
package com.evtanor.yitangty.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.model.AppVersionInfo;
import com.evtanor.yitangty.model.RequestModel;
import com.evtanor.yitangty.model.ResponeModel;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CustomAsyncHttpClientTest extends AppTest {
	/**
	 * Written by the callbacks and read by the test thread; each check reads only got.get(0), so a
	 * test that posts twice must clear the list in between.
	 */
	private final List<Object> got = new ArrayList<Object>();

	private CustomAsyncResponehandler handler() {
		return new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				got.add(baseModel);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				got.add(error);
			}
		};
	}

	/**
	 * Builds a RequestModel whose cls is the class the reply's result is parsed into (null for
	 * none), posts it and returns the first callback argument.
	 */
	private Object post(String url, RequestParams params, Class<?> cls) throws Exception {
		RequestModel request = new RequestModel();
		request.setUrl(url);
		request.setParams(params);
		request.setCls(cls);
		new CustomAsyncHttpClient(null).post(request, handler());
		waitFor(() -> !got.isEmpty());
		return got.get(0);
	}

	@Test
	public void postParsesTheResultIntoTheRequestClass() throws Exception {
		RequestParams params = new RequestParams();
		params.put("appType", "1");
		params.put("version", 3);
		ResponeModel model = (ResponeModel) post(Urls.getAppVersion, params, AppVersionInfo.class);
		assertTrue(model.isStatus());
		assertEquals("操作成功", model.getMsg());
		AppVersionInfo info = (AppVersionInfo) model.getResultObj();
		assertEquals(20, info.getVersion());
		// Besides the parsed AppVersionInfo, the raw reply text must still contain the version
		// field.
		assertTrue(model.getJson().contains("\"version\":20"));
	}

	@Test
	public void getDeliversTheAnswer() throws Exception {
		RequestModel request = new RequestModel();
		// The GET form carries its parameters as one URL-encoded JSON string in p rather than as
		// RequestParams.
		request.setUrl(Urls.getAppVersion + "?p=" + URLEncoder.encode("{\"appType\":\"1\"}", "UTF-8"));
		new CustomAsyncHttpClient(null).get(request, handler());
		waitFor(() -> !got.isEmpty());
		ResponeModel model = (ResponeModel) got.get(0);
		assertTrue(model.isStatus());
		assertTrue(model.getResult().contains("\"version\":20"));
	}

	@Test
	public void serverMessageIsKeptWhenStatusIsFalse() throws Exception {
		RequestParams params = new RequestParams();
		params.put("appType", "9");
		// appType 9 has no version on the server; the reply still arrives through onSuccess, with
		// status false and the server's msg kept, not through onFailure.
		ResponeModel model = (ResponeModel) post(Urls.getAppVersion, params, AppVersionInfo.class);
		assertFalse(model.isStatus());
		assertEquals("没有该类型的版本", model.getMsg());
	}

	@Test
	public void fileIsUploadedAsMultipartAndServed() throws Exception {
		File file = File.createTempFile("slip", ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		// Three known bytes let the test check the stored copy by its content length alone.
		out.write(new byte[] {1, 2, 3});
		out.close();
		RequestParams params = new RequestParams();
		params.put("fileData", file);
		ResponeModel model = (ResponeModel) post(Urls.uploadFile, params, null);
		assertTrue(model.isStatus());
		// Pulls the url field out of the JSON reply with a regex; the file is then fetched from
		// IMAGE_URL plus that path.
		String url = model.getResult().replaceAll(".*\"url\":\"([^\"]*)\".*", "$1");
		assertEquals(3, new java.net.URL(Urls.IMAGE_URL + url).openConnection().getContentLength());
	}

	@Test
	public void failureReachesTheHandlerOnServerErrorAndWhenUnreachable() throws Exception {
		// An unknown path on the real server gives an HTTP error, which must come back as a
		// Throwable through onFailure.
		assertTrue(post(Urls.HEAD_URL + "no/such/path", new RequestParams(), null) instanceof Throwable);
		// Cleared so the next post waits for its own callback instead of returning this one.
		got.clear();
		// Nothing answers on loopback port 1, so the connection itself fails; post returns once
		// that failure reaches the handler.
		assertNotNull(post("http://127.0.0.1:1/zhitang/api/appUser/userLogin", new RequestParams(), null));
		assertTrue(got.get(0) instanceof Throwable);
	}
}
