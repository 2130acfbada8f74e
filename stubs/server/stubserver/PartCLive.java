// Stand-in for the app's own backend (see StubServer, PartC): going live (J6), room management (J36) and the
// streamer centre (J37) with its task page under /page/.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PartCLive {
    /** The most managers a room may have (QueryManagerResult.max_count). */
    static final int MAX_MANAGERS = 5;
    /** Experience per streamer level: level n needs n * LEVEL_EXP to reach n + 1. */
    static final int LEVEL_EXP = 1000;

    static void register(StubServer s) {
        State st = s.state;

        // ---- J6: the room's title, cover and category; create the room; go live; close ----
        s.on("/api/live_room/title_cover/", r -> {
            Map<String, Object> out = titleCover(st, r.me());
            // a room without a cover of its own shows the server's default cover
            if (PartC.str(out.get("cover")).isEmpty()) out.put("cover", PartE.media(r, DEFAULT_COVER));
            return out;
        });
        s.on("/api/live_room/modify/", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> room = ensureRoom(st, u);
            if (r.p("title") != null) {
                String title = r.p("title").trim();
                if (title.codePointCount(0, title.length()) > 20) throw new StubServer.Fail(1007, "title is too long");
                room.put("title", title);
            }
            if (r.p("cover") != null) room.put("cover", r.p("cover"));
            if (r.p("category") != null) room.put("category", r.l("category", 0));
            if (r.p("offline_tips") != null) room.put("offline_tips", r.p("offline_tips"));
            return State.row("room_id", room.get("id"));
        });
        s.on("/api/live_room/create/", r -> create(s, r));
        s.on("/api/live_room/realtime_status/", r -> {
            Map<String, Object> room = PartC.myRoom(st, r);
            Map<String, Object> call = PartCCall.callOf(st, room.get("id"));
            Map<String, Object> pk = PartCCall.pkOf(st, room.get("id"));
            return State.row("income", income(st, room), "follower_count", PartA.relations(st, r.me(), 1).size(),
                    "status", room.getOrDefault("status", 2L), "call_status", call == null ? 0 : call.get("status"),
                    "pk_status", pk == null ? 0 : pk.get("status"));
        });
        s.on("/api/live_room/get_rtc_info/", r -> State.row("rtc_info", rtcInfo(PartC.room(st, r.p("room_id")), r.me())));
        s.on("/api/live_room/ask_quit/", r -> State.row("dialog", null));
        s.on("/api/live_room/modify_intro/", r -> {
            Map<String, Object> room = PartC.myRoom(st, r);
            room.put("open_intro", PartC.bool(r, "open_intro"));
            room.put("intro", r.p("intro", ""));
            return State.row("success", true, "sensitive", new ArrayList<>());
        });
        s.on("/api/live_room/modify_push_settings/", r -> {
            Map<String, Object> room = PartC.myRoom(st, r);
            room.put("push_level", r.l("push_level", 0));
            // the room's viewers hear of it (LIVE_ROOM_QUALITY_CHANGE) and offer the pull levels up to it
            s.sockets.toRoom(room.get("id"), Sockets.event(12504, State.row("room_id", room.get("id"), "push_level", room.get("push_level"))));
            return State.row();
        });
        s.on("/api/live_call/get_extra_pools/", r -> State.row("rookie", st.where("live_records", "uid", PartC.str(r.me().get("id"))).size() < 3));
        s.on("/api/live_room/streamer_set_mic/", r -> {
            Map<String, Object> room = PartC.myRoom(st, r);
            room.put("close_mic", PartC.bool(r, "close_mic"));
            PartC.push(s, room.get("id")); // the room's status (close_mic) is what the own link seat reads
            return State.row();
        });
        s.on("/api/live_room/push_to_cdn/", r -> State.row("task_id", "cdn-" + r.p("room_id")));
        s.on("/api/live_room/update_push_to_cdn/", r -> State.row());
        s.on("/api/live_room/stop_push_to_cdn/", r -> State.row());
        s.on("/api/live_room/ban_ar_gift/", r -> {
            boolean ban = PartC.bool(r, "ban");
            PartC.myRoom(st, r).put("is_ban_ar", ban);
            return State.row("ban", ban);
        });
        // the gifts this live has brought the streamer (GiftRecordItem)
        s.on("/api/live_gift/record/", r -> {
            Map<String, Object> room = PartC.myRoom(st, r);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> g : giftsOf(st, room, PartC.bool(r, "only_cur_live"))) {
                items.add(State.row("gift_id", g.get("gift_id"), "count", g.getOrDefault("count", 1L),
                        "value", giftValue(g), "another", PartC.account(st, g.get("from"))));
            }
            return State.row("items", PartA.slice(items, r.i("offset", 0), r.i("limit", 20)));
        });
        // the streamer closes the room: quit of the room's own streamer ends the live
        PartC.around(s, "/api/live_room/quit/", (r, before) -> {
            Map<String, Object> u = r.user();
            Map<String, Object> room = u == null ? null : PartC.ownRoom(st, u);
            if (room != null && PartC.same(room.get("id"), r.p("room_id")) && pushing(st, room)) {
                // the end screen's answer (LiveRoomQuitRspMsg): the streamer's level after this live and its record
                Map<String, Object> record = close(s, room);
                return State.row("level", levelItem(st, u), "record", record);
            }
            return before == null ? State.row() : before.handle(r);
        });
        // each viewer who enters a live counts once in its record's audience
        PartC.around(s, "/api/live_room/join/", (r, before) -> {
            Object out = before.handle(r);
            Map<String, Object> u = r.user(), room = PartC.room(st, r.p("room_id")), rec = currentRecord(st, room);
            if (u != null && rec != null && pushing(st, room) && !PartC.same(PartC.streamerOf(room), u.get("id"))) {
                List<Object> viewers = PartE.list(rec.get("viewers"));
                if (!viewers.contains(PartC.str(u.get("id")))) viewers.add(PartC.str(u.get("id")));
                rec.put("viewers", viewers);
                rec.put("audience_count", (long) viewers.size());
            }
            return out;
        });

        // ---- J36: managers, silence, the rooms I manage ----
        s.on("/api/live_room/query_manager/", r -> {
            Map<String, Object> room = PartC.myRoom(st, r);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> m : st.where("room_managers", "room_id", PartC.str(room.get("id")))) {
                items.add(PartC.account(st, m.get("uid")));
            }
            return State.row("items", items, "max_count", MAX_MANAGERS);
        });
        s.on("/api/live_room/modify_manager/", r -> State.row("result", modifyManager(s, r)));
        s.on("/api/live_room/am_i_manager/", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            // IsManager: 1 a room manager; the streamer is 2, as in the room's AccountItem
            return State.row("role", u == null ? 0 : role(st, room, u));
        });
        s.on("/api/live_room/query_room_i_manage/", r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> m : st.where("room_managers", "uid", PartC.str(r.me().get("id")))) {
                Map<String, Object> room = st.find("rooms", "id", PartC.str(m.get("room_id")));
                if (room != null) items.add(PartC.account(st, PartC.streamerOf(room)));
            }
            return State.row("items", PartA.slice(items, r.i("offset", 0), r.i("limit", 20)));
        });
        s.on("/api/live_room/cancel_room_i_manage/", r -> {
            Map<String, Object> room = PartC.ownRoom(st, PartC.user(st, r.p("streamer_id")));
            String me = PartC.str(r.me().get("id"));
            boolean removed = room != null && st.table("room_managers").removeIf(m -> PartC.same(m.get("room_id"), room.get("id")) && PartC.same(m.get("uid"), me));
            return removed ? 0 : 1;
        });
        s.on("/api/live_room/silence/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> target = PartC.user(st, r.p("id"));
            Map<String, Object> room = managedRoom(st, me, r.p("room_id"));
            if (room == null) throw new StubServer.Fail(403, "only the streamer or a manager may silence");
            if (PartC.same(PartC.streamerOf(room), target.get("id"))) throw new StubServer.Fail(403, "the streamer can't be silenced");
            String rid = PartC.str(room.get("id")), tid = PartC.str(target.get("id"));
            st.table("room_silences").removeIf(x -> PartC.same(x.get("room_id"), rid) && PartC.same(x.get("uid"), tid));
            long expire = r.l("expire", 0);
            if (expire != 0) {
                st.insert("room_silences", State.row("room_id", rid, "uid", tid, "by", PartC.str(me.get("id")),
                        "until", expire < 0 ? -1L : PartC.now() + expire));
            }
            return State.row();
        });
        s.on("/api/live_room/silence_list/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartC.ownRoom(st, me);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> x : new ArrayList<>(st.table("room_silences"))) {
                if (!active(x)) continue;
                boolean mine = room != null && PartC.same(x.get("room_id"), room.get("id"));
                if (!mine && !PartC.same(x.get("by"), me.get("id"))) continue;
                Map<String, Object> xr = st.find("rooms", "id", PartC.str(x.get("room_id")));
                items.add(State.row("silencer", PartC.account(st, x.get("uid")),
                        "streamer", xr == null ? null : PartC.account(st, PartC.streamerOf(xr))));
            }
            return State.row("items", PartA.slice(items, r.i("offset", 0), r.i("limit", 20)));
        });
        // a silenced user's comment in that room is refused
        PartC.around(s, "/api/live_room/comment/", (r, before) -> {
            Map<String, Object> u = r.user();
            if (u != null && silenced(st, r.p("room_id"), u.get("id"))) {
                throw new StubServer.Fail(SILENCED, "you have been silenced in this room");
            }
            if (before == null) throw new StubServer.Fail(404, "no such call: " + r.path);
            return before.handle(r);
        });

        // ---- J37: streamer centre: level, upgrade, ranking, tasks, records and reports ----
        s.on("/api/live_room/level/", r -> {
            Map<String, Object> u = r.me();
            List<Object> items = new ArrayList<>();
            for (int l = 1; l <= 10; l++) items.add(levelRow(l, 0));
            return State.row("mine", levelItem(st, u), "items", items, "benefits", benefits(levelOf(st, u)));
        });
        s.on("/api/live_room/level_upgrade_dialog/", r -> {
            Map<String, Object> lv = streamer(st, r.me());
            boolean upgrading = PartC.num(lv.get("shown_level"), 0) < PartC.num(lv.get("level"), 1);
            lv.put("shown_level", lv.get("level"));
            return State.row("level", lv.get("level"), "is_upgrading", upgrading, "division", levelItem(st, r.me()),
                    "benefits", benefits((int) PartC.num(lv.get("level"), 1)));
        });
        s.on("/api/live_room/level_ranking_list/", r -> {
            List<Map<String, Object>> all = new ArrayList<>(st.table("streamer_levels"));
            all.sort((a, b) -> Long.compare(total(b), total(a)));
            List<Object> items = new ArrayList<>();
            Object mine = null;
            for (int i = 0; i < all.size(); i++) {
                Map<String, Object> u = st.find("users", "id", PartC.str(all.get(i).get("uid")));
                if (u == null) continue;
                Map<String, Object> item = State.row("ranking", i + 1, "id", PartC.str(u.get("id")), "level", all.get(i).get("level"),
                        "icon", PartC.str(u.get("icon")), "nickname", u.get("nickname"), "exp", String.valueOf(total(all.get(i))));
                items.add(item);
                if (r.user() != null && PartC.same(u.get("id"), r.user().get("id"))) mine = item;
            }
            return State.row("mine", mine, "items", items);
        });
        s.on("/api/live_activity/streamer_task/", r -> {
            r.me();
            List<Object> tasks = new ArrayList<>();
            for (Map<String, Object> t : st.table("streamer_tasks")) {
                tasks.add(State.row("url", PartE.media(r, t.get("url")), "action", t.get("action")));
            }
            // the task page (StreamerTaskActivity loads the first widget's action in its web view)
            String page = PartE.media(r, "/page/streamer_task/" + PartC.str(r.me().get("id")));
            return State.row("tasks", tasks, "widgets", PartC.list(State.row("url", PartE.media(r, "/media/task/widget.png"), "action", page)));
        });
        s.on("/page/streamer_task/{uid}", r -> {
            Map<String, Object> u = PartC.user(st, r.p("uid")), lv = levelOrFirst(st, u);
            long lives = 0, seconds = 0, weekAgo = PartC.now() - 7 * 24 * 3600;
            for (Map<String, Object> rec : st.where("live_records", "uid", PartC.str(u.get("id")))) {
                long begin = PartC.num(rec.get("begin_time"), 0), end = PartC.num(rec.get("end_time"), 0);
                if (begin < weekAgo || end == 0) continue;
                lives++;
                seconds += end - begin;
            }
            StringBuilder html = new StringBuilder("<html><body><h3>Streamer tasks: ").append(PartC.str(u.get("nickname")).replace("<", "&lt;"))
                    .append("</h3><p>Level ").append(lv.get("level")).append(": ").append(lv.get("exp")).append(" / ")
                    .append(PartC.num(lv.get("level"), 1) * LEVEL_EXP).append(" exp</p><p>This week: ").append(lives)
                    .append(" lives, ").append(seconds / 60).append(" minutes</p>");
            for (Map<String, Object> t : st.table("streamer_tasks")) {
                html.append("<a href=\"").append(t.get("action")).append("\"><img src=\"").append(PartE.media(r, t.get("url"))).append("\"></a>");
            }
            return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody(html.append("</body></html>").toString());
        });
    }

    static final String DEFAULT_COVER = "/media/cover/room_default.png";
    /** AuthStatusConst.REAL_PERSON: the real-name check has passed. */
    static final int REAL_PERSON = 4;
    /** The app's code for a refused comment of a silenced user. */
    static final int SILENCED = 1013;

    // ---- going live --------------------------------------------------------------------------------------------

    /** The streamer's room, created (offline) when the user has none yet. */
    static Map<String, Object> ensureRoom(State st, Map<String, Object> u) {
        Map<String, Object> room = PartC.ownRoom(st, u);
        if (room != null) return room;
        long id = 2000 + PartC.num(u.get("id"), 0) % 1000;
        if (st.find("rooms", "id", String.valueOf(id)) != null) id = st.nextId();
        room = st.insert("rooms", State.row("id", id, "streamer_id", PartC.num(u.get("id"), 0), "title", "", "cover", "",
                "status", 2L, "hot", 0L, "audience_count", 0L, "category", firstCategory(st)));
        u.put("room_id", id);
        return room;
    }

    static Object firstCategory(State st) {
        List<Map<String, Object>> cats = st.table("categories");
        return cats.isEmpty() ? 0L : cats.get(0).get("id");
    }

    static Map<String, Object> titleCover(State st, Map<String, Object> u) {
        Map<String, Object> room = PartC.ownRoom(st, u);
        List<Object> cats = new ArrayList<>();
        Map<String, Object> cat = room == null ? null : st.find("categories", "id", PartC.str(room.get("category")));
        if (cat != null) cats.add(State.row("id", cat.get("id"), "name", cat.get("name"), "icon", PartC.str(cat.get("icon"))));
        return State.row("room_id", room == null ? 0 : room.get("id"), "title", room == null ? "" : PartC.str(room.get("title")),
                "cover", room == null ? "" : PartC.str(room.get("cover")), "status", room == null ? 2 : pushing(st, room) ? 1 : 2,
                "offline_tips", room == null ? "" : PartC.str(room.get("offline_tips")), "offline_cover", "",
                "intro", room == null ? "" : PartC.str(room.get("intro")), "open_intro", room != null && Boolean.TRUE.equals(room.get("open_intro")),
                "categories", cats, "streamer_level", levelItem(st, u), "push_level", room == null ? 0 : room.getOrDefault("push_level", 0L),
                "push_settings", pushSettings(), "create_at", room == null ? 0 : room.getOrDefault("create_at", 0L));
    }

    /** The push levels as the app reads them (DefinitionLevel: its value as level, its pushName as name; bitrate in bit/s). */
    static List<Object> pushSettings() {
        List<Object> out = new ArrayList<>();
        out.add(State.row("level", 100, "name", "Normal", "label", "540p", "bitrate", 1200000, "min_bitrate", 800000, "fps", 15,
                "capture_width", 540, "capture_height", 960, "encode_width", 540, "encode_height", 960));
        out.add(State.row("level", 200, "name", "High", "label", "720p", "bitrate", 1800000, "min_bitrate", 1200000, "fps", 20,
                "capture_width", 720, "capture_height", 1280, "encode_width", 720, "encode_height", 1280));
        return out;
    }

    /** The RTC room the push and pull sides join: the room's channel, the user as RTC uid, on Zego. */
    static Map<String, Object> rtcInfo(Map<String, Object> room, Map<String, Object> u) {
        long uid = PartC.num(u.get("id"), 0);
        return State.row("channel", "room" + PartC.str(room.get("id")), "token", "t" + uid, "uid", uid, "push_uid", uid,
                "room_sdk", 0, "scene", 0, "extra_token", "", "extra_uid", 0);
    }

    static Object create(StubServer s, Req r) {
        State st = s.state;
        Map<String, Object> u = r.me();
        if (!PartA.str(u.get("phone")).isEmpty() && !isRealPerson(u)) throw new StubServer.Fail(1010, "real-name authentication first");
        String title = r.p("title", "").trim();
        if (title.isEmpty()) throw new StubServer.Fail(1007, "set the room's title first");
        Map<String, Object> room = ensureRoom(st, u);
        if (pushing(st, room)) throw new StubServer.Fail(1008, "the room is already live");
        room.put("title", title);
        if (r.p("cover") != null) room.put("cover", r.p("cover"));
        room.put("is_audio_ktv", PartC.bool(r, "is_audio_ktv"));
        room.put("is_voice", PartC.bool(r, "is_voice"));
        if (r.p("voice_layout") != null) room.put("voice_layout", r.l("voice_layout", 1));
        begin(s, room, u);
        return State.row("push_url", "rtmp://127.0.0.1/live/" + room.get("id"), "msg_url", Sockets.url(r, room.get("id")),
                "my_id", PartC.str(u.get("id")), "tips", "", "extra", "", "room", roomItem(st, room), "duration", 0,
                "ktv_stream_id", "ktv_" + room.get("id"), "ktv_streamer_push_url", "rtmp://127.0.0.1/ktv/" + room.get("id"), "is_ban_ar", Boolean.TRUE.equals(room.get("is_ban_ar")),
                "is_audio_ktv", Boolean.TRUE.equals(room.get("is_audio_ktv")), "rtc_info", rtcInfo(room, u));
    }

    /** Starts a live in the room (a camera live, or a film screening): online, with a record of its own. */
    static void begin(StubServer s, Map<String, Object> room, Map<String, Object> u) {
        State st = s.state;
        room.put("status", 1L);
        room.put("create_at", PartC.now());
        room.put("live_start", PartC.now());
        st.insert("live_records", State.row("uid", PartC.str(u.get("id")), "room_id", PartC.str(room.get("id")),
                "title", PartC.str(room.get("title")), "cover", PartC.str(room.get("cover")), "begin_time", PartC.now(), "end_time", 0L,
                "income", 0L, "audience_count", 0L, "follow_count", 0L, "free_gift", 0L, "exp", 0L,
                "followers_at_start", PartA.relations(st, u, 1).size()));
        PartCParty.onLive(s, room);
        PartC.push(s, room.get("id"));
    }

    /**
     * Whether the streamer is pushing the room now: a live started by create and not closed. A room listed as live
     * without one (seeded) is not, and its streamer may start a live in it.
     */
    static boolean pushing(State st, Map<String, Object> room) {
        Map<String, Object> rec = currentRecord(st, room);
        return PartC.online(room) && rec != null && PartC.num(rec.get("end_time"), 0) == 0;
    }

    static boolean isRealPerson(Map<String, Object> u) {
        return PartC.num(u.get("auth_status"), 0) == REAL_PERSON || Boolean.TRUE.equals(u.get("realperson"));
    }

    /** The room as the app's Room bean reads it. */
    static Map<String, Object> roomItem(State st, Map<String, Object> room) {
        Map<String, Object> streamer = st.find("users", "id", PartC.streamerOf(room));
        Map<String, Object> out = State.row();
        out.putAll(room);
        out.put("streamer", PartC.account(st, streamer == null ? PartC.streamerOf(room) : streamer.get("id")));
        return out;
    }

    /** Ends the room's live: offline, the live's record closed, the audience told (11300). */
    static Map<String, Object> close(StubServer s, Map<String, Object> room) {
        State st = s.state;
        room.put("status", 2L);
        PartCCall.onClose(s, room);
        PartCParty.onClose(s, room);
        PartEMedia.onClose(st, room);
        Map<String, Object> rec = currentRecord(st, room);
        if (rec != null) {
            rec.put("end_time", PartC.now());
            rec.put("income", income(st, room));
            rec.put("audience_count", Math.max(PartC.num(rec.get("audience_count"), 0), PartB.audiences(st, room).size()));
            Map<String, Object> u = st.find("users", "id", PartC.streamerOf(room));
            if (u != null) rec.put("follow_count", Math.max(0, PartA.relations(st, u, 1).size() - PartC.num(rec.get("followers_at_start"), 0)));
            long exp = PartC.num(rec.get("income"), 0) + (PartC.now() - PartC.num(rec.get("begin_time"), 0)) / 60;
            rec.put("exp", exp);
            addExp(st, u, exp);
        }
        PartC.toRoom(s, room.get("id"), 11300, State.row("room_id", PartC.num(room.get("id"), 0)));
        PartC.push(s, room.get("id"));
        return rec == null ? State.row("begin_time", PartC.now(), "end_time", PartC.now(), "income", 0, "audience_count", 0) : rec;
    }

    static Map<String, Object> currentRecord(State st, Map<String, Object> room) {
        List<Map<String, Object>> recs = st.where("live_records", "room_id", PartC.str(room.get("id")));
        return recs.isEmpty() ? null : recs.get(recs.size() - 1);
    }

    /** The gifts the room's streamer got, in this live only or ever. */
    static List<Map<String, Object>> giftsOf(State st, Map<String, Object> room, boolean curLive) {
        List<Map<String, Object>> out = new ArrayList<>();
        long since = curLive ? PartC.num(room.get("live_start"), 0) * 1000 : 0; // gift_records.at is in ms
        for (Map<String, Object> g : st.where("gift_records", "room_id", PartC.str(room.get("id")))) {
            if (PartC.num(g.get("at"), 0) >= since) out.add(g);
        }
        return out;
    }

    static long giftValue(Map<String, Object> g) {
        return PartC.num(g.get("value"), 0);
    }

    /** The diamonds this live has brought. */
    static long income(State st, Map<String, Object> room) {
        long sum = 0;
        for (Map<String, Object> g : giftsOf(st, room, true)) sum += giftValue(g);
        return sum;
    }

    // ---- managers and silence -----------------------------------------------------------------------------------

    static int modifyManager(StubServer s, Req r) {
        State st = s.state;
        Map<String, Object> me = r.me();
        Map<String, Object> room = PartC.myRoom(st, r);
        Map<String, Object> target = st.find("users", "id", r.p("id", ""));
        if (target == null) return 1; // ModifyManagerResult.NOT_EXIST
        if (PartC.same(target.get("id"), me.get("id"))) return 2;
        String rid = PartC.str(room.get("id")), tid = PartC.str(target.get("id"));
        if (PartC.bool(r, "is_cancel")) {
            st.table("room_managers").removeIf(m -> PartC.same(m.get("room_id"), rid) && PartC.same(m.get("uid"), tid));
        } else {
            if (isManager(st, rid, tid)) return 4;
            if (st.where("room_managers", "room_id", rid).size() >= MAX_MANAGERS) return 3;
            st.insert("room_managers", State.row("room_id", rid, "uid", tid, "at", PartC.now()));
        }
        // the room's clients take the role change (RoleChange: role 1 a manager)
        PartC.toRoom(s, rid, 10018, State.row("id", tid, "role", PartC.bool(r, "is_cancel") ? 0 : 1));
        return 0;
    }

    static int role(State st, Map<String, Object> room, Map<String, Object> u) {
        return PartC.same(PartC.streamerOf(room), u.get("id")) ? 2 : isManager(st, room.get("id"), u.get("id")) ? 1 : 0;
    }

    static boolean isManager(State st, Object roomId, Object uid) {
        for (Map<String, Object> m : st.where("room_managers", "room_id", PartC.str(roomId))) {
            if (PartC.same(m.get("uid"), uid)) return true;
        }
        return false;
    }

    /** The room the user may manage: the given one (own or as manager), else the own room, else one they manage. */
    static Map<String, Object> managedRoom(State st, Map<String, Object> u, String roomId) {
        Map<String, Object> own = PartC.ownRoom(st, u);
        if (roomId != null) {
            Map<String, Object> room = st.find("rooms", "id", roomId);
            if (room != null && (room == own || isManager(st, roomId, u.get("id")))) return room;
            return null;
        }
        if (own != null) return own;
        Map<String, Object> last = null;
        for (Map<String, Object> m : st.where("room_managers", "uid", PartC.str(u.get("id")))) {
            Map<String, Object> room = st.find("rooms", "id", PartC.str(m.get("room_id")));
            if (room != null && (last == null || PartC.online(room))) last = room;
        }
        return last;
    }

    static boolean active(Map<String, Object> silence) {
        long until = PartC.num(silence.get("until"), 0);
        return until < 0 || until > PartC.now();
    }

    static boolean silenced(State st, Object roomId, Object uid) {
        return silentTo(st, roomId, uid) != 0;
    }

    /** The seconds left of the user's silence in the room, -1 for ever, 0 when not silenced. */
    static long silentTo(State st, Object roomId, Object uid) {
        for (Map<String, Object> x : st.where("room_silences", "room_id", PartC.str(roomId))) {
            long until = PartC.num(x.get("until"), 0);
            if (PartC.same(x.get("uid"), uid) && active(x)) return until < 0 ? -1 : until - PartC.now();
        }
        return 0;
    }

    // ---- streamer level, records -----------------------------------------------------------------------------

    /** The streamer's level row (table streamer_levels); level 1 for one who has none yet. */
    static Map<String, Object> streamer(State st, Map<String, Object> u) {
        Map<String, Object> lv = st.find("streamer_levels", "uid", PartC.str(u.get("id")));
        if (lv == null) lv = st.insert("streamer_levels", State.row("uid", PartC.str(u.get("id")), "level", 1L, "exp", 0L, "shown_level", 1L));
        return lv;
    }

    static Map<String, Object> levelOrFirst(State st, Map<String, Object> u) {
        Map<String, Object> lv = st.find("streamer_levels", "uid", PartC.str(u.get("id")));
        return lv != null ? lv : State.row("level", 1L, "exp", 0L);
    }

    static int levelOf(State st, Map<String, Object> u) {
        return (int) PartC.num(streamer(st, u).get("level"), 1);
    }

    static long total(Map<String, Object> lv) {
        long level = PartC.num(lv.get("level"), 1), total = PartC.num(lv.get("exp"), 0);
        for (long l = 1; l < level; l++) total += l * LEVEL_EXP;
        return total;
    }

    static void addExp(State st, Map<String, Object> u, long exp) {
        if (u == null || exp <= 0) return;
        Map<String, Object> lv = streamer(st, u);
        long level = PartC.num(lv.get("level"), 1), e = PartC.num(lv.get("exp"), 0) + exp;
        while (e >= level * LEVEL_EXP) {
            e -= level * LEVEL_EXP;
            level++;
        }
        lv.put("level", level);
        lv.put("exp", e);
    }

    static Map<String, Object> levelRow(long level, long exp) {
        return State.row("level", level, "name", "Lv." + level, "icon", "", "background", "", "desc", "",
                "exp", exp, "required_exp", level * LEVEL_EXP, "total_exp", 0, "fans_name", "");
    }

    static Map<String, Object> levelItem(State st, Map<String, Object> u) {
        Map<String, Object> lv = levelOrFirst(st, u);
        Map<String, Object> item = levelRow(PartC.num(lv.get("level"), 1), PartC.num(lv.get("exp"), 0));
        item.put("total_exp", total(lv));
        return item;
    }

    static List<Object> benefits(int level) {
        List<Object> out = new ArrayList<>();
        String[][] b = {{"1", "Room cover", "A cover for the room"}, {"3", "Streamer badge", "A badge beside the name"},
                {"5", "PK props", "Props in a PK"}, {"8", "Home spotlight", "A place on the home page"}};
        for (String[] x : b) {
            int l = Integer.parseInt(x[0]);
            out.add(State.row("level", l, "title", x[1], "desc", x[2], "is_lock", level < l, "icon", "", "icon_lock", "",
                    "title_expand", x[1], "desc_expand", x[2], "icon_expand", "", "action", ""));
        }
        return out;
    }
}
