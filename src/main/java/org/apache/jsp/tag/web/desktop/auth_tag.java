/*
 * Runs as a simple tag at the top of a page. doTag reads the request's at parameter and calls
 * LocalMailboxServer.authenticate with it and the optional localeId attribute. On success it
 * stores the result as a request attribute that later tags in the same request read, such as
 * GetLocaleRequestTag. On failure it ends the response with 401. doTag casts the context wrapper
 * built in setJspContext, so the container must call setJspContext before doTag, which it does for
 * simple tags.
 */
package org.apache.jsp.tag.web.desktop;

import com.zimbra.cs.offline.jsp.PageBean;
import com.zimbra.cs.zclient.ZAuthResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import stubs.mailbox.LocalMailboxServer;

/**
 * The compiled tag file /WEB-INF/tags/desktop/auth.tag: signs the request in with the auth token of
 * its query, and puts the account's ZAuthResult in the request attribute authResult. With no token,
 * or one that no account holds, it answers 401 and skips the rest of the page.
 */
public final class auth_tag extends SimpleTagSupport implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    private javax.servlet.jsp.JspContext jspContext;

    public void setJspContext(javax.servlet.jsp.JspContext ctx) {
        super.setJspContext(ctx);
        // The tag file gets a wrapper with its own page scope. doTag casts this field to
        // PageContext and, in its finally block, to JspContextWrapper, so storing the raw ctx here
        // would break the second cast.
        this.jspContext = new org.apache.jasper.runtime.JspContextWrapper(ctx, null, null, null, null);
    }

    public javax.servlet.jsp.JspContext getJspContext() {
        return this.jspContext;
    }

    /**
     * This stays null when the page gives no localeId attribute, and doTag treats null the same as
     * an empty string.
     */
    private String localeId;

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    public Object getDependants() {
        return _jspx_dependants;
    }

    public void doTag() throws JspException, java.io.IOException {
        PageContext _jspx_page_context = (PageContext)jspContext;
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        // The finally block runs syncEndTagFile on both paths, including the 401 path, where
        // SkipPageException leaves the method.
        try {
            // An absent localeId parameter reaches this tag as "", which means none was given.
            ZAuthResult authResult = LocalMailboxServer.authenticate(request.getParameter(PageBean.AUTH_TOKEN_PARAM),
                    localeId == null || localeId.length() == 0 ? null : localeId);
            // A null result covers both a missing at parameter and a token that no account holds.
            // The error is sent first, then SkipPageException makes the container stop rendering
            // the calling page.
            if (authResult == null) {
                response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                throw new SkipPageException();
            }
            // The result goes in request scope, not the tag's page scope, so other tags in the
            // same request can read it under this exact name.
            request.setAttribute("authResult", authResult);
        } finally {
            ((org.apache.jasper.runtime.JspContextWrapper) this.jspContext).syncEndTagFile();
        }
    }
}
