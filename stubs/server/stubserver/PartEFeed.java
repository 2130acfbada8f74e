// Stand-in for the app's own backend (see StubServer), part E: the feed (J20) on its Weibo host: weibo accounts,
// timelines, posts with text and images, likes, comments, the weibo account page and its lists. Posts live in
// "weibos", likes in "weibo_likes", comments in "weibo_comments" and their likes in "weibo_comment_likes"; follows
// and blacklists are part A's tables, shared by both hosts.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PartEFeed {
    /** The feed's refusal codes (WeiboViewModel): the weibo or comment is gone; the text breaks the rules. */
    static final int DELETED = 3002, ILLEGAL = 3009;

    static void register(StubServer s) {
        State st = s.state;

        // ---- the weibo account ----
        s.on("/api/account/create/", r -> State.row("account_info", account(st, r.me(), r.me())));
        s.on("/api/account/easemob/", r -> {
            Map<String, Object> me = r.me();
            return State.row("username", PartESocial.WEIBO_NAME + PartA.str(me.get("id")), "password", "pw" + PartA.str(me.get("open_id")));
        });
        // the live card (part A's) names the user's weibo account, which the profile's weibo tab lists
        StubServer.Handler mainCard = PartE.takeMain(s, "/api/account/card/");
        PartE.onWeiboHost(s, "/api/account/card/", r -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> card = (Map<String, Object>) mainCard.handle(r);
            Map<String, Object> u = PartA.user(st, r.p("id"));
            List<Object> images = new ArrayList<>();
            for (Map<String, Object> w : PartE.newestFirst(st.where("weibos", "uid", PartA.str(u.get("id"))))) {
                if (visible(w)) for (Object i : PartE.list(w.get("images"))) images.add(PartE.media(r, i));
            }
            card.put("weibo_info", State.row("account_id", accountId(u), "nickname", u.get("nickname"),
                    "icon", PartA.str(u.get("icon")), "images", images));
            return card;
        }, r -> {
            Map<String, Object> me = r.user(), u = account(st, r.p("account_id"));
            Map<String, Object> set = settings(st, u);
            Map<String, Object> extra = State.row("account_id", u.get("id"));
            for (String k : new String[] {"hide_social_card", "hide_live", "hide_follow_list", "hide_fans_list"}) extra.put(k, set.get(k));
            boolean hideLive = Boolean.TRUE.equals(set.get("hide_live")) && me != u;
            return State.row("account", account(st, u, me), "extra", extra, "sirdax_info", null,
                    "live_info", hideLive ? null : State.row("is_invisibility", false, "live_account_id", PartA.str(u.get("id")),
                            "nickname", u.get("nickname")));
        });
        StubServer.Handler follow = r -> {
            Map<String, Object> me = r.me(), u = account(st, r.p("account_id"));
            if (u == me) throw new StubServer.Fail(1, "you can't follow yourself");
            if (PartA.blocked(st, u, me)) throw new StubServer.Fail(1, "this account has blocked you");
            boolean cancel = PartE.bool(r, "is_cancel");
            st.table("follows").removeIf(f -> PartA.same(f.get("from"), me.get("id")) && PartA.same(f.get("to"), u.get("id")));
            if (!cancel) st.insert("follows", State.row("from", me.get("id"), "to", u.get("id"), "at", PartA.now()));
            return State.row("from", r.p("from", ""), "accountId", accountId(u), "roomId", u.getOrDefault("room_id", 0L),
                    "isFollowed", !cancel, "isInBlack", PartA.blocked(st, me, u), "state", 0);
        };
        PartE.onWeiboHost(s, "/api/account/follow/", PartE.takeMain(s, "/api/account/follow/"), follow);
        PartE.onWeiboHost(s, "/api/account/blacklist/", PartE.takeMain(s, "/api/account/blacklist/"), r -> {
            Map<String, Object> me = r.me(), u = account(st, r.p("account_id"));
            if (u == me) throw new StubServer.Fail(1, "you can't block yourself");
            PartA.block(st, me, u, PartE.bool(r, "is_cancel"));
            if (!PartE.bool(r, "is_cancel")) {
                st.table("follows").removeIf(f -> PartA.same(f.get("from"), me.get("id")) && PartA.same(f.get("to"), u.get("id")));
            }
            return State.row();
        });
        // the profile is the user's own (part A's rules for the nickname), shown as the weibo account
        StubServer.Handler mainModify = PartE.takeMain(s, "/api/account/modify/");
        // (the feed's client posts the profile, the main host's clients ask with GET)
        s.on("/api/account/modify/", r -> {
            if (!PartE.weiboClient(r) && !"POST".equals(r.method)) return mainModify.handle(r);
            @SuppressWarnings("unchecked")
            Map<String, Object> out = (Map<String, Object>) mainModify.handle(r);
            out.put("account_info", PartA.same(out.get("result"), 1) ? account(st, r.me(), r.me()) : null);
            return out;
        });
        s.on("/api/account/settings/", r -> settings(st, r.me()));
        s.on("/api/account/account_settings/", r -> settings(st, account(st, r.p("account_id"))));
        s.on("/api/account/modify_setting/", r -> {
            // AccountSettingEnum: 1 social card, 2 live, 3 follow list, 4 fans list; is_open turns the hiding on
            String[] keys = {null, "hide_social_card", "hide_live", "hide_follow_list", "hide_fans_list"};
            int setting = r.i("setting", 0);
            if (setting < 1 || setting >= keys.length) throw new StubServer.Fail(2, "unknown setting");
            settings(st, r.me()).put(keys[setting], PartE.bool(r, "is_open"));
            return State.row();
        });
        s.on("/api/account/follow_list/", r -> accountPage(st, r, 2, "hide_follow_list"));
        s.on("/api/account/fans_list/", r -> accountPage(st, r, 1, "hide_fans_list"));
        s.on("/api/account/my_blacklist/", r -> {
            Map<String, Object> me = r.me();
            List<Map<String, Object>> rows = PartE.newestFirst(st.where("blacklist", "from", PartA.str(me.get("id"))));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : page(r, rows)) {
                Map<String, Object> u = st.find("users", "id", b.get("to"));
                if (u != null) list.add(State.row("blacklist_at", PartE.num(b.get("at"), 0), "account", account(st, u, me)));
            }
            return State.row("list", list, "has_more", more(r, rows.size()));
        });

        // ---- timelines ----
        s.on("/api/account/weibo_list/", r -> {
            Map<String, Object> me = r.user(), u = account(st, r.p("account_id"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> w : PartE.newestFirst(st.table("weibos"))) if (PartA.same(w.get("uid"), u.get("id")) && visible(w)) all.add(w);
            return pageOf(st, r, all, me);
        });
        s.on("/api/distribute/follow_timeline/", r -> {
            Map<String, Object> me = r.me();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> w : PartE.newestFirst(st.table("weibos"))) {
                Map<String, Object> author = st.find("users", "id", w.get("uid"));
                if (visible(w) && (author == me || PartA.follows(st, me, author))) all.add(w);
            }
            return pageOf(st, r, all, me);
        });
        s.on("/api/distribute/hot_timeline_query/", r -> {
            // the discover timeline: every visible weibo but those of blocked accounts, newest first
            Map<String, Object> me = r.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> w : PartE.newestFirst(st.table("weibos"))) {
                Map<String, Object> author = st.find("users", "id", w.get("uid"));
                if (visible(w) && !PartA.blocked(st, me, author) && !PartA.blocked(st, author, me)) all.add(w);
            }
            int from = PartE.offset(r), size = r.i("page_size", 20);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> w : PartA.slice(all, from, size)) items.add(weibo(r, st, w, me));
            return State.row("items", items, "query_token", from + size < all.size() ? String.valueOf(from + size) : "end");
        });
        s.on("/api/distribute/hot_timeline_read/", r -> State.row());
        s.on("/api/distribute/relate_weibo_timeline/", r -> {
            List<Map<String, Object>> all = related(r, st, r.me());
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> e : page(r, all)) items.add(e);
            return State.row("items", items, "has_more", more(r, all.size()));
        });
        s.on("/api/distribute/timeline_status/", r -> {
            Map<String, Object> me = r.me();
            long readAt = PartE.num(settings(st, me).get("relate_read_at"), 0);
            int unread = 0;
            for (Map<String, Object> e : related(r, st, me)) if (PartE.num(e.get("timestamp"), 0) > readAt) unread++;
            return State.row("relate_unread", unread);
        });
        s.on("/api/distribute/set_timeline_read/", r -> {
            settings(st, r.me()).put("relate_read_at", PartA.now());
            return State.row();
        });

        // ---- posting ----
        s.on("/api/weibo/pre_send_weibo/", r -> {
            r.me();
            return State.row("success", true);
        });
        s.on("/api/weibo/check_images/", r -> {
            List<Object> status = new ArrayList<>();
            for (String image : r.all("images")) status.add(!image.trim().isEmpty());
            return State.row("images_status", status);
        });
        s.on("/api/sys/check_link/", r -> State.row("is_allow", r.p("link", "").matches("(?i)https?://[^\\s/]+\\.[^\\s]+")));
        s.on("/api/weibo/send_weibo/", r -> {
            Map<String, Object> me = r.me();
            String content = r.p("content", "").trim();
            List<String> images = r.all("images");
            images.removeIf(String::isEmpty);
            if (content.isEmpty() && images.isEmpty()) throw new StubServer.Fail(1, "a weibo needs text or an image");
            if (images.size() > 9) throw new StubServer.Fail(1, "at most 9 images");
            List<Object> sensitive = sensitive(st, content);
            if (!sensitive.isEmpty()) {
                return State.row("success", false, "weibo_info", null, "images_status", new ArrayList<>(), "sensitive", sensitive);
            }
            Map<String, Object> w = st.insert("weibos", State.row("weibo_id", st.nextId(), "uid", me.get("id"),
                    "content", content, "images", images, "location", r.p("location", ""), "longitude", r.p("longitude"),
                    "latitude", r.p("latitude"), "create_at", PartA.now(), "is_deleted", false));
            List<Object> status = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) status.add(true);
            return State.row("success", true, "weibo_info", weibo(r, st, w, me), "images_status", status, "sensitive", new ArrayList<>());
        });
        s.on("/api/weibo/delete_weibo/", r -> {
            Map<String, Object> me = r.me(), w = post(st, r.p("weibo_id"));
            if (!PartA.same(w.get("uid"), me.get("id"))) throw new StubServer.Fail(1, "not your weibo");
            w.put("is_deleted", true);
            return State.row();
        });
        s.on("/api/weibo/like_weibo/", r -> {
            Map<String, Object> me = r.me(), w = post(st, r.p("weibo_id"));
            st.table("weibo_likes").removeIf(l -> PartA.same(l.get("weibo_id"), w.get("weibo_id")) && PartA.same(l.get("uid"), me.get("id")));
            if (!PartE.bool(r, "is_cancel")) st.insert("weibo_likes", State.row("weibo_id", w.get("weibo_id"), "uid", me.get("id"), "at", PartA.now()));
            return State.row("like_count", likes(st, w).size());
        });

        // ---- comments ----
        s.on("/api/weibo/pre_comment/", r -> {
            r.me();
            post(st, r.p("weibo_id"));
            return State.row();
        });
        s.on("/api/weibo/comment/", r -> {
            Map<String, Object> me = r.me(), w = post(st, r.p("weibo_id"));
            String content = r.p("content", "").trim();
            if (content.isEmpty()) throw new StubServer.Fail(1, "empty comment");
            if (!sensitive(st, content).isEmpty()) throw new StubServer.Fail(ILLEGAL, "the comment breaks the rules");
            long parentId = r.l("parent_comment_id", 0);
            Map<String, Object> parent = parentId == 0 ? null : comment(st, String.valueOf(parentId));
            Object root = parent == null ? 0L : PartE.num(parent.get("root_id"), 0) != 0 ? parent.get("root_id") : parent.get("comment_id");
            Map<String, Object> c = st.insert("weibo_comments", State.row("comment_id", st.nextId(), "weibo_id", w.get("weibo_id"),
                    "uid", me.get("id"), "content", content, "reply_comment_id", parentId, "root_id", root,
                    "reply_uid", parent == null ? null : parent.get("uid"), "create_at", PartA.now(), "is_deleted", false));
            return State.row("comment", comment(st, c, me));
        });
        s.on("/api/weibo/comment_list/", r -> {
            Map<String, Object> me = r.user(), w = post(st, r.p("weibo_id"));
            List<Map<String, Object>> top = new ArrayList<>();
            for (Map<String, Object> c : PartE.newestFirst(st.where("weibo_comments", "weibo_id", PartA.str(w.get("weibo_id"))))) {
                if (PartE.num(c.get("root_id"), 0) == 0 && !Boolean.TRUE.equals(c.get("is_deleted"))) top.add(c);
            }
            int offset = r.i("offset", 0), limit = r.i("limit", 20);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : PartA.slice(top, offset, limit)) {
                List<Object> replies = new ArrayList<>();
                for (Map<String, Object> reply : PartA.slice(replies(st, c), 0, 2)) replies.add(comment(st, reply, me));
                items.add(State.row("comment", comment(st, c, me), "replies", replies));
            }
            return State.row("comments", items, "has_more", offset + limit < top.size());
        });
        s.on("/api/weibo/comment_comment_list/", r -> {
            Map<String, Object> me = r.user(), c = comment(st, r.p("comment_id"));
            List<Map<String, Object>> all = replies(st, c);
            int offset = r.i("offset", 0), limit = r.i("limit", 20);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> reply : PartA.slice(all, offset, limit)) items.add(comment(st, reply, me));
            return State.row("comments", items, "has_more", offset + limit < all.size());
        });
        s.on("/api/weibo/like_weibo_comment/", r -> {
            Map<String, Object> me = r.me(), c = comment(st, r.p("comment_id"));
            st.table("weibo_comment_likes").removeIf(l -> PartA.same(l.get("comment_id"), c.get("comment_id")) && PartA.same(l.get("uid"), me.get("id")));
            if (!PartE.bool(r, "is_cancel")) st.insert("weibo_comment_likes", State.row("comment_id", c.get("comment_id"), "uid", me.get("id"), "at", PartA.now()));
            return State.row();
        });
        s.on("/api/weibo/delete_weibo_comment/", r -> {
            Map<String, Object> me = r.me(), c = comment(st, r.p("weibo_comment_id"));
            Map<String, Object> w = st.find("weibos", "weibo_id", c.get("weibo_id"));
            if (!PartA.same(c.get("uid"), me.get("id")) && (w == null || !PartA.same(w.get("uid"), me.get("id")))) {
                throw new StubServer.Fail(1, "not your comment");
            }
            c.put("is_deleted", true);
            return State.row();
        });

        // ---- places for a post: the seed's points of interest, nearest first ----
        s.on("/api/weibo/around/", r -> {
            double lat = Double.parseDouble(r.p("latitude", "0")), lng = Double.parseDouble(r.p("longitude", "0"));
            String kw = r.p("keywords", "").trim().toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : st.table("pois")) {
                if (kw.isEmpty() || PartA.str(p.get("name")).toLowerCase().contains(kw) || PartA.str(p.get("address")).toLowerCase().contains(kw)) found.add(p);
            }
            found.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
            int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("offset", 20));
            List<Object> pois = new ArrayList<>();
            for (Map<String, Object> p : PartA.slice(found, (page - 1) * size, size)) pois.add(poi(p, distance(p, lat, lng)));
            return State.row("pois", pois, "city", city(st.table("pois"), lat, lng));
        });
    }

    /** A page of a list by page (counted from 0, as the feed's screens count) and page_size. */
    static <T> List<T> page(Req r, List<T> all) {
        int size = r.i("page_size", 20);
        return PartA.slice(all, Math.max(0, r.i("page", 0)) * size, size);
    }

    static boolean more(Req r, int total) {
        return (Math.max(0, r.i("page", 0)) + 1) * r.i("page_size", 20) < total;
    }

    static double distance(Map<String, Object> p, double lat, double lng) {
        double dLat = Math.toRadians(((Number) p.get("latitude")).doubleValue() - lat);
        double dLng = Math.toRadians(((Number) p.get("longitude")).doubleValue() - lng) * Math.cos(Math.toRadians(lat));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    /** The city the user is in (that of the nearest place) as a point of its own: named by the city, no address or distance. */
    static Map<String, Object> city(List<Map<String, Object>> all, double lat, double lng) {
        Map<String, Object> near = null;
        for (Map<String, Object> p : all) if (near == null || distance(p, lat, lng) < distance(near, lat, lng)) near = p;
        if (near == null) return null;
        return State.row("province_name", near.get("province"), "city_name", near.get("city"), "ad_name", "",
                "name", near.get("city"), "address", "", "distance", "");
    }

    static Map<String, Object> poi(Map<String, Object> p, double meters) {
        return State.row("province_name", p.get("province"), "city_name", p.get("city"), "ad_name", p.get("district"),
                "name", p.get("name"), "address", p.get("address"), "distance", String.valueOf(Math.round(meters)));
    }

    /** The user's feed settings (ConfigSettingsResult), kept in "weibo_settings". */
    static Map<String, Object> settings(State st, Map<String, Object> u) {
        Map<String, Object> set = st.find("weibo_settings", "uid", PartA.str(u.get("id")));
        if (set != null) return set;
        return st.insert("weibo_settings", State.row("uid", PartA.str(u.get("id")), "hide_follow_list", false,
                "hide_fans_list", false, "hide_live", false, "hide_social_card", false));
    }

    /** A user's follows (type 2) or fans (type 1) as weibo accounts, unless the user hides that list. */
    static Map<String, Object> accountPage(State st, Req r, int type, String hideKey) {
        Map<String, Object> me = r.user(), u = account(st, r.p("account_id"));
        List<Map<String, Object>> all = Boolean.TRUE.equals(settings(st, u).get(hideKey)) && u != me
                ? new ArrayList<>() : PartA.relations(st, u, type);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> other : page(r, all)) list.add(account(st, other, me));
        return State.row("list", list, "has_more", more(r, all.size()));
    }

    /** A weibo account's id: the user's id with a prefix, as account ids are no numbers (the app's router retypes a numeric one). */
    static String accountId(Map<String, Object> u) {
        return "wb" + PartA.str(u.get("id"));
    }

    /** The user behind a weibo account id (or behind a plain user id, as the live side sends it). */
    static Map<String, Object> account(State st, String accountId) {
        String id = accountId == null ? "" : accountId;
        return PartA.user(st, id.startsWith("wb") ? id.substring(2) : id);
    }

    /** The user's weibo account (WeiboAccountInfo) as the viewer me sees it. */
    static Map<String, Object> account(State st, Map<String, Object> u, Map<String, Object> me) {
        String id = PartA.str(u.get("id"));
        int likes = 0;
        for (Map<String, Object> w : st.where("weibos", "uid", id)) if (visible(w)) likes += likes(st, w).size();
        return State.row("account_id", accountId(u), "buid", id, "auth_status", u.getOrDefault("auth_status", 0L),
                "nickname", u.get("nickname"), "icon", PartA.str(u.get("icon")), "sex", u.getOrDefault("sex", 0L),
                "born", u.get("born"), "area", u.get("area"), "status", 1, "is_canceled", false,
                "fans_count", PartA.relations(st, u, 1).size(), "follow_count", PartA.relations(st, u, 2).size(),
                "open_id", "w" + PartA.str(u.get("open_id")), "like_count", likes, "is_blacklist", PartA.blocked(st, me, u),
                "is_followed", PartA.follows(st, me, u), "is_be_followed", PartA.follows(st, u, me),
                "easemob_username", PartESocial.WEIBO_NAME + id, "official_certification", null);
    }

    static Map<String, Object> liveAccount(State st, Map<String, Object> u, Map<String, Object> me) {
        Map<String, Object> room = u.get("room_id") == null ? null : st.find("rooms", "id", u.get("room_id"));
        boolean living = room != null && "1".equals(PartA.str(room.get("status")));
        return State.row("account_id", PartA.str(u.get("id")), "nickname", u.get("nickname"), "icon", PartA.str(u.get("icon")),
                "headdress", "", "headdress_expire_at", 0, "is_followed", PartA.follows(st, me, u),
                "official_certification", null, "is_living", living, "room_id", living ? u.get("room_id") : 0);
    }

    static boolean visible(Map<String, Object> w) {
        return !Boolean.TRUE.equals(w.get("is_deleted"));
    }

    /** A weibo that is there, or the feed's "deleted" refusal. */
    static Map<String, Object> post(State st, String id) {
        Map<String, Object> w = st.find("weibos", "weibo_id", id);
        if (w == null || !visible(w)) throw new StubServer.Fail(DELETED, "this weibo has been deleted");
        return w;
    }

    static Map<String, Object> comment(State st, String id) {
        Map<String, Object> c = st.find("weibo_comments", "comment_id", id);
        if (c == null || Boolean.TRUE.equals(c.get("is_deleted"))) throw new StubServer.Fail(DELETED, "this comment has been deleted");
        post(st, PartA.str(c.get("weibo_id")));
        return c;
    }

    static List<Map<String, Object>> likes(State st, Map<String, Object> w) {
        return st.where("weibo_likes", "weibo_id", PartA.str(w.get("weibo_id")));
    }

    /** The replies under a top-level comment, oldest first. */
    static List<Map<String, Object>> replies(State st, Map<String, Object> top) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.where("weibo_comments", "root_id", PartA.str(top.get("comment_id")))) {
            if (!Boolean.TRUE.equals(c.get("is_deleted"))) out.add(c);
        }
        return out;
    }

    /** The seed's banned words found in the text. */
    static List<Object> sensitive(State st, String text) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> w : st.table("banned_words")) {
            if (!text.isEmpty() && text.toLowerCase().contains(PartA.str(w.get("word")).toLowerCase())) out.add(w.get("word"));
        }
        return out;
    }

    static Map<String, Object> pageOf(State st, Req r, List<Map<String, Object>> all, Map<String, Object> me) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> w : page(r, all)) items.add(weibo(r, st, w, me));
        return State.row("items", items, "has_more", more(r, all.size()));
    }

    /** A weibo (WeiboInfo) as the viewer me sees it; its images are the keys the post carried, as URLs. */
    static Map<String, Object> weibo(Req r, State st, Map<String, Object> w, Map<String, Object> me) {
        Map<String, Object> author = st.find("users", "id", w.get("uid"));
        List<Map<String, Object>> likes = likes(st, w);
        boolean liked = me != null && likes.stream().anyMatch(l -> PartA.same(l.get("uid"), me.get("id")));
        int comments = 0;
        for (Map<String, Object> c : st.where("weibo_comments", "weibo_id", PartA.str(w.get("weibo_id")))) {
            if (!Boolean.TRUE.equals(c.get("is_deleted"))) comments++;
        }
        List<Object> images = new ArrayList<>();
        for (Object image : PartE.list(w.get("images"))) images.add(PartE.media(r, image));
        return State.row("account_info", account(st, author, me), "live_account_info", liveAccount(st, author, me),
                "images", images, "thumbs", images, "content", w.get("content"), "create_at", w.get("create_at"),
                "weibo_id", w.get("weibo_id"), "comment_count", comments, "like_count", likes.size(), "is_liked", liked,
                "is_deleted", !visible(w), "location", PartA.str(w.get("location")), "ip_area", "");
    }

    /** A comment (WeiboCommentInfo) as the viewer me sees it. */
    static Map<String, Object> comment(State st, Map<String, Object> c, Map<String, Object> me) {
        Map<String, Object> author = st.find("users", "id", c.get("uid"));
        Map<String, Object> replyTo = c.get("reply_uid") == null ? null : st.find("users", "id", c.get("reply_uid"));
        Map<String, Object> w = st.find("weibos", "weibo_id", c.get("weibo_id"));
        List<Map<String, Object>> likes = st.where("weibo_comment_likes", "comment_id", PartA.str(c.get("comment_id")));
        boolean top = PartE.num(c.get("root_id"), 0) == 0;
        return State.row("weibo_id", c.get("weibo_id"), "comment_id", c.get("comment_id"),
                "comment_count", top ? replies(st, c).size() : 0, "level", top ? 1 : 2,
                "reply_comment_id", c.get("reply_comment_id"), "create_at", c.get("create_at"), "like_count", likes.size(),
                "content", c.get("content"),
                "is_liked", me != null && likes.stream().anyMatch(l -> PartA.same(l.get("uid"), me.get("id"))),
                "is_author_liked", w != null && likes.stream().anyMatch(l -> PartA.same(l.get("uid"), w.get("uid"))),
                "account_info", account(st, author, me), "reply_account_info", replyTo == null ? null : account(st, replyTo, me),
                "live_account_info", liveAccount(st, author, me),
                "live_reply_account_info", replyTo == null ? null : liveAccount(st, replyTo, me),
                "ip_area", "", "is_deleted", Boolean.TRUE.equals(c.get("is_deleted")));
    }

    /**
     * What others did to the user's weibos and comments (RelateWeiboInfo), newest first: 1 a comment on a weibo,
     * 2 likes of a weibo, 3 a reply to a comment, 4 likes of a comment.
     */
    static List<Map<String, Object>> related(Req r, State st, Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        String uid = PartA.str(me.get("id"));
        for (Map<String, Object> w : st.where("weibos", "uid", uid)) {
            if (!visible(w)) continue;
            List<Map<String, Object>> likes = new ArrayList<>(likes(st, w));
            likes.removeIf(l -> PartA.same(l.get("uid"), uid));
            if (!likes.isEmpty()) {
                long at = PartE.num(likes.get(likes.size() - 1).get("at"), 0);
                out.add(State.row("id", PartE.num(w.get("weibo_id"), 0) * 10 + 2, "type", 2, "like_count", likes.size(),
                        "timestamp", at, "weibo", weibo(r, st, w, me), "comment", null, "reply_comment", null));
            }
        }
        for (Map<String, Object> c : st.table("weibo_comments")) {
            if (Boolean.TRUE.equals(c.get("is_deleted")) || PartA.same(c.get("uid"), uid)) continue;
            Map<String, Object> w = st.find("weibos", "weibo_id", c.get("weibo_id"));
            if (w == null || !visible(w)) continue;
            Map<String, Object> parent = PartE.num(c.get("reply_comment_id"), 0) == 0 ? null
                    : st.find("weibo_comments", "comment_id", c.get("reply_comment_id"));
            if (parent != null && PartA.same(parent.get("uid"), uid)) {
                out.add(State.row("id", PartE.num(c.get("comment_id"), 0) * 10 + 3, "type", 3, "like_count", 0,
                        "timestamp", c.get("create_at"), "weibo", weibo(r, st, w, me), "comment", comment(st, c, me),
                        "reply_comment", comment(st, parent, me)));
            } else if (parent == null && PartA.same(w.get("uid"), uid)) {
                out.add(State.row("id", PartE.num(c.get("comment_id"), 0) * 10 + 1, "type", 1, "like_count", 0,
                        "timestamp", c.get("create_at"), "weibo", weibo(r, st, w, me), "comment", comment(st, c, me), "reply_comment", null));
            }
        }
        for (Map<String, Object> c : st.where("weibo_comments", "uid", uid)) {
            if (Boolean.TRUE.equals(c.get("is_deleted"))) continue;
            Map<String, Object> w = st.find("weibos", "weibo_id", c.get("weibo_id"));
            List<Map<String, Object>> likes = new ArrayList<>(st.where("weibo_comment_likes", "comment_id", PartA.str(c.get("comment_id"))));
            likes.removeIf(l -> PartA.same(l.get("uid"), uid));
            if (w != null && visible(w) && !likes.isEmpty()) {
                out.add(State.row("id", PartE.num(c.get("comment_id"), 0) * 10 + 4, "type", 4, "like_count", likes.size(),
                        "timestamp", PartE.num(likes.get(likes.size() - 1).get("at"), 0), "weibo", weibo(r, st, w, me),
                        "comment", comment(st, c, me), "reply_comment", null));
            }
        }
        out.sort((a, b) -> Long.compare(PartE.num(b.get("timestamp"), 0), PartE.num(a.get("timestamp"), 0)));
        return out;
    }
}
