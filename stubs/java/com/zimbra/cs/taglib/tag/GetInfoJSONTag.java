/*
 * Stand-in (stubs/) for the tag library's GetInfo tag: it puts into the page-scope var the
 * GetInfo response of the stand-in mailbox server, as JSON text, for the account behind the token.
 */
package com.zimbra.cs.taglib.tag;

import com.google.gson.Gson;
import com.zimbra.common.auth.ZAuthToken;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import stubs.mailbox.LocalMailboxServer;

public class GetInfoJSONTag extends SimpleTagSupport {
    private String var;
    private ZAuthToken authToken;

    public void setVar(String var) {
        this.var = var;
    }

    public void setAuthtoken(ZAuthToken authToken) {
        this.authToken = authToken;
    }

    // The search part: the stand-in server has no search, and the page turns it off.
    public void setDosearch(boolean dosearch) {
    }

    public void setItemsperpage(String itemsPerPage) {
    }

    public void setTypes(String types) {
    }

    public void doTag() throws JspException {
        Map<String, Object> info = LocalMailboxServer.getInfo(authToken == null ? null : authToken.getValue());
        if (info == null)
            throw new JspException("no account holds this auth token");
        getJspContext().setAttribute(var, new Gson().toJson(info));
    }
}
