/*
 * Wraps a native audio effect player, identified by an integer index, and keeps a static registry
 * from each Java wrapper to an IdxAndHandler. That entry holds the index, the event handler and
 * two maps of pending callbacks. The index is not stored in the object itself. Every instance
 * method first looks itself up in the registry and forwards to ZegoAudioEffectPlayerJniAPI with
 * the stored index; once the player is destroyed, it does nothing or returns -1. loadResource and
 * seekTo file their callbacks under ids returned by the native call. createAudioEffectPlayer must
 * run first, and the destroy methods tear the entry down.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerSeekToCallback;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sound effect player object
 *
 */
public class ZegoAudioEffectPlayerInternalImpl extends ZegoAudioEffectPlayer {
    /**
     * Handler on the main thread.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    public static ZegoAudioEffectPlayer createAudioEffectPlayer() {
        // A negative index means the native player could not be created, in which case null is
        // returned and nothing is registered.
        int k_audio_effect_player_idx = ZegoAudioEffectPlayerJniAPI.createZegoAudioEffectPlayerJni();
        if (k_audio_effect_player_idx >= 0) {
            ZegoAudioEffectPlayer audioEffectPlayer = new ZegoAudioEffectPlayerInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(k_audio_effect_player_idx);
            // Both callback maps are created here, before the wrapper is put in the registry, so
            // methods that reach this entry through the registry find non-null maps.
            idxAndHandler.seekToTimeCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.loadResourceCallbackHashMap = new ConcurrentHashMap<>();
            audioEffectPlayerToIdxAndEventhandler.put(audioEffectPlayer, idxAndHandler);
            return audioEffectPlayer;
        }
        return null;
    }

    public static void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        // The match is by reference. A wrapper that is not registered makes this a no-op, and only
        // the first match is torn down.
        for (Iterator<Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler>> iterator = audioEffectPlayerToIdxAndEventhandler.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler> entry = iterator.next();
            if (entry.getKey() != audioEffectPlayer) {
                continue;
            }

            // The handler and callback maps are cleared before the native player is released, so
            // anything that reads this entry afterwards finds them cleared.
            entry.getValue().eventHandler = null;
            entry.getValue().loadResourceCallbackHashMap = null;

            // The seek callbacks are removed one by one through the iterator before the field is
            // set to null, so any other holder of this map also sees it empty.
            for (Iterator<Map.Entry<Integer, IZegoAudioEffectPlayerSeekToCallback>> iteratorSeekTime = entry.getValue().seekToTimeCallbackHashMap.entrySet().iterator(); iteratorSeekTime.hasNext(); ) {
                iteratorSeekTime.next();
                iteratorSeekTime.remove();
            }
            entry.getValue().seekToTimeCallbackHashMap = null;
            // The native player is released last. The registry entry is then dropped through the
            // iterator, which ConcurrentHashMap permits during iteration.
            ZegoAudioEffectPlayerJniAPI.destroyAudioEffectPlayerJni(entry.getValue().kAudioEffectPlayerIdx);
            iterator.remove();
            break;
        }
    }

    public static void destroyAllAudioEffectPlayer() {
        // Tears down each registered player in the same order as destroyAudioEffectPlayer,
        // removing each entry as it goes.
        for (Iterator<Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler>> iterator = audioEffectPlayerToIdxAndEventhandler.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler> entry = iterator.next();
            if (entry.getKey() != null) {
                entry.getValue().eventHandler = null;
                entry.getValue().loadResourceCallbackHashMap = null;

                for (Iterator<Map.Entry<Integer, IZegoAudioEffectPlayerSeekToCallback>> iteratorSeekTime = entry.getValue().seekToTimeCallbackHashMap.entrySet().iterator(); iteratorSeekTime.hasNext(); ) {
                    iteratorSeekTime.next();
                    iteratorSeekTime.remove();
                }
                entry.getValue().seekToTimeCallbackHashMap = null;
                ZegoAudioEffectPlayerJniAPI.destroyAudioEffectPlayerJni(entry.getValue().kAudioEffectPlayerIdx);
                iterator.remove();
            }
        }
    }

    /**
     * A structure that binds the index to the AudioEffectPlayerEventHandler.
     */
    static class IdxAndHandler {
        /**
         * The constructor always overwrites this -1 with the index from the native side.
         */
        int kAudioEffectPlayerIdx = -1;
        IZegoAudioEffectPlayerEventHandler eventHandler;
        /**
         * Key is the id returned by seekToJni; value is the callback filed for that seek.
         */
        ConcurrentHashMap<Integer, IZegoAudioEffectPlayerSeekToCallback> seekToTimeCallbackHashMap;
        /**
         * Key is the id returned by loadResourceJni; value is the callback filed for that load.
         */
        ConcurrentHashMap<Integer, IZegoAudioEffectPlayerLoadResourceCallback> loadResourceCallbackHashMap;
        IdxAndHandler(int idx) {
            kAudioEffectPlayerIdx = idx;
        }
    }

    /**
     * Key is the audio effect player, value is its IdxAndHandler.
     */
    public static ConcurrentHashMap<ZegoAudioEffectPlayer, IdxAndHandler> audioEffectPlayerToIdxAndEventhandler = new ConcurrentHashMap<>();

    /**
     * Set up the AudioEffect player event callback. Through this callback,developers can callback you with AudioEffect player related event notifications.
     */
    @Override
    public void setEventHandler(IZegoAudioEffectPlayerEventHandler eventHandler) {
        // A destroyed or unregistered wrapper has no entry, so the handler is ignored.
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    /**
     * Load a resource.
     */
    @Override
    public void loadResource(int audioEffectID, String path, IZegoAudioEffectPlayerLoadResourceCallback loadResourceCallback) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The native call runs first because the id it returns is the key under which the
            // callback is filed.
            int resourceId = ZegoAudioEffectPlayerJniAPI.loadResourceJni(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx, path);
            // Both callback puts in this class take the same class-wide lock.
            synchronized(ZegoAudioEffectPlayerInternalImpl.class) {
                // A null callback is not stored, because ConcurrentHashMap rejects null values;
                // the load result then has no one to reach.
                if (loadResourceCallback != null) {
                    // put replaces an earlier callback under the same id. If two loads both
                    // returned id 3, for example, only the later callback stays filed.
                    idxAndHandler.loadResourceCallbackHashMap.put(resourceId, loadResourceCallback);
                }
            }
        }
    }

    /**
     * Unload a resource.
     */
    @Override
    public void unloadResource(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // This uses the same guard as the other forwarding methods: after destruction, the
            // call is skipped silently.
            ZegoAudioEffectPlayerJniAPI.unloadResource(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Update the location of three-dimensional audio.
     */
    @Override
    public void updatePosition(int audioEffectID, float[] position) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The position array is handed to the native side as given; its length is not checked
            // here.
            ZegoAudioEffectPlayerJniAPI.updatePosition(audioEffectID, position, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Play a audio effect.
     */
    @Override
    public void start(int audioEffectID, String path, ZegoAudioEffectPlayConfig config) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The path and config are passed through unchanged together with the player index.
            ZegoAudioEffectPlayerJniAPI.start(audioEffectID, path, config, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Stop playing a audio effect.
     */
    @Override
    public void stop(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.stop(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Pause playing a audio effect.
     */
    @Override
    public void pause(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.pause(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Resume playing a audio effect.
     */
    @Override
    public void resume(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.resume(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Stops playing all audio effects.
     */
    @Override
    public void stopAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The methods ending in All act on every effect of this player and take only the
            // player index.
            ZegoAudioEffectPlayerJniAPI.stopAll(idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Pauses playing all audio effects.
     */
    @Override
    public void pauseAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.pauseAll(idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Resumes playing all audio effects.
     */
    @Override
    public void resumeAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.resumeAll(idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Seeks the current audio effect to the specified time.
     */
    @Override
    public void seekTo(int audioEffectID, long millisecond, IZegoAudioEffectPlayerSeekToCallback seekToCallback) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The native call returns kSeekTimeIdx, an id for this seek, which becomes the
            // callback's key. For example, two seeks returning 5 and 6 leave two callbacks filed.
            int kSeekTimeIdx = ZegoAudioEffectPlayerJniAPI.seekToJni(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx, millisecond);
            synchronized(ZegoAudioEffectPlayerInternalImpl.class) {
                // A null seekToCallback is not stored, as in loadResource.
                if (seekToCallback != null) {
                    idxAndHandler.seekToTimeCallbackHashMap.put(kSeekTimeIdx, seekToCallback);
                }
            }
        }
    }

    /**
     * Sets the volume of the specified <b>audioEffectID</b>.
     */
    @Override
    public void setVolume(int audioEffectID, int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // setVolume, setPlayVolume and setPublishVolume differ only in the JNI method called,
            // and the volume is passed without a range check.
            ZegoAudioEffectPlayerJniAPI.setVolume(audioEffectID, volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Sets the local play volume of the specified <b>audioEffectID</b>.
     */
    @Override
    public void setPlayVolume(int audioEffectID, int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setPlayVolume(audioEffectID, volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Sets the publish volume of the specified <b>audioEffectID</b>.
     */
    @Override
    public void setPublishVolume(int audioEffectID, int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setPublishVolume(audioEffectID, volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Sets the volume of all audio effects.
     */
    @Override
    public void setVolumeAll(int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setVolumeAll(volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Sets the local play volume of all audio effects.
     */
    @Override
    public void setPlayVolumeAll(int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setPlayVolumeAll(volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Sets the publish volume of all audio effects.
     */
    @Override
    public void setPublishVolumeAll(int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setPublishVolumeAll(volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Set the speed of playing at which the audio effect plays.
     */
    @Override
    public void setPlaySpeed(int audioEffectID, float speed) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The speed is passed through without a range check.
            ZegoAudioEffectPlayerJniAPI.setPlaySpeed(audioEffectID, speed, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Get the total duration of the sound effect.
     */
    @Override
    public long getTotalDuration(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The native value is returned as is; the -1 below is returned only when the wrapper
            // has no registry entry.
            return ZegoAudioEffectPlayerJniAPI.getTotalDuration(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
        return -1;
    }

    /**
     * Get the current playback progress of the sound effect.
     */
    @Override
    public long getCurrentProgress(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoAudioEffectPlayerJniAPI.getCurrentProgress(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
        return -1;
    }

    /**
     * Get the object index
     *
     * @return object index
     */
    @Override
    public int getIndex() {
        // Reads the index from the registry, so after destroy this returns -1 even though the
        // object still exists.
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return idxAndHandler.kAudioEffectPlayerIdx;
        }
        return -1;
    }
}
