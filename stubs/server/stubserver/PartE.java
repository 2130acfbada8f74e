// Stand-in for the app's own backend (see StubServer): part E of its calls (shared/notes/endpoints.md): content.
// The feed and its weibo accounts (PartEFeed), the social/IM API and the emoji series (PartESocial), music and film
// (PartEMedia), user tasks, feedback and FAQ, levels (PartETasks), the storage service's uploads (PartEQiniu). Users are
// part A's table "users"; a user's weibo account has "wb" and the user's id as its account_id.
package stubserver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PartE {
    static void register(StubServer s) {
        PartEFeed.register(s);
        PartESocial.register(s);
        PartEMedia.register(s);
        PartETasks.register(s);
        PartEQiniu.register(s);
    }

    /**
     * Whether the request comes through the feed's client (its Weibo host), which adds the weibo token headers. Where
     * both hosts are this one server the app's Retrofit of the host asked first serves both clients (it keeps one per
     * host), so the headers may be missing: then a weibo account id ("wb…") tells the feed's client too, and so does
     * a GET naming account_id (the feed's card, also asked with a user's plain id; the main host's GETs name it id).
     */
    static boolean weiboClient(Req r) {
        return r.header("X-CLI-WOP") != null || r.p("account_id", "").startsWith("wb")
                || "GET".equals(r.method) && r.p("account_id") != null;
    }

    /**
     * A path that the feed's host serves one way and the main host another: requests of the feed's client go to
     * feed, the others to main, the handler another part registered for the main host (or feed when none). Both
     * hosts are this one server here.
     */
    static void onWeiboHost(StubServer s, String path, StubServer.Handler main, StubServer.Handler feed) {
        s.on(path, r -> weiboClient(r) || main == null ? feed.handle(r) : main.handle(r));
    }

    /** Takes the handler that another part registered for the path (null when none), so the path can be shared. */
    @SuppressWarnings("unchecked")
    static StubServer.Handler takeMain(StubServer s, String path) {
        try {
            Field f = StubServer.class.getDeclaredField("routes");
            f.setAccessible(true);
            return ((Map<String, StubServer.Handler>) f.get(s)).remove(StubServer.trim(path));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static long num(Object o, long def) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return Long.parseLong(PartA.str(o));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The offset a query_token carries (the next offset as text, "end" after the last page). */
    static int offset(Req r) {
        String token = r.p("query_token", "");
        return "end".equals(token) ? Integer.MAX_VALUE / 2 : (int) num(token, 0);
    }

    static boolean bool(Req r, String name) {
        return Boolean.parseBoolean(r.p(name, "false"));
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    /** A file the stand-in serves for a relative path of seed data ("/media/…"), as an absolute URL. */
    static String media(Req r, Object path) {
        String p = PartA.str(path);
        if (p.isEmpty() || p.contains("://")) return p;
        String host = r.header("Host");
        okhttp3.HttpUrl base = host == null ? r.raw.getRequestUrl() : okhttp3.HttpUrl.parse("http://" + host + "/");
        return base.newBuilder().encodedPath(p).query(null).build().toString();
    }

    /** Rows newest first. */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }
}
