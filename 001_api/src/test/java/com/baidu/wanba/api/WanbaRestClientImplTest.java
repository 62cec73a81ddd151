package com.baidu.wanba.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.baidu.wanba.stubs.WanbaServerStub;
import com.sun.net.httpserver.HttpServer;

public class WanbaRestClientImplTest {
	private static final String API_KEY = "test_key";
	private static final String SECRET = "test_secret";
	private static HttpServer server;
	private static String url;

	@BeforeClass
	public static void startStandIn() throws Exception {
		server = WanbaServerStub.start(0, API_KEY, SECRET);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/newWanba/rest/";
	}

	@AfterClass
	public static void stopStandIn() {
		server.stop(0);
	}

	private static WanbaRestClientImpl client(String sessionKey) {
		return new WanbaRestClientImpl(API_KEY, SECRET, "json", sessionKey, url);
	}

	private static HashMap<String, String> params(String... namesAndValues) {
		HashMap<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return params;
	}

	@Test
	public void signatureSortsNamesSkipsSignWritesNullAndHashesUtf8() {
		// md5("a=1b=2c=nulln=中secret"), worked out outside this code
		assertEquals("ff198f3988638c005ccd29033ac31cd5", WanbaSignatureUtil.signature(
				params("n", "中", "sign", "old", "b", "2", "c", null, "a", "1"), "secret"));
	}

	@Test
	public void signedCallsReachTheServerUnderTheirMethodNames() {
		WanbaRestClientImpl client = client(null);
		String answer = client.freeLogin(params("uid", "7"));
		assertTrue(answer, answer.contains("\"method\":\"wanba.freeLogin\"") && answer.contains("\"uid\":\"7\""));
		assertTrue(client.findOrder(params()).contains("\"method\":\"wanba.findOrder\""));
		assertTrue(client.findOrderByTime(params()).contains("\"method\":\"wanba.findOrderByTime\""));
		assertTrue(client.collectRoles(params()).contains("\"method\":\"wanba.collectRoles\""));
		// an I/O failure gives null
		assertNull(new WanbaRestClientImpl(API_KEY, SECRET, "json", null, "http://127.0.0.1:1/newWanba/rest/").freeLogin(params()));
	}

	@Test
	public void payOrderIsAnsweredUnpaid() {
		String answer = client(null).payOrder(params("order_id", "42"));
		assertTrue(answer, answer.contains("\"method\":\"wanba.payOrder\"") && answer.contains("\"status\":\"unpaid\""));
	}

	@Test
	public void validateUserSendsThePasswordDesEncrypted() {
		HashMap<String, String> params = params("username", "u", "password", "pa55 word");
		String answer = client(null).validateUser(params);
		assertNotEquals("pa55 word", params.get("password"));
		// the stand-in decrypts what it got with the secret
		assertTrue(answer, answer.contains("\"password\":\"pa55 word\""));
	}

	@Test
	public void callMethodAddsTheCommonParametersAndTheSessionKeyOnlyAfterAuth() {
		WanbaRestClientImpl client = client("sess-1");
		String answer = client.callMethod(WanbaMethod.FIND_ORDER, params("order_id", "9"));
		for (String name : new String[] { "method", "api_key", "v", "timestamp", "format", "order_id" }) {
			assertTrue(name, answer.contains("\"" + name + "\":"));
		}
		assertTrue(answer.contains("\"session_key\":\"sess-1\""));
		answer = client.callMethod(WanbaMethod.AUTH_CREATE_TOKEN, params());
		assertTrue(answer, answer.contains("\"method\":\"wanba.auth.createToken\"") && !answer.contains("session_key"));
	}

	@Test
	public void regOrderWritesASignedEscapedAutoSubmittingForm() throws Exception {
		HttpServletResponse response = mock(HttpServletResponse.class);
		StringWriter html = new StringWriter();
		when(response.getWriter()).thenReturn(new PrintWriter(html));
		client(null).regOrder(params("order_id", "<'&\""), response);

		String form = html.toString();
		assertTrue(form, form.contains("action='" + IWanbaRestClient.WANBA_PAY_REST_URL + "' method='post'"));
		assertTrue(form.contains("value='&lt;&#39;&amp;&quot;'") && form.contains("document.coin.submit();"));
		HashMap<String, String> posted = new HashMap<String, String>();
		Matcher input = Pattern.compile("name='([^']*)' value='([^']*)'").matcher(form);
		while (input.find()) {
			posted.put(input.group(1), input.group(2).replace("&lt;", "<").replace("&#39;", "'")
					.replace("&quot;", "\"").replace("&amp;", "&"));
		}
		assertEquals(Set.of("order_id", "api_key", "v", "timestamp", "sign"), posted.keySet());
		String answer = WanbaCallService.callRest(url.replace("/rest/", "/order_rest/"), posted);
		assertTrue(answer, answer.contains("\"order_id\":\"<'&\\\"\"") && answer.contains("\"status\":\"unpaid\""));
	}
}
