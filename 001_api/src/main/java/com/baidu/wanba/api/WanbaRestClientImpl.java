/*
 * Implements the signed REST client. callMethod builds the common parameters (method, api_key,
 * version, timestamp, format, optional session_key), merges the caller's map over them, signs the
 * result with the app secret and posts it to the configured URL. The typed wrappers each pick a
 * WanbaMethod and delegate to callMethod, and validateUser encrypts the password first. regOrder
 * instead signs the caller's map and writes an auto-submitting HTML form, so the browser posts the
 * order to the payment endpoint.
 */
package com.baidu.wanba.api;

import com.baidu.wanba.security.DESCoder;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class WanbaRestClientImpl implements IWanbaRestClient<String> {
    /**
     * The six keys callMethod may add beyond the caller's own; WanbaMethod adds this number to
     * each session method's count.
     */
    public static int NUM_AUTOAPPENDED_PARAMS = 6 ;
	
    private String api_key;
    private String app_secret;
    private String format;
    private String session_key;
    private String server_url;
    public WanbaRestClientImpl(String api_key, String app_secret,String format)
    {
    	this(api_key,app_secret,format,null,null);
    }


    public WanbaRestClientImpl(String api_key, String app_secret,String format,String session_key,String server_url)
    {
    	 this.api_key = api_key;
    	 this.app_secret = app_secret;
    	 this.format =  format;
    	 this.session_key = session_key;
    	 // A null URL falls back to the default REST endpoint; the payment form always uses the
    	 // pay endpoint.
    	 this.server_url = null == server_url ?IWanbaRestClient.WANBA_REST_URL : server_url;
    }
    
    
    
    public String callMethod(IWanbaMethod method, HashMap<String, String> paramMap) {
    	HashMap<String, String> apiparamsMap = new HashMap<String, String>();
    	apiparamsMap.put("method",method.methodName());
    	apiparamsMap.put("api_key",api_key);
    	apiparamsMap.put("v",IWanbaRestClient.WANBA_API_VERSION);
    	apiparamsMap.put("timestamp",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    	apiparamsMap.put("format",format);

    	// The session key is sent only for methods outside the pre-auth set, and only once one has
    	// been set.
    	if (method.requiresSession() && session_key != null) {
    		apiparamsMap.put("session_key",session_key);
    	}
    	// Caller values are merged last, so a caller key such as format overrides the common value
    	// before signing.
    	apiparamsMap.putAll(paramMap);
    	
    	// Signing comes after every other key is in place and before sign is added, so the
    	// signature covers everything sent except sign.
    	String sign =  WanbaSignatureUtil.signature(apiparamsMap,app_secret);
    	apiparamsMap.put("sign", sign);
    	return WanbaCallService.callRest(server_url, apiparamsMap);

    }
    
    /**
     * 免登录方式
     * @param paramMap
     */
    public String freeLogin(HashMap<String, String> paramMap) {
    	return callMethod(WanbaMethod.FREE_LOGIN,paramMap);
    }
    
    
    /**
	 * 注册订单,输出自动提交的支付表单
	 * @param paramMap
	 * @param response
	 */
	public void regOrder(HashMap<String, String> paramMap, HttpServletResponse response)
	{
		
		// Unlike callMethod, this writes into the caller's own map, and no method or format key is
		// added.
		paramMap.put("api_key",api_key);
    	paramMap.put("v",IWanbaRestClient.WANBA_API_VERSION);
    	paramMap.put("timestamp",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    	
    	String sign = WanbaSignatureUtil.signature(paramMap,app_secret);
    	paramMap.put("sign", sign);

		PrintWriter out = null;
		try {
			out = response.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
		}
		StringBuffer html = new StringBuffer();
		html.append("<html>");
		html.append("<body>");
		html.append("<form name='coin' id='coin' action='" + IWanbaRestClient.WANBA_PAY_REST_URL + "' method='post'>");
		Iterator<Map.Entry<String, String>> entries = paramMap.entrySet().iterator();
		
		while (entries.hasNext()) {

		    Map.Entry<String, String> entry = entries.next();
		    
		    // Escaping keeps a quote or angle bracket in a parameter from ending the attribute or
		    // tag.
		    html.append("<input type='hidden' id='" + escapeHtml(entry.getKey()) + "' name='"+ escapeHtml(entry.getKey()) +"' value='" + escapeHtml(entry.getValue()) + "'>");
		    
		}

		html.append("</form>");
		html.append("<script type='text/javascript'>");
		html.append("document.coin.submit();");
		html.append("</script>");
		html.append("</body>");
		html.append("</html>");
		out.println(html.toString());
		out.flush();
		out.close();

	}

	/**
	 * 转义HTML特殊字符,null原样输出
	 */
	private static String escapeHtml(String text)
	{
		if (text == null) {
			// A null value is written as the text null, not as an empty string.
			return "null";
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * 节点购买流程
	 * @param paramMap
	 * @return
	 */
	public String payOrder(HashMap<String, String> paramMap)
	{
		return callMethod(WanbaMethod.PAY_ORDER,paramMap);
	}
	
	
	/**
	 * 请求订单
	 * @param paramMap
	 * @return
	 */
	public String findOrder(HashMap<String, String> paramMap)
	{
		return callMethod(WanbaMethod.FIND_ORDER,paramMap);
	}
	
	
	/**
	 * 某一时间段内的订单
	 * @param paramMap
	 * @return
	 */
	public String findOrderByTime(HashMap<String, String> paramMap)
	{
		return callMethod(WanbaMethod.FIND_ORDER_BY_TIME,paramMap);
	}
	
	/**
	 * 角色信息
	 * @param paramMap
	 * @return
	 */
	public String collectRoles(HashMap<String, String> paramMap)
	{
		return callMethod(WanbaMethod.COLLECT_ROLES,paramMap);
	}
	
	
	/**
     * 帐号验证
     * @param paramMap
     * @return
     */
	public String validateUser(HashMap<String, String> paramMap)
	{
		String password = paramMap.get("password");
		String encryptedPassword = null;
		try {
			// The password is DES-encrypted with the app secret as key, then Base64-encoded. A
			// missing password or a failed encryption returns null without calling the server. The
			// caller's map then holds the encrypted value.
			encryptedPassword = DESCoder.encryptBASE64(DESCoder.encrypt(password.getBytes(), app_secret));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		paramMap.put("password", encryptedPassword);
    	
		return callMethod(WanbaMethod.VALIDATE_USER,paramMap);
    	    
		
	}


	public String getApi_key() {
		return api_key;
	}


	public void setApi_key(String api_key) {
		this.api_key = api_key;
	}


	public String getApp_secret() {
		return app_secret;
	}


	public void setApp_secret(String app_secret) {
		this.app_secret = app_secret;
	}


	public String getSession_key() {
		return session_key;
	}


	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}


	public String getFormat() {
		return format;
	}


	public void setFormat(String format) {
		this.format = format;
	}


	public String getServer_url() {
		return server_url;
	}


	public void setServer_url(String server_url) {
		this.server_url = server_url;
	}
	
	
}
