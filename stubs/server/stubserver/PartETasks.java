// Stand-in for the app's own backend (see StubServer), part E: user tasks, the daily check-in and the coin store
// (J32), feedback and the help centre's FAQ and knowledge (J39), the user's level and its benefits (J42). Task coins
// are "live_coins" (per user), their flows "coin_records"; the seed holds "tasks", "attend_awards", "coin_goods",
// "faq", "levels" and "level_benefits".
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PartETasks {
    /** LiveTaskStatusEnum, and the coin award type (TaskAwardDialog). */
    static final int UN_COMPLETED = 0, COMPLETED = 1, RECEIVED = 3, AWARD_COINS = 2;
    /** The signature key of task calls (SHA256Utils.KEY_USER_TASKS). */
    static final byte[] TASKS_KEY = "YOUR_USER_TASKS_KEY".getBytes();

    static void register(StubServer s) {
        State st = s.state;

        // ---- tasks ----
        s.on("/api/live_task/task_list/", r -> {
            Map<String, Object> me = r.me();
            if (PartE.bool(r, "is_notice_on")) {
                for (Map<String, Object> t : st.table("tasks")) if (Boolean.TRUE.equals(t.get("notice"))) progress(st, me, t, Integer.MAX_VALUE);
            }
            Map<String, List<Object>> groups = new java.util.LinkedHashMap<>();
            for (String g : new String[] {"beginner", "recommend", "daily", "long_term"}) groups.put(g, new ArrayList<>());
            int unreceived = 0;
            for (Map<String, Object> t : st.table("tasks")) {
                Map<String, Object> item = task(st, me, t);
                if (PartE.num(item.get("status"), 0) == COMPLETED) unreceived += (int) PartE.num(t.get("coins"), 0);
                groups.get(PartA.str(t.get("group"))).add(item);
            }
            return State.row("beginner_tasks", groups.get("beginner"), "recommend_tasks", groups.get("recommend"),
                    "daily_tasks", groups.get("daily"), "long_term_tasks", groups.get("long_term"), "unreceived_coins", unreceived);
        });
        s.on("/api/live_task/do_task/", r -> {
            Map<String, Object> me = r.me(), t = signed(st, r, me);
            progress(st, me, t, 1);
            return State.row("is_succ", true);
        });
        s.on("/api/live_task/finish_task/", r -> {
            Map<String, Object> me = r.me(), t = signed(st, r, me);
            progress(st, me, t, Integer.MAX_VALUE);
            return State.row("is_succ", true);
        });
        s.on("/api/live_task/receive_task/", r -> {
            Map<String, Object> me = r.me(), t = signed(st, r, me);
            Map<String, Object> p = progressRow(st, me, t);
            if (Boolean.TRUE.equals(p.get("received"))) return State.row("is_succ", false, "awards", new ArrayList<>());
            if (PartE.num(p.get("current"), 0) < total(t)) throw new StubServer.Fail(1, "the task is not done yet");
            return State.row("is_succ", true, "awards", List.of(receive(st, me, t, p)));
        });
        s.on("/api/live_task/receive_all_tasks/", r -> {
            Map<String, Object> me = r.me();
            List<Object> awards = new ArrayList<>();
            int total = 0;
            for (Map<String, Object> t : st.table("tasks")) {
                Map<String, Object> p = progressRow(st, me, t);
                if (!Boolean.TRUE.equals(p.get("received")) && PartE.num(p.get("current"), 0) >= total(t)) {
                    awards.add(receive(st, me, t, p));
                    total += (int) PartE.num(t.get("coins"), 0);
                }
            }
            if (awards.isEmpty()) throw new StubServer.Fail(1, "no task award to receive");
            return State.row("total_coins", total, "awards", awards);
        });
        s.on("/api/live_task/received_task_records/", r -> {
            Map<String, Object> me = r.me();
            long before = r.l("last_timestamp", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> p : PartE.newestFirst(st.where("task_progress", "uid", PartA.str(me.get("id"))))) {
                if (Boolean.TRUE.equals(p.get("received")) && (before <= 0 || PartE.num(p.get("received_at"), 0) < before)) all.add(p);
            }
            List<Object> records = new ArrayList<>();
            for (Map<String, Object> p : PartA.slice(all, r.i("offset", 0), r.i("limit", 20))) {
                Map<String, Object> t = st.find("tasks", "id", p.get("task_id"));
                records.add(State.row("id", p.get("id"), "task_id", t.get("id"), "name", t.get("name"), "desc", t.get("desc"),
                        "awards", List.of(award(t)), "progress", State.row("current", total(t), "total", total(t)),
                        "icon", PartA.str(t.get("icon")), "finish_at", p.get("received_at"), "status", RECEIVED));
            }
            return State.row("records", records);
        });

        // ---- the daily check-in ----
        s.on("/api/live_task/query_attendance/", r -> attendance(st, r.me()));
        s.on("/api/live_task/attend/", r -> {
            Map<String, Object> me = r.me();
            String today = LocalDate.now().toString();
            Map<String, Object> a = attendRow(st, me);
            if (today.equals(a.get("day"))) {
                return State.row("status", 2, "continuous", a.get("continuous"), "awards", new ArrayList<>(), "extra_awards", null, "day", today);
            }
            List<Map<String, Object>> days = st.table("attend_awards");
            long continuous = LocalDate.now().minusDays(1).toString().equals(a.get("day")) ? PartE.num(a.get("continuous"), 0) % days.size() + 1 : 1;
            a.put("day", today);
            a.put("continuous", continuous);
            Map<String, Object> award = days.get((int) continuous - 1);
            int coins = (int) PartE.num(award.get("coins"), 0);
            addCoins(st, me, coins, "Check-in, day " + continuous);
            return State.row("status", 1, "continuous", continuous, "awards", List.of(coinAward(coins)), "extra_awards", null, "day", today);
        });

        // ---- coins and the coin store ----
        s.on("/api/account/my_balance/", r -> {
            Map<String, Object> me = r.me();
            return State.row("account", PartA.userInfo(me, r.p("token")), "live_coins", coins(st, me));
        });
        s.on("/api/live_coin_store/goods/", r -> {
            Map<String, Object> me = r.me();
            List<Object> items = new ArrayList<>(), canBuy = new ArrayList<>(), recommends = new ArrayList<>();
            for (Map<String, Object> g : st.table("coin_goods")) {
                Map<String, Object> item = goods(st, me, g);
                items.add(item);
                if (PartE.num(item.get("status"), 0) == 1) canBuy.add(item);
                if (Boolean.TRUE.equals(g.get("recommend"))) recommends.add(item);
            }
            return State.row("items", items, "can_buy_items", canBuy, "recommends", recommends);
        });
        s.on("/api/live_coin_store/buy/", r -> {
            Map<String, Object> me = r.me(), g = st.find("coin_goods", "id", r.p("good_id"));
            if (g == null) throw new StubServer.Fail(1, "no such goods");
            int status = (int) PartE.num(goods(st, me, g).get("status"), 0);
            if (status == 2) throw new StubServer.Fail(1, "bought as often as allowed");
            if (status == 3) throw new StubServer.Fail(1, "not enough coins");
            if (status == 4) throw new StubServer.Fail(1, "sold out");
            addCoins(st, me, -price(g), "Exchange: " + g.get("name"));
            st.insert("coin_orders", State.row("uid", me.get("id"), "good_id", g.get("id"), "at", PartA.now()));
            return State.row("live_coins", coins(st, me));
        });
        s.on("/api/live_coin_store/coin_records/", r -> {
            Map<String, Object> me = r.me();
            int flow = r.i("flow_type", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : PartE.newestFirst(st.where("coin_records", "uid", PartA.str(me.get("id"))))) {
                if (flow == 0 || PartE.num(c.get("flow_type"), 0) == flow) all.add(c);
            }
            int offset = r.i("offset", 0), limit = r.i("limit", 20);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : PartA.slice(all, offset, limit)) {
                items.add(State.row("coins", c.get("coins"), "desc", c.get("desc"), "flow_type", c.get("flow_type"), "create_at", c.get("create_at")));
            }
            return State.row("has_more", offset + limit < all.size(), "items", items, "live_coins", coins(st, me));
        });

        // ---- feedback ----
        s.on("/api/sys/feedback/", r -> {
            Map<String, Object> me = r.me();
            String content = r.p("content", "").trim(), contact = r.p("contact", "").trim();
            if (content.isEmpty() || contact.isEmpty()) throw new StubServer.Fail(1, "write the problem and a contact");
            if (content.length() > 500) throw new StubServer.Fail(1, "at most 500 characters");
            List<String> images = r.all("images");
            images.removeIf(String::isEmpty);
            st.insert("feedback", State.row("id", st.nextId(), "uid", me.get("id"), "content", content, "contact", contact,
                    "images", images, "device_info", r.p("device_info", ""), "reply", "", "status", 0, "handle_status", 0,
                    "update_at", stamp()));
            return State.row("msg", "Thank you, we have your feedback.");
        });
        s.on("/api/sys/feedback_query/", r -> {
            Map<String, Object> me = r.me();
            int status = r.i("status", -1);
            List<Map<String, Object>> mine = PartE.newestFirst(st.where("feedback", "uid", PartA.str(me.get("id"))));
            if (PartE.bool(r, "is_read_all")) for (Map<String, Object> f : mine) if (PartE.num(f.get("status"), 0) == 1) f.put("status", 2);
            List<Object> items = new ArrayList<>();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> f : mine) {
                long fs = PartE.num(f.get("status"), 0);
                if (status == -1 || fs == status || status == 3 && fs != 0) found.add(f);
            }
            for (Map<String, Object> f : PartA.slice(found, r.i("offset", 0), r.i("limit", 100))) items.add(feedback(f));
            return State.row("items", items);
        });
        s.on("/api/sys/get_feedback_reply/", r -> {
            Map<String, Object> me = r.me(), f = st.find("feedback", "id", r.p("feedback_id"));
            if (f == null || !PartA.same(f.get("uid"), me.get("id"))) throw new StubServer.Fail(1, "no such feedback");
            if (PartE.num(f.get("status"), 0) == 1) f.put("status", 2);
            return State.row("item", feedback(f), "msg", "");
        });

        // ---- the help centre ----
        s.on("/api/knowledge/query_faq/", r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> q : st.table("faq")) if (Boolean.TRUE.equals(q.get("hot")) && inScene(q, r.p("scene"))) items.add(question(q, false));
            return State.row("items", items);
        });
        s.on("/api/knowledge/query/", r -> {
            if (r.p("id") != null) {
                Map<String, Object> q = st.find("faq", "id", r.p("id"));
                if (q == null) throw new StubServer.Fail(1, "no such question");
                return State.row("items", List.of(State.row("name", q.get("group"), "name_zh", q.get("group_zh"), "list", List.of(question(q, true)))));
            }
            Map<String, Map<String, Object>> groups = new java.util.LinkedHashMap<>();
            for (Map<String, Object> q : st.table("faq")) {
                if (!inScene(q, r.p("scene"))) continue;
                Map<String, Object> g = groups.computeIfAbsent(PartA.str(q.get("group")),
                        k -> State.row("name", q.get("group"), "name_zh", q.get("group_zh"), "list", new ArrayList<>()));
                PartE.list(g.get("list")).add(question(q, false));
            }
            return State.row("items", new ArrayList<>(groups.values()));
        });
        s.on("/api/knowledge/query_scene/", r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> q : st.table("faq")) if (inScene(q, r.p("scene"))) items.add(question(q, false));
            return State.row("items", items);
        });

        // ---- the user's level (AccountLevelResult; part B's answer of this path has another shape, so J42 takes it) ----
        PartE.takeMain(s, "/api/live_room/account_level/");
        s.on("/api/live_room/account_level/", r -> {
            Map<String, Object> me = r.me();
            List<Map<String, Object>> levels = st.table("levels");
            int level = (int) PartE.num(me.getOrDefault("level", 1L), 1);
            List<Object> items = new ArrayList<>();
            Map<String, Object> mine = null;
            long total = 0;
            for (Map<String, Object> l : levels) {
                int n = (int) PartE.num(l.get("level"), 0);
                long required = PartE.num(l.get("required_exp"), 0);
                Map<String, Object> item = State.row("level", n, "max_level", levels.size(), "exp", 0, "required_exp", required,
                        "total_exp", total, "icon", "", "background", "", "name", l.get("name"), "desc", PartA.str(l.get("desc")));
                items.add(item);
                if (n == level) {
                    mine = new java.util.LinkedHashMap<>(item);
                    long exp = Math.min(required, PartE.num(me.get("exp"), 0));
                    mine.put("exp", exp);
                    mine.put("total_exp", total + exp);
                }
                total += required;
            }
            List<Object> benefits = new ArrayList<>();
            for (Map<String, Object> b : st.table("level_benefits")) {
                Map<String, Object> out = new java.util.LinkedHashMap<>(b);
                out.put("is_lock", PartE.num(b.get("level"), 0) > level);
                benefits.add(out);
            }
            long diamonds = PartE.num(me.get("diamonds"), 0);
            return State.row("account_exp_info", State.row("items", items, "mine", mine == null ? State.row("level", level) : mine),
                    "account_fortune_info", State.row("items", new ArrayList<>(), "mine", State.row("diamonds", diamonds,
                            "required_diamonds", 0, "total_diamonds", diamonds, "icon", "", "name", "", "desc", "")),
                    "benefits", benefits);
        });
    }

    static String stamp() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The task the request names, once its signature (HMAC over data, open_id, task_id and ts) holds. */
    static Map<String, Object> signed(State st, Req r, Map<String, Object> me) throws Exception {
        Map<String, Object> t = st.find("tasks", "id", r.p("task_id"));
        if (t == null) throw new StubServer.Fail(1, "no such task");
        String text = "data=" + r.p("data", "") + "&open_id=" + PartA.str(me.get("open_id")) + "&task_id=" + r.p("task_id")
                + "&ts=" + r.p("ts");
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
        mac.init(new javax.crypto.spec.SecretKeySpec(TASKS_KEY, "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        if (!hex.toString().equalsIgnoreCase(r.p("sign", ""))) throw new StubServer.Fail(1, "bad signature");
        return t;
    }

    static int total(Map<String, Object> t) {
        return (int) Math.max(1, PartE.num(t.get("total"), 1));
    }

    /** The user's progress of a task; a daily task starts again each day. */
    static Map<String, Object> progressRow(State st, Map<String, Object> me, Map<String, Object> t) {
        String day = "daily".equals(t.get("group")) ? LocalDate.now().toString() : "";
        for (Map<String, Object> p : st.where("task_progress", "uid", PartA.str(me.get("id")))) {
            if (PartA.same(p.get("task_id"), t.get("id")) && day.equals(p.get("day"))) return p;
        }
        return st.insert("task_progress", State.row("id", st.nextId(), "uid", me.get("id"), "task_id", t.get("id"), "day", day,
                "current", 0L, "received", false));
    }

    static void progress(State st, Map<String, Object> me, Map<String, Object> t, int steps) {
        Map<String, Object> p = progressRow(st, me, t);
        p.put("current", Math.min((long) total(t), PartE.num(p.get("current"), 0) + steps));
    }

    static Map<String, Object> task(State st, Map<String, Object> me, Map<String, Object> t) {
        Map<String, Object> p = progressRow(st, me, t);
        long current = PartE.num(p.get("current"), 0);
        int status = Boolean.TRUE.equals(p.get("received")) ? RECEIVED : current >= total(t) ? COMPLETED : UN_COMPLETED;
        return State.row("id", t.get("id"), "task_type", t.getOrDefault("task_type", 0L), "name", t.get("name"),
                "desc", PartA.str(t.get("desc")), "awards", List.of(award(t)),
                "progress", State.row("current", current, "total", total(t)), "icon", PartA.str(t.get("icon")),
                "action", PartA.str(t.get("action")), "help_text", PartA.str(t.get("help_text")), "status", status);
    }

    static Map<String, Object> award(Map<String, Object> t) {
        return coinAward((int) PartE.num(t.get("coins"), 0));
    }

    static Map<String, Object> coinAward(int coins) {
        return State.row("award_type", AWARD_COINS, "icon", "", "name", "Coins", "amount", coins, "amount_text", "+" + coins);
    }

    static Map<String, Object> receive(State st, Map<String, Object> me, Map<String, Object> t, Map<String, Object> p) {
        p.put("received", true);
        p.put("received_at", PartA.now());
        addCoins(st, me, (int) PartE.num(t.get("coins"), 0), "Task: " + t.get("name"));
        return award(t);
    }

    static Map<String, Object> coinsRow(State st, Map<String, Object> me) {
        Map<String, Object> c = st.find("live_coins", "uid", PartA.str(me.get("id")));
        return c != null ? c : st.insert("live_coins", State.row("uid", PartA.str(me.get("id")), "coins", 0L));
    }

    static long coins(State st, Map<String, Object> me) {
        return PartE.num(coinsRow(st, me).get("coins"), 0);
    }

    /** Adds (or, negative, takes) coins and keeps the flow: 1 income, 2 spending. */
    static void addCoins(State st, Map<String, Object> me, int coins, String desc) {
        Map<String, Object> c = coinsRow(st, me);
        c.put("coins", PartE.num(c.get("coins"), 0) + coins);
        st.insert("coin_records", State.row("uid", me.get("id"), "coins", Math.abs(coins), "desc", desc,
                "flow_type", coins >= 0 ? 1 : 2, "create_at", stamp()));
    }

    static Map<String, Object> attendRow(State st, Map<String, Object> me) {
        Map<String, Object> a = st.find("attendance", "uid", PartA.str(me.get("id")));
        return a != null ? a : st.insert("attendance", State.row("uid", PartA.str(me.get("id")), "day", "", "continuous", 0L));
    }

    /** The check-in week: a run of days checked in goes on while no day is missed. */
    static Map<String, Object> attendance(State st, Map<String, Object> me) {
        Map<String, Object> a = attendRow(st, me);
        String today = LocalDate.now().toString();
        boolean attended = today.equals(a.get("day"));
        boolean running = attended || LocalDate.now().minusDays(1).toString().equals(a.get("day"));
        long continuous = running ? PartE.num(a.get("continuous"), 0) : 0;
        List<Map<String, Object>> days = st.table("attend_awards");
        long done = running && !attended && continuous == days.size() ? 0 : continuous;
        List<Object> awards = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            awards.add(State.row("day_count", i + 1, "awards", List.of(coinAward((int) PartE.num(days.get(i).get("coins"), 0))),
                    "is_received", i < done));
        }
        return State.row("is_attended", attended, "awards", awards, "max_extra_awards_days", 0, "extra_awards", null,
                "total_extra_awards", null, "continuous", done, "day", today);
    }

    static int price(Map<String, Object> g) {
        long discount = PartE.num(g.get("discount_coins"), 0);
        return (int) (discount > 0 ? discount : PartE.num(g.get("coins"), 0));
    }

    /** Goods as the store shows them to the user: 1 can buy, 2 bought as often as allowed, 3 too few coins, 4 sold out. */
    static Map<String, Object> goods(State st, Map<String, Object> me, Map<String, Object> g) {
        int mine = 0;
        for (Map<String, Object> o : st.where("coin_orders", "good_id", PartA.str(g.get("id")))) if (PartA.same(o.get("uid"), me.get("id"))) mine++;
        int sold = (int) PartE.num(g.get("sold"), 0) + st.where("coin_orders", "good_id", PartA.str(g.get("id"))).size();
        long accountLimit = PartE.num(g.get("account_limit"), 0), totalLimit = PartE.num(g.get("total_limit"), 0);
        int status = totalLimit > 0 && sold >= totalLimit ? 4 : accountLimit > 0 && mine >= accountLimit ? 2 : coins(st, me) < price(g) ? 3 : 1;
        return State.row("id", g.get("id"), "name", g.get("name"), "icon", PartA.str(g.get("icon")), "desc", PartA.str(g.get("desc")),
                "amount", PartE.num(g.get("amount"), 1), "help_text", PartA.str(g.get("help_text")), "coins", PartE.num(g.get("coins"), 0),
                "discount_coins", PartE.num(g.get("discount_coins"), 0), "corner_mark", null,
                "limit", State.row("account_limit", accountLimit, "has_buy", mine, "total_limit", totalLimit, "total_sold", sold),
                "status", status);
    }

    static Map<String, Object> feedback(Map<String, Object> f) {
        return State.row("handle_status", f.get("handle_status"), "id", f.get("id"), "status", f.get("status"), "content", f.get("content"),
                "contact", f.get("contact"), "images", f.get("images"), "reply", PartA.str(f.get("reply")), "update_at", f.get("update_at"));
    }

    static boolean inScene(Map<String, Object> q, String scene) {
        return scene == null || PartE.list(q.get("scenes")).stream().anyMatch(x -> scene.equals(x) || scene.startsWith(PartA.str(x)));
    }

    static Map<String, Object> question(Map<String, Object> q, boolean withContent) {
        return State.row("id", q.get("id"), "title", q.get("title"), "title_zh", q.get("title_zh"), "link", PartA.str(q.get("link")),
                "content", withContent ? q.get("content") : null);
    }
}
