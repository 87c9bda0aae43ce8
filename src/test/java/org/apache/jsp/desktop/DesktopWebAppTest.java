/*
 * Starts one embedded Jetty server for the whole class on a free loopback port, serving the web
 * app from src/main/webapp and stubs/webapp. The tests then request the launch and tips pages over
 * HTTP and check their status, headers and HTML. start must run before any test, because get
 * builds every URL from the static base that start sets. All tests share that single server, and
 * stop shuts it down after the last one. Requests sign in with TOKEN, so any other token, or none,
 * must give 401.
 */
package org.apache.jsp.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Scanner;

import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.webapp.WebAppContext;
import org.mortbay.resource.ResourceCollection;

/** The web app as Jetty runs it: the same web.xml, web files and overrides as mvn jetty:run. */
public class DesktopWebAppTest {
    private static final String TOKEN = "local-desktop-token"; // the stand-in account's, in stubs/
    private static Server server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        server = new Server();
        SelectChannelConnector connector = new SelectChannelConnector();
        connector.setHost("127.0.0.1");
        // Port 0 lets the operating system choose a free port. The real port is only known after
        // start, which is why base is built from getLocalPort last.
        connector.setPort(0);
        server.addConnector(connector);
        WebAppContext app = new WebAppContext();
        app.setContextPath("/");
        // A path that src/main/webapp does not have is looked up in stubs/webapp, so the extra
        // pages and scripts the launch page includes are found there.
        app.setBaseResource(new ResourceCollection(new String[] {"src/main/webapp", "stubs/webapp"}));
        // Jetty applies this descriptor after web.xml, so its settings take precedence over the
        // app's own.
        app.setOverrideDescriptor("src/main/jetty/override-web.xml");
        // The JSP engine looks for the container's tag libraries, such as JSTL's, in the jars of a
        // URLClassLoader above the web app, as it has under mvn jetty:run.
        URL jstl = MessageTag.class.getProtectionDomain().getCodeSource().getLocation();
        // The parent is the test's own class loader, so the web app still sees the test class
        // path, including PageBean, auth_tag and the stub classes.
        app.setClassLoader(new URLClassLoader(new URL[] {jstl}, DesktopWebAppTest.class.getClassLoader()));
        server.setHandler(app);
        server.start();
        base = "http://127.0.0.1:" + connector.getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static HttpURLConnection get(String path) throws IOException {
        return (HttpURLConnection) new URL(base + path).openConnection();
    }

    private static String body(HttpURLConnection connection) throws IOException {
        // The status is asserted before reading because getInputStream throws on error statuses;
        // the refused-token test reads getErrorStream instead.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next returns the whole body
            // as one token. An empty body would make next throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }

    private static String page(String query) throws IOException {
        // The query argument must start with & because at= has already opened the query string, as
        // in "&localeId=de".
        return body(get("/desktop/launchZD.jsp?at=" + TOKEN + query));
    }

    @Test
    public void launchPageSignsInAndBootsTheClient() throws IOException {
        HttpURLConnection connection = get("/desktop/launchZD.jsp?at=" + TOKEN);
        String html = body(connection);
        assertEquals("no-store, no-cache, must-revalidate, max-age=0", connection.getHeaderField("Cache-Control"));
        assertEquals("Tue, 24 Jan 2000 17:46:50 GMT", connection.getHeaderField("Expires"));
        assertTrue(html.contains("<title>Desktop Mail</title>"));
        assertTrue(html.contains("appCurrentSkin = \"plain\";"));
        assertTrue(html.contains("appRequestLocaleId = \"en_US\";"));
        // The leading greedy .* picks the last "var batchInfoResponse = ", and the lazy group ends
        // at the first ";" followed by a newline. (?s) lets both span lines. If nothing matches,
        // json is the whole page and Gson fails.
        String json = html.replaceFirst("(?s).*var batchInfoResponse = (.*?);\n.*", "$1");
        JsonObject info = new Gson().fromJson(json, JsonObject.class);
        assertEquals("local@desktop.localhost", info.get("name").getAsString());
        // The GetInfo map holds only name, prefs and attrs, so there is no search key.
        assertFalse(info.has("search"));
        // Prefs map each name to a list of values, so the pref is read as the first element of a
        // JSON array.
        assertEquals("conversation", info.getAsJsonObject("prefs").getAsJsonArray("zimbraPrefGroupMailBy").get(0).getAsString());
        // Each pair is matched as raw text, so a change in quoting or spacing in the page fails
        // these checks.
        for (String setting : new String[] {"\"prefLocale\":\"en_US\"", "\"prefTimeZoneId\":\"UTC\"",
                "\"zimbraPrefGroupMailBy\":\"conversation\"", "\"displayName\":\"Local User\"",
                "\"zimbraFeatureConversationsEnabled\":\"TRUE\""})
            assertTrue(setting, html.contains(setting));
        assertTrue(html.contains("<script type=\"text/javascript\">\n    // Stand-in (stubs/) for the browser-side client's boot scripts"));
    }

    @Test
    public void localeIdSetsLanguageCountryAndLocale() throws IOException {
        String french = page("&localeId=fr_FR");
        // fr_FR splits into language fr and country FR. A bare de has no country, so the second
        // page carries no country parameter at all.
        assertTrue(french.contains("&language=fr&country=FR&skin=plain"));
        assertTrue(french.contains("appRequestLocaleId = \"fr_FR\";"));
        assertTrue(french.contains("AjxEnv.DEFAULT_LOCALE = \"fr_FR\";"));
        assertTrue(french.contains("<title>Desktop Mail</title>"));
        String german = page("&localeId=de");
        assertTrue(german.contains("?v=&language=de&skin=plain"));
        assertTrue(german.contains("AjxEnv.DEFAULT_LOCALE = \"de\";"));
    }

    @Test
    public void devModeIncludesBootAndPackagePagesAndEditorSetsTinyMce() throws IOException {
        String html = page("&dev=1&editor=tinymce");
        assertTrue(html.contains("<!-- stand-in (stubs/) for the client's boot page of dev mode -->"));
        for (String p : "Startup1_1,Startup1_2,Startup2,Mail,BrowserPlus".split(","))
            assertTrue(p, html.contains("<!-- stand-in (stubs/) for the client's " + p + " package page of dev mode -->"));
        assertTrue(html.contains("appDevMode     = true;"));
        assertTrue(html.contains("window.isTinyMCE = true;"));
        // Without editor=tinymce the flag line must be absent.
        assertFalse(page("").contains("window.isTinyMCE = true;"));
        String boot = "<!-- stand-in (stubs/) for the client's boot page of dev mode -->";
        String dev = page("&dev=1&packages=Mail,../Boot");
        // ../Boot in packages must not add a second boot include, so the marker's first and last
        // positions must be equal.
        assertEquals(dev.indexOf(boot), dev.lastIndexOf(boot));
        // %22 decodes to a double quote, so the package "Ma\"il" must not reach the HTML, while
        // Mail still gets its script tag.
        String scripts = page("&packages=Mail,Ma%22il");
        assertTrue(scripts.contains("<script src=\"/js/Mail_all.js?v=\"></script>"));
        assertFalse(scripts.contains("Ma\"il"));
    }

    @Test
    public void missingOrWrongTokenIsRefused() throws IOException {
        // This covers no query, a wrong token, and a localeId with no token; each must give 401.
        for (String query : new String[] {"", "?at=wrong", "?localeId=fr_FR"}) {
            HttpURLConnection connection = get("/desktop/launchZD.jsp" + query);
            assertEquals(query, 401, connection.getResponseCode());
            // getInputStream throws on 401, so the body is read from getErrorStream, and it must
            // not contain the account data.
            try (Scanner scanner = new Scanner(connection.getErrorStream(), "UTF-8")) {
                assertFalse(scanner.useDelimiter("\\A").next().contains("batchInfoResponse"));
            }
        }
    }

    @Test
    public void tipsBarShowsLinksAndOpensTheAppWithTheToken() throws IOException {
        String html = body(get("/desktop/tips.jsp?at=" + TOKEN));
        for (String text : new String[] {"Home page", "Help", "Release notes", "Questions and answers", "Forums"})
            assertTrue(text, html.contains(">" + text + "</a>"));
        // The default base URI has no query, so the token is appended after "?".
        assertTrue(html.contains("<a href=\"http://localhost:8080/?at=" + TOKEN
                + "\" target=\"_blank\" class=\"js-external-link\">Open in a web browser</a>"));
        assertTrue(body(get("/desktop/tips.jsp")).contains("<a href=\"http://localhost:8080/\" target"));
        System.setProperty("desktop.baseUri", "http://localhost:8080/?x=1");
        try {
            // The servlet decodes a+b%26c to "a b&c", and URLEncoder encodes it back. Because the
            // base already has ?x=1, "&" is used as the separator.
            assertTrue(body(get("/desktop/tips.jsp?at=a+b%26c")).contains("href=\"http://localhost:8080/?x=1&at=a+b%26c\""));
        } finally {
            // The property is JVM-wide and read on every request, so it is cleared in finally to
            // keep it out of later tests.
            System.clearProperty("desktop.baseUri");
        }
    }
}
