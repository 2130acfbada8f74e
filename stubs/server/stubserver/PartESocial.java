// Stand-in for the app's own backend (see StubServer), part E: the social/IM API beside the chat SDK stand-in (J19):
// chat user cards, the check before a message goes out, remarks, message settings of the feed's account; the GIF
// stickers of the chat ("im_emoji_packages", a user's own in "im_emoji_mine"), the emoticon series of rooms
// ("emoticon_series") and the upload tokens of the storage service. Chat user names are "live_user_" + uid for the
// live account (UserType 2) and "weibo_user_" + uid for the feed's (UserType 3): the app lists no conversation whose
// name is shorter than 12 characters (it takes those for its own system accounts).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PartESocial {
    static final int LIVE = 2, WEIBO = 3;
    static final String LIVE_NAME = "live_user_", WEIBO_NAME = "weibo_user_";

    static void register(StubServer s) {
        State st = s.state;

        // ---- message settings of the feed's account (the live account's v2 calls are part A's) ----
        s.on("/api/im/get_im_setting/", r -> State.row("setting", PartA.imSetting(st, r.me(), r.i("user_type", WEIBO))));
        s.on("/api/im/update_im_setting/", r -> {
            Map<String, Object> set = PartA.imSetting(st, r.me(), r.i("user_type", WEIBO));
            String[] fields = {null, "im_open", "only_friends", "only_streamers", "receive_stranger"};
            int f = r.i("change_field", 0);
            if (f < 1 || f >= fields.length) throw new StubServer.Fail(2, "unknown change_field");
            set.put(fields[f], PartE.bool(r, "change_value"));
            return State.row("setting", set);
        });

        // ---- chat partners ----
        s.on("/api/im/easemob_card/", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> items = State.row();
            for (String name : PartA.ids(r.all("usernames"))) {
                Map<String, Object> u = byName(st, name);
                if (u == null) continue;
                int age = 0;
                String born = PartA.str(u.get("born"));
                if (born.matches("\\d{4}-.*")) age = java.time.Year.now().getValue() - Integer.parseInt(born.substring(0, 4));
                items.put(name, State.row("account_id", name.startsWith(WEIBO_NAME) ? PartEFeed.accountId(u) : PartA.str(u.get("id")), "nickname", u.get("nickname"),
                        "remark", remark(st, me, name), "icon", PartA.str(u.get("icon")), "suid", u.get("id"),
                        "last_online_ts", PartE.num(u.get("last_online_ts"), 0), "is_followed", PartA.follows(st, me, u),
                        "is_my_fans", PartA.follows(st, u, me), "sex", u.getOrDefault("sex", 0L), "age", age,
                        "is_invisibility", Boolean.TRUE.equals(u.get("is_invisibility"))));
            }
            return State.row("item_map", items);
        });
        s.on("/api/im/easemob_msg_check/", r -> {
            Map<String, Object> me = r.me(), to = byName(st, r.p("to_username", ""));
            if (to == null) throw new StubServer.Fail(502, "no such account: " + r.p("to_username"));
            String refusal = refusal(st, me, to, r.i("user_type", LIVE));
            return State.row("can_chat", refusal == null, "message", refusal == null ? "" : refusal);
        });
        s.on("/api/im/set_remark/", r -> {
            Map<String, Object> me = r.me();
            String name = r.p("username", "");
            if (byName(st, name) == null) throw new StubServer.Fail(502, "no such account: " + name);
            st.table("im_remarks").removeIf(m -> PartA.same(m.get("uid"), me.get("id")) && name.equals(m.get("username")));
            if (!r.p("remark", "").trim().isEmpty()) {
                st.insert("im_remarks", State.row("uid", me.get("id"), "username", name, "remark", r.p("remark").trim()));
            }
            return State.row();
        });
        s.on("/api/im/easemob_user_type_check/", r -> {
            Map<String, Object> me = r.me();
            List<Object> visible = new ArrayList<>(), invisible = new ArrayList<>();
            for (String name : PartA.ids(r.all("usernames"))) {
                Map<String, Object> u = byName(st, name);
                (u != null && !PartA.blocked(st, me, u) ? visible : invisible).add(name);
            }
            return State.row("visible_usernames", visible, "invisible_usernames", invisible);
        });
        // the chat's messages go through the chat SDK, not this server: it keeps no unread counts of its own
        s.on("/api/im/get_unread/", r -> {
            r.me();
            List<Object> out = new ArrayList<>();
            for (int type : new int[] {LIVE, WEIBO}) out.add(State.row("user_type", type, "unread_cnt", 0));
            return out;
        });
        s.on("/api/im/clean_unread/", r -> {
            r.me();
            return State.row();
        });

        // ---- the social SDK's own user API ----
        s.on("/api/user/live_info/", r -> {
            Map<String, Object> me = r.user(), u = PartA.user(st, r.p("uid"));
            return State.row("uid", u.get("id"), "b_uid", u.get("id"), "account_id", PartA.str(u.get("id")),
                    "icon", PartA.str(u.get("icon")), "photos", new ArrayList<>(), "nickname", u.get("nickname"),
                    "remark", me == null ? "" : remark(st, me, LIVE_NAME + PartA.str(u.get("id"))), "sex", u.getOrDefault("sex", 0L),
                    "born", u.get("born"), "rank", 0, "signature", u.get("notice"), "labels", new ArrayList<>(), "is_real", false,
                    "voice", null, "area", u.get("area"), "personal_answer", new ArrayList<>(),
                    "is_follow", PartA.follows(st, me, u), "is_fan", PartA.follows(st, u, me), "is_black", PartA.blocked(st, me, u),
                    "is_audit", false, "is_friend", PartA.follows(st, me, u) && PartA.follows(st, u, me),
                    "is_hide_live", false, "live_info", State.row("account_id", PartA.str(u.get("id")), "nickname", u.get("nickname"),
                            "is_invisibility", false),
                    "is_hide_weibo", false, "weibo_info", State.row("account_id", PartEFeed.accountId(u), "nickname", u.get("nickname"),
                            "icon", PartA.str(u.get("icon")), "images", new ArrayList<>()),
                    "display_uid", PartA.str(u.get("show_id")));
        });
        s.on("/api/user/check_open_id/", r -> {
            Map<String, Object> u = r.me();
            if (!PartA.same(u.get("open_id"), r.p("open_id"))) throw new StubServer.Fail(Req.TOKEN_EXPIRED, "login expired");
            String session = "s" + Long.toHexString(PartA.RANDOM.nextLong());
            st.table("social_sessions").removeIf(x -> PartA.same(x.get("uid"), u.get("id")));
            st.insert("social_sessions", State.row("session", session, "uid", u.get("id")));
            return State.row("user", socialUser(u, session));
        });
        s.on("/api/user/get_my_info/", r -> {
            Map<String, Object> x = st.find("social_sessions", "session", r.p("session_key", ""));
            if (x == null) throw new StubServer.Fail(Req.TOKEN_EXPIRED, "login expired");
            return State.row("user", socialUser(PartA.user(st, PartA.str(x.get("uid"))), r.p("session_key")));
        });

        // ---- GIF stickers of the chat ----
        s.on("/api/emoji/upload/", r -> {
            Map<String, Object> me = r.me();
            String type = String.valueOf(r.header("Content-Type"));
            if (!type.startsWith("multipart/") || !r.body.contains("filename=")) throw new StubServer.Fail(1, "no image");
            String tag = "e" + st.nextId();
            Map<String, Object> e = st.insert("im_emoji_mine", State.row("uid", me.get("id"), "tag", tag,
                    "emoji_url", PartE.media(r, "/media/emoji/" + tag + ".gif"), "at", PartA.now()));
            return State.row("url", e.get("emoji_url"), "is_real", true);
        });
        s.on("/api/im_emoji/get_list/", r -> {
            Map<String, Object> me = r.me();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : st.table("im_emoji_packages")) list.add(emojiPackage(r, st, p, me));
            return State.row("items", list, "has_more", false);
        });
        s.on("/api/im_emoji/get_collect_list/", r -> {
            Map<String, Object> me = r.me();
            List<Map<String, Object>> mine = st.where("im_emoji_mine", "uid", PartA.str(me.get("id")));
            int offset = r.i("offset", 0), limit = r.i("limit", 20);
            List<Object> emoji = new ArrayList<>();
            for (Map<String, Object> e : PartA.slice(mine, offset, limit)) {
                emoji.add(State.row("tag", e.get("tag"), "emoji_url", PartE.media(r, e.get("emoji_url")), "is_has", true));
            }
            return State.row("item", State.row("package_id", 0, "name", "", "icon", "", "type", 2, "emoji_list", emoji),
                    "has_more", offset + limit < mine.size());
        });
        s.on("/api/im_emoji/get_share_list/", r -> {
            Map<String, Object> me = r.me();
            List<Map<String, Object>> shared = new ArrayList<>(st.table("im_emoji_shared"));
            if (r.i("category", 1) == 1) shared.sort((a, b) -> Long.compare(holders(st, b), holders(st, a)));
            else java.util.Collections.reverse(shared);
            int offset = r.i("offset", 0), limit = r.i("limit", 20);
            List<Object> emoji = new ArrayList<>();
            for (Map<String, Object> e : PartA.slice(shared, offset, limit)) {
                emoji.add(State.row("tag", e.get("tag"), "emoji_url", PartE.media(r, e.get("emoji_url")), "is_has", has(st, me, e.get("tag"))));
            }
            return State.row("item", State.row("package_id", 0, "name", "", "icon", "", "type", 3, "emoji_list", emoji),
                    "has_more", offset + limit < shared.size());
        });
        s.on("/api/im_emoji/add_share_emoji/", r -> {
            Map<String, Object> me = r.me();
            List<Object> added = new ArrayList<>();
            for (String url : r.all("urls")) {
                Map<String, Object> shared = null;
                for (Map<String, Object> e : st.table("im_emoji_shared")) {
                    if (url.equals(PartE.media(r, e.get("emoji_url"))) || url.equals(e.get("emoji_url"))) shared = e;
                }
                String tag = shared != null ? PartA.str(shared.get("tag")) : "e" + st.nextId();
                if (!has(st, me, tag)) st.insert("im_emoji_mine", State.row("uid", me.get("id"), "tag", tag, "emoji_url", url, "at", PartA.now()));
                added.add(State.row("tag", tag, "emoji_url", url, "is_has", true));
            }
            return State.row("emoji_list", added);
        });
        s.on("/api/im_emoji/delete/", r -> {
            Map<String, Object> me = r.me();
            List<String> tags = r.all("tags");
            st.table("im_emoji_mine").removeIf(e -> PartA.same(e.get("uid"), me.get("id")) && tags.contains(PartA.str(e.get("tag"))));
            return State.row();
        });
        s.on("/api/im_emoji/set_sort/", r -> {
            Map<String, Object> me = r.me();
            List<String> tags = r.all("tags");
            List<Map<String, Object>> mine = st.where("im_emoji_mine", "uid", PartA.str(me.get("id")));
            st.table("im_emoji_mine").removeAll(mine);
            mine.sort((a, b) -> Integer.compare(order(tags, a), order(tags, b)));
            st.table("im_emoji_mine").addAll(mine);
            return State.row();
        });

        // ---- emoticons of rooms ----
        s.on("/api/emoticon_series/list/", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> series : st.table("emoticon_series")) {
                if (r.p("type") == null || PartA.same(series.getOrDefault("type", 0L), r.p("type"))) all.add(series);
            }
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> series : PartA.slice(all, r.i("offset", 0), r.i("limit", 100))) {
                List<Object> emoticons = new ArrayList<>();
                for (Object o : PartE.list(series.get("items"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> e = new java.util.LinkedHashMap<>((Map<String, Object>) o);
                    for (String k : new String[] {"sm", "lg", "lg_s"}) e.put(k, PartE.media(r, e.get(k)));
                    emoticons.add(e);
                }
                items.add(State.row("name", series.get("name"), "icon", PartE.media(r, series.get("icon")),
                        "desc", PartA.str(series.get("desc")), "items", emoticons));
            }
            return State.row("items", items);
        });
        s.on("/api/live_room/emoticon/", r -> {
            // the room hears it (RoomSocketListener): 10094 in the chat, 22003 on the sender's seat
            Map<String, Object> me = r.me();
            Map<String, Object> series = null, e = null;
            for (Map<String, Object> x : st.table("emoticon_series")) {
                for (Object o : PartE.list(x.get("items"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> item = (Map<String, Object>) o;
                    if (PartA.same(item.get("id"), r.p("eid"))) {
                        series = x;
                        e = item;
                    }
                }
            }
            if (e == null) throw new StubServer.Fail(1, "no such emoticon");
            Map<String, Object> item = new java.util.LinkedHashMap<>(e);
            for (String k : new String[] {"sm", "lg", "lg_s"}) item.put(k, PartE.media(r, item.get(k)));
            int msgId = PartA.same(series.getOrDefault("type", 0L), 1) ? 22003 : 10094;
            s.sockets.toRoom(r.p("room_id"), Sockets.event(msgId, State.row("msg_id", msgId, "id", PartA.str(me.get("id")),
                    "nickname", me.get("nickname"), "icon", PartA.str(me.get("icon")), "item", item)));
            return State.row();
        });

        // ---- storage: tokens for the storage service (Qiniu), one per file, and the URL each key will have (part A
        // refuses this path; the feed's images and feedback's need it) ----
        PartE.takeMain(s, "/api/sys/upload_token/");
        s.on("/api/sys/upload_token/", r -> {
            Map<String, Object> me = r.me();
            String purpose = r.p("purpose", "photo");
            List<Object> tokens = new ArrayList<>();
            for (String file : r.all("files")) {
                com.google.gson.JsonObject f = com.google.gson.JsonParser.parseString(file).getAsJsonObject();
                String name = f.has("name") ? f.get("name").getAsString() : "file";
                String key = purpose + "/" + PartA.str(me.get("id")) + "/" + st.nextId() + "-" + name.replaceAll("[^\\w.-]", "_");
                String policy = StubServer.GSON.toJson(State.row("scope", "live-" + purpose + ":" + key,
                        "deadline", PartA.now() + 3600));
                String token = "stub:" + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(
                        hmac(policy)) + ":" + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                tokens.add(State.row("body", StubServer.GSON.toJson(State.row("key", key, "token", token)),
                        "url", "", "method", "POST", "content_type", f.has("content_type") ? f.get("content_type").getAsString() : "",
                        "file_key", key, "headers", "", "codes", List.of(200), "result", PartE.media(r, "/media/" + key)));
            }
            return State.row("tokens", tokens);
        });
    }

    static byte[] hmac(String text) throws Exception {
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
        mac.init(new javax.crypto.spec.SecretKeySpec("stub-storage".getBytes(), "HmacSHA1"));
        return mac.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The user behind a chat user name (LIVE_NAME or WEIBO_NAME and the uid), or null. */
    static Map<String, Object> byName(State st, String name) {
        String prefix = name == null ? null : name.startsWith(LIVE_NAME) ? LIVE_NAME : name.startsWith(WEIBO_NAME) ? WEIBO_NAME : null;
        return prefix == null ? null : st.find("users", "id", name.substring(prefix.length()));
    }

    static String remark(State st, Map<String, Object> me, String name) {
        for (Map<String, Object> m : st.where("im_remarks", "uid", PartA.str(me.get("id")))) {
            if (name.equals(m.get("username"))) return PartA.str(m.get("remark"));
        }
        return "";
    }

    /**
     * Why the sender may not message the receiver, or null: a blacklist either way, or the receiver's settings (no
     * messages at all; friends only; no strangers, where a streamer still gets through to one who takes streamers).
     */
    static String refusal(State st, Map<String, Object> from, Map<String, Object> to, int userType) {
        if (PartA.blocked(st, to, from)) return "you are on this user's blacklist";
        if (PartA.blocked(st, from, to)) return "you have blocked this user";
        Map<String, Object> set = PartA.imSetting(st, to, userType);
        boolean friends = PartA.follows(st, from, to) && PartA.follows(st, to, from);
        if (!Boolean.TRUE.equals(set.get("im_open"))) return "this user doesn't take private messages";
        if (Boolean.TRUE.equals(set.get("only_friends")) && !friends) return "this user takes messages from friends only";
        boolean stranger = !PartA.follows(st, to, from);
        boolean streamer = from.get("room_id") != null && Boolean.TRUE.equals(set.get("only_streamers"));
        if (stranger && !streamer && !Boolean.TRUE.equals(set.get("receive_stranger"))) return "this user doesn't take messages from strangers";
        return null;
    }

    static Map<String, Object> socialUser(Map<String, Object> u, String session) {
        return State.row("session_key", session, "uid", u.get("id"), "icon", PartA.str(u.get("icon")), "nickname", u.get("nickname"),
                "sex", u.getOrDefault("sex", 0L), "born", u.get("born"), "signature", u.get("notice"),
                "display_uid", PartE.num(u.get("show_id"), 0), "is_real", false, "is_ban", false, "is_ban_chat", false,
                "is_star", u.get("room_id") != null, "remark", "", "has_vip", false, "chat_mode", 0, "is_friend", false,
                "pair_ts", 0, "chat_ts", 0, "last_ts", PartA.now(), "im", 1, "rc_token", "", "new_step", "",
                "verify_popup", 0, "info_plan", 0, "account_id", PartA.str(u.get("id")), "lbs_open", false, "lbs_plan", 0,
                "valid_bind", true);
    }

    static Map<String, Object> emojiPackage(Req r, State st, Map<String, Object> p, Map<String, Object> me) {
        List<Object> emoji = new ArrayList<>();
        for (Object o : PartE.list(p.get("emoji_list"))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> e = (Map<String, Object>) o;
            emoji.add(State.row("tag", e.get("tag"), "emoji_url", PartE.media(r, e.get("emoji_url")), "is_has", has(st, me, e.get("tag"))));
        }
        return State.row("package_id", p.get("package_id"), "name", p.get("name"), "icon", PartE.media(r, p.get("icon")),
                "type", p.getOrDefault("type", 1L), "emoji_list", emoji);
    }

    static boolean has(State st, Map<String, Object> me, Object tag) {
        for (Map<String, Object> e : st.where("im_emoji_mine", "uid", PartA.str(me.get("id")))) if (PartA.same(e.get("tag"), tag)) return true;
        return false;
    }

    static long holders(State st, Map<String, Object> shared) {
        return st.where("im_emoji_mine", "tag", PartA.str(shared.get("tag"))).size();
    }

    static int order(List<String> tags, Map<String, Object> e) {
        int i = tags.indexOf(PartA.str(e.get("tag")));
        return i < 0 ? Integer.MAX_VALUE : i;
    }
}
