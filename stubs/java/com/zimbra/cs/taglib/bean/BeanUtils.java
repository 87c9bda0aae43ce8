/*
 * Stand-in (stubs/) for the tag library's bean helpers that the launch page calls.
 */
package com.zimbra.cs.taglib.bean;

import java.util.Locale;

public class BeanUtils {

    /** Escapes s for a JavaScript string literal inside a script element; null gives "". */
    public static String jsEncode(String s) {
        if (s == null)
            return "";
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '/': sb.append(i > 0 && s.charAt(i - 1) == '<' ? "\\/" : "/"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The Java-style id of the locale, such as fr_FR. */
    public static String javaLocaleId(Locale locale) {
        return locale.toString();
    }
}
