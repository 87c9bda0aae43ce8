/*
 * Stand-in (stubs/) for the local mailbox server that the desktop client signs in to. It holds
 * the desktop's one local account, read from local-account.json on the class path, finds it by
 * its auth token, and answers sign-in and GetInfo from that data.
 */
package stubs.mailbox;

import com.google.gson.Gson;
import com.zimbra.common.auth.ZAuthToken;
import com.zimbra.cs.zclient.ZAuthResult;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalMailboxServer {
    /** The pref that holds the account's locale. */
    public static final String LOCALE_PREF = "prefLocale";

    private static final Account ACCOUNT = load();

    private static final class Account {
        String name;
        String authToken;
        String skin;
        Map<String, List<String>> prefs;
        Map<String, List<String>> attrs;
    }

    private LocalMailboxServer() {
    }

    private static Account load() {
        try (Reader in = new InputStreamReader(
                LocalMailboxServer.class.getResourceAsStream("/local-account.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Account.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Account find(String authToken) {
        return ACCOUNT.authToken.equals(authToken) ? ACCOUNT : null;
    }

    /**
     * Sign-in: the result for the account that holds the token, with its locale pref set to
     * localeId when one is given; null when no account holds the token.
     */
    public static ZAuthResult authenticate(String authToken, String localeId) {
        Account account = find(authToken);
        if (account == null)
            return null;
        Map<String, List<String>> prefs = new LinkedHashMap<>(account.prefs);
        if (localeId != null)
            prefs.put(LOCALE_PREF, Collections.singletonList(localeId));
        return new ZAuthResult(new ZAuthToken(authToken), account.skin, prefs, account.attrs);
    }

    /** GetInfo: the account's name, prefs and attrs; null when no account holds the token. */
    public static Map<String, Object> getInfo(String authToken) {
        Account account = find(authToken);
        if (account == null)
            return null;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", account.name);
        info.put("prefs", account.prefs);
        info.put("attrs", account.attrs);
        return info;
    }
}
