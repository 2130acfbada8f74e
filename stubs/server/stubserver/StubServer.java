// Stand-in for the app's own backend, which no registry serves: a small HTTP and WebSocket server bound to
// 127.0.0.1. Its state lives in memory, seeded from seed.json; every answer is computed from the request and that
// state, in the envelope the app's converters read ({"result":0,"message":"","data":…}). Each part of the server
// (PartA…PartE) registers its calls here. Start: java stubserver.StubServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** A call's answer: the envelope's data, or a MockResponse / Raw body sent as it is. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A body sent without the envelope (APIs with an envelope of their own). */
    public static class Raw {
        public final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** A refusal: the envelope with this result code and message. */
    public static class Fail extends RuntimeException {
        public final int code;
        /** The envelope's extra (sent as JSON text), or null. */
        public final Object extra;

        public Fail(int code, String message) {
            this(code, message, null);
        }

        public Fail(int code, String message, Object extra) {
            super(message);
            this.code = code;
            this.extra = extra;
        }
    }

    public final State state;
    public final Sockets sockets = new Sockets();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String[]> patterns = new ArrayList<>();
    private final MockWebServer web = new MockWebServer();

    public StubServer() throws IOException {
        state = State.seed();
        PartA.register(this);
        PartB.register(this);
        PartC.register(this);
        PartD.register(this);
        PartE.register(this);
    }

    /** Registers a call by its path as the Retrofit interface writes it; {name} segments match any value. */
    public void on(String path, Handler h) {
        String key = trim(path);
        if (routes.containsKey(key)) {
            System.err.println("stub server: " + key + " is registered twice; the first handler serves it");
            return;
        }
        routes.put(key, h);
        if (key.contains("{")) patterns.add(key.split("/"));
    }

    public StubServer start(int port) throws IOException {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse out = answer(request);
                // a HEAD answer has the GET answer's headers, its length too, and no body
                if ("HEAD".equals(request.getMethod()) && out.getBody() != null) {
                    long length = out.getBody().size();
                    out.setBody(new okio.Buffer()).setHeader("Content-Length", length);
                }
                return out;
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public void stop() throws IOException {
        web.shutdown();
    }

    /** A new session of a user (by uid), as a phone login makes it; returns {open_id, token} for a test that starts logged in. */
    public Map<String, Object> session(long uid) {
        synchronized (state) {
            Map<String, Object> u = state.find("users", "id", uid);
            String token = PartA.login(this, u);
            return State.row("open_id", u.get("open_id"), "token", token);
        }
    }

    /** The base URL the app's host settings take, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    MockResponse answer(RecordedRequest request) {
        String path = trim(request.getRequestUrl().encodedPath());
        Map<String, String> vars = new LinkedHashMap<>();
        Handler h = routes.get(path);
        if (h == null) h = match(path, vars);
        if (h == null) {
            System.err.println("stub server: no handler for " + request.getMethod() + " " + path);
            return json(envelope(404, "no such call: " + path, null));
        }
        try {
            Object out;
            synchronized (state) {
                out = h.handle(new Req(this, request, vars));
            }
            if (out instanceof MockResponse) return (MockResponse) out;
            if (out instanceof Raw) return json(((Raw) out).body);
            return json(envelope(0, "", out));
        } catch (Fail f) {
            Map<String, Object> m = envelope(f.code, f.getMessage(), null);
            if (f.extra != null) m.put("extra", f.extra instanceof String ? f.extra : GSON.toJson(f.extra));
            return json(m);
        } catch (Exception e) {
            e.printStackTrace();
            return json(envelope(500, String.valueOf(e), null));
        }
    }

    private Handler match(String path, Map<String, String> vars) {
        String[] parts = path.split("/");
        for (String[] p : patterns) {
            if (p.length != parts.length) continue;
            Map<String, String> found = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < p.length && ok; i++) {
                if (p[i].startsWith("{")) found.put(p[i].substring(1, p[i].length() - 1), parts[i]);
                else ok = p[i].equals(parts[i]);
            }
            if (ok) {
                vars.putAll(found);
                return routes.get(String.join("/", p));
            }
        }
        return null;
    }

    public static Map<String, Object> envelope(int result, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("message", message == null ? "" : message);
        m.put("toast", result == 0 || message == null ? "" : message);
        m.put("data", data);
        return m;
    }

    static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body instanceof String ? (String) body : GSON.toJson(body));
    }

    static String trim(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + server.url());
        Thread.currentThread().join();
    }
}
