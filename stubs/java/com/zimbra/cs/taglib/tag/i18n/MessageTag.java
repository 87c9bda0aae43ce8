/*
 * Stand-in (stubs/) for the tag library's message tag: JSTL's fmt:message, served by the container.
 */
package com.zimbra.cs.taglib.tag.i18n;

public class MessageTag extends org.apache.taglibs.standard.tag.rt.fmt.MessageTag {
}
