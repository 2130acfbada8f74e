// Stand-in for the app's own backend (see StubServer): part B's calls that move diamonds or rank users (see PartB):
// gifts and the backpack (J5), ranking boards (J30), red packets (J12), the fans club (J13), noble, decorations and
// cars (J31), star plan (J33), wish lists (J34), the official channel and programmes (J35), purchase records (J43),
// and the medals of the account card (J42).
// A user's balance is the user row's "diamonds" (UserInfo.diamonds), a streamer's income its "gemstones"; every gift
// sent is a row of "gift_records" (room_id, from, to, gift_id, count, value, at), which the boards, the star plan,
// the wish lists and the records read.
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PartBGifts {
    /** The app's refusal codes: not enough diamonds (BuyGiftObserver, RedpacketViewModel), a gift to oneself. */
    static final int NOT_ENOUGH_DIAMONDS = 2009, GIFT_TO_SELF = 6005;
    /** LiveRedpacketItem.STATUS and the grab results RedPacketDialog shows. */
    static final int RP_WAIT = 0, RP_AVAILABLE = 1, RP_SELLOUT = 2, RP_EXPIRED = 3;
    static final int GRAB_OK = 1, GRAB_EXPIRED = 2, GRAB_CONDITION = 3, GRAB_AGAIN = 4, GRAB_NONE_LEFT = 5;
    static final int REDPACKET_REFRESH = 10080, DIAMOND_BALANCE = 22000;
    static final long REDPACKET_LIFE = 24 * 3600;

    static void register(StubServer s) {
        State st = s.state;

        // ---- J5: gifts, the backpack, sending ----
        // every gift, of every tab: the app keeps them all (GiftDAO) and plays only the gifts it keeps
        s.on("/api/live_gift/query/", r -> State.row("items", gifts(r, null)));
        s.on("/api/live_gift/query_by_room/", r -> State.row("roomId", r.i("room_id", 0), "common_gifts", gifts(r, "common"),
                "fans_gifts", gifts(r, "fans"), "noble_gifts", gifts(r, "noble")));
        s.on("/api/live_gift/fans_query/", r -> State.row("items", gifts(r, "fans")));
        s.on("/api/live_gift/preload_gifts/", r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> g : st.table("gifts")) {
                items.add(State.row("id", g.get("id"), "level", g.getOrDefault("level", 0L), "name", g.get("name"),
                        "animations", effects(r, g, "animations"), "mp4s", effects(r, g, "mp4s")));
            }
            return State.row("items", items, "room_items", new ArrayList<>());
        });
        s.on("/api/sys/preload_files/", r -> State.row("url", new ArrayList<>()));
        s.on("/api/live_gift/gift_desc/", r -> State.row("items", new ArrayList<>()));
        s.on("/api/live_gift/get_ambassador_info/", r -> State.row());
        s.on("/api/live_gift/get_gift_pack_list/", r -> State.row("items", new ArrayList<>()));
        s.on("/api/live_gift/get_packet_gifts/", r -> {
            Map<String, Object> me = r.me();
            List<Object> gifts = new ArrayList<>();
            for (Map<String, Object> p : st.where("packets", "uid", me.get("id"))) {
                if (PartB.num(p.get("count")) > 0) gifts.add(State.row("gift_id", p.get("gift_id"), "count", p.get("count"), "seconds", -1));
            }
            return State.row("gifts", gifts);
        });
        s.on("/api/live_gift/fetch_free/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> free = freeGift(st);
            Map<String, Object> p = packet(st, me, free == null ? 0 : free.get("id"));
            return State.row("gift_id", free == null ? 0 : free.get("id"), "is_fetching", false, "unused_count", p == null ? 0 : p.get("count"),
                    "unused_expires", new ArrayList<>(), "fetched_count", 0, "time_total", 0, "time_next", 0, "time", PartA.now());
        });
        s.on("/api/live_gift/diamonds_buy_gift/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            Map<String, Object> gift = gift(st, r.p("gift_id"));
            Map<String, Object> to = target(st, r, room);
            int count = Math.max(1, r.i("count", 1));
            if (to == me) throw new StubServer.Fail(GIFT_TO_SELF, "you can't send a gift to yourself");
            long cost = PartB.num(gift.get("price")) * count;
            spend(me, cost);
            give(s, r, room, me, to, gift, count, cost);
            return State.row("account_info", State.row("diamonds", diamonds(me)));
        });
        s.on("/api/live_gift/give_packet_gift/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            Map<String, Object> gift = gift(st, r.p("gift_id"));
            Map<String, Object> to = target(st, r, room);
            int count = Math.max(1, r.i("count", 1));
            if (to == me) throw new StubServer.Fail(GIFT_TO_SELF, "you can't send a gift to yourself");
            Map<String, Object> p = packet(st, me, gift.get("id"));
            if (p == null || PartB.num(p.get("count")) < count) throw new StubServer.Fail(1, "not enough of this gift in the backpack");
            p.put("count", PartB.num(p.get("count")) - count);
            give(s, r, room, me, to, gift, count, PartB.num(gift.get("price")) * count);
            return State.row("roomId", room.get("id"), "count", count, "giftId", gift.get("id"), "comboId", r.l("combo_id", 0));
        });
        // the gift wall: a user's gifts lit by those received; no wall awards are set up
        s.on("/api/live_gift/gift_wall_tabs/", r -> {
            Map<String, Object> u = PartA.user(st, r.p("id"));
            long lit = 0;
            for (Map<String, Object> g : st.table("gifts")) if (received(st, u, g.get("id")) > 0) lit++;
            List<Object> tabs = new ArrayList<>();
            tabs.add(State.row("id", 1, "name", "Gifts"));
            return State.row("items", tabs, "secret_award", State.row("total_num", st.table("gifts").size(), "light_num", lit,
                    "award_item", noAward()));
        });
        s.on("/api/live_gift/gift_wall_info/", r -> {
            Map<String, Object> u = PartA.user(st, r.p("id"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> g : st.table("gifts")) {
                long n = received(st, u, g.get("id"));
                items.add(State.row("id", g.get("id"), "name", g.get("name"), "icon", PartE.media(r, g.get("icon")), "gray_icon", "",
                        "animations", new ArrayList<>(), "mp4s", new ArrayList<>(), "send_times", n, "gain_times", 0, "is_light", n > 0,
                        "join_day", "", "desc", ""));
            }
            return State.row("item", State.row("items", items, "step_items", new ArrayList<>()));
        });
        s.on("/api/live_gift/gift_wall_step_gain/", r -> State.row("award_item", noAward()));
        s.on("/api/live_gift/gift_wall_secret_gain/", r -> State.row("award_item", noAward()));
        s.on("/api/live_gift/gift_wall_status/", r -> State.row("is_can_gain", false));
        s.on("/api/live_gift/audience_record/", r -> {
            Map<String, Object> me = r.me();
            List<Map<String, Object>> records = records(r, me);
            List<String> types = PartA.ids(r.all("types"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> rec : records) if (types.isEmpty() || types.contains(PartA.str(rec.get("type")))) items.add(rec);
            List<Object> typeItems = new ArrayList<>();
            typeItems.add(State.row("type", 1, "name", "Gifts sent"));
            typeItems.add(State.row("type", 2, "name", "Red packets"));
            typeItems.add(State.row("type", 3, "name", "Noble and decorations"));
            return State.row("types", typeItems, "items", PartA.slice(items, r.i("offset", 0), r.i("limit", 20)));
        });

        // ---- J42: the account card (part A's) carries the user's medals, which the profile's medal wall shows ----
        StubServer.Handler card = PartE.takeMain(s, "/api/account/card/");
        s.on("/api/account/card/", r -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> c = (Map<String, Object>) card.handle(r);
            List<Object> icons = new ArrayList<>();
            for (Map<String, Object> m : st.where("medals", "uid", c.get("id"))) {
                icons.add(State.row("url", PartE.media(r, m.get("url")), "desc", PartA.str(m.get("desc")), "action", "",
                        "big_img", PartE.media(r, m.get("big_img")), "expire", m.getOrDefault("expire", 0L)));
            }
            c.put("icons", icons);
            return c;
        });

        // ---- J30: ranking boards, from the gifts sent ----
        s.on("/api/live_activity/common_ranking_list/", r -> {
            Map<String, Object> me = r.user();
            String cycle = r.p("cycle_id", "");
            String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
            Object roomId = null;
            boolean streamers = r.i("type", 1) == 0;
            if (cycle.matches("contribute_\\d+_\\d{8}")) roomId = cycle.split("_")[1];
            else if (cycle.startsWith("recommend_") || cycle.startsWith("rookie_")) streamers = true;
            else if (cycle.isEmpty() && r.p("room_id") != null) roomId = r.p("room_id");
            String day = cycle.matches(".*_\\d{8}") ? cycle.substring(cycle.length() - 8) : today;
            List<Map<String, Object>> board = board(st, roomId, streamers, day, me);
            int size = r.i("page_size", r.i("top", 20)), page = Math.max(1, r.i("page", 1));
            Map<String, Object> mine = null;
            for (Map<String, Object> item : board) if (Boolean.TRUE.equals(item.get("is_me"))) mine = item;
            List<Map<String, Object>> part = PartA.slice(board, (page - 1) * size, size);
            // the app's boards (NewRankFragment) read every board, a streamers' one too, from "audiences"
            return State.row("audiences", part, "streamers", streamers ? part : new ArrayList<>(),
                    "my_audience_rank", mine, "my_streamer_rank", streamers ? mine : null);
        });

        // ---- J12: red packets ----
        s.on("/api/live_redpacket/send/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            long total = r.l("diamond", 0), count = r.l("count", 0);
            if (count <= 0 || total < count) throw new StubServer.Fail(1, "each share of a red packet needs at least one diamond");
            spend(me, total);
            Map<String, Object> condition = StubServer.GSON.fromJson(r.p("condition", "{}"), Map.class);
            if (condition == null || condition.isEmpty()) {
                condition = State.row("type", r.i("type", 0), "comment_content", r.p("comment_content", ""),
                        "gift_id", r.i("gift_id", 0), "gift_count", r.i("gift_count", 0));
            }
            // the app's clients send the grab window (start_time, end_time in seconds) or the grab delay in seconds
            long start = r.l("start_time", PartA.now() + r.l("delay", 0));
            Map<String, Object> rp = st.insert("redpackets", State.row("id", "rp" + st.nextId(), "room_id", room.get("id"),
                    "sender", me.get("id"), "total", total, "count", count, "left_diamond", total, "left_count", count,
                    "condition", condition, "start", start, "end", r.l("end_time", start + REDPACKET_LIFE), "at", PartA.now()));
            s.sockets.toRoom(room.get("id"), Sockets.event(REDPACKET_REFRESH, State.row("from_req", false, "redpacket", redpacketItem(st, rp, null))));
            return State.row("diamond", diamonds(me), "redpacket_id", rp.get("id"));
        });
        s.on("/api/live_redpacket/receive/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> rp = st.find("redpackets", "id", r.p("id"));
            if (rp == null) throw new StubServer.Fail(1, "no such red packet");
            int result;
            long got = 0;
            if (receive(st, rp, me) != null) result = GRAB_AGAIN;
            else if (PartA.now() > PartB.num(rp.get("end"))) result = GRAB_EXPIRED;
            else if (PartA.now() < PartB.num(rp.get("start")) || !conditionDone(st, rp, me)) result = GRAB_CONDITION;
            else if (PartB.num(rp.get("left_count")) <= 0) result = GRAB_NONE_LEFT;
            else {
                long left = PartB.num(rp.get("left_diamond")), n = PartB.num(rp.get("left_count"));
                got = n == 1 ? left : Math.max(1, left / n);
                rp.put("left_diamond", left - got);
                rp.put("left_count", n - 1);
                me.put("diamonds", diamonds(me) + got);
                st.insert("redpacket_receives", State.row("redpacket_id", rp.get("id"), "uid", me.get("id"), "diamond", got, "time", PartA.now()));
                // the app shows only the amount got (RedPacketDialog) and takes the new balance from the socket (AppSocketListener)
                PartC.toUser(s, me.get("id"), DIAMOND_BALANCE, State.row("diamond", diamonds(me)));
                result = GRAB_OK;
            }
            return State.row("cur_diamond", diamonds(me), "diamond", got, "result", result);
        });
        s.on("/api/live_redpacket/query_at_room/", r -> {
            // the push screen asks before it has a room (room_id 0): that is a room with no packets
            if (r.i("room_id", 0) == 0) return State.row("redpackets", new ArrayList<>());
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            return State.row("redpackets", PartA.slice(redpacketItems(st, room, r.user()), r.i("offset", 0), r.i("limit", 100)));
        });
        s.on("/api/live_redpacket/query_send/", r -> {
            Map<String, Object> me = r.me();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> rp : st.where("redpackets", "sender", me.get("id"))) {
                if (r.p("room_id") == null || r.i("room_id", 0) == 0 || PartA.same(rp.get("room_id"), r.p("room_id"))) items.add(0, redpacketItem(st, rp, me));
            }
            return State.row("redpackets", PartA.slice(items, r.i("offset", 0), r.i("limit", 100)));
        });
        s.on("/api/live_redpacket/query_receive/", r -> {
            Map<String, Object> me = r.user();
            if (r.p("id") != null) {
                List<Object> receives = new ArrayList<>(), mine = new ArrayList<>();
                for (Map<String, Object> rec : st.where("redpacket_receives", "redpacket_id", r.p("id"))) {
                    Map<String, Object> item = receiveItem(st, rec);
                    receives.add(item);
                    if (me != null && PartA.same(rec.get("uid"), me.get("id"))) mine.add(item);
                }
                return State.row("mine", mine, "receives", receives);
            }
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> rec : st.where("redpacket_receives", "uid", me == null ? "" : me.get("id"))) {
                Map<String, Object> rp = st.find("redpackets", "id", rec.get("redpacket_id"));
                if (rp != null) items.add(0, redpacketItem(st, rp, me));
            }
            return State.row("redpackets", PartA.slice(items, r.i("offset", 0), r.i("limit", 100)));
        });

        // ---- J13: the fans club ----
        s.on("/api/live_fans/get_club/", r -> {
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            Map<String, Object> me = r.user();
            Map<String, Object> club = me == null ? null : fan(st, room, me);
            return State.row("fans_count", st.where("fans", "room_id", room.get("id")).size(), "has", true,
                    "club_info", clubInfo(st, room, me, club), "divisions", new ArrayList<>(), "benefits", new ArrayList<>(),
                    "tasks", new ArrayList<>(), "today_online_exp", 0, "today_gift_exp", 0);
        });
        s.on("/api/live_fans/get/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = st.find("rooms", "streamer_id", me.get("id"));
            return State.row("name", room == null ? "" : PartA.str(room.get("fans_name")), "has", room != null, "benefits", new ArrayList<>());
        });
        s.on("/api/live_fans/modify/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = st.find("rooms", "streamer_id", me.get("id"));
            String name = r.p("name", "").trim();
            if (room == null) throw new StubServer.Fail(1, "only a streamer has a fans club");
            if (name.isEmpty() || name.length() > 3) throw new StubServer.Fail(1, "a club name has 1 to 3 characters");
            room.put("fans_name", name);
            return "modified";
        });
        s.on("/api/live_fans/query_clubs/", r -> {
            Map<String, Object> me = r.me();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> f : st.where("fans", "uid", me.get("id"))) {
                Map<String, Object> room = st.find("rooms", "id", f.get("room_id"));
                if (room != null) items.add(clubInfo(st, room, PartB.streamer(st, room), f));
            }
            return State.row("items", PartA.slice(items, r.i("offset", 0), r.i("limit", 100)));
        });
        s.on("/api/live_fans/quit/", r -> {
            Map<String, Object> me = r.me();
            st.table("fans").removeIf(f -> PartA.same(f.get("room_id"), r.p("room_id")) && PartA.same(f.get("uid"), me.get("id")));
            return State.row();
        });
        s.on("/api/live_fans/kick/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = st.find("rooms", "streamer_id", me.get("id"));
            if (room == null) throw new StubServer.Fail(1, "only a streamer has a fans club");
            st.table("fans").removeIf(f -> PartA.same(f.get("room_id"), room.get("id")) && PartA.same(f.get("uid"), r.p("account_id")));
            return State.row();
        });
        s.on("/api/live_fans/get_rank_list/", r -> {
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            Map<String, Object> me = r.user();
            List<Map<String, Object>> fans = new ArrayList<>(st.where("fans", "room_id", room.get("id")));
            fans.sort((a, b) -> Long.compare(PartB.num(b.get("exp")), PartB.num(a.get("exp"))));
            List<Object> items = new ArrayList<>();
            Map<String, Object> my = me == null ? State.row("account_id", "", "nickname", "", "icon", "", "sex", 0, "total_exp", 0,
                    "accompany_days", 0) : fanItem(st, room, me, fan(st, room, me));
            for (Map<String, Object> f : fans) {
                Map<String, Object> u = st.find("users", "id", f.get("uid"));
                if (u != null) items.add(fanItem(st, room, u, f));
            }
            return State.row("fans_name", PartA.str(room.get("fans_name")), "my", my,
                    "fans", PartA.slice(items, r.i("offset", 0), r.i("limit", 20)), "fans_count", fans.size());
        });
        s.on("/api/live_fans/fetch_gift/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            if (fan(st, room, me) == null) throw new StubServer.Fail(1, "join the fans club first");
            Map<String, Object> p = packet(st, me, r.p("gift_id"));
            if (p == null) p = st.insert("packets", State.row("uid", me.get("id"), "gift_id", r.l("gift_id", 0), "count", 0L));
            p.put("count", PartB.num(p.get("count")) + 1);
            return "fetched";
        });
        s.on("/api/live_fans/query_fans_tasks/", r -> State.row("tasks", new ArrayList<>()));
        s.on("/api/live_fans/start_hot_task/", r -> State.row());

        // ---- J31: noble, decorations and cars ----
        s.on("/api/noble/info/", r -> {
            Map<String, Object> me = r.user();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> n : st.table("nobles")) items.add(nobleItem(st, n, me));
            return State.row("items", items);
        });
        s.on("/api/noble/buy_by_diamonds/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> n = st.find("nobles", "id", r.p("pay_id"));
            if (n == null) throw new StubServer.Fail(1, "no such noble level");
            long price = PartB.num(nobleItemPrice(n, me));
            spend(me, price);
            me.put("noble", n.get("level"));
            me.put("noble_until", Math.max(PartA.now(), PartB.num(me.get("noble_until"))) + 30 * 24 * 3600L); // a renewal adds to the days left
            me.put("nobles_bought", PartB.num(me.get("nobles_bought")) + 1);
            st.insert("purchases", State.row("uid", me.get("id"), "desc", "Noble: " + n.get("name"), "value", -price, "time", PartA.now(), "type", 3));
            return State.row("account_info", State.row("diamonds", diamonds(me)), "ori_diamonds", price);
        });
        s.on("/api/account/decoration_store/", r -> decorations(r, r.user(), false));
        s.on("/api/account/decoration/", r -> decorations(r, r.me(), true));
        s.on("/api/account/decoration_buy/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> d = decoration(st, r.i("decoration_type", 0), r.p("id"));
            if (owned(st, me, d) != null) throw new StubServer.Fail(1, "you already own it");
            spend(me, PartB.num(d.get("price")));
            st.insert("owned_decorations", State.row("uid", me.get("id"), "decoration", d.get("id"), "show", false,
                    "expire_at", PartA.now() + PartB.num(d.get("day_count")) * 24 * 3600));
            st.insert("purchases", State.row("uid", me.get("id"), "desc", "Decoration: " + d.get("name"), "value", -PartB.num(d.get("price")),
                    "time", PartA.now(), "type", 3));
            return State.row("account_info", State.row("diamonds", diamonds(me)));
        });
        s.on("/api/account/decoration_update/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> d = decoration(st, r.i("decoration_type", 0), r.p("id"));
            Map<String, Object> own = owned(st, me, d);
            if (own == null) throw new StubServer.Fail(1, "you don't own it");
            boolean show = r.i("op_type", 1) == 2; // the app's op_type: 1 takes it off, 2 wears it
            if (show) { // one shown decoration of a type at a time
                for (Map<String, Object> o : st.where("owned_decorations", "uid", me.get("id"))) {
                    Map<String, Object> od = st.find("decorations", "id", o.get("decoration"));
                    if (od != null && PartA.same(od.get("type"), d.get("type"))) o.put("show", false);
                }
            }
            own.put("show", show);
            if (PartB.num(d.get("type")) == 2) me.put("headdress", show ? PartE.media(r, d.get("img")) : null);
            else { // the worn entrance, which the room's ENTER carries (PartB.audienceUpdate), and its banner's background
                me.put("approach", show ? State.row("approach_id", d.get("id"), "cover", PartE.media(r, d.get("cover")),
                        "img", PartE.media(r, d.get("img")), "name", d.get("name")) : null);
                me.put("approach_bg", show ? PartE.media(r, d.get("bg")) : null);
            }
            return State.row();
        });
        s.on("/api/noble/get3dmodel_config/", r -> State.row("car_config", new ArrayList<>()));
        s.on("/api/noble/live_car_list/", r -> {
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            List<Object> cars = new ArrayList<>();
            for (Map<String, Object> u : PartB.audiences(st, room)) {
                Map<String, Object> car = u.get("car") == null ? null : st.find("cars", "id", u.get("car"));
                if (car != null) cars.add(carItem(st, car, u));
            }
            return State.row("car_list", cars);
        });
        s.on("/api/noble/all_car_list/", r -> {
            Map<String, Object> me = r.user();
            List<Object> cars = new ArrayList<>();
            for (Map<String, Object> car : st.table("cars")) cars.add(carItem(st, car, me));
            return State.row("car_list", cars);
        });
        s.on("/api/noble/own_car_list/", r -> {
            Map<String, Object> u = r.p("account_id") != null ? PartA.user(st, r.p("account_id")) : r.me();
            List<Object> cars = new ArrayList<>();
            for (Map<String, Object> o : st.where("owned_cars", "uid", u.get("id"))) {
                Map<String, Object> car = st.find("cars", "id", o.get("car"));
                if (car != null) cars.add(carItem(st, car, u));
            }
            return State.row("car_list", cars, "cur_car_id", u.getOrDefault("car", 0L));
        });
        s.on("/api/noble/change_car/", r -> {
            Map<String, Object> me = r.me();
            boolean own = false;
            for (Map<String, Object> o : st.where("owned_cars", "uid", me.get("id"))) own |= PartA.same(o.get("car"), r.p("car_id"));
            if (!own) throw new StubServer.Fail(1, "you don't own this car");
            me.put("car", r.l("car_id", 0));
            return State.row("car_id", r.l("car_id", 0));
        });
        s.on("/api/comment_lottery/comment/", r -> {
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            Map<String, Object> me = r.me();
            s.sockets.toRoom(room.get("id"), Sockets.event(PartB.COMMENT, State.row("id", PartA.str(me.get("id")),
                    "comment", r.p("comment", ""), "icon", PartA.str(me.get("icon")), "mentions", r.p("mentions", ""))));
            return State.row();
        });

        // ---- J33: star plan, from the gifts a streamer received ----
        s.on("/api/live_star/entry/", r -> {
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            long exp = starExp(st, room, null);
            List<Map<String, Object>> tasks = starTasks(r, room);
            return State.row("title", "Star plan", "type", 1, "level", starLevel(exp), "stage_icon", "", "stage_lv", starLevel(exp) / 5 + 1,
                    "task", tasks.isEmpty() ? null : tasks.get(0));
        });
        s.on("/api/live_star/tasks/", r -> {
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            return State.row("tasks", starTasks(r, room), "help_rewards", new ArrayList<>());
        });
        s.on("/api/live_star/info/", r -> {
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            Map<String, Object> u = PartB.streamer(st, room);
            long exp = starExp(st, room, null);
            int level = starLevel(exp);
            List<Object> rewards = new ArrayList<>();
            rewards.add("Level " + (level + 1) + ": a star headdress for 7 days");
            return State.row("title", "Star plan", "nickname", u.get("nickname"), "icon", PartA.str(u.get("icon")),
                    "cur_exp", exp, "next_exp", (long) level * STAR_STEP, "level", level, "level_name", "Star " + level,
                    "stage_icon", "", "stage_name", "Stage " + (level / 5 + 1), "stage_lv", level / 5 + 1, "stage_bg", "",
                    "next_stage_lv", level / 5 + 2, "next_stage_icon", "", "stage_headdress", "", "background", "", "reward_desc", rewards);
        });
        s.on("/api/live_star/help_user_list/", r -> {
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            Map<String, Long> by = new LinkedHashMap<>();
            for (Map<String, Object> g : st.where("gift_records", "to", room.get("streamer_id"))) by.merge(PartA.str(g.get("from")), PartB.num(g.get("value")), Long::sum);
            List<Map.Entry<String, Long>> sorted = new ArrayList<>(by.entrySet());
            sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Object> users = new ArrayList<>();
            for (Map.Entry<String, Long> e : sorted) {
                Map<String, Object> u = st.find("users", "id", e.getKey());
                if (u != null) users.add(State.row("account_id", e.getKey(), "nickname", u.get("nickname"), "icon", PartA.str(u.get("icon")),
                        "headdress", u.get("headdress"), "head_card_icon", null, "exp", e.getValue()));
            }
            int offset = r.i("offset", 0), limit = r.i("limit", 20);
            return State.row("has_more", offset + limit < users.size(), "help_rewards", new ArrayList<>(), "total_cnt", users.size(),
                    "users", PartA.slice(users, offset, limit));
        });

        // ---- J34: wish lists: a streamer's gift goals, filled by the gifts received since it was set ----
        s.on("/api/live_room/query_wish_info/", r -> wishInfo(r, PartB.room(st, r.p("room_id")), true));
        s.on("/api/live_room/set_wish_list/", r -> {
            Map<String, Object> room = myRoom(st, r.me());
            Map<String, Object> w = wish(st, r.p("wish_id"));
            room.put("wish_id", w.get("id"));
            room.put("wish_open", Boolean.parseBoolean(r.p("is_open", "false")));
            room.put("wish_since", System.currentTimeMillis());
            PartC.push(s, room.get("id"));
            return State.row();
        });
        s.on("/api/live_room/change_wish/", r -> {
            Map<String, Object> room = myRoom(st, r.me());
            List<Map<String, Object>> all = st.table("wishes");
            int at = 0;
            for (int i = 0; i < all.size(); i++) if (PartA.same(all.get(i).get("id"), r.p("wish_id"))) at = i;
            Map<String, Object> next = all.get((at + 1) % all.size());
            Map<String, Object> w = wishInfo(r, room, false);
            Map<String, Object> shown = wishOf(r, next, room);
            return State.row("wish_info", shown.get("wish_info"), "reward_info", shown.get("reward_info"),
                    "wish_name", next.get("name"), "wish_id", next.get("id"), "is_open", w.get("is_open"));
        });
        s.on("/api/live_room/query_wish_support_info/", r -> {
            Map<String, Object> room = PartB.room(st, r.p("room_id"));
            Map<String, Object> w = st.find("wishes", "id", room.get("wish_id"));
            List<Object> info = new ArrayList<>();
            if (w != null) {
                for (Object o : (List<?>) w.get("gifts")) {
                    Map<?, ?> wg = (Map<?, ?>) o;
                    Map<String, Object> gift = gift(st, PartA.str(wg.get("gift_id")));
                    Map<String, Long> by = new LinkedHashMap<>();
                    for (Map<String, Object> g : wishRecords(st, room, gift.get("id"))) by.merge(PartA.str(g.get("from")), PartB.num(g.get("count")), Long::sum);
                    List<Object> persons = new ArrayList<>();
                    for (Map.Entry<String, Long> e : by.entrySet()) {
                        Map<String, Object> u = st.find("users", "id", e.getKey());
                        persons.add(State.row("account_id", PartB.num(e.getKey()), "num", e.getValue(), "icon", u == null ? "" : PartA.str(u.get("icon"))));
                    }
                    info.add(State.row("gift_id", gift.get("id"), "gift_icon", PartE.media(r, gift.get("icon")), "gift_name", gift.get("name"),
                            "support_person_list", persons));
                }
            }
            return State.row("support_info", info);
        });

        // ---- J35: the official channel and programmes ----
        s.on("/api/live_room/official_channel/", r -> {
            Map<String, Object> me = r.user();
            List<Object> items = new ArrayList<>();
            Map<String, Object> onAir = null;
            long now = PartA.now();
            for (Map<String, Object> show : st.table("official_shows")) {
                Map<String, Object> room = PartB.room(st, show.get("room_id"));
                Map<String, Object> u = PartB.streamer(st, room);
                long start = PartB.num(show.get("start")), end = PartB.num(show.get("end"));
                int status = now < start ? 0 : now <= end ? 1 : 2;
                if (status == 1 && onAir == null) onAir = room;
                items.add(State.row("room_id", room.get("id"), "account_id", PartA.str(u.get("id")), "icon", PartA.str(u.get("icon")),
                        "nickname", u.get("nickname"), "desp", show.get("title"), "desp2", "", "is_followed", PartA.follows(st, me, u),
                        "start", start, "end", end, "status", status, "room_status", PartB.num(room.get("status")), "image", "",
                        "replay_url", "", "score", 0, "type", 0, "rank", 0, "rank_sum", 0, "rank_gap", "", "line_sore", 0,
                        "text1", "", "text2", ""));
            }
            Map<String, Object> info = State.row("title", "Official room", "name", "Official channel", "desp", "Shows of the week",
                    "cover", "", "pos", 1, "text_show_again", "", "label", "", "room_label", "", "image", "", "style", "",
                    "room", onAir == null ? null : PartB.roomItem(st, onAir, me), "items", items);
            return info;
        });
        s.on("/api/live_album/get_album/", r -> {
            Map<String, Object> me = r.user();
            List<Object> modules = new ArrayList<>(), albums = new ArrayList<>();
            modules.add(module(ALBUM_SCHED, "album_sched", 1, "Schedule", liveShows(r, null, me, false)));
            for (Map<String, Object> album : st.table("albums")) albums.add(albumItem(r, album, me));
            modules.add(module(ALBUM_INTRO, "album_intro", 2, "Programmes", albums));
            return State.row("modules", modules);
        });
        s.on("/api/live_album/get_module/", r -> {
            Map<String, Object> album = st.find("albums", "id", r.p("album_id"));
            return State.row("module", module(ALBUM_SCHED, "album_sched", 1, "Schedule", liveShows(r, album, r.user(), false)));
        });
        s.on("/api/live_album/get_show/", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> album = st.find("albums", "id", r.p("album_id"));
            if (album == null) throw new StubServer.Fail(1, "no such programme");
            List<Object> next = new ArrayList<>(), modules = new ArrayList<>();
            for (Map<String, Object> show : st.where("shows", "album_id", album.get("id"))) next.addAll(showItems(r, show, me, false));
            modules.add(module(SHOW_SCHED, "show_sched", 1, "Coming up", next));
            modules.add(module(SHOW_PLAYBACK, "show_playback", 2, "Replays", liveShows(r, album, me, true)));
            return State.row("album", albumItem(r, album, me), "modules", modules);
        });
        s.on("/api/live_album/subscribe/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> show = show(st, r.p("show_id"));
            if (!subscribed(st, me, show)) st.insert("subscriptions", State.row("uid", me.get("id"), "show", show.get("id")));
            return State.row();
        });
        s.on("/api/live_album/cancel_subscription/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> show = show(st, r.p("show_id"));
            st.table("subscriptions").removeIf(x -> PartA.same(x.get("uid"), me.get("id")) && PartA.same(x.get("show"), show.get("id")));
            return State.row();
        });
    }

    // ---------------------------------------------------------------------------------------------------------------

    static final long STAR_STEP = 1000;

    static long diamonds(Map<String, Object> u) {
        return PartB.num(u.get("diamonds"));
    }

    /** Takes diamonds from the user, or refuses with the app's "not enough diamonds" code. */
    static void spend(Map<String, Object> u, long cost) {
        if (cost < 0 || diamonds(u) < cost) throw new StubServer.Fail(NOT_ENOUGH_DIAMONDS, "not enough diamonds");
        u.put("diamonds", diamonds(u) - cost);
    }

    static Map<String, Object> gift(State st, Object id) {
        Map<String, Object> g = st.find("gifts", "id", id);
        if (g == null) throw new StubServer.Fail(1, "no such gift: " + id);
        return g;
    }

    /** The gifts of a tab (a gift row's "tab": common, fans or noble; every tab when null), as the Gift bean reads them; icons are PartE's media. */
    static List<Object> gifts(Req r, String only) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : r.state.table("gifts")) {
            String tab = PartA.str(g.getOrDefault("tab", "common"));
            if (only != null && !only.equals(tab)) continue;
            out.add(State.row("id", g.get("id"), "type", g.getOrDefault("type", 0L), "icon", PartE.media(r, g.get("icon")), "name", g.get("name"),
                    "level", g.getOrDefault("level", 0L), "sort", g.get("id"), "convenient", g.getOrDefault("convenient", 0L), "price", g.get("price"),
                    "is_locked", false, "only_noble", "noble".equals(tab), "fans_level", "fans".equals(tab) ? g.getOrDefault("fans_level", 1L) : -1,
                    "noble_level", "noble".equals(tab) ? 1 : -1, "duration", 3000, "tag", "",
                    "animations", effects(r, g, "animations"), "mp4s", effects(r, g, "mp4s")));
        }
        return out;
    }

    /** A gift's effect files (its seed "animations" or "mp4s": the full effect, then its thumbnail), as PartE's media. */
    static List<Object> effects(Req r, Map<String, Object> g, String kind) {
        List<Object> out = new ArrayList<>();
        for (Object path : PartE.list(g.get(kind))) out.add(PartE.media(r, path));
        return out;
    }

    static Map<String, Object> freeGift(State st) {
        for (Map<String, Object> g : st.table("gifts")) if (PartB.num(g.get("price")) == 0) return g;
        return null;
    }

    static Map<String, Object> packet(State st, Map<String, Object> u, Object giftId) {
        for (Map<String, Object> p : st.where("packets", "uid", u.get("id"))) if (PartA.same(p.get("gift_id"), giftId)) return p;
        return null;
    }

    /** Who a gift goes to: the account_id sent, else the room's streamer. */
    static Map<String, Object> target(State st, Req r, Map<String, Object> room) {
        String to = r.p("account_id", "");
        return to.isEmpty() ? PartB.streamer(st, room) : PartA.user(st, to);
    }

    /** Records a gift, pays the receiver, warms the room and tells it. */
    static void give(StubServer s, Req r, Map<String, Object> room, Map<String, Object> me, Map<String, Object> to,
                     Map<String, Object> gift, int count, long value) {
        State st = s.state;
        st.insert("gift_records", State.row("room_id", room.get("id"), "from", me.get("id"), "to", to.get("id"), "gift_id", gift.get("id"),
                "count", count, "value", value, "at", System.currentTimeMillis(),
                "day", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)));
        to.put("gemstones", PartB.num(to.get("gemstones")) + value);
        room.put("hot", PartB.num(room.get("hot")) + value);
        if ("fans".equals(gift.get("tab")) && fan(st, room, me) == null) {
            st.insert("fans", State.row("room_id", room.get("id"), "uid", me.get("id"), "exp", 0L, "at", PartA.now()));
            PartC.push(s, room.get("id"));
        }
        Map<String, Object> f = fan(st, room, me);
        if (f != null) f.put("exp", PartB.num(f.get("exp")) + value);
        long combo = r.l("combo_id", 0);
        Map<String, Object> msg = State.row("id", PartA.str(me.get("id")), "gift_id", gift.get("id"), "count", count, "score", value,
                "type", PartA.same(to.get("id"), room.get("streamer_id")) ? 0 : 1, "target_id", PartA.str(to.get("id")),
                "target_nickname", to.get("nickname"), "sender_nickname", me.get("nickname"), "sender_icon", PartA.str(me.get("icon")),
                "combo", combo > 0 ? 1 : 0, "combo_id", combo);
        s.sockets.toRoom(room.get("id"), Sockets.event(PartB.GIFT, msg));
        s.sockets.toRoom(room.get("id"), Sockets.event(PartB.SYNC, State.row("follower_count", PartA.relations(st, PartB.streamer(st, room), 1).size(),
                "hot", PartB.num(room.get("hot")), "audience_count", PartB.audiences(st, room).size(), "ranking", -1)));
        if (PartA.same(to.get("id"), room.get("streamer_id")) && Boolean.TRUE.equals(room.get("wish_open"))) PartC.push(s, room.get("id"));
    }

    /** How many of a gift the user has received. */
    static long received(State st, Map<String, Object> u, Object giftId) {
        long n = 0;
        for (Map<String, Object> g : st.where("gift_records", "to", u.get("id"))) if (PartA.same(g.get("gift_id"), giftId)) n += PartB.num(g.get("count"));
        return n;
    }

    static Map<String, Object> noAward() {
        return State.row("status", 0, "awards", new ArrayList<>());
    }

    /** A user's purchase records, newest first: gifts sent, red packets sent and grabbed, nobles and decorations bought. */
    static List<Map<String, Object>> records(Req r, Map<String, Object> me) {
        State st = r.state;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : st.where("gift_records", "from", me.get("id"))) {
            Map<String, Object> gift = st.find("gifts", "id", g.get("gift_id"));
            Map<String, Object> to = st.find("users", "id", g.get("to"));
            out.add(State.row("account_id", PartA.str(g.get("to")), "desc", (gift == null ? "gift" : gift.get("name")) + " to " + (to == null ? "" : to.get("nickname")),
                    "value", -PartB.num(g.get("value")), "time", PartB.num(g.get("at")) / 1000, "icon", gift == null ? "" : PartE.media(r, gift.get("icon")),
                    "count", g.get("count"), "type", 1));
        }
        for (Map<String, Object> rp : st.where("redpackets", "sender", me.get("id"))) {
            out.add(State.row("account_id", PartA.str(me.get("id")), "desc", "Red packet", "value", -PartB.num(rp.get("total")), "time", rp.get("at"),
                    "icon", "", "count", rp.get("count"), "type", 2));
        }
        for (Map<String, Object> rec : st.where("redpacket_receives", "uid", me.get("id"))) {
            out.add(State.row("account_id", PartA.str(me.get("id")), "desc", "Red packet grabbed", "value", rec.get("diamond"), "time", rec.get("time"),
                    "icon", "", "count", 1, "type", 2));
        }
        for (Map<String, Object> p : st.where("purchases", "uid", me.get("id"))) {
            out.add(State.row("account_id", PartA.str(me.get("id")), "desc", p.get("desc"), "value", p.get("value"), "time", p.get("time"),
                    "icon", "", "count", 1, "type", p.get("type")));
        }
        out.sort((a, b) -> Long.compare(PartB.num(b.get("time")), PartB.num(a.get("time"))));
        return out;
    }

    /** A board of the gifts of a day: senders (audiences) or receivers (streamers), in a room or everywhere. */
    static List<Map<String, Object>> board(State st, Object roomId, boolean streamers, String day, Map<String, Object> me) {
        Map<String, Long> score = new LinkedHashMap<>();
        for (Map<String, Object> g : st.table("gift_records")) {
            if (!day.equals(g.get("day"))) continue;
            if (roomId != null && !PartA.same(g.get("room_id"), roomId)) continue;
            score.merge(PartA.str(g.get(streamers ? "to" : "from")), PartB.num(g.get("value")), Long::sum);
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(score.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : sorted) {
            Map<String, Object> u = st.find("users", "id", e.getKey());
            if (u == null) continue;
            Map<String, Object> room = st.find("rooms", "streamer_id", u.get("id"));
            out.add(State.row("id", e.getKey(), "nickname", u.get("nickname"), "icon", PartA.str(u.get("icon")), "sex", u.getOrDefault("sex", 0L),
                    "room_id", room == null ? 0 : room.get("id"), "is_online", room != null && PartB.num(room.get("status")) == 1,
                    "is_streamer", room != null, "is_followed", PartA.follows(st, me, u), "is_my_fans", PartA.follows(st, u, me),
                    "is_me", me != null && me == u, "account_level", PartA.level(u), "ranking", out.size() + 1, "score", e.getValue()));
        }
        return out;
    }

    // ---- red packets ----

    static int status(Map<String, Object> rp) {
        long now = PartA.now();
        if (now > PartB.num(rp.get("end"))) return RP_EXPIRED;
        if (PartB.num(rp.get("left_count")) <= 0) return RP_SELLOUT;
        return now < PartB.num(rp.get("start")) ? RP_WAIT : RP_AVAILABLE;
    }

    static Map<String, Object> receive(State st, Map<String, Object> rp, Map<String, Object> u) {
        if (u == null) return null;
        for (Map<String, Object> rec : st.where("redpacket_receives", "redpacket_id", rp.get("id"))) if (PartA.same(rec.get("uid"), u.get("id"))) return rec;
        return null;
    }

    static Map<String, Object> receiveItem(State st, Map<String, Object> rec) {
        Map<String, Object> u = st.find("users", "id", rec.get("uid"));
        return State.row("diamond", rec.get("diamond"), "redpacket_id", rec.get("redpacket_id"), "time", rec.get("time"),
                "receiver", u == null ? null : State.row("id", PartA.str(u.get("id")), "nickname", u.get("nickname"), "icon", PartA.str(u.get("icon"))));
    }

    /** Whether the user met the packet's condition (LiveRedpacketConditionTypeEnum): follow, share, comment, give a gift. */
    static boolean conditionDone(State st, Map<String, Object> rp, Map<String, Object> u) {
        Map<?, ?> c = (Map<?, ?>) rp.get("condition");
        int type = c == null ? 0 : (int) PartB.num(c.get("type"));
        Map<String, Object> room = PartB.room(st, rp.get("room_id"));
        if (type == 1) return PartA.follows(st, u, PartB.streamer(st, room));
        if (type == 4) {
            long n = 0;
            for (Map<String, Object> g : st.where("gift_records", "from", u.get("id"))) {
                if (PartA.same(g.get("room_id"), room.get("id")) && PartA.same(g.get("gift_id"), c.get("gift_id"))
                        && PartB.num(g.get("at")) / 1000 >= PartB.num(rp.get("at"))) n += PartB.num(g.get("count"));
            }
            return n >= Math.max(1, PartB.num(c.get("gift_count")));
        }
        return true;
    }

    static Map<String, Object> redpacketItem(State st, Map<String, Object> rp, Map<String, Object> me) {
        Map<String, Object> sender = st.find("users", "id", rp.get("sender"));
        Map<?, ?> c = (Map<?, ?>) rp.get("condition");
        long type = c == null ? 0 : PartB.num(c.get("type"));
        // a packet with no condition is done for everyone, also in the room's push, which is for no one user;
        // the condition keeps the config's id the sender picked (redpacketConditionList)
        Map<String, Object> condition = State.row("comment_content", c == null ? "" : PartA.str(c.get("comment_content")),
                "done", type == 0 || me != null && conditionDone(st, rp, me), "gift_count", c == null ? 0 : PartB.num(c.get("gift_count")),
                "gift_id", c == null ? 0 : PartB.num(c.get("gift_id")), "type", type, "id", c == null ? 0 : PartB.num(c.get("id")));
        Map<String, Object> rec = receive(st, rp, me);
        return State.row("id", rp.get("id"), "sender", PartB.account(st, sender, me, null), "room", null,
                "total_diamond", rp.get("total"), "total_count", rp.get("count"), "left_diamond", rp.get("left_diamond"),
                "left_count", rp.get("left_count"), "condition", condition, "receive", rec == null ? null : receiveItem(st, rec),
                "start_time", rp.get("start"), "end_time", rp.get("end"), "status", status(rp), "isSelected", false);
    }

    /** The room's red packets that can still be grabbed, the earliest first. */
    static List<Object> redpacketItems(State st, Map<String, Object> room, Map<String, Object> me) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> rp : st.where("redpackets", "room_id", room.get("id"))) {
            if (status(rp) == RP_WAIT || status(rp) == RP_AVAILABLE) out.add(redpacketItem(st, rp, me));
        }
        return out;
    }

    static List<Object> redpacketItems(State st, Map<String, Object> room) {
        return redpacketItems(st, room, null);
    }

    // ---- fans club ----

    static Map<String, Object> fan(State st, Map<String, Object> room, Map<String, Object> u) {
        if (room == null || u == null) return null;
        for (Map<String, Object> f : st.where("fans", "room_id", room.get("id"))) if (PartA.same(f.get("uid"), u.get("id"))) return f;
        return null;
    }

    static int fansLevelOf(Map<String, Object> f) {
        return (int) Math.min(20, 1 + PartB.num(f.get("exp")) / 100);
    }

    /** The user's fans level in the room's club (FansLevel), or null when not a member. */
    static Map<String, Object> fansLevel(State st, Map<String, Object> u, Map<String, Object> room) {
        Map<String, Object> f = fan(st, room, u);
        if (f == null) return null;
        return State.row("level", fansLevelOf(f), "name", "", "icon", "", "exp", PartB.num(f.get("exp")), "required_exp", fansLevelOf(f) * 100L,
                "fans_name", PartA.str(room.get("fans_name")));
    }

    static Map<String, Object> clubInfo(State st, Map<String, Object> room, Map<String, Object> u, Map<String, Object> f) {
        Map<String, Object> streamer = PartB.streamer(st, room);
        return State.row("total_exp", f == null ? 0 : PartB.num(f.get("exp")), "month_exp", f == null ? 0 : PartB.num(f.get("exp")),
                "level", f == null ? null : fansLevel(st, u, room), "status", f == null ? 0 : 1,
                "accompany_days", f == null ? 0 : 1 + (PartA.now() - PartB.num(f.get("at"))) / 86400, "room_id", room.get("id"),
                "streamer_id", PartA.str(streamer.get("id")), "fans_name", PartA.str(room.get("fans_name")),
                "nickname", streamer.get("nickname"), "icon", PartA.str(streamer.get("icon")), "is_invisibility", false);
    }

    /** A member of the room's fans club as FansInfoItem reads it (the user's own row when not a member). */
    static Map<String, Object> fanItem(State st, Map<String, Object> room, Map<String, Object> u, Map<String, Object> f) {
        if (u == null) return null;
        return State.row("account_id", PartA.str(u.get("id")), "nickname", u.get("nickname"), "icon", PartA.str(u.get("icon")),
                "sex", u.getOrDefault("sex", 0L), "fans_level", fansLevel(st, u, room), "account_level", PartA.level(u),
                "total_exp", f == null ? 0 : PartB.num(f.get("exp")),
                "accompany_days", f == null ? 0 : 1 + (PartA.now() - PartB.num(f.get("at"))) / 86400,
                "sended_icons", new ArrayList<>(), "noble_info", noble(st, u));
    }

    // ---- noble and decorations ----

    /** A noble level's price for the user: its first-buy price until the user has bought a noble once. */
    static Object nobleItemPrice(Map<String, Object> n, Map<String, Object> me) {
        boolean first = me == null || PartB.num(me.get("nobles_bought")) == 0;
        return first ? n.get("first_price") : n.get("price");
    }

    static Map<String, Object> nobleItem(State st, Map<String, Object> n, Map<String, Object> me) {
        boolean first = me == null || PartB.num(me.get("nobles_bought")) == 0;
        long left = me != null && PartA.same(me.get("noble"), n.get("level"))
                ? Math.max(0, (PartB.num(me.get("noble_until")) - PartA.now() + 86399) / 86400) : 0;
        Map<String, Object> pay = State.row("id", n.get("id"), "first_price", n.get("first_price"), "first_pay_diamonds", n.get("first_price"),
                "normal_price", n.get("price"), "normal_pay_diamonds", n.get("price"), "cur_price", nobleItemPrice(n, me),
                "pay_diamonds", nobleItemPrice(n, me), "is_first_buy", first, "extra_diamonds", 0);
        List<Object> benefits = new ArrayList<>();
        for (Object b : (List<?>) n.getOrDefault("benefits", new ArrayList<>())) {
            benefits.add(State.row("is_lock", false, "level", n.get("level"), "icon", "", "icon_lock", "", "title", b, "desc", b));
        }
        return State.row("icon", "", "name", n.get("name"), "desc", PartA.str(n.get("desc")), "level", n.get("level"),
                "left_days", left, "pay_info", pay, "benefits", benefits);
    }

    /** The noble level the user holds now (NobleBaseInfoItem), or null. */
    static Map<String, Object> noble(State st, Map<String, Object> u) {
        if (u == null || u.get("noble") == null || PartB.num(u.get("noble_until")) < PartA.now()) return null;
        Map<String, Object> n = st.find("nobles", "level", u.get("noble"));
        return n == null ? null : State.row("icon", "", "name", n.get("name"), "desc", PartA.str(n.get("desc")), "level", n.get("level"),
                "left_days", (PartB.num(u.get("noble_until")) - PartA.now() + 86399) / 86400);
    }

    static Map<String, Object> decoration(State st, int type, Object id) {
        Map<String, Object> d = st.find("decorations", "id", id);
        if (d == null || (type != 0 && type != PartB.num(d.get("type")))) throw new StubServer.Fail(1, "no such decoration");
        return d;
    }

    static Map<String, Object> owned(State st, Map<String, Object> u, Map<String, Object> d) {
        if (u == null) return null;
        for (Map<String, Object> o : st.where("owned_decorations", "uid", u.get("id"))) if (PartA.same(o.get("decoration"), d.get("id"))) return o;
        return null;
    }

    /** The decoration store (every decoration), or the decorate centre (those the user owns). Type 1 entrances, 2 headdresses. */
    static Map<String, Object> decorations(Req r, Map<String, Object> me, boolean ownOnly) {
        State st = r.state;
        List<Object> heads = new ArrayList<>(), approaches = new ArrayList<>();
        for (Map<String, Object> d : st.table("decorations")) {
            Map<String, Object> own = owned(st, me, d);
            if (ownOnly && own == null) continue;
            Map<String, Object> item = State.row("id", d.get("id"), "sort", d.get("id"), "decor_id", d.get("id"),
                    "is_show", own != null && Boolean.TRUE.equals(own.get("show")), "can_buy", own == null, "price", d.get("price"),
                    "original_price", d.get("price"), "day_count", d.get("day_count"), "expire_at", own == null ? 0 : own.get("expire_at"),
                    "cover", PartE.media(r, d.get("cover")), "img", PartE.media(r, d.get("img")), "name", d.get("name"), "source", "store", "tag", "");
            if (PartB.num(d.get("type")) == 2) heads.add(item);
            else {
                item.put("approach_type", 0);
                // the entrance's banner as the room shows it (DecorationEntryChannelAction): its background, icon and words
                List<Object> icons = new ArrayList<>(), titles = new ArrayList<>();
                icons.add(State.row("url", PartE.media(r, d.get("cover")), "width", 40, "height", 40));
                titles.add(State.row("text", d.get("name"), "fontSize", 14, "color", "#FFFFFF", "isBolder", true));
                item.put("join_show", StubServer.GSON.toJson(State.row("bg", PartE.media(r, d.get("bg")), "icons", icons,
                        "titles", titles, "is_noble", false)));
                approaches.add(item);
            }
        }
        return State.row("headdress_list", heads, "approach_list", approaches);
    }

    static Map<String, Object> carItem(State st, Map<String, Object> car, Map<String, Object> u) {
        boolean own = false;
        if (u != null) for (Map<String, Object> o : st.where("owned_cars", "uid", u.get("id"))) own |= PartA.same(o.get("car"), car.get("id"));
        return State.row("car_id", car.get("id"), "account_id", u == null ? "" : PartA.str(u.get("id")), "name", car.get("name"),
                "pirce", car.get("price"), "forever_pirce", car.get("price"), "forever_name", car.get("name"), "is_forever_own", own,
                "desc", "", "car_level", car.getOrDefault("level", 1L), "img", "", "img2", "", "people_count", 0, "is_own", own,
                "ower_name", u == null ? "" : u.get("nickname"), "ower_icon", u == null ? "" : PartA.str(u.get("icon")), "is_first", false);
    }

    // ---- star plan ----

    /** A streamer's star exp: the diamonds of the gifts received (from one sender when given). */
    static long starExp(State st, Map<String, Object> room, Map<String, Object> from) {
        long exp = 0;
        for (Map<String, Object> g : st.where("gift_records", "to", room.get("streamer_id"))) {
            if (from == null || PartA.same(g.get("from"), from.get("id"))) exp += PartB.num(g.get("value"));
        }
        return exp;
    }

    static int starLevel(long exp) {
        return (int) (exp / STAR_STEP) + 1;
    }

    /** The star tasks: receive each gift of the star list (the seed's "star_tasks") a number of times. */
    static List<Map<String, Object>> starTasks(Req r, Map<String, Object> room) {
        State st = r.state;
        List<Map<String, Object>> out = new ArrayList<>();
        int level = starLevel(starExp(st, room, null));
        for (Map<String, Object> t : st.table("star_tasks")) {
            long got = 0;
            for (Map<String, Object> g : st.where("gift_records", "to", room.get("streamer_id"))) {
                if (PartA.same(g.get("gift_id"), t.get("gift_id"))) got += PartB.num(g.get("count"));
            }
            long target = PartB.num(t.get("target"));
            Map<String, Object> gift = st.find("gifts", "id", t.get("gift_id"));
            out.add(State.row("id", t.get("id"), "name", t.get("name"), "icon", gift == null ? "" : PartE.media(r, gift.get("icon")),
                    "exp", t.get("exp"), "progress", Math.min(got, target), "target", target, "sub_type", 1, "level", level,
                    "status", got >= target ? 1 : 0, "gift_id", t.get("gift_id")));
        }
        return out;
    }

    // ---- wish lists ----

    static Map<String, Object> myRoom(State st, Map<String, Object> me) {
        Map<String, Object> room = st.find("rooms", "streamer_id", me.get("id"));
        if (room == null) throw new StubServer.Fail(1, "only a streamer has a wish list");
        return room;
    }

    static Map<String, Object> wish(State st, Object id) {
        Map<String, Object> w = st.find("wishes", "id", id);
        if (w == null) throw new StubServer.Fail(1, "no such wish");
        return w;
    }

    /** The gifts the room's streamer got since the wish list was set. */
    static List<Map<String, Object>> wishRecords(State st, Map<String, Object> room, Object giftId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : st.where("gift_records", "to", room.get("streamer_id"))) {
            if (PartA.same(g.get("gift_id"), giftId) && PartB.num(g.get("at")) >= PartB.num(room.get("wish_since"))) out.add(g);
        }
        return out;
    }

    static Map<String, Object> wishOf(Req r, Map<String, Object> w, Map<String, Object> room) {
        State st = r.state;
        List<Object> info = new ArrayList<>(), rewards = new ArrayList<>();
        boolean done = true;
        for (Object o : (List<?>) w.get("gifts")) {
            Map<?, ?> wg = (Map<?, ?>) o;
            Map<String, Object> gift = gift(st, PartA.str(wg.get("gift_id")));
            long got = 0;
            if (PartA.same(room.get("wish_id"), w.get("id"))) for (Map<String, Object> g : wishRecords(st, room, gift.get("id"))) got += PartB.num(g.get("count"));
            long want = PartB.num(wg.get("num"));
            done &= got >= want;
            info.add(State.row("gift_icon", PartE.media(r, gift.get("icon")), "gift_price", gift.get("price"), "gift_id", gift.get("id"),
                    "wish_id", w.get("id"), "wish_num", want, "finish_num", Math.min(got, want)));
        }
        for (Object o : PartE.list(w.get("rewards"))) {
            Map<?, ?> rw = (Map<?, ?>) o;
            rewards.add(State.row("reword_title", PartA.str(rw.get("title")), "reword_desc", PartA.str(rw.get("desc")),
                    "reword_icon", PartE.media(r, rw.get("icon"))));
        }
        return State.row("wish_info", info, "reward_info", rewards, "is_finish", done);
    }

    /** The room's wish list as its status carries it (StatusWishListField): open, finished (1), the gifts filled, the next one's icon. */
    static Map<String, Object> wishStatus(StubServer s, Map<String, Object> room) {
        Map<String, Object> w = s.state.find("wishes", "id", room.get("wish_id"));
        List<Object> gifts = w == null ? new ArrayList<>() : PartE.list(w.get("gifts"));
        int done = 0;
        String icon = "";
        for (Object o : gifts) {
            Map<?, ?> wg = (Map<?, ?>) o;
            Map<String, Object> gift = gift(s.state, PartA.str(wg.get("gift_id")));
            long got = 0;
            for (Map<String, Object> g : wishRecords(s.state, room, gift.get("id"))) got += PartB.num(g.get("count"));
            if (got >= PartB.num(wg.get("num"))) done++;
            else if (icon.isEmpty()) icon = s.url() + PartA.str(gift.get("icon")).replaceFirst("^/", "");
        }
        return State.row("is_open", w != null && Boolean.TRUE.equals(room.get("wish_open")), "status", w != null && done == gifts.size() ? 1 : 0,
                "wish_num", gifts.size(), "finish_num", done, "icon", icon);
    }

    static Map<String, Object> wishInfo(Req r, Map<String, Object> room, boolean withSupport) {
        State st = r.state;
        Map<String, Object> w = st.find("wishes", "id", room.get("wish_id"));
        if (w == null) w = st.table("wishes").isEmpty() ? null : st.table("wishes").get(0);
        Map<String, Object> streamer = PartB.streamer(st, room);
        if (w == null) return State.row("is_open", false, "steamer_name", streamer.get("nickname"));
        Map<String, Object> shown = wishOf(r, w, room);
        Map<String, Long> by = new LinkedHashMap<>();
        if (PartA.same(room.get("wish_id"), w.get("id"))) {
            for (Object o : (List<?>) w.get("gifts")) {
                for (Map<String, Object> g : wishRecords(st, room, PartA.str(((Map<?, ?>) o).get("gift_id")))) {
                    by.merge(PartA.str(g.get("from")), PartB.num(g.get("count")), Long::sum);
                }
            }
        }
        List<Object> support = new ArrayList<>();
        for (Map.Entry<String, Long> e : by.entrySet()) {
            Map<String, Object> u = st.find("users", "id", e.getKey());
            support.add(State.row("account_id", PartB.num(e.getKey()), "num", e.getValue(), "icon", u == null ? "" : PartA.str(u.get("icon"))));
        }
        return State.row("is_open", Boolean.TRUE.equals(room.get("wish_open")), "wish_name", w.get("name"), "wish_id", w.get("id"),
                "wish_info", shown.get("wish_info"), "support_user", withSupport ? support : new ArrayList<>(),
                "reward_info", shown.get("reward_info"), "is_finish", shown.get("is_finish"), "steamer_name", streamer.get("nickname"));
    }

    // ---- programmes: albums group shows (a LiveShow, which users subscribe to), whose items are the episodes ----

    /** ModuleNameEnum's ids. */
    static final int ALBUM_INTRO = 102, ALBUM_SCHED = 103, SHOW_SCHED = 202, SHOW_PLAYBACK = 203;

    static Map<String, Object> module(int id, String name, int sort, String title, List<Object> items) {
        return State.row("id", id, "name", name, "sort", sort, "title", title, "items", StubServer.GSON.toJson(items), "config", "{}");
    }

    static Map<String, Object> show(State st, Object id) {
        Map<String, Object> show = st.find("shows", "id", id);
        if (show == null) throw new StubServer.Fail(1, "no such show");
        return show;
    }

    static boolean subscribed(State st, Map<String, Object> u, Map<String, Object> show) {
        if (u == null) return false;
        for (Map<String, Object> x : st.where("subscriptions", "uid", u.get("id"))) if (PartA.same(x.get("show"), show.get("id"))) return true;
        return false;
    }

    /** A show's episodes (LiveShowItem), the past ones or those to come, in time order. */
    static List<Object> showItems(Req r, Map<String, Object> show, Map<String, Object> me, boolean past) {
        State st = r.state;
        List<Object> out = new ArrayList<>();
        long now = PartA.now();
        Map<String, Object> room = st.find("rooms", "id", show.get("room_id"));
        Map<String, Object> streamer = room == null ? null : st.find("users", "id", room.get("streamer_id"));
        for (Map<String, Object> item : st.where("show_items", "show_id", show.get("id"))) {
            boolean over = PartB.num(item.get("end")) < now;
            if (over != past) continue;
            boolean on = !over && PartB.num(item.get("start")) <= now;
            out.add(State.row("item_id", item.get("id"), "show_id", show.get("id"), "title", item.get("title"), "subtitle", show.get("title"),
                    "start_time", item.get("start"), "end_time", item.get("end"), "cover", PartE.media(r, item.getOrDefault("cover", cover(st, show))),
                    "room", room == null ? null : PartB.roomItem(st, room, me), "link", null,
                    "account_id", streamer == null ? "" : PartA.str(streamer.get("id")),
                    "is_streaming", on && room != null && PartB.num(room.get("status")) == 1));
        }
        return out;
    }

    /**
     * The shows of an album (of every album when null) as LiveShow; as replays, the shows with a past episode, whose link
     * is the replay of the last one (PartEMedia serves it) that the replay player plays (a schedule's link is routed).
     */
    static List<Object> liveShows(Req r, Map<String, Object> album, Map<String, Object> me, boolean replays) {
        State st = r.state;
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> show : st.table("shows")) {
            if (album != null && !PartA.same(show.get("album_id"), album.get("id"))) continue;
            List<Object> nexts = showItems(r, show, me, false), past = showItems(r, show, me, true);
            if (replays && past.isEmpty()) continue;
            @SuppressWarnings("unchecked") Map<String, Object> first = nexts.isEmpty() ? null : (Map<String, Object>) nexts.get(0);
            out.add(State.row("show_id", show.get("id"), "title", show.get("title"), "subtitle", PartA.str(show.get("subtitle")),
                    "start_time", first == null ? 0 : first.get("start_time"), "end_time", first == null ? 0 : first.get("end_time"),
                    "cover", PartE.media(r, cover(st, show)), "icon", "", "playbacks", past, "nexts", nexts,
                    "link", replays ? PartE.media(r, "/replay/" + ((Map<?, ?>) past.get(past.size() - 1)).get("item_id")) : "",
                    "subscribed", subscribed(st, me, show), "recently_show", first));
        }
        return out;
    }

    /** A show's cover: its own, else its programme's (the album's). */
    static Object cover(State st, Map<String, Object> show) {
        Map<String, Object> album = st.find("albums", "id", show.get("album_id"));
        return show.getOrDefault("cover", album == null ? "" : album.get("cover"));
    }

    static Map<String, Object> albumItem(Req r, Map<String, Object> album, Map<String, Object> me) {
        return State.row("album_id", album.get("id"), "title", album.get("title"), "subtitle", PartA.str(album.get("subtitle")), "cover", PartE.media(r, album.get("cover")),
                "icon", "", "desc", PartA.str(album.get("desc")), "playbacks", liveShows(r, album, me, true),
                "nexts", liveShows(r, album, me, false), "link", null);
    }
}
