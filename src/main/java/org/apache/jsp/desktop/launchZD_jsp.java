/*
 * Renders the launch page for the desktop web client: it authenticates the request through a tag,
 * reads request parameters and attributes to pick the debug, development and packaging modes, and
 * streams an HTML page. That page loads message bundles, image data, skin markup, bootstrap and
 * startup script packages, and finally an inline launch() function fed with account info JSON plus
 * every preference and attribute. _jspService drives the whole sequence. Each invoke* helper runs
 * one tag and returns true only when that tag asks to skip the rest of the page, in which case
 * _jspService returns at once. Page attributes set midway (skin, vers, ext, isDebug, contextPath)
 * and the request-scoped locale are the shared state that later EL expressions and helper tags
 * read by name, so they must be set before those helpers run. Tag pools are created in _jspInit
 * and released in _jspDestroy.
 */
package org.apache.jsp.desktop;

import com.zimbra.common.auth.ZAuthToken;
import com.zimbra.cs.taglib.bean.BeanUtils;
import com.zimbra.cs.taglib.tag.GetInfoJSONTag;
import com.zimbra.cs.taglib.tag.i18n.GetLocaleRequestTag;
import com.zimbra.cs.taglib.tag.i18n.MessageTag;
import com.zimbra.cs.taglib.tag.i18n.SetBundleTag;
import com.zimbra.cs.taglib.tag.i18n.SetLocaleTag;
import com.zimbra.cs.zclient.ZAuthResult;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.Constants;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.jasper.runtime.ResourceInjector;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.jsp.tag.web.desktop.auth_tag;
import org.apache.taglibs.standard.tag.rt.core.ForEachTag;
import org.apache.taglibs.standard.tag.rt.core.IfTag;
import org.apache.taglibs.standard.tag.rt.core.ParamTag;
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.tag.rt.core.UrlTag;

/**
 * One instance serves every request, so per-request data lives in locals and the PageContext. The
 * fields hold only the tag pools, the EL function maps and the resource injector, and the injector
 * is reassigned from the application on each request.
 */
public final class launchZD_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Binds the EL function zm:jsEncode to BeanUtils.jsEncode(String). It is passed to every
   * evaluateExpression call whose expression uses that function and is null elsewhere.
   */
  private static ProtectedFunctionMapper _jspx_fnmap_0;
  /**
   * Binds zm:javaLocaleId to BeanUtils.javaLocaleId(Locale). It is used only for the
   * AjxEnv.DEFAULT_LOCALE value.
   */
  private static ProtectedFunctionMapper _jspx_fnmap_1;

  static {
    _jspx_fnmap_0= ProtectedFunctionMapper.getMapForFunction("zm:jsEncode", BeanUtils.class, "jsEncode", new Class[] {String.class});
    _jspx_fnmap_1= ProtectedFunctionMapper.getMapForFunction("zm:javaLocaleId", BeanUtils.class, "javaLocaleId", new Class[] {Locale.class});
  }

  /**
   * Supplies the PageContext at the start of each request and takes it back in the finally block
   * of _jspService.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Resources this page depends on, reported to the container through getDependants.
   */
  private static Vector _jspx_dependants;

  /**
   * One pool per distinct tag and attribute combination. A handler is taken with get, configured,
   * run, and handed back with reuse so it can serve a later request.
   */
  private TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;
  private TagHandlerPool _jspx_tagPool_c_url_value;
  private TagHandlerPool _jspx_tagPool_c_param_value_name_nobody;
  private TagHandlerPool _jspx_tagPool_c_url_value_nobody;
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_c_set_var_value_nobody;
  private TagHandlerPool _jspx_tagPool_c_forEach_var_items;

  /**
   * Looked up from the application attribute on every request. When it is null, tags are used
   * without injection.
   */
  private ResourceInjector _resourceInjector;

  static {
    // Holds a single entry, the auth tag file whose tag runs first in _jspService.
    _jspx_dependants = new Vector(1);
    _jspx_dependants.add("/WEB-INF/tags/desktop/auth.tag");
  }

  // request parameter, or the default when it is absent
  static String getParameter(HttpServletRequest request, String key, String dflt) {
      // Only an absent parameter yields the default. A parameter sent with an empty value returns
      // "" and does not fall back, so "?dev=" gives "" rather than "0".
      String val = request.getParameter(key);
      return ((val != null) ? val : dflt);

  }

  // request attribute as a string, or the default when it is absent
  static String getAttribute(HttpServletRequest request, String key, String dflt) {
      // Non-string attributes are converted with String.valueOf, so a Boolean TRUE attribute comes
      // back as "true". Only a missing attribute yields the default.
      Object value = request.getAttribute(key);
      String str_val = ((value != null) ? String.valueOf(value) : null);
      return ((str_val != null) ? str_val : dflt);
  }

  /**
   * Returns the shared static list, not a copy.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }


  /**
   * Must run before the first _jspService call, because every pooled-tag helper calls get on these
   * pools.
   */
  public void _jspInit() {
    _jspx_tagPool_fmt_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_url_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_param_value_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_url_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_var_items = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers cached in every pool. After this, the pools must not be used again.
   */
  public void _jspDestroy() {
    _jspx_tagPool_fmt_message_key_nobody.release();
    _jspx_tagPool_c_url_value.release();
    _jspx_tagPool_c_param_value_name_nobody.release();
    _jspx_tagPool_c_url_value_nobody.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_c_set_var_value_nobody.release();
    _jspx_tagPool_c_forEach_var_items.release();
  }

  /**
   * Builds the whole page in one pass. It writes static markup directly, delegates each tag to a
   * helper, and returns early whenever a helper reports a skipped page.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    final PageContext pageContext;
    final ServletContext application;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // Set before the page context and writer are obtained, so the writer encodes output as
      // UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // No error page URL and no session are requested. The writer gets the default buffer size
      // with autoflush on, which is why headers set below still take effect before the buffer
      // first flushes.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, false, Constants.DEFAULT_BUFFER_SIZE, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      out = pageContext.getOut();
      _jspx_out = out;
      // Refreshed per request. Helpers that build unpooled tags read this field to decide whether
      // to inject them.
      _resourceInjector = (ResourceInjector) application.getAttribute("com.sun.appserv.jsp.resource.injector");


	
    // The auth tag runs before any header or body is written. Its helper always returns false, so
    // a failure there can only surface as an exception caught below.
    if (invokeAuthTag(pageContext)) {
      return;
    }

      String contextPath = request.getContextPath();
      // Normalising "/" to "" keeps later concatenations well formed: contextPath + "/js" becomes
      // "/js" instead of "//js".
      if (contextPath.equals("/"))
          contextPath = "";
  
      // get info
      ZAuthResult authResult = (ZAuthResult) request.getAttribute("authResult");

      // prevent pages from caching
      response.setHeader("Expires", "Tue, 24 Jan 2000 17:46:50 GMT");
      response.setHeader("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0");
      response.setHeader("Pragma", "no-cache");
  
      // Static doctype and head opening. The comment block inside it is sent to the browser as
      // written.
      out.write("\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n<html>\n<head>\n<!--\n launchZD.jsp\n"
      + " * ***** BEGIN LICENSE BLOCK *****\n * Zimbra Collaboration Suite Server\n * Copyright (C) 2009, 2010, 2011, 2012, 2013 Acme Vendor Corp.\n"
      + " * \n * The contents of this file are subject to the Zimbra Public License\n * Version 1.4 (\"License\"); you may not use this file except in\n"
      + " * compliance with the License.  You may obtain a copy of the License at\n * http://www.vendor.example/license.\n * \n"
      + " * Software distributed under the License is distributed on an \"AS IS\"\n * basis, WITHOUT WARRANTY OF ANY KIND, either express or implied.\n"
      + " * ***** END LICENSE BLOCK *****\n-->\n" );
  
      // devMode needs the exact value "1". shouldShowPwdLock stays true unless showPwdLock is
      // exactly "false", so an absent parameter or any other value leaves it on.
      boolean devMode = getParameter(request, "dev", "0").equals("1");
      boolean shouldShowPwdLock = !getParameter(request, "showPwdLock", "true").equals("false");
  
      // Dev mode writes request attributes that are read just below: an empty file extension, gzip
      // "false", mode "mjsf" and packages "dev". A debug attribute that already exists is kept,
      // and otherwise debug becomes "1".
      if (devMode) {
          if (request.getAttribute("debug") == null)
              request.setAttribute("debug", "1");
          request.setAttribute("fileExtension", "");
          request.setAttribute("gzip", "false");
          request.setAttribute("mode", "mjsf");
          request.setAttribute("packages", "dev");
      }
  
      // Like dev, these flags are on only for the exact value "1". They are later printed unquoted
      // as JavaScript booleans.
      boolean scripterrors = getParameter(request, "scripterrors", "0").equals("1");
      boolean notifyDebug = getParameter(request, "notifydebug", "0").equals("1");
  
      // debug info
      String debug  = getParameter(request, "debug", getAttribute(request, "debug", null));
      // The parameter wins over the attribute, and the attribute wins over null. For example,
      // dev=1 without a debug parameter leaves debug as "1", taken from the attribute set in dev
      // mode.
      String log  = getParameter(request, "log", getAttribute(request, "log", null));
      // In dev mode this is "dev" unless a packages parameter overrides it. A null value means
      // only the two base startup packages are loaded.
      String pack = getParameter(request, "packages", getAttribute(request, "packages", null));
  
      // switches
      String mode = getAttribute(request, "mode", null);
      // mjsf is true only for the mode "mjsf", ignoring case. That mode is forced whenever dev=1.
      boolean mjsf = mode != null && mode.equalsIgnoreCase("mjsf");
      boolean minimize  = true;
      // && binds tighter than ||, so this reads (mode is "skindebug") || mjsf. Dev mode therefore
      // always turns debugging on.
      boolean debugging = mode != null && mode.equalsIgnoreCase("skindebug") || mjsf;
  
      // decide whether to use TinyMCE
      String editor = getParameter(request, "editor", "");
  
      // file extension based on minimizing setting
      String _ext = getAttribute(request, "fileExtension", null);
  
      // Stays "" when there is no localeId parameter, so the resource query then carries no
      // language or country.
      String lang = "";
      String _lang = getParameter(request, "localeId", null);
      // isProdMode below is true for any non-empty prodMode attribute, whatever its text.
      String prodMode = getAttribute(request, "prodMode", "");
  
      // Taken from the auth result read above and used in the resource query, the image and skin
      // includes, and several URL parameters.
      String skin = authResult.getSkin();
      // Defaults to "", which leaves "?v=" empty in every script and stylesheet URL that carries
      // the version.
      String _vers = getAttribute(request, "version", "");
  
      // Do not want to mix minimize mode with development mode
      if (_ext == null || mjsf)
          _ext = "";
  
      // pull language and country out of locale.
      if (_lang != null) {
          // Example: "en_US" gives k=2, language "en" and country "US", so lang becomes
          // "&language=en&country=US". "fr" has no underscore and gives "&language=fr". The
          // country is always the last two characters, so "zh_Hant_TW" yields "zh" and "TW".
          int k = _lang.indexOf("_");
          if (k == -1) {
              // Each part is URL-encoded before it is placed in the query string.
              lang = "&language=" + URLEncoder.encode(_lang, "UTF-8");
          }
          else {
              String language = _lang.substring(0, k);
              String country = _lang.substring(_lang.length() - 2);
              lang = "&language=" + URLEncoder.encode(language, "UTF-8") + "&country=" + URLEncoder.encode(country, "UTF-8");
          }
      }
      
      // resource base
      String res  = "?v=" + _vers + (debugging ? "&debug=1" : "") + lang + "&skin=" + skin + "&mode=" + mode;
       
      
  // support for J2EE (expose variables to sub pages)
  pageContext.setAttribute("app", "");
  // These page attributes are the names that later EL expressions and tag helpers read. Booleans
  // such as isDebug are stored as Boolean and print as true or false.
  pageContext.setAttribute("contextPath", contextPath);
  pageContext.setAttribute("editor", editor);
  pageContext.setAttribute("ext", _ext);
  pageContext.setAttribute("isDebug", debugging);
  pageContext.setAttribute("isDevMode", devMode);
  pageContext.setAttribute("shouldShowPwdLock", shouldShowPwdLock);
  pageContext.setAttribute("isScriptErrorOn", scripterrors);
  pageContext.setAttribute("isNotifyDebugOn", notifyDebug);
  // A String, unlike the Boolean flags around it, and always "true". It is printed unquoted into
  // the params object, so it still reads as a JavaScript boolean.
  pageContext.setAttribute("isOfflineMode", "true");
  // Stored as a Boolean, so it prints as a bare true or false in the launch script.
  pageContext.setAttribute("isProdMode", !prodMode.equals(""));
  // Example: vers "7", debugging on, no localeId, skin "sand" and mode "mjsf" give
  // "?v=7&debug=1&skin=sand&mode=mjsf". This suffix is appended to the message bundle script URL.
  pageContext.setAttribute("res", res);
  pageContext.setAttribute("skin", skin);
  pageContext.setAttribute("vers", _vers);
  //
  // i18n support
  //
  
      if (invokeGetLocaleRequestTag(pageContext)) {
        return;
      }

      // Runs after the locale request tag because it reads ${locale}, which that tag stored in
      // request scope. The bundle is set next, before the title message is looked up.
      if (invokeSetLocaleTag(pageContext)) {
        return;
      }

      // Request-scoped bundle with base name /messages/ZdMsg. The message tag for the title reads
      // from it.
      if (invokeSetBundleTag(pageContext)) {
        return;
      }

      out.write("\n\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">\n<title>");
      // The page title comes from the message key in the bundle just set.
      if (invokeMessageTag(pageContext)) {
        return;
      }
      out.write("</title>\n<link rel=\"stylesheet\" href=\"");
      // The stylesheet URL is built by a URL tag carrying v, debug, skin and locale parameters.
      if (invokeStylesheetUrlTag(pageContext)) {
        return;
      }
      out.write("\" type=\"text/css\" />\n<link rel=\"SHORTCUT ICON\" href=\"");
      if (invokeFaviconUrlTag(pageContext)) {
        return;
      }
      out.write("\">\n<script>\n    appContextPath = \"");
      // Values placed inside double-quoted JavaScript strings go through BeanUtils.jsEncode via
      // the zm:jsEncode function map.
      out.write((String) PageContextImpl.evaluateExpression("${zm:jsEncode(contextPath)}", String.class, _jspx_page_context, _jspx_fnmap_0));
      out.write("\";\n    appCurrentSkin = \"");
      out.write((String) PageContextImpl.evaluateExpression("${zm:jsEncode(skin)}", String.class, _jspx_page_context, _jspx_fnmap_0));
      out.write("\";\n    appExtension   = \"");
      out.write((String) PageContextImpl.evaluateExpression("${zm:jsEncode(ext)}", String.class, _jspx_page_context, _jspx_fnmap_0));
      out.write("\";\n\tappRequestLocaleId = \"");
      // The request-scoped locale is written here without the jsEncode step used for the
      // neighbouring values.
      out.write((String) PageContextImpl.evaluateExpression("${locale}", String.class, _jspx_page_context, null));
      out.write("\";\n    appDevMode     = ");
      // Boolean page attributes print as bare true or false, so these lines assign JavaScript
      // booleans rather than strings.
      out.write((String) PageContextImpl.evaluateExpression("${isDevMode}", String.class, _jspx_page_context, null));
      out.write(";\n    // support for TinyMCE suspended.\n    isTinyMCE      = false;\n    window.isScriptErrorOn = ");
      out.write((String) PageContextImpl.evaluateExpression("${isScriptErrorOn}", String.class, _jspx_page_context, null));
      out.write(";\n    window.isNotifyDebugOn = ");
      out.write((String) PageContextImpl.evaluateExpression("${isNotifyDebugOn}", String.class, _jspx_page_context, null));
      // The bundle script URL ends at ".js", and the res query computed earlier is printed right
      // after it.
      out.write(";\n    window.isOffline = true;\n\n    // Flag to make sure NWJS is able to differentiate between main window and child windows\n    window.mainWindow = true;\n</script>\n</head>\n<body>\n\n<script type=\"text/javascript\" src=\"/res/I18nMsg,AjxMsg,ZMsg,ZmMsg,AjxKeys,ZmKeys,ZdMsg,AjxTemplateMsg.js");
      out.print(res);
      out.write("\"></script>\n\n<!-- image overlays and masks -->\n<script>\n");

// The generic image data is inlined first, then the skin's own file. Both land inside the open
// script block that the loop written next relies on.
JspRuntimeLibrary.include(request, response, "/img/images.css.js", out, false);
    // The path is built from the skin page attribute. Example: skin "sand" gives
    // "/skins/sand/img/images.css.js".
    JspRuntimeLibrary.include(request, response, (String) PageContextImpl.evaluateExpression("/skins/${skin}/img/images.css.js", String.class, _jspx_page_context, null), out, false);

      // This emitted script replaces @AppContextPath@ with appContextPath, which was assigned in
      // the earlier head script. That head script must therefore stay ahead of this point in the
      // page.
      out.write("\n    document.write(\"<DIV style='display:none'>\");\n    for (var id in AjxImgData) {\n\tvar data = AjxImgData[id];\n\tif (data.f)\n\t    data.f = data.f.replace(/@AppContextPath@/, appContextPath);\n\tdocument.write(\"<IMG id='\",id,\"' src='\",data.d||data.f,\"'>\");\n    }\n    document.write(\"</DIV>\");\n</script>\n\n");

// Includes the skin markup with servlet-path, client=advanced, skin, locale, debug and
// customerDomain as query parameters. Each name and value is URL-encoded with the request's
// character encoding. The path contains no '?', so the query starts with '?'.
JspRuntimeLibrary.include(request, response, "/html/skin.html" + ("/html/skin.html".indexOf('?')>0? '&': '?') + JspRuntimeLibrary.URLEncode("servlet-path", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode("/html/skin.html", request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("client", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode("advanced", request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("skin", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode((String) PageContextImpl.evaluateExpression("${skin}", String.class, _jspx_page_context, null), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("locale", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode((String) PageContextImpl.evaluateExpression("${locale}", String.class, _jspx_page_context, null), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("debug", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode((String) PageContextImpl.evaluateExpression("${isDebug}", String.class, _jspx_page_context, null), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("customerDomain", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode((String) PageContextImpl.evaluateExpression("${param.customerDomain}", String.class, _jspx_page_context, null), request.getCharacterEncoding()), out, false);

      out.write("\n\n<!-- bootstrap classes -->\n");

 // In mjsf mode the bootstrap comes from a server-side include. Otherwise the combined Boot_all.js
 // file is inlined inside a script tag.
 if (mjsf) {
  JspRuntimeLibrary.include(request, response, "/public/Boot.jsp", out, false);
 }
 else {

      out.write("\n<script type=\"text/javascript\">\n    ");

JspRuntimeLibrary.include(request, response, "/js/Boot_all.js", out, false);

      out.write("\n</script>\n");

 }

      // Example: contextPath "" with mjsf off gives base path "/js" and extension "_all.js". In
      // mjsf mode the extension becomes ".js". The query string is always "v=" plus the version.
      out.write("\n\n<script>\n    AjxPackage.setBasePath(\"");
      out.print(contextPath);
      out.write("/js\");\n    AjxPackage.setExtension(\"");
      out.print(mjsf ? "" : "_all");
      out.write(".js\");\n    AjxPackage.setQueryString(\"v=");
      out.print(_vers);
      out.write("\");\n    AjxTemplate.setBasePath(\"");
      out.print(contextPath);
      out.write("/templates\");\n    AjxTemplate.setExtension(\".template.js\");\n    AjxEnv.DEFAULT_LOCALE = \"");
      // Uses the second function map, so the locale is converted by BeanUtils.javaLocaleId before
      // it is written.
      out.write((String) PageContextImpl.evaluateExpression("${zm:javaLocaleId(locale)}", String.class, _jspx_page_context, _jspx_fnmap_1));
      out.write("\";\n</script>\n<script>\n");
// Timezone data is inlined after the AjxPackage and AjxTemplate setup script.
JspRuntimeLibrary.include(request, response, "/js/ajax/util/AjxTimezoneData.js", out, false);
      out.write("\n</script>\n");

// The base startup packages, always loaded and always first.
String startup_pkgs =
    "Startup1_1," +
    "Startup1_2"
;

// "dev" expands to the full package list. Any other value is appended as given, so
// packages=Mail,Contacts yields "Startup1_1,Startup1_2,Mail,Contacts".
if (pack != null) {
    if (pack.equals("dev")) {
        pack = "Startup2,"+
        "CalendarCore,Calendar,CalendarAppt,"+
        "ContactsCore,Contacts,"+
        "IMCore,IM,"+
        "MailCore,Mail,"+
        "Mixed,"+
        "NotebookCore,Notebook,"+
        "BriefcaseCore,Briefcase,"+
        "PreferencesCore,Preferences,"+
        "TasksCore,Tasks,"+
        "Browse,"+
        "Extras,"+
        "Share,"+
        "Zimlet,"+
        "ZimletApp,"+
        "Alert,"+
        "ImportExport,"+
        "BrowserPlus";
    }
    startup_pkgs += "," + pack;
}

// Example: package "Mail" maps to "/public/jsp/Mail.jsp" in mjsf mode and to "/js/Mail_all.js"
// otherwise.
final String package_prefix = mjsf ? "public/jsp" : "js";
final String package_postfix = mjsf ? ".jsp" : "_all.js";
// Empty entries, such as those from a trailing comma or ",,", fail the \w+ test because it needs
// at least one character, so they are skipped.
for (String p : startup_pkgs.split(",")) {
    if (!p.matches("\\w+"))
        continue; // a package is a plain name: no markup, no path segments
    // Overwritten on every pass, and read by EL in the same pass, so the include or script tag
    // below always sees the current package.
    pageContext.setAttribute("pageurl", "/"+package_prefix+"/" + p + package_postfix);
    if (mjsf) { 

      // In mjsf mode each package is included server-side into the page.
      JspRuntimeLibrary.include(request, response, (String) PageContextImpl.evaluateExpression("${pageurl}", String.class, _jspx_page_context, null), out, false);

 } else {

      // The script URL is contextPath + pageurl + ext + "?v=" + vers. For example, "",
      // "/js/Mail_all.js", "" and "7" give "/js/Mail_all.js?v=7".
      out.write("\n<script src=\"");
      out.write((String) PageContextImpl.evaluateExpression("${contextPath}", String.class, _jspx_page_context, null));
      out.write((String) PageContextImpl.evaluateExpression("${pageurl}", String.class, _jspx_page_context, null));
      out.write((String) PageContextImpl.evaluateExpression("${ext}", String.class, _jspx_page_context, null));
      out.write("?v=");
      out.write((String) PageContextImpl.evaluateExpression("${vers}", String.class, _jspx_page_context, null));
      out.write("\"></script>\n     ");

    }
}
      out.write("\n\n<script type=\"text/javascript\">\n");
// Inlines the skin script with templates=split. The optional script tag that follows requests the
// same file with templates=only.
JspRuntimeLibrary.include(request, response, "/js/skin.js" + ("/js/skin.js".indexOf('?')>0? '&': '?') + JspRuntimeLibrary.URLEncode("servlet-path", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode("/js/skin.js", request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("client", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode("advanced", request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("skin", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode((String) PageContextImpl.evaluateExpression("${skin}", String.class, _jspx_page_context, null), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("locale", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode((String) PageContextImpl.evaluateExpression("${locale}", String.class, _jspx_page_context, null), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("debug", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode((String) PageContextImpl.evaluateExpression("${isDebug}", String.class, _jspx_page_context, null), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("templates", request.getCharacterEncoding())+ '=' + JspRuntimeLibrary.URLEncode("split", request.getCharacterEncoding()), out, false);
      out.write("\n</script>\n\n");
      // Adds a separate skin template script only when the request has not already marked skin
      // templates as included.
      if (invokeSkinScriptIfTag(pageContext)) {
        return;
      }
      // Compiles every template bundle found in window.AjxTemplateMsg. cacheKillerVersion is the
      // jsEncoded version string.
      out.write("\n\n<script>\n    // compile locale specific templates\n    for (var pkg in window.AjxTemplateMsg) {\n\t\tvar text = AjxTemplateMsg[pkg];\n\t\tAjxTemplate.compile(pkg, true, false, text);\n    }\n</script>\n\n<script>\n    var cacheKillerVersion = \"");
      out.write((String) PageContextImpl.evaluateExpression("${zm:jsEncode(vers)}", String.class, _jspx_page_context, _jspx_fnmap_0));
      // launch() may be triggered by several load events. The done flag makes only the first call
      // do any work, and it also stops the WebKit polling timer.
      out.write("\";\n\n    function launch() {\n\t// quit if this function has already been called\n\tif (arguments.callee.done)\n\t    return;\n\targuments.callee.done = true;\n\n\tif (_timer) {\n\t    clearInterval(_timer);\n\t    _timer = null;\n\t}\n\n\tvar prodMode = ");
      out.write((String) PageContextImpl.evaluateExpression("${isProdMode}", String.class, _jspx_page_context, null));
      out.write(";\n\tvar debugLevel = \"");
      // Null debug and log values become "". Both are jsEncoded because they sit inside quoted
      // JavaScript strings.
      out.print( BeanUtils.jsEncode(debug != null ? debug : "") );
      out.write("\";\n    var debugLogTarget = \"");
      out.print( BeanUtils.jsEncode(log != null ? log : "") );
      // A debug level of exactly "t" turns on timing. Any other non-empty value is passed as the
      // debug level, and an empty one leaves the level at NONE.
      out.write("\";\n\twindow.DBG = new AjxDebug({\n        level: AjxDebug.NONE,\n        target: debugLogTarget\n    });\n    // figure out the debug level\n\tif (debugLevel == 't') {\n\t\tDBG.showTiming(true);\n\t} else if (debugLevel) {\n\t\tDBG.setDebugLevel(debugLevel);\n\t}\n\n\tAjxHistoryMgr.BLANK_FILE = \"");
      out.write((String) PageContextImpl.evaluateExpression("${contextPath}", String.class, _jspx_page_context, null));
      out.write("/public/blankHistory.html\";\n\n");
      // Sets the types variable that the info tag below reads through ${types}, so it must run
      // first.
      if (invokeTypesSetTag(pageContext)) {
        return;
      }
// Built fresh for each request rather than pooled. Its JSON result is stored under getInfoJSON and
// written unquoted as a JavaScript expression.
GetInfoJSONTag infoTag = new GetInfoJSONTag();
      if (_resourceInjector != null) {
        _resourceInjector.inject(infoTag);
      }
      infoTag.setJspContext(_jspx_page_context);
      infoTag.setVar("getInfoJSON");
      // The auth token comes from the request-scoped authResult.
      infoTag.setAuthtoken((ZAuthToken) PageContextImpl.evaluateExpression("${requestScope.authResult.authToken}", ZAuthToken.class, _jspx_page_context, null));
      // No search is run. The items-per-page value of "50" is passed as a string.
      infoTag.setDosearch(false);
      infoTag.setItemsperpage("50");
      infoTag.setTypes((String) PageContextImpl.evaluateExpression("${types}", String.class, _jspx_page_context, null));
      infoTag.doTag();
      out.write("\n        var batchInfoResponse = ");
      out.write((String) PageContextImpl.evaluateExpression("${getInfoJSON}", String.class, _jspx_page_context, null));
      out.write(";\n\n");
      // Writes window.isTinyMCE = true only when the editor parameter is exactly "tinymce";
      // otherwise the false assigned in the head script stands.
      if (invokeTinyMceIfTag(pageContext)) {
        return;
      }
      // The "dummy":1 entry lets every preference and attribute entry begin with a comma. Example
      // output: {"dummy":1,"a":"x","b":"y"}.
      out.write("\n\tvar settings = {\n\t    \"dummy\":1");
      // Preferences are written first, then account attributes, all into the same settings object.
      if (invokePrefForEachTag(pageContext)) {
        return;
      }
      if (invokeAttrForEachTag(pageContext)) {
        return;
      }
      // settings, the info response and three flags are collected into params and handed to the
      // client's run entry point inside launch().
      out.write("\n\t};\n\tvar params = {\n\t    settings:settings, batchInfoResponse:batchInfoResponse,\n\t    devMode:");
      out.write((String) PageContextImpl.evaluateExpression("${isDevMode}", String.class, _jspx_page_context, null));
      out.write(", offlineMode:");
      out.write((String) PageContextImpl.evaluateExpression("${isOfflineMode}", String.class, _jspx_page_context, null));
      out.write(",\n\t    showPwdLock:");
      out.write((String) PageContextImpl.evaluateExpression("${shouldShowPwdLock}", String.class, _jspx_page_context, null));
      // launch is registered through every available load signal, and the done flag keeps repeated
      // triggers harmless.
      out.write("\n\t};\n\tZmZimbraMail.run(params);\n    }\n\n    // Mozilla and Opera 9 expose the event we could use\n    if (document.addEventListener) {\n        document.addEventListener(\"DOMContentLoaded\", launch, null);\n\n        //\tmainly for Opera 8.5, won't be fired if DOMContentLoaded fired already.\n        document.addEventListener(\"load\", launch, null);\n    }\n\n    // \tfor Internet Explorer. readyState will not be achieved on init call\n    if (AjxEnv.isIE && AjxEnv.isWindows) {\n        document.attachEvent(\"onreadystatechange\", function(e) {\n            if (document.readyState == \"complete\")\n                launch();\n        });\n    }\n\n    if (/(WebKit|khtml)/i.test(navigator.userAgent)) {\n        var _timer = setInterval(function() {\n            if (/loaded|complete/.test(document.readyState))\n                launch();\n        }, 10);\n    }\n\n    AjxCore.addOnloadListener(launch);\n    AjxCore.addOnunloadListener(ZmZimbraMail.unload);\n</script>\n</body>\n</html>\n\n");
    } catch (Throwable t) {
      // SkipPageException is a normal stop and is ignored. Any other error discards the buffered
      // output and goes to the page's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A zero buffer size means output has already been sent, so there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs even when a helper's true result makes _jspService return early, so the page context
      // is always released.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * An unpooled simple tag that gets the localeId parameter. It always returns false, so
   * authentication problems reach _jspService only as exceptions.
   */
  private boolean invokeAuthTag(PageContext _jspx_page_context)
          throws Throwable {
    auth_tag authTag = new auth_tag();
    if (_resourceInjector != null) {
      _resourceInjector.inject(authTag);
    }
    authTag.setJspContext(_jspx_page_context);
    authTag.setLocaleId((String) PageContextImpl.evaluateExpression("${param.localeId}", String.class, _jspx_page_context, null));
    authTag.doTag();
    return false;
  }

  /**
   * Stores the request locale under "locale" in request scope. The locale setting, the URL
   * parameters and the skin includes all read it from there.
   */
  private boolean invokeGetLocaleRequestTag(PageContext _jspx_page_context)
          throws Throwable {
    GetLocaleRequestTag localeRequestTag = new GetLocaleRequestTag();
    if (_resourceInjector != null) {
      _resourceInjector.inject(localeRequestTag);
    }
    localeRequestTag.setJspContext(_jspx_page_context);
    localeRequestTag.setVar("locale");
    localeRequestTag.setScope("request");
    localeRequestTag.doTag();
    return false;
  }

  /**
   * Applies ${locale} in request scope. It must follow the locale request tag, which creates that
   * value.
   */
  private boolean invokeSetLocaleTag(PageContext _jspx_page_context)
          throws Throwable {
    SetLocaleTag setLocaleTag = new SetLocaleTag();
    if (_resourceInjector != null) {
      _resourceInjector.inject(setLocaleTag);
    }
    setLocaleTag.setJspContext(_jspx_page_context);
    setLocaleTag.setValue((String) PageContextImpl.evaluateExpression("${locale}", String.class, _jspx_page_context, null));
    setLocaleTag.setScope("request");
    setLocaleTag.doTag();
    return false;
  }

  /**
   * Registers the /messages/ZdMsg bundle in request scope for the title lookup.
   */
  private boolean invokeSetBundleTag(PageContext _jspx_page_context)
          throws Throwable {
    SetBundleTag setBundleTag = new SetBundleTag();
    if (_resourceInjector != null) {
      _resourceInjector.inject(setBundleTag);
    }
    setBundleTag.setJspContext(_jspx_page_context);
    setBundleTag.setBasename("/messages/ZdMsg");
    setBundleTag.setScope("request");
    setBundleTag.doTag();
    return false;
  }

  /**
   * Pooled classic tag: it is taken from the pool, given the page context and a null parent, run,
   * and returned to the pool on both the skip and the normal path.
   */
  private boolean invokeMessageTag(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag messageTag = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    messageTag.setKey("ZimbraDesktop");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * URL tag with a body of parameter tags. A buffered body is pushed before the parameters run and
   * popped afterwards, so the page writer is restored before doEndTag writes the URL.
   */
  private boolean invokeStylesheetUrlTag(PageContext _jspx_page_context)
          throws Throwable {
    UrlTag urlTag = (UrlTag) _jspx_tagPool_c_url_value.get(UrlTag.class);
    urlTag.setPageContext(_jspx_page_context);
    urlTag.setParent(null);
    urlTag.setValue("/css/images,common,dwt,msgview,login,zm,wiki,skin.css");
    int evalStart = urlTag.doStartTag();
    if (evalStart != Tag.SKIP_BODY) {
      if (evalStart != Tag.EVAL_BODY_INCLUDE) {
        urlTag.setBodyContent(_jspx_page_context.pushBody());
        urlTag.doInitBody();
      }
      do {
        // The parameters are added in a fixed order, v, debug, skin, locale, each with this URL
        // tag as its parent.
        if (invokeStylesheetParam0(urlTag, _jspx_page_context)) {
          return true;
        }
        if (invokeStylesheetParam1(urlTag, _jspx_page_context)) {
          return true;
        }
        if (invokeStylesheetParam2(urlTag, _jspx_page_context)) {
          return true;
        }
        if (invokeStylesheetParam3(urlTag, _jspx_page_context)) {
          return true;
        }
        int evalDoAfterBody = urlTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (evalStart != Tag.EVAL_BODY_INCLUDE) {
        _jspx_page_context.popBody();
      }
    }
    if (urlTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_url_value.reuse(urlTag);
      return true;
    }
    _jspx_tagPool_c_url_value.reuse(urlTag);
    return false;
  }

  /**
   * The parent URL tag supplies the URL that this parameter is added to. The handler is returned
   * to the pool whatever the outcome.
   */
  private boolean invokeStylesheetParam0(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    ParamTag paramTag = (ParamTag) _jspx_tagPool_c_param_value_name_nobody.get(ParamTag.class);
    paramTag.setPageContext(_jspx_page_context);
    paramTag.setParent((Tag) parentTag);
    paramTag.setName("v");
    paramTag.setValue((String) PageContextImpl.evaluateExpression("${vers}", String.class, _jspx_page_context, null));
    paramTag.doStartTag();
    if (paramTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
      return true;
    }
    _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
    return false;
  }

  private boolean invokeStylesheetParam1(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    ParamTag paramTag = (ParamTag) _jspx_tagPool_c_param_value_name_nobody.get(ParamTag.class);
    paramTag.setPageContext(_jspx_page_context);
    paramTag.setParent((Tag) parentTag);
    paramTag.setName("debug");
    // debug is "1" when isDebug is true and empty otherwise.
    paramTag.setValue((String) PageContextImpl.evaluateExpression("${isDebug?\"1\":\"\"}", String.class, _jspx_page_context, null));
    paramTag.doStartTag();
    if (paramTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
      return true;
    }
    _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
    return false;
  }

  private boolean invokeStylesheetParam2(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    ParamTag paramTag = (ParamTag) _jspx_tagPool_c_param_value_name_nobody.get(ParamTag.class);
    paramTag.setPageContext(_jspx_page_context);
    paramTag.setParent((Tag) parentTag);
    paramTag.setName("skin");
    paramTag.setValue((String) PageContextImpl.evaluateExpression("${skin}", String.class, _jspx_page_context, null));
    paramTag.doStartTag();
    if (paramTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
      return true;
    }
    _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
    return false;
  }

  private boolean invokeStylesheetParam3(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    ParamTag paramTag = (ParamTag) _jspx_tagPool_c_param_value_name_nobody.get(ParamTag.class);
    paramTag.setPageContext(_jspx_page_context);
    paramTag.setParent((Tag) parentTag);
    paramTag.setName("locale");
    // Reads the request-scoped locale set by the locale request tag.
    paramTag.setValue((String) PageContextImpl.evaluateExpression("${locale}", String.class, _jspx_page_context, null));
    paramTag.doStartTag();
    if (paramTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
      return true;
    }
    _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
    return false;
  }

  /**
   * Body-less URL tag from a separate pool, since it is set up without parameter children.
   */
  private boolean invokeFaviconUrlTag(PageContext _jspx_page_context)
          throws Throwable {
    UrlTag urlTag = (UrlTag) _jspx_tagPool_c_url_value_nobody.get(UrlTag.class);
    urlTag.setPageContext(_jspx_page_context);
    urlTag.setParent(null);
    urlTag.setValue("/img/logo/favicon.ico");
    urlTag.doStartTag();
    if (urlTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_url_value_nobody.reuse(urlTag);
      return true;
    }
    _jspx_tagPool_c_url_value_nobody.reuse(urlTag);
    return false;
  }

  /**
   * Emits a script tag for the skin templates only when its test passes. The body is written
   * straight to the page writer, with the URL tag filling the src attribute.
   */
  private boolean invokeSkinScriptIfTag(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    ifTag.setPageContext(_jspx_page_context);
    ifTag.setParent(null);
    // EL treats a missing attribute as false, so the test is true when skin.templates.included is
    // absent or false.
    ifTag.setTest((Boolean) PageContextImpl.evaluateExpression("${not requestScope['skin.templates.included']}", Boolean.class, _jspx_page_context, null));
    int evalStart = ifTag.doStartTag();
    if (evalStart != Tag.SKIP_BODY) {
      do {
        out.write("\n<script type=\"text/javascript\" src=\"");
        if (invokeSkinScriptUrlTag(ifTag, _jspx_page_context)) {
          return true;
        }
        out.write("\">\n</script>\n");
        int evalDoAfterBody = ifTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (ifTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(ifTag);
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(ifTag);
    return false;
  }

  /**
   * Same pattern as the stylesheet URL tag, with this URL tag parented to the if tag.
   */
  private boolean invokeSkinScriptUrlTag(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    UrlTag urlTag = (UrlTag) _jspx_tagPool_c_url_value.get(UrlTag.class);
    urlTag.setPageContext(_jspx_page_context);
    urlTag.setParent((Tag) parentTag);
    urlTag.setValue("/js/skin.js");
    int evalStart = urlTag.doStartTag();
    if (evalStart != Tag.SKIP_BODY) {
      if (evalStart != Tag.EVAL_BODY_INCLUDE) {
        urlTag.setBodyContent(_jspx_page_context.pushBody());
        urlTag.doInitBody();
      }
      do {
        // Adds client, skin, locale, debug, templates and v, in that order, to /js/skin.js.
        if (invokeSkinScriptParam4(urlTag, _jspx_page_context)) {
          return true;
        }
        if (invokeSkinScriptParam5(urlTag, _jspx_page_context)) {
          return true;
        }
        if (invokeSkinScriptParam6(urlTag, _jspx_page_context)) {
          return true;
        }
        if (invokeSkinScriptParam7(urlTag, _jspx_page_context)) {
          return true;
        }
        if (invokeSkinScriptParam8(urlTag, _jspx_page_context)) {
          return true;
        }
        if (invokeSkinScriptParam9(urlTag, _jspx_page_context)) {
          return true;
        }
        int evalDoAfterBody = urlTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (evalStart != Tag.EVAL_BODY_INCLUDE) {
        _jspx_page_context.popBody();
      }
    }
    if (urlTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_url_value.reuse(urlTag);
      return true;
    }
    _jspx_tagPool_c_url_value.reuse(urlTag);
    return false;
  }

  private boolean invokeSkinScriptParam4(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    ParamTag paramTag = (ParamTag) _jspx_tagPool_c_param_value_name_nobody.get(ParamTag.class);
    paramTag.setPageContext(_jspx_page_context);
    paramTag.setParent((Tag) parentTag);
    paramTag.setName("client");
    // The constant "advanced" matches the client value in the two inline includes of the skin
    // markup and the skin script.
    paramTag.setValue("advanced");
    paramTag.doStartTag();
    if (paramTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
      return true;
    }
    _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
    return false;
  }

  private boolean invokeSkinScriptParam5(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    ParamTag paramTag = (ParamTag) _jspx_tagPool_c_param_value_name_nobody.get(ParamTag.class);
    paramTag.setPageContext(_jspx_page_context);
    paramTag.setParent((Tag) parentTag);
    paramTag.setName("skin");
    paramTag.setValue((String) PageContextImpl.evaluateExpression("${skin}", String.class, _jspx_page_context, null));
    paramTag.doStartTag();
    if (paramTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
      return true;
    }
    _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
    return false;
  }

  private boolean invokeSkinScriptParam6(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    ParamTag paramTag = (ParamTag) _jspx_tagPool_c_param_value_name_nobody.get(ParamTag.class);
    paramTag.setPageContext(_jspx_page_context);
    paramTag.setParent((Tag) parentTag);
    paramTag.setName("locale");
    paramTag.setValue((String) PageContextImpl.evaluateExpression("${locale}", String.class, _jspx_page_context, null));
    paramTag.doStartTag();
    if (paramTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
      return true;
    }
    _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
    return false;
  }

  private boolean invokeSkinScriptParam7(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    ParamTag paramTag = (ParamTag) _jspx_tagPool_c_param_value_name_nobody.get(ParamTag.class);
    paramTag.setPageContext(_jspx_page_context);
    paramTag.setParent((Tag) parentTag);
    paramTag.setName("debug");
    // Passes isDebug as its printed boolean, "true" or "false", rather than "1".
    paramTag.setValue((String) PageContextImpl.evaluateExpression("${isDebug}", String.class, _jspx_page_context, null));
    paramTag.doStartTag();
    if (paramTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
      return true;
    }
    _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
    return false;
  }

  private boolean invokeSkinScriptParam8(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    ParamTag paramTag = (ParamTag) _jspx_tagPool_c_param_value_name_nobody.get(ParamTag.class);
    paramTag.setPageContext(_jspx_page_context);
    paramTag.setParent((Tag) parentTag);
    paramTag.setName("templates");
    // "only" here contrasts with the "split" used when the same script is inlined earlier.
    paramTag.setValue("only");
    paramTag.doStartTag();
    if (paramTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
      return true;
    }
    _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
    return false;
  }

  private boolean invokeSkinScriptParam9(JspTag parentTag, PageContext _jspx_page_context)
          throws Throwable {
    ParamTag paramTag = (ParamTag) _jspx_tagPool_c_param_value_name_nobody.get(ParamTag.class);
    paramTag.setPageContext(_jspx_page_context);
    paramTag.setParent((Tag) parentTag);
    paramTag.setName("v");
    paramTag.setValue((String) PageContextImpl.evaluateExpression("${vers}", String.class, _jspx_page_context, null));
    paramTag.doStartTag();
    if (paramTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
      return true;
    }
    _jspx_tagPool_c_param_value_name_nobody.reuse(paramTag);
    return false;
  }

  /**
   * types becomes "message" when the first value of the conversations feature attribute equals
   * 'FALSE'. Otherwise it is the first value of the group-mail-by preference. It is stored in page
   * scope for the info tag.
   */
  private boolean invokeTypesSetTag(PageContext _jspx_page_context)
          throws Throwable {
    SetTag setTag = (SetTag) _jspx_tagPool_c_set_var_value_nobody.get(SetTag.class);
    setTag.setPageContext(_jspx_page_context);
    setTag.setParent(null);
    setTag.setVar("types");
    // Only element [0] of each multi-valued entry is consulted.
    setTag.setValue(PageContextImpl.evaluateExpression("${requestScope.authResult.attrs.zimbraFeatureConversationsEnabled[0] eq 'FALSE' ? 'message' : requestScope.authResult.prefs.zimbraPrefGroupMailBy[0]}", Object.class, _jspx_page_context, null));
    setTag.doStartTag();
    if (setTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_set_var_value_nobody.reuse(setTag);
      return true;
    }
    _jspx_tagPool_c_set_var_value_nobody.reuse(setTag);
    return false;
  }

  private boolean invokeTinyMceIfTag(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    IfTag ifTag = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    ifTag.setPageContext(_jspx_page_context);
    ifTag.setParent(null);
    // The test compares the raw editor parameter, which defaults to "".
    ifTag.setTest((Boolean) PageContextImpl.evaluateExpression("${editor eq 'tinymce'}", Boolean.class, _jspx_page_context, null));
    int evalStart = ifTag.doStartTag();
    if (evalStart != Tag.SKIP_BODY) {
      do {
        out.write("\n        window.isTinyMCE = true; \n");
        int evalDoAfterBody = ifTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (ifTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(ifTag);
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(ifTag);
    return false;
  }

  /**
   * Writes one ,"key":"value" entry per preference. Only the first value of each entry is used and
   * jsEncoded, while the key is written as is.
   */
  private boolean invokePrefForEachTag(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    ForEachTag forEachTag = (ForEachTag) _jspx_tagPool_c_forEach_var_items.get(ForEachTag.class);
    forEachTag.setPageContext(_jspx_page_context);
    forEachTag.setParent(null);
    forEachTag.setVar("pref");
    forEachTag.setItems(PageContextImpl.evaluateExpression("${requestScope.authResult.prefs}", Object.class, _jspx_page_context, null));
    // Nothing in this loop pushes a body, so the count stays 0 and the catch block pops nothing
    // before doCatch handles the error.
    int[] pushBodyCount = new int[] { 0 };
    try {
      int evalStart = forEachTag.doStartTag();
      if (evalStart != Tag.SKIP_BODY) {
        do {
          out.write(",\n\t    \"");
          out.write((String) PageContextImpl.evaluateExpression("${pref.key}", String.class, _jspx_page_context, null));
          out.write("\":\"");
          out.write((String) PageContextImpl.evaluateExpression("${zm:jsEncode(pref.value[0])}", String.class, _jspx_page_context, _jspx_fnmap_0));
          out.write('"');
          int evalDoAfterBody = forEachTag.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (forEachTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      while (pushBodyCount[0]-- > 0)
        _jspx_page_context.popBody();
      forEachTag.doCatch(_jspx_exception);
    } finally {
      // The finally block returns the handler to the pool even when the method returns true or
      // doCatch throws.
      forEachTag.doFinally();
      _jspx_tagPool_c_forEach_var_items.reuse(forEachTag);
    }
    return false;
  }

  private boolean invokeAttrForEachTag(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    ForEachTag forEachTag = (ForEachTag) _jspx_tagPool_c_forEach_var_items.get(ForEachTag.class);
    forEachTag.setPageContext(_jspx_page_context);
    forEachTag.setParent(null);
    forEachTag.setVar("attr");
    // Same loop over the account attributes. Each entry also gets a trailing newline, and entries
    // follow the preferences inside the same settings object.
    forEachTag.setItems(PageContextImpl.evaluateExpression("${requestScope.authResult.attrs}", Object.class, _jspx_page_context, null));
    int[] pushBodyCount = new int[] { 0 };
    try {
      int evalStart = forEachTag.doStartTag();
      if (evalStart != Tag.SKIP_BODY) {
        do {
          out.write(",\n\t    \"");
          out.write((String) PageContextImpl.evaluateExpression("${attr.key}", String.class, _jspx_page_context, null));
          out.write("\":\"");
          out.write((String) PageContextImpl.evaluateExpression("${zm:jsEncode(attr.value[0])}", String.class, _jspx_page_context, _jspx_fnmap_0));
          out.write('"');
          out.write('\n');
          int evalDoAfterBody = forEachTag.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (forEachTag.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      while (pushBodyCount[0]-- > 0)
        _jspx_page_context.popBody();
      forEachTag.doCatch(_jspx_exception);
    } finally {
      forEachTag.doFinally();
      _jspx_tagPool_c_forEach_var_items.reuse(forEachTag);
    }
    return false;
  }
}
