// Stand-in for the TianYi sign-in service (its SDK shows TianYi's own sign-in page and answers with
// an app id and an access token): a plain in-memory sign-in. The platform stand-in accepts only the
// tokens issued here.
package com.zalnerex.platform;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TianYiSignIn {
    /** The app id this launcher is registered under at TianYi. */
    public static final String APP_ID = "ty-zhitongyun";

    /** The TianYi user who signs in on TianYi's page (a phone number); null: the page is closed. */
    public static volatile String user;

    private static final Map<String, String> issued = new ConcurrentHashMap<>();

    public interface Callback {
        void onSignedIn(String appId, String accessToken);
    }

    private TianYiSignIn() {
    }

    /** Signs [user] in and hands the callback a new token; nothing when no one signs in. */
    public static void signIn(Callback callback) {
        String who = user;
        if (who == null) return;
        String token = "ty-" + UUID.randomUUID();
        issued.put(token, who);
        callback.onSignedIn(APP_ID, token);
    }

    /** The user a token was issued to, or null for a token never issued here. */
    public static String userOf(String appId, String accessToken) {
        return APP_ID.equals(appId) && accessToken != null ? issued.get(accessToken) : null;
    }
}
