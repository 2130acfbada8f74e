/*
 * Wraps a native AI voice changer, identified by an integer index, in a Java object and keeps a
 * static registry from each wrapper to its index and event handler. createAIVoiceChanger asks the
 * native side for an index and registers the wrapper only when that index is non-negative. The
 * destroy methods clear the handler, release the native index and drop the registry entry.
 * Instance methods forward to ZegoAIVoiceChangerJniAPI with the index kept in the wrapper, while
 * ZegoAIVoiceChangerJniCallback reads the same registry to route results back to the handler.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoAIVoiceChanger;
import im.zego.zegoexpress.callback.IZegoAIVoiceChangerEventHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AI voice changer object
 *
 */
public class ZegoAIVoiceChangerInternalImpl extends ZegoAIVoiceChanger {

    public static ZegoAIVoiceChanger createAIVoiceChanger() {
        int k_AIVoiceChanger_idx = ZegoAIVoiceChangerJniAPI.createAIVoiceChangerJni();
        // A negative index means native creation failed, so no wrapper is registered and null is
        // returned.
        if (k_AIVoiceChanger_idx >= 0) {
            ZegoAIVoiceChanger aiVoiceChanger = new ZegoAIVoiceChangerInternalImpl(k_AIVoiceChanger_idx);
            IndexAndHandler indexAndHandler = new IndexAndHandler(k_AIVoiceChanger_idx);
            aiVoiceChangerToIndexAndHandler.put(aiVoiceChanger, indexAndHandler);
            return aiVoiceChanger;
        }
        return null;
    }

    public static void destroyAIVoiceChanger(ZegoAIVoiceChanger aiVoiceChanger) {
        // Walks the registry because the caller holds the wrapper, not its index. The match is by
        // reference, only the first match is destroyed, and an unregistered wrapper makes this a
        // no-op.
        for (Iterator<Map.Entry<ZegoAIVoiceChanger, IndexAndHandler>> iterator = aiVoiceChangerToIndexAndHandler.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<ZegoAIVoiceChanger, IndexAndHandler> entry = iterator.next();
            if (entry.getKey() == aiVoiceChanger) {
                // The handler is cleared before the native release, so a callback that finds this
                // entry before it is removed has no handler to reach.
                entry.getValue().eventHandler = null;
                ZegoAIVoiceChangerJniAPI.destroyAIVoiceChangerJni(entry.getValue().index);
                iterator.remove();
                break;
            }
        }
    }

    public static void destroyAllAIVoiceChangerInstance() {
        for (Iterator<Map.Entry<ZegoAIVoiceChanger, IndexAndHandler>> iterator = aiVoiceChangerToIndexAndHandler.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<ZegoAIVoiceChanger, IndexAndHandler> entry = iterator.next();
            entry.getValue().eventHandler = null;
            ZegoAIVoiceChangerJniAPI.destroyAIVoiceChangerJni(entry.getValue().index);
            iterator.remove();
        }
    }

    public static boolean isAIVoiceChangerSupported() {
        return ZegoAIVoiceChangerJniAPI.isAIVoiceChangerSupportedJni();
    }

    private int index = 0;
    ZegoAIVoiceChangerInternalImpl(int index){
        this.index = index;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    /**
     * Handler on the main thread.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Key is the AI voice changer, value is its IndexAndHandler
     */
    public static ConcurrentHashMap<ZegoAIVoiceChanger, IndexAndHandler> aiVoiceChangerToIndexAndHandler = new ConcurrentHashMap<>();

    /**
     * Set AI voice changer event notification. Through this callback, developers can callback you with AI voice changing related event notifications.
     */
    @Override
    public void setEventHandler(IZegoAIVoiceChangerEventHandler eventHandler) {
        // A wrapper that has been destroyed is no longer in the registry, so the new handler is
        // silently ignored.
        IndexAndHandler indexAndHandler = aiVoiceChangerToIndexAndHandler.get(this);
        if (indexAndHandler != null) {
            indexAndHandler.eventHandler = eventHandler;
        }
    }

    /**
     * Initialize the AI voice changer.
     */
    @Override
    public void initEngine() {
        // Uses the index stored in the wrapper rather than the registry, and returns nothing; any
        // outcome can reach the caller only through the event handler.
        ZegoAIVoiceChangerJniAPI.initEngineJni(this.index);
    }

    /**
     * Update the AI tone training model and speech library.
     */
    @Override
    public void update() {
        ZegoAIVoiceChangerJniAPI.updateJni(this.index);
    }

    /**
     * Get the list of speakers.
     */
    @Override
    public void getSpeakerList() {
        ZegoAIVoiceChangerJniAPI.getSpeakerListJni(this.index);
    }

    /**
     * Set the speakers.
     *
     * @param speakerID Speaker ID.
     */
    @Override
    public void setSpeaker(int speakerID){
        ZegoAIVoiceChangerJniAPI.setSpeakerJni(this.index, speakerID);
    }

    static class IndexAndHandler {
        int index = 0;
        IZegoAIVoiceChangerEventHandler eventHandler;
        IndexAndHandler(int index) {
            this.index = index;
        }
    }
}
