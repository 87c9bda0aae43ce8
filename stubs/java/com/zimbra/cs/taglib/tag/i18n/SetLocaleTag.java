/*
 * Stand-in (stubs/) for the tag library's set-locale tag: sets JSTL's locale in the scope given.
 */
package com.zimbra.cs.taglib.tag.i18n;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.Config;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.taglibs.standard.tag.common.core.Util;
import org.apache.taglibs.standard.tag.common.fmt.SetLocaleSupport;

public class SetLocaleTag extends SimpleTagSupport {
    private String value;
    private String scope;

    public void setValue(String value) {
        this.value = value;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void doTag() {
        Config.set((PageContext) getJspContext(), Config.FMT_LOCALE, SetLocaleSupport.parseLocale(value),
                Util.getScope(scope));
    }
}
