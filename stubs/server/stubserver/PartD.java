// Stand-in for the app's own backend (see StubServer): part D of its calls (shared/notes/endpoints.md): recharge
// packages and orders with the minors' charge limits (J14), a streamer's income from the gifts received, withdraw
// accounts, requests and records, contracts and live records (J15), real-name and phone binding (J18). The pay SDK's
// own account and order API (J17) is in PartDPay.
//
// Billing stays unpaid: an order is created "unpaid" and no call here changes that; only a test may set an order's
// "status" to "paid" on the server's state itself. Real-name data lives in the user rows (fields id_name, id_card,
// realperson, which PartA's get_compliance reads), seeded from the table "real_names".
package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class PartD {
    /** The streamer's share of a gift: fen of salary per gemstone (a diamond's worth, 10 fen, halved). */
    static final int FEN_PER_GEMSTONE = 5;
    /** Smallest withdrawal and withdrawals a month (the salary status the app shows). */
    static final int MIN_SALARY = 100, TIMES_PER_MONTH = 4;
    /** Accounts of one withdraw type a streamer may bind. */
    static final int MAX_BINDINGS = 3;
    /** ChargeLimitConst.TYPE_ADULT: the recharge is refused for a minor. */
    static final int CHARGE_LIMIT_ADULT = 2026;
    /** StreamerWithdrawResultEnum codes. */
    static final int WD_OK = 1, WD_TOO_LESS = 4, WD_NOT_STREAMER = 6, WD_NO_CHANCE = 7, WD_NO_ACCOUNT = 8, WD_WRONG_NAME = 9;
    /** The withdrawal agreement the salary status lists for signing. */
    static final String WITHDRAW_AGREEMENT = "streamer_withdraw";
    static final int RECORD_GIFT = 1, RECORD_WITHDRAW = 2;

    static void register(StubServer s) {
        State st = s.state;
        for (Map<String, Object> n : st.table("real_names")) {
            Map<String, Object> u = st.find("users", "id", n.get("uid"));
            if (u == null) continue;
            u.put("id_name", n.get("name"));
            u.put("id_card", n.get("id_card"));
            u.put("realperson", true);
        }

        // ---- J14: recharge packages, custom price rule, charge limits, orders ----
        s.on("/api/order/live_pay_info_list/", r -> State.row("items", st.table("pay_packages")));
        s.on("/api/order/buy_diamond_rule/", r -> rule(st));
        s.on("/api/order/recharge_limit/", r -> {
            chargeLimit(r.me());
            return State.row();
        });
        s.on("/api/order/create_live_pay_order/", r -> {
            Map<String, Object> u = r.me();
            chargeLimit(u);
            Map<String, Object> o = order(st, u, "cash", pack(st, r.p("pay_id")), r.p("extra_data", ""));
            return State.row("item", orderItem(o), "extra_diamonds", o.get("extra_diamonds"));
        });
        s.on("/api/order/create_live_customed_price_order/", r -> {
            Map<String, Object> u = r.me();
            chargeLimit(u);
            Map<String, Object> o = order(st, u, "custom", custom(st, r.i("price", 0)), r.p("extra_data", ""));
            return State.row("item", orderItem(o), "extra_diamonds", o.get("extra_diamonds"));
        });
        s.on("/api/order/create_friend_pay_live_order/", r -> {
            Map<String, Object> u = r.me();
            chargeLimit(u);
            return qrCode(order(st, u, "friend_pay", pack(st, r.p("pay_id")), r.p("extra_data", "")));
        });
        s.on("/api/order/create_friend_pay_live_customed_order/", r -> {
            Map<String, Object> u = r.me();
            chargeLimit(u);
            return qrCode(order(st, u, "friend_pay", custom(st, r.i("price", 0)), r.p("extra_data", "")));
        });
        s.on("/api/recharge/query_order/", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> o = st.find("orders", "app_order", r.p("order_id"));
            if (o == null || !PartA.same(o.get("uid"), u.get("id"))) throw new StubServer.Fail(1, "no such order");
            if (!"paid".equals(o.get("status"))) throw new StubServer.Fail(1, "the order has not been paid");
            long diamonds = num(o.get("diamonds")) + num(o.get("extra_diamonds"));
            return State.row("title", "Recharge succeeded", "content", "{diamon} " + diamonds + " added", "more_link", "");
        });
        s.on("/api/order/recharge_reward_bags/", r -> State.row("items", st.where("recharge_reward_bags", "uid", r.me().get("id"))));
        s.on("/api/order/recharge_reward_bag_configs/", r -> State.row("items", st.table("recharge_reward_configs")));

        // ---- J15: income from gifts, salary status, records ----
        StubServer.Handler salaryStatus = r -> salaryStatus(st, r.me());
        s.on("/api/live_gift/streamer_salary_status/", salaryStatus);
        s.on("/api/live_gift/streamer_withdraw_status/", r -> {
            Map<String, Object> u = r.me(), status = salaryStatus(st, u);
            return State.row("gemstones", status.get("gemstones"), "salary", status.get("salary"),
                    "has_been_withdraw", withdrawsThisMonth(st, u) > 0, "msg", status.get("msg"),
                    "disabled", !Boolean.TRUE.equals(status.get("enabled")));
        });
        s.on("/api/live_gift/streamer_withdraw_punish_status/", r -> {
            if (Boolean.TRUE.equals(r.me().get("withdraw_punished"))) throw new StubServer.Fail(1, "withdrawals are suspended for this account");
            return State.row();
        });
        s.on("/api/live_gift/salary_role/", r -> {
            Map<String, Object> u = r.me();
            return State.row("broker", Boolean.TRUE.equals(u.get("broker")), "guild_president", Boolean.TRUE.equals(u.get("guild_president")));
        });
        s.on("/api/live_gift/streamer_record/", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> g : gifts(st, r.me())) {
                items.add(record(g.get("from"), g.get("name") + " x" + g.get("count") + " from " + g.get("from_name"),
                        num(g.get("value")), num(g.get("time")), PartA.str(g.get("icon")), num(g.get("count")), RECORD_GIFT));
            }
            return records(r, items, State.row("type", RECORD_GIFT, "name", "Gifts"));
        });
        s.on("/api/live_gift/streamer_income_record/", r -> {
            Map<String, Object> u = r.me();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> g : gifts(st, u)) {
                items.add(record(g.get("from"), "Gift income: " + g.get("name") + " x" + g.get("count"),
                        num(g.get("value")) * FEN_PER_GEMSTONE, num(g.get("time")), "", num(g.get("count")), RECORD_GIFT));
            }
            for (Map<String, Object> w : st.where("withdraws", "uid", u.get("id"))) {
                items.add(record(u.get("id"), withdrawDesc(w), -num(w.get("money")), num(w.get("time")), "", 1, RECORD_WITHDRAW));
            }
            return records(r, items, State.row("type", RECORD_GIFT, "name", "Gift income"),
                    State.row("type", RECORD_WITHDRAW, "name", "Withdrawals"));
        });
        s.on("/api/live_gift/streamer_reward_record/", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> w : st.where("streamer_rewards", "uid", r.me().get("id"))) items.add(w);
            return records(r, items);
        });
        s.on("/api/live_gift/streamer_withdraw_record/", r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> w : newestFirst(st.where("withdraws", "uid", r.me().get("id")))) {
                items.add(State.row("time", w.get("time"), "value", w.get("money"), "desc", withdrawDesc(w)));
            }
            return State.row("items", PartA.slice(items, r.i("offset", 0), r.i("limit", 100)));
        });
        s.on("/api/live_film/film_gemstones/", r -> {
            long sum = 0;
            for (Map<String, Object> f : st.where("film_income", "uid", r.me().get("id"))) sum += num(f.get("gemstones"));
            return State.row("film_gemstones", sum);
        });
        // guild and broker income: the seed has no guild or broker, so these sum and list the (empty) tables
        s.on("/api/live_guild/guild_income/", r -> {
            long base = 0, level = 0;
            for (Map<String, Object> g : st.where("guild_income", "uid", r.me().get("id"))) {
                base += num(g.get("base"));
                level += num(g.get("level"));
            }
            return State.row("total_base_income", base, "total_level_income", level);
        });
        s.on("/api/live_broker/income/", r -> {
            long sum = 0;
            for (Map<String, Object> b : st.where("broker_income", "uid", r.me().get("id"))) sum += num(b.get("value"));
            return State.row("total_income", sum);
        });
        s.on("/api/live_guild/income_record/", r -> records(r, new ArrayList<>(st.where("guild_income", "uid", r.me().get("id")))));
        s.on("/api/live_broker/income_record/", r -> records(r, new ArrayList<>(st.where("broker_income", "uid", r.me().get("id")))));
        s.on("/api/live_broker/streamer_record/", r -> State.row("items",
                PartA.slice(st.where("broker_streamers", "broker", r.me().get("id")), r.i("offset", 0), r.i("limit", 20))));
        s.on("/api/live_guild/streamer_stat_record/", r -> State.row("items",
                PartA.slice(st.where("guild_streamers", "guild", r.me().get("id")), r.i("offset", 0), r.i("limit", 20))));

        // ---- J15: agreements, withdraw accounts and requests ----
        StubServer.Handler agree = r -> {
            Map<String, Object> u = r.me();
            String name = r.p("name", "");
            boolean cancel = Boolean.parseBoolean(r.p("is_cancel", "false"));
            st.table("agreements").removeIf(a -> PartA.same(a.get("uid"), u.get("id")) && name.equals(a.get("name")));
            if (!cancel) st.insert("agreements", State.row("uid", u.get("id"), "name", name, "at", PartA.now()));
            return State.row("is_succ", true);
        };
        s.on("/api/account/agree_agreement/", agree);
        s.on("/api/account/agreement_status/", r -> State.row("result", signed(st, r.me(), r.p("name", ""))));
        s.on("/api/account/query_withdraw_binding/", r -> {
            Map<String, Object> u = r.me();
            int type = r.i("type", 0);
            List<Object> accounts = new ArrayList<>();
            for (Map<String, Object> b : bindings(st, u, type)) {
                accounts.add(State.row("id", b.get("id"), "name", b.get("name"), "account", b.get("account"), "icon", b.get("icon")));
            }
            // not bound yet: the name a new account must carry, from the real-name check
            if (accounts.isEmpty() && Boolean.TRUE.equals(u.get("realperson"))) accounts.add(State.row("id", 0, "name", u.get("id_name")));
            return State.row("result", State.row("type", type, "max_count", MAX_BINDINGS, "accounts", accounts));
        });
        s.on("/api/account/bind_withdraw_account/", r -> {
            Map<String, Object> u = r.me();
            int type = r.i("type", 0);
            String name = r.p("name", "").trim(), account = r.p("account", "").trim();
            if (!Boolean.TRUE.equals(u.get("realperson"))) throw new StubServer.Fail(1, "complete the real-name check first");
            if (account.isEmpty()) throw new StubServer.Fail(1, "enter the account");
            if (!name.equals(u.get("id_name"))) throw new StubServer.Fail(1, "the account's name must be your real name");
            for (Map<String, Object> b : bindings(st, u, type)) if (account.equals(b.get("account"))) return State.row("binding_id", b.get("id"));
            if (bindings(st, u, type).size() >= MAX_BINDINGS) throw new StubServer.Fail(1, "at most " + MAX_BINDINGS + " accounts");
            long id = st.nextId();
            st.insert("withdraw_accounts", State.row("id", id, "uid", u.get("id"), "type", type, "name", name,
                    "account", account, "icon", r.p("icon")));
            return State.row("binding_id", id);
        });
        s.on("/api/account/del_bind_withdraw_account/", r -> {
            Map<String, Object> u = r.me();
            String id = r.p("binding_id", "");
            if (!st.table("withdraw_accounts").removeIf(b -> id.equals(PartA.str(b.get("id"))) && PartA.same(b.get("uid"), u.get("id")))) {
                throw new StubServer.Fail(1, "no such account");
            }
            return State.row();
        });
        s.on("/api/account/start_bind_withdraw_account/", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> c = st.find("certifications", "certify_id", r.p("realperson_task_id"));
            if (c == null || !PartA.same(c.get("uid"), u.get("id")) || !Boolean.TRUE.equals(c.get("passed"))) {
                throw new StubServer.Fail(1, "the real-person check has not passed");
            }
            return State.row("expire_at", PartA.now() + 600, "extra", null);
        });
        s.on("/api/live_gift/streamer_withdraw_salary_v2/", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> b = st.find("withdraw_accounts", "id", r.p("binding_id"));
            if (b != null && !PartA.same(b.get("uid"), u.get("id"))) b = null;
            return withdraw(st, u, b, money(r.p("money", "")));
        });
        s.on("/api/live_gift/streamer_withdraw_salary/", r -> {
            Map<String, Object> u = r.me();
            List<Map<String, Object>> bs = bindings(st, u, 0);
            Map<String, Object> out = withdraw(st, u, bs.isEmpty() ? null : bs.get(0), money(r.p("money", "")));
            return State.row("result", out.get("result"), "msg", out.get("msg"));
        });
        // the older Alipay binding (StreamerAccountApi): the account bound with the real name
        s.on("/api/account/query_bind/", r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> b : bindings(st, r.me(), 0)) {
                Map<String, Object> content = State.row("alipay", b.get("account"), "name", b.get("name"));
                items.add(State.row("type", "alipay_name", "content", StubServer.GSON.toJson(content), "alipayContent", content));
            }
            return State.row("items", items);
        });
        s.on("/api/account/bind/", r -> {
            Map<String, Object> u = r.me();
            Map<?, ?> c;
            try {
                c = StubServer.GSON.fromJson(r.p("content", "{}"), Map.class);
            } catch (RuntimeException e) {
                throw new StubServer.Fail(1, "unreadable account");
            }
            String name = PartA.str(c.get("name")).trim(), account = PartA.str(c.get("alipay")).trim();
            if (account.isEmpty() || !name.equals(u.get("id_name"))) throw new StubServer.Fail(WD_WRONG_NAME, "the Alipay account and real name don't match");
            st.table("withdraw_accounts").removeIf(b -> PartA.same(b.get("uid"), u.get("id")) && PartA.same(b.get("type"), 0));
            st.insert("withdraw_accounts", State.row("id", st.nextId(), "uid", u.get("id"), "type", 0, "name", name, "account", account, "icon", null));
            return new StubServer.Raw(StubServer.envelope(0, "bound", null));
        });

        // ---- J15: contracts and live records ----
        s.on("/api/live_contract/query/", r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : st.where("contracts", "uid", r.me().get("id"))) {
                Map<String, Object> out = State.row();
                out.putAll(c);
                out.remove("uid");
                out.put("id_card", mask(PartA.str(c.get("id_card"))));
                items.add(out);
            }
            return State.row("items", items);
        });
        s.on("/api/live_room/record/", r -> State.row("items",
                PartA.slice(newestFirst(liveRecords(st, r.me())), r.i("offset", 0), r.i("limit", 20))));
        s.on("/api/live_room/report/", r -> report(st, r.me(), r.p("month"), r.p("week")));

        // ---- J18: real-person check and the bound phone ----
        s.on("/api/account/realperson_certify/", r -> {
            Map<String, Object> u = r.me();
            boolean done = Boolean.TRUE.equals(u.get("realperson"));
            if (r.p("meta_info", "").isEmpty()) {
                if (done) return State.row("certify_id", "", "is_done", true);
                throw new StubServer.Fail(1, "face verification is not available on this device");
            }
            String id = "cert" + st.nextId();
            st.insert("certifications", State.row("certify_id", id, "uid", u.get("id"), "meta_info", r.p("meta_info"),
                    "scene", r.p("scene"), "passed", false, "at", PartA.now()));
            return State.row("certify_id", id, "is_done", done);
        });
        s.on("/api/account/realperson_notify/", r -> {
            Map<String, Object> u = r.me();
            boolean done = Boolean.TRUE.equals(u.get("realperson"));
            return State.row("is_done", done, "msg", done ? "" : "the real-person check has not passed");
        });
        s.on("/api/account/compliance_mobile/", r -> {
            Map<String, Object> u = r.me();
            String phone = r.p("phone_number", "").trim();
            switch (r.i("type", 0)) {
                case 4: // send a code
                    if (!phone.matches("\\d{5,15}")) throw new StubServer.Fail(PartA.ILLEGAL_PHONE, "illegal phone number");
                    sendCode(st, phone);
                    break;
                case 1: // bind a phone
                    PartDPay.checkCode(st, r, "phone_number", "validation_code");
                    phoneFree(st, u, phone);
                    u.put("phone", phone);
                    break;
                case 2: // the bound phone's code allows the change that follows
                    PartDPay.checkCode(st, r, "phone_number", "validation_code");
                    if (!phone.equals(u.get("phone"))) throw new StubServer.Fail(1, "that is not the bound phone number");
                    u.put("phone_change", true);
                    break;
                case 3: // the new phone
                    if (!PartA.str(u.get("phone")).isEmpty() && !Boolean.TRUE.equals(u.get("phone_change"))) {
                        throw new StubServer.Fail(1004, "verify the bound phone number first");
                    }
                    PartDPay.checkCode(st, r, "phone_number", "validation_code");
                    phoneFree(st, u, phone);
                    u.put("phone", phone);
                    u.remove("phone_change");
                    break;
                default:
                    throw new StubServer.Fail(2, "unknown type");
            }
            return PartA.userInfo(u, r.p("token", r.header("token")));
        });
        PartDPay.register(s);
    }

    // ---------------------------------------------------------------------------------------------------------------

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : o == null || PartA.str(o).isEmpty() ? 0 : Long.parseLong(PartA.str(o));
    }

    /** A phone code, kept and printed as PartA's login codes are. */
    static void sendCode(State st, String phone) {
        String code = String.format("%06d", PartA.RANDOM.nextInt(1000000));
        st.table("sms_codes").removeIf(c -> phone.equals(c.get("phone")));
        st.insert("sms_codes", State.row("phone", phone, "code", code, "at", PartA.now()));
        System.out.println("stub server: verification code for " + phone + " is " + code);
    }

    static void phoneFree(State st, Map<String, Object> u, String phone) {
        Map<String, Object> other = st.find("users", "phone", phone);
        if (other != null && other != u) throw new StubServer.Fail(1, "this phone number is bound to another account");
    }

    /** The age by the real-name ID number (its birth date, digits 7 to 14), or -1 without one. */
    static int age(Map<String, Object> u) {
        String id = PartA.str(u.get("id_card"));
        if (!Boolean.TRUE.equals(u.get("realperson")) || !id.matches("\\d{17}[\\dXx]")) return -1;
        LocalDate born = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        return java.time.Period.between(born, LocalDate.now()).getYears();
    }

    /** The minors' limit: a verified minor may not recharge. */
    static void chargeLimit(Map<String, Object> u) {
        int age = age(u);
        if (age >= 0 && age < 18) {
            throw new StubServer.Fail(CHARGE_LIMIT_ADULT, "By the rules for minors, accounts under 18 can't recharge. "
                    + "If your real-name details are wrong, update them in the auth center.");
        }
    }

    static String mask(String id) {
        return id.length() < 8 ? id : id.substring(0, 4) + "**********".substring(0, id.length() - 8) + id.substring(id.length() - 4);
    }

    static Map<String, Object> rule(State st) {
        List<Map<String, Object>> rules = st.table("diamond_rule");
        return rules.isEmpty() ? State.row("min", 100, "max", 1000000, "rate", 10, "extra", 0) : rules.get(0);
    }

    static Map<String, Object> pack(State st, String id) {
        Map<String, Object> p = st.find("pay_packages", "id", id);
        if (p == null) throw new StubServer.Fail(1, "no such package");
        return p;
    }

    /** A custom price as a package: diamonds by the rule's rate, and the rule's bonus from its extra threshold on. */
    static Map<String, Object> custom(State st, int price) {
        Map<String, Object> rule = rule(st);
        if (price < num(rule.get("min")) || price > num(rule.get("max"))) {
            throw new StubServer.Fail(1, "the price must be between " + num(rule.get("min")) / 100 + " and " + num(rule.get("max")) / 100);
        }
        long diamonds = price / Math.max(1, num(rule.get("rate")));
        long extra = num(rule.get("extra")) > 0 && price >= num(rule.get("extra")) ? diamonds / 10 : 0;
        return State.row("id", 0, "price", price, "diamonds", diamonds, "extra_diamonds", extra);
    }

    static Map<String, Object> order(State st, Map<String, Object> u, String kind, Map<String, Object> pack, String extraData) {
        String no = "LO" + st.nextId();
        System.out.println("stub server: order " + no + " of user " + u.get("id") + " for " + pack.get("price") + " (" + kind + "), unpaid");
        return st.insert("orders", State.row("app_order", no, "uid", u.get("id"), "kind", kind, "pay_id", pack.get("id"),
                "price", num(pack.get("price")), "diamonds", num(pack.get("diamonds")), "extra_diamonds", num(pack.get("extra_diamonds")),
                "extra_data", extraData, "status", "unpaid", "created", PartA.now()));
    }

    static Map<String, Object> orderItem(Map<String, Object> o) {
        long price = num(o.get("price"));
        String name = num(o.get("diamonds")) + " diamonds";
        return State.row("app_order", o.get("app_order"), "user_data", PartA.str(o.get("uid")), "goods_name", name,
                "ori_price", price, "real_price", price, "coupon_price", 0, "total", price, "extra", 0,
                "product_id", "diamond_" + PartA.str(o.get("pay_id")), "amount_name", String.format("¥%.2f", price / 100.0));
    }

    /** A friend-pay order: the WeChat native-pay link a friend scans. */
    static Map<String, Object> qrCode(Map<String, Object> o) {
        String prepay = "wx" + o.get("app_order");
        o.put("prepay_id", prepay);
        return State.row("prepay_id", prepay, "code_url", "weixin://wxpay/bizpayurl?pr=" + prepay);
    }

    /** The gifts the user received, from PartB's gift records (its "at" in milliseconds), with the gift's name and icon. */
    static List<Map<String, Object>> gifts(State st, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : st.where("gift_records", "to", u.get("id"))) {
            Map<String, Object> from = st.find("users", "id", g.get("from")), gift = st.find("gifts", "id", g.get("gift_id"));
            out.add(State.row("from", g.get("from"), "from_name", from == null ? "" : from.get("nickname"),
                    "name", gift == null ? "Gift" : gift.get("name"), "icon", gift == null ? "" : gift.get("icon"),
                    "count", num(g.get("count")), "value", num(g.get("value")), "time", num(g.get("at")) / 1000));
        }
        return out;
    }

    /** The income from gifts received: the user row's gemstones, which PartB raises with each gift. */
    static long gemstones(Map<String, Object> u) {
        return num(u.get("gemstones"));
    }

    static long withdrawn(State st, Map<String, Object> u) {
        long sum = 0;
        for (Map<String, Object> w : st.where("withdraws", "uid", u.get("id"))) if (!"rejected".equals(w.get("status"))) sum += num(w.get("money"));
        return sum;
    }

    static int withdrawsThisMonth(State st, Map<String, Object> u) {
        LocalDate now = LocalDate.now();
        int n = 0;
        for (Map<String, Object> w : st.where("withdraws", "uid", u.get("id"))) {
            LocalDate d = date(num(w.get("time")));
            if (d.getYear() == now.getYear() && d.getMonth() == now.getMonth()) n++;
        }
        return n;
    }

    static LocalDate date(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static boolean signed(State st, Map<String, Object> u, String name) {
        for (Map<String, Object> a : st.where("agreements", "uid", u.get("id"))) if (name.equals(a.get("name"))) return true;
        return false;
    }

    /** The salary status: the gifts' gemstones, and the salary they make less what was withdrawn (fen). */
    static Map<String, Object> salaryStatus(State st, Map<String, Object> u) {
        boolean streamer = u.get("room_id") != null;
        int times = withdrawsThisMonth(st, u);
        String msg = !streamer ? "Only streamers can withdraw." : times >= TIMES_PER_MONTH ? "No withdrawals left this month." : "";
        List<Object> agreements = new ArrayList<>();
        agreements.add(State.row("name", WITHDRAW_AGREEMENT, "is_signed", signed(st, u, WITHDRAW_AGREEMENT),
                "title", "Withdrawal agreement", "content", "Withdrawn income is paid to the bound account of your real name, within 3 working days."));
        return State.row("enabled", msg.isEmpty(), "gemstones", gemstones(u), "active_gemstones", 0, "noble_gemstones", 0,
                "salary", gemstones(u) * FEN_PER_GEMSTONE - withdrawn(st, u), "min_salary", MIN_SALARY,
                "withdraw_times", times, "total_times", TIMES_PER_MONTH, "tips", "", "days", new ArrayList<>(), "msg", msg,
                "extra_rewards", new ArrayList<>(), "agreement", agreements);
    }

    static List<Map<String, Object>> bindings(State st, Map<String, Object> u, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : st.where("withdraw_accounts", "uid", u.get("id"))) if (PartA.same(b.get("type"), type)) out.add(b);
        return out;
    }

    static long money(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1, "enter the amount");
        }
    }

    /** A withdraw request of money (fen) to a bound account: recorded as pending, or refused with the app's result code. */
    static Map<String, Object> withdraw(State st, Map<String, Object> u, Map<String, Object> account, long money) {
        Map<String, Object> status = salaryStatus(st, u);
        if (u.get("room_id") == null) return withdrawResult(WD_NOT_STREAMER, "Only streamers can withdraw.", 0);
        if (num(status.get("withdraw_times")) >= TIMES_PER_MONTH) return withdrawResult(WD_NO_CHANCE, "No withdrawals left this month.", 0);
        if (account == null) return withdrawResult(WD_NO_ACCOUNT, "Bind an account of your real name first.", 0);
        if (!PartA.str(account.get("name")).equals(u.get("id_name"))) return withdrawResult(WD_WRONG_NAME, "The account's name is not your real name.", 0);
        if (money < MIN_SALARY) return withdrawResult(WD_TOO_LESS, "The smallest withdrawal is " + MIN_SALARY / 100.0 + ".", 0);
        if (money > num(status.get("salary"))) throw new StubServer.Fail(1, "The amount is more than the income you can withdraw.");
        st.insert("withdraws", State.row("id", st.nextId(), "uid", u.get("id"), "money", money, "tax", 0, "binding_id", account.get("id"),
                "type", account.get("type"), "account", account.get("account"), "status", "pending", "time", PartA.now()));
        return withdrawResult(WD_OK, "Withdrawal request submitted.", money);
    }

    static Map<String, Object> withdrawResult(int result, String msg, long amount) {
        return State.row("result", result, "msg", msg, "amount", amount, "tax_amount", 0);
    }

    static String withdrawDesc(Map<String, Object> w) {
        String account = PartA.str(w.get("account"));
        String to = (PartA.same(w.get("type"), 1) ? "WeChat " : "Alipay ") + (account.length() > 4 ? "***" + account.substring(account.length() - 4) : account);
        return "Withdrawal to " + to + " (" + w.get("status") + ")";
    }

    static Map<String, Object> record(Object account, String desc, long value, long time, String icon, long count, int type) {
        return State.row("account_id", PartA.str(account), "desc", desc, "value", value, "time", time, "icon", icon, "count", count, "type", type);
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m.get(m.containsKey("begin_time") ? "begin_time" : "time"))).reversed());
        return out;
    }

    /** A GiftRecordResult page of the records of the asked types (all without types), newest first. */
    static Map<String, Object> records(Req r, List<Map<String, Object>> items, Object... types) {
        List<String> asked = r.all("types");
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Map<String, Object> m : newestFirst(items)) if (asked.isEmpty() || asked.contains(PartA.str(m.get("type")))) chosen.add(m);
        List<Object> typeList = new ArrayList<>(java.util.Arrays.asList(types));
        return State.row("types", typeList, "items", PartA.slice(chosen, r.i("offset", 0), r.i("limit", 20)));
    }

    static List<Map<String, Object>> liveRecords(State st, Map<String, Object> u) {
        List<Map<String, Object>> out = st.where("live_records", "uid", u.get("id"));
        out.removeIf(rec -> num(rec.get("end_time")) == 0); // a live still on (part C's) is no record yet
        return out;
    }

    /** The streamer's daily report for a month ("yyyyMM") or the week of a day ("yyyyMMdd"), from the live records. */
    static Map<String, Object> report(State st, Map<String, Object> u, String month, String week) {
        LocalDate from, to;
        if (week != null && week.matches("\\d{8}")) {
            LocalDate day = LocalDate.parse(week, DateTimeFormatter.BASIC_ISO_DATE);
            from = day.minusDays(day.getDayOfWeek().getValue() - 1);
            to = from.plusDays(6);
        } else if (month != null && month.matches("\\d{6}")) {
            from = LocalDate.parse(month + "01", DateTimeFormatter.BASIC_ISO_DATE);
            to = from.plusMonths(1).minusDays(1);
        } else {
            throw new StubServer.Fail(2, "month or week required");
        }
        Map<Integer, Map<String, Object>> days = new java.util.TreeMap<>();
        Map<String, Object> total = State.row("date", 0, "duration", 0L, "fans", 0L, "audiences", 0L, "gem", 0L, "free_gift", 0L, "exp", 0L);
        for (Map<String, Object> rec : liveRecords(st, u)) {
            LocalDate d = date(num(rec.get("begin_time")));
            if (d.isBefore(from) || d.isAfter(to)) continue;
            int key = Integer.parseInt(d.format(DateTimeFormatter.BASIC_ISO_DATE));
            Map<String, Object> day = days.computeIfAbsent(key, k -> State.row("date", k, "duration", 0L, "fans", 0L,
                    "audiences", 0L, "gem", 0L, "free_gift", 0L, "exp", 0L));
            for (Map<String, Object> m : List.of(day, total)) {
                add(m, "duration", num(rec.get("end_time")) - num(rec.get("begin_time")));
                add(m, "fans", num(rec.get("follow_count")));
                add(m, "audiences", num(rec.get("audience_count")));
                add(m, "gem", num(rec.get("income")));
                add(m, "free_gift", num(rec.get("free_gift")));
                add(m, "exp", num(rec.get("exp")));
            }
        }
        return State.row("items", new ArrayList<>(days.values()), "total", total);
    }

    static void add(Map<String, Object> m, String key, long v) {
        m.put(key, num(m.get(key)) + v);
    }
}
