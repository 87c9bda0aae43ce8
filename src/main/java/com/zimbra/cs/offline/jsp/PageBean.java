/*
 * Builds links back to the app's local web server. getBaseUri reads the server's root from a
 * system property, falling back to localhost port 8080. addAuthToken copies the request's at
 * parameter onto a link, so a page opened from it receives the same token the auth tag checks.
 */
package com.zimbra.cs.offline.jsp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

public class PageBean {
    /** The query parameter that carries the auth token; the auth tag reads it. */
    public static final String AUTH_TOKEN_PARAM = "at";
    /** The system property that sets the base URI of the app's local web server. */
    public static final String BASE_URI_PROPERTY = "desktop.baseUri";

    /**
     * The property is read on each call rather than cached, so a value set or cleared while the
     * server runs applies to the next request.
     */
    public static String getBaseUri() {
        return System.getProperty(BASE_URI_PROPERTY, "http://localhost:8080/");
    }

    /** The uri with the request's auth token appended, or unchanged when the request carries none. */
    public static String addAuthToken(String uri, HttpServletRequest request) throws UnsupportedEncodingException {
        String token = request.getParameter(AUTH_TOKEN_PARAM);
        if (token == null)
            return uri;
        return uri + (uri.indexOf('?') < 0 ? '?' : '&') + AUTH_TOKEN_PARAM + '=' + URLEncoder.encode(token, "UTF-8");
    }
}
