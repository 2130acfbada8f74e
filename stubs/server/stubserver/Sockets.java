// Stand-in for the app's own backend (see StubServer): the WebSocket connections, by room and by user, and the
// events the server pushes to them.
package stubserver;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

public class Sockets {
    private final Map<String, Set<WebSocket>> rooms = new ConcurrentHashMap<>();
    private final Map<String, Set<WebSocket>> users = new ConcurrentHashMap<>();

    /** Upgrades the request to a WebSocket that joins the room (may be null) as the user (may be null). */
    public MockResponse upgrade(Object roomId, Object uid, WebSocketListener onMessage) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                if (roomId != null) rooms.computeIfAbsent(String.valueOf(roomId), k -> new CopyOnWriteArraySet<>()).add(ws);
                if (uid != null) users.computeIfAbsent(String.valueOf(uid), k -> new CopyOnWriteArraySet<>()).add(ws);
                if (onMessage != null) onMessage.onOpen(ws, response);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                if (onMessage != null) onMessage.onMessage(ws, text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                drop(ws);
                ws.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                drop(ws);
            }
        });
    }

    /** Moves a connection into a room (null: back to no room), as the app asks with its change-URL message. */
    public void join(WebSocket ws, Object roomId) {
        rooms.values().forEach(s -> s.remove(ws));
        if (roomId != null) rooms.computeIfAbsent(String.valueOf(roomId), k -> new CopyOnWriteArraySet<>()).add(ws);
    }

    /** Files a connection under a user (null: under none), out of any it was filed under before. */
    public void fileUnder(WebSocket ws, Object uid) {
        users.values().forEach(s -> s.remove(ws));
        if (uid != null) users.computeIfAbsent(String.valueOf(uid), k -> new CopyOnWriteArraySet<>()).add(ws);
    }

    /** The address the app connects to (SocketManager), for a room or (roomId null) the main connection. */
    public static String url(Req r, Object roomId) {
        okhttp3.HttpUrl.Builder b = okhttp3.HttpUrl.get(r.server.url()).newBuilder().encodedPath("/ws/");
        Map<String, Object> u = r.user();
        if (u != null) b.addQueryParameter("uid", String.valueOf(u.get("id")));
        if (roomId != null) b.addQueryParameter("room_id", String.valueOf(roomId));
        return b.build().toString().replaceFirst("^http", "ws");
    }

    /** An event as SocketManager's listeners read it: {"msg_id":…,"body":{"data":"<json>","result":0,"message":""}}. */
    public static Map<String, Object> event(int msgId, Object data) {
        Map<String, Object> body = State.row("data", data instanceof String ? data : StubServer.GSON.toJson(data),
                "result", 0, "message", "");
        return State.row("msg_id", msgId, "body", body);
    }

    private void drop(WebSocket ws) {
        rooms.values().forEach(s -> s.remove(ws));
        users.values().forEach(s -> s.remove(ws));
    }

    /** Sends an event (a JSON object) to everyone in a room; returns how many got it. */
    public int toRoom(Object roomId, Object event) {
        return send(rooms.get(String.valueOf(roomId)), event);
    }

    public int toUser(Object uid, Object event) {
        return send(users.get(String.valueOf(uid)), event);
    }

    public int toAll(Object event) {
        Set<WebSocket> all = new CopyOnWriteArraySet<>();
        users.values().forEach(all::addAll);
        rooms.values().forEach(all::addAll);
        return send(all, event);
    }

    private int send(Set<WebSocket> to, Object event) {
        if (to == null) return 0;
        String text = event instanceof String ? (String) event : StubServer.GSON.toJson(event);
        for (WebSocket ws : to) ws.send(text);
        return to.size();
    }
}
