/*
 * Stand-in (stubs/) for the client library's sign-in result: the account's auth token and skin,
 * and its prefs and attrs, each a map of name to list of values.
 */
package com.zimbra.cs.zclient;

import com.zimbra.common.auth.ZAuthToken;

import java.util.List;
import java.util.Map;

public class ZAuthResult {
    private final ZAuthToken authToken;
    private final String skin;
    private final Map<String, List<String>> prefs;
    private final Map<String, List<String>> attrs;

    public ZAuthResult(ZAuthToken authToken, String skin, Map<String, List<String>> prefs,
            Map<String, List<String>> attrs) {
        this.authToken = authToken;
        this.skin = skin;
        this.prefs = prefs;
        this.attrs = attrs;
    }

    public ZAuthToken getAuthToken() {
        return authToken;
    }

    public String getSkin() {
        return skin;
    }

    public Map<String, List<String>> getPrefs() {
        return prefs;
    }

    public Map<String, List<String>> getAttrs() {
        return attrs;
    }
}
