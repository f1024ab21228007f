/*
 * Reads an authorisation answer from a string map into three fields: resultStatus is copied as it
 * is, while result_code and auth_code are parsed out of the result string. All the work happens in
 * the constructor; the getters only return what it found, and each is null when its part is
 * absent.
 */
package com.obretor.activity.old;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay's answer to an authorisation: resultStatus as in PayResult; its result is a
 * "key=value&key=value" string from which result_code ("200" means granted) and auth_code are read.
 * With removeQuotes, values given in double quotes lose them.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeQuotes) {
        // A null map, or an empty result, leaves the fields that are not yet set at null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: result_code="200"&auth_code="abc" with removeQuotes gives resultCode 200 and
        // authCode abc. Pairs without '=' and other keys are skipped, and a repeated key keeps its
        // last value.
        for (String pair : result.split("&")) {
            // Splitting at the first '=' keeps any later '=' inside the value: auth_code=a=b gives
            // a=b.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // The length check stops a lone quote from counting as both the opening and the
            // closing quote.
            if (removeQuotes && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
