// Stand-in for the app's own backend (see StubServer): part C of its calls (shared/notes/endpoints.md): the
// streamer's side. Going live, room management and the streamer centre are in PartCLive; streamer links, PK and
// audience calls in PartCCall; party and voice seats and KTV song orders in PartCParty. The live state of a room
// that the app reads from the room status (PK, links, seats, the song on stage) is kept here and pushed to the
// room's sockets as the full status (11000) whenever it changes.
package stubserver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PartC {
    /** The room status keys that part C keeps, by room: {room_id, sn, pk_status, live_call, …}. */
    static final String STATUS = "c_room_status";

    static void register(StubServer s) {
        State st = s.state;
        // the real-name state going live asks for (UserInfo.auth_status 4, real person): the users of part D's
        // table real_names have passed the check
        for (Map<String, Object> rn : st.table("real_names")) {
            Map<String, Object> u = st.find("users", "id", PartA.str(rn.get("uid")));
            if (u != null) u.putIfAbsent("auth_status", (long) PartCLive.REAL_PERSON);
        }
        // the room's full status: part B's keys with part C's, under part C's sequence number
        around(s, "/api/live_room/get_full_status/", (r, before) -> fullStatus(s, PartB.room(st, r.p("room_id"))));
        // entering a room: its kind (KTV, voice, party), the caller's manager role and the full status
        around(s, "/api/live_room/join/", (r, before) -> {
            Object out = before.handle(r);
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            if (out instanceof Map) {
                @SuppressWarnings("unchecked") Map<String, Object> detail = (Map<String, Object>) out;
                Map<String, Object> u = r.user();
                boolean ktv = Boolean.TRUE.equals(room.get("is_audio_ktv")), voice = Boolean.TRUE.equals(room.get("is_voice"));
                detail.put("is_audio_ktv", ktv);
                detail.put("is_voice", voice);
                detail.put("is_party_living", num(PartCParty.state(st, room, PartCParty.PARTY).get("status"), 0) == 1);
                detail.put("iam_room_manager", u != null && PartCLive.isManager(st, room.get("id"), u.get("id")));
                detail.put("room_full_status", fullStatus(s, room));
                detail.put("calling_audiences", PartCCall.callingAudiences(st, room));
                if (detail.get("room") instanceof Map) {
                    @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) detail.get("room");
                    item.put("is_audio_ktv", ktv);
                    item.put("is_voice", voice);
                    Map<String, Object> call = PartCCall.callOf(st, room.get("id"));
                    item.put("call_status", call == null ? 0 : PartCCall.pkOf(st, room.get("id")) != null ? 2 : 1);
                }
            }
            return out;
        });
        PartCLive.register(s);
        PartCCall.register(s);
        PartCParty.register(s);
    }

    // ---- shared helpers ------------------------------------------------------------------------------------------

    /** A call that runs another part's handler of the same path (if any) around this part's own work. */
    interface Around {
        Object handle(Req r, StubServer.Handler before) throws Exception;
    }

    /**
     * Registers a handler that may call the handler registered before it for the same path (another part's), so
     * that part C adds its rules (a silenced user's comment, a closing streamer, a gift's PK score) to it.
     */
    @SuppressWarnings("unchecked")
    static void around(StubServer s, String path, Around h) {
        Map<String, StubServer.Handler> routes;
        try {
            Field f = StubServer.class.getDeclaredField("routes");
            f.setAccessible(true);
            routes = (Map<String, StubServer.Handler>) f.get(s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StubServer.Handler before = routes.get(StubServer.trim(path));
        if (before == null) s.on(path, r -> h.handle(r, null));
        else routes.put(StubServer.trim(path), r -> h.handle(r, before));
    }

    static String str(Object o) {
        return PartA.str(o);
    }

    static long num(Object o, long def) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return Long.parseLong(str(o));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean same(Object a, Object b) {
        return str(a).equals(str(b));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean bool(Req r, String name) {
        return Boolean.parseBoolean(r.p(name, "false")) || "1".equals(r.p(name));
    }

    static Map<String, Object> user(State st, Object id) {
        return PartA.user(st, str(id));
    }

    /** An account as AccountItem reads it. */
    static Map<String, Object> account(State st, Object uid) {
        Map<String, Object> u = st.find("users", "id", str(uid));
        if (u == null) return State.row("id", str(uid), "nickname", "", "icon", "");
        // real_name and real_icon: the user's own name and picture, which seats show of a user who is not invisible
        return State.row("id", str(u.get("id")), "buid", str(u.get("id")), "nickname", u.get("nickname"), "icon", str(u.get("icon")),
                "real_name", u.get("nickname"), "real_icon", str(u.get("icon")), "invisibility_type", 0,
                "sex", u.getOrDefault("sex", 0L), "notice", str(u.get("notice")), "headdress", "", "head_card_icon", "",
                "account_level", PartA.level(u), "streamer_level", PartCLive.levelItem(st, u),
                "rongyun_userid", "u" + str(u.get("id")), "role", u.get("room_id") != null ? 1 : 0);
    }

    /** A room of table rooms by id; refused when there is none. */
    static Map<String, Object> room(State st, Object id) {
        Map<String, Object> room = st.find("rooms", "id", str(id));
        if (room == null) throw new StubServer.Fail(404, "no such room: " + id);
        return room;
    }

    /** The room the user streams in (users.room_id), or null. */
    static Map<String, Object> ownRoom(State st, Map<String, Object> u) {
        return u.get("room_id") == null ? null : st.find("rooms", "id", str(u.get("room_id")));
    }

    /** The streamer's own room, refused when the caller has none. */
    static Map<String, Object> myRoom(State st, Req r) {
        Map<String, Object> room = ownRoom(st, r.me());
        if (room == null) throw new StubServer.Fail(1, "you have no live room");
        return room;
    }

    static String streamerOf(Map<String, Object> room) {
        return str(room.get("streamer_id"));
    }

    static boolean online(Map<String, Object> room) {
        return room != null && num(room.get("status"), 2) == 1;
    }

    /** Part C's status of a room (created empty). */
    static Map<String, Object> status(State st, Object roomId) {
        Map<String, Object> row = st.find(STATUS, "room_id", str(roomId));
        if (row == null) row = st.insert(STATUS, State.row("room_id", str(roomId), "sn", 0L));
        return row;
    }

    /**
     * The room status keys of part C as RoomStatus parses them: lists inside (seats, scores, muted rooms) go as JSON
     * text, as the app's deserializers read them.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> statusJson(State st, Object roomId) {
        Map<String, Object> row = status(st, roomId), out = State.row();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (e.getKey().equals("room_id") || e.getKey().equals("sn")) continue;
            if (!(e.getValue() instanceof Map)) continue;
            Map<String, Object> part = State.row();
            for (Map.Entry<String, Object> f : ((Map<String, Object>) e.getValue()).entrySet()) {
                Object v = f.getValue();
                part.put(f.getKey(), v instanceof List ? StubServer.GSON.toJson(v) : v);
            }
            out.put(e.getKey(), part);
        }
        return out;
    }

    /** The room's full status (LiveRoomGetFullStatusRspMsg): part B's keys with part C's. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> fullStatus(StubServer s, Map<String, Object> room) {
        State st = s.state;
        Map<String, Object> b = PartB.fullStatus(st, room);
        Map<String, Object> full = StubServer.GSON.fromJson(str(b.get("room_status")), Map.class);
        if (full == null) full = State.row();
        full.putAll(statusJson(st, room.get("id")));
        full.put("wish_list", PartBGifts.wishStatus(s, room));
        // a KTV room's song on stage, order setting and chorus seats, as KTVChorusServerStatus reads them
        if (Boolean.TRUE.equals(room.get("is_audio_ktv"))) full.put("ktv", PartCParty.ktv(s, room));
        b.put("room_status", StubServer.GSON.toJson(full));
        b.put("sn", num(status(st, room.get("id")).get("sn"), 0));
        return b;
    }

    /** Sends the room's full status (11000) with the next sequence number to the room's sockets after a change. */
    static void push(StubServer s, Object roomId) {
        State st = s.state;
        Map<String, Object> room = st.find("rooms", "id", str(roomId));
        if (room == null) return;
        Map<String, Object> row = status(st, roomId);
        row.put("sn", num(row.get("sn"), 0) + 1);
        s.sockets.toRoom(str(roomId), Sockets.event(11000, fullStatus(s, room)));
    }

    /** An event to one user's sockets. */
    static void toUser(StubServer s, Object uid, int msgId, Object data) {
        s.sockets.toUser(str(uid), Sockets.event(msgId, data));
    }

    static void toRoom(StubServer s, Object roomId, int msgId, Object data) {
        s.sockets.toRoom(str(roomId), Sockets.event(msgId, data));
    }

    static List<Object> list(Object... items) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) out.add(o);
        return out;
    }
}
