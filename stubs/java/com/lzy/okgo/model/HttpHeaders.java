// Stand-in for OkGo 2.x com.lzy.okgo.model.HttpHeaders: named header values, put by the app and
// sent by OkGo on every request (common headers).
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpHeaders implements Serializable {

    /** Header name to value, in the order put; read by OkGo. */
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
