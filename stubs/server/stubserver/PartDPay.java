// Stand-in for the app's own backend (see StubServer), part D: the pay SDK's server (J17, com.lorrelix.pay.sdk): its
// app config, pay ways, orders and order state, and its account API. Its requests are signed forms (a, s, t and the
// fields as JSON in d, which Req reads) and its answers take the same {result, message, data} envelope; the phone
// codes and the mobile login are PartA's (/api/account/send_verification_code/, mobile_login/), as are the server
// time (/api/sys/ts/) and the sessions.
//
// Billing stays unpaid: an SDK order is created pending (status 1) and only a test may set its "status" on the
// server's state (2 paid, 255 cancelled); the web pay page shows the order and pays nothing.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

class PartDPay {
    /** OrderWaitRspMsg statuses. */
    static final int PENDING = 1;
    /** The SDK's processors: the web page (3 and 19) and WeChat (27). */
    static final int SDK_WEB = 19, SDK_WECHAT = 27;

    static void register(StubServer s) {
        State st = s.state;

        // ---- the SDK's set-up and the pay ways ----
        s.on("/api/app/config/", r -> {
            List<String> sdks = sdks(r);
            List<Object> configs = new ArrayList<>();
            for (Map<String, Object> c : st.table("pay_sdk_configs")) if (sdks.contains(PartA.str(c.get("sdk_type")))) configs.add(c);
            return State.row("sdk_configs", configs);
        });
        s.on("/api/order/create_v2/", r -> {
            List<String> sdks = sdks(r);
            List<Object> ways = new ArrayList<>();
            for (Map<String, Object> w : st.table("pay_ways")) {
                List<Object> usable = new ArrayList<>();
                for (Object sdk : (List<?>) w.get("sdks")) if (sdks.contains(PartA.str(sdk))) usable.add(sdk);
                if (!usable.isEmpty()) {
                    ways.add(State.row("pay_type", w.get("pay_type"), "desc", w.get("desc"), "discount", w.get("discount"), "sdks", usable));
                }
            }
            return State.row("list", ways);
        });

        // ---- orders: created pending, never paid by a call ----
        s.on("/api/order/create/", r -> {
            List<String> sdks = sdks(r);
            long amount = r.l("amount", 0);
            if (amount <= 0) throw new StubServer.Fail(1, "the amount must be above 0");
            if (sdks.isEmpty()) throw new StubServer.Fail(1006, "no pay channel");
            int sdk = Integer.parseInt(sdks.get(0));
            String id = "P" + st.nextId();
            Map<String, Object> o = st.insert("pay_orders", State.row("order_id", id, "appid", r.p("appid"), "app_order", r.p("app_order"),
                    "amount", amount, "goods_name", r.p("goods_name", ""), "user_data", r.p("user_data", ""), "pay_type", r.i("pay_type", 0),
                    "sdk", sdk, "uuid", r.p("uuid", ""), "status", PENDING, "created", PartA.now()));
            Map<String, Object> info = State.row();
            if (sdk == SDK_WECHAT) {
                info.put("appid", "wx-stand-in");
                info.put("mch_id", "stand-in");
                info.put("prepay_id", "wx" + id);
                info.put("package", "Sign=WXPay");
                info.put("nonce_str", Long.toHexString(PartA.RANDOM.nextLong()));
                info.put("timestamp", String.valueOf(PartA.now()));
                info.put("sign", "");
            } else {
                info.put("extra_pay_url", r.raw.getRequestUrl().newBuilder().encodedPath("/pay/web/" + id).query(null).build().toString());
            }
            return State.row("order_id", id, "notify_addr", "", "amount", amount, "sdk", sdk, "uuid", o.get("uuid"),
                    "goods_name", o.get("goods_name"), "goods_id", 0, "stand", false, "sdk_info", info,
                    "amount_remark", String.format("%.2f", amount / 100.0));
        });
        s.on("/api/order/wait/", r -> {
            Map<String, Object> o = st.find("pay_orders", "order_id", r.p("order_id"));
            if (o == null) throw new StubServer.Fail(1, "no such order");
            int status = (int) PartD.num(o.get("status"));
            return State.row("status", status, "done", status != PENDING);
        });
        // the web pay page of an order: it shows the order; paying is a web pay service's, not this server's
        s.on("/pay/web/{order}", r -> {
            Map<String, Object> o = st.find("pay_orders", "order_id", r.p("order"));
            String text = o == null ? "No such order." : "Order " + o.get("order_id") + ": " + o.get("goods_name") + ", "
                    + String.format("%.2f", PartD.num(o.get("amount")) / 100.0) + ". Web pay is not available here; the order is unpaid.";
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><p>" + text.replace("<", "&lt;") + "</p></body></html>");
        });
        // calls that only report
        StubServer.Handler ok = r -> State.row();
        for (String p : new String[] {"/api/sys/tracelog/", "/api/auth/add_crash/", "/api/event/junior_event_count/"}) s.on(p, ok);
        s.on("/api/event/get_timestamp/", r -> State.row("timestamp", PartA.now()));
        s.on("/api/nav/get_nav_list/", r -> State.row("list", st.table("pay_nav")));

        // ---- the account API: password and guest logins, token checks, profile, password and phone changes ----
        s.on("/api/account/account_login/", r -> {
            Map<String, Object> u = st.find("users", "phone", r.p("phone_number", "").trim());
            if (u == null || u.get("password") == null || !u.get("password").equals(r.p("password"))) {
                throw new StubServer.Fail(1, "wrong phone number or password");
            }
            return session(s, u);
        });
        s.on("/api/account/register_account/", r -> {
            String phone = checkCode(st, r, "phone_number", "validation_code");
            if (st.find("users", "phone", phone) != null) throw new StubServer.Fail(1, "this phone number already has an account");
            Map<String, Object> u = newUser(st, phone);
            u.put("password", password(r.p("password")));
            return session(s, u);
        });
        s.on("/api/account/fast_login/", r -> {
            String device = r.p("uuid", r.p("pay2_uuid", ""));
            if (device.isEmpty()) throw new StubServer.Fail(1, "no device id");
            Map<String, Object> u = st.find("users", "guest_device", device);
            if (u == null) {
                u = newUser(st, "");
                u.put("guest_device", device);
            }
            return session(s, u);
        });
        s.on("/api/account/token_login/", r -> session(s, byToken(st, r)));
        s.on("/api/account/check_token/", r -> {
            byToken(st, r);
            return State.row();
        });
        s.on("/api/account/get_account_info/", r -> {
            Map<String, Object> u = byOpenId(st, r);
            return State.row("open_id", u.get("open_id"), "account_info", info(u), "token", "");
        });
        s.on("/api/account/update_account_info/", r -> {
            Map<String, Object> u = byToken(st, r);
            if (!r.p("nickname", "").trim().isEmpty()) u.put("nickname", r.p("nickname").trim());
            if (r.p("icon") != null) u.put("icon", r.p("icon"));
            return State.row();
        });
        s.on("/api/account/modify_password/", r -> {
            Map<String, Object> u = byOpenId(st, r);
            if (u.get("password") != null && !u.get("password").equals(r.p("old_password"))) throw new StubServer.Fail(1, "wrong password");
            u.put("password", password(r.p("new_password")));
            return State.row();
        });
        s.on("/api/account/retrieve_password/", r -> {
            Map<String, Object> u = st.find("users", "phone", checkCode(st, r, "phone_number", "validation_code"));
            if (u == null) throw new StubServer.Fail(1, "no account has this phone number");
            u.put("password", password(r.p("password")));
            return State.row();
        });
        s.on("/api/account/bind_mobile/", r -> {
            Map<String, Object> u = byOpenId(st, r);
            String phone = checkCode(st, r, "phone_number", "validation_code");
            PartD.phoneFree(st, u, phone);
            u.put("phone", phone);
            if (!r.p("password", "").isEmpty()) u.put("password", password(r.p("password")));
            return State.row();
        });
        s.on("/api/account/update_new_mobile/", r -> {
            Map<String, Object> u = byOpenId(st, r);
            String phone = checkCode(st, r, "new_pnone_number", "new_validation_code");
            PartD.phoneFree(st, u, phone);
            u.put("phone", phone);
            return State.row();
        });
        s.on("/api/account/upload_icon/", r -> {
            throw new StubServer.Fail(1, "uploads are not available");
        });
    }

    // ---------------------------------------------------------------------------------------------------------------

    /** The SDK ids of a request: the JSON array in d. */
    static List<String> sdks(Req r) {
        List<String> raw = new ArrayList<>();
        if (r.p("sdks") != null) raw.add(r.p("sdks"));
        return PartA.ids(raw);
    }

    /** The phone of a request whose code matches the one sent to it; the code may come as a number, without its leading zeros. */
    static String checkCode(State st, Req r, String phoneField, String codeField) {
        String phone = r.p(phoneField, "").trim();
        Map<String, Object> c = st.find("sms_codes", "phone", phone);
        String code = r.p(codeField, "").trim();
        if (c == null || !code.matches("\\d{1,6}") || Integer.parseInt(code) != Integer.parseInt(PartA.str(c.get("code")))) {
            throw new StubServer.Fail(PartA.WRONG_CODE, "wrong verification code");
        }
        st.table("sms_codes").remove(c);
        return phone;
    }

    static String password(String p) {
        if (p == null || p.length() < 6) throw new StubServer.Fail(1, "the password needs at least 6 characters");
        return p;
    }

    static Map<String, Object> newUser(State st, String phone) {
        long id = st.nextId();
        return st.insert("users", State.row("id", id, "show_id", String.valueOf(id), "nickname", "user" + id, "icon", "", "sex", 0L,
                "born", "", "notice", "", "phone", phone, "country_code", "86", "permissions", PartA.DEFAULT_PERMISSIONS,
                "name_chance", 3L, "coins", 0L, "diamonds", 0L));
    }

    /** The account whose open_id the request names. */
    static Map<String, Object> byOpenId(State st, Req r) {
        Map<String, Object> u = st.find("users", "open_id", r.p("open_id", ""));
        if (u == null) throw new StubServer.Fail(1, "no such account");
        return u;
    }

    /** The account of the request's token, which must be its open_id's. */
    static Map<String, Object> byToken(State st, Req r) {
        Map<String, Object> u = r.user();
        if (u == null || (r.p("open_id") != null && !r.p("open_id").equals(u.get("open_id")))) {
            throw new StubServer.Fail(Req.TOKEN_EXPIRED, "login expired");
        }
        return u;
    }

    static Map<String, Object> info(Map<String, Object> u) {
        return State.row("sex", u.getOrDefault("sex", 0L), "nickname", u.get("nickname"), "icon", PartA.str(u.get("icon")),
                "is_bind", !PartA.str(u.get("phone")).isEmpty(), "born", PartA.str(u.get("born")));
    }

    /** A new session, as UserCommRsp reads it. */
    static Map<String, Object> session(StubServer s, Map<String, Object> u) {
        String token = PartA.login(s, u);
        return State.row("open_id", u.get("open_id"), "account_info", info(u), "token", token);
    }
}
