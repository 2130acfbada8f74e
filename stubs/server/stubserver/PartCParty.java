// Stand-in for the app's own backend (see StubServer, PartC): party rooms (the video party of a live room, calls
// /api/live_room_party/) and voice rooms (a room that went live as a voice room, calls /api/voice/) with their seats,
// applications and invitations (J9); the song orders of KTV and chorus rooms (J11). A room's seats go to its status
// as "live_room_party_v3" or "live_room_voice"; the song on stage as "order_song".
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PartCParty {
    /** Seconds an application or an invitation waits for its answer. */
    static final int TTL = 30;
    /** Seat counts of the party layouts (LiveRoomPartyLayoutEnum 1..3: Party7/9/3SeatsLayout); a voice layout's value is its seat count. */
    static final int[] PARTY_SEATS = {0, 7, 9, 3};
    /** A seat's status (AbsPartySeat.update): empty, an application or invitation pending, occupied. */
    static final int EMPTY = 0, PENDING = 1, OCCUPIED = 2;
    /** AudioOrderStatusEnum. */
    static final int INIT = 0, PLAY = 2, FINISHED = 3, DELETED = 4;

    /** The two kinds of seated rooms: their paths, status key and socket message ids. */
    static final class Kind {
        final String api, key;
        /** to the streamer: apply, apply cancel, invite response; to the member: apply response, invite, invite cancel, disconnect. */
        final int apply, applyCancel, inviteResponse, applyResponse, invite, inviteCancel, disconnect, start, close;
        /** to the streamer after an application is answered: the message on which its room fetches the apply list again. */
        final int applyListChanged;

        Kind(String api, String key, int... ids) {
            this.api = api;
            this.key = key;
            apply = ids[0];
            applyCancel = ids[1];
            inviteResponse = ids[2];
            applyResponse = ids[3];
            invite = ids[4];
            inviteCancel = ids[5];
            disconnect = ids[6];
            start = ids[7];
            close = ids[8];
            applyListChanged = ids[9];
        }
    }

    // the party controllers (PartyAnchorController, PartyAudienceController) and the voice room's (ChatRoomController);
    // the list refresh: the party anchor's 10206 (an application ended), the voice room's apply message
    static final Kind PARTY = new Kind("/api/live_room_party/", "live_room_party_v3", 10203, 10204, 10201, 10215, 10201, 10217, 10218, 10203, 10204, 10206);
    static final Kind VOICE = new Kind("/api/voice/", "live_room_voice", 10315, 10316, 10314, 10318, 10311, 10312, 10305, 10301, 10307, 10315);

    static void register(StubServer s) {
        State st = s.state;
        for (Kind k : new Kind[] {PARTY, VOICE}) seats(s, k);
        s.on("/api/live_room_party/start_party/", r -> {
            Map<String, Object> room = ownRoomLive(st, r);
            int layout = Math.max(1, Math.min(3, r.i("layout", 1)));
            Map<String, Object> p = open(st, room, PARTY, layout, PARTY_SEATS[layout]);
            p.put("is_global_open_camera", true);
            toAudience(s, room, PARTY.start, State.row("room_id", PartC.num(room.get("id"), 0)));
            PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on("/api/live_room_party/stop_party/", r -> {
            Map<String, Object> room = ownRoomLive(st, r);
            closeSeats(s, room, PARTY);
            return State.row();
        });
        s.on("/api/live_room_party/set_room_allow_open_camera/", r -> flag(s, r, PARTY, "is_global_open_camera"));
        s.on("/api/live_room_party/set_main_seat/", r -> {
            Map<String, Object> room = ownRoomLive(st, r);
            for (Map<String, Object> seat : seatList(st, room, PARTY)) seat.put("is_main_seat", PartC.num(seat.get("seat_no"), -1) == r.i("target_seat_no", -1));
            PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on("/api/live_room_party/set_member_camera/", r -> memberFlag(s, r, PARTY, "is_member_open_camera"));
        s.on("/api/live_room_party/set_seat_config_allow_camera/", r -> {
            Map<String, Object> seat = seatAt(st, manageRoom(st, r, PARTY), PARTY, r.i("seat_no", -1));
            seat.put("is_seat_open_camera", PartC.bool(r, "is_allow_camera"));
            PartC.push(s, r.p("room_id"));
            return State.row("is_member_open", Boolean.TRUE.equals(seat.get("is_member_open_camera")));
        });
        s.on("/api/live_room_party/get_party_room_config/", r -> {
            Map<String, Object> p = state(st, PartC.room(st, r.p("room_id")), PARTY);
            return State.row("config", State.row("allow_manager", p.getOrDefault("is_allow_manager", false),
                    "allow_open_camera", p.getOrDefault("is_global_open_camera", true), "allow_receive_gift", p.getOrDefault("is_allow_receive_gift", true),
                    "layout", p.getOrDefault("layout", 1L), "seat_need_confirm", p.getOrDefault("seat_need_confirm", true)));
        });
        s.on("/api/voice/get_config/", r -> {
            Map<String, Object> p = state(st, PartC.room(st, r.p("room_id")), VOICE);
            return State.row("config", State.row("allow_manager", p.getOrDefault("is_allow_manager", true),
                    "allow_receive_gift", p.getOrDefault("is_allow_receive_gift", true), "layout", p.getOrDefault("layout", 9L),
                    "seat_need_confirm", p.getOrDefault("seat_need_confirm", true)));
        });
        // the senders of gifts to a seat's member, the biggest first with the highest ranking (LiveRoomPartySeatRankItem)
        StubServer.Handler ranking = r -> {
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            Map<String, Object> seat = seatAt(st, room, r.path.contains("/voice/") ? VOICE : PARTY, r.i("seat_no", -1));
            List<Object> audiences = new ArrayList<>();
            Map<String, Object> acc = accountOf(seat);
            if (acc != null) {
                Map<String, Long> by = new java.util.LinkedHashMap<>();
                for (Map<String, Object> g : st.where("gift_records", "room_id", PartC.str(room.get("id")))) {
                    if (PartC.same(g.get("to"), acc.get("id"))) by.merge(PartC.str(g.get("from")), PartC.num(g.get("value"), 0), Long::sum);
                }
                List<Map.Entry<String, Long>> sorted = new ArrayList<>(by.entrySet());
                sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                for (int i = 0; i < sorted.size() && i < r.i("top", 3); i++) {
                    Map<String, Object> item = PartC.account(st, sorted.get(i).getKey());
                    item.put("score", sorted.get(i).getValue());
                    item.put("ranking", sorted.size() - i);
                    item.put("is_streamer", PartC.same(PartC.streamerOf(room), sorted.get(i).getKey()));
                    audiences.add(item);
                }
            }
            return State.row("audiences", audiences);
        };
        s.on("/api/live_room_party/party_ranking_list/", ranking);
        s.on("/api/voice/voice_ranking_list/", ranking);
        s.on("/api/live_room/background_list/", r -> {
            Object current = state(st, PartC.room(st, r.p("room_id")), VOICE).get("background_id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : st.table("room_backgrounds")) {
                list.add(State.row("id", b.get("id"), "big", PartE.media(r, b.get("url")), "small", PartE.media(r, b.get("thumbnail")),
                        "is_default", PartC.same(b.get("id"), 1), "is_selected", PartC.same(b.get("id"), current == null ? 1 : current),
                        "only_streamer", false, "sort", b.get("id")));
            }
            return State.row("list", list);
        });
        s.on("/api/live_room/set_background/", r -> {
            Map<String, Object> room = ownRoomLive(st, r);
            Map<String, Object> bg = st.find("room_backgrounds", "id", r.p("background_id", ""));
            if (bg == null) throw new StubServer.Fail(1, "no such background");
            Map<String, Object> v = state(st, room, VOICE);
            v.put("background_id", bg.get("id"));
            v.put("background", StubServer.GSON.toJson(State.row("id", bg.get("id"), "big", PartE.media(r, bg.get("url")),
                    "small", PartE.media(r, bg.get("thumbnail")), "is_default", false, "is_selected", true, "only_streamer", false, "sort", bg.get("id"))));
            PartC.push(s, room.get("id"));
            return State.row();
        });

        // ---- J11: KTV and chorus: the songs to pick, the order list, start and end of a song ----
        s.on("/api/audio/order_selection_list/", r -> {
            Map<String, Object> me = r.user();
            List<Map<String, Object>> all = new ArrayList<>(st.table("songs"));
            int from = (int) PartC.num(r.p("query_token"), 0);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> song : PartA.slice(all, from, 20)) {
                Map<String, Object> item = PartEMedia.song(r, st, song, me);
                item.put("is_ordered", ordered(st, r.p("room_id"), song.get("id")));
                items.add(item);
            }
            return State.row("items", items, "query_token", from + 20 < all.size() ? String.valueOf(from + 20) : "end");
        });
        s.on("/api/audio/order_song/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            if (!PartC.online(room)) throw new StubServer.Fail(1, "the room is not live");
            Map<String, Object> set = orderSetting(st, room);
            boolean streamer = PartC.same(PartC.streamerOf(room), me.get("id"));
            if (!streamer && !Boolean.TRUE.equals(set.get("is_open"))) throw new StubServer.Fail(1, "the streamer has closed song orders");
            Map<String, Object> song = PartEMedia.song(st, r.p("audio_id", ""));
            String singer = r.p("sing_account_id", "").isEmpty() ? PartC.streamerOf(room) : r.p("sing_account_id");
            PartC.user(st, singer);
            st.insert("c_song_orders", State.row("id", st.nextId(), "room_id", PartC.str(room.get("id")), "audio_id", song.get("id"),
                    "order_uid", PartC.str(me.get("id")), "sing_uid", singer, "status", (long) INIT, "at", System.currentTimeMillis()));
            if (current(st, room) == null) next(s, room);
            else PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on("/api/audio/order_list/", r -> {
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            List<Object> items = new ArrayList<>();
            List<Map<String, Object>> done = new ArrayList<>();
            for (Map<String, Object> o : st.where("c_song_orders", "room_id", PartC.str(room.get("id")))) {
                long status = PartC.num(o.get("status"), 0);
                if (status == DELETED) continue;
                if (status == FINISHED) done.add(o);
                else items.add(orderItem(r, st, o));
            }
            int finished = r.i("finished_limit", 0);
            for (int i = done.size() - 1; i >= 0 && i >= done.size() - finished; i--) items.add(orderItem(r, st, done.get(i)));
            return State.row("items", items, "query_token", "end");
        });
        s.on("/api/audio/remove_order/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            Map<String, Object> o = order(st, r.p("id"));
            if (!PartC.same(o.get("order_uid"), me.get("id")) && !PartC.same(PartC.streamerOf(room), me.get("id"))) {
                throw new StubServer.Fail(403, "only the one who ordered it or the streamer may remove it");
            }
            boolean playing = PartC.num(o.get("status"), 0) == PLAY;
            o.put("status", (long) DELETED);
            if (playing) next(s, room);
            else PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on("/api/audio/next_order_song/", r -> {
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            Map<String, Object> o = st.find("c_song_orders", "id", r.p("current_order_id", ""));
            if (o != null && PartC.num(o.get("status"), 0) == PLAY) o.put("status", (long) FINISHED);
            next(s, room);
            PartC.toRoom(s, room.get("id"), 22001, State.row("order_id", r.l("current_order_id", 0)));
            return State.row();
        });
        s.on("/api/audio/update_play_status/", r -> {
            Map<String, Object> o = order(st, r.p("order_id"));
            long status = PartC.bool(r, "is_play") ? PLAY : 5L;
            if (PartC.num(o.get("status"), 0) == PLAY || PartC.num(o.get("status"), 0) == 5) o.put("status", status);
            PartC.push(s, o.get("room_id"));
            return State.row();
        });
        s.on("/api/audio/modify_order_sort/", r -> {
            Map<String, Object> o = order(st, r.p("id"));
            List<Map<String, Object>> all = st.table("c_song_orders");
            all.remove(o);
            Map<String, Object> below = r.p("below_id") == null ? null : st.find("c_song_orders", "id", r.p("below_id"));
            int at = below == null ? all.size() : all.indexOf(below);
            all.add(Math.max(0, at), o);
            PartC.push(s, o.get("room_id"));
            return State.row();
        });
        s.on("/api/audio/query_order_setting/", r -> settingAnswer(orderSetting(st, PartC.room(st, r.p("room_id")))));
        s.on("/api/audio/query_chorus_setting/", r -> settingAnswer(orderSetting(st, PartC.room(st, r.p("room_id")))));
        s.on("/api/audio/set_order/", r -> {
            Map<String, Object> room = ownRoomLive(st, r);
            orderSetting(st, room).put("is_open", PartC.bool(r, "is_open"));
            PartC.push(s, room.get("id"));
            return State.row();
        });
        StubServer.Handler setChorus = r -> {
            Map<String, Object> room = PartC.myRoom(st, r);
            Map<String, Object> set = orderSetting(st, room);
            set.put("allow_audience_order", PartC.bool(r, "allow_audience_order"));
            set.put("allow_audience_sing", PartC.bool(r, "allow_audience_sing"));
            set.put("audience_order_type", r.l("audience_order_type", 0));
            set.put("audience_sing_type", r.l("audience_sing_type", 0));
            return State.row("setting_list", settingList(set));
        };
        s.on("/api/audio/set_chorus/", setChorus);
        s.on("/api/audio/set_audience_order/", setChorus);
        s.on("/api/audio/set_chorus_receive_gift/", r -> {
            orderSetting(st, PartC.myRoom(st, r)).put("allow_receive_gift", PartC.bool(r, "allow_receive_gift"));
            return State.row("result", true);
        });
        s.on("/api/audio/query_volume/", r -> {
            Map<String, Object> v = volume(st, r.me());
            return State.row("accompaniment_volume", v.get("accompaniment_volume"), "chorus_volume", v.get("chorus_volume"),
                    "enable_vocal_track", v.get("enable_vocal_track"), "vocal_volume", v.get("vocal_volume"));
        });
        s.on("/api/audio/set_volume/", r -> {
            Map<String, Object> v = volume(st, r.me());
            v.put("accompaniment_volume", r.l("accompaniment_volume", 50));
            v.put("vocal_volume", r.l("vocal_volume", 50));
            if (r.p("chorus_volume") != null) v.put("chorus_volume", r.l("chorus_volume", 50));
            v.put("enable_vocal_track", PartC.bool(r, "enable_vocal_track"));
            return State.row();
        });
        // KTV seats: sit down, leave, and the streamer's kick
        s.on("/api/audio/sit_seat/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            Map<String, Object> seat = seatAt(st, room, VOICE, r.i("seat_no", -1));
            if (accountOf(seat) != null) throw new StubServer.Fail(1, "the seat is taken");
            leaveAll(st, room, VOICE, me.get("id"));
            sit(seat, st, room, me);
            PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on("/api/audio/leave_seat/", r -> {
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            leaveAll(st, room, VOICE, r.me().get("id"));
            PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on("/api/audio/kick_user/", r -> {
            Map<String, Object> room = manageRoom(st, r, VOICE);
            Map<String, Object> seat = seatAt(st, room, VOICE, r.i("seat_no", -1));
            Map<String, Object> acc = accountOf(seat);
            empty(seat);
            if (acc != null) PartC.toUser(s, acc.get("id"), VOICE.disconnect, disconnect(st, seat, r.me(), room, acc));
            PartC.push(s, room.get("id"));
            return State.row();
        });
    }

    /** The seat calls that party and voice rooms share. */
    static void seats(StubServer s, Kind k) {
        State st = s.state;
        s.on(k.api + "join_party_apply/", r -> apply(s, r, k));
        s.on(k.api + "join_apply/", r -> apply(s, r, k));
        StubServer.Handler applyCancel = r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            for (Map<String, Object> seat : seatList(st, room, k)) {
                if (applicant(seat, me.get("id"))) clear(seat, "applying");
            }
            PartC.toUser(s, PartC.streamerOf(room), k.applyCancel, State.row("account", seatAccount(me)));
            PartC.push(s, room.get("id"));
            return State.row();
        };
        s.on(k.api + "join_party_apply_cancel/", applyCancel);
        s.on(k.api + "join_apply_cancel/", applyCancel);
        StubServer.Handler applyResponse = r -> {
            Map<String, Object> room = manageRoom(st, r, k);
            Map<String, Object> u = PartC.user(st, r.p("account_id"));
            Map<String, Object> seat = null;
            for (Map<String, Object> x : seatList(st, room, k)) if (applicant(x, u.get("id"))) seat = x;
            if (seat == null) throw new StubServer.Fail(1, "the application is over");
            clear(seat, "applying");
            boolean accept = PartC.bool(r, "is_accept");
            Map<String, Object> answer = State.row("room_id", PartC.num(room.get("id"), 0), "account", State.row("id", PartC.str(u.get("id"))),
                    "is_accept", accept, "sid", "", "push_url", "");
            if (accept) {
                if (accountOf(seat) != null) seat = freeSeat(st, room, k);
                if (seat == null) throw new StubServer.Fail(1, "no free seat");
                leaveAll(st, room, k, u.get("id"));
                sit(seat, st, room, u);
                answer.put("sid", seat.get("sid"));
                answer.put("push_url", seat.get("audience_push_url"));
            }
            PartC.toUser(s, u.get("id"), k.applyResponse, answer);
            PartC.toUser(s, PartC.streamerOf(room), k.applyListChanged, State.row("account", seatAccount(u), "seat_no", seat.get("seat_no"),
                    "status", accept ? OCCUPIED : EMPTY));
            PartC.push(s, room.get("id"));
            return State.row();
        };
        s.on(k.api + "join_party_apply_response/", applyResponse);
        s.on(k.api + "join_apply_response/", applyResponse);
        s.on(k.api + "apply_list/", r -> {
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> seat : seatList(st, room, k)) if (seat.get("applying") != null) list.add(seat.get("applying"));
            return State.row("apply_list", list);
        });
        s.on(k.api + "can_invite_list/", r -> {
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            List<Object> accounts = new ArrayList<>();
            for (Map<String, Object> u : PartB.audiences(st, room)) {
                if (seated(st, room, k, u.get("id")) != null) continue;
                Object invite = null;
                for (Map<String, Object> seat : seatList(st, room, k)) {
                    Object inv = seat.get("inviting");
                    if (inv instanceof Map && PartC.same(((Map<?, ?>) ((Map<?, ?>) inv).get("account")).get("id"), u.get("id"))) invite = inv;
                }
                accounts.add(State.row("account", PartC.account(st, u.get("id")), "invite", invite));
            }
            int offset = r.i("offset", 0), limit = r.i("limit", 20);
            return State.row("accounts", PartA.slice(accounts, offset, limit), "has_more", offset + limit < accounts.size());
        });
        s.on(k.api + "invite_member/", r -> {
            Map<String, Object> room = manageRoom(st, r, k);
            Map<String, Object> u = PartC.user(st, r.p("account_id"));
            // seat -1 (the user card's invite names none): any free seat, as an application takes
            Map<String, Object> seat = r.i("seat_no", -1) < 0 ? null : seatAt(st, room, k, r.i("seat_no", -1));
            if (seat == null || accountOf(seat) != null) seat = freeSeat(st, room, k);
            if (seat == null) throw new StubServer.Fail(1, "no free seat");
            Map<String, Object> invite = State.row("account", PartC.account(st, u.get("id")), "expire", TTL, "expire_at", PartC.now() + TTL,
                    "invite_at", PartC.now(), "seat_no", seat.get("seat_no"), "status", 1);
            seat.put("inviting", invite);
            seat.put("status", (long) PENDING);
            PartC.toUser(s, u.get("id"), k.invite, State.row("account", seatAccount(u), "seat_no", seat.get("seat_no"),
                    "invite_at", PartC.now(), "expire", TTL, "status", 1));
            // the invite list reads its timeout as 10213 (voice 10313)
            Map<String, Object> at = seat;
            PartCCall.later(s, TTL, () -> {
                if (at.get("inviting") == invite) {
                    clear(at, "inviting");
                    PartC.toUser(s, PartC.streamerOf(room), k == PARTY ? 10213 : 10313, State.row("account", seatAccount(u)));
                    PartC.push(s, room.get("id"));
                }
            });
            PartC.push(s, room.get("id"));
            return State.row("invite", invite);
        });
        s.on(k.api + "invite_member_cancel/", r -> {
            Map<String, Object> room = manageRoom(st, r, k);
            for (Map<String, Object> seat : seatList(st, room, k)) if (invitee(seat, r.p("account_id"))) clear(seat, "inviting");
            PartC.toUser(s, r.p("account_id"), k.inviteCancel, State.row("account", seatAccount(r.me())));
            PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on(k.api + "invite_member_response/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            Map<String, Object> seat = null;
            for (Map<String, Object> x : seatList(st, room, k)) if (invitee(x, me.get("id"))) seat = x;
            if (seat == null) throw new StubServer.Fail(1, "the invitation is over");
            clear(seat, "inviting");
            boolean accept = PartC.bool(r, "is_accept");
            if (accept) {
                leaveAll(st, room, k, me.get("id"));
                sit(seat, st, room, me);
            }
            Map<String, Object> answer = State.row("room_id", PartC.num(room.get("id"), 0), "account", seatAccount(me), "is_accept", accept);
            PartC.toUser(s, PartC.streamerOf(room), k.inviteResponse, answer);
            // the invite list reads the answer as 10214 (voice 10314, the voice room's own)
            if (k == PARTY) PartC.toUser(s, PartC.streamerOf(room), 10214, answer);
            PartC.push(s, room.get("id"));
            return State.row("push_url", accept ? seat.get("audience_push_url") : "", "sid", accept ? seat.get("sid") : "");
        });
        s.on(k.api + "member_invite/", r -> {
            // a seated member asks the streamer to let another seat be taken: an application for that seat
            return apply(s, r, k);
        });
        s.on(k.api + "leave_seat/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            Map<String, Object> seat = seated(st, room, k, me.get("id"));
            if (seat != null) {
                int no = (int) PartC.num(seat.get("seat_no"), -1);
                empty(seat);
                PartC.toUser(s, PartC.streamerOf(room), k == PARTY ? 10205 : 10322, State.row("account", seatAccount(me), "old_seat_no", no));
            }
            PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on(k.api + "change_seat/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            Map<String, Object> from = seatAt(st, room, k, r.i("current_seat_no", -1)), to = seatAt(st, room, k, r.i("seat_no", -1));
            Map<String, Object> acc = accountOf(from);
            if (acc == null || !PartC.same(acc.get("id"), me.get("id"))) throw new StubServer.Fail(1, "you are not on that seat");
            if (accountOf(to) != null || !Boolean.TRUE.equals(to.get("is_active"))) throw new StubServer.Fail(1, "that seat is not free");
            for (String f : new String[] {"account", "sid", "audience_pull_url", "audience_push_url", "start_at", "status", "is_member_open_mic",
                    "is_member_open_camera", "rtc_uid", "gift"}) to.put(f, from.get(f));
            empty(from);
            PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on(k.api + "set_member_mic/", r -> memberFlag(s, r, k, "is_member_open_mic"));
        s.on(k.api + "set_room_allow_manager/", r -> flag(s, r, k, "is_allow_manager"));
        s.on(k.api + "set_room_allow_receive_gift/", r -> flag(s, r, k, "is_allow_receive_gift"));
        s.on(k.api + "set_room_seat_need_confirm/", r -> flag(s, r, k, "seat_need_confirm"));
        s.on(k.api + "set_room_layout/", r -> {
            Map<String, Object> room = manageRoom(st, r, k);
            int layout = r.i("layout", 1);
            int count = k == PARTY ? PARTY_SEATS[Math.max(1, Math.min(3, layout))] : layout;
            Map<String, Object> p = state(st, room, k);
            List<Map<String, Object>> old = seatList(st, room, k);
            List<Map<String, Object>> seats = new ArrayList<>();
            for (int i = 0; i < count; i++) seats.add(i < old.size() ? old.get(i) : newSeat(i, k == VOICE && i == 0));
            p.put("seats", seats);
            p.put("layout", (long) layout);
            PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on(k.api + "set_seat_config_active/", r -> {
            Map<String, Object> room = manageRoom(st, r, k);
            Map<String, Object> seat = seatAt(st, room, k, r.i("seat_no", -1));
            seat.put("is_active", PartC.bool(r, "is_active"));
            PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on(k.api + "set_seat_config_allow_mic/", r -> {
            Map<String, Object> room = manageRoom(st, r, k);
            Map<String, Object> seat = seatAt(st, room, k, r.i("seat_no", -1));
            seat.put("is_seat_open_mic", PartC.bool(r, "is_allow_mic"));
            PartC.push(s, room.get("id"));
            return State.row("is_member_open", Boolean.TRUE.equals(seat.get("is_member_open_mic")));
        });
        s.on(k.api + "set_seat_disconnect/", r -> {
            Map<String, Object> room = manageRoom(st, r, k);
            Map<String, Object> seat = seatAt(st, room, k, r.i("seat_no", -1));
            Map<String, Object> acc = accountOf(seat);
            if (acc != null) {
                PartC.toUser(s, acc.get("id"), k.disconnect, disconnect(st, seat, r.me(), room, acc));
                empty(seat);
            }
            PartC.push(s, room.get("id"));
            return State.row();
        });
    }

    // ---- seats ----------------------------------------------------------------------------------------------------

    static Map<String, Object> status(State st, Object roomId) {
        return PartC.status(st, roomId);
    }

    /** The room's party or voice status (LiveRoomParty / LiveRoomVoiceRoomSync), created closed. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> state(State st, Map<String, Object> room, Kind k) {
        Map<String, Object> row = status(st, room.get("id"));
        Object p = row.get(k.key);
        if (!(p instanceof Map)) {
            p = State.row("room_id", PartC.num(room.get("id"), 0), "start_at", 0L, "status", 0L, "is_allow_manager", true,
                    "is_allow_receive_gift", true, "layout", 0L, "seats", new ArrayList<>());
            row.put(k.key, p);
        }
        return (Map<String, Object>) p;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> seatList(State st, Map<String, Object> room, Kind k) {
        return (List<Map<String, Object>>) state(st, room, k).get("seats");
    }

    static Map<String, Object> newSeat(int no, boolean owner) {
        return State.row("seat_no", no, "account", null, "sid", null, "audience_pull_url", "", "audience_push_url", "", "start_at", 0L,
                "status", 0L, "inviting", null, "applying", null, "is_active", true, "is_seat_open_mic", true, "is_seat_open_camera", true,
                "is_member_open_mic", false, "is_member_open_camera", false, "is_main_seat", owner, "gift", 0L, "afk", false,
                "rtc_uid", 0L, "allow_receive_gift", true, "offline", false);
    }

    /** Opens the room's seats: the party of a live room or the voice room's seats. */
    static Map<String, Object> open(State st, Map<String, Object> room, Kind k, int layout, int count) {
        Map<String, Object> p = state(st, room, k);
        List<Map<String, Object>> seats = new ArrayList<>();
        for (int i = 0; i < count; i++) seats.add(newSeat(i, false));
        p.put("seats", seats);
        p.put("status", 1L);
        p.put("layout", (long) layout);
        p.put("start_at", PartC.now());
        if (k == VOICE) p.put("main_seat_no", 0L);
        return p;
    }

    static void closeSeats(StubServer s, Map<String, Object> room, Kind k) {
        Map<String, Object> p = state(s.state, room, k);
        if (PartC.num(p.get("status"), 0) == 0) return;
        p.put("status", 0L);
        p.put("seats", new ArrayList<>());
        toAudience(s, room, k.close, State.row("room_id", PartC.num(room.get("id"), 0)));
        PartC.push(s, room.get("id"));
    }

    static Map<String, Object> seatAt(State st, Map<String, Object> room, Kind k, int no) {
        for (Map<String, Object> seat : seatList(st, room, k)) if (PartC.num(seat.get("seat_no"), -1) == no) return seat;
        throw new StubServer.Fail(1, "no such seat: " + no);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> accountOf(Map<String, Object> seat) {
        return seat == null || PartC.num(seat.get("status"), 0) != OCCUPIED ? null : (Map<String, Object>) seat.get("account");
    }

    static boolean applicant(Map<String, Object> seat, Object uid) {
        Object a = seat.get("applying");
        return a instanceof Map && PartC.same(((Map<?, ?>) ((Map<?, ?>) a).get("account")).get("id"), uid);
    }

    static boolean invitee(Map<String, Object> seat, Object uid) {
        Object a = seat.get("inviting");
        return a instanceof Map && PartC.same(((Map<?, ?>) ((Map<?, ?>) a).get("account")).get("id"), uid);
    }

    static Map<String, Object> seated(State st, Map<String, Object> room, Kind k, Object uid) {
        for (Map<String, Object> seat : seatList(st, room, k)) {
            Map<String, Object> acc = accountOf(seat);
            if (acc != null && PartC.same(acc.get("id"), uid)) return seat;
        }
        return null;
    }

    static Map<String, Object> freeSeat(State st, Map<String, Object> room, Kind k) {
        for (Map<String, Object> seat : seatList(st, room, k)) {
            if (accountOf(seat) == null && Boolean.TRUE.equals(seat.get("is_active")) && !(k == VOICE && PartC.num(seat.get("seat_no"), 0) == 0)) return seat;
        }
        return null;
    }

    static void sit(Map<String, Object> seat, State st, Map<String, Object> room, Map<String, Object> u) {
        String sid = "s" + room.get("id") + "_" + u.get("id");
        seat.put("account", PartC.account(st, u.get("id")));
        seat.put("status", (long) OCCUPIED);
        seat.put("sid", sid);
        seat.put("start_at", PartC.now());
        seat.put("rtc_uid", PartC.num(u.get("id"), 0));
        seat.put("audience_push_url", "rtmp://127.0.0.1/seat/" + sid);
        seat.put("audience_pull_url", "http://127.0.0.1/seat/" + sid + ".flv");
        seat.put("is_member_open_mic", Boolean.TRUE.equals(seat.get("is_seat_open_mic")));
        seat.put("is_member_open_camera", Boolean.TRUE.equals(seat.get("is_seat_open_camera")));
        clear(seat, "applying");
        clear(seat, "inviting");
    }

    /** Drops a seat's pending application or invitation; a seat left with none and no one on it is empty again. */
    static void clear(Map<String, Object> seat, String request) {
        seat.put(request, null);
        if (PartC.num(seat.get("status"), 0) == PENDING && seat.get("applying") == null && seat.get("inviting") == null) {
            seat.put("status", (long) EMPTY);
        }
    }

    static void empty(Map<String, Object> seat) {
        Map<String, Object> fresh = newSeat((int) PartC.num(seat.get("seat_no"), 0), Boolean.TRUE.equals(seat.get("is_main_seat")));
        fresh.put("is_active", seat.get("is_active"));
        fresh.put("is_seat_open_mic", seat.get("is_seat_open_mic"));
        fresh.put("is_seat_open_camera", seat.get("is_seat_open_camera"));
        seat.clear();
        seat.putAll(fresh);
    }

    static void leaveAll(State st, Map<String, Object> room, Kind k, Object uid) {
        Map<String, Object> seat = seated(st, room, k, uid);
        if (seat != null) empty(seat);
    }

    static Map<String, Object> seatAccount(Map<String, Object> u) {
        return State.row("id", PartC.str(u.get("id")), "buid", PartC.str(u.get("id")), "nickname", u.get("nickname"), "icon", PartC.str(u.get("icon")));
    }

    static Map<String, Object> disconnect(State st, Map<String, Object> seat, Map<String, Object> by, Map<String, Object> room, Map<String, Object> acc) {
        boolean manager = !PartC.same(PartC.streamerOf(room), by.get("id"));
        return State.row("seat_no", seat.get("seat_no"), "action_source", manager ? 1 : 0, "manager", by.get("nickname"), "account", acc);
    }

    /** An audience member applies for a seat (any free one when the asked one is taken). */
    static Object apply(StubServer s, Req r, Kind k) {
        State st = s.state;
        Map<String, Object> me = r.me();
        Map<String, Object> room = PartC.room(st, r.p("room_id"));
        Map<String, Object> p = state(st, room, k);
        if (PartC.num(p.get("status"), 0) != 1) throw new StubServer.Fail(1, "the room has no seats open");
        if (seated(st, room, k, me.get("id")) != null) throw new StubServer.Fail(1, "you are on a seat");
        Map<String, Object> seat = null;
        try {
            seat = seatAt(st, room, k, r.i("seat_no", -1));
        } catch (StubServer.Fail f) {
            // any free seat
        }
        if (seat == null || accountOf(seat) != null || !Boolean.TRUE.equals(seat.get("is_active"))) seat = freeSeat(st, room, k);
        if (seat == null) throw new StubServer.Fail(1, "no free seat");
        for (Map<String, Object> x : seatList(st, room, k)) if (applicant(x, me.get("id"))) clear(x, "applying");
        Map<String, Object> applying = State.row("account", PartC.account(st, me.get("id")), "apply_at", PartC.now(), "expire", TTL,
                "expire_at", PartC.now() + TTL, "seat_no", seat.get("seat_no"), "status", 1);
        if (!Boolean.TRUE.equals(p.getOrDefault("seat_need_confirm", true))) {
            sit(seat, st, room, me);
        } else {
            seat.put("applying", applying);
            seat.put("status", (long) PENDING);
            PartC.toUser(s, PartC.streamerOf(room), k.apply, State.row("account", seatAccount(me), "seat_no", seat.get("seat_no"),
                    "apply_at", PartC.now(), "expire_at", PartC.now() + TTL, "status", 1));
            Map<String, Object> at = seat;
            PartCCall.later(s, TTL, () -> {
                if (at.get("applying") == applying) {
                    clear(at, "applying");
                    PartC.push(s, room.get("id"));
                }
            });
        }
        PartC.push(s, room.get("id"));
        return State.row();
    }

    static Object flag(StubServer s, Req r, Kind k, String field) {
        Map<String, Object> room = manageRoom(s.state, r, k);
        state(s.state, room, k).put(field, PartC.bool(r, "is_open"));
        if (field.equals("is_allow_receive_gift")) for (Map<String, Object> seat : seatList(s.state, room, k)) seat.put("allow_receive_gift", PartC.bool(r, "is_open"));
        PartC.push(s, room.get("id"));
        return State.row();
    }

    static Object memberFlag(StubServer s, Req r, Kind k, String field) {
        Map<String, Object> room = PartC.room(s.state, r.p("room_id"));
        Map<String, Object> seat = seated(s.state, room, k, r.me().get("id"));
        if (seat == null) throw new StubServer.Fail(1, "you are not on a seat");
        seat.put(field, PartC.bool(r, "is_open"));
        PartC.push(s, room.get("id"));
        return State.row();
    }

    /** The room of the request that the caller may manage: its streamer, or a manager when managers are allowed. */
    static Map<String, Object> manageRoom(State st, Req r, Kind k) {
        Map<String, Object> me = r.me();
        Map<String, Object> room = PartC.room(st, r.p("room_id"));
        if (PartC.same(PartC.streamerOf(room), me.get("id"))) return room;
        if (PartCLive.isManager(st, room.get("id"), me.get("id")) && Boolean.TRUE.equals(state(st, room, k).getOrDefault("is_allow_manager", true))) return room;
        throw new StubServer.Fail(403, "only the streamer or a manager may do that");
    }

    static Map<String, Object> ownRoomLive(State st, Req r) {
        Map<String, Object> room = PartC.myRoom(st, r);
        if (r.p("room_id") != null && !PartC.same(room.get("id"), r.p("room_id"))) throw new StubServer.Fail(403, "not your room");
        if (!PartC.online(room)) throw new StubServer.Fail(1, "go live first");
        return room;
    }

    static void toAudience(StubServer s, Map<String, Object> room, int msgId, Object data) {
        for (Map<String, Object> u : PartB.audiences(s.state, room)) PartC.toUser(s, u.get("id"), msgId, data);
    }

    /** A room going live: a voice room opens its seats (the streamer on seat 0), a KTV room its song order. */
    static void onLive(StubServer s, Map<String, Object> room) {
        State st = s.state;
        status(st, room.get("id")).remove(PARTY.key);
        status(st, room.get("id")).remove(VOICE.key);
        status(st, room.get("id")).remove("order_song");
        if (Boolean.TRUE.equals(room.get("is_voice")) || Boolean.TRUE.equals(room.get("is_audio_ktv"))) {
            int layout = (int) PartC.num(room.get("voice_layout"), Boolean.TRUE.equals(room.get("is_audio_ktv")) ? 6 : 9);
            Map<String, Object> p = open(st, room, VOICE, layout, layout);
            Map<String, Object> owner = seatList(st, room, VOICE).get(0);
            owner.put("is_main_seat", true);
            sit(owner, st, room, PartC.user(st, PartC.streamerOf(room)));
            p.put("main_seat_no", 0L);
        }
        if (Boolean.TRUE.equals(room.get("is_audio_ktv"))) {
            orderSetting(st, room).put("is_open", true);
            status(st, room.get("id")).put("order_song", stage(st, room, null));
        }
    }

    static void onClose(StubServer s, Map<String, Object> room) {
        closeSeats(s, room, PARTY);
        closeSeats(s, room, VOICE);
        for (Map<String, Object> o : s.state.where("c_song_orders", "room_id", PartC.str(room.get("id")))) {
            if (PartC.num(o.get("status"), 0) != FINISHED) o.put("status", (long) DELETED);
        }
        status(s.state, room.get("id")).remove("order_song");
    }

    // ---- song orders ----------------------------------------------------------------------------------------------

    static Map<String, Object> order(State st, String id) {
        Map<String, Object> o = st.find("c_song_orders", "id", id == null ? "" : id);
        if (o == null) throw new StubServer.Fail(1, "no such order: " + id);
        return o;
    }

    static boolean ordered(State st, String roomId, Object audioId) {
        for (Map<String, Object> o : st.where("c_song_orders", "room_id", roomId == null ? "" : roomId)) {
            long status = PartC.num(o.get("status"), 0);
            if (PartC.same(o.get("audio_id"), audioId) && status != FINISHED && status != DELETED) return true;
        }
        return false;
    }

    static Map<String, Object> current(State st, Map<String, Object> room) {
        for (Map<String, Object> o : st.where("c_song_orders", "room_id", PartC.str(room.get("id")))) {
            long status = PartC.num(o.get("status"), 0);
            if (status == PLAY || status == 5) return o;
        }
        return null;
    }

    /** The next waiting order goes on stage (order_song); none left clears the stage. */
    static void next(StubServer s, Map<String, Object> room) {
        State st = s.state;
        Map<String, Object> cur = current(st, room);
        if (cur == null) {
            for (Map<String, Object> o : st.where("c_song_orders", "room_id", PartC.str(room.get("id")))) {
                if (PartC.num(o.get("status"), 0) == INIT) {
                    o.put("status", (long) PLAY);
                    cur = o;
                    break;
                }
            }
        }
        status(st, room.get("id")).put("order_song", stage(st, room, cur));
        PartC.push(s, room.get("id"));
    }

    static Map<String, Object> stage(State st, Map<String, Object> room, Map<String, Object> o) {
        Map<String, Object> set = orderSetting(st, room);
        // is_active: the streamer's song-order tool is on (ChorusFunctionInfo), whether or not a song is on stage
        Map<String, Object> out = State.row("is_active", Boolean.TRUE.equals(set.get("is_open")), "order_id", o == null ? 0 : PartC.num(o.get("id"), 0),
                "enable_order_song", Boolean.TRUE.equals(set.get("is_open")), "enable_order_sing", Boolean.TRUE.equals(set.get("allow_audience_sing")),
                "order_pay_type", set.get("audience_order_type"), "sing_pay_type", set.get("audience_sing_type"), "music_volume", 50, "voice_volume", 50);
        if (o == null) return out;
        Map<String, Object> song = st.find("songs", "id", PartC.str(o.get("audio_id")));
        Map<String, Object> owner = st.find("users", "id", PartC.str(o.get("order_uid")));
        out.put("owner_uid", PartC.str(o.get("order_uid")));
        out.put("singer_uid", PartC.str(o.get("sing_uid")));
        out.put("singer_stream_id", "s" + room.get("id") + "_" + o.get("sing_uid"));
        out.put("music_id", song == null ? 0 : PartC.num(song.get("id"), 0));
        out.put("music_name", song == null ? "" : song.get("name"));
        out.put("music_time", song == null ? 0 : PartC.num(song.get("duration"), 0));
        out.put("owner_nickname", owner == null ? "" : owner.get("nickname"));
        out.put("owner_avatar", owner == null ? "" : PartC.str(owner.get("icon")));
        return out;
    }

    /**
     * A KTV room's "ktv" status (KTVChorusServerStatus): the stage (1 while a song is on it), the song and its singer,
     * the order setting, and the seats of the room as seat0, seat1, … (each a seat's JSON text).
     */
    static Map<String, Object> ktv(StubServer s, Map<String, Object> room) {
        State st = s.state;
        Map<String, Object> set = orderSetting(st, room), o = current(st, room);
        List<Map<String, Object>> seats = seatList(st, room, VOICE);
        Map<String, Object> out = State.row("order_status", o == null ? 0 : 1, "play_status", o != null && PartC.num(o.get("status"), 0) == PLAY ? 1 : 0,
                "order_id", o == null ? 0 : PartC.num(o.get("id"), 0), "enable_order", Boolean.TRUE.equals(set.get("is_open")),
                "enable_order_chorus", Boolean.TRUE.equals(set.get("allow_audience_sing")), "order_pay_type", set.get("audience_order_type"),
                "chorus_pay_type", set.get("audience_sing_type"), "enable_ktv_receive_gift", Boolean.TRUE.equals(set.get("allow_receive_gift")),
                "music_volume", 50, "voice_volume", 50, "max_seat_num", seats.size());
        for (Map<String, Object> seat : seats) {
            Map<String, Object> acc = accountOf(seat);
            out.put("seat" + seat.get("seat_no"), StubServer.GSON.toJson(State.row("seat_no", seat.get("seat_no"), "account", acc,
                    "sid", acc == null ? "" : seat.get("sid"), "rtc_uid", acc == null ? 0 : seat.get("rtc_uid"), "start_at", seat.get("start_at"),
                    "status", seat.get("status"), "is_room_streamer", acc != null && PartC.same(acc.get("id"), PartC.streamerOf(room)),
                    "audience_push_url", acc == null ? "" : seat.get("audience_push_url"), "owner_gift", seat.get("gift"))));
        }
        if (o == null) return out;
        Map<String, Object> song = st.find("songs", "id", PartC.str(o.get("audio_id")));
        Map<String, Object> singer = st.find("users", "id", PartC.str(o.get("sing_uid")));
        String id = song == null ? "" : PartC.str(song.get("id"));
        out.put("owner_uid", PartC.str(o.get("sing_uid")));
        out.put("owner_nickname", singer == null ? "" : singer.get("nickname"));
        out.put("owner_avatar", singer == null ? "" : PartC.str(singer.get("icon")));
        if (song == null) return out;
        out.put("music_id", PartC.num(song.get("id"), 0));
        out.put("music_name", song.get("name"));
        out.put("music_time", PartC.num(song.get("duration"), 0));
        out.put("music_url", s.url() + "media/audio/" + id + ".wav");
        out.put("lrc_url", song.get("lyric") == null ? "" : s.url() + "media/lyric/" + id + ".lrc");
        out.put("cover_url", PartC.str(song.get("cover")).isEmpty() ? "" : s.url() + PartC.str(song.get("cover")).replaceFirst("^/", ""));
        return out;
    }

    static Map<String, Object> orderItem(Req r, State st, Map<String, Object> o) {
        Map<String, Object> song = st.find("songs", "id", PartC.str(o.get("audio_id")));
        Map<String, Object> orderer = PartC.account(st, o.get("order_uid")), singer = PartC.account(st, o.get("sing_uid"));
        return State.row("id", PartC.num(o.get("id"), 0), "audio", song == null ? null : PartEMedia.song(r, st, song, r.user()),
                "gift_icon", "", "is_pay", false, "order_status", o.get("status"),
                "order_account", State.row("account_id", orderer.get("id"), "icon", orderer.get("icon"), "nickname", orderer.get("nickname")),
                "sing_account", State.row("account_id", singer.get("id"), "icon", singer.get("icon"), "nickname", singer.get("nickname")));
    }

    static Map<String, Object> orderSetting(State st, Map<String, Object> room) {
        Map<String, Object> set = st.find("c_order_settings", "room_id", PartC.str(room.get("id")));
        if (set == null) set = st.insert("c_order_settings", State.row("room_id", PartC.str(room.get("id")), "is_open", true,
                "allow_audience_order", true, "allow_audience_sing", false, "audience_order_type", 0L, "audience_sing_type", 0L,
                "allow_receive_gift", true));
        return set;
    }

    static List<Object> settingList(Map<String, Object> set) {
        return PartC.list(
                State.row("type", 1, "is_open", set.get("allow_audience_order"), "pay_type", set.get("audience_order_type"), "gift_diamond", 0, "gift_icon", ""),
                State.row("type", 2, "is_open", set.get("allow_audience_sing"), "pay_type", set.get("audience_sing_type"), "gift_diamond", 0, "gift_icon", ""));
    }

    static Map<String, Object> settingAnswer(Map<String, Object> set) {
        return State.row("is_open", set.get("is_open"), "setting_list", settingList(set));
    }

    static Map<String, Object> volume(State st, Map<String, Object> u) {
        Map<String, Object> v = st.find("c_volumes", "uid", PartC.str(u.get("id")));
        if (v == null) v = st.insert("c_volumes", State.row("uid", PartC.str(u.get("id")), "accompaniment_volume", 50L, "chorus_volume", 50L,
                "enable_vocal_track", false, "vocal_volume", 50L));
        return v;
    }
}
