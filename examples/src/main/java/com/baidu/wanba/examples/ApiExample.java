package com.baidu.wanba.examples;

import java.util.HashMap;

import com.baidu.wanba.api.WanbaRestClientImpl;

/**
 * Calls freeLogin, validateUser and payOrder on the server at the URL given (by default the
 * stand-in that the README starts) and prints each answer.
 */
public class ApiExample {

	public static void main(String[] args) {
		String url = args.length > 0 ? args[0] : "http://127.0.0.1:8090/newWanba/rest/";
		WanbaRestClientImpl client = new WanbaRestClientImpl("demo_key", "demo_secret", "json", null, url);

		HashMap<String, String> login = new HashMap<String, String>();
		login.put("uid", "10001");
		System.out.println("freeLogin: " + client.freeLogin(login));

		HashMap<String, String> user = new HashMap<String, String>();
		user.put("username", "player1");
		user.put("password", "secret-pass");
		System.out.println("validateUser: " + client.validateUser(user));

		HashMap<String, String> order = new HashMap<String, String>();
		order.put("order_id", "A-20261212-1");
		order.put("amount", "100");
		System.out.println("payOrder: " + client.payOrder(order));
	}
}
