package com.baidu.wanba.api;

/**
 * Describes one remote API method: its name, and its parameter count with and without the
 * auto-appended parameters.
 */
public interface IWanbaMethod {
    /**
     * @return the method name 方法名
     */
    String methodName();

    /**
     * @return number of parameters,not counting parameters auto-appended by the method call (sig, method, ...) 参数个数
     */
    int numParams();

    /**
     * @return whether a method requires a session key to be called session key是否为必需
     */
    boolean requiresSession();
    
    /**
     * @return number of total parameters,including auto-appended parameters (sig, method, ...) 全部参数个数
     */
    public int numTotalParams();

}
