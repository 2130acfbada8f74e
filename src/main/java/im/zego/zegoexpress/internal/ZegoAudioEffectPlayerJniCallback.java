/*
 * Forwards native audio effect player events to the application. Each static method gets a native
 * player index and scans ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler
 * for the entry with that index. It then posts the matching listener call to mUIHandler, so the
 * call runs on that handler's thread rather than on the caller's. Play-state updates go to the
 * player's event handler. Seek and load results go to a one-shot callback looked up by sequence
 * number and dropped from its map after it fires. The seek and load methods hold the
 * ZegoAudioEffectPlayerInternalImpl class lock while scanning.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;

import java.util.Map;

class ZegoAudioEffectPlayerJniCallback {

    public static void onAudioEffectPlayerPlayStateUpdate(final int audioEffectID, int state, final int errorCode, int audioEffectIdx){
        // The state is mapped by ordinal, so it must lie in 0..values().length-1. For example, 1
        // maps to the second declared constant, and a value past the end throws
        // ArrayIndexOutOfBoundsException before any entry is scanned.
        final ZegoAudioEffectPlayState zegoAudioEffectPlayerState = ZegoAudioEffectPlayState.values()[state];
        for (final Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item : ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kAudioEffectPlayerIdx == audioEffectIdx) {
                final IZegoAudioEffectPlayerEventHandler iZegoAudioEffectPlayerEventHandler = item.getValue().eventHandler;
                // When the matched player has no event handler, the method returns at once and
                // examines no further entries.
                if (iZegoAudioEffectPlayerEventHandler == null) {
                    return;
                }
                ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoAudioEffectPlayerEventHandler != null) {
                            if (item != null) {
                                // The entry's key, the ZegoAudioEffectPlayer, is passed first so
                                // the listener can tell which player changed state.
                                iZegoAudioEffectPlayerEventHandler.onAudioEffectPlayStateUpdate(item.getKey(), audioEffectID, zegoAudioEffectPlayerState, errorCode);
                            }
                        }
                    }
                });
            }
        }
    }

    public static void onSeekToTimeCallback(final int sequence, int audioEffectIdx, final int errorCode) {
        synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
            
            for (final Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item : ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kAudioEffectPlayerIdx == audioEffectIdx) {
                    // The sequence identifies one pending seek request of this player; if no
                    // callback is stored under it, nothing is posted.
                    final IZegoAudioEffectPlayerSeekToCallback seekToTimeCallback = item.getValue().seekToTimeCallbackHashMap.get(sequence);
                    if (seekToTimeCallback == null) {
                        return;
                    }

                    ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (seekToTimeCallback != null) {
                                seekToTimeCallback.onSeekToCallback(errorCode);
                            }
                            if (item != null && item.getValue() != null && item.getValue().seekToTimeCallbackHashMap != null){
                                // The entry is removed only after the callback has run on the
                                // handler's thread, so it stays in the map until the posted task
                                // executes.
                                item.getValue().seekToTimeCallbackHashMap.remove(sequence);
                            }
                        }
                    });
                }
            }
        }
    }

    public static void onLoadResourceCallback(final int sequence, int audioEffectIdx, final int errorCode) {
        synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
            
            for (final Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item : ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kAudioEffectPlayerIdx == audioEffectIdx) {
                    // The sequence identifies one pending load request of this player; a missing
                    // callback means nothing is posted.
                    final IZegoAudioEffectPlayerLoadResourceCallback loadResourceCallback = item.getValue().loadResourceCallbackHashMap.get(sequence);
                    if (loadResourceCallback == null) {
                        return;
                    }
                    ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
    
                        @Override
                        public void run() {
                            if (loadResourceCallback != null) {
                                loadResourceCallback.onLoadResourceCallback(errorCode);
                            }
    
                            if (item != null && item.getValue() != null && item.getValue().loadResourceCallbackHashMap != null){
                                // Dropping the callback after it fires keeps each sequence's
                                // callback to a single call.
                                item.getValue().loadResourceCallbackHashMap.remove(sequence);
                            }
                        }
                    });
                }
            }
        }
    }

}
