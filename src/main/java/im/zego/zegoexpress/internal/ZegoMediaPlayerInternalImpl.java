/*
 * Connects the public media player API to a native player through JNI. Each player object is
 * paired, in a static concurrent map, with an IdxAndHandler entry that holds the native player
 * index and the Java handlers and callbacks registered for it. Nearly every instance method looks
 * up its own entry, passes the index with the arguments to ZegoMediaPlayerJniAPI, and does nothing
 * (or returns a default) when no entry exists. Players must come from createMediaPlayer to get an
 * entry, and destroyMediaPlayer or destroyAllMediaPlayer remove it. Load and seek callbacks stay
 * in the entry after the native call returns, and immediate load failures are reported on the
 * Android main thread.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerBlockDataHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoLiveAudioEffectMode;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioChannel;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioTrackMode;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoMediaStreamType;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoMediaPlayerMediaInfo;
import im.zego.zegoexpress.entity.ZegoMediaPlayerResource;
import im.zego.zegoexpress.entity.ZegoMediaPlayerStatisticsInfo;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An instance with no entry in the shared map, whether never created through createMediaPlayer or
 * already destroyed, turns every setter into a no-op and every getter into its default value.
 */
public final class ZegoMediaPlayerInternalImpl extends ZegoMediaPlayer {

    /**
     * Bound to the main looper, so runnables posted here run on the Android UI thread; this file
     * uses it to report load requests that native code rejects at once.
     */
    static public Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Public and static, so one map serves every player in the process and any code can reach a
     * player's entry through its player object. Destroy methods find entries by reference equality
     * (==) on the key.
     */
    static public java.util.concurrent.ConcurrentHashMap<ZegoMediaPlayer, IdxAndHandler> mediaplayerToIdxAndEventhandler = new java.util.concurrent.ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>();

    /**
     * Per-player state: the native index plus the Java handlers and pending callbacks for that
     * player.
     */
    static class IdxAndHandler {

        IdxAndHandler(int idx) {
            kMediaPlayerIdx = idx;
        }

        IZegoMediaPlayerEventHandler eventHandler;
        /**
         * Holds the IZegoMediaPlayerVideoHandler passed to setVideoHandler, or null once cleared
         * or destroyed.
         */
        Object videoHandler;
        IZegoMediaPlayerAudioHandler audioHandler;
        IZegoMediaPlayerBlockDataHandler blockDataHandler;
        /**
         * Native player index from createMediaPlayerJni; set once in the constructor and passed
         * with every JNI call for this player.
         */
        int kMediaPlayerIdx;
        /**
         * Maps a seek sequence number to its callback. Created in createMediaPlayer, emptied by
         * both destroy methods, and set to null by destroyAllMediaPlayer.
         */
        java.util.concurrent.ConcurrentHashMap<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap;

        /**
         * Gets one element for each load request that native code accepts, in call order. A null
         * callback is stored as a no-op placeholder, so each accepted load still adds exactly one
         * element.
         */
        CopyOnWriteArrayList<IZegoMediaPlayerLoadResourceCallback> loadResourceCallbacks;

        /**
         * Only the most recent takeSnapshot callback is kept; a new call replaces it.
         */
        Object mediaPlayerTakeSnapshotCallback;
    }

    @Override()
    public void setEventHandler(IZegoMediaPlayerEventHandler eventHandler) {

        // The event handler is only stored on the Java side, with no JNI call, unlike the video,
        // audio and block-data handlers. Passing null clears it.
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    @Override()
    public void setVideoHandler(IZegoMediaPlayerVideoHandler eventHandler,
            ZegoVideoFrameFormat format) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            idxAndHandler.videoHandler = eventHandler;
            // The native enable flag comes from whether the handler is null, so passing null turns
            // video data off. format.value() runs in both cases, so format must be non-null even
            // when clearing.
            ZegoMediaPlayerJniAPI.enableVideoDataJni(format.value(), (eventHandler != null),
                    idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void setAudioHandler(IZegoMediaPlayerAudioHandler eventHandler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            idxAndHandler.audioHandler = eventHandler;
            // A non-null handler turns native audio data on and null turns it off; the handler is
            // stored before the JNI call.
            ZegoMediaPlayerJniAPI.enableAudioDataJni((eventHandler != null),
                    idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void setBlockDataHandler(IZegoMediaPlayerBlockDataHandler blockDataHandler,
            int blockSize) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            idxAndHandler.blockDataHandler = blockDataHandler;
            // blockSize is forwarded even when the handler is null and block data is being
            // disabled.
            ZegoMediaPlayerJniAPI.enableBlockDataJni((blockDataHandler != null), blockSize,
                    idxAndHandler.kMediaPlayerIdx);
        }
    }

    /**
     * Shared by all five load methods: a retCode of 0 means native code accepted the request and
     * its result arrives later, so the callback is queued; any other code is reported right away
     * and nothing is queued.
     */
    private void handleLoadResourceCallback(final IdxAndHandler idxAndHandler, int retCode,
            final IZegoMediaPlayerLoadResourceCallback callback) {

        if (retCode == 0) {
            // Save callback
            if (callback != null) {
                idxAndHandler.loadResourceCallbacks.add(callback);
            } else {
                // Placeholder for a null callback, so the queue still holds one element for this
                // accepted load.
                idxAndHandler.loadResourceCallbacks.add(new IZegoMediaPlayerLoadResourceCallback() {
                    @Override
                    public void onLoadResourceCallback(int errorCode) {
                        //dummy
                    }
                });
            }
        } else {
            // Internal failed
            mUIHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Runs later on the main thread with the native return code. If callback is
                    // null, the failure is not reported anywhere.
                    if (callback != null) {
                        callback.onLoadResourceCallback(retCode);
                    }
                }
            });
        }
    }

    @Override()
    public void loadResource(String path, final IZegoMediaPlayerLoadResourceCallback callback) {
        final IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
 
        if (idxAndHandler != null) {
            // For example, a native return of 0 queues the callback in loadResourceCallbacks,
            // while a nonzero code such as -1 is posted to the main thread as
            // onLoadResourceCallback(-1).
            int retCode = ZegoMediaPlayerJniAPI.loadResourceJni(idxAndHandler.kMediaPlayerIdx,
                    path);
            handleLoadResourceCallback(idxAndHandler, retCode, callback);
        }
    }

    @Override()
    public void loadResourceWithPosition(String path, long startPosition, final IZegoMediaPlayerLoadResourceCallback callback) {
        final IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // Same flow as loadResource, with startPosition also forwarded to the native player.
            int retCode = ZegoMediaPlayerJniAPI.loadResourceWithPositionJni(idxAndHandler.kMediaPlayerIdx,
                    path, startPosition);
            handleLoadResourceCallback(idxAndHandler, retCode, callback);
        }
    }

    @Override()
    public void loadResourceFromMediaData(byte[] mediaData,  long startPosition, final IZegoMediaPlayerLoadResourceCallback callback) {
        final IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // The byte array is handed to JNI as is, together with the start position.
            int retCode = ZegoMediaPlayerJniAPI.loadResourceFromMediaDataJni(idxAndHandler.kMediaPlayerIdx,
                    mediaData, startPosition);
            handleLoadResourceCallback(idxAndHandler, retCode, callback);
        }
    }

    @Override()
    public void loadCopyrightedMusicResourceWithPosition(String resourceID, long startPosition, final IZegoMediaPlayerLoadResourceCallback callback) {
        final IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // Loads by resource ID instead of path; the return code is handled exactly as for the
            // other load methods.
            int retCode = ZegoMediaPlayerJniAPI.loadCopyrightedMusicResourceWithPositionJni(idxAndHandler.kMediaPlayerIdx,
                    resourceID, startPosition);
            handleLoadResourceCallback(idxAndHandler, retCode, callback);
        }
    }
      
    @Override()
    public void loadResourceWithConfig(ZegoMediaPlayerResource resource, final IZegoMediaPlayerLoadResourceCallback callback) {
        final IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // Flattens the resource object into separate JNI arguments, so resource,
            // resource.loadType and resource.alphaLayout must all be non-null. The callback is
            // handled exactly as for the other load methods.
            int retCode = ZegoMediaPlayerJniAPI.loadResourceWithConfigJni(idxAndHandler.kMediaPlayerIdx,
                                                                          resource.loadType.value(),
                                                                          resource.startPosition,
                                                                          resource.alphaLayout.value(),
                                                                          resource.filePath,
                                                                          resource.memory,
                                                                          resource.memoryLength,
                                                                          resource.resourceID,
                                                                          resource.onlineResourceCachePath,
                                                                          resource.maxCachePendingLength);
            handleLoadResourceCallback(idxAndHandler, retCode, callback);
        }
    }

    @Override()
    public int getIndex() {
        // Returns 0 when there is no entry. Since createMediaPlayer accepts any native index >= 0,
        // a real player can also have index 0, so the result alone cannot tell the two cases
        // apart.
        int result = 0;
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            result = idxAndHandler.kMediaPlayerIdx;
        }
        return result;
    }

    @Override()
    public void start() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.startJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void stop() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.stopJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void pause() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.pauseJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void resume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.resumeJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void seekTo(long millisecond, final IZegoMediaPlayerSeekToCallback callback) {
        final IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // Increase seq
            int seq = ((ZegoExpressEngineJniAPI.getIncreaseSeq()));
            // Save callback
            ((idxAndHandler.seekToTimeCallbackHashMap)).put(seq, callback);

            ZegoMediaPlayerJniAPI.seekToJni(idxAndHandler.kMediaPlayerIdx, millisecond, seq);
        }
    }

    @Override()
    public void enableRepeat(boolean enable) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // Forwards the repeat flag; like the other plain setters below, it only passes the
            // arguments through with the player index.
            ZegoMediaPlayerJniAPI.enableRepeatJni(idxAndHandler.kMediaPlayerIdx, enable);
        }
    }

    @Override()
    public void enableAux(boolean enable) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.enableAuxJni(idxAndHandler.kMediaPlayerIdx, enable);
        }
    }

    @Override()
    public void muteLocal(boolean mute) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.muteLocalJni(idxAndHandler.kMediaPlayerIdx, mute);
        }
    }

    @Override()
    public void setPlayerCanvas(ZegoCanvas canvas) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // A null canvas is sent as a null view, mode 0, background color 0 and no alpha blend.
            if (canvas != null) {
                ZegoMediaPlayerJniAPI.setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx, canvas.view,
                 canvas.viewMode.value(), canvas.backgroundColor, canvas.alphaBlend);
            } else {
               ZegoMediaPlayerJniAPI.setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx, null,0, 0, false);
            }
            
        }
    }

    @Override()
    public void setVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // The volume is forwarded unchanged; any range check happens on the native side.
            ZegoMediaPlayerJniAPI.setVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
    }

    @Override()
    public void setPlaySpeed(float speed) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setPlaySpeedJni(idxAndHandler.kMediaPlayerIdx, speed);
        }
    }

    @Override()
    public void setProgressInterval(long millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // The interval, in milliseconds, is passed through unchanged.
            ZegoMediaPlayerJniAPI.setProgressIntervalJni(idxAndHandler.kMediaPlayerIdx, millisecond);
        }
    }

    @Override()
    public void setPlayVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setPlayVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
    }

    @Override()
    public void setPublishVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setPublishVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
    }

    @Override()
    public int getPlayVolume() {
        // Returns 0 when the player has no entry; otherwise returns the value native code reports.
        int result = 0;
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            result = ZegoMediaPlayerJniAPI.getPlayVolumeJni(idxAndHandler.kMediaPlayerIdx);
        }
        return result;
    }

    @Override()
    public int getPublishVolume() {
        // Returns 0 when there is no entry, the same as getPlayVolume.
        int result = 0;
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            result = ZegoMediaPlayerJniAPI.getPublishVolumeJni(idxAndHandler.kMediaPlayerIdx);
        }
        return result;
    }

    @Override()
    public long getTotalDuration() {
        // Defaults to -1 rather than 0, so a missing player is distinguishable from a media
        // duration of 0.
        long result = -1;
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            result = ZegoMediaPlayerJniAPI.getTotalDurationJni(idxAndHandler.kMediaPlayerIdx);
        }
        return result;
    }

    @Override()
    public long getCurrentProgress() {
        // Returns -1 when there is no entry, the same as getTotalDuration.
        long result = -1;
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            result = ZegoMediaPlayerJniAPI.getCurrentProgressJni(idxAndHandler.kMediaPlayerIdx);
        }
        return result;
    }

    @Override()
    public long getCurrentRenderingProgress() {
        // Returns -1 when there is no entry; otherwise returns the rendering progress from native
        // code.
        long result = -1;
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            result = ZegoMediaPlayerJniAPI.getCurrentRenderingProgressJni(idxAndHandler.kMediaPlayerIdx);
        }
        return result;
    }


	@Override()
    public int getAudioTrackCount() {
        // Returns -1 when there is no entry, so a missing player is not reported as having zero
        // tracks.
        int result = -1;
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            result = ZegoMediaPlayerJniAPI.getAudioTrackCount(idxAndHandler.kMediaPlayerIdx);
        }
        return result;
    }

	@Override()
    public void setAudioTrackIndex(int index) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // These track calls pass the argument first and the player index last, the reverse of
            // most JNI calls in this file.
            ZegoMediaPlayerJniAPI.setAudioTrackIndex(index, idxAndHandler.kMediaPlayerIdx);
        }
    }

	@Override()
    public void setAudioTrackMode(ZegoMediaPlayerAudioTrackMode mode) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // mode must be non-null, since its value() is read.
            ZegoMediaPlayerJniAPI.setAudioTrackMode(mode.value(), idxAndHandler.kMediaPlayerIdx);
        }
    }

	@Override()
    public void setAudioTrackPublishIndex(int index) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setAudioTrackPublishIndex(index, idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void setVoiceChangerParam(ZegoMediaPlayerAudioChannel channel, ZegoVoiceChangerParam param) {

        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // Only the pitch field of param is forwarded, so both channel and param must be
            // non-null.
            ZegoMediaPlayerJniAPI.setVoiceChangerParam(channel.value(), param.pitch, idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void enableVoiceChanger(ZegoMediaPlayerAudioChannel channel, boolean bEnable, ZegoVoiceChangerParam param) {

        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {

            // When enabling, param must be non-null. When disabling, a null param is allowed and
            // pitch 0 is sent, so enableVoiceChanger(ch, false, null) passes (ch.value(), false,
            // 0, idx).
            if (bEnable) {
                ZegoMediaPlayerJniAPI.enableVoiceChanger(channel.value(), bEnable, param.pitch, idxAndHandler.kMediaPlayerIdx);
            } else {
                ZegoMediaPlayerJniAPI.enableVoiceChanger(channel.value(), bEnable, (param != null) ? param.pitch : 0,  idxAndHandler.kMediaPlayerIdx);
            }

        }
    }

    // === internal use only ===
    static public ZegoMediaPlayer createMediaPlayer() {
        // A negative index means native creation failed; in that case null is returned and nothing
        // is added to the map.
        int playerIndex = ZegoMediaPlayerJniAPI.createMediaPlayerJni();
        if (playerIndex >= 0) {
            ZegoMediaPlayer mediaPlayer = new ZegoMediaPlayerInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(playerIndex);
            // Both collections are created before the entry goes into the map, so no instance
            // method sees them as null while the entry is present.
            idxAndHandler.seekToTimeCallbackHashMap = new java.util.concurrent.ConcurrentHashMap<Integer,
                    IZegoMediaPlayerSeekToCallback>();
            idxAndHandler.loadResourceCallbacks = new CopyOnWriteArrayList<IZegoMediaPlayerLoadResourceCallback>();
            // Put into the map last, so the player becomes usable only once its entry is complete.
            mediaplayerToIdxAndEventhandler.put(mediaPlayer, idxAndHandler);

            return mediaPlayer;
        } else {
            return null;
        }
    }

    static public void destroyMediaPlayer(ZegoMediaPlayer mediaplayer) {

        // Linear scan that compares keys by reference; a player with no entry, or null, matches
        // nothing and the call does nothing.
        Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler>> iter = ((mediaplayerToIdxAndEventhandler)).entrySet()
                .iterator();

        while (((iter)).hasNext()) {
            Map.Entry<ZegoMediaPlayer, IdxAndHandler> next = iter.next();

            if (((next).getKey()) == mediaplayer) {
                ((next).getValue()).videoHandler = null;
                ((next).getValue()).audioHandler = null;
                ((next).getValue()).eventHandler = null;
                ((next).getValue()).loadResourceCallbacks.clear();
                ((next).getValue()).mediaPlayerTakeSnapshotCallback = null;

                // Drops every pending seek callback for this player, so none of them is looked up
                // after destroy.
                java.util.Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback>> iter2 = (
                        ((next).getValue()).seekToTimeCallbackHashMap.entrySet()).iterator();
                while (((iter2)).hasNext()) {
                    iter2.next();
                    iter2.remove();
                }

                // Java handlers and callbacks are cleared before the native player is destroyed.
                ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(((next).getValue()).kMediaPlayerIdx);

                // Removing through the iterator is allowed on a ConcurrentHashMap entry set. The
                // break ends the scan because a player has at most one entry.
                iter.remove();
                break;
            }
        }

    }

    static public void destroyAllMediaPlayer() {
        Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler>> iter = ((mediaplayerToIdxAndEventhandler)).entrySet()
                .iterator();

        // The map's iterator is weakly consistent, so removing entries while iterating is allowed.
        // Each entry gets its handlers released, its native player destroyed and is then removed.
        while (((iter)).hasNext()) {

            Map.Entry<ZegoMediaPlayer, IdxAndHandler> next = iter.next();

            ((next).getValue()).videoHandler = null;
            ((next).getValue()).audioHandler = null;
            ((next).getValue()).eventHandler = null;
            ((next).getValue()).loadResourceCallbacks = null;
            ((next).getValue()).mediaPlayerTakeSnapshotCallback = null;

            java.util.Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback>> iter2 = (
                    ((next).getValue()).seekToTimeCallbackHashMap.entrySet()).iterator();
            while (((iter2)).hasNext()) {
                iter2.next();
                iter2.remove();
            }
            ((next).getValue()).seekToTimeCallbackHashMap = null;
            
            // The native player is destroyed only after every callback reference in the entry has
            // been released.
            ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(((next).getValue()).kMediaPlayerIdx);

            iter.remove();

        }
    }

    @Override()
    public ZegoMediaPlayerState getCurrentState() {
        // Defaults to NO_PLAY when there is no entry. A native value matching none of the four
        // known states also maps to NO_PLAY, so an unknown value such as 99 reads as NO_PLAY
        // rather than throwing.
        ZegoMediaPlayerState result = ZegoMediaPlayerState.NO_PLAY;
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int stateValue = ZegoMediaPlayerJniAPI.getCurrentStateJni(idxAndHandler.kMediaPlayerIdx);
            if (stateValue == ZegoMediaPlayerState.NO_PLAY.value()) {
                result = ZegoMediaPlayerState.NO_PLAY;
            } else if (stateValue == ZegoMediaPlayerState.PLAYING.value()) {
                result = ZegoMediaPlayerState.PLAYING;
            } else if (stateValue == ZegoMediaPlayerState.PAUSING.value()) {
                result = ZegoMediaPlayerState.PAUSING;
            } else if (stateValue == ZegoMediaPlayerState.PLAY_ENDED.value()) {
                result = ZegoMediaPlayerState.PLAY_ENDED;
            } else {
                result = ZegoMediaPlayerState.NO_PLAY;
            }
        }
        return result;
    }

    @Override()
    public void takeSnapshot(IZegoMediaPlayerTakeSnapshotCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // The native call is made first and the callback is stored after it, replacing any
            // earlier one.
            ZegoMediaPlayerJniAPI.takeSnapshotJni(idxAndHandler.kMediaPlayerIdx);
            idxAndHandler.mediaPlayerTakeSnapshotCallback = callback;
        }
    }

    @Override()
    public void enableAccurateSeek(boolean enable, ZegoAccurateSeekConfig config) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // A null config is replaced by a default-constructed ZegoAccurateSeekConfig, so native
            // code always receives an object.
            if(config == null) {
                config = new ZegoAccurateSeekConfig();
            }
            ZegoMediaPlayerJniAPI.enableAccurateSeek(idxAndHandler.kMediaPlayerIdx, enable, config);
        }
    }

    @Override()
    public void setNetWorkResourceMaxCache(int second, int byte_count) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Arguments are passed in the given order: player index, seconds, then byte count.
            ZegoMediaPlayerJniAPI.setNetWorkResourceMaxCache(idxAndHandler.kMediaPlayerIdx, second, byte_count);
        }
    }

    @Override()
    public ZegoNetWorkResourceCache getNetWorkResourceCache() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        // A fresh object filled in by JNI; with no entry it is returned with its default field
        // values.
        ZegoNetWorkResourceCache result = new ZegoNetWorkResourceCache();
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.getNetWorkResourceCache(idxAndHandler.kMediaPlayerIdx, result);
        }
        return result;
    }

    @Override()
    public void setNetWorkBufferThreshold(int millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setNetWorkBufferThreshold(idxAndHandler.kMediaPlayerIdx, millisecond);
        }
    }

    @Override()
    public void enableSoundLevelMonitor(boolean enable, int millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The enable flag and the interval go to native code unchanged.
            ZegoMediaPlayerJniAPI.enableSoundLevelMonitor(idxAndHandler.kMediaPlayerIdx, enable, millisecond);
        }
    }

    @Override()
    public void enableFrequencySpectrumMonitor(boolean enable, int millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The enable flag and the interval are forwarded unchanged, as for the sound level
            // monitor.
            ZegoMediaPlayerJniAPI.enableFrequencySpectrumMonitor(idxAndHandler.kMediaPlayerIdx, enable, millisecond);
        }
    }

    @Override()
    public void setActiveAudioChannel(ZegoMediaPlayerAudioChannel activeAudioChannel) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // activeAudioChannel must be non-null, since its value() is read.
            ZegoMediaPlayerJniAPI.setActiveAudioChannelJni(idxAndHandler.kMediaPlayerIdx, activeAudioChannel.value());
        }
    }

    @Override()
    public void clearView() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.clearViewJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public ZegoMediaPlayerMediaInfo getMediaInfo() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        // As with the network cache, JNI fills a newly created object, and a player with no entry
        // gets the unfilled defaults.
        ZegoMediaPlayerMediaInfo mediaInfo = new ZegoMediaPlayerMediaInfo();
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.getMediaInfoJni(idxAndHandler.kMediaPlayerIdx, mediaInfo);
        }
        return mediaInfo;
    }

    @Override()
    public void updatePosition(float[] position) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The position array is passed to JNI as is, followed by the player index.
            ZegoMediaPlayerJniAPI.updatePosition(position, idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void setHttpHeader(HashMap<String, String> header) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The header map is forwarded to JNI as is.
            ZegoMediaPlayerJniAPI.setHttpHeader(header, idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void enableLiveAudioEffect(boolean enable, ZegoLiveAudioEffectMode mode) {
    IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
    if (idxAndHandler != null) {
        // mode must be non-null even when disabling, since mode.value() is always read.
        ZegoMediaPlayerJniAPI.enableLiveAudioEffectJni(enable, mode.value(),
                idxAndHandler.kMediaPlayerIdx);
    }

    }

    @Override()
    public void enableLocalCache(boolean enable, final String cache_path) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // cache_path is forwarded as given, including when enable is false.
            ZegoMediaPlayerJniAPI.enableLocalCacheJni(enable, cache_path,
                idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void enableViewMirror(boolean enable)
    {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The mirror flag is sent directly with the player index.
            ZegoMediaPlayerJniAPI.enableViewMirrorJni(enable, idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public void setPlayMediaStreamType(ZegoMediaStreamType streamType)
    {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // streamType must be non-null, since its value() is read.
            ZegoMediaPlayerJniAPI.setPlayMediaStreamTypeJni(streamType.value(), idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override()
    public ZegoMediaPlayerStatisticsInfo getPlaybackStatistics()
    {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        // JNI fills a new statistics object; with no entry it is returned with its default field
        // values.
        ZegoMediaPlayerStatisticsInfo result = new ZegoMediaPlayerStatisticsInfo();
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.getPlaybackStatisticsJni(idxAndHandler.kMediaPlayerIdx, result);
        }
        return result;
    }

}
