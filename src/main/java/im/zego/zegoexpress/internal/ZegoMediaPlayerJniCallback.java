/*
 * Receives media-player callbacks as static calls carrying a player index, and routes each one to
 * the handler registered for that player. Each method scans the shared map
 * ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler for entries whose kMediaPlayerIdx
 * equals the incoming index, then reads that entry's handler or pending callback. Video, audio and
 * block-data callbacks run the handler right away on the calling thread. Event, load-resource and
 * seek callbacks are posted to ZegoMediaPlayerInternalImpl.mUIHandler, and snapshot results to
 * ZegoExpressEngineInternalImpl.mUIHandler. Load-resource callbacks are used up in queue order,
 * and seek callbacks are looked up by a sequence number.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.os.Handler;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerBlockDataHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.ByteBuffer;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own: every method reads the shared map when it is called, so a player that
 * is no longer in the map gets no further callbacks.
 */
class ZegoMediaPlayerJniCallback {

    /**
     * Builds a ZegoVideoFrameParam from the raw numbers and hands the frame buffers to the
     * player's video handler on the calling thread, without posting. format is used as an ordinal
     * of ZegoVideoFrameFormat, so a value outside its range throws ArrayIndexOutOfBoundsException
     * before any handler is looked up.
     */
    public static void onMediaPlayerVideoHandlerCallback(int idx, final ByteBuffer[] datas, final int[] dataLengths, int[] strides, int format, int width, int height, int rotation, String extraInfo) {

        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        param.height = height;
        // Copies by the length of the incoming array, so strides must not be longer than
        // param.strides or the copy throws.
        for (int index = 0; index < strides.length; index++) {
            param.strides[index] = strides[index];
        }
        param.width = width;
        param.format = ZegoVideoFrameFormat.values()[format];
        param.rotation = rotation;

        // If extraInfo cannot be parsed, the handler receives an empty JSONObject rather than the
        // parse error.
        JSONObject extraObject;
        try {
            extraObject = new JSONObject(extraInfo);
        } catch (JSONException e) {
            extraObject = new JSONObject();
        }

        Map<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> items = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : items.entrySet()) {
            // Every entry is checked, so if several players shared one index, each would get the
            // frame.
            if (item.getValue().kMediaPlayerIdx == idx) {
                final Object videoHandler = item.getValue().videoHandler;

                // Returning here ends the whole scan, so any later entry with the same index is
                // not reached.
                if (videoHandler == null) {
                    return;
                }
                // The video handler is stored as a plain Object, so the call goes through
                // ZegoCallbackHelpers instead of an interface method.
                ZegoCallbackHelpers.callMediaVideoFrameMethod(videoHandler, item.getKey(), datas, dataLengths, param, extraObject);
            }
        }
    }

    /**
     * Maps channel as an ordinal of ZegoAudioChannel and converts the sample rate number with
     * getZegoAudioSampleRate. It then passes the same ByteBuffer to the audio handler on the
     * calling thread.
     */
    public static void onMediaPlayerAudioHandlerCallback(int idx, final ByteBuffer data, final int dataLength, int channel, int samplesRate) {

        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        param.channel = ZegoAudioChannel.values()[channel];
        param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(samplesRate);

        Map<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> items = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : items.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerAudioHandler audioHandler = item.getValue().audioHandler;
                if (audioHandler == null) {
                    return;
                }
                audioHandler.onAudioFrame(item.getKey(), data, dataLength, param);
            }
        }
    }

    /**
     * Completes the oldest pending load request of the player. Callbacks are queued in
     * loadResourceCallbacks and each completion removes the one at position 0. For example, with
     * loads A then B pending, the first errorcode goes to A and the next one to B. When nothing is
     * pending, the errorcode is dropped.
     */
    public static void onLoadResourceCallback(int idx, final int errorcode) {

        Map<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> items = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : items.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                if (item.getValue().loadResourceCallbacks.isEmpty()) {
                    return;
                }

                // The callback is removed here on the calling thread, before the post, so a second
                // completion arriving before the UI thread runs takes the next queued callback.
                final IZegoMediaPlayerLoadResourceCallback iZegoMediaPlayerLoadResourceCallback = item.getValue().loadResourceCallbacks.remove(0);
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null entry in the queue still uses up one completion, but nothing is
                        // called for it.
                        if (iZegoMediaPlayerLoadResourceCallback != null) {
                            iZegoMediaPlayerLoadResourceCallback.onLoadResourceCallback(errorcode);
                        }
                    }
                });
            }
        }
    }

    /**
     * Delivers a seek result to the callback stored under seq in the player's
     * seekToTimeCallbackHashMap. If no callback is stored for seq, the result is dropped and the
     * scan ends.
     */
    public static void onSeekToTimeCallback(final int seq, int idx, final int errorcode) {

        for (final Map.Entry item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {

            if (((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).kMediaPlayerIdx == idx
                    && ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).seekToTimeCallbackHashMap != null) {

                // The entry is only read here; it stays in the map until the posted task has run.
                final IZegoMediaPlayerSeekToCallback seekToTimeCallback = ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).seekToTimeCallbackHashMap.get(seq);
                if (seekToTimeCallback == null) {
                    return;
                }

                // The callback runs on the UI thread first, and only then is its seq entry
                // removed, inside the same task.
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seekToTimeCallback != null) {
                            seekToTimeCallback.onSeekToTimeCallback(errorcode);
                        }

                        if (item != null && item.getValue() != null && ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).seekToTimeCallbackHashMap != null) {
                            ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).seekToTimeCallbackHashMap.remove(seq);
                        }
                    }
                });
            }
        }
    }

    /**
     * Converts state as an ordinal of ZegoMediaPlayerState before scanning, so an out-of-range
     * value throws before any handler is looked up. It then posts onMediaPlayerStateUpdate to the
     * UI thread with the matching player as the source.
     */
    public static void onMediaPlayerStateUpdateCallback(int state, final int errorcode, int idx) {
        final ZegoMediaPlayerState zegoMediaPlayerState = ZegoMediaPlayerState.values()[state];

        for (final Map.Entry item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if (((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).kMediaPlayerIdx == idx) {
                // Event-style callbacks below all follow this pattern: read eventHandler, return
                // if it is null, otherwise post the call to mUIHandler.
                final IZegoMediaPlayerEventHandler evHandler = ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).eventHandler;

                if (evHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evHandler != null && item != null) {
                            evHandler.onMediaPlayerStateUpdate((ZegoMediaPlayer) item.getKey(), zegoMediaPlayerState, errorcode);
                        }
                    }
                });
            }
        }
    }

    /**
     * event is converted as an ordinal of ZegoMediaPlayerNetworkEvent before the scan, with the
     * same out-of-range behaviour as the state callback.
     */
    public static void onMediaPlayerNetWorkEventCallback(int event, int idx) {
        final ZegoMediaPlayerNetworkEvent zegoMediaPlayerNetworkEvent = ZegoMediaPlayerNetworkEvent.values()[event];

        for (final Map.Entry item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {

            if (((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).kMediaPlayerIdx == idx) {

                final IZegoMediaPlayerEventHandler evHandler = ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).eventHandler;

                if (evHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evHandler != null && item != null) {
                            evHandler.onMediaPlayerNetworkEvent((ZegoMediaPlayer) item.getKey(), zegoMediaPlayerNetworkEvent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Forwards the playing position in milliseconds to the event handler on the UI thread,
     * unchanged.
     */
    public static void onMediaPlayerPlayingProgressCallback(int idx, final long millisecond) {

        for (final Map.Entry item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {

            if (((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler evHandler = ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).eventHandler;

                if (evHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evHandler != null && item != null) {
                            evHandler.onMediaPlayerPlayingProgress((ZegoMediaPlayer) item.getKey(), millisecond);
                        }
                    }
                });

            }
        }
    }

    /**
     * Forwards the rendering position in milliseconds on the UI thread, in the same way as the
     * playing progress.
     */
    public static void onMediaPlayerRenderingProgressCallback(int idx, final long millisecond) {
        for (final Map.Entry item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if (((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).kMediaPlayerIdx == idx) {

                final IZegoMediaPlayerEventHandler evHandler = ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).eventHandler;

                if (evHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evHandler != null && item != null) {
                            evHandler.onMediaPlayerRenderingProgress((ZegoMediaPlayer) item.getKey(), millisecond);
                        }
                    }
                });
            }
        }
    }

    /**
     * The new width and height are captured as final values and delivered unchanged on the UI
     * thread.
     */
    public static void onMediaPlayerVideoSizeChangedCallback(int idx, final int width, final int height) {

        for (final Map.Entry item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if (((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler evHandler = ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).eventHandler;

                if (evHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evHandler != null && item != null) {
                            evHandler.onMediaPlayerVideoSizeChanged((ZegoMediaPlayer) item.getKey(), width, height);
                        }
                    }
                });
            }
        }
    }

    /**
     * The same byte array reference is handed to the handler when the posted task runs, not a copy
     * made here.
     */
    public static void onMediaPlayerRecvSEICallback(int idx, final byte[] data) {

        for (final Map.Entry item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if (((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler evHandler = ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).eventHandler;

                if (evHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evHandler != null && item != null) {
                            evHandler.onMediaPlayerRecvSEI((ZegoMediaPlayer) item.getKey(), data);
                        }
                    }
                });
            }
        }
    }

    /**
     * soundLevel is passed through as given, and no range check is made here.
     */
    public static void onMediaPlayerSoundLevelUpdateCallback(final float soundLevel, int idx) {

        for (final Map.Entry item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if (((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler evHandler = ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).eventHandler;

                if (evHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evHandler != null && item != null) {
                            evHandler.onMediaPlayerSoundLevelUpdate((ZegoMediaPlayer) item.getKey(), soundLevel);
                        }
                    }
                });
            }
        }
    }

    /**
     * The spectrum array reference is passed through on the UI thread as it was received.
     */
    public static void onMediaPlayerFrequencySpectrumUpdateCallback(final float[] spectrumList, final int idx) {

        for (final Map.Entry item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if (((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler evHandler = ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).eventHandler;

                if (evHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evHandler != null && item != null) {
                            evHandler.onMediaPlayerFrequencySpectrumUpdate((ZegoMediaPlayer) item.getKey(), spectrumList);
                        }
                    }
                });
            }
        }
    }

    /**
     * event is converted as an ordinal of ZegoMediaPlayerFirstFrameEvent before the scan, so an
     * out-of-range value throws before any handler is looked up.
     */
    public static void onMediaPlayerFirstFrameEventCallback(final int event, final int idx) {
        final ZegoMediaPlayerFirstFrameEvent zegoMediaPlayerFirstFrameEvent = ZegoMediaPlayerFirstFrameEvent.values()[event];
        for (final Map.Entry item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if (((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler evHandler = ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).eventHandler;

                if (evHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evHandler != null && item != null) {
                            evHandler.onMediaPlayerFirstFrameEvent((ZegoMediaPlayer) item.getKey(), zegoMediaPlayerFirstFrameEvent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Snapshot results go through the engine's UI handler rather than the media player's. If that
     * handler is null, the result is dropped before the map is even scanned.
     */
    public static void onTakeSnapshotResult(int idx, final int errorCode, final Bitmap image) {
        Handler mUIHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (mUIHandler == null) {
            return;
        }

        Map<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> items = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : items.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                // Like the video handler, the snapshot callback is stored as an Object and is
                // invoked through ZegoCallbackHelpers.
                final Object takeSnapshotHandler = item.getValue().mediaPlayerTakeSnapshotCallback;
                if (takeSnapshotHandler == null) {
                    return;
                }

                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null image is still delivered, together with its errorCode.
                        if (takeSnapshotHandler != null) {
                            ZegoCallbackHelpers.callMediaPlayerSnapshotMethod(takeSnapshotHandler, errorCode, image);
                        }
                    }
                });

            }
        }
    }

    /**
     * Linear scan that returns the first player registered with the given index, or null if no
     * entry matches.
     */
    public static ZegoMediaPlayer getMediaPlayerWithInstanceIndex(int intanceIndex) {
        Map<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> items = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : items.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == intanceIndex) {
                return item.getKey();
            }
        }
        return null;
    }

    /**
     * Calls onBlockBegin with the block path synchronously on the calling thread. A matching entry
     * without a block-data handler ends the scan.
     */
    public static void onMediaPlayerBlockBeginCallback(String path, final int idx) {
        Map<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> items = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : items.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerBlockDataHandler blockDataHandler = item.getValue().blockDataHandler;
                if (blockDataHandler == null) {
                    return;
                }
                blockDataHandler.onBlockBegin(item.getKey(), path);
            }
        }
    }

    /**
     * Returns whatever the block-data handler's onBlockData returns, called on the calling thread.
     * Unlike the other methods, a matching entry with no handler is skipped with continue and the
     * scan goes on. The result is -1 when no matching entry has a handler, for example when no
     * player is registered with idx.
     */
    public static int onMediaPlayerBlockDataCallback(final ByteBuffer buffer, final int idx) {
        Map<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> items = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : items.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerBlockDataHandler blockDataHandler = item.getValue().blockDataHandler;
                if (blockDataHandler == null) {
                    continue;
                }
                return blockDataHandler.onBlockData(item.getKey(), buffer);
            }
        }
        return -1;
    }

    /**
     * Posts onMediaPlayerLocalCache to the UI thread with the error code, the resource and the
     * cached file path, all passed unchanged.
     */
    public static void onMediaPlayerLocalCache(final int errorCode, final String resource, final String cachedFile, final int idx) {
        for (final Map.Entry item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if (((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).kMediaPlayerIdx == idx) {
                final IZegoMediaPlayerEventHandler evHandler = ((ZegoMediaPlayerInternalImpl.IdxAndHandler) item.getValue()).eventHandler;

                if (evHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evHandler != null && item != null) {
                            evHandler.onMediaPlayerLocalCache((ZegoMediaPlayer) item.getKey(), errorCode, resource, cachedFile);
                        }
                    }
                });

            }
        }
    }
}
