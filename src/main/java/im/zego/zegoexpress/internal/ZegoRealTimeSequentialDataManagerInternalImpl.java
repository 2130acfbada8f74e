/*
 * Wraps native real-time sequential data managers, each identified by an integer index returned
 * from native creation. A static map ties every Java manager object to an IdxAndHandler record
 * holding that index, the app's event handler and the pending send callbacks. Instance methods
 * look up their own record and forward to the matching native call, and do nothing once the
 * manager has been destroyed. Native code reports back through the two static entry points, which
 * find the record by index. Received data goes to the event handler on the calling thread, while
 * send results are posted to the main thread.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataSentCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ZegoRealTimeSequentialDataManagerInternalImpl extends ZegoRealTimeSequentialDataManager {
    /**
     * Main-thread handler used to deliver send-completion callbacks.
     */
    public static Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Per-manager state shared between the instance methods and the static native entry points.
     * The callback map is keyed by the sequence number that the native send returns.
     */
    static class IdxAndHandler {
        int managerIndex;
        IZegoRealTimeSequentialDataEventHandler eventHandler;

        ConcurrentHashMap<Integer, IZegoRealTimeSequentialDataSentCallback> dataSentCallbackHashMap;

        IdxAndHandler(int index) {
            this.managerIndex = index;
        }
    }

    /**
     * Registry of live managers. A manager has an entry from successful creation until
     * destroyRealTimeSequentialDataManager removes it.
     */
    public static ConcurrentHashMap<ZegoRealTimeSequentialDataManager, IdxAndHandler> idxAndEventHandler = new ConcurrentHashMap<>();


    public static ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String roomID) {
        // A negative index means native creation failed, and null is returned without registering
        // anything.
        int index = createRealTimeSequentialDataManagerJni(roomID);
        if (index >= 0) {
            ZegoRealTimeSequentialDataManagerInternalImpl manager = new ZegoRealTimeSequentialDataManagerInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(index);

            // The callback map is created before the record is published, so no lookup ever sees a
            // record without one.
            idxAndHandler.dataSentCallbackHashMap = new ConcurrentHashMap<>();
            idxAndEventHandler.put(manager, idxAndHandler);
            return manager;
        }
        return null;
    }

    public static void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager manager) {
        Iterator<Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler>> iterator = idxAndEventHandler.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> entry = iterator.next();
            // Keys are compared by identity, matching the object that creation returned.
            if (entry.getKey() == manager) {
                entry.getValue().eventHandler = null;

                // Pending send callbacks are dropped without being called, so senders waiting on a
                // result get none after destroy.
                Iterator<Map.Entry<Integer, IZegoRealTimeSequentialDataSentCallback>> it = entry.getValue().dataSentCallbackHashMap.entrySet().iterator();
                while (it.hasNext()) {
                    it.next();
                    it.remove();
                }

                // jni
                destroyRealTimeSequentialDataManagerJni(entry.getValue().managerIndex);

                // The entry is removed only after native destruction, so until then instance calls
                // still find it and forward to the native index.
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public void setEventHandler(IZegoRealTimeSequentialDataEventHandler eventHandler) {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    @Override
    public void startBroadcasting(String streamID) {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            ZegoRealTimeSequentialDataManagerInternalImpl.startBroadcastingJni(idxAndHandler.managerIndex, streamID);
        }
    }

    @Override
    public void stopBroadcasting(String streamID) {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            ZegoRealTimeSequentialDataManagerInternalImpl.stopBroadcastingJni(idxAndHandler.managerIndex, streamID);
        }
    }

    @Override
    public void sendRealTimeSequentialData(byte[] data, String streamID, IZegoRealTimeSequentialDataSentCallback dataSentCallback) {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            // The native call returns a sequence number, and onRealTimeSequentialDataSent later
            // removes the callback by this same number. If a sequence repeated before its result
            // arrived, the newer callback would replace the older one.
            int sequence = ZegoRealTimeSequentialDataManagerInternalImpl.sendRealTimeSequentialDataJni(idxAndHandler.managerIndex, data, streamID);
            // ConcurrentHashMap does not accept null values
            if (dataSentCallback != null) {
                idxAndHandler.dataSentCallbackHashMap.put(sequence, dataSentCallback);
            }
        }
    }

    @Override
    public void startSubscribing(String streamID) {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            ZegoRealTimeSequentialDataManagerInternalImpl.startSubscribingJni(idxAndHandler.managerIndex, streamID);
        }
    }

    @Override
    public void stopSubscribing(String streamID) {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            ZegoRealTimeSequentialDataManagerInternalImpl.stopSubscribingJni(idxAndHandler.managerIndex, streamID);
        }
    }

    @Override
    public int getIndex() {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            return idxAndHandler.managerIndex;
        }
        // 0 is also returned for a destroyed or unregistered manager.
        return 0;
    }

    // SDK回调
    public static void onReceiveRealTimeSequentialData(int index, final byte[] data, final String streamID) {
        // Runs on whatever thread the native layer calls from, and the event handler is invoked
        // directly rather than posted to uiHandler.
        Iterator<Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler>> iterator = idxAndEventHandler.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> entry = iterator.next();
            if (entry.getValue().managerIndex == index) {
                final ZegoRealTimeSequentialDataManager manager = entry.getKey();
                final IZegoRealTimeSequentialDataEventHandler eventHandler = entry.getValue().eventHandler;
                // A matching manager with no handler ends the scan, so no later entry is visited.
                if(eventHandler == null){
                    return;
                }
                eventHandler.onReceiveRealTimeSequentialData(manager, data, streamID);
            }
        }
    }

    public static void onRealTimeSequentialDataSent(int index, final int errorCode, int sequence) {
        Iterator<Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler>> iterator = idxAndEventHandler.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> entry = iterator.next();
            if (entry.getValue().managerIndex == index) {
                // remove makes each result deliver at most once and frees the slot. An unknown
                // sequence, such as one cleared by destroy or sent with a null callback, ends the
                // method without posting.
                final IZegoRealTimeSequentialDataSentCallback callback = entry.getValue().dataSentCallbackHashMap.remove(sequence);
                if(callback == null){
                    return;
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRealTimeSequentialDataSent(errorCode);
                    }
                });
            }
        }
    }

    public static native int createRealTimeSequentialDataManagerJni(String roomID);
    public static native int destroyRealTimeSequentialDataManagerJni(int index);
    public static native int startBroadcastingJni(int index, String streamID);
    public static native int stopBroadcastingJni(int index, String streamID);
    public static native int sendRealTimeSequentialDataJni(int index, byte[] data, String streamID);
    public static native int startSubscribingJni(int index, String streamID);
    public static native int stopSubscribingJni(int index, String streamID);
}
