// Stand-in for the app's own backend (see StubServer, PartC): streamer links and PK (J7) and audience calls (J8).
// A link (table "c_calls") joins two live rooms; its state goes to both rooms' status as "live_call". A PK (table
// "c_pks") runs inside a link: the score of each room is the value of the gifts it gets during the PK, and the PK
// state goes to both rooms' status as "pk_status". An audience call (table "c_audience_calls") is one audience
// member's request to link with a streamer.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

class PartCCall {
    /** CallStatusEnum. */
    static final int NONE = 0, WAITING = 1, CANCELED = 2, REFUSED = 3, TIMEOUT = 4, CONNECTING = 5, FINISHED = 6;
    /** PkResultEnum. */
    static final int PK_FAIL = 1, PK_TIE = 2, PK_WIN = 3;
    /** The live-call codes the app maps to its messages (CallTargetItem, AudienceCallViewModel). */
    static final int OFFLINE = 6007, CALLING = 6012, STREAMER_OFFLINE = 6028, TOO_MANY = 6029, NOT_ALLOWED = 6030;
    /** Seconds an invite waits for its answer. */
    static final int INVITE_TTL = 15;
    /** The most audience members linked to a streamer at once. */
    static final int MAX_AUDIENCE_LINKS = 3;
    static final Timer TIMER = new Timer("stub-pk", true);

    static void register(StubServer s) {
        State st = s.state;

        // ---- J7: link settings, callable streamers, invite, answer, cancel ----
        s.on("/api/live_call/setting/", r -> {
            Map<String, Object> set = setting(st, r.me());
            return State.row("match_condition", set.get("match_condition"), "called_condition", set.get("called_condition"));
        });
        s.on("/api/live_call/modify_setting/", r -> {
            setting(st, r.me()).put("called_condition", r.l("called_condition", 0));
            return r.i("called_condition", 0);
        });
        s.on("/api/live_call/modify_match_setting/", r -> {
            setting(st, r.me()).put("match_condition", r.l("match_condition", 0));
            return State.row();
        });
        StubServer.Handler callable = r -> {
            Map<String, Object> me = r.me();
            String keyword = r.p("keyword", "").trim().toLowerCase();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> room : PartB.live(st)) {
                Map<String, Object> u = st.find("users", "id", PartC.streamerOf(room));
                if (u == null || PartC.same(u.get("id"), me.get("id"))) continue;
                if (!keyword.isEmpty() && !PartC.str(u.get("nickname")).toLowerCase().contains(keyword)
                        && !PartC.same(u.get("id"), keyword) && !PartC.same(room.get("id"), keyword)) continue;
                if (r.i("type", 0) == 1 && !PartA.follows(st, me, u)) continue;
                items.add(target(st, u, room, me, reason(st, room)));
            }
            return State.row("items", PartA.slice(items, r.i("offset", 0), r.i("limit", 20)));
        };
        s.on("/api/live_call/s2s_callable/", callable);
        s.on("/api/live_call/callable_streamer/", callable);
        s.on("/api/live_call/call_between_streamer/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> mine = liveRoom(st, me);
            Map<String, Object> other = PartC.ownRoom(st, PartC.user(st, r.p("id")));
            if (!PartC.online(other)) throw new StubServer.Fail(OFFLINE, "the streamer is not live");
            if (callOf(st, other.get("id")) != null || callOf(st, mine.get("id")) != null) throw new StubServer.Fail(CALLING, "the streamer is in a call");
            if (PartC.num(setting(st, PartC.user(st, r.p("id"))).get("called_condition"), 0) == 2) throw new StubServer.Fail(NOT_ALLOWED, "the streamer takes no calls");
            long id = st.nextId();
            Map<String, Object> call = st.insert("c_calls", State.row("id", id, "mode", r.l("mode", 1), "apply_room_id", mine.get("id"),
                    "rooms", PartC.list(PartC.str(mine.get("id")), PartC.str(other.get("id"))), "status", (long) WAITING,
                    "at", PartC.now(), "muted", new ArrayList<>()));
            PartC.toRoom(s, other.get("id"), 10032, State.row("streamer_id", PartC.str(me.get("id")), "room", PartCLive.roomItem(st, mine),
                    "time", INVITE_TTL, "call_id", id, "ttl", INVITE_TTL, "call_type", 0, "match_ttl", 0, "call_tip", "", "mode", call.get("mode")));
            for (String rid : rooms(call)) pushCall(s, call, rid); // both rooms hear the invite's waiting seats
            later(s, INVITE_TTL, () -> {
                if (PartC.num(call.get("status"), 0) == WAITING) end(s, call, TIMEOUT);
            });
            return State.row("call_id", id, "ttl", INVITE_TTL);
        });
        s.on("/api/live_call/call_between_streamer_response/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> call = st.find("c_calls", "id", r.p("call_id"));
            if (call == null || PartC.num(call.get("status"), 0) != WAITING) throw new StubServer.Fail(1, "the call is over");
            Map<String, Object> mine = liveRoom(st, me);
            if (!rooms(call).contains(PartC.str(mine.get("id"))) || PartC.same(call.get("apply_room_id"), mine.get("id"))) {
                throw new StubServer.Fail(1, "this call is not for you");
            }
            if (PartC.bool(r, "is_cancel")) {
                end(s, call, REFUSED);
                return State.row("call_id", call.get("id"), "status", REFUSED);
            }
            call.put("status", (long) CONNECTING);
            call.put("start", PartC.now());
            for (String rid : rooms(call)) {
                Map<String, Object> other = otherRoom(st, call, rid);
                PartC.toRoom(s, rid, 10030, callMsg(st, call, rid, other));
                pushCall(s, call, rid);
            }
            return callMsg(st, call, PartC.str(mine.get("id")), otherRoom(st, call, PartC.str(mine.get("id"))));
        });
        StubServer.Handler cancelCall = r -> {
            Map<String, Object> mine = liveRoom(st, r.me());
            Map<String, Object> call = callOf(st, mine.get("id"));
            if (call != null) end(s, call, PartC.num(call.get("status"), 0) == CONNECTING ? FINISHED : CANCELED);
            return 0;
        };
        s.on("/api/live_call/call_between_streamer_cancel/", cancelCall);
        s.on("/api/live_call/call_between_streamer_status/", r -> {
            Map<String, Object> mine = liveRoom(st, r.me());
            Map<String, Object> call = callOf(st, mine.get("id"));
            if (call == null) return State.row("call_id", 0, "status", NONE, "room", State.row(), "calling_audiences", callingAudiences(st, mine));
            return callMsg(st, call, PartC.str(mine.get("id")), otherRoom(st, call, PartC.str(mine.get("id"))));
        });
        s.on("/api/live_call/mute_between_streamer/", r -> {
            Map<String, Object> mine = liveRoom(st, r.me());
            Map<String, Object> call = callOf(st, mine.get("id"));
            if (call == null) throw new StubServer.Fail(1, "no link");
            @SuppressWarnings("unchecked") List<Object> muted = (List<Object>) call.get("muted");
            muted.remove(r.p("target_room_id"));
            if (PartC.bool(r, "is_mute")) muted.add(r.p("target_room_id"));
            for (String rid : rooms(call)) pushCall(s, call, rid);
            return State.row();
        });
        s.on("/api/live_call/match_between_streamer/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> mine = liveRoom(st, me);
            // a random match: the first other live streamer who takes matches is called
            for (Map<String, Object> room : PartB.live(st)) {
                if (room == mine || callOf(st, room.get("id")) != null) continue;
                Map<String, Object> u = st.find("users", "id", PartC.streamerOf(room));
                if (u == null || PartC.num(setting(st, u).get("match_condition"), 0) == 2) continue;
                return State.row("result", 0, "callType", r.i("type", 3), "ban_end_time", 0);
            }
            return State.row("result", 1, "callType", r.i("type", 3), "ban_end_time", 0);
        });
        s.on("/api/live_call/match_between_streamer_cancel/", r -> State.row());

        // ---- J7: PK inside a link ----
        s.on("/api/live_call/pk_chance/", r -> State.row("left", Math.max(0, 10 - st.where("c_pks", "inviter", PartC.str(r.me().get("id"))).size())));
        s.on("/api/live_call/pk/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> mine = liveRoom(st, me);
            Map<String, Object> call = callOf(st, mine.get("id"));
            if (call == null || PartC.num(call.get("status"), 0) != CONNECTING) throw new StubServer.Fail(1, "link with a streamer first");
            Map<String, Object> pk = pkOf(st, mine.get("id"));
            if (pk != null && PartC.num(pk.get("status"), 0) != WAITING) throw new StubServer.Fail(1, "a PK is on");
            if (pk != null) st.table("c_pks").remove(pk);
            int duration = Math.max(60, r.i("duration", 300));
            long id = st.nextId();
            Map<String, Object> p = st.insert("c_pks", State.row("id", id, "call_id", call.get("id"), "inviter", PartC.str(me.get("id")),
                    "ask_room", mine.get("id"), "status", (long) WAITING, "duration", (long) duration, "pk_type", r.l("pk_type", 0),
                    "punishment", r.p("punishment", ""), "at", PartC.now()));
            for (String rid : rooms(call)) {
                if (rid.equals(PartC.str(mine.get("id")))) continue;
                PartC.toRoom(s, rid, 14100, State.row("ttl", INVITE_TTL, "duration", duration, "pk_ask_room", PartC.num(mine.get("id"), 0),
                        "mode", call.get("mode")));
            }
            later(s, INVITE_TTL, () -> {
                if (PartC.num(p.get("status"), 0) == WAITING) st.table("c_pks").remove(p);
            });
            return State.row("result", 0, "ttl", INVITE_TTL, "expire_at", PartC.now() + INVITE_TTL, "now", PartC.now());
        });
        s.on("/api/live_call/who_pa_who/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> mine = liveRoom(st, me);
            Map<String, Object> pk = pkOf(st, mine.get("id"));
            if (pk == null || PartC.num(pk.get("status"), 0) != WAITING || PartC.same(pk.get("ask_room"), mine.get("id"))) {
                throw new StubServer.Fail(1, "no PK invite");
            }
            Map<String, Object> call = st.find("c_calls", "id", PartC.str(pk.get("call_id")));
            if (PartC.bool(r, "is_cancel")) {
                st.table("c_pks").remove(pk);
                PartC.toRoom(s, pk.get("ask_room"), 14110, State.row("acc_id", PartC.str(me.get("id")), "acc_name", me.get("nickname"),
                        "mode", call.get("mode"), "status", 200, "ask_room", PartC.num(pk.get("ask_room"), 0)));
                return State.row("status", REFUSED);
            }
            pk.put("status", (long) CONNECTING);
            pk.put("start", PartC.now());
            pk.put("start_ms", System.currentTimeMillis());
            pk.put("expire_at", PartC.now() + PartC.num(pk.get("duration"), 300));
            later(s, (int) PartC.num(pk.get("duration"), 300), () -> {
                if (PartC.num(pk.get("status"), 0) == CONNECTING) finishPk(s, pk);
            });
            for (String rid : rooms(call)) pushPk(s, pk, call, rid);
            return State.row("status", CONNECTING);
        });
        s.on("/api/live_call/pk_cancel/", r -> {
            Map<String, Object> pk = pkOf(st, liveRoom(st, r.me()).get("id"));
            if (pk == null) return 0;
            if (PartC.num(pk.get("status"), 0) == CONNECTING) finishPk(s, pk);
            else st.table("c_pks").remove(pk);
            return 0;
        });
        s.on("/api/live_call/pk_ranking_list/", r -> {
            Map<String, Object> pk = pkOf(st, r.p("room_id"));
            if (pk == null) return State.row("status", NONE, "side", 0, "this_score", 0, "that_score", 0, "result", 0,
                    "this_items", new ArrayList<>(), "that_items", new ArrayList<>());
            Map<String, Object> call = st.find("c_calls", "id", PartC.str(pk.get("call_id")));
            String here = r.p("room_id"), there = PartC.str(otherRoom(st, call, here).get("id"));
            return State.row("status", pk.get("status"), "side", 0, "this_score", score(st, pk, here), "that_score", score(st, pk, there),
                    "result", result(st, pk, here), "status_expire", pk.getOrDefault("expire_at", 0L), "punishment", pk.get("punishment"),
                    "pk_duration", pk.get("duration"), "punish_duration", 0, "this_items", contributors(st, pk, here, r.i("limit", 3)),
                    "that_items", contributors(st, pk, there, r.i("limit", 3)));
        });
        // the PK's rooms ranked by score, each with its gift senders, the biggest first and with the highest ranking (the
        // dialog puts the highest ranking first) (scope PkRankingListScopeEnum: 0 mine, 1 all, 2 the others, 3 the rooms
        // of select_ids)
        s.on("/api/live_call/pk_ranking_list2/", r -> {
            Map<String, Object> pk = pkOf(st, r.p("room_id"));
            if (pk == null) return State.row("items", new ArrayList<>(), "status", NONE);
            Map<String, Object> call = st.find("c_calls", "id", PartC.str(pk.get("call_id")));
            String here = r.p("room_id");
            int scope = r.i("scope", 1);
            List<String> ids = new ArrayList<>(rooms(call));
            ids.sort((a, b) -> Long.compare(score(st, pk, b), score(st, pk, a)));
            List<Object> items = new ArrayList<>();
            for (String rid : ids) {
                int rank = ids.indexOf(rid) + 1;
                if (scope == 0 ? !rid.equals(here) : scope == 2 ? rid.equals(here) : scope == 3 && !r.all("select_ids").contains(rid)) continue;
                List<Object> senders = contributors(st, pk, rid, Integer.MAX_VALUE);
                for (Object o : senders) ((Map<String, Object>) o).put("ranking", senders.size() - senders.indexOf(o));
                items.add(State.row("room_id", PartC.num(rid, 0), "rank", rank, "score", score(st, pk, rid),
                        "items", PartA.slice(senders, r.i("offset", 0), r.i("limit", 3))));
            }
            return State.row("items", items, "status", pk.get("status"), "status_expire", pk.getOrDefault("expire_at", 0L),
                    "punishment", PartC.str(pk.get("punishment")), "pk_duration", pk.get("duration"), "punish_duration", 0);
        });
        // the gift senders of a link's seat (room_id; none given: in_rid), the biggest first (LiveCallRankItem); the
        // dialog puts the highest ranking first
        s.on("/api/live_call/ranking_list/", r -> {
            String rid = r.l("room_id", 0) > 0 ? r.p("room_id") : r.p("in_rid");
            Map<String, Object> call = callOf(st, rid), me = r.user();
            List<Object> items = call == null ? new ArrayList<>() : ranked(st, linkGifts(st, call, rid), r.i("limit", 50));
            for (Object o : items) {
                @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) o;
                item.put("ranking", items.size() - items.indexOf(o));
                item.put("is_followed", me != null && PartA.follows(st, me, PartC.user(st, item.get("id"))));
            }
            return State.row("items", items);
        });
        s.on("/api/live_call/pk_record/", r -> {
            Map<String, Object> mine = liveRoomOrNull(st, r.me());
            List<Object> items = new ArrayList<>();
            if (mine != null) {
                for (Map<String, Object> pk : st.table("c_pks")) {
                    Map<String, Object> call = st.find("c_calls", "id", PartC.str(pk.get("call_id")));
                    if (call == null || !rooms(call).contains(PartC.str(mine.get("id"))) || PartC.num(pk.get("status"), 0) != FINISHED) continue;
                    String here = PartC.str(mine.get("id"));
                    Map<String, Object> other = otherRoom(st, call, here);
                    items.add(0, State.row("id", pk.get("id"), "result", result(st, pk, here), "score", score(st, pk, here),
                            "target_score", score(st, pk, PartC.str(other.get("id"))), "created_at", pk.get("start"),
                            "target", PartC.account(st, PartC.streamerOf(other))));
                }
            }
            return State.row("items", PartA.slice(items, r.i("offset", 0), r.i("limit", 20)));
        });
        s.on("/api/live_call/select_punishment/", r -> State.row());
        s.on("/api/live_call/select_face_sticker/", r -> State.row());
        // PK face stickers and the server's beauty presets: none beyond the app's own (FaceUnity stands in as unlicensed)
        s.on("/api/live_call/get_face_list/", r -> State.row("faces", new ArrayList<>()));
        s.on("/api/live_room/get_beauty_list/", r -> State.row("list", new ArrayList<>()));
        s.on("/api/live_pk_rank/pk_rank_info/", r -> {
            Map<String, Object> me = r.me();
            int wins = 0, total = 0;
            Map<String, Object> mine = liveRoomOrNull(st, me);
            for (Map<String, Object> pk : st.table("c_pks")) {
                Map<String, Object> call = st.find("c_calls", "id", PartC.str(pk.get("call_id")));
                if (mine == null || call == null || !rooms(call).contains(PartC.str(mine.get("id"))) || PartC.num(pk.get("status"), 0) != FINISHED) continue;
                total++;
                if (result(st, pk, PartC.str(mine.get("id"))) == PK_WIN) wins++;
            }
            return State.row("season", r.i("season", 1), "win_count", wins, "pk_count", total, "score", wins * 10);
        });
        // a gift in a room of a running PK adds its value to that room's score
        for (String path : new String[] {"/api/live_gift/diamonds_buy_gift/", "/api/live_gift/give_packet_gift/"}) {
            PartC.around(s, path, (r, before) -> {
                if (before == null) throw new StubServer.Fail(404, "no such call: " + r.path);
                Object out = before.handle(r);
                Map<String, Object> pk = pkOf(st, r.p("room_id"));
                if (pk != null && PartC.num(pk.get("status"), 0) == CONNECTING) {
                    Map<String, Object> call = st.find("c_calls", "id", PartC.str(pk.get("call_id")));
                    for (String rid : rooms(call)) pushPk(s, pk, call, rid);
                } else if (callOf(st, r.p("room_id")) != null) { // and to the seats' gift values of a link
                    Map<String, Object> call = callOf(st, r.p("room_id"));
                    for (String rid : rooms(call)) pushCall(s, call, rid);
                }
                return out;
            });
        }

        // ---- J8: an audience member calls the streamer ----
        s.on("/api/live_call/s2a_audience_apply/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            if (!PartC.online(room)) throw new StubServer.Fail(STREAMER_OFFLINE, "the streamer is not live");
            Map<String, Object> streamer = PartC.user(st, PartC.streamerOf(room));
            if (PartC.num(setting(st, streamer).get("called_condition"), 0) == 2) throw new StubServer.Fail(NOT_ALLOWED, "the streamer takes no calls");
            Map<String, Object> c = audienceCall(st, room.get("id"), me.get("id"));
            if (PartC.bool(r, "is_cancel")) {
                if (c != null && PartC.num(c.get("status"), 0) == WAITING) st.table("c_audience_calls").remove(c);
            } else if (c == null) {
                st.insert("c_audience_calls", State.row("room_id", PartC.str(room.get("id")), "uid", PartC.str(me.get("id")),
                        "status", (long) WAITING, "permissions", r.l("permissions", 0), "at", PartC.now()));
            }
            PartC.toUser(s, streamer.get("id"), 10038, State.row("room_id", PartC.num(room.get("id"), 0), "account", PartC.account(st, me.get("id")),
                    "is_cancel", PartC.bool(r, "is_cancel"), "ttl", INVITE_TTL));
            return State.row();
        });
        s.on("/api/live_call/s2a_callable/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartC.myRoom(st, r);
            boolean applying = r.p("is_applying") == null || PartC.bool(r, "is_applying");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : st.where("c_audience_calls", "room_id", PartC.str(room.get("id")))) {
                Map<String, Object> u = st.find("users", "id", PartC.str(c.get("uid")));
                if (u == null) continue;
                Map<String, Object> item = target(st, u, room, me, 0);
                item.put("ttl", PartC.num(c.get("status"), 0) == WAITING ? INVITE_TTL : 0);
                item.put("status", c.get("status"));
                items.add(item);
            }
            if (!applying) {
                for (Map<String, Object> u : PartB.audiences(st, room)) {
                    if (audienceCall(st, room.get("id"), u.get("id")) == null) items.add(target(st, u, room, me, 0));
                }
            }
            return State.row("items", PartA.slice(items, r.i("offset", 0), r.i("limit", 20)));
        });
        s.on("/api/live_call/s2a_applying/", r -> {
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : st.where("c_audience_calls", "room_id", PartC.str(room.get("id")))) {
                Map<String, Object> u = st.find("users", "id", PartC.str(c.get("uid")));
                if (u == null) continue;
                Map<String, Object> item = target(st, u, room, r.user(), 0);
                item.put("ttl", PartC.num(c.get("status"), 0) == WAITING ? INVITE_TTL : 0);
                item.put("status", c.get("status"));
                items.add(item);
            }
            return State.row("items", PartA.slice(items, r.i("offset", 0), r.i("limit", 20)));
        });
        s.on("/api/live_call/accept_audience_call/", r -> {
            Map<String, Object> room = PartC.myRoom(st, r);
            Map<String, Object> c = audienceCall(st, room.get("id"), r.p("account_id"));
            if (c == null) throw new StubServer.Fail(1, "this audience member has not applied");
            if (PartC.bool(r, "is_cancel")) {
                st.table("c_audience_calls").remove(c);
                PartC.toUser(s, c.get("uid"), 10030, State.row("status", REFUSED, "streamer_id", PartC.streamerOf(room), "call_id", 0));
                return State.row();
            }
            if (linked(st, room).size() >= MAX_AUDIENCE_LINKS) throw new StubServer.Fail(TOO_MANY, "too many linked audience members");
            c.put("status", (long) CONNECTING);
            c.put("start", PartC.now());
            PartC.toUser(s, c.get("uid"), 10042, State.row("room_id", PartC.num(room.get("id"), 0), "sid", sid(room, c.get("uid")),
                    "push_url", "rtmp://127.0.0.1/link/" + room.get("id") + "/" + c.get("uid"), "timeout", INVITE_TTL));
            audienceChanged(s, room);
            return State.row();
        });
        s.on("/api/live_call/s2a_streamer_apply/", r -> {
            Map<String, Object> room = PartC.myRoom(st, r);
            Map<String, Object> u = PartC.user(st, r.p("account_id"));
            Map<String, Object> c = audienceCall(st, room.get("id"), u.get("id"));
            if (PartC.bool(r, "is_cancel")) {
                if (c != null && PartC.num(c.get("status"), 0) == WAITING) st.table("c_audience_calls").remove(c);
                return State.row("ttl", 0);
            }
            if (c == null) st.insert("c_audience_calls", State.row("room_id", PartC.str(room.get("id")), "uid", PartC.str(u.get("id")),
                    "status", (long) WAITING, "invited", true, "at", PartC.now()));
            PartC.toUser(s, u.get("id"), 10032, State.row("streamer_id", PartC.streamerOf(room), "room", PartCLive.roomItem(st, room),
                    "time", INVITE_TTL, "call_id", 0, "ttl", INVITE_TTL, "call_type", 0, "match_ttl", 0, "call_tip", "", "mode", 1));
            return State.row("ttl", INVITE_TTL);
        });
        s.on("/api/live_call/s2a_audience_accept/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            Map<String, Object> c = audienceCall(st, room.get("id"), me.get("id"));
            if (c == null || !Boolean.TRUE.equals(c.get("invited"))) throw new StubServer.Fail(1, "no invite from the streamer");
            if (PartC.bool(r, "is_cancel")) {
                st.table("c_audience_calls").remove(c);
                PartC.toUser(s, PartC.streamerOf(room), 10040, State.row("account_id", PartC.str(me.get("id")), "status", REFUSED));
                return State.row("sid", "", "push_url", "", "timeout", 0);
            }
            if (linked(st, room).size() >= MAX_AUDIENCE_LINKS) throw new StubServer.Fail(TOO_MANY, "too many linked audience members");
            c.put("status", (long) CONNECTING);
            c.put("start", PartC.now());
            audienceChanged(s, room);
            return State.row("sid", sid(room, me.get("id")), "push_url", "rtmp://127.0.0.1/link/" + room.get("id") + "/" + me.get("id"), "timeout", INVITE_TTL);
        });
        s.on("/api/live_call/s2a_audience_ready/", r -> State.row());
        StubServer.Handler hangUp = r -> {
            boolean kick = r.p("account_id") != null;
            Map<String, Object> room = kick ? PartC.myRoom(st, r) : PartC.room(st, r.p("room_id"));
            String uid = kick ? r.p("account_id") : PartC.str(r.me().get("id"));
            Map<String, Object> c = audienceCall(st, room.get("id"), uid);
            if (c != null) {
                st.table("c_audience_calls").remove(c);
                if (kick) PartC.toUser(s, uid, 10030, State.row("status", FINISHED, "streamer_id", PartC.streamerOf(room), "call_id", 0));
                audienceChanged(s, room);
            }
            return kick ? "ok" : State.row();
        };
        s.on("/api/live_call/s2a_audience_quit/", hangUp);
        s.on("/api/live_call/s2a_streamer_kick/", hangUp);
        s.on("/api/live_call/s2a_audience_resume/", r -> {
            Map<String, Object> room = PartC.room(st, r.p("room_id"));
            Map<String, Object> c = audienceCall(st, room.get("id"), r.me().get("id"));
            if (c == null || PartC.num(c.get("status"), 0) != CONNECTING) return State.row("sid", "", "push_url", "");
            return State.row("sid", sid(room, c.get("uid")), "push_url", "rtmp://127.0.0.1/link/" + room.get("id") + "/" + c.get("uid"));
        });
    }

    // ---------------------------------------------------------------------------------------------------------------

    static void later(StubServer s, int seconds, Runnable job) {
        TIMER.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (s.state) {
                    job.run();
                }
            }
        }, seconds * 1000L);
    }

    static Map<String, Object> setting(State st, Map<String, Object> u) {
        Map<String, Object> set = st.find("c_call_settings", "uid", PartC.str(u.get("id")));
        if (set == null) set = st.insert("c_call_settings", State.row("uid", PartC.str(u.get("id")), "match_condition", 1L, "called_condition", 1L));
        return set;
    }

    static Map<String, Object> liveRoomOrNull(State st, Map<String, Object> u) {
        Map<String, Object> room = PartC.ownRoom(st, u);
        return PartC.online(room) ? room : null;
    }

    static Map<String, Object> liveRoom(State st, Map<String, Object> u) {
        Map<String, Object> room = liveRoomOrNull(st, u);
        if (room == null) throw new StubServer.Fail(OFFLINE, "go live first");
        return room;
    }

    /** Why a streamer can't be called now (CallTargetItem.reason), 0 when they can. */
    static int reason(State st, Map<String, Object> room) {
        if (!PartC.online(room)) return OFFLINE;
        if (callOf(st, room.get("id")) != null) return CALLING;
        return 0;
    }

    static Map<String, Object> target(State st, Map<String, Object> u, Map<String, Object> room, Map<String, Object> me, int reason) {
        return State.row("id", PartC.str(u.get("id")), "icon", PartC.str(u.get("icon")), "nickname", u.get("nickname"),
                "room_id", PartC.num(room.get("id"), 0), "nickname_html", "", "buid_html", "", "sex", u.getOrDefault("sex", 0L),
                "is_followed", PartA.follows(st, me, u), "reason", reason, "head_card_icon", "", "headdress", "",
                "noble_info", State.row(), "ttl", 0);
    }

    @SuppressWarnings("unchecked")
    static List<String> rooms(Map<String, Object> call) {
        return (List<String>) call.get("rooms");
    }

    /** The room's running link (waiting or connected), or null. */
    static Map<String, Object> callOf(State st, Object roomId) {
        for (Map<String, Object> c : st.table("c_calls")) {
            long status = PartC.num(c.get("status"), 0);
            if ((status == WAITING || status == CONNECTING) && rooms(c).contains(PartC.str(roomId))) return c;
        }
        return null;
    }

    static Map<String, Object> otherRoom(State st, Map<String, Object> call, String roomId) {
        for (String rid : rooms(call)) if (!rid.equals(roomId)) return PartC.room(st, rid);
        return PartC.room(st, roomId);
    }

    /** The PK of the room's link (invited or running), or null. */
    static Map<String, Object> pkOf(State st, Object roomId) {
        Map<String, Object> call = callOf(st, roomId);
        if (call == null) return null;
        Map<String, Object> last = null;
        for (Map<String, Object> pk : st.where("c_pks", "call_id", PartC.str(call.get("id")))) last = pk;
        return last;
    }

    /** The socket's CALL_STATUS and the link status answer (CallMsg, LiveBetweenCallStreamerStatusMsg). */
    static Map<String, Object> callMsg(State st, Map<String, Object> call, String here, Map<String, Object> other) {
        return State.row("call_id", call.get("id"), "call_type", 0, "status", call.get("status"),
                "call_by_me", PartC.same(call.get("apply_room_id"), here), "room", PartCLive.roomItem(st, other),
                "streamer_id", PartC.streamerOf(other), "pull_url", "http://127.0.0.1/live/" + other.get("id") + ".flv",
                "pull_settings", new ArrayList<>(), "zego_sid", "s" + other.get("id"), "hot", other.getOrDefault("hot", 0L),
                "toast", "", "calling_audiences", new ArrayList<>());
    }

    /** The room's status key live_call (LiveCallState) for this link, or an empty one when it is over. */
    static void pushCall(StubServer s, Map<String, Object> call, String roomId) {
        State st = s.state;
        long status = PartC.num(call.get("status"), 0);
        Map<String, Object> live = State.row("call_id", call.get("id"), "mode", call.get("mode"), "apply_room_id", call.get("apply_room_id"),
                "status", status, "mute_room_ids", new ArrayList<>(), "seats", new ArrayList<>());
        if (status == WAITING || status == CONNECTING) {
            List<Object> seats = new ArrayList<>();
            for (String rid : rooms(call)) {
                Map<String, Object> room = PartC.room(st, rid);
                Map<String, Object> u = PartC.user(st, PartC.streamerOf(room));
                Map<String, Object> pk = pkOf(st, rid);
                seats.add(State.row("room_id", PartC.num(rid, 0), "zego_sid", "s" + rid, "rtc_channel", "room" + rid,
                        "rtc_token", "t" + u.get("id"), "rtc_uid", PartC.num(u.get("id"), 0), "pull_url", "http://127.0.0.1/live/" + rid + ".flv",
                        "account_id", PartC.str(u.get("id")), "nickname", u.get("nickname"), "icon", PartC.str(u.get("icon")),
                        "score", pk == null ? linkGifts(st, call, rid).values().stream().mapToLong(Long::longValue).sum() : score(st, pk, rid), "headdress", "", "headdress_expire_at", 0, "head_card_icon", "",
                        "status", status, "quit_reason", 0, "invite_expire_at", PartC.num(call.get("at"), 0) + INVITE_TTL, "invitor_room_id", PartC.num(call.get("apply_room_id"), 0)));
            }
            live.put("seats", seats);
            List<Object> muted = new ArrayList<>();
            @SuppressWarnings("unchecked") List<Object> m = (List<Object>) call.get("muted");
            for (Object x : m) muted.add(PartC.num(x, 0));
            live.put("mute_room_ids", muted);
        } else {
            // no call any more: call_id 0, so that no room (the applying one neither) counts it as a live call
            live.putAll(State.row("call_id", 0L, "apply_room_id", 0L, "status", (long) NONE));
        }
        PartC.status(st, roomId).put("live_call", live);
        PartC.push(s, roomId);
    }

    /** Ends a link (and its PK) with the status the rooms hear. */
    static void end(StubServer s, Map<String, Object> call, int status) {
        State st = s.state;
        Map<String, Object> pk = null;
        for (Map<String, Object> p : st.where("c_pks", "call_id", PartC.str(call.get("id")))) pk = p;
        if (pk != null && PartC.num(pk.get("status"), 0) == CONNECTING) finishPk(s, pk);
        call.put("status", (long) status);
        for (String rid : rooms(call)) {
            Map<String, Object> room = st.find("rooms", "id", rid);
            if (room == null) continue;
            PartC.toRoom(s, rid, 10030, callMsg(st, call, rid, otherRoom(st, call, rid)));
            Map<String, Object> none = State.row("sn", 0, "pk_type", 0, "pk_status2", NONE, "expire_at", 0, "pk_result2", 0, "pk_result", 0,
                    "score_and_ranks", new ArrayList<>());
            PartC.status(st, rid).put("pk_status", none);
            pushCall(s, call, rid);
        }
    }

    /** The value of the gifts the room got since the PK started. */
    static long score(State st, Map<String, Object> pk, String roomId) {
        long since = PartC.num(pk.get("start_ms"), Long.MAX_VALUE), until = PartC.num(pk.get("end_ms"), Long.MAX_VALUE), sum = 0;
        for (Map<String, Object> g : st.where("gift_records", "room_id", roomId)) {
            long at = PartC.num(g.get("at"), 0);
            if (at >= since && at <= until) sum += PartC.num(g.get("value"), 0);
        }
        return sum;
    }

    static int result(State st, Map<String, Object> pk, String roomId) {
        if (PartC.num(pk.get("status"), 0) != FINISHED) return 0;
        Map<String, Object> call = st.find("c_calls", "id", PartC.str(pk.get("call_id")));
        long mine = score(st, pk, roomId), theirs = score(st, pk, PartC.str(otherRoom(st, call, roomId).get("id")));
        return mine > theirs ? PK_WIN : mine < theirs ? PK_FAIL : PK_TIE;
    }

    /** The gift senders of the room during the PK, the biggest first (LiveRankingListItem). */
    static List<Object> contributors(State st, Map<String, Object> pk, String roomId, int limit) {
        Map<String, Long> by = new java.util.LinkedHashMap<>();
        long since = PartC.num(pk.get("start_ms"), Long.MAX_VALUE);
        for (Map<String, Object> g : st.where("gift_records", "room_id", roomId)) {
            if (PartC.num(g.get("at"), 0) >= since) by.merge(PartC.str(g.get("from")), PartC.num(g.get("value"), 0), Long::sum);
        }
        return ranked(st, by, limit);
    }

    /** The gifts to the streamer of the link's room rid, from either room since the link connected, by sender. */
    static Map<String, Long> linkGifts(State st, Map<String, Object> call, String rid) {
        Map<String, Long> by = new java.util.LinkedHashMap<>();
        long since = PartC.num(call.get("start"), Long.MAX_VALUE / 1000) * 1000; // gift_records.at is in ms
        for (Map<String, Object> g : st.where("gift_records", "to", PartC.streamerOf(PartC.room(st, rid)))) {
            if (PartC.num(g.get("at"), 0) >= since && rooms(call).contains(PartC.str(g.get("room_id")))) {
                by.merge(PartC.str(g.get("from")), PartC.num(g.get("value"), 0), Long::sum);
            }
        }
        return by;
    }

    /** The senders of the sums, the biggest first, as accounts with their score and ranking. */
    static List<Object> ranked(State st, Map<String, Long> by, int limit) {
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(by.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < sorted.size() && i < limit; i++) {
            Map<String, Object> item = PartC.account(st, sorted.get(i).getKey());
            item.put("score", sorted.get(i).getValue());
            item.put("ranking", i + 1);
            out.add(item);
        }
        return out;
    }

    /** The room's status key pk_status (LivePkStatus): both rooms' scores and ranks. */
    static void pushPk(StubServer s, Map<String, Object> pk, Map<String, Object> call, String roomId) {
        State st = s.state;
        List<Object> scores = new ArrayList<>();
        List<String> ids = rooms(call);
        for (String rid : ids) {
            long mine = score(st, pk, rid), best = 0;
            for (String o : ids) best = Math.max(best, score(st, pk, o));
            scores.add(State.row("room_id", PartC.num(rid, 0), "score", mine, "rank", mine == best ? 1 : 2));
        }
        PartC.status(st, roomId).put("pk_status", State.row("sn", 0, "pk_type", pk.get("pk_type"), "pk_status2", pk.get("status"),
                "expire_at", pk.getOrDefault("expire_at", 0L), "pk_result2", result(st, pk, roomId), "pk_result", result(st, pk, roomId),
                "score_and_ranks", scores));
        pushCall(s, call, roomId);
    }

    static void finishPk(StubServer s, Map<String, Object> pk) {
        pk.put("status", (long) FINISHED);
        pk.put("end_ms", System.currentTimeMillis());
        Map<String, Object> call = s.state.find("c_calls", "id", PartC.str(pk.get("call_id")));
        for (String rid : rooms(call)) pushPk(s, pk, call, rid);
    }

    // ---- audience calls -------------------------------------------------------------------------------------------

    static Map<String, Object> audienceCall(State st, Object roomId, Object uid) {
        for (Map<String, Object> c : st.where("c_audience_calls", "room_id", PartC.str(roomId))) {
            if (PartC.same(c.get("uid"), uid)) return c;
        }
        return null;
    }

    static List<Map<String, Object>> linked(State st, Map<String, Object> room) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.where("c_audience_calls", "room_id", PartC.str(room.get("id")))) {
            if (PartC.num(c.get("status"), 0) == CONNECTING) out.add(c);
        }
        return out;
    }

    static String sid(Map<String, Object> room, Object uid) {
        return "s" + room.get("id") + "_" + uid;
    }

    /** The audience members linked to the room (CallingAudienceItem), in the order they joined. */
    static List<Object> callingAudiences(State st, Map<String, Object> room) {
        List<Object> out = new ArrayList<>();
        int pos = 1;
        for (Map<String, Object> c : linked(st, room)) {
            Map<String, Object> u = st.find("users", "id", PartC.str(c.get("uid")));
            if (u == null) continue;
            out.add(State.row("status", CONNECTING, "id", PartC.str(u.get("id")), "icon", PartC.str(u.get("icon")), "nickname", u.get("nickname"),
                    "sex", u.getOrDefault("sex", 0L), "position", pos++, "is_audio", (PartC.num(c.get("permissions"), 0) & 2) == 0,
                    "zego_sid", sid(room, u.get("id")), "pull_url", "http://127.0.0.1/link/" + room.get("id") + "/" + u.get("id") + ".flv"));
        }
        return out;
    }

    /** Tells the room who is linked now (S2A_CONN_STATUS). */
    static void audienceChanged(StubServer s, Map<String, Object> room) {
        PartC.toRoom(s, room.get("id"), 10040, State.row("room_id", PartC.num(room.get("id"), 0), "calling_audiences", callingAudiences(s.state, room)));
    }

    /** A closing room ends its link, its PK and its audience calls. */
    static void onClose(StubServer s, Map<String, Object> room) {
        Map<String, Object> call = callOf(s.state, room.get("id"));
        if (call != null) end(s, call, PartC.num(call.get("status"), 0) == CONNECTING ? FINISHED : CANCELED);
        s.state.table("c_audience_calls").removeIf(c -> PartC.same(c.get("room_id"), room.get("id")));
    }
}
