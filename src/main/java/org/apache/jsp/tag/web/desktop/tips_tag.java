/*
 * Renders a one-row HTML table of help links whose link texts come from message keys. doTag writes
 * fixed markup around six message-tag calls and one evaluated expression, and the writeMessage
 * methods handle the message tags. A tag-handler pool is the state these calls share. doTag
 * creates that pool at the start of each call and releases it in its finally block, so the pool
 * lives only for one rendering.
 */
package org.apache.jsp.tag.web.desktop;

import com.zimbra.cs.taglib.tag.i18n.MessageTag;

import javax.servlet.ServletConfig;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ResourceInjector;
import org.apache.jasper.runtime.TagHandlerPool;

public final class tips_tag extends SimpleTagSupport implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Maps the two prefixed function names used by the expression in doTag to static methods, by
     * name and parameter types; the static block fills it once per class load.
     */
    private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap_0;
    private static final javax.servlet.jsp.JspFactory _jspxFactory =
            javax.servlet.jsp.JspFactory.getDefaultFactory();

    /**
     * Never assigned in this class, so getDependants returns null.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_fnmap_0= org.apache.jasper.runtime.ProtectedFunctionMapper.getInstance();
        _jspx_fnmap_0.mapFunction("zdf:addAuthToken", com.zimbra.cs.offline.jsp.PageBean.class, "addAuthToken", new Class[] {java.lang.String.class,javax.servlet.http.HttpServletRequest.class});
        _jspx_fnmap_0.mapFunction("zdf:getBaseUri", com.zimbra.cs.offline.jsp.PageBean.class, "getBaseUri", new Class[] {});
    }

    private javax.servlet.jsp.JspContext jspContext;
    private java.io.Writer _jspx_sout;

    /**
     * Keeps the given context for the superclass and stores a wrapper around it. doTag casts that
     * wrapper to PageContext and later syncs it, so doTag depends on this setter running first.
     */
    public void setJspContext(javax.servlet.jsp.JspContext ctx) {
        super.setJspContext(ctx);
        this.jspContext = new org.apache.jasper.runtime.JspContextWrapper(ctx, null, null, null, null);
    }

    public javax.servlet.jsp.JspContext getJspContext() {
        return this.jspContext;
    }

    private TagHandlerPool messageTagPool;

    private ResourceInjector _jspx_resourceInjector;

    private String userAgent;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public Object getDependants() {
        return _jspx_dependants;
    }

    /**
     * Creates the pool that the writeMessage methods borrow handlers from; doTag must call it
     * before any writeMessage call.
     */
    private void _jspInit(ServletConfig config) {
        messageTagPool = TagHandlerPool.getTagHandlerPool(config);
    }

    public void  _jspDestroy() {
        messageTagPool.release();
    }

    /**
     * Writes the table by alternating fixed markup with one message per link, separated by bullet
     * cells. Each writeMessage call either returns false or throws, so rendering continues in
     * order unless an exception ends it.
     */
    public void doTag() throws JspException, java.io.IOException {
        PageContext _jspx_page_context = (PageContext)jspContext;
        ServletConfig config = _jspx_page_context.getServletConfig();
        JspWriter out = jspContext.getOut();
        // The pool is rebuilt on every call and released in the finally block, so no handlers are
        // kept between renderings.
        _jspInit(config);
        // A null user agent leaves the page attribute unset rather than storing null.
        if( getUserAgent() != null ) _jspx_page_context.setAttribute("userAgent", getUserAgent() );
        try {
            out.write("\n\n<table class=\"ZPanelBottom\" align=\"center\" cellpadding=\"4\" cellspacing=\"0\">\n\t<tr>\n\t\t<td class=\"ZTip\"><a href=\"http://www.vendor.example/products/desktop2.html\" target=\"_blank\">");
            if (writeMessage0(_jspx_page_context))
                return;
            out.write("</a></td>\n\t\t<td class=\"ZDot\">&#8226;</td>\n\t\t<td class=\"ZTip\"><a href=\"http://www.vendor.example/desktop7/help/en_US/Mail_Help.htm\" target=\"_blank\">");
            if (writeMessage1(_jspx_page_context))
                return;
            out.write("</a></td>\n\t\t<td class=\"ZDot\">&#8226;</td>\n\t\t<td class=\"ZTip\"><a href=\"http://wiki.vendor.example/index.php?title=Desktop_7\" target=\"_blank\">");
            if (writeMessage2(_jspx_page_context))
                return;
            out.write("</a></td>\n\t\t<td class=\"ZDot\">&#8226;</td>\n\t\t<td class=\"ZTip\"><a href=\"http://wiki.vendor.example/index.php?title=Desktop_7_FAQ\" target=\"_blank\">");
            if (writeMessage3(_jspx_page_context))
                return;
            out.write("</a></td>\n\t\t<td class=\"ZDot\">&#8226;</td>\n\t\t<td class=\"ZTip\"><a href=\"http://www.vendor.example/forums/desktop/\" target=\"_blank\">");
            if (writeMessage4(_jspx_page_context))
                return;
            // The last link's href is not fixed text: it is built at request time from the current
            // request.
            out.write("</a></td>\n\t\t<td class=\"ZDot\">&#8226;</td>\n\t\t<td class=\"ZTip\"><a href=\"");
            // The expression gets the base URI, passes it with the current request to
            // addAuthToken, and coerces the result to String. The function map registered in the
            // static block resolves both zdf: names.
            out.write((String) org.apache.jasper.runtime.PageContextImpl.evaluateExpression("${zdf:addAuthToken(zdf:getBaseUri(), pageContext.request)}", String.class, (PageContext) getJspContext(), _jspx_fnmap_0));
            out.write("\" target=\"_blank\" class=\"js-external-link\">");
            if (writeMessage5(_jspx_page_context))
                return;
            out.write("</a></td>\n\t</tr>\n</table>\n");
        } catch( Throwable t ) {
            if( t instanceof SkipPageException )
                throw (SkipPageException) t;
            if( t instanceof java.io.IOException )
                throw (java.io.IOException) t;
            if( t instanceof IllegalStateException )
                throw (IllegalStateException) t;
            if( t instanceof JspException )
                throw (JspException) t;
            throw new JspException(t);
        } finally {
            ((org.apache.jasper.runtime.JspContextWrapper) this.jspContext).syncEndTagFile();
            _jspDestroy();
        }
    }

    /**
     * Borrows a handler, sets the key and no parent, and runs the start and end steps. On both
     * paths it hands the handler back to the pool before leaving. A SKIP_PAGE result is reported
     * by throwing SkipPageException rather than by returning true, and doTag's catch rethrows it
     * as is.
     */
    private boolean writeMessage0(PageContext _jspx_page_context)
            throws Throwable {
        MessageTag _jspx_th0 = (MessageTag)messageTagPool.get(MessageTag.class);
        _jspx_th0.setPageContext(_jspx_page_context);
        _jspx_th0.setParent(null);
        _jspx_th0.setKey("TipsHome");
        _jspx_th0.doStartTag();
        // The handler goes back to the pool before the throw, so skipping the page does not leave
        // it checked out.
        if (_jspx_th0.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(_jspx_th0);
            throw new SkipPageException();
        }
        messageTagPool.reuse(_jspx_th0);
        return false;
    }

    /**
     * Same sequence as writeMessage0, with the key for the second link.
     */
    private boolean writeMessage1(PageContext _jspx_page_context)
            throws Throwable {
        MessageTag _jspx_th0 = (MessageTag)messageTagPool.get(MessageTag.class);
        _jspx_th0.setPageContext(_jspx_page_context);
        _jspx_th0.setParent(null);
        _jspx_th0.setKey("TipsHelp");
        _jspx_th0.doStartTag();
        if (_jspx_th0.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(_jspx_th0);
            throw new SkipPageException();
        }
        messageTagPool.reuse(_jspx_th0);
        return false;
    }

    /**
     * Same sequence as writeMessage0, with the key for the third link.
     */
    private boolean writeMessage2(PageContext _jspx_page_context)
            throws Throwable {
        MessageTag _jspx_th0 = (MessageTag)messageTagPool.get(MessageTag.class);
        _jspx_th0.setPageContext(_jspx_page_context);
        _jspx_th0.setParent(null);
        _jspx_th0.setKey("TipsNotes");
        _jspx_th0.doStartTag();
        if (_jspx_th0.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(_jspx_th0);
            throw new SkipPageException();
        }
        messageTagPool.reuse(_jspx_th0);
        return false;
    }

    /**
     * Same sequence as writeMessage0, with the key for the fourth link.
     */
    private boolean writeMessage3(PageContext _jspx_page_context)
            throws Throwable {
        MessageTag _jspx_th0 = (MessageTag)messageTagPool.get(MessageTag.class);
        _jspx_th0.setPageContext(_jspx_page_context);
        _jspx_th0.setParent(null);
        _jspx_th0.setKey("TipsFaq");
        _jspx_th0.doStartTag();
        if (_jspx_th0.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(_jspx_th0);
            throw new SkipPageException();
        }
        messageTagPool.reuse(_jspx_th0);
        return false;
    }

    /**
     * Same sequence as writeMessage0, with the key for the fifth link.
     */
    private boolean writeMessage4(PageContext _jspx_page_context)
            throws Throwable {
        MessageTag _jspx_th0 = (MessageTag)messageTagPool.get(MessageTag.class);
        _jspx_th0.setPageContext(_jspx_page_context);
        _jspx_th0.setParent(null);
        _jspx_th0.setKey("TipsForums");
        _jspx_th0.doStartTag();
        if (_jspx_th0.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(_jspx_th0);
            throw new SkipPageException();
        }
        messageTagPool.reuse(_jspx_th0);
        return false;
    }

    /**
     * Same sequence as writeMessage0, with the key for the final link, whose href doTag builds
     * from the current request.
     */
    private boolean writeMessage5(PageContext _jspx_page_context)
            throws Throwable {
        MessageTag _jspx_th0 = (MessageTag)messageTagPool.get(MessageTag.class);
        _jspx_th0.setPageContext(_jspx_page_context);
        _jspx_th0.setParent(null);
        _jspx_th0.setKey("TipsOpenInBrowser");
        _jspx_th0.doStartTag();
        if (_jspx_th0.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(_jspx_th0);
            throw new SkipPageException();
        }
        messageTagPool.reuse(_jspx_th0);
        return false;
    }
}
