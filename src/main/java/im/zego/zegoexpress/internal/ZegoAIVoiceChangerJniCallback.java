/*
 * Turns index-tagged notifications into calls on the event handler of the matching AI voice
 * changer. Each static method scans ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler
 * for the entry whose stored index equals the given one and reads that entry's handler at that
 * moment. It then posts the handler call to the main-thread Looper, passing the wrapper object in
 * place of the index. A notification whose index has no entry, or whose entry has no handler, is
 * dropped without error. Because the call is posted, it runs later on the main thread, after the
 * static method has returned.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoAIVoiceChanger;
import im.zego.zegoexpress.callback.IZegoAIVoiceChangerEventHandler;
import im.zego.zegoexpress.constants.ZegoAIVoiceChangerEvent;
import im.zego.zegoexpress.entity.ZegoAIVoiceChangerSpeakerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * AI voice changer event callback
 *
 */
public class ZegoAIVoiceChangerJniCallback {

    /**
     * Bound to the main Looper, so every posted handler call runs on the main thread, whatever
     * thread raised the notification.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * AI voice changer related initialization operation callback.
     * onInit
     *
     * @param index Index
     * @param errorCode callback error code
     */
    public static void onInit(int index, int errorCode) {
        // The registry is a ConcurrentHashMap, so this scan does not throw if a wrapper is created
        // or destroyed meanwhile. The cost is linear in the number of registered voice changers.
        for (Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index != index) {
                continue;
            }
            // The handler is read here and captured by the Runnable, so replacing or clearing it
            // with setEventHandler after this point does not stop the call that is already posted.
            IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler == null) {
                // Returning here ends the scan, just as the break below does after a match.
                return;
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventHandler.onInit(item.getKey(), errorCode);
                }
            });
            // Only the first entry with this index is notified.
            break;
        }
    }

    /**
     * AI voice changer related model update progress callback.
     * onUpdateProgress
     *
     * @param index  Index
     * @param percent callback progress
     * @param fileIndex callback file index
     * @param fileCount callback file count
     */
    public static void onUpdateProgress(int index, double percent, int fileIndex, int fileCount) {
        // Same lookup and posting as onInit. percent, fileIndex and fileCount are passed through
        // unchanged.
        for (Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index != index) {
                continue;
            }
            IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler == null) {
                return;
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventHandler.onUpdateProgress(item.getKey(), percent, fileIndex, fileCount);
                }
            });
            break;
        }
    }

    /**
     * AI voice changer related update operation callback.
     * onUpdate
     *
     * @param index  Index
     * @param errorCode callback error code
     */
    public static void onUpdate(int index, int errorCode) {
        // Same pattern as onInit; only the handler method differs.
        for (Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index != index) {
                continue;
            }
            IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler == null) {
                return;
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventHandler.onUpdate(item.getKey(), errorCode);
                }
            });
            break;
        }
    }

    /**
     * AI voice changer list callback.
     * onGetSpeakerList
     *
     * @param index  Index
     * @param errorCode callback error code
     * @param speakerInfoList  list of speakers
     */
    public static void onGetSpeakerList(int index, int errorCode, ZegoAIVoiceChangerSpeakerInfo[] speakerInfoList) {
        for (Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index != index) {
                continue;
            }
            IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler == null) {
                return;
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A null array becomes an empty list, so the handler never receives null.
                    // Otherwise the elements are copied into a new ArrayList, which, unlike
                    // Arrays.asList alone, the handler can resize.
                    eventHandler.onGetSpeakerList(item.getKey(), errorCode, speakerInfoList != null ? new ArrayList<>(Arrays.asList(speakerInfoList)) : new ArrayList<>());
                }
            });
            break;
        }
    }

    /**
     * AI voice changer related event callback.
     * onEvent
     *
     * @param index  Index
     * @param event  event type
     */
    public static void onEvent(int index, int event) {
        for (Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index != index) {
                continue;
            }
            IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler == null) {
                return;
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The raw int is converted with
                    // ZegoAIVoiceChangerEvent.getZegoAIVoiceChangerEvent inside the posted
                    // Runnable, so the conversion runs on the main thread.
                    eventHandler.onEvent(item.getKey(), ZegoAIVoiceChangerEvent.getZegoAIVoiceChangerEvent(event));
                }
            });
            break;
        }
    }

    /**
     * On Set the speakers callback.
     *
     * @param index  object index
     * @param errorCode callback error code
     */
    public static void onSetSpeaker(int index, int errorCode){
        // Same lookup and posting as onInit, with the error code passed through.
        for (Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index != index) {
                continue;
            }
            IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler == null) {
                return;
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventHandler.onSetSpeaker(item.getKey(), errorCode);
                }
            });
            break;
        }
    }
}
