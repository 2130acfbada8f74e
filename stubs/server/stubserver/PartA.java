// Stand-in for the app's own backend (see StubServer): part A of its calls (shared/notes/endpoints.md): login and
// sessions, accounts, profile and user card, follows, settings, youth mode, account cancellation, system config and
// the WebSocket. Users live in the table "users" (seed: u1..u4, uid 1001..1004; 1001 is a streamer with room 2001).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class PartA {
    /** The app's codes (Open3Error, RefreshTokenIntercept). */
    static final int ILLEGAL_PHONE = 510, WRONG_CODE = 511, ACCOUNT_CANCELED = 20193;
    /** UserInfo's permission bits that a new account starts with: others may see its follows, fans and friends. */
    static final long DEFAULT_PERMISSIONS = 1 | 2 | 4 | 8 | 16 | 32 | 64;
    static final Random RANDOM = new Random();

    static void register(StubServer s) {
        State st = s.state;

        // ---- J16: phone-code login, account login (also the later launches' auto-login), sessions ----
        StubServer.Handler sendCode = r -> {
            String phone = r.p("phone_number", "");
            if (!phone.matches("\\d{5,15}")) throw new StubServer.Fail(ILLEGAL_PHONE, "illegal phone number");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.table("sms_codes").removeIf(c -> phone.equals(c.get("phone")));
            st.insert("sms_codes", State.row("phone", phone, "code", code, "at", now()));
            System.out.println("stub server: verification code for " + phone + " is " + code);
            return new StubServer.Raw(StubServer.envelope(0, "sent", null));
        };
        s.on("/api/account/send_verification_code/", sendCode);
        s.on("/api/account/mobile_login/", r -> {
            String phone = checkCode(st, r);
            Map<String, Object> u = st.find("users", "phone", phone);
            if (u == null) {
                long id = st.nextId();
                u = st.insert("users", State.row("id", id, "show_id", String.valueOf(id),
                        "nickname", "user" + phone.substring(Math.max(0, phone.length() - 4)), "icon", "", "sex", 0L,
                        "born", "", "notice", "", "phone", phone, "country_code", r.p("country_code", "86"),
                        "permissions", DEFAULT_PERMISSIONS, "name_chance", 3L, "coins", 0L, "diamonds", 0L));
            }
            String token = login(s, u);
            // the app reads the WeChat ids, the pay SDK's phone login (UserCommRsp) the account info
            return State.row("open_id", u.get("open_id"), "token", token, "wx_open_id", "", "wx_union_id", "",
                    "account_info", PartDPay.info(u));
        });
        s.on("/api/account/login/", r -> {
            Map<String, Object> u = r.me();
            Map<String, Object> cancel = st.find("cancel_accounts", "uid", u.get("id"));
            if (cancel != null) {
                // the app reads ttl as the time (in seconds) the cancellation ends
                throw new StubServer.Fail(ACCOUNT_CANCELED, "this account is being cancelled",
                        State.row("buid", u.get("id"), "ttl", cancel.get("until")));
            }
            return State.row("account_info", userInfo(u, r.p("token")), "ban_modify_sex", false,
                    "v143x_first_login", false, "ban_modify_sex_msg", "");
        });
        StubServer.Handler noThirdParty = r -> {
            throw new StubServer.Fail(1, "this sign-in service is not available");
        };
        for (String p : new String[] {"wx_login", "google_login", "facebook_login", "one_click_login"}) {
            s.on("/api/account/" + p + "/", noThirdParty);
        }

        // ---- J23: user card, profile, relationship, search ----
        s.on("/api/account/card/", r -> card(st, user(st, r.p("id")), r.user(), st.find("rooms", "id", r.p("room_id", ""))));
        s.on("/api/account/relationship", r -> {
            Map<String, Object> me = r.me(), other = user(st, r.p("id"));
            return State.row("is_followed", follows(st, me, other), "is_my_fans", follows(st, other, me));
        });
        s.on("/api/account/relationship_batch/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> fans = State.row(), follow = State.row();
            for (String id : ids(r.all("ids"))) {
                Map<String, Object> other = st.find("users", "id", id);
                fans.put(id, other != null && follows(st, other, me));
                follow.put(id, other != null && follows(st, me, other));
            }
            return State.row("fans_map", fans, "follow_map", follow);
        });
        s.on("/api/account/search/", r -> {
            if (r.p("keyword") != null) return PartB.searchUsers(r); // the search screen's users search shares the path
            String q = r.p("id", "");
            Map<String, Object> u = st.find("users", "show_id", q);
            if (u == null) u = user(st, q);
            return State.row("id", str(u.get("id")), "show_id", str(u.get("show_id")), "nickname", u.get("nickname"),
                    "icon", str(u.get("icon")), "is_invisibility", false, "headdress", null, "head_card_icon", null);
        });
        s.on("/api/account/share_url/", r -> {
            Map<String, Object> u = r.p("id") != null ? user(st, r.p("id")) : r.me();
            String link = r.server.url() + "share/user/" + u.get("id");
            return State.row("share_info", State.row("id", u.get("id"), "title", u.get("nickname"), "desc", str(u.get("notice")),
                    "sub_title", "", "link", link, "thumbnail", str(u.get("icon")), "typ", r.i("type", 0)));
        });

        // ---- J22: edit the profile ----
        StubServer.Handler modify = r -> {
            Map<String, Object> u = r.me();
            String nick = r.p("nickname");
            if (nick != null) {
                nick = nick.trim();
                int code = nick.isEmpty() ? 11 : nick.codePointCount(0, nick.length()) > 20 ? 12 : 0;
                Map<String, Object> other = st.find("users", "nickname", nick);
                if (code == 0 && other != null && other != u) code = 14;
                if (code == 0 && ((Number) u.getOrDefault("name_chance", 0L)).longValue() <= 0) code = 17;
                if (code != 0) return State.row("result", code, "account_info", null);
                if (!nick.equals(u.get("nickname"))) {
                    st.insert("used_names", State.row("uid", u.get("id"), "name", u.get("nickname")));
                    u.put("name_chance", ((Number) u.getOrDefault("name_chance", 0L)).longValue() - 1);
                }
                u.put("nickname", nick);
            }
            for (String f : new String[] {"background", "born", "notice", "area"}) {
                if (r.p(f) != null) u.put(f, r.p(f));
            }
            // a changed avatar stays in review (nothing here audits it): get_check_status shows it to its owner
            if (r.p("icon") != null) u.put("icon_check", r.p("icon"));
            if (r.p("sex") != null) u.put("sex", r.l("sex", 0));
            return State.row("result", 1, "notice", u.get("notice"), "account_info", userInfo(u, r.p("token")));
        };
        s.on("/api/account/modify/", modify);
        s.on("/api/account/modify_history/", r -> {
            Map<String, Object> u = r.me();
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> n : st.where("used_names", "uid", u.get("id"))) names.add(n.get("name"));
            return State.row("name_chance", u.getOrDefault("name_chance", 0L), "icon_chance", 3, "used_names", names, "msg", null);
        });
        s.on("/api/account/get_check_status/", r -> {
            Map<String, Object> u = r.me();
            List<Object> items = new ArrayList<>();
            for (String t : r.all("field_types")) {
                // the avatar is field 1 for the live clients, 5 for the feed's; 1 is in review, 2 passed
                boolean icon = "1".equals(t) || "5".equals(t), checking = icon && u.get("icon_check") != null;
                String value = checking ? str(u.get("icon_check")) : icon ? str(u.get("icon")) : "2".equals(t) ? str(u.get("background")) : "";
                items.add(State.row("field_type", Integer.parseInt(t), "status", checking ? 1 : 2, "value", value));
            }
            return State.row("items", items);
        });
        s.on("/api/account/query_compliance_gather/", r -> {
            Map<String, Object> u = r.me();
            List<Object> infos = new ArrayList<>();
            // the field of the asked type (ComplianceGatherTypeEnum: 1 icon, 2 nickname, 3 sex, 4 born, 6 phone,
            // 7 ID number, masked as get_compliance shows it, 8 real name)
            int t = r.i("type", 0);
            String f = t >= 1 && t <= 8 ? new String[] {"", "icon", "nickname", "sex", "born", "", "phone", "id_card", "id_name"}[t] : "";
            if (!f.isEmpty() && !str(u.get(f)).isEmpty() && !"0".equals(str(u.get(f)))) infos.add(t == 7 ? maskIdCard(str(u.get(f))) : str(u.get(f)));
            return State.row("count", infos.size(), "infos", infos);
        });

        // ---- J24: follows, fans and friends ----
        s.on("/api/account/follow/", r -> {
            Map<String, Object> me = r.me(), other = user(st, r.p("account_id"));
            if (other == me) throw new StubServer.Fail(1, "you can't follow yourself");
            boolean cancel = Boolean.parseBoolean(r.p("is_cancel", "false"));
            st.table("follows").removeIf(f -> same(f.get("from"), me.get("id")) && same(f.get("to"), other.get("id")));
            if (!cancel) st.insert("follows", State.row("from", me.get("id"), "to", other.get("id"), "at", now()));
            return State.row("is_succ", true, "room_id", other.getOrDefault("room_id", 0L), "is_followed", !cancel,
                    "is_my_fans", follows(st, other, me), "followee_nickname", other.get("nickname"));
        });
        s.on("/api/account/follower/", r -> {
            Map<String, Object> me = r.me();
            int type = Boolean.parseBoolean(r.p("is_friend", "false")) ? 4 : Boolean.parseBoolean(r.p("is_follow_me", "false")) ? 1 : 2;
            List<Map<String, Object>> list = relations(st, me, type);
            if (Boolean.parseBoolean(r.p("only_offline", "false"))) list.removeIf(u -> isLive(st, u));
            return State.row("items", followItems(st, slice(list, r.i("offset", 0), r.i("limit", 20)), me));
        });
        s.on("/api/account/follower_count/", r -> {
            List<Map<String, Object>> list = relations(st, r.me(), 2);
            int online = 0, streamers = 0;
            for (Map<String, Object> u : list) {
                if (isLive(st, u)) online++;
                if (u.get("room_id") != null) streamers++;
            }
            return State.row("total_count", list.size(), "online_count", online, "streamer_count", streamers);
        });
        s.on("/api/account/spy_follower/", r -> {
            Map<String, Object> other = user(st, r.p("account_id"));
            int type = r.i("type", 2);
            long perms = ((Number) other.getOrDefault("permissions", 0L)).longValue();
            long bit = type == 1 ? 1 : type == 4 ? 4 : 2;
            List<Map<String, Object>> list = (perms & bit) != 0 || other == r.user() ? relations(st, other, type) : new ArrayList<>();
            return State.row("permissions", perms, "offset", r.i("offset", 0), "limit", r.i("limit", 20),
                    "items", followItems(st, slice(list, r.i("offset", 0), r.i("limit", 20)), r.user()));
        });

        // ---- J38 and J19's blacklist: settings, privacy, message settings ----
        s.on("/api/account/blacklist/", r -> State.row("is_succ", block(st, r.me(), user(st, r.p("id")), Boolean.parseBoolean(r.p("is_cancel", "false")))));
        s.on("/api/im/add_rongyun_blacklist/", r -> {
            block(st, r.me(), user(st, r.p("black_user_id")), false);
            return State.row();
        });
        s.on("/api/im/remove_rongyun_blacklist/", r -> {
            block(st, r.me(), user(st, r.p("black_user_id")), true);
            return State.row();
        });
        s.on("/api/im/get_rongyun_blacklist/", r -> {
            Map<String, Object> me = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : st.where("blacklist", "from", me.get("id"))) list.add(st.find("users", "id", b.get("to")));
            int size = r.i("page_size", 20), from = r.i("page_index", 0) * size;
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> u : slice(list, from, size)) {
                items.add(State.row("user_id", str(u.get("id")), "username", u.get("nickname"), "avatar", str(u.get("icon")),
                        "notice", u.get("notice"), "in_my_black", true, "has_been_black", blocked(st, u, me),
                        "follower_count", relations(st, u, 1).size(), "is_followed", follows(st, me, u), "is_my_fans", follows(st, u, me)));
            }
            return State.row("black_users", items, "has_more", from + size < list.size());
        });
        s.on("/api/account/modify_permissions/", r -> {
            Map<String, Object> u = r.me();
            long p = ((Number) u.getOrDefault("permissions", 0L)).longValue();
            // the app sends open to hide or stop (a list, a push) and close to show or receive: a set bit allows
            if (r.p("open") != null) p &= ~r.l("open", 0);
            if (r.p("close") != null) p |= r.l("close", 0);
            u.put("permissions", p);
            return State.row("permissions", p);
        });
        s.on("/api/account/config/", r -> accountConfig(r.me()));
        s.on("/api/account/modify_config/", r -> {
            Map<String, Object> u = r.me();
            String key = r.i("typ", 0) == 1 ? "is_gift_show" : r.i("typ", 0) == 2 ? "is_invisibility" : "is_comment_float";
            String v = r.p("value", "");
            u.put(key, v.equals("1") || v.equalsIgnoreCase("true"));
            return accountConfig(u);
        });
        s.on("/api/live_room/query_common_setting/", r -> commonSetting(r.me()));
        s.on("/api/live_room/set_font_size/", r -> {
            r.me().put("font_size", r.l("size", 14));
            return commonSetting(r.me());
        });
        s.on("/api/live_room/set_room_invisibility/", r -> {
            r.me().put("room_invisibility", Boolean.parseBoolean(r.p("is_open", "false")));
            return commonSetting(r.me());
        });
        s.on("/api/live_room/set_fans_invisibility/", r -> {
            r.me().put("fans_invisibility", Boolean.parseBoolean(r.p("is_open", "false")));
            return commonSetting(r.me());
        });
        s.on("/api/im/get_im_setting_v2/", r -> State.row("setting", imSetting(st, r.me(), r.i("user_type", 0))));
        s.on("/api/im/update_im_setting_v2/", r -> {
            Map<String, Object> set = imSetting(st, r.me(), r.i("user_type", 0));
            String[] fields = {null, "im_open", "only_friends", "only_streamers", "receive_stranger"};
            int f = r.i("change_field", 0);
            if (f < 1 || f >= fields.length) throw new StubServer.Fail(2, "unknown change_field");
            set.put(fields[f], Boolean.parseBoolean(r.p("change_value", "false")));
            return State.row("setting", set);
        });
        s.on("/api/sys/report_permission/", r -> {
            long p = 0;
            List<String> perms = r.all("permission"), open = r.all("open");
            for (int i = 0; i < perms.size() && i < open.size(); i++) {
                if (Boolean.parseBoolean(open.get(i))) p |= 1L << Long.parseLong(perms.get(i));
            }
            return State.row("permission", p);
        });

        // ---- J41: youth mode ----
        s.on("/api/sys/teenager_password/", r -> {
            Map<String, Object> y = youth(st, r);
            String pw = r.p("password", "");
            boolean ok;
            if (r.i("type", 0) == 1) {
                y.put("password", pw);
                y.put("on", true);
                ok = true;
            } else {
                ok = pw.equals(y.get("password"));
                if (ok && r.i("type", 0) == 3) y.put("on", false);
            }
            Map<String, Object> u = r.user();
            if (u != null) u.put("teenager", y.get("on"));
            return State.row("result", ok);
        });
        s.on("/api/live_room/get_teenager_rooms/", r -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : st.table("rooms")) {
                if (Boolean.TRUE.equals(room.get("teenager"))) rooms.add(room);
            }
            return State.row("items", rooms);
        });

        // ---- J21: cancel the account ----
        s.on("/api/cancel_account/status/", r -> cancelStatus(st, r.me()));
        s.on("/api/cancel_account/get_audit_type/", r -> {
            Map<String, Object> u = r.me();
            return State.row("audit_type", "mobile", "uc_appid", "", "country_code", str(u.getOrDefault("country_code", "86")),
                    "mobile", str(u.get("phone")), "recommend_mobile", "");
        });
        s.on("/api/cancel_account/verify/", r -> {
            Map<String, Object> u = r.me();
            if (!"mobile".equals(r.p("audit_type"))) throw new StubServer.Fail(1, "this sign-in service is not available");
            if (!str(u.get("phone")).equals(r.p("mobile", "").trim())) throw new StubServer.Fail(ILLEGAL_PHONE, "not this account's phone");
            // a code already spent on a fresh phone login (uc_appid) comes as that login's session
            if (st.sessions.get(r.p("third_token", "")) != u) {
                r.params().put("phone_number", r.p("mobile").trim());
                r.params().put("validation_code", r.p("code"));
                checkCode(st, r);
            }
            String key = Long.toHexString(RANDOM.nextLong());
            u.put("cancel_key", key);
            return State.row("cancel_account_key", key);
        });
        s.on("/api/cancel_account/apply/", r -> {
            Map<String, Object> u = r.me();
            if (!r.p("cancel_account_key", "").equals(u.get("cancel_key"))) throw new StubServer.Fail(1, "verify the phone first");
            Map<String, Object> status = cancelStatus(st, u);
            if (!Boolean.TRUE.equals(status.get("can_apply"))) throw new StubServer.Fail(1, "the account can't be cancelled yet");
            u.remove("cancel_key");
            st.insert("cancel_accounts", State.row("uid", u.get("id"), "until", now() + 7 * 24 * 3600));
            st.sessions.values().removeIf(v -> v == u);
            return cancelStatus(st, u);
        });
        s.on("/api/cancel_account/revoke/", r -> {
            Map<String, Object> u = r.me();
            st.table("cancel_accounts").removeIf(c -> same(c.get("uid"), u.get("id")));
            return State.row("status", 0);
        });

        // ---- J1, J50: system config, gray config, device, time, reports ----
        StubServer.Handler config = r -> {
            Map<String, Object> c = st.find("sys_config", "channel", r.p("channel", "LantarexLive"));
            // the app's converter hands @Data("data") the envelope's data: the config as JSON text
            return c == null ? "{}" : StubServer.GSON.toJson(c.get("data"));
        };
        s.on("/api/sys/config/", config);
        // the review-mode check's config (CheckParams): by version, then channel; none is the normal mode
        s.on("/", r -> {
            Map<String, Object> c = st.find("check_config", "version", r.p("version"));
            if (c == null) c = st.find("check_config", "version", "*");
            return new StubServer.Raw(c == null ? State.row() : c.get("config"));
        });
        s.on("/api/sys/gray_config/", r -> {
            Map<String, Object> gray = State.row(), uuidGray = State.row();
            for (Map<String, Object> g : st.table("gray_config")) {
                if (g.get("uuid") == null) gray.put(str(g.get("key")), State.row("value", g.get("value")));
                else if (g.get("uuid").equals(r.p("uuid"))) uuidGray.put(str(g.get("key")), State.row("value", g.get("value")));
            }
            return State.row("gray_map", gray, "uuid_gray_map", uuidGray);
        });
        s.on("/api/sys/device_info/", r -> {
            String device = r.p("uuid", r.header("X-CLI-XD"));
            Map<String, Object> d = st.find("devices", "id", device);
            boolean isNew = d == null;
            if (isNew) d = st.insert("devices", State.row("id", device, "first", now()));
            return State.row("is_new", isNew, "is_first_day", now() - ((Number) d.get("first")).longValue() < 24 * 3600);
        });
        s.on("/api/sys/gpush_status/", r -> {
            String device = r.header("X-CLI-XD");
            Map<String, Object> d = st.find("devices", "id", device);
            if (d == null) d = st.insert("devices", State.row("id", device, "first", now()));
            long first = ((Number) d.get("first")).longValue();
            return State.row("is_first_day", now() - first < 24 * 3600, "day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(first * 1000)));
        });
        s.on("/api/sys/ts/", r -> {
            Map<String, Object> m = StubServer.envelope(0, "", null);
            m.put("ts", now());
            return new StubServer.Raw(m);
        });
        s.on("/api/sys/ip/", r -> State.row("ip", r.raw.getRequestUrl().host(), "province", "", "city", ""));
        s.on("/api/sys/live_custom_tab/", r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> t : st.table("custom_tabs")) items.add(t);
            return State.row("items", items, "is_film_visible", true, "first_visit_map", State.row());
        });
        s.on("/api/sys/live_startup/", r -> State.row("authentication", r.user() == null ? "" : "ok"));
        s.on("/api/sys/live_startup_popups/", r -> {
            Map<String, Object> u = r.user();
            List<Object> popups = new ArrayList<>();
            for (Map<String, Object> p : st.table("startup_popups")) {
                if (u != null && st.where("popups_seen", "uid", u.get("id")).stream().noneMatch(x -> same(x.get("popup"), p.get("id")))) {
                    popups.add(p);
                    st.insert("popups_seen", State.row("uid", u.get("id"), "popup", p.get("id")));
                }
            }
            return State.row("popups", popups);
        });
        s.on("/api/sys/parse_scheme/", r -> {
            String url = r.p("url", "");
            Map<String, Object> m = st.find("schemes", "url", url);
            // the stand-in's own room links (a share's …/share/room/ID, …/room/ID) lead to that room; the app reads the
            // whole envelope (HttpResult<String>), so the data is the scheme itself
            java.util.regex.Matcher room = java.util.regex.Pattern.compile("https?://[^/]+/(share/)?room/(\\d+)([/?#].*)?").matcher(url);
            if (m == null && room.matches() && st.find("rooms", "id", room.group(2)) != null) return "zvod://sahna/toLiveRoom?roomId=" + room.group(2);
            if (m == null) throw new StubServer.Fail(1, "unknown link");
            return m.get("scheme");
        });
        s.on("/api/sys/upload_token/", r -> {
            r.me();
            throw new StubServer.Fail(1, "uploads are not available");
        });
        // calls that only report
        StubServer.Handler ok = r -> State.row();
        for (String p : new String[] {"/api/sys/device_stat/", "/api/sys/add_event/", "/api/sys/add_events2/",
                "/api/sys/view_stat/", "/api/sys/live_ad_report/", "/api/sys/clipboard_content/", "/api/sys/oppo_report/",
                "/api/logs/{app}"}) {
            s.on(p, ok);
        }

        // ---- network/api/AccountApi: tax filing, compliance ----
        s.on("/api/account/get_tax_filing_agreement_status/", r -> {
            Map<String, Object> u = r.me();
            return State.row("agreement_sign_status", u.getOrDefault("tax_agreement", 0L), "is_account_auth", !str(u.get("id_name")).isEmpty());
        });
        s.on("/api/account/submit_tax_filing_agreement/", r -> {
            Map<String, Object> u = r.me();
            u.put("tax_agreement", 4L); // signed: no e-sign page (auth_url) to go through here
            return State.row("auth_url", "", "expire_time", now() + 3600, "is_tax_filing_agreement", true);
        });
        s.on("/api/account/get_compliance/", r -> {
            Map<String, Object> u = r.me();
            return State.row("id_card_number", maskIdCard(str(u.get("id_card"))), "mobile_is_done", !str(u.get("phone")).isEmpty(), "name", str(u.get("id_name")),
                    "phone_number", str(u.get("phone")), "realperson_is_done", Boolean.TRUE.equals(u.get("realperson")));
        });

        // ---- J39's official messages ----
        s.on("/api/notice/official_message/", r -> {
            Map<String, Object> me = r.me();
            List<Object> items = new ArrayList<>();
            List<Map<String, Object>> all = officialMessages(st, me);
            for (Map<String, Object> m : slice(all, r.i("offset", 0), r.i("limit", 20))) items.add(officialMessage(st, m, me));
            return State.row("items", items);
        });
        s.on("/api/notice/official_message_status/", r -> {
            Map<String, Object> me = r.me();
            List<Map<String, Object>> all = officialMessages(st, me);
            int unread = 0;
            for (Map<String, Object> m : all) if (!read(st, m, me)) unread++;
            return State.row("unread_count", unread, "last_one", all.isEmpty() ? null : officialMessage(st, all.get(0), me));
        });
        s.on("/api/notice/official_message_read/", r -> {
            Map<String, Object> me = r.me();
            for (String id : ids(r.all("ids"))) st.insert("official_read", State.row("uid", me.get("id"), "msg", id));
            return State.row();
        });
        s.on("/api/notice/official_message_read_all/", r -> {
            Map<String, Object> me = r.me();
            for (Map<String, Object> m : officialMessages(st, me)) st.insert("official_read", State.row("uid", me.get("id"), "msg", str(m.get("id"))));
            return State.row();
        });
        s.on("/api/notice/official_message_delete/", r -> {
            Map<String, Object> me = r.me();
            st.insert("official_deleted", State.row("uid", me.get("id"), "msg", r.p("id")));
            return State.row();
        });

        // ---- J49: the WebSocket: its address, the connection, heartbeats and room changes ----
        s.on("/api/live_room/get_websocket/", r -> State.row("url", Sockets.url(r, null)));
        s.on("/ws", r -> {
            Map<String, Object> u = r.user() != null ? r.user() : st.find("users", "id", r.p("uid"));
            String uid = u == null ? null : str(u.get("id"));
            return s.sockets.upgrade(r.p("room_id"), uid, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket ws, Response response) {
                }

                @Override
                public void onMessage(WebSocket ws, String text) {
                    JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
                    JsonElement b = msg.get("body");
                    JsonObject body = b == null || b.isJsonNull() ? new JsonObject()
                            : b.isJsonObject() ? b.getAsJsonObject() : JsonParser.parseString(b.getAsString()).getAsJsonObject();
                    switch (msg.has("msg_id") ? msg.get("msg_id").getAsInt() : 0) {
                        case 1: // heartbeat: the reply carries the key back with the server's time
                            ws.send(StubServer.GSON.toJson(Sockets.event(2,
                                    State.row("key", text(body, "key"), "ts", System.currentTimeMillis() * 1000000))));
                            break;
                        case 10071: // the app moves this connection to a room's address (or back to the main one)
                            okhttp3.HttpUrl to = okhttp3.HttpUrl.parse(text(body, "url").replaceFirst("^ws", "http"));
                            String roomId = to == null ? null : to.queryParameter("room_id");
                            s.sockets.join(ws, roomId);
                            // a connection opened before the login names no user: the room's address does (uid), and
                            // the connection is filed under that user there (under the next room's user, or none
                            // after a logout: the app keeps the connection and names its user only in room addresses)
                            synchronized (st) {
                                Map<String, Object> named = u != null || to == null ? u : st.find("users", "id", to.queryParameter("uid"));
                                if (u == null && roomId != null) s.sockets.fileUnder(ws, named == null ? null : str(named.get("id")));
                                PartB.ownEnter(st, ws, roomId, named);
                            }
                            break;
                        default:
                    }
                }
            });
        });
    }

    // ---------------------------------------------------------------------------------------------------------------

    static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** An ID number as the compliance pages show it: the first and last 4 characters, 10 stars between. */
    static String maskIdCard(String id) {
        return id.length() > 8 ? id.substring(0, 4) + "**********" + id.substring(id.length() - 4) : id;
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static boolean same(Object a, Object b) {
        return str(a).equals(str(b));
    }

    static List<String> ids(List<String> raw) {
        List<String> out = new ArrayList<>();
        for (String v : raw) for (String id : v.replaceAll("[\\[\\]\" ]", "").split(",")) if (!id.isEmpty()) out.add(id);
        return out;
    }

    static <T> List<T> slice(List<T> all, int offset, int limit) {
        int from = Math.min(all.size(), Math.max(0, offset));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(0, limit))));
    }

    /** A user by id or by the chat id ("u" + id) the stand-in hands out, or the app's "account not found" refusal. */
    static Map<String, Object> user(State st, String id) {
        Map<String, Object> u = st.find("users", "id", String.valueOf(id).replaceFirst("^u(\\d+)$", "$1"));
        if (u == null) throw new StubServer.Fail(502, "no such account: " + id);
        return u;
    }

    /** Checks the phone code the server printed for the request's phone_number; returns the phone. */
    static String checkCode(State st, Req r) {
        String phone = r.p("phone_number", "").trim();
        Map<String, Object> c = st.find("sms_codes", "phone", phone);
        String got = r.p("validation_code", "").trim(); // a client that sends the code as a number drops leading zeros
        if (c == null || !(c.get("code").equals(got) || got.matches("\\d{1,9}") && Long.parseLong(got) == Long.parseLong(str(c.get("code"))))) {
            throw new StubServer.Fail(WRONG_CODE, "wrong verification code");
        }
        st.table("sms_codes").remove(c);
        return phone;
    }

    /** A new session for the user; the user's sockets of an older session hear that it logged in elsewhere. */
    static String login(StubServer s, Map<String, Object> u) {
        u.putIfAbsent("open_id", "o" + str(u.get("id")));
        if (s.state.sessions.containsValue(u)) s.sockets.toUser(str(u.get("id")), Sockets.event(12506, State.row()));
        s.state.sessions.values().removeIf(v -> v == u);
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        s.state.sessions.put(token, u);
        return token;
    }

    static Map<String, Object> level(Map<String, Object> u) {
        return State.row("level", u.getOrDefault("level", 1L), "name", "", "icon", "", "exp", 0, "required_exp", 100);
    }

    /** The account as UserInfo reads it. */
    static Map<String, Object> userInfo(Map<String, Object> u, String token) {
        return State.row("account_id", str(u.get("id")), "buid", u.get("id"), "nickname", u.get("nickname"),
                "icon", str(u.get("icon")), "background", u.get("background"), "sex", u.getOrDefault("sex", 0L),
                "born", str(u.get("born")), "notice", u.get("notice"), "area", u.get("area"), "open_id", u.get("open_id"),
                "token", token == null ? "" : token, "mobile", str(u.get("phone")), "verified_phone_number", str(u.get("phone")),
                "coins", u.getOrDefault("coins", 0L), "diamonds", u.getOrDefault("diamonds", 0L),
                "gemstones", u.getOrDefault("gemstones", 0L), "permissions", u.getOrDefault("permissions", DEFAULT_PERMISSIONS),
                "account_level", level(u), "star_level", level(u),
                // AuthStatusConst.REAL_PERSON once part D's real-person check has passed (seeded from real_names)
                "auth_status", Boolean.TRUE.equals(u.get("realperson")) ? 4L : u.getOrDefault("auth_status", 0L),
                "teenager", Boolean.TRUE.equals(u.get("teenager")), "rongyun_userid", "u" + str(u.get("id")),
                // the chat login of the live account (the feed's is part E's /api/account/easemob/)
                "live_easemob", State.row("username", PartESocial.LIVE_NAME + str(u.get("id")), "password", "pw" + str(u.get("open_id"))),
                "is_real_buid", u.get("room_id") != null);
    }

    static boolean follows(State st, Map<String, Object> from, Map<String, Object> to) {
        if (from == null || to == null) return false;
        for (Map<String, Object> f : st.where("follows", "from", str(from.get("id")))) if (same(f.get("to"), to.get("id"))) return true;
        return false;
    }

    static boolean blocked(State st, Map<String, Object> from, Map<String, Object> to) {
        if (from == null || to == null) return false;
        for (Map<String, Object> b : st.where("blacklist", "from", str(from.get("id")))) if (same(b.get("to"), to.get("id"))) return true;
        return false;
    }

    static boolean block(State st, Map<String, Object> me, Map<String, Object> other, boolean cancel) {
        st.table("blacklist").removeIf(b -> same(b.get("from"), me.get("id")) && same(b.get("to"), other.get("id")));
        if (!cancel) st.insert("blacklist", State.row("from", me.get("id"), "to", other.get("id")));
        if (!cancel) st.table("follows").removeIf(f -> same(f.get("from"), me.get("id")) && same(f.get("to"), other.get("id")));
        return true;
    }

    /** The users of a relation as FollowStatus types it: 1 fans, 2 follows, 4 friends; newest first. */
    static List<Map<String, Object>> relations(State st, Map<String, Object> u, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> rows = type == 1 ? st.where("follows", "to", str(u.get("id"))) : st.where("follows", "from", str(u.get("id")));
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> other = st.find("users", "id", rows.get(i).get(type == 1 ? "from" : "to"));
            if (other == null) continue;
            if (type == 4 && !follows(st, other, u)) continue;
            out.add(other);
        }
        return out;
    }

    static boolean isLive(State st, Map<String, Object> u) {
        Map<String, Object> room = u.get("room_id") == null ? null : st.find("rooms", "id", u.get("room_id"));
        return room != null && "1".equals(str(room.get("status")));
    }

    static List<Object> followItems(State st, List<Map<String, Object>> users, Map<String, Object> me) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> u : users) {
            items.add(State.row("id", str(u.get("id")), "nickname", u.get("nickname"), "icon", str(u.get("icon")),
                    "sex", u.getOrDefault("sex", 0L), "notice", u.get("notice"), "is_self", u == me,
                    "is_followed", follows(st, me, u), "is_my_fans", follows(st, u, me),
                    "follow_count", relations(st, u, 2).size(), "follower_count", relations(st, u, 1).size(),
                    "active_time", isLive(st, u) ? "live" : "", "rongyun_userid", "u" + str(u.get("id")),
                    "live_easemob_username", PartESocial.LIVE_NAME + str(u.get("id")), "star_level", level(u), "is_vip", false));
        }
        return items;
    }

    /** The user card and profile, as AccountCard reads it; in a room (a card asked with room_id) with the user's role
     *  and silence there (silent_to: seconds left, as SilenceDialog's expire, -1 for ever). */
    static Map<String, Object> card(State st, Map<String, Object> u, Map<String, Object> me, Map<String, Object> in) {
        int age = 0;
        String born = str(u.get("born"));
        if (born.matches("\\d{4}-.*")) age = java.time.Year.now().getValue() - Integer.parseInt(born.substring(0, 4));
        Map<String, Object> room = u.get("room_id") == null ? null : st.find("rooms", "id", u.get("room_id"));
        return State.row("id", str(u.get("id")), "show_id", str(u.get("show_id")), "nickname", u.get("nickname"),
                "icon", str(u.get("icon")), "sex", u.getOrDefault("sex", 0L), "age", age, "notice", u.get("notice"),
                "background", u.get("background"), "area", u.get("area"),
                "role", in != null ? PartCLive.role(st, in, u) : u.get("room_id") != null ? 1 : 0,
                "is_silent", in != null && PartCLive.silentTo(st, in.get("id"), u.get("id")) != 0,
                "silent_to", in == null ? 0 : PartCLive.silentTo(st, in.get("id"), u.get("id")),
                "rongyun_userid", "u" + str(u.get("id")), "live_easemob_username", PartESocial.LIVE_NAME + str(u.get("id")),
                "account_level", level(u), "streamer_level", level(u),
                "follow_count", relations(st, u, 2).size(), "follower_count", relations(st, u, 1).size(),
                "fans_count", relations(st, u, 1).size(), "friend_count", relations(st, u, 4).size(),
                "room_id", u.getOrDefault("room_id", 0L), "room_status", room == null ? 0 : room.getOrDefault("status", 0L),
                "is_followed", follows(st, me, u), "is_my_fans", follows(st, u, me), "is_self", me == u,
                "in_my_black", blocked(st, me, u), "has_been_black", blocked(st, u, me),
                "is_canceled", st.find("cancel_accounts", "uid", u.get("id")) != null, "ip_area", "",
                // part E's music and film accounts are the user's own (a song's publisher, a collection's owner)
                "film_account_id", str(u.get("id")));
    }

    static Map<String, Object> accountConfig(Map<String, Object> u) {
        return State.row("is_gift_show", u.getOrDefault("is_gift_show", true), "is_invisibility", u.getOrDefault("is_invisibility", false),
                "is_comment_float", u.getOrDefault("is_comment_float", false));
    }

    static Map<String, Object> commonSetting(Map<String, Object> u) {
        return State.row("room_invisibility", u.getOrDefault("room_invisibility", false),
                "fans_invisibility", u.getOrDefault("fans_invisibility", false), "font_size", u.getOrDefault("font_size", 14L));
    }

    static Map<String, Object> imSetting(State st, Map<String, Object> u, int userType) {
        for (Map<String, Object> m : st.where("im_settings", "uid", str(u.get("id")))) {
            if (same(m.get("user_type"), userType)) return m;
        }
        return st.insert("im_settings", State.row("uid", str(u.get("id")), "user_type", userType, "only_friends", false,
                "im_open", true, "receive_stranger", true, "only_streamers", true));
    }

    /** Youth mode is kept per account, or per device when logged out. */
    static Map<String, Object> youth(State st, Req r) {
        Map<String, Object> u = r.user();
        String key = u != null ? "u" + str(u.get("id")) : "d" + r.header("X-CLI-XD");
        Map<String, Object> y = st.find("youth", "key", key);
        return y != null ? y : st.insert("youth", State.row("key", key, "on", false, "password", null));
    }

    /** The cancel status and its conditions: no diamonds left and no streamer room. An application stays auditing
     *  (CancelAccountStatusEnum: 0 none, 1 auditing): nothing here audits it. */
    static Map<String, Object> cancelStatus(State st, Map<String, Object> u) {
        Map<String, Object> c = st.find("cancel_accounts", "uid", u.get("id"));
        boolean noBalance = ((Number) u.getOrDefault("diamonds", 0L)).longValue() == 0;
        boolean noRoom = u.get("room_id") == null;
        List<Object> notes = new ArrayList<>(); // the conditions not met yet, which the check's fail screen lists
        if (!noBalance) notes.add(State.row("title", "✗ Diamonds left", "content", "Spend or withdraw the account's diamonds first."));
        if (!noRoom) notes.add(State.row("title", "✗ Streamer room", "content", "A streamer's contract ends before the account can go."));
        return State.row("status", c == null ? 0 : 1, "note", notes, "ttl", c == null ? 0 : ((Number) c.get("until")).longValue() - now(),
                "can_apply", c == null && noBalance && noRoom);
    }

    static List<Map<String, Object>> officialMessages(State st, Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : st.table("official_messages")) {
            boolean deleted = st.where("official_deleted", "uid", str(me.get("id"))).stream().anyMatch(d -> same(d.get("msg"), m.get("id")));
            if (!deleted && (m.get("uid") == null || same(m.get("uid"), me.get("id")))) out.add(0, m);
        }
        return out;
    }

    static boolean read(State st, Map<String, Object> m, Map<String, Object> me) {
        return st.where("official_read", "uid", str(me.get("id"))).stream().anyMatch(d -> same(d.get("msg"), m.get("id")));
    }

    static Map<String, Object> officialMessage(State st, Map<String, Object> m, Map<String, Object> me) {
        return State.row("id", m.get("id"), "title", m.get("title"), "body", m.get("body"), "read_more", str(m.get("read_more")),
                "datetime", m.get("datetime"), "unread", !read(st, m, me), "message_type", m.getOrDefault("message_type", 0L));
    }
}
