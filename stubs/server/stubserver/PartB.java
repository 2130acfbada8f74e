// Stand-in for the app's own backend (see StubServer): part B of its calls (shared/notes/endpoints.md): rooms for the
// audience. Home lists and categories, watching a room (join, quit, audiences, the pull address), chat and likes
// (pushed to the room through the WebSocket), search of users and rooms, reports. Gifts, ranks, red packets, the fans
// club, noble, star plan, wish list, programmes and purchase records are in PartBGifts. Tables: "rooms" (a streamer's
// room: id, streamer_id, title, status 1 = live), "categories", "audiences" (who is in which room), "reports".
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class PartB {
    /** The room socket's message ids (RoomSocketListener). */
    static final int ENTER = 10006, QUIT = 10008, COMMENT = 10002, GIFT = 10004, LIKE = 10012, SYNC = 10014,
            AUDIENCE_COUNT = 10076, HOT = 10074;
    static final String APP_LINKS = "https://applinks.live.example/";

    static void register(StubServer s) {
        State st = s.state;
        // The seed's times are relative to the server's start ("starts_in", "lasts" in seconds); a streamer's user row
        // names the room.
        for (String t : new String[] {"redpackets", "official_shows", "show_items"}) {
            for (Map<String, Object> row : st.table(t)) {
                long start = PartA.now() + num(row.remove("starts_in"));
                row.putIfAbsent("start", start);
                row.putIfAbsent("end", start + (row.containsKey("lasts") ? num(row.remove("lasts")) : PartBGifts.REDPACKET_LIFE));
                row.putIfAbsent("at", start);
            }
        }
        for (Map<String, Object> room : st.table("rooms")) {
            Map<String, Object> u = st.find("users", "id", room.get("streamer_id"));
            if (u != null) u.putIfAbsent("room_id", room.get("id"));
        }

        // ---- J29: the home lists ----
        s.on("/api/live_room/rooms/", r -> {
            Map<String, Object> me = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            int status = r.i("status1", 0);
            boolean onlyFollow = Boolean.parseBoolean(r.p("only_follow", "false"));
            String keyword = r.p("keyword", "");
            for (Map<String, Object> room : rooms(st)) {
                if (status != 0 && status != num(room.get("status"))) continue;
                if (onlyFollow && !PartA.follows(st, me, streamer(st, room))) continue;
                if (!keyword.isEmpty() && !String.valueOf(room.get("title")).contains(keyword)) continue;
                list.add(room);
            }
            return State.row("items", roomItems(st, PartA.slice(list, r.i("offset", 0), r.i("limit", 100)), me), "feeds", new ArrayList<>());
        });
        s.on("/api/live_room/recommend/", r -> State.row("items", roomItems(st, PartA.slice(live(st), 0, r.i("limit", 4)), r.user())));
        s.on("/api/live_room/dialog_recommend/", r -> {
            List<Map<String, Object>> rooms = live(st);
            return State.row("countdown", -1, "room", rooms.isEmpty() ? null : roomItem(st, rooms.get(0), r.user()));
        });
        s.on("/api/live_room/lbs_rooms/", r -> State.row("items", roomItems(st, PartA.slice(live(st), r.i("offset", 0), r.i("limit", 100)), r.user())));
        s.on("/api/live_room/categories/", r -> {
            List<Object> distance = new ArrayList<>();
            for (String d : new String[] {"1", "5", "10"}) distance.add(State.row("name", d + "km", "value", d));
            return State.row("distance", distance, "items", st.table("categories"), "common_tabs", null, "def_tab", null);
        });
        s.on("/api/live_room/category_rooms/", r -> {
            int category = r.i("category", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> room : live(st)) if (category == 0 || category == num(room.get("category"))) list.add(room);
            return State.row("banners", new ArrayList<>(), "feeds", new ArrayList<>(),
                    "items", roomItems(st, PartA.slice(list, r.i("offset", 0), r.i("limit", 100)), r.user()));
        });
        s.on("/api/live_room/banner/", r -> State.row("items", st.table("banners")));
        s.on("/api/live_room/index_resources/", r -> { // the home's slots (config open_sahna_programmes): one for each programme
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> album : st.table("albums")) {
                items.add(State.row("name", album.get("title"), "report_name", "programme", "targets", List.of(State.row("title", album.get("title"),
                        "cover", PartE.media(r, album.get("cover")), "link", "zvod://sahna/toLiveShow?album_id=" + album.get("id")))));
            }
            return State.row("items", items);
        });
        s.on("/api/live_room/resources/", r -> State.row("items", new ArrayList<>()));
        s.on("/api/live_room/distribution/", r -> State.row("countdown", -1, "items", new ArrayList<>(), "resources", new ArrayList<>()));
        s.on("/api/live_room/room_by_scene/", r -> {
            List<Map<String, Object>> rooms = live(st);
            return State.row("room", rooms.isEmpty() ? null : roomItem(st, rooms.get(0), r.user()));
        });
        s.on("/api/live_room/rooms_status/", r -> {
            Map<String, Object> me = r.user();
            List<Object> items = new ArrayList<>();
            for (String id : r.p("room_ids", "").split("[,\\s]+")) {
                Map<String, Object> room = st.find("rooms", "id", id);
                if (room == null) continue;
                Map<String, Object> u = streamer(st, room);
                items.add(State.row("id", room.get("id"), "account_id", PartA.str(u.get("id")), "status", room.get("status"),
                        "is_followed", PartA.follows(st, me, u), "is_my_fans", PartA.follows(st, u, me)));
            }
            return State.row("items", items);
        });
        s.on("/api/live_room/room_adjacencies/", r -> {
            List<Map<String, Object>> rooms = live(st);
            List<Object> above = new ArrayList<>(), below = new ArrayList<>();
            int at = -1;
            for (int i = 0; i < rooms.size(); i++) if (PartA.same(rooms.get(i).get("id"), r.p("room_id"))) at = i;
            for (int i = 0; i < rooms.size(); i++) {
                if (i == at) continue;
                Map<String, Object> item = State.row("id", rooms.get(i).get("id"), "cover", PartA.str(rooms.get(i).get("cover")));
                if (i < at) above.add(item);
                else below.add(item);
            }
            return State.row("above", above, "below", below);
        });

        // ---- J3: watch a room ----
        s.on("/api/live_room/join/", r -> {
            Map<String, Object> room = room(st, r.p("room_id"));
            Map<String, Object> me = r.user();
            if (num(room.get("status")) == 0) throw new StubServer.Fail(1, "this room is banned");
            if (me != null) {
                boolean was = inRoom(st, room, me);
                st.table("audiences").removeIf(a -> PartA.same(a.get("uid"), me.get("id")));
                st.insert("audiences", State.row("room_id", room.get("id"), "uid", me.get("id"), "at", System.currentTimeMillis()));
                if (!was && !PartA.same(me.get("id"), room.get("streamer_id"))) {
                    room.put("hot", num(room.get("hot")) + 1);
                    Map<String, Object> enter = audienceUpdate(st, room, me);
                    enter.put("hot", room.get("hot"));
                    s.sockets.toRoom(room.get("id"), Sockets.event(ENTER, enter));
                    s.sockets.toRoom(room.get("id"), Sockets.event(AUDIENCE_COUNT, State.row("audience_count", audiences(st, room).size())));
                }
            }
            return roomDetail(r, room, me);
        });
        s.on("/api/live_room/quit/", r -> {
            Map<String, Object> room = room(st, r.p("room_id"));
            Map<String, Object> me = r.me();
            if (inRoom(st, room, me)) {
                st.table("audiences").removeIf(a -> PartA.same(a.get("uid"), me.get("id")));
                Map<String, Object> q = State.row("id", PartA.str(me.get("id")), "hot", num(room.get("hot")));
                s.sockets.toRoom(room.get("id"), Sockets.event(QUIT, q));
            }
            return State.row("level", null, "record", null);
        });
        s.on("/api/live_room/audiences/", r -> {
            Map<String, Object> room = room(st, r.p("room_id"));
            Map<String, Object> me = r.user();
            List<String> aids = PartA.ids(r.all("aid"));
            List<Object> onlines = new ArrayList<>(), offlineDatas = new ArrayList<>(), offlines = new ArrayList<>();
            List<Map<String, Object>> in = audiences(st, room);
            if (aids.isEmpty() || Boolean.parseBoolean(r.p("is_all", "false"))) {
                for (Map<String, Object> u : PartA.slice(in, r.i("offset", 0), r.i("limit", 100))) onlines.add(account(st, u, me, room));
            } else {
                for (String id : aids) {
                    Map<String, Object> u = st.find("users", "id", id);
                    if (u == null) continue;
                    if (in.contains(u)) onlines.add(account(st, u, me, room));
                    else {
                        offlines.add(id);
                        if (Boolean.parseBoolean(r.p("need_offline_datas", "false"))) offlineDatas.add(account(st, u, me, room));
                    }
                }
            }
            return State.row("onlines", onlines, "offlines", offlines, "offline_datas", offlineDatas);
        });
        s.on("/api/live_room/online_audiences/", r -> {
            Map<String, Object> room = room(st, r.p("room_id"));
            List<Object> items = new ArrayList<>();
            List<Map<String, Object>> in = audiences(st, room);
            for (Map<String, Object> u : PartA.slice(in, r.i("offset", 0), r.i("limit", 100))) items.add(account(st, u, r.user(), room));
            return State.row("online_count", in.size(), "offline_count", 0, "items", items);
        });
        s.on("/api/live_room/vip_seats/", r -> {
            Map<String, Object> room = room(st, r.p("room_id"));
            List<Object> seats = new ArrayList<>();
            for (Map<String, Object> u : audiences(st, room)) if (PartBGifts.noble(st, u) != null) seats.add(account(st, u, r.user(), room));
            return State.row("seats", PartA.slice(seats, r.i("offset", 0), r.i("limit", 100)));
        });
        s.on("/api/live_room/get_full_status/", r -> fullStatus(st, room(st, r.p("room_id"))));
        s.on("/api/live_room/account_status/", r -> State.row("is_first_charge", firstCharge(st, r.user())));
        s.on("/api/live_room/other_account_status/", r -> State.row("is_first_charge", firstCharge(st, st.find("users", "id", r.p("account_id")))));
        s.on("/api/live_room/modify_pull_settings/", r -> State.row());
        s.on("/api/live_room/account_level/", r -> {
            Map<String, Object> me = r.me();
            return State.row("account_level", PartA.level(me), "fortune_level", null);
        });

        // ---- J4: comments and likes (and the heat a like raises), pushed to the room (PartC refuses a silenced user's comment) ----
        s.on("/api/live_room/comment/", r -> {
            Map<String, Object> room = room(st, r.p("room_id"));
            Map<String, Object> me = r.me();
            String text = r.p("comment", "").trim();
            if (text.isEmpty()) throw new StubServer.Fail(1, "empty comment");
            s.sockets.toRoom(room.get("id"), Sockets.event(COMMENT, State.row("id", PartA.str(me.get("id")),
                    "comment", text, "icon", PartA.str(me.get("icon")), "mentions", r.p("mentions", ""))));
            return "sent";
        });
        s.on("/api/live_room/laotie666/", r -> {
            Map<String, Object> room = room(st, r.p("room_id"));
            Map<String, Object> me = r.me();
            room.put("hot", num(room.get("hot")) + 1);
            s.sockets.toRoom(room.get("id"), Sockets.event(LIKE, State.row("id", PartA.str(me.get("id")), "new_id", PartA.str(me.get("id")))));
            s.sockets.toRoom(room.get("id"), Sockets.event(HOT, State.row("hot", num(room.get("hot")))));
            return "liked";
        });

        // ---- J25: search rooms (the users search is searchUsers below) ----
        s.on("/api/search/search_rooms/", r -> {
            String keyword = r.p("keyword", "").trim().toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> room : rooms(st)) {
                if (keyword.isEmpty()) break;
                Map<String, Object> u = streamer(st, room);
                if (String.valueOf(room.get("title")).toLowerCase().contains(keyword) || String.valueOf(u.get("nickname")).toLowerCase().contains(keyword)
                        || PartA.same(room.get("id"), keyword)) found.add(room);
            }
            int offset = r.i("offset", 0), limit = r.i("limit", 20);
            return State.row("keyword", r.p("keyword", ""), "limit", limit, "offset", offset,
                    "lives", roomItems(st, PartA.slice(found, offset, limit), r.user()),
                    "lives_has_more", offset + limit < found.size(), "lives_total", found.size());
        });

        // ---- J28: share a room: one entry (ShareInfoItem) for each asked channel name, on the room and its streamer ----
        // a room's link is on the app-link host (DeepLinkActivity), so a tapped share opens the room in the app;
        // a room_id of 0 or less is a share that is not a room's (a web page's or an official list's image)
        s.on("/api/live_room/get_shares/", r -> {
            Map<String, Object> info = State.row();
            Map<String, Object> room = num(r.p("room_id")) <= 0 ? null : room(st, r.p("room_id"));
            for (String name : r.all("names")) {
                if (room == null) {
                    info.put(name, State.row("id", 0, "title", name, "sub_title", "", "desc", "", "link", r.server.url() + "share/" + name,
                            "thumbnail", "", "typ", 1));
                    continue;
                }
                Map<String, Object> u = streamer(st, room);
                String sub = u.get("nickname") + (num(room.get("status")) == 1 ? " is live now" : "'s room");
                info.put(name, State.row("id", room.get("id"), "title", room.get("title"), "sub_title", sub, "desc", sub,
                        "link", APP_LINKS + "share/room/" + room.get("id") + "?from=" + name,
                        "thumbnail", PartE.media(r, PartA.str(room.get("cover")).isEmpty() ? PartCLive.DEFAULT_COVER : room.get("cover")), "typ", 1));
            }
            return State.row("share_info", info);
        });
        s.on("/api/live_room/share_done/", r -> {
            if (num(r.p("room_id")) <= 0) return "shared";
            Map<String, Object> room = room(st, r.p("room_id"));
            room.put("share_count", num(room.get("share_count")) + 1);
            return "shared";
        });

        // ---- J40: report a user or a room ----
        s.on("/api/sys/report_offence_types/", r -> State.row("items", st.table("report_types")));
        s.on("/api/sys/report_offence/", r -> {
            Map<String, Object> me = r.me();
            st.insert("reports", State.row("id", st.nextId(), "from", me.get("id"), "params", new java.util.LinkedHashMap<>(r.params()),
                    "at", PartA.now()));
            return State.row();
        });

        PartBGifts.register(s);
    }

    // ---------------------------------------------------------------------------------------------------------------

    /**
     * The users search of the search screen (SearchApi.searchUser: keyword, offset, limit → SearchAccountsResult), by
     * nickname or shown id. It shares /api/account/search/ with part A's search of one account by id, whose handler
     * serves the path: that handler hands a request with a keyword here.
     */
    static Object searchUsers(Req r) {
        State st = r.state;
        String keyword = r.p("keyword", "");
        Map<String, Object> me = r.user();
        List<Map<String, Object>> found = new ArrayList<>();
        String k = keyword.trim().toLowerCase();
        for (Map<String, Object> u : st.table("users")) {
            if (k.isEmpty()) break;
            if (String.valueOf(u.get("nickname")).toLowerCase().contains(k) || PartA.str(u.get("show_id")).equals(k)) found.add(u);
        }
        int offset = r.i("offset", 0), limit = r.i("limit", 20);
        List<Object> accounts = new ArrayList<>();
        List<Map<String, Object>> page = PartA.slice(found, offset, limit);
        List<Object> items = PartA.followItems(st, page, me);
        for (int i = 0; i < items.size(); i++) {
            @SuppressWarnings("unchecked") Map<String, Object> a = (Map<String, Object>) items.get(i);
            Map<String, Object> u = page.get(i);
            Map<String, Object> room = st.find("rooms", "streamer_id", u.get("id"));
            a.put("is_streamer", room != null);
            a.put("is_living", room != null && num(room.get("status")) == 1);
            a.put("room_id", room == null ? 0 : room.get("id"));
            a.put("buid", PartA.str(u.get("id")));
            accounts.add(a);
        }
        return State.row("keyword", keyword, "limit", limit, "offset", offset, "accounts", accounts,
                "accounts_has_more", offset + limit < found.size(), "accounts_total", found.size());
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Boolean) return (Boolean) o ? 1 : 0;
        try {
            return o == null ? 0 : Long.parseLong(PartA.str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether a first recharge is still ahead of the user: none of the user's orders (PartD) is paid. */
    static boolean firstCharge(State st, Map<String, Object> u) {
        if (u == null) return false;
        for (Map<String, Object> o : st.where("orders", "uid", u.get("id"))) if ("paid".equals(o.get("status"))) return false;
        return true;
    }

    static Map<String, Object> room(State st, Object id) {
        Map<String, Object> room = st.find("rooms", "id", id);
        if (room == null) throw new StubServer.Fail(1, "no such room: " + id);
        return room;
    }

    /** Every room: the live ones first, the hottest first. */
    static List<Map<String, Object>> rooms(State st) {
        List<Map<String, Object>> list = new ArrayList<>(st.table("rooms"));
        list.sort(Comparator.comparing((Map<String, Object> m) -> num(m.get("status")) != 1).thenComparingLong(m -> -num(m.get("hot"))));
        return list;
    }

    static List<Map<String, Object>> live(State st) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> room : rooms(st)) if (num(room.get("status")) == 1) list.add(room);
        return list;
    }

    static Map<String, Object> streamer(State st, Map<String, Object> room) {
        return PartA.user(st, PartA.str(room.get("streamer_id")));
    }

    /** The users in a room now, the latest first; the streamer is not counted. */
    static List<Map<String, Object>> audiences(State st, Map<String, Object> room) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> rows = st.where("audiences", "room_id", room.get("id"));
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> u = st.find("users", "id", rows.get(i).get("uid"));
            if (u != null && !PartA.same(u.get("id"), room.get("streamer_id"))) out.add(u);
        }
        return out;
    }

    /** A viewer's own entry, sent to their connection once it moves into the room (the join told the room before it). */
    static void ownEnter(State st, okhttp3.WebSocket ws, Object roomId, Map<String, Object> u) {
        Map<String, Object> room = st.find("rooms", "id", roomId);
        if (u == null || room == null || !inRoom(st, room, u) || PartA.same(u.get("id"), room.get("streamer_id"))) return;
        Map<String, Object> enter = audienceUpdate(st, room, u);
        enter.put("hot", room.get("hot"));
        ws.send(StubServer.GSON.toJson(Sockets.event(ENTER, enter)));
    }

    static boolean inRoom(State st, Map<String, Object> room, Map<String, Object> u) {
        for (Map<String, Object> a : st.where("audiences", "room_id", room.get("id"))) if (PartA.same(a.get("uid"), u.get("id"))) return true;
        return false;
    }

    /** AccountItem.role: 2 the streamer, 0 anyone else. */
    static int role(Map<String, Object> room, Map<String, Object> u) {
        return u != null && PartA.same(u.get("id"), room.get("streamer_id")) ? 2 : 0;
    }

    /** A user as the room's AccountItem reads it. */
    static Map<String, Object> account(State st, Map<String, Object> u, Map<String, Object> me, Map<String, Object> room) {
        Map<String, Object> a = State.row("id", PartA.str(u.get("id")), "buid", PartA.str(u.get("id")), "nickname", u.get("nickname"),
                "icon", PartA.str(u.get("icon")), "sex", u.getOrDefault("sex", 0L), "notice", PartA.str(u.get("notice")),
                "account_level", PartA.level(u), "is_followed", PartA.follows(st, me, u), "is_my_fans", PartA.follows(st, u, me),
                "is_me", me != null && PartA.same(me.get("id"), u.get("id")),
                "follow_count", PartA.relations(st, u, 2).size(), "follower_count", PartA.relations(st, u, 1).size());
        if (room != null) a.put("role", role(room, u));
        Map<String, Object> fans = PartBGifts.fansLevel(st, u, room);
        if (fans != null) a.put("fans_level", fans);
        Map<String, Object> noble = PartBGifts.noble(st, u);
        if (noble != null) a.put("noble_info", noble);
        return a;
    }

    /** A socket message's account part (AudienceUpdate): it names the user "name"; the enter's tip is the streamer's chat line. */
    static Map<String, Object> audienceUpdate(State st, Map<String, Object> room, Map<String, Object> u) {
        Map<String, Object> m = State.row("id", PartA.str(u.get("id")), "name", u.get("nickname"), "icon", PartA.str(u.get("icon")),
                "role", role(room, u), "account_level", PartA.level(u), "tip", "{nickname} entered the room",
                "is_hide_nickname", true); // the tip carries the name, so the row shows no name line of its own
        Map<String, Object> fans = PartBGifts.fansLevel(st, u, room);
        if (fans != null) m.put("fans_level", fans);
        Map<String, Object> noble = PartBGifts.noble(st, u);
        if (noble != null) m.put("noble_info", noble);
        @SuppressWarnings("unchecked") Map<String, Object> approach = (Map<String, Object>) u.get("approach");
        if (approach != null) { // a worn entrance: the room shows its banner (EntryChannelAction: the entrance, who, what)
            m.put("approach", approach);
            List<Object> icons = List.of(State.row("url", approach.get("cover"), "width", 40, "height", 40,
                    "title", State.row("text", approach.get("name"), "color", "#FFFFFF")));
            List<Object> titles = List.of(State.row("text", u.get("nickname"), "color", "#FFD700"), State.row("text", "comes in", "color", "#FFFFFF"));
            m.put("new_show", State.row("bg", u.get("approach_bg"), "icons", icons, "titles", titles, "is_noble", false));
        }
        return m;
    }

    /** A room as the Room bean reads it. */
    static Map<String, Object> roomItem(State st, Map<String, Object> room, Map<String, Object> me) {
        Map<String, Object> u = streamer(st, room);
        Map<String, Object> streamer = account(st, u, me, room);
        streamer.put("streamer_level", PartA.level(u));
        streamer.put("active_time", num(room.get("status")) == 1 ? "live" : "");
        List<Object> categories = new ArrayList<>();
        Map<String, Object> cat = st.find("categories", "id", room.get("category"));
        if (cat != null) categories.add(cat);
        List<Object> redpackets = PartBGifts.redpacketItems(st, room);
        return State.row("id", room.get("id"), "streamer", streamer, "title", room.get("title"), "cover", PartA.str(room.get("cover")),
                "hot", num(room.get("hot")), "audience_count", audiences(st, room).size(), "ranking", num(room.get("ranking")),
                "status", num(room.get("status")), "call_status", 0, "is_film", Boolean.TRUE.equals(room.get("is_film")),
                "is_audio_ktv", false, "is_voice", false, "icons", new ArrayList<>(), "offline_tips", PartA.str(room.get("offline_tips")),
                "categories", categories, "distance", "", "redpacket", redpackets.size(), "redpacket_array", redpackets,
                "lottery_ing", false, "fans_name", PartA.str(room.get("fans_name")), "is_invisibile", false);
    }

    static List<Object> roomItems(State st, List<Map<String, Object>> rooms, Map<String, Object> me) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> room : rooms) out.add(roomItem(st, room, me));
        return out;
    }

    /** The stream of a room: a pull address of the server's own (the app's player stand-ins take any address). */
    static String pullUrl(Req r, Map<String, Object> room) {
        return r.raw.getRequestUrl().newBuilder().encodedPath("/live/" + room.get("id") + ".flv").query(null).build().toString();
    }

    static Map<String, Object> rtcInfo(Map<String, Object> room, Map<String, Object> me) {
        return State.row("channel", "room" + room.get("id"), "token", "rtc-" + room.get("id"), "uid", me == null ? 0 : num(me.get("id")),
                "push_uid", num(room.get("streamer_id")), "room_sdk", 0, "scene", 0, "extra_token", "", "extra_uid", 0);
    }

    /** The room's full status (RoomStatus, sent as JSON text): its hot, its streamer's status (1 live, 2 off, 3 away) and its fans club's size. */
    static Map<String, Object> fullStatus(State st, Map<String, Object> room) {
        Map<String, Object> streamer = State.row("status", num(room.get("status")), "msg", "", "close_mic", Boolean.TRUE.equals(room.get("close_mic")));
        return State.row("rid", room.get("id"), "room_status", StubServer.GSON.toJson(State.row("hot", num(room.get("hot")), "status", streamer,
                        "fans_count", st.where("fans", "room_id", room.get("id")).size())),
                "sn", 0, "type", 0);
    }

    /** What the join call answers (RoomDetail). */
    static Map<String, Object> roomDetail(Req r, Map<String, Object> room, Map<String, Object> me) {
        State st = r.state;
        String pull = pullUrl(r, room);
        // a pull stream for each push level, named and levelled as the app reads them (DefinitionLevel's pullName and value)
        List<Object> settings = new ArrayList<>();
        for (Object o : PartCLive.pushSettings()) {
            Map<?, ?> push = (Map<?, ?>) o;
            settings.add(State.row("level", push.get("level"), "name", push.get("name"), "label", push.get("label"),
                    "pull_url", pull.replace(".flv", "_" + push.get("level") + ".flv")));
        }
        Map<String, Object> item = roomItem(st, room, me);
        // a room without a cover of its own shows the server's default cover, as title_cover answers it
        if (PartA.str(item.get("cover")).isEmpty()) item.put("cover", PartE.media(r, PartCLive.DEFAULT_COVER));
        return State.row("room", item, "pull_url", pull, "pull_settings", settings, "force_pull_url", false,
                "push_level", room.getOrDefault("push_level", 0L), "msg_url", Sockets.url(r, room.get("id")), "my_id", me == null ? "" : PartA.str(me.get("id")),
                "my_role", role(room, me), "iam_room_manager", false, "iam_platform_manager", false, "tips", "",
                "zego_sid", "s" + room.get("id"), "is_party_living", false, "is_audio_ktv", false, "is_voice", false,
                "is_ban_share", false, "is_ban_record", false, "rtc_info", rtcInfo(room, me), "vip_seat_num", 0,
                "room_full_status", fullStatus(st, room), "comment_lottery", new ArrayList<>(), "official_show", null);
    }
}
