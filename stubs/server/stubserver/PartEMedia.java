// Stand-in for the app's own backend (see StubServer), part E: music (J26: lists, song detail and play address,
// favourites, tags, publishers, share, play and download reports), film (detail, search, a room's films and its
// screening with their play addresses under /film/: HLS lists of fragmented-MP4 pieces of silent sound, a film account)
// and the film/music search with its hot words (J44); and the files the stand-in serves under /media/ (pictures drawn
// for their names, songs as silence of their length, gift effects as placeholder animations). Songs are "songs", their
// tags "song_labels", favourites "song_collects"; films "films" in "film_collections".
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
                // no keyword: every collection, as the film tab lists them
                if (recommend ? Boolean.TRUE.equals(c.get("recommend")) : kw.isEmpty() || PartA.str(c.get("title")).toLowerCase().contains(kw)
                        || PartA.str(c.get("info")).toLowerCase().contains(kw)) all.add(c);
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
            Object playing = roomId == null ? null : ((Map<?, ?>) PartC.status(st, roomId).getOrDefault("film", State.row())).get("film_id");
            return State.row("films", films, "collections", collections, "film_id", films.isEmpty() ? -1 : playing != null ? playing : ((Map<?, ?>) films.get(0)).get("id"),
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
            // the room screens the list: a live of its own, in film mode (the room status' film) from its first film
            Map<String, Object> room = PartB.room(st, me.get("room_id"));
            if (!PartCLive.pushing(st, room)) {
                if (PartA.str(room.get("title")).isEmpty()) room.put("title", st.find("films", "id", PartA.str(list.get(0))).get("title"));
                PartCLive.begin(s, room, me);
            }
            room.put("is_film", true);
            Map<?, ?> film = (Map<?, ?>) PartC.status(st, room.get("id")).get("film");
            if (!PartE.bool(r, "is_append") || film == null || PartE.num(film.get("play_status"), 0) != PLAY) play(s, r, room, list.get(0));
            return State.row("room_id", me.get("room_id"));
        });
        // a film's play address: an HLS list of its segments (the film's length in 10-second pieces), their header
        // (init.mp4, named by its full address: the app rewrites only the pieces' lines) and the pieces
        s.on("/film/{id}/{file}", r -> {
            Map<String, Object> f = st.find("films", "id", r.p("id"));
            if (f == null) return new MockResponse().setResponseCode(404);
            long seconds = Math.max(1, PartE.num(f.get("duration"), 1));
            if (r.p("file").equals("init.mp4")) return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new okio.Buffer().write(filmHeader()));
            if (r.p("file").endsWith(".m4s")) {
                long at = 10 * Long.parseLong(r.p("file").replace(".m4s", ""));
                if (at >= seconds) return new MockResponse().setResponseCode(404);
                return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new okio.Buffer().write(filmPiece(at, Math.min(10, seconds - at))));
            }
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:6\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n")
                    .append("#EXT-X-MAP:URI=\"").append(PartE.media(r, "/film/" + f.get("id") + "/init.mp4")).append("\"\n");
            for (long at = 0, i = 0; at < seconds; at += 10, i++) m3u8.append("#EXTINF:").append(Math.min(10, seconds - at)).append(".0,\n").append(i).append(".m4s\n");
            return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(m3u8.append("#EXT-X-ENDLIST\n").toString());
        });
        // a past episode's replay (a past show's link, PartBGifts.liveShows): an MP4 file, which the replay player plays
        s.on("/replay/{id}", r -> {
            Map<String, Object> item = st.find("show_items", "id", r.p("id"));
            if (item == null || PartE.num(item.get("end"), 0) > PartA.now()) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "video/mp4")
                    .setBody(new okio.Buffer().write(replay(Math.max(1, PartE.num(item.get("end"), 0) - PartE.num(item.get("start"), 0)))));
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

    /**
     * A film is fragmented MP4 with one track of silent sound (16-bit PCM, "sowt", mono at FILM_RATE); the stand-in has
     * no pictures to send. The header holds the track, each piece its stretch of the film in samples of a tenth of a second.
     */
    static final int FILM_RATE = 8000, FILM_SAMPLE = FILM_RATE / 10;

    static byte[] filmHeader() {
        byte[] trex = box("trex", java.nio.ByteBuffer.allocate(24).putInt(4, 1).putInt(8, 1).array());
        return movie(0, box("stts", new byte[8]), box("stsc", new byte[8]), box("stsz", new byte[12]), box("stco", new byte[8]), box("mvex", trex));
    }

    /** The ftyp and moov of the films' silent sound, `frames` long: its sample tables, then the rest of its moov. */
    static byte[] movie(int frames, byte[] stts, byte[] stsc, byte[] stsz, byte[] stco, byte[]... more) {
        byte[] sowt = box("sowt", java.nio.ByteBuffer.allocate(28).putShort(6, (short) 1).putShort(16, (short) 1).putShort(18, (short) 16)
                .putInt(24, FILM_RATE << 16).array());
        byte[] stbl = box("stbl", box("stsd", java.nio.ByteBuffer.allocate(8 + sowt.length).putInt(4, 1).put(8, sowt).array()), stts, stsc, stsz, stco);
        byte[] mdia = box("mdia", box("mdhd", java.nio.ByteBuffer.allocate(24).putInt(12, FILM_RATE).putInt(16, frames).putShort(20, (short) 0x55c4).array()),
                box("hdlr", java.nio.ByteBuffer.allocate(25).put(8, "soun".getBytes()).array()),
                box("minf", box("smhd", new byte[8]), stbl));
        byte[] trak = box("trak", box("tkhd", java.nio.ByteBuffer.allocate(84).putInt(0, 3).putInt(12, 1).putInt(20, frames).putShort(36, (short) 0x100)
                .putInt(40, 0x10000).putInt(56, 0x10000).putInt(72, 0x40000000).array()), mdia);
        byte[] mvhd = box("mvhd", java.nio.ByteBuffer.allocate(100).putInt(12, FILM_RATE).putInt(16, frames).putInt(20, 0x10000).putShort(24, (short) 0x100)
                .putInt(36, 0x10000).putInt(52, 0x10000).putInt(68, 0x40000000).putInt(96, 2).array());
        return concat(box("ftyp", "iso6\0\0\0\0iso6mp41".getBytes()), box("moov", mvhd, trak, concat(more)));
    }

    /** The piece from second `at`, `seconds` long: a moof (its number, decode time and sample sizes) and the mdat of zeros. */
    static byte[] filmPiece(long at, long seconds) {
        int samples = (int) (seconds * 10), bytes = 2 * FILM_SAMPLE;
        java.nio.ByteBuffer trun = java.nio.ByteBuffer.allocate(12 + 8 * samples).putInt(0x301).putInt(samples);
        for (int i = 0; i < samples; i++) trun.putInt(12 + 8 * i, FILM_SAMPLE).putInt(16 + 8 * i, bytes);
        byte[] mfhd = box("mfhd", java.nio.ByteBuffer.allocate(8).putInt(4, (int) (at / 10) + 1).array()),
                tfhd = box("tfhd", java.nio.ByteBuffer.allocate(8).putInt(0x20000).putInt(1).array()),
                tfdt = box("tfdt", java.nio.ByteBuffer.allocate(12).putInt(0x1000000).putLong(at * FILM_RATE).array());
        // the samples start after the moof and the mdat's header
        trun.putInt(8, 8 + mfhd.length + 8 + tfhd.length + tfdt.length + 8 + trun.capacity() + 8);
        return concat(box("moof", mfhd, box("traf", tfhd, tfdt, box("trun", trun.array()))), box("mdat", new byte[samples * bytes]));
    }

    /**
     * A replay `seconds` long: an MP4 of the films' silent sound in 10-second chunks, which all point at the one piece
     * of silence it holds (so that a replay of hours stays small).
     */
    static byte[] replay(long seconds) {
        byte[] head = replayHead(seconds, 0);
        return concat(replayHead(seconds, head.length + 8), box("mdat", new byte[(int) Math.min(10, seconds) * 2 * FILM_RATE]));
    }

    /** The replay's ftyp and moov, its chunks at `offset`. */
    static byte[] replayHead(long seconds, int offset) {
        int frames = (int) seconds * FILM_RATE, chunks = (int) (seconds + 9) / 10, full = (int) seconds / 10, rest = (int) seconds % 10;
        int entries = (full > 0 ? 1 : 0) + (rest > 0 ? 1 : 0);
        java.nio.ByteBuffer stsc = java.nio.ByteBuffer.allocate(8 + 12 * entries).putInt(4, entries), stco = java.nio.ByteBuffer.allocate(8 + 4 * chunks).putInt(4, chunks);
        if (full > 0) stsc.putInt(8, 1).putInt(12, 10 * FILM_RATE).putInt(16, 1);
        if (rest > 0) stsc.putInt(8 + 12 * (entries - 1), full + 1).putInt(12 + 12 * (entries - 1), rest * FILM_RATE).putInt(16 + 12 * (entries - 1), 1);
        for (int i = 0; i < chunks; i++) stco.putInt(8 + 4 * i, offset);
        return movie(frames, box("stts", java.nio.ByteBuffer.allocate(16).putInt(4, 1).putInt(8, frames).putInt(12, 1).array()), box("stsc", stsc.array()),
                box("stsz", java.nio.ByteBuffer.allocate(12).putInt(4, 2).putInt(8, frames).array()), box("stco", stco.array()));
    }

    /** An MP4 box: its size, its type and its contents. */
    static byte[] box(String type, byte[]... contents) {
        byte[] body = concat(contents);
        return java.nio.ByteBuffer.allocate(8 + body.length).putInt(8 + body.length).put(type.getBytes()).put(body).array();
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    /** FilmPlayStatusEnum: playing, played to the end. */
    static final int PLAY = 2, OVER = 4;

    /**
     * The room plays a film of its list: the room status' film (FilmStatus) with the film's play address (no key: the
     * pieces are not encrypted), pushed to the room; when it has run its length the next film of the list plays, after
     * the last the screening is over.
     */
    static void play(StubServer s, Req r, Map<String, Object> room, Object filmId) {
        State st = s.state;
        Map<String, Object> f = st.find("films", "id", PartA.str(filmId)), c = st.find("film_collections", "id", f.get("collection_id"));
        Map<String, Object> film = State.row("film_id", PartE.num(f.get("id"), 0), "url", PartE.media(r, "/film/" + f.get("id") + "/index.m3u8"),
                "key", "", "play_status", PLAY, "play_rate", 1.0, "timeline", 0, "last_update_at", PartA.now(), "operate_ts", PartA.now(),
                "title", f.get("title"), "channel_title", c == null ? "" : c.get("title"), "thumbnail", PartE.media(r, f.get("cover")),
                "duration", PartE.num(f.get("duration"), 0) * 1000, "orientation", PartE.num(f.get("orientation"), 0));
        PartC.status(st, room.get("id")).put("film", film);
        PartC.push(s, room.get("id"));
        PartCCall.later(s, (int) PartE.num(f.get("duration"), 0), () -> {
            if (PartC.status(st, room.get("id")).get("film") != film) return; // another film or the end came first
            Map<String, Object> d = st.find("room_films", "room_id", room.get("id"));
            List<Object> list = d == null ? new ArrayList<>() : PartE.list(d.get("films"));
            int next = list.indexOf(film.get("film_id")) + 1;
            if (next > 0 && next < list.size()) {
                play(s, r, room, list.get(next));
            } else {
                film.put("play_status", OVER);
                PartC.push(s, room.get("id"));
            }
        });
    }

    /** The room's live ended: its screening is over. */
    static void onClose(State st, Map<String, Object> room) {
        room.put("is_film", false);
        st.table("room_films").removeIf(d -> PartA.same(d.get("room_id"), room.get("id")));
        Object film = PartC.status(st, room.get("id")).get("film");
        if (film != null) ((Map<String, Object>) film).put("play_status", OVER);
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
        String id = PartA.str(song.get("id")), file = PartE.media(r, "/media/audio/" + id + ".wav");
        return State.row("bg_rgb", PartA.str(song.get("bg_rgb")), "collect_count", collects(st, song),
                "cover", PartE.media(r, song.get("cover")), "download_count", PartE.num(song.get("download_count"), 0),
                "duration", PartE.num(song.get("duration"), 0), "first_play_item", null, "h5_url", "", "id", song.get("id"),
                "is_collected", collected, "is_disabled", Boolean.TRUE.equals(song.get("is_disabled")), "is_ordered", false,
                "labels", labels, "name", song.get("name"), "order_url", file, "publish_accounts", publish,
                "share_count", PartE.num(song.get("share_count"), 0), "singers", singers,
                "song_lyric_url", song.get("lyric") == null ? "" : PartE.media(r, "/media/lyric/" + id + ".lrc"),
                "url", file);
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
     * seed text, a gift effect (/media/effect/) as a two-second placeholder animation, else a picture drawn for the
     * name (seed covers and icons, stickers, uploaded images).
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
        if (path.startsWith("/media/effect/")) {
            byte[] anim = name.endsWith(".mp4") ? vap(EFFECT_SIZE, EFFECT_FPS, EFFECT_FRAMES) : svga(EFFECT_SIZE, EFFECT_FPS, EFFECT_FRAMES);
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new okio.Buffer().write(anim));
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(picture(name.replaceAll("\\..*", ""))));
    }

    static final int EFFECT_SIZE = 300, EFFECT_FPS = 20, EFFECT_FRAMES = 40;

    /** An SVGA 2.x movie without sprites: the zlib-packed MovieEntity with its version and MovieParams (view box, fps, frames). */
    static byte[] svga(int size, int fps, int frames) throws Exception {
        ByteArrayOutputStream params = new ByteArrayOutputStream();
        java.nio.ByteBuffer box = java.nio.ByteBuffer.allocate(10).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        box.put((byte) 0x0d).putFloat(size).put((byte) 0x15).putFloat(size);
        params.write(box.array());
        params.write(0x18);
        params.write(fps);
        params.write(0x20);
        params.write(frames);
        ByteArrayOutputStream movie = new ByteArrayOutputStream();
        movie.write(new byte[] {0x0a, 3, '2', '.', '0', 0x12, (byte) params.size()});
        params.writeTo(movie);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(out)) {
            movie.writeTo(z);
        }
        return out.toByteArray();
    }

    /** A VAP video without samples: an "ftyp" box, then the "vapc" box with the animation's config as JSON. */
    static byte[] vap(int size, int fps, int frames) {
        String info = StubServer.GSON.toJson(State.row("info", State.row("v", 2, "f", frames, "w", size, "h", size, "fps", fps,
                "videoW", size * 2, "videoH", size, "orien", 0, "aFrame", List.of(size, 0, size, size), "rgbFrame", List.of(0, 0, size, size))));
        byte[] json = info.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(20 + 8 + json.length);
        b.putInt(20).put("ftypisom".getBytes()).putInt(512).put("isom".getBytes());
        b.putInt(8 + json.length).put("vapc".getBytes()).put(json);
        return b.array();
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
