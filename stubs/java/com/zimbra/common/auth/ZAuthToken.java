/*
 * Stand-in (stubs/) for the client library's auth token: it holds the token's value.
 */
package com.zimbra.common.auth;

public class ZAuthToken {
    private final String value;

    public ZAuthToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
