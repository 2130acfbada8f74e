// Stand-in for the app's own backend (see StubServer), part E: music (J26: lists, song detail and play address,
// favourites, tags, publishers, share, play and download reports), film (detail, search, a room's films, a film
// account) and the film/music search with its hot words (J44); and the files the stand-in serves under /media/
// (pictures drawn for their names, songs as silence of their length). Songs are "songs",
// their tags "song_labels", favourites "song_collects"; films "films" in "film_collections".
package stubserver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

class PartEMedia {
    /** MusicViewModel's code of a song taken off the shelves. */
    static final int AUDIO_DISABLED = 5003;
    static final int PAGE = 10;

    static void register(StubServer s) {
        State st = s.state;

        // ---- music ----
        s.on("/api/audio/hot/", r -> {
            // by the listener's tags (all songs when none is set), most favourited first; a shared song's key first
            Map<String, Object> me = r.user();
            List<Object> mine = me == null ? new ArrayList<>() : labelsOf(st, me);
            String key = r.p("key", "");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> song : st.table("songs")) {
                if (mine.isEmpty() || key.equals(hotKey(song))
                        || PartE.list(song.get("labels")).stream().anyMatch(l -> mine.contains(PartE.num(l, 0)))) all.add(song);
            }
            all.sort((a, b) -> Integer.compare(collects(st, b), collects(st, a)));
            all.stream().filter(x -> key.equals(hotKey(x))).findFirst().ifPresent(first -> {
                all.remove(first);
                all.add(0, first);
            });
            return paged(r, st, all, me, "items");
        });
        s.on("/api/audio/detail/", r -> {
            Map<String, Object> me = r.user(), map = State.row();
            for (String id : PartA.ids(r.all("audio_ids"))) {
                Map<String, Object> song = st.find("songs", "id", id);
                if (song != null) {
                    Map<String, Object> d = song(r, st, song, me);
                    d.put("hot_key", hotKey(song));
                    map.put(id, d);
                }
            }
            return State.row("detail_map", map);
        });
        s.on("/api/audio/collect/", r -> {
            Map<String, Object> me = r.me(), song = song(st, r.p("audio_id"));
            if (Boolean.TRUE.equals(song.get("is_disabled"))) throw new StubServer.Fail(AUDIO_DISABLED, "this song is no longer available");
            st.table("song_collects").removeIf(c -> PartA.same(c.get("uid"), me.get("id")) && PartA.same(c.get("audio_id"), song.get("id")));
            if (PartE.bool(r, "is_collect")) st.insert("song_collects", State.row("uid", me.get("id"), "audio_id", song.get("id"), "at", PartA.now()));
            return State.row();
        });
        s.on("/api/audio/query_by_collect/", r -> {
            Map<String, Object> me = r.me();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : PartE.newestFirst(st.where("song_collects", "uid", PartA.str(me.get("id"))))) {
                Map<String, Object> song = st.find("songs", "id", c.get("audio_id"));
                if (song != null) all.add(song);
            }
            return paged(r, st, all, me, "items");
        });
        s.on("/api/audio/query_by_owner/", r -> {
            Map<String, Object> owner = PartA.user(st, r.p("film_account_id"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> song : st.table("songs")) if (PartA.same(song.get("publisher"), owner.get("id"))) all.add(song);
            return paged(r, st, all, r.user(), "items");
        });
        s.on("/api/audio/labels/", r -> {
            Map<String, Object> me = r.user();
            List<Object> mine = me == null ? new ArrayList<>() : labelsOf(st, me);
            Map<String, List<Object>> groups = new java.util.LinkedHashMap<>();
            for (Map<String, Object> l : st.table("song_labels")) {
                groups.computeIfAbsent(PartA.str(l.get("group")), k -> new ArrayList<>())
                        .add(State.row("id", l.get("id"), "name", l.get("name"), "is_checked", mine.contains(PartE.num(l.get("id"), 0))));
            }
            List<Object> out = new ArrayList<>();
            groups.forEach((name, labels) -> out.add(State.row("icon", "", "name", name, "labels", labels)));
            return State.row("groups", out, "has_checked", !mine.isEmpty());
        });
        s.on("/api/audio/set_labels/", r -> {
            Map<String, Object> me = r.me();
            List<String> ids = PartA.ids(r.all("label_ids"));
            for (String id : ids) if (st.find("song_labels", "id", id) == null) throw new StubServer.Fail(2, "no such tag: " + id);
            st.table("user_song_labels").removeIf(l -> PartA.same(l.get("uid"), me.get("id")));
            for (String id : ids) st.insert("user_song_labels", State.row("uid", me.get("id"), "label_id", Long.parseLong(id)));
            return State.row();
        });
        s.on("/api/audio/query_publish_accounts/", r -> {
            Map<String, Object> me = r.user(), song = song(st, r.p("audio_id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : publishers(st, song)) {
                out.add(State.row("icon", PartA.str(u.get("icon")), "id", PartA.str(u.get("id")), "invisibility_type", null,
                        "is_followed", PartA.follows(st, me, u), "is_self", u == me, "name", u.get("nickname")));
            }
            return State.row("publish_accounts", out);
        });
        s.on("/api/audio/guild/", r -> {
            // the rooms where the song's publishers are live now
            Map<String, Object> song = song(st, r.p("audio_id"));
            List<Object> infos = new ArrayList<>();
            for (Map<String, Object> u : publishers(st, song)) {
                if (!PartA.isLive(st, u) && !PartE.bool(r, "ignore_status")) continue;
                infos.add(State.row("hot", 0, "icon", PartA.str(u.get("icon")), "room_id", u.getOrDefault("room_id", 0L),
                        "text", u.get("nickname"), "weight", 1, "type", 0));
            }
            return State.row("infos", infos);
        });
        s.on("/api/audio/share/", r -> {
            Map<String, Object> song = song(st, r.p("audio_id"));
            song.put("share_count", PartE.num(song.get("share_count"), 0) + 1);
            return State.row("share_info", State.row("desc", singers(song), "id", song.get("id"),
                    "link", PartE.media(r, "/share/audio/" + hotKey(song)), "sub_title", singers(song),
                    "thumbnail", PartE.media(r, song.get("cover")), "title", song.get("name"), "typ", 3));
        });
        s.on("/api/audio/search/", r -> {
            String kw = r.p("keyword", "").trim().toLowerCase();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> song : st.table("songs")) {
                if (!kw.isEmpty() && (PartA.str(song.get("name")).toLowerCase().contains(kw) || singers(song).toLowerCase().contains(kw))) all.add(song);
            }
            Map<String, Object> out = paged(r, st, all, r.user(), "audios");
            out.put("key", r.p("keyword", ""));
            return out;
        });
        // reports of playing and downloading
        s.on("/api/audio/start_play_event/", r -> {
            song(st, r.p("audio_id"));
            return State.row();
        });
        s.on("/api/audio/end_play_event/", r -> State.row());
        s.on("/api/audio/update_download_status/", r -> {
            Map<String, Object> song = song(st, r.p("audio_id"));
            if (r.i("status", 0) == 4) song.put("download_count", PartE.num(song.get("download_count"), 0) + 1);
            return State.row();
        });

        // ---- film ----
        s.on("/api/live_film/detail/", r -> {
            Map<String, Object> me = r.user(), c = st.find("film_collections", "id", r.p("id"));
            if (c == null) throw new StubServer.Fail(1, "no such film");
            List<Object> films = new ArrayList<>();
            for (Map<String, Object> f : st.where("films", "collection_id", PartA.str(c.get("id")))) films.add(film(r, f));
            return State.row("collection", collection(r, st, c, me), "films", films);
        });
        s.on("/api/live_film/search/", r -> {
            Map<String, Object> me = r.user();
            String kw = r.p("keyword", "").trim().toLowerCase();
            boolean recommend = PartE.bool(r, "is_recommend");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : st.table("film_collections")) {
                if (recommend ? Boolean.TRUE.equals(c.get("recommend")) : (PartA.str(c.get("title")).toLowerCase().contains(kw)
                        || PartA.str(c.get("info")).toLowerCase().contains(kw))) all.add(c);
            }
            int from = PartE.offset(r), size = r.i("size", 20);
            List<Object> collections = new ArrayList<>(), films = new ArrayList<>();
            for (Map<String, Object> c : PartA.slice(all, from, size)) {
                collections.add(collection(r, st, c, me));
                if (PartE.bool(r, "need_films")) for (Map<String, Object> f : st.where("films", "collection_id", PartA.str(c.get("id")))) films.add(film(r, f));
            }
            return State.row("query_token", from + size < all.size() ? String.valueOf(from + size) : "end",
                    "collections", collections, "films", films);
        });
        s.on("/api/live_film/demanded_films/", r -> {
            Map<String, Object> me = r.me();
            Object roomId = r.i("room_id", 0) != 0 ? r.p("room_id") : me.get("room_id");
            Map<String, Object> d = roomId == null ? null : st.find("room_films", "room_id", roomId);
            List<Object> films = new ArrayList<>(), collections = new ArrayList<>();
            if (d != null) {
                for (Object id : PartE.list(d.get("films"))) {
                    Map<String, Object> f = st.find("films", "id", PartA.str(id));
                    if (f == null) continue;
                    films.add(film(r, f));
                    Map<String, Object> c = st.find("film_collections", "id", f.get("collection_id"));
                    if (c != null && collections.stream().noneMatch(x -> PartA.same(((Map<?, ?>) x).get("id"), c.get("id")))) {
                        collections.add(collection(r, st, c, me));
                    }
                }
            }
            return State.row("films", films, "collections", collections, "film_id", films.isEmpty() ? -1 : ((Map<?, ?>) films.get(0)).get("id"),
                    "room_id", roomId == null ? 0 : roomId);
        });
        s.on("/api/live_film/demand_films/", r -> {
            // a streamer puts films on the room's list
            Map<String, Object> me = r.me();
            if (me.get("room_id") == null) throw new StubServer.Fail(1, "only a streamer can show films");
            List<Object> ids = new ArrayList<>();
            for (String id : PartA.ids(r.all("films"))) {
                if (st.find("films", "id", id) == null) throw new StubServer.Fail(1, "no such film: " + id);
                ids.add(Long.parseLong(id));
            }
            if (ids.isEmpty()) throw new StubServer.Fail(1, "choose a film");
            Map<String, Object> d = st.find("room_films", "room_id", me.get("room_id"));
            if (d == null) d = st.insert("room_films", State.row("room_id", me.get("room_id"), "films", new ArrayList<>()));
            List<Object> list = PartE.bool(r, "is_append") ? new ArrayList<>(PartE.list(d.get("films"))) : new ArrayList<>();
            for (Object id : ids) if (!list.contains(id)) list.add(id);
            d.put("films", list);
            return State.row("room_id", me.get("room_id"));
        });
        s.on("/api/live_film/account/", r -> {
            Map<String, Object> me = r.user(), u = PartA.user(st, r.p("film_account_id"));
            List<Object> collections = new ArrayList<>();
            for (Map<String, Object> c : st.table("film_collections")) if (PartA.same(c.get("owner"), u.get("id"))) collections.add(collection(r, st, c, me));
            return State.row("collections", collections, "live_account_info", PartA.followItems(st, List.of(u), me).get(0));
        });
        s.on("/api/live_film/collection_rooms/", r -> {
            // the live rooms showing a film of the collection
            List<Object> rooms = new ArrayList<>();
            for (Map<String, Object> d : st.table("room_films")) {
                boolean shows = PartE.list(d.get("films")).stream().anyMatch(id -> {
                    Map<String, Object> f = st.find("films", "id", PartA.str(id));
                    return f != null && PartA.same(f.get("collection_id"), r.p("id"));
                });
                Map<String, Object> room = st.find("rooms", "id", d.get("room_id"));
                if (shows && room != null && "1".equals(PartA.str(room.get("status")))) rooms.add(room);
            }
            return State.row("query_token", "end", "live_rooms", rooms);
        });
        s.on("/api/search/live_hot_words/", r -> {
            List<Object> words = new ArrayList<>();
            for (Map<String, Object> w : st.where("hot_words", "type", r.p("type", "0"))) words.add(w.get("word"));
            return State.row("words", words);
        });

        // ---- files under /media/ ----
        StubServer.Handler media = r -> file(st, r.path);
        s.on("/media/{a}/{b}", media);
        s.on("/media/{a}/{b}/{c}", media);
        s.on("/media/{a}/{b}/{c}/{d}", media);
    }

    static Map<String, Object> song(State st, String id) {
        Map<String, Object> song = st.find("songs", "id", id);
        if (song == null) throw new StubServer.Fail(AUDIO_DISABLED, "no such song: " + id);
        return song;
    }

    static String hotKey(Map<String, Object> song) {
        return "song" + PartA.str(song.get("id"));
    }

    static String singers(Map<String, Object> song) {
        List<String> names = new ArrayList<>();
        for (Object o : PartE.list(song.get("singers"))) names.add(PartA.str(o));
        return String.join(", ", names);
    }

    static int collects(State st, Map<String, Object> song) {
        return (int) PartE.num(song.get("collect_base"), 0) + st.where("song_collects", "audio_id", PartA.str(song.get("id"))).size();
    }

    static List<Object> labelsOf(State st, Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : st.where("user_song_labels", "uid", PartA.str(u.get("id")))) out.add(PartE.num(l.get("label_id"), 0));
        return out;
    }

    static List<Map<String, Object>> publishers(State st, Map<String, Object> song) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> u = st.find("users", "id", song.get("publisher"));
        if (u != null) out.add(u);
        return out;
    }

    /** A page of songs (AudioBaseItem) by query_token (the next offset, "end" after the last page). */
    static Map<String, Object> paged(Req r, State st, List<Map<String, Object>> all, Map<String, Object> me, String field) {
        int from = PartE.offset(r);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> song : PartA.slice(all, from, PAGE)) items.add(song(r, st, song, me));
        return State.row(field, items, "query_token", from + PAGE < all.size() ? String.valueOf(from + PAGE) : "end");
    }

    /** A song as AudioBaseItem reads it; its play address is a file this stand-in serves. */
    static Map<String, Object> song(Req r, State st, Map<String, Object> song, Map<String, Object> me) {
        List<Object> labels = new ArrayList<>(), singers = new ArrayList<>(), publish = new ArrayList<>();
        for (Object id : PartE.list(song.get("labels"))) {
            Map<String, Object> l = st.find("song_labels", "id", PartA.str(id));
            if (l != null) labels.add(State.row("id", l.get("id"), "is_checked", false, "name", l.get("name")));
        }
        int n = 0;
        for (Object name : PartE.list(song.get("singers"))) singers.add(State.row("id", ++n, "is_checked", false, "name", name));
        for (Map<String, Object> u : publishers(st, song)) {
            publish.add(State.row("icon", PartA.str(u.get("icon")), "id", PartA.str(u.get("id")), "name", u.get("nickname"),
                    "invisibility_type", null, "is_self", u == me));
        }
        boolean collected = me != null && st.where("song_collects", "uid", PartA.str(me.get("id"))).stream()
                .anyMatch(c -> PartA.same(c.get("audio_id"), song.get("id")));
        String id = PartA.str(song.get("id"));
        return State.row("bg_rgb", PartA.str(song.get("bg_rgb")), "collect_count", collects(st, song),
                "cover", PartE.media(r, song.get("cover")), "download_count", PartE.num(song.get("download_count"), 0),
                "duration", PartE.num(song.get("duration"), 0), "first_play_item", null, "h5_url", "", "id", song.get("id"),
                "is_collected", collected, "is_disabled", Boolean.TRUE.equals(song.get("is_disabled")), "is_ordered", false,
                "labels", labels, "name", song.get("name"), "order_url", "", "publish_accounts", publish,
                "share_count", PartE.num(song.get("share_count"), 0), "singers", singers,
                "song_lyric_url", song.get("lyric") == null ? "" : PartE.media(r, "/media/lyric/" + id + ".lrc"),
                "url", PartE.media(r, "/media/audio/" + id + ".wav"));
    }

    static Map<String, Object> film(Req r, Map<String, Object> f) {
        // durations: seconds in the seed, milliseconds to the app (FilmUtils.convertTime)
        return State.row("id", f.get("id"), "title", f.get("title"), "cover", PartE.media(r, f.get("cover")),
                "duration", PartE.num(f.get("duration"), 0) * 1000, "collection_id", f.get("collection_id"),
                "order", PartE.num(f.get("episode"), 0), "episode", PartE.num(f.get("episode"), 0),
                "play_count", PartE.num(f.get("play_count"), 0), "orientation", PartE.num(f.get("orientation"), 0));
    }

    static Map<String, Object> collection(Req r, State st, Map<String, Object> c, Map<String, Object> me) {
        Map<String, Object> owner = st.find("users", "id", c.get("owner"));
        List<Map<String, Object>> films = st.where("films", "collection_id", PartA.str(c.get("id")));
        long duration = 0;
        for (Map<String, Object> f : films) duration += PartE.num(f.get("duration"), 0);
        return State.row("id", c.get("id"), "title", c.get("title"), "cover", PartE.media(r, c.get("cover")), "duration", duration * 1000,
                "price", PartE.num(c.get("price"), 0), "play_count", PartE.num(c.get("play_count"), 0), "info", PartA.str(c.get("info")),
                "owner", owner == null ? null : State.row("film_account_id", PartA.str(owner.get("id")), "buid", PartA.str(owner.get("id")),
                        "icon", PartA.str(owner.get("icon")), "nickname", owner.get("nickname"), "live_account_id", PartA.str(owner.get("id")),
                        "is_invisibility", false),
                "is_bought", PartE.num(c.get("price"), 0) == 0, "is_mine", owner != null && owner == me, "total_episode", films.size());
    }

    /**
     * A file under /media/: a song as silence as long as the song (a second when unknown), a lyric from the song's
     * seed text, else a picture drawn for the name (seed covers and icons, stickers, uploaded images).
     */
    static Object file(State st, String path) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/media/audio/")) {
            Map<String, Object> song = st.find("songs", "id", name.replaceAll("\\..*", ""));
            int seconds = song == null ? 1 : (int) Math.max(1, PartE.num(song.get("duration"), 1));
            return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new okio.Buffer().write(silence(seconds)));
        }
        if (path.startsWith("/media/lyric/")) {
            Map<String, Object> song = st.find("songs", "id", name.replaceAll("\\..*", ""));
            if (song == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(PartA.str(song.get("lyric")));
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(picture(name.replaceAll("\\..*", ""))));
    }

    static byte[] silence(int seconds) {
        int rate = 8000, samples = rate * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) b.put((byte) 128);
        return b.array();
    }

    /** A square picture in a colour of the name, with the name written on it. */
    static byte[] picture(String name) throws Exception {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 240, 240);
        g.setColor(java.awt.Color.WHITE);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 28));
        String text = name.length() > 12 ? name.substring(0, 12) : name;
        g.drawString(text, Math.max(8, 120 - g.getFontMetrics().stringWidth(text) / 2), 130);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
