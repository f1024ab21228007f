// Stand-in for RongCloud IMLib's io.rong.imlib.IRongCallback: the app only passes a null send
// callback, so the interface declares no methods.
package io.rong.imlib;

public interface IRongCallback {

    /**
     * Empty here, whereas IMLib's declares onAttached, onSuccess and onError.
     */
    interface ISendMessageCallback {
    }
}
