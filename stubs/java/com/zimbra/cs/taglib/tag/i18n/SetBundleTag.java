/*
 * Stand-in (stubs/) for the tag library's set-bundle tag: sets JSTL's localization context in the
 * scope given, for the bundle that the basename names on the web app's class path.
 */
package com.zimbra.cs.taglib.tag.i18n;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.Config;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.taglibs.standard.tag.common.core.Util;
import org.apache.taglibs.standard.tag.common.fmt.BundleSupport;

public class SetBundleTag extends SimpleTagSupport {
    private String basename;
    private String scope;

    public void setBasename(String basename) {
        this.basename = basename;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void doTag() {
        PageContext pageContext = (PageContext) getJspContext();
        String bundle = basename.replaceFirst("^/", "").replace('/', '.');
        Config.set(pageContext, Config.FMT_LOCALIZATION_CONTEXT,
                BundleSupport.getLocalizationContext(pageContext, bundle), Util.getScope(scope));
    }
}
