// Stand-in for the app's own backend (see StubServer): one request, its parameters and the user it comes from.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public class Req {
    /** The result code of a call that needs a login and comes with a token the server does not know: the app's
     *  expired-token code (RefreshTokenIntercept), which makes it log out. */
    public static final int TOKEN_EXPIRED = 2000;
    /** The result code of such a call from a guest, who sends no token: the app's needs-login code (Open3Error). It
     *  comes without a text: the app toasts a failure's text, and its screens ask a guest to log in themselves. */
    public static final int NOT_LOGGED_IN = 504;

    public final StubServer server;
    public final State state;
    public final RecordedRequest raw;
    public final String method;
    public final String path;
    public final String body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private JsonElement json;

    Req(StubServer server, RecordedRequest raw, Map<String, String> pathVars) {
        this.server = server;
        this.state = server.state;
        this.raw = raw;
        this.method = raw.getMethod();
        this.path = StubServer.trim(raw.getRequestUrl().encodedPath());
        this.body = raw.getBody().clone().readUtf8(); // the bytes stay for a handler that reads a file
        HttpUrl url = raw.getRequestUrl();
        for (String n : url.queryParameterNames()) params.put(n, url.queryParameter(n));
        String type = String.valueOf(raw.getHeader("Content-Type"));
        if (type.contains("x-www-form-urlencoded") && !body.isEmpty()) {
            HttpUrl form = HttpUrl.get("http://x/?" + body);
            for (String n : form.queryParameterNames()) params.put(n, form.queryParameter(n));
        } else if (body.startsWith("{")) {
            json = JsonParser.parseString(body);
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        // Calls the app signs for the account server (AstdInterceptor) carry their fields as JSON in d.
        if (params.containsKey("d") && params.containsKey("s") && String.valueOf(params.get("d")).startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(params.get("d")).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        params.putAll(pathVars);
    }

    /** A parameter from the path, query, form or JSON body; null when absent. */
    public String p(String name) {
        return params.get(name);
    }

    public String p(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public long l(String name, long def) {
        try {
            return Long.parseLong(params.get(name));
        } catch (Exception e) {
            return def;
        }
    }

    public int i(String name, int def) {
        return (int) l(name, def);
    }

    /** Every value of a repeated query or form parameter (e.g. a list field). */
    public List<String> all(String name) {
        List<String> out = new java.util.ArrayList<>(raw.getRequestUrl().queryParameterValues(name));
        if (String.valueOf(raw.getHeader("Content-Type")).contains("x-www-form-urlencoded") && !body.isEmpty()) {
            out.addAll(HttpUrl.get("http://x/?" + body).queryParameterValues(name));
        }
        return out;
    }

    public Map<String, String> params() {
        return params;
    }

    public String header(String name) {
        return raw.getHeader(name);
    }

    /** The JSON body, or null. */
    public JsonElement json() {
        return json;
    }

    /** The user whose token the request carries, or null. */
    public Map<String, Object> user() {
        String token = p("token", header("token"));
        return token == null ? null : state.sessions.get(token);
    }

    /** The logged-in user; a guest's call is refused as needing a login, an unknown token's as expired. */
    public Map<String, Object> me() {
        Map<String, Object> u = user();
        if (u == null && p("token", header("token")) == null) throw new StubServer.Fail(NOT_LOGGED_IN, "");
        if (u == null) throw new StubServer.Fail(TOKEN_EXPIRED, "login expired");
        return u;
    }

    /** A page of a list by the page / page_size (or size) parameters; pages count from 1. */
    public <T> List<T> page(List<T> all) {
        int size = i("page_size", i("size", i("limit", 20)));
        int page = Math.max(1, i("page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
