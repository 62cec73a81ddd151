/*
 * Declares a REST client whose three calls each take a map of request parameters and return a
 * result of the type argument, along with the API version and the two endpoints the implementation
 * posts to.
 */
package com.baidu.wanba.api;

import java.util.HashMap;

public interface IWanbaRestClient<T> {
	public final static String WANBA_API_VERSION = "1.0";
    public final static String WANBA_REST_URL = "http://service.example:8080/newWanba/rest/";
    public final static String WANBA_PAY_REST_URL = "http://service.example:8080/newWanba/order_rest/";
    
	/**
     * 免登录方式
     * @param paramMap
     * @return
     */
	T freeLogin(HashMap<String, String> paramMap);
	
	/**
     * 帐号验证
     * @param paramMap
     * @return
     */
	T validateUser(HashMap<String, String> paramMap);
	
	/**
     * 购买
     * @param paramMap
     * @return
     */
	T payOrder(HashMap<String, String> paramMap);
}
