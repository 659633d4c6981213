/*
 * OkHttp cookie jar backed by SharedPreferences. saveFromResponse writes each cookie under
 * "host|name", and loadForRequest returns the stored cookies of the request's host that have not
 * yet expired.
 */
package modules;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the server's session cookie per host, in private preferences, so a started session
 * outlives the process.
 */
public class SessionCookieJar implements CookieJar {

    private final SharedPreferences store;

    public SessionCookieJar(Context context) {
        store = context.getSharedPreferences("session_cookies", Context.MODE_PRIVATE);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = store.edit();
        for (Cookie cookie : cookies) {
            // Keyed by host and name, so a new cookie with the same name replaces the old one.
            // toString gives the Set-Cookie form that Cookie.parse reads back.
            editor.putString(url.host() + "|" + cookie.name(), cookie.toString());
        }
        // apply writes to disk in the background, but the in-memory preferences update at once, so
        // the next loadForRequest already sees the cookie.
        editor.apply();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String key : store.getAll().keySet()) {
            if (key.startsWith(url.host() + "|")) {
                Cookie cookie = Cookie.parse(url, store.getString(key, ""));
                // Entries that fail to parse or have expired are skipped but stay in the store.
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }
}
