// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.rtc2;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback of a media resource on a clock, shared by audio mixing and the media player: the
 * position runs with time and speed while playing. probe opens the resource to learn its tracks
 * and duration; it decodes nothing.
 */
final class MediaClock {

    /** What probe found: whether the resource is there, its duration (0 unknown) and track kinds. */
    static final class Media {
        boolean found;
        long durationMs;
        final List<String> trackMimes = new ArrayList<>();

        int audioTracks() {
            int n = 0;
            for (String mime : trackMimes) if (mime.startsWith("audio/")) n++;
            return n;
        }
    }

    /**
     * A local path must exist; a URL is taken as it is. Media that cannot be read counts as found
     * with an unknown duration, like a live stream. Blocks: call it off the main thread.
     */
    static Media probe(String path) {
        Media media = new Media();
        boolean remote = path != null && path.contains("://") && !path.startsWith("file://");
        String local = path != null && path.startsWith("file://") ? path.substring(7) : path;
        if (path == null || path.isEmpty() || (!remote && !new File(local).exists())) return media;
        media.found = true;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(remote ? path : local);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                media.trackMimes.add(mime != null ? mime : "");
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    media.durationMs = Math.max(media.durationMs, format.getLong(MediaFormat.KEY_DURATION) / 1000);
                }
            }
        } catch (Exception ignored) {
            // Unreadable: found, duration unknown.
        } finally {
            extractor.release();
        }
        return media;
    }

    private long basePosition;
    private long startedAt;
    private float speed = 1f;
    private boolean running;

    synchronized long position() {
        if (!running) return basePosition;
        return basePosition + (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
    }

    synchronized void start() {
        if (running) return;
        running = true;
        startedAt = SystemClock.elapsedRealtime();
    }

    synchronized void pause() {
        basePosition = position();
        running = false;
    }

    synchronized void seek(long positionMs) {
        basePosition = Math.max(0, positionMs);
        startedAt = SystemClock.elapsedRealtime();
    }

    synchronized void setSpeed(float newSpeed) {
        basePosition = position();
        startedAt = SystemClock.elapsedRealtime();
        speed = newSpeed;
    }

    synchronized void reset() {
        running = false;
        basePosition = 0;
    }
}
