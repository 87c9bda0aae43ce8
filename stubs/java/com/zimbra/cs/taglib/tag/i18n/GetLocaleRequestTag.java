/*
 * Stand-in (stubs/) for the tag library's request-locale tag: stores in var the locale pref of the
 * request's signed-in account, or else the request's own locale.
 */
package com.zimbra.cs.taglib.tag.i18n;

import com.zimbra.cs.zclient.ZAuthResult;

import java.util.List;
import java.util.Locale;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.taglibs.standard.tag.common.core.Util;
import org.apache.taglibs.standard.tag.common.fmt.SetLocaleSupport;

import stubs.mailbox.LocalMailboxServer;

public class GetLocaleRequestTag extends SimpleTagSupport {
    private String var;
    private String scope;

    public void setVar(String var) {
        this.var = var;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void doTag() {
        PageContext pageContext = (PageContext) getJspContext();
        ServletRequest request = pageContext.getRequest();
        ZAuthResult authResult = (ZAuthResult) request.getAttribute("authResult");
        List<String> pref = authResult == null ? null : authResult.getPrefs().get(LocalMailboxServer.LOCALE_PREF);
        Locale locale = pref == null || pref.isEmpty() ? request.getLocale() : SetLocaleSupport.parseLocale(pref.get(0));
        pageContext.setAttribute(var, locale, Util.getScope(scope));
    }
}
