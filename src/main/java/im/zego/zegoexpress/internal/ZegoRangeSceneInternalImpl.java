/*
 * Keeps a process-wide registry that ties each range-scene object to a native integer handle, its
 * event handlers and one map of waiting callbacks per asynchronous operation, and routes scene
 * operations to ZegoRangeSceneJniAPI. createRangeScene asks the native layer for a handle, wraps
 * it in an instance and registers a fully built entry. The destroy methods empty that entry, free
 * the native handle and remove the entry. Asynchronous operations look up the entry and call
 * native code with a ZegoSeq. On success they park the callback under the resulting sequence
 * number; on failure they post it to the main thread with the error code. Synchronous operations
 * pass the stored handle straight through and return the native result code.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.ZegoRangeSceneItem;
import im.zego.zegoexpress.ZegoRangeSceneStream;
import im.zego.zegoexpress.ZegoRangeSceneTeam;
import im.zego.zegoexpress.callback.IZegoRangeSceneBindItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneCreateItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneDestroyItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneGetUserCountCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneGetUserListInViewCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneItemEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneJoinTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLeaveTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLoginSceneCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLogoutSceneCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneStreamEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneTeamEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneUnbindItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneUpdateItemCommandCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneUpdateItemStatusCallback;
import im.zego.zegoexpress.entity.ZegoPosition;
import im.zego.zegoexpress.entity.ZegoSceneConfig;
import im.zego.zegoexpress.entity.ZegoSceneParam;
import im.zego.zegoexpress.entity.ZegoSceneStreamConfig;
import im.zego.zegoexpress.entity.ZegoSeq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Instances hold only the native handle and lazily built sub-objects. The mutable state callers
 * depend on lives in the static registry entry, so an instance missing from the registry fails
 * every asynchronous request with 1019001 instead of reaching native code.
 */
public class ZegoRangeSceneInternalImpl extends ZegoRangeScene {
    // =========== Static ===========

    public static Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each scene object to its HandleAndHandler. An entry exists from a successful
     * createRangeScene until one of the destroy methods removes it, and instance methods treat a
     * missing entry as a scene that can no longer serve asynchronous requests. ConcurrentHashMap
     * lets lookups from caller threads run while a destroy method iterates and removes entries.
     */
    public static ConcurrentHashMap<ZegoRangeScene, HandleAndHandler> rangeSceneToHandleAndHandler = new ConcurrentHashMap<>();

    /**
     * Returns a new registered scene, or null when the native layer refuses to create one; no
     * registry entry is made on failure, so there is nothing to undo.
     */
    public static ZegoRangeScene createRangeScene() {
        // Native creation reports failure with a negative value, and zero and above are usable
        // handles. For example, a result of 3 yields a scene bound to handle 3, while -1 yields
        // null.
        int createdRangeSceneHandle = ZegoRangeSceneJniAPI.createRangeSceneJni();
        if (createdRangeSceneHandle >= 0) {
            ZegoRangeSceneInternalImpl rangeScene = new ZegoRangeSceneInternalImpl(createdRangeSceneHandle);

            // Per-instance handle, event handlers and pending callbacks, keyed by the scene object.
            HandleAndHandler handleAndHandler = new HandleAndHandler(createdRangeSceneHandle);
            // Every pending-callback map starts empty and non-null. The asynchronous methods
            // null-check them only because the destroy methods later set each field to null.
            handleAndHandler.loginSceneCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.logoutSceneCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.getUserCountCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.getUserListInViewCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.sendCustomCommandCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.joinTeamCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.leaveTeamCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.createItemCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.destroyItemCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.bindItemCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.unbindItemCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.updateItemStatusCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.updateItemCommandCallbackHashMap = new ConcurrentHashMap<>();
            // The entry is put into the registry only after all thirteen maps exist, so any lookup
            // that finds it sees every map already allocated.
            rangeSceneToHandleAndHandler.put(rangeScene, handleAndHandler);

            return rangeScene;
        } else {
            // A refused creation leaves the registry untouched and gives the caller null to test
            // for.
            return null;
        }
    }

    /**
     * Tears down one scene. It finds the entry by reference identity, drops the handlers, discards
     * every pending callback without calling it, frees the native handle and removes the entry. An
     * instance that is not registered, including null or one already destroyed, matches nothing,
     * so no native call is made and nothing changes.
     */
    public static void destroyRangeSceneInstance(ZegoRangeScene instance) {
        Set<Map.Entry<ZegoRangeScene, HandleAndHandler>> entrySet = rangeSceneToHandleAndHandler.entrySet();
        Iterator<Map.Entry<ZegoRangeScene, HandleAndHandler>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<ZegoRangeScene, HandleAndHandler> item = iterator.next();
            // The comparison is by reference, so only the exact object returned by
            // createRangeScene matches its entry.
            if (item.getKey() == instance) {
                // Release Callbacks
                item.getValue().eventHandler = null;
                // The stream and team handlers are cleared together with the scene-level handler,
                // so no event is routed to objects the caller has let go of.
                item.getValue().rangeSceneStreamEventHandler = null;
                item.getValue().rangeSceneTeamEventHandler = null;

                // Each map is emptied entry by entry and then set to null. Callbacks still waiting
                // for a reply are discarded and never invoked, so callers do not learn the outcome
                // of requests that were in flight.
                Iterator<Map.Entry<Integer, IZegoRangeSceneLoginSceneCallback>> loginSceneCallbackHashMapIterator = item.getValue().loginSceneCallbackHashMap.entrySet().iterator();
                while (loginSceneCallbackHashMapIterator.hasNext()) {
                    loginSceneCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    loginSceneCallbackHashMapIterator.remove();
                }
                // Nulling the field is what the asynchronous methods test for. A request that
                // fetched this entry just before teardown then skips storing its callback instead
                // of adding to a map nobody will drain.
                item.getValue().loginSceneCallbackHashMap = null;

                Iterator<Map.Entry<Integer, IZegoRangeSceneLogoutSceneCallback>> logoutSceneCallbackHashMapIterator = item.getValue().logoutSceneCallbackHashMap.entrySet().iterator();
                while (logoutSceneCallbackHashMapIterator.hasNext()) {
                    logoutSceneCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    logoutSceneCallbackHashMapIterator.remove();
                }
                item.getValue().logoutSceneCallbackHashMap = null;

                // The same empty-then-null step repeats for every operation kind, so none of them
                // keeps a reference to caller objects after teardown.
                Iterator<Map.Entry<Integer, IZegoRangeSceneGetUserCountCallback>> getUserCountCallbackHashMapIterator = item.getValue().getUserCountCallbackHashMap.entrySet().iterator();
                while (getUserCountCallbackHashMapIterator.hasNext()) {
                    getUserCountCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    getUserCountCallbackHashMapIterator.remove();
                }
                item.getValue().getUserCountCallbackHashMap = null;

                Iterator<Map.Entry<Integer, IZegoRangeSceneGetUserListInViewCallback>> getUserListInViewCallbackHashMapIterator = item.getValue().getUserListInViewCallbackHashMap.entrySet().iterator();
                while (getUserListInViewCallbackHashMapIterator.hasNext()) {
                    getUserListInViewCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    getUserListInViewCallbackHashMapIterator.remove();
                }
                item.getValue().getUserListInViewCallbackHashMap = null;

                Iterator<Map.Entry<Integer, IZegoRangeSceneSendCustomCommandCallback>> sendCustomCommandCallbackHashMapIterator = item.getValue().sendCustomCommandCallbackHashMap.entrySet().iterator();
                while (sendCustomCommandCallbackHashMapIterator.hasNext()) {
                    sendCustomCommandCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    sendCustomCommandCallbackHashMapIterator.remove();
                }
                item.getValue().sendCustomCommandCallbackHashMap = null;

                // Team and item maps go through the same lifecycle as the scene-level ones:
                // created with the scene, then emptied and nulled here.
                Iterator<Map.Entry<Integer, IZegoRangeSceneJoinTeamCallback>> joinTeamCallbackHashMapIterator = item.getValue().joinTeamCallbackHashMap.entrySet().iterator();
                while (joinTeamCallbackHashMapIterator.hasNext()) {
                    joinTeamCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    joinTeamCallbackHashMapIterator.remove();
                }
                item.getValue().joinTeamCallbackHashMap = null;

                Iterator<Map.Entry<Integer, IZegoRangeSceneLeaveTeamCallback>> leaveTeamCallbackHashMapIterator = item.getValue().leaveTeamCallbackHashMap.entrySet().iterator();
                while (leaveTeamCallbackHashMapIterator.hasNext()) {
                    leaveTeamCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    leaveTeamCallbackHashMapIterator.remove();
                }
                item.getValue().leaveTeamCallbackHashMap = null;

                Iterator<Map.Entry<Integer, IZegoRangeSceneCreateItemCallback>> createItemCallbackHashMapIterator = item.getValue().createItemCallbackHashMap.entrySet().iterator();
                while (createItemCallbackHashMapIterator.hasNext()) {
                    createItemCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    createItemCallbackHashMapIterator.remove();
                }
                item.getValue().createItemCallbackHashMap = null;

                Iterator<Map.Entry<Integer, IZegoRangeSceneDestroyItemCallback>> destroyItemCallbackHashMapIterator = item.getValue().destroyItemCallbackHashMap.entrySet().iterator();
                while (destroyItemCallbackHashMapIterator.hasNext()) {
                    destroyItemCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    destroyItemCallbackHashMapIterator.remove();
                }
                item.getValue().destroyItemCallbackHashMap = null;

                Iterator<Map.Entry<Integer, IZegoRangeSceneBindItemCallback>> bindItemCallbackHashMapIterator = item.getValue().bindItemCallbackHashMap.entrySet().iterator();
                while (bindItemCallbackHashMapIterator.hasNext()) {
                    bindItemCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    bindItemCallbackHashMapIterator.remove();
                }
                item.getValue().bindItemCallbackHashMap = null;

                Iterator<Map.Entry<Integer, IZegoRangeSceneUnbindItemCallback>> unbindItemCallbackHashMapIterator = item.getValue().unbindItemCallbackHashMap.entrySet().iterator();
                while (unbindItemCallbackHashMapIterator.hasNext()) {
                    unbindItemCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    unbindItemCallbackHashMapIterator.remove();
                }
                item.getValue().unbindItemCallbackHashMap = null;

                Iterator<Map.Entry<Integer, IZegoRangeSceneUpdateItemStatusCallback>> updateItemStatusCallbackHashMapIterator = item.getValue().updateItemStatusCallbackHashMap.entrySet().iterator();
                while (updateItemStatusCallbackHashMapIterator.hasNext()) {
                    updateItemStatusCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    updateItemStatusCallbackHashMapIterator.remove();
                }
                item.getValue().updateItemStatusCallbackHashMap = null;

                Iterator<Map.Entry<Integer, IZegoRangeSceneUpdateItemCommandCallback>> updateItemCommandCallbackHashMapIterator = item.getValue().updateItemCommandCallbackHashMap.entrySet().iterator();
                while (updateItemCommandCallbackHashMapIterator.hasNext()) {
                    updateItemCommandCallbackHashMapIterator.next();
                    // Safe, no concurrent modification exception
                    updateItemCommandCallbackHashMapIterator.remove();
                }
                item.getValue().updateItemCommandCallbackHashMap = null;

                // The native handle is freed only after the Java side has released every handler
                // and callback tied to this entry.
                ZegoRangeSceneJniAPI.destroyRangeSceneJni(item.getValue().rangeSceneHandle);

                // Safe, no concurrent modification exception
                iterator.remove();
                // Each scene has one entry, so the scan stops at the first match instead of
                // walking the rest of the registry.
                break;
            }
        }
    }

    /**
     * Runs the same teardown as destroyRangeSceneInstance on every entry it visits and removes
     * each one. With an empty registry the loop body never runs and no native call is made.
     */
    public static void destroyAllRangeSceneInstance() {
        Set<Map.Entry<ZegoRangeScene, HandleAndHandler>> entries = rangeSceneToHandleAndHandler.entrySet();
        Iterator<Map.Entry<ZegoRangeScene, HandleAndHandler>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<ZegoRangeScene, HandleAndHandler> item = iterator.next();

            // Release Callbacks
            item.getValue().eventHandler = null;
            item.getValue().rangeSceneStreamEventHandler = null;
            item.getValue().rangeSceneTeamEventHandler = null;

            // Pending callbacks across all scenes are discarded without being called; callers
            // waiting on any of them get no reply.
            Iterator<Map.Entry<Integer, IZegoRangeSceneLoginSceneCallback>> loginSceneCallbackHashMapIterator = item.getValue().loginSceneCallbackHashMap.entrySet().iterator();
            while (loginSceneCallbackHashMapIterator.hasNext()) {
                loginSceneCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                loginSceneCallbackHashMapIterator.remove();
            }
            item.getValue().loginSceneCallbackHashMap = null;

            Iterator<Map.Entry<Integer, IZegoRangeSceneLogoutSceneCallback>> logoutSceneCallbackHashMapIterator = item.getValue().logoutSceneCallbackHashMap.entrySet().iterator();
            while (logoutSceneCallbackHashMapIterator.hasNext()) {
                logoutSceneCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                logoutSceneCallbackHashMapIterator.remove();
            }
            item.getValue().logoutSceneCallbackHashMap = null;

            Iterator<Map.Entry<Integer, IZegoRangeSceneGetUserCountCallback>> getUserCountCallbackHashMapIterator = item.getValue().getUserCountCallbackHashMap.entrySet().iterator();
            while (getUserCountCallbackHashMapIterator.hasNext()) {
                getUserCountCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                getUserCountCallbackHashMapIterator.remove();
            }
            item.getValue().getUserCountCallbackHashMap = null;

            Iterator<Map.Entry<Integer, IZegoRangeSceneGetUserListInViewCallback>> getUserListInViewCallbackHashMapIterator = item.getValue().getUserListInViewCallbackHashMap.entrySet().iterator();
            while (getUserListInViewCallbackHashMapIterator.hasNext()) {
                getUserListInViewCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                getUserListInViewCallbackHashMapIterator.remove();
            }
            item.getValue().getUserListInViewCallbackHashMap = null;

            Iterator<Map.Entry<Integer, IZegoRangeSceneSendCustomCommandCallback>> sendCustomCommandCallbackHashMapIterator = item.getValue().sendCustomCommandCallbackHashMap.entrySet().iterator();
            while (sendCustomCommandCallbackHashMapIterator.hasNext()) {
                sendCustomCommandCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                sendCustomCommandCallbackHashMapIterator.remove();
            }
            item.getValue().sendCustomCommandCallbackHashMap = null;

            // Team and item maps are cleared the same way as the scene-level maps, so each entry
            // is fully emptied before its handle is freed.
            Iterator<Map.Entry<Integer, IZegoRangeSceneJoinTeamCallback>> joinTeamCallbackHashMapIterator = item.getValue().joinTeamCallbackHashMap.entrySet().iterator();
            while (joinTeamCallbackHashMapIterator.hasNext()) {
                joinTeamCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                joinTeamCallbackHashMapIterator.remove();
            }
            item.getValue().joinTeamCallbackHashMap = null;

            Iterator<Map.Entry<Integer, IZegoRangeSceneLeaveTeamCallback>> leaveTeamCallbackHashMapIterator = item.getValue().leaveTeamCallbackHashMap.entrySet().iterator();
            while (leaveTeamCallbackHashMapIterator.hasNext()) {
                leaveTeamCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                leaveTeamCallbackHashMapIterator.remove();
            }
            item.getValue().leaveTeamCallbackHashMap = null;

            Iterator<Map.Entry<Integer, IZegoRangeSceneCreateItemCallback>> createItemCallbackHashMapIterator = item.getValue().createItemCallbackHashMap.entrySet().iterator();
            while (createItemCallbackHashMapIterator.hasNext()) {
                createItemCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                createItemCallbackHashMapIterator.remove();
            }
            item.getValue().createItemCallbackHashMap = null;

            Iterator<Map.Entry<Integer, IZegoRangeSceneDestroyItemCallback>> destroyItemCallbackHashMapIterator = item.getValue().destroyItemCallbackHashMap.entrySet().iterator();
            while (destroyItemCallbackHashMapIterator.hasNext()) {
                destroyItemCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                destroyItemCallbackHashMapIterator.remove();
            }
            item.getValue().destroyItemCallbackHashMap = null;

            Iterator<Map.Entry<Integer, IZegoRangeSceneBindItemCallback>> bindItemCallbackHashMapIterator = item.getValue().bindItemCallbackHashMap.entrySet().iterator();
            while (bindItemCallbackHashMapIterator.hasNext()) {
                bindItemCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                bindItemCallbackHashMapIterator.remove();
            }
            item.getValue().bindItemCallbackHashMap = null;

            Iterator<Map.Entry<Integer, IZegoRangeSceneUnbindItemCallback>> unbindItemCallbackHashMapIterator = item.getValue().unbindItemCallbackHashMap.entrySet().iterator();
            while (unbindItemCallbackHashMapIterator.hasNext()) {
                unbindItemCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                unbindItemCallbackHashMapIterator.remove();
            }
            item.getValue().unbindItemCallbackHashMap = null;

            Iterator<Map.Entry<Integer, IZegoRangeSceneUpdateItemStatusCallback>> updateItemStatusCallbackHashMapIterator = item.getValue().updateItemStatusCallbackHashMap.entrySet().iterator();
            while (updateItemStatusCallbackHashMapIterator.hasNext()) {
                updateItemStatusCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                updateItemStatusCallbackHashMapIterator.remove();
            }
            item.getValue().updateItemStatusCallbackHashMap = null;

            Iterator<Map.Entry<Integer, IZegoRangeSceneUpdateItemCommandCallback>> updateItemCommandCallbackHashMapIterator = item.getValue().updateItemCommandCallbackHashMap.entrySet().iterator();
            while (updateItemCommandCallbackHashMapIterator.hasNext()) {
                updateItemCommandCallbackHashMapIterator.next();
                // Safe, no concurrent modification exception
                updateItemCommandCallbackHashMapIterator.remove();
            }
            item.getValue().updateItemCommandCallbackHashMap = null;

            // The native handle is freed inside the loop, per entry, just before that entry is
            // removed from the registry.
            ZegoRangeSceneJniAPI.destroyRangeSceneJni(item.getValue().rangeSceneHandle);

            // Safe, no concurrent modification exception
            iterator.remove();
        }
    }

    // =========== Internal ===========

    private ZegoRangeSceneItem rangeSceneItem;
    /**
     * The stream, team and item views are built on first request and then reused. Each is
     * constructed with the same native handle as this scene.
     */
    private ZegoRangeSceneStream rangeSceneStream;
    private ZegoRangeSceneTeam rangeSceneTeam;
    /**
     * Set once from the native creation result and never reassigned; the registry entry carries
     * the same value for lookups by scene.
     */
    private int rangeSceneHandle;

    /**
     * Package-private. An instance built here without going through createRangeScene has no
     * registry entry, so its asynchronous calls report 1019001.
     */
    ZegoRangeSceneInternalImpl(int rangeSceneHandle) {
        this.rangeSceneHandle = rangeSceneHandle;
    }

    @Override
    public int getRangeSceneHandle() {
        // Returns the handle fixed at construction. It does not change when the scene is
        // destroyed, since only the registry entry is removed.
        return rangeSceneHandle;
    }

    // =========== Core ===========

    @Override
    public boolean setEventHandler(IZegoRangeSceneEventHandler eventHandler) {
        // If eventHandler is null, the previous eventHandler will be removed
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        // An unregistered scene stores nothing but still reports true, so the return value does
        // not show whether the handler was kept.
        if (handleAndHandler != null) {
            handleAndHandler.eventHandler = eventHandler;
        }
        return true;
    }

    @Override
    public ZegoRangeSceneStream getRangeSceneStream() {
        // Built once per scene on the first call; later calls return the same object bound to the
        // same handle.
        if (rangeSceneStream == null) {
            rangeSceneStream = new ZegoRangeSceneStreamInternalImpl(rangeSceneHandle);
        }
        return rangeSceneStream;
    }

    @Override
    public ZegoRangeSceneTeam getRangeSceneTeam() {
        // Same lazy pattern as the stream view: one team object per scene, created on demand.
        if (rangeSceneTeam == null) {
            rangeSceneTeam = new ZegoRangeSceneTeamInternalImpl(rangeSceneHandle);
        }
        return rangeSceneTeam;
    }

    @Override
    public ZegoRangeSceneItem getRangeSceneItem() {
        // Same lazy pattern again: one item object per scene, created on demand and then reused.
        if (rangeSceneItem == null) {
            rangeSceneItem = new ZegoRangeSceneItemInternalImpl(rangeSceneHandle);
        }
        return rangeSceneItem;
    }

    /**
     * Request-reply pattern shared by loginScene, logoutScene, getUserCount, getUserListInView and
     * sendCustomCommand. Each looks up the entry and calls native code with a fresh ZegoSeq. It
     * then either parks the callback under that request's sequence number or reports the error on
     * the main thread.
     */
    @Override
    public void loginScene(ZegoSceneParam config, final IZegoRangeSceneLoginSceneCallback callback) {
        // seq is handed to the native call, and its seq field, read afterwards, becomes the key
        // that pairs the later reply with this callback.
        ZegoSeq seq = new ZegoSeq();
        int errorCode = 0;
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        if (handleAndHandler != null) {
            errorCode = ZegoRangeSceneJniAPI.loginScene(handleAndHandler.rangeSceneHandle, seq, config);
        } else {
            // 1019001 is what the caller sees when the scene has no registry entry, for example
            // after destroyRangeSceneInstance. The native layer is not consulted in that case.
            errorCode = 1019001;
        }
        // handleAndHandler is non-null inside this branch, because a missing entry always leaves a
        // non-zero error code.
        if (errorCode == 0) {
            ConcurrentHashMap<Integer, IZegoRangeSceneLoginSceneCallback> callbackMap = handleAndHandler.loginSceneCallbackHashMap;
            // The map can be null if the scene was destroyed after the lookup above. The callback
            // is then dropped and never called.
            if (callbackMap != null) {
                callbackMap.put(seq.seq, callback);
            }
        } else {
            // Failures go through the main-thread handler rather than being delivered inline. The
            // callback therefore runs later on the main thread, and if loginScene was itself
            // called on that thread, only after it returns. An empty ZegoSceneConfig stands in for
            // a result.
            final int finalError = errorCode;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A null callback is accepted on the failure path and simply receives no
                    // notification.
                    if (callback != null) {
                        callback.onLoginSceneCallback(finalError, new ZegoSceneConfig());
                    }
                }
            });
        }
    }

    @Override
    public void logoutScene(final IZegoRangeSceneLogoutSceneCallback callback) {
        ZegoSeq seq = new ZegoSeq();
        int errorCode = 0;
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        if (handleAndHandler != null) {
            errorCode = ZegoRangeSceneJniAPI.logoutScene(handleAndHandler.rangeSceneHandle, seq);
        } else {
            errorCode = 1019001;
        }
        // On success the callback waits in the logout map under the sequence number produced by
        // this request.
        if (errorCode == 0) {
            ConcurrentHashMap<Integer, IZegoRangeSceneLogoutSceneCallback> callbackMap = handleAndHandler.logoutSceneCallbackHashMap;
            if (callbackMap != null) {
                callbackMap.put(seq.seq, callback);
            }
        } else {
            final int finalError = errorCode;
            // On failure only the error code goes back, posted to the main thread.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLogoutSceneCallback(finalError);
                    }
                }
            });
        }
    }

    @Override
    public int updateUserStatus(ZegoPosition position, int channel, byte[] status) {
        return ZegoRangeSceneJniAPI.updateUserStatus(rangeSceneHandle, position, channel, status);
    }

    @Override
    public int updateUserCommand(ZegoPosition position, int channel, byte[] command) {
        return ZegoRangeSceneJniAPI.updateUserCommand(rangeSceneHandle, position, channel, command);
    }

    @Override
    public int updateUserPosition(ZegoPosition position) {
        return ZegoRangeSceneJniAPI.updateUserPosition(rangeSceneHandle, position);
    }

    @Override
    public void getUserCount(final IZegoRangeSceneGetUserCountCallback callback) {
        ZegoSeq seq = new ZegoSeq();
        int errorCode = 0;
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        if (handleAndHandler != null) {
            errorCode = ZegoRangeSceneJniAPI.getUserCount(handleAndHandler.rangeSceneHandle, seq);
        } else {
            errorCode = 1019001;
        }
        if (errorCode == 0) {
            ConcurrentHashMap<Integer, IZegoRangeSceneGetUserCountCallback> callbackMap = handleAndHandler.getUserCountCallbackHashMap;
            if (callbackMap != null) {
                callbackMap.put(seq.seq, callback);
            }
        } else {
            final int finalError = errorCode;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // A failed request reports a count of 0 alongside the error code, so
                        // callers must check the code before using the count.
                        callback.onGetUserCountCallback(finalError, 0);
                    }
                }
            });
        }
    }

    @Override
    public void getUserListInView(final IZegoRangeSceneGetUserListInViewCallback callback) {
        ZegoSeq seq = new ZegoSeq();
        int errorCode = 0;
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        if (handleAndHandler != null) {
            errorCode = ZegoRangeSceneJniAPI.getUserListInView(handleAndHandler.rangeSceneHandle, seq);
        } else {
            errorCode = 1019001;
        }
        if (errorCode == 0) {
            ConcurrentHashMap<Integer, IZegoRangeSceneGetUserListInViewCallback> callbackMap = handleAndHandler.getUserListInViewCallbackHashMap;
            if (callbackMap != null) {
                callbackMap.put(seq.seq, callback);
            }
        } else {
            final int finalError = errorCode;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // Failure delivers an empty list rather than null, so the callback can
                        // iterate it without a null check.
                        callback.onGetUserListInViewCallback(finalError, new ArrayList<>());
                    }
                }
            });
        }
    }

    @Override
    public void sendCustomCommand(byte[] command, final IZegoRangeSceneSendCustomCommandCallback callback) {

        ZegoSeq seq = new ZegoSeq();
        int errorCode = 0;
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        if (handleAndHandler != null) {
            // The command bytes are passed to native code unchanged, together with the sequence
            // number used to match the reply.
            errorCode = ZegoRangeSceneJniAPI.sendCustomCommand(handleAndHandler.rangeSceneHandle, seq, command);
        } else {
            errorCode = 1019001;
        }
        if (errorCode == 0) {
            ConcurrentHashMap<Integer, IZegoRangeSceneSendCustomCommandCallback> callbackMap = handleAndHandler.sendCustomCommandCallbackHashMap;
            if (callbackMap != null) {
                callbackMap.put(seq.seq, callback);
            }
        } else {
            final int finalError = errorCode;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSendCustomCommandCallback(finalError);
                    }
                }
            });
        }
    }

    @Override
    public int renewToken(String token) {
        return ZegoRangeSceneJniAPI.RenewToken(rangeSceneHandle, token);
    }

    @Override
    public int setStreamConfig(ZegoSceneStreamConfig config) {
        return ZegoRangeSceneJniAPI.SetStreamConfig(rangeSceneHandle, config);
    }

    /**
     * Per-scene state reached through the registry: the native handle, the event handlers, and one
     * map per asynchronous operation kind from sequence number to waiting callback. Fields are
     * package-private and written directly. createRangeScene allocates the maps and the destroy
     * methods set them to null.
     */
    static class HandleAndHandler {
        int rangeSceneHandle;
        IZegoRangeSceneEventHandler eventHandler;
        /**
         * Keys are the sequence numbers read from ZegoSeq after each native request. Values are
         * callbacks still waiting for their reply; the destroy methods clear them without calling
         * them.
         */
        ConcurrentHashMap<Integer, IZegoRangeSceneLoginSceneCallback> loginSceneCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneLogoutSceneCallback> logoutSceneCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneGetUserCountCallback> getUserCountCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneGetUserListInViewCallback> getUserListInViewCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneSendCustomCommandCallback> sendCustomCommandCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneJoinTeamCallback> joinTeamCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneLeaveTeamCallback> leaveTeamCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneCreateItemCallback> createItemCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneDestroyItemCallback> destroyItemCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneBindItemCallback> bindItemCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneUnbindItemCallback> unbindItemCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneUpdateItemStatusCallback> updateItemStatusCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneUpdateItemCommandCallback> updateItemCommandCallbackHashMap;

        /**
         * Handlers for the stream, team and item views. They are kept beside the scene-level
         * handler so a single entry holds every event target of the scene.
         */
        IZegoRangeSceneStreamEventHandler rangeSceneStreamEventHandler;
        IZegoRangeSceneTeamEventHandler rangeSceneTeamEventHandler;
        IZegoRangeSceneItemEventHandler rangeSceneItemEventHandler;

        /**
         * Only the handle is set here. createRangeScene fills in every map before the entry
         * becomes visible in the registry.
         */
        HandleAndHandler(int handle) {
            rangeSceneHandle = handle;
        }
    }
}
