/*
 * Routes scene, user, stream, team and item events, along with the results of asynchronous
 * requests, from an integer scene handle to the listener objects registered for that scene. Every
 * method scans the shared map ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler and takes
 * the first entry whose HandleAndHandler carries the matching handle. It then calls into that
 * entry, passing the map key as the scene argument. Event methods go to one of four handler fields
 * (scene, stream, team or item) and do nothing when that field is null. Result methods look up a
 * one-shot callback by sequence number in a per-request map and remove it before invoking it, so
 * each sequence number is answered at most once. Integer codes for states and update types become
 * enum constants by ordinal.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoRangeScene;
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
import im.zego.zegoexpress.constants.ZegoDeviceState;
import im.zego.zegoexpress.constants.ZegoSceneState;
import im.zego.zegoexpress.constants.ZegoStreamState;
import im.zego.zegoexpress.constants.ZegoTeamState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoPosition;
import im.zego.zegoexpress.entity.ZegoSceneConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.Map;

/**
 * @noinspection unused
 */
public class ZegoRangeSceneJniCallback {

    /**
     * The state is converted by ordinal before any search. For example, state 2 selects the third
     * declared ZegoSceneState constant. A negative or too-large value throws
     * ArrayIndexOutOfBoundsException here, even when no registered scene has this handle.
     */
    public static void onSceneStateUpdate(final int rangeSceneHandle, final int state, final int errorCode) {
        ZegoSceneState sceneState = ZegoSceneState.values()[state];
        // This is a linear scan over every registered scene, so its cost grows with the number of
        // scenes. When no entry carries the handle, the loop ends without calling anything and the
        // event is dropped.
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            // Entries belonging to other scenes are skipped. The comparison is on the integer
            // handle only, not on the scene object.
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneEventHandler eventHandler = entry.getValue().eventHandler;
            // A scene registered without a scene event handler still consumes the event. The break
            // below ends the search whether or not a listener was called.
            if(eventHandler != null) {
                eventHandler.onSceneStateUpdate(entry.getKey(), sceneState, errorCode);
            }
            // The search stops at the first match. If two entries ever shared a handle, only the
            // one met first in the map's iteration order would be notified.
            break;
        }
    }

    /**
     * This uses the same lookup and single dispatch as onSceneStateUpdate. The user object and its
     * position are forwarded to the scene event handler exactly as received.
     */
    public static void onEnterView(final int rangeSceneHandle, final ZegoUser user, final ZegoPosition position) {
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneEventHandler eventHandler = entry.getValue().eventHandler;
            if(eventHandler != null) {
                // Listeners receive the ZegoRangeScene key rather than the integer handle, so code
                // outside this class never has to map handles back to scenes.
                eventHandler.onEnterView(entry.getKey(), user, position);
            }
            break;
        }
    }

    /**
     * A departure carries only the user ID. By contrast, onEnterView also delivers the full user
     * object and a position.
     */
    public static void onLeaveView(final int rangeSceneHandle, final String userID) {
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneEventHandler eventHandler = entry.getValue().eventHandler;
            if(eventHandler != null) {
                eventHandler.onLeaveView(entry.getKey(), userID);
            }
            break;
        }

    }

    /**
     * The channel number and status bytes are handed on as received, without conversion. A null
     * array reaches the listener as null, because nothing here checks it.
     */
    public static void onUserStatusUpdate(final int rangeSceneHandle, final String userID, final ZegoPosition pos, final int channel, final byte[] status) {
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneEventHandler eventHandler = entry.getValue().eventHandler;
            if(eventHandler != null) {
                eventHandler.onUserStatusUpdate(entry.getKey(), userID, pos, channel, status);
            }
            break;
        }
    }

    /**
     * This mirrors onUserStatusUpdate but carries a command payload instead of a status payload.
     * It goes to the same scene event handler, with the user ID, position and channel unchanged.
     */
    public static void onUserCommandUpdate(final int rangeSceneHandle, final String userID, final ZegoPosition pos, final int channel, final byte[] command) {
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneEventHandler eventHandler = entry.getValue().eventHandler;
            if(eventHandler != null) {
                eventHandler.onUserCommandUpdate(entry.getKey(), userID, pos, channel, command);
            }
            break;
        }
    }

    /**
     * This notification carries only the handle and raw command bytes. No user ID, position or
     * channel is attached, unlike the per-user command update above.
     */
    public static void onCustomCommandUpdate(final int rangeSceneHandle, final byte[] command) {
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneEventHandler eventHandler = entry.getValue().eventHandler;
            if(eventHandler != null) {
                eventHandler.onCustomCommandUpdate(entry.getKey(), command);
            }
            break;
        }
    }

    /**
     * The remaining seconds are forwarded unchanged. No timing, countdown or token renewal happens
     * in this method; it only delivers the number to the scene event handler.
     */
    public static void onSceneTokenWillExpire(final int rangeSceneHandle, final int remainTimeInSecond) {
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneEventHandler eventHandler = entry.getValue().eventHandler;
            if(eventHandler != null) {
                eventHandler.onSceneTokenWillExpire(entry.getKey(), remainTimeInSecond);
            }
            break;
        }
    }

    /**
     * This delivers the result of a login request, which seq identifies. Entries whose login map
     * is null are skipped with continue, so the scan goes on to later entries instead of ending.
     */
    public static void onLoginSceneCallback(final int rangeSceneHandle, final int seq, final int errorCode, final ZegoSceneConfig config){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().loginSceneCallbackHashMap == null){
                continue;
            }
            // The callback is read and then removed before it runs. A repeated result with the
            // same seq therefore finds nothing, and a callback that throws is already gone from
            // the map.
            IZegoRangeSceneLoginSceneCallback callback = entry.getValue().loginSceneCallbackHashMap.get(seq);
            entry.getValue().loginSceneCallbackHashMap.remove(seq);
            // An unknown or already answered seq ends the method through return. Since nothing
            // follows the loop, this has the same effect as the break used on success.
            if(callback == null) {
                return;
            }
            // The scene configuration object is passed to the caller's callback as received,
            // together with the error code.
            callback.onLoginSceneCallback(errorCode, config);
            break;
        }
    }

    /**
     * This follows the same one-shot pattern as onLoginSceneCallback, using the logout map. Only
     * the error code is reported back.
     */
    public static void onLogoutSceneCallback(final int rangeSceneHandle, final int seq, final int errorCode){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().logoutSceneCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneLogoutSceneCallback callback = entry.getValue().logoutSceneCallbackHashMap.get(seq);
            entry.getValue().logoutSceneCallbackHashMap.remove(seq);
            if(callback == null) {
                return;
            }
            callback.onLogoutSceneCallback(errorCode);
            break;
        }
    }

    /**
     * The user count is forwarded with the error code. The matching callback is looked up by seq
     * and removed, so it fires at most once.
     */
    public static void onGetUserCountCallback(final int rangeSceneHandle, final int seq, final int errorCode, final int count){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().getUserCountCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneGetUserCountCallback callback = entry.getValue().getUserCountCallbackHashMap.get(seq);
            entry.getValue().getUserCountCallbackHashMap.remove(seq);
            if(callback == null) {
                return;
            }
            callback.onGetUserCountCallback(errorCode, count);
            break;
        }
    }

    /**
     * The incoming array of user IDs is converted into an ArrayList, but only after an entry with
     * this handle and a non-null list-in-view map has been found.
     */
    public static void onGetUserListInViewCallback(final int rangeSceneHandle, final int seq, final int errorCode, final String[] userList){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().getUserListInViewCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneGetUserListInViewCallback callback = entry.getValue().getUserListInViewCallbackHashMap.get(seq);
            // Removal happens before the list is built and before the null check. The map entry
            // for seq is therefore cleared even when no callback was stored under it.
            entry.getValue().getUserListInViewCallbackHashMap.remove(seq);

            // The list is built even if the callback turns out to be missing. A null array yields
            // an empty list. For example, null becomes [] and {"a","b"} becomes ["a","b"], in the
            // same order.
            ArrayList<String> list = new ArrayList<>();
            if(userList != null){
                for(int i = 0; i < userList.length; ++i){
                    list.add(userList[i]);
                }
            }

            // On a lookup miss, the freshly built list is simply discarded and the method returns.
            if(callback == null) {
                return;
            }
            callback.onGetUserListInViewCallback(errorCode, list);

            break;
        }
    }

    /**
     * This is the one-shot result of a custom command send. The callback keyed by seq is removed
     * and then invoked through onSendCustomCommandCallback with only the error code.
     */
    public static void onSendCustomCommand(final int rangeSceneHandle, final int seq, final int errorCode){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().sendCustomCommandCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneSendCustomCommandCallback callback = entry.getValue().sendCustomCommandCallbackHashMap.get(seq);
            entry.getValue().sendCustomCommandCallbackHashMap.remove(seq);
            if(callback == null) {
                return;
            }
            callback.onSendCustomCommandCallback(errorCode);
            break;
        }
    }

    /**
     * ZegoStreamState.values()[state] is evaluated before the search. An out-of-range state
     * therefore throws whether or not any scene matches the handle.
     */
    public static void onUserStreamStateUpdate(final int rangeSceneHandle, final String userID, final String streamID, final int state) {

        ZegoStreamState streamState = ZegoStreamState.values()[state];
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            // Stream and device events go to the stream event handler, which is a separate field
            // from the scene event handler. A scene that registered only a scene event handler
            // receives none of these events.
            IZegoRangeSceneStreamEventHandler rangeSceneStreamEventHandler = entry.getValue().rangeSceneStreamEventHandler;
            if(rangeSceneStreamEventHandler != null) {
                rangeSceneStreamEventHandler.onUserStreamStateUpdate(entry.getKey(), userID, streamID, streamState);
            }
            break;
        }
    }

    /**
     * The microphone state is converted by ordinal into ZegoDeviceState before the lookup. The
     * camera and speaker methods below use the same conversion and the same stream event handler.
     */
    public static void onUserMicUpdate(final int rangeSceneHandle, final String userID, final int state) {
        ZegoDeviceState deviceState = ZegoDeviceState.values()[state];
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneStreamEventHandler rangeSceneStreamEventHandler = entry.getValue().rangeSceneStreamEventHandler;
            if(rangeSceneStreamEventHandler != null) {
                rangeSceneStreamEventHandler.onUserMicUpdate(entry.getKey(), userID, deviceState);
            }
            break;
        }
    }


    /**
     * This works like onUserMicUpdate but calls the camera listener method. The state is again
     * converted by ordinal before the search, so an out-of-range value throws even with no match.
     */
    public static void onUserCameraUpdate(final int rangeSceneHandle, final String userID, final int state) {
        ZegoDeviceState deviceState = ZegoDeviceState.values()[state];
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneStreamEventHandler rangeSceneStreamEventHandler = entry.getValue().rangeSceneStreamEventHandler;
            if(rangeSceneStreamEventHandler != null) {
                rangeSceneStreamEventHandler.onUserCameraUpdate(entry.getKey(), userID, deviceState);
            }
            break;
        }
    }

    /**
     * This works like onUserMicUpdate but calls the speaker listener method. Only the first entry
     * with this handle is considered.
     */
    public static void onUserSpeakerUpdate(final int rangeSceneHandle, final String userID, final int state) {
        ZegoDeviceState deviceState = ZegoDeviceState.values()[state];
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneStreamEventHandler rangeSceneStreamEventHandler = entry.getValue().rangeSceneStreamEventHandler;
            if(rangeSceneStreamEventHandler != null) {
                rangeSceneStreamEventHandler.onUserSpeakerUpdate(entry.getKey(), userID, deviceState);
            }
            break;
        }
    }

    /**
     * The result of a join request reports the team ID alongside the error code. The callback is
     * taken from joinTeamCallbackHashMap by seq and removed, so each request is answered once.
     */
    public static void onJoinTeamCallback(final int rangeSceneHandle, final int seq, final int errorCode, final int teamID){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().joinTeamCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneJoinTeamCallback callback = entry.getValue().joinTeamCallbackHashMap.get(seq);
            entry.getValue().joinTeamCallbackHashMap.remove(seq);
            if(callback == null) {
                return;
            }
            callback.onJoinTeamCallback(errorCode, teamID);
            break;
        }
    }

    /**
     * This is the leave counterpart of onJoinTeamCallback, with the same get, remove and invoke
     * sequence on leaveTeamCallbackHashMap.
     */
    public static void onLeaveTeamCallback(final int rangeSceneHandle, final int seq, final int errorCode, final int teamID){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().leaveTeamCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneLeaveTeamCallback callback = entry.getValue().leaveTeamCallbackHashMap.get(seq);
            entry.getValue().leaveTeamCallbackHashMap.remove(seq);
            if(callback == null) {
                return;
            }
            callback.onLeaveTeamCallback(errorCode, teamID);
            break;
        }
    }

    /**
     * Unlike the scene and stream state methods, this one converts to ZegoTeamState inside the
     * listener call. An out-of-range state therefore throws only when a matching scene has a team
     * event handler.
     */
    public static void onTeamStateUpdate(final int rangeSceneHandle, final int teamID, final int state, final int errorCode) {
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneTeamEventHandler rangeSceneTeamEventHandler = entry.getValue().rangeSceneTeamEventHandler;
            if(rangeSceneTeamEventHandler != null) {
                rangeSceneTeamEventHandler.onTeamStateUpdate(entry.getKey(), teamID, ZegoTeamState.values()[state], errorCode);
            }
            break;
        }
    }

    /**
     * The user array is copied into a list before the lookup, so this work happens even when no
     * scene matches. A null array becomes an empty list. The updateType ordinal is turned into
     * ZegoUpdateType only at call time.
     */
    public static void onTeamMemberUpdate(final int rangeSceneHandle, final int teamID, final int updateType, final ZegoUser[] userList) {
        ArrayList<ZegoUser> list = new ArrayList<>();
        if(userList != null){
            for(int i = 0; i < userList.length; ++i){
                list.add(userList[i]);
            }
        }

        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneTeamEventHandler rangeSceneTeamEventHandler = entry.getValue().rangeSceneTeamEventHandler;
            if(rangeSceneTeamEventHandler != null) {
                // Each listener call gets a newly built list. For example, an array of three users
                // becomes a three-element list in array order.
                rangeSceneTeamEventHandler.onTeamMemberUpdate(entry.getKey(), teamID, ZegoUpdateType.values()[updateType], list);
            }
            break;
        }
    }

    /**
     * The item ID is a long, whereas scene handles and sequence numbers are ints. The capacity and
     * position are forwarded unchanged, and the user array is converted as in onTeamMemberUpdate,
     * including the empty list for null.
     */
    public static void onItemEnterView(final int rangeSceneHandle, final long itemID, final int capacity, final ZegoPosition position, final String[] userList) {
        ArrayList<String> list = new ArrayList<>();
        if(userList != null){
            for(int i = 0; i < userList.length; ++i){
                list.add(userList[i]);
            }
        }

        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneItemEventHandler rangeSceneItemEventHandler = entry.getValue().rangeSceneItemEventHandler;
            if(rangeSceneItemEventHandler != null) {
                rangeSceneItemEventHandler.onItemEnterView(entry.getKey(), itemID, capacity, position, list);
            }
            break;
        }
    }

    /**
     * An item leaving the view is reported by item ID only; no position or user list is attached.
     */
    public static void onItemLeaveView(final int rangeSceneHandle, final long itemID) {
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneItemEventHandler rangeSceneItemEventHandler = entry.getValue().rangeSceneItemEventHandler;
            if(rangeSceneItemEventHandler != null) {
                rangeSceneItemEventHandler.onItemLeaveView(entry.getKey(), itemID);
            }
            break;
        }
    }

    /**
     * A bind notification names a single user ID. The unbind notification below carries a list
     * instead.
     */
    public static void onItemBindUpdate(final int rangeSceneHandle, final long itemID, final String userID) {
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneItemEventHandler rangeSceneItemEventHandler = entry.getValue().rangeSceneItemEventHandler;
            if(rangeSceneItemEventHandler != null) {
                rangeSceneItemEventHandler.onItemBindUpdate(entry.getKey(), itemID, userID);
            }
            break;
        }
    }

    /**
     * A null user array becomes an empty list, so the item event handler never receives a null
     * list from this method.
     */
    public static void onItemUnbindUpdate(final int rangeSceneHandle, final long itemID, final String[] userList) {
        ArrayList<String> list = new ArrayList<>();
        if(userList != null){
            for(int i = 0; i < userList.length; ++i){
                list.add(userList[i]);
            }
        }

        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneItemEventHandler rangeSceneItemEventHandler = entry.getValue().rangeSceneItemEventHandler;
            if(rangeSceneItemEventHandler != null) {
                rangeSceneItemEventHandler.onItemUnbindUpdate(entry.getKey(), itemID, list);
            }
            break;
        }
    }

    /**
     * This forwards an item status payload in the same way onUserStatusUpdate does for users, but
     * keyed by item ID. The channel and status bytes are passed through unchanged.
     */
    public static void onItemStatusUpdate(final int rangeSceneHandle, final long itemID, final ZegoPosition position, final int channel, final byte[] status) {
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneItemEventHandler rangeSceneItemEventHandler = entry.getValue().rangeSceneItemEventHandler;
            if(rangeSceneItemEventHandler != null) {
                rangeSceneItemEventHandler.onItemStatusUpdate(entry.getKey(), itemID, position, channel, status);
            }
            break;
        }
    }

    /**
     * This is the command-payload twin of onItemStatusUpdate. The position, channel and bytes go
     * to the item event handler as received.
     */
    public static void onItemCommandUpdate(final int rangeSceneHandle, final long itemID, final ZegoPosition position, final int channel, final byte[] command) {
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle){
                continue;
            }

            IZegoRangeSceneItemEventHandler rangeSceneItemEventHandler = entry.getValue().rangeSceneItemEventHandler;
            if(rangeSceneItemEventHandler != null) {
                rangeSceneItemEventHandler.onItemCommandUpdate(entry.getKey(), itemID, position, channel, command);
            }
            break;
        }
    }

    /**
     * The result of an item creation reports the item ID with the error code. The callback is
     * retrieved and removed by seq from createItemCallbackHashMap before it is invoked.
     */
    public static void onCreateItem(final int rangeSceneHandle, final int seq, final int errorCode, final long itemID){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().createItemCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneCreateItemCallback callback = entry.getValue().createItemCallbackHashMap.get(seq);
            entry.getValue().createItemCallbackHashMap.remove(seq);
            if(callback == null) {
                return;
            }
            callback.onCreateItemCallback(errorCode, itemID);
            break;
        }
    }

    /**
     * The destroy result uses destroyItemCallbackHashMap with the same one-shot get, remove and
     * invoke order.
     */
    public static void onDestroyItem(final int rangeSceneHandle, final int seq, final int errorCode, final long itemID){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().destroyItemCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneDestroyItemCallback callback = entry.getValue().destroyItemCallbackHashMap.get(seq);
            entry.getValue().destroyItemCallbackHashMap.remove(seq);
            if(callback == null) {
                return;
            }
            callback.onDestroyItemCallback(errorCode, itemID);
            break;
        }
    }

    /**
     * The bind result is answered once per seq through bindItemCallbackHashMap. Entries whose map
     * is null are skipped.
     */
    public static void onBindItem(final int rangeSceneHandle, final int seq, final int errorCode, final long itemID){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().bindItemCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneBindItemCallback callback = entry.getValue().bindItemCallbackHashMap.get(seq);
            entry.getValue().bindItemCallbackHashMap.remove(seq);
            if(callback == null) {
                return;
            }
            callback.onBindItemCallback(errorCode, itemID);
            break;
        }
    }

    /**
     * The unbind result follows the same pattern using unbindItemCallbackHashMap. A missing seq
     * ends the method without calling anything.
     */
    public static void onUnbindItem(final int rangeSceneHandle, final int seq, final int errorCode, final long itemID){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().unbindItemCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneUnbindItemCallback callback = entry.getValue().unbindItemCallbackHashMap.get(seq);
            entry.getValue().unbindItemCallbackHashMap.remove(seq);
            if(callback == null) {
                return;
            }
            callback.onUnbindItemCallback(errorCode, itemID);
            break;
        }
    }

    /**
     * The status update result is taken from updateItemStatusCallbackHashMap. The item ID and
     * error code are forwarded to the stored callback.
     */
    public static void onUpdateItemStatus(final int rangeSceneHandle, final int seq, final int errorCode, final long itemID){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().updateItemStatusCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneUpdateItemStatusCallback callback = entry.getValue().updateItemStatusCallbackHashMap.get(seq);
            entry.getValue().updateItemStatusCallbackHashMap.remove(seq);
            if(callback == null) {
                return;
            }
            callback.onUpdateItemStatusCallback(errorCode, itemID);
            break;
        }
    }

    /**
     * This is the last of the one-shot result methods, all sharing the same order. It matches the
     * handle with a non-null map, reads by seq, removes, returns on a miss, and otherwise invokes
     * once and stops.
     */
    public static void onUpdateItemCommand(final int rangeSceneHandle, final int seq, final int errorCode, final long itemID){
        for(Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()){
            if(entry.getValue().rangeSceneHandle != rangeSceneHandle || entry.getValue().updateItemCommandCallbackHashMap == null){
                continue;
            }
            IZegoRangeSceneUpdateItemCommandCallback callback = entry.getValue().updateItemCommandCallbackHashMap.get(seq);
            entry.getValue().updateItemCommandCallbackHashMap.remove(seq);
            if(callback == null) {
                return;
            }
            callback.onUpdateItemCommandCallback(errorCode, itemID);
            break;
        }
    }

}
