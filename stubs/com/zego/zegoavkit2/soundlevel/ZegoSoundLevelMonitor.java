// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoavkit2.soundlevel;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.List;

/**
 * Reports, every cycle, the sound level of each stream the engine plays and of the stream it
 * publishes. Nothing is captured or decoded, so the level measured is that of silence.
 */
public final class ZegoSoundLevelMonitor {

    private static final ZegoSoundLevelMonitor instance = new ZegoSoundLevelMonitor();

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoSoundLevelCallback callback;
    private long cycle = 200;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            IZegoSoundLevelCallback cb = callback;
            if (!started) return;
            if (cb != null) {
                List<String> played = ZegoLiveRoom.playingStreamIDs();
                ZegoSoundLevelInfo[] infos = new ZegoSoundLevelInfo[played.size()];
                for (int i = 0; i < infos.length; i++) {
                    infos[i] = new ZegoSoundLevelInfo();
                    infos[i].streamID = played.get(i);
                }
                cb.onSoundLevelUpdate(infos);
                String published = ZegoLiveRoom.publishingStreamID();
                if (published != null) {
                    ZegoSoundLevelInfo capture = new ZegoSoundLevelInfo();
                    capture.streamID = published;
                    cb.onCaptureSoundLevelUpdate(capture);
                }
            }
            main.postDelayed(this, cycle);
        }
    };

    private ZegoSoundLevelMonitor() {
    }

    public static ZegoSoundLevelMonitor getInstance() {
        return instance;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    public boolean start() {
        if (started) return false;
        started = true;
        main.postDelayed(tick, cycle);
        return true;
    }

    public void stop() {
        started = false;
        main.removeCallbacks(tick);
    }
}
