/*
 * Result contract with two paths. success may throw, and OkGoHelper then only logs the exception
 * and does not call error.
 */
package com.obretor.okGoUtil;

/**
 * Result of a server call made through OkGoHelper, delivered on the main thread. success gets the
 * whole response body (the {code, msg, data} envelope) when code is "2000". error gets the
 * server's code and msg for any other code, or "-99" and a description when the request itself
 * failed.
 */
public interface OkGoCallback {

    void success(String body) throws Exception;

    void error(String code, String message);
}
