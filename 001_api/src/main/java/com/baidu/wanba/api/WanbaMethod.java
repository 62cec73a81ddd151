/*
 * Enumerates the remote API methods, each with the method name sent in requests and a declared
 * parameter count. Whether a method needs a session depends only on set membership: the two auth
 * methods form the pre-auth set, and every other constant falls in its complement. So a new
 * constant needs a session unless it is added to preAuthMethods. The enum is also a CharSequence
 * over its method name.
 */
package com.baidu.wanba.api;

import java.util.EnumSet;

public enum WanbaMethod implements IWanbaMethod, CharSequence {

    FREE_LOGIN("wanba.freeLogin"),

    REG_ORDER("wanba.regOrder"),

    PAY_ORDER("wanba.payOrder"),

    FIND_ORDER("wanba.findOrder"),
    
    FIND_ORDER_BY_TIME("wanba.findOrderByTime"),
    
    VALIDATE_USER("wanba.validateUser"),
    
    COLLECT_ROLES("wanba.collectRoles"),

    AUTH_CREATE_TOKEN("wanba.auth.createToken"),
    AUTH_GET_SESSION("wanba.auth.getSession",1);
    
    private String methodName;
    private int numParams;
    private int maxParamsWithSession;
    
    private static EnumSet<WanbaMethod> preAuth = null;
    private static EnumSet<WanbaMethod> postAuth = null;

    public static EnumSet<WanbaMethod> preAuthMethods() {
        if (null == preAuth) {
        	preAuth = EnumSet.of(

                WanbaMethod.AUTH_CREATE_TOKEN,
                WanbaMethod.AUTH_GET_SESSION);
        }
        return preAuth;
    }

    public static EnumSet<WanbaMethod> postAuthMethods() {
        if (null == postAuth) {
        	// Built once on first use from preAuthMethods, so it holds every constant not in the
        	// pre-auth set.
        	postAuth = EnumSet.complementOf(preAuthMethods());
        }
        return postAuth;
    }
    
    WanbaMethod(String name) {
        this(name, 0, 0);
    }

    WanbaMethod(String name, int maxParams) {
        this(name, maxParams, 0);
    }

    WanbaMethod(String name, int maxParams, int maxParamsWithSession) {
        assert(name != null && name.length()!=0);
        this.methodName = name;
        this.numParams = maxParams;
        // Adds the parameters the client appends itself; e.g. FREE_LOGIN gets 0 + 6 = 6, which
        // numTotalParams returns because FREE_LOGIN needs a session.
        this.maxParamsWithSession = maxParams + WanbaRestClientImpl.NUM_AUTOAPPENDED_PARAMS;
    }
    
    public String methodName() {
    	return methodName;
    }

	public int numParams() {
		return numParams;
	}

	public boolean requiresSession() {
		return postAuthMethods().contains(this);
	}
	
	public int numTotalParams() {
		// Pre-auth methods report only their own count; e.g. AUTH_GET_SESSION gives 1.
		return requiresSession() ? maxParamsWithSession : numParams;
	}

	public char charAt(int index) {
		return this.methodName.charAt(index);
	}

	public int length() {
		return this.methodName.length();
	}

	public CharSequence subSequence(int start, int end) {
		return this.methodName.subSequence(start, end);
	}

	@Override
	public String toString() {
		return this.methodName;
	}
    
}
