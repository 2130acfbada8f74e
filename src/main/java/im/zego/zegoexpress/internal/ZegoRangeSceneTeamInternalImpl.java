/*
 * Routes team join and leave requests for one range scene to native calls. It finds that scene's
 * shared record in ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler by the integer handle
 * given at construction. Completion callbacks are parked in that record's per-operation maps under
 * the sequence number the native call reports, so a later native event can find them. When no
 * record matches, the callback is invoked at once with a failure code.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.ZegoRangeSceneTeam;
import im.zego.zegoexpress.callback.IZegoRangeSceneJoinTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLeaveTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneTeamEventHandler;
import im.zego.zegoexpress.entity.ZegoSeq;
import im.zego.zegoexpress.entity.ZegoTeamParam;

import java.util.Iterator;
import java.util.Map;

public class ZegoRangeSceneTeamInternalImpl extends ZegoRangeSceneTeam {

    /**
     * Native handle of the owning range scene. It is the only link to the shared record and is
     * matched by value against HandleAndHandler.rangeSceneHandle.
     */
    private int rangeSceneHandle;

    ZegoRangeSceneTeamInternalImpl(int rangeSceneHandle) {
        this.rangeSceneHandle = rangeSceneHandle;
    }

    /**
     * Stores the handler on the first registered record whose handle matches, so scene-level
     * dispatch can reach it. It returns false, and stores nothing, when no scene with this handle
     * is in the map.
     */
    @Override
    public boolean setEventHandler(IZegoRangeSceneTeamEventHandler eventHandler) {

        Iterator<Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler>> rangeSceneHandleAndHandlerIterator = ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet().iterator();
        while (rangeSceneHandleAndHandlerIterator.hasNext()) {
            Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry = rangeSceneHandleAndHandlerIterator.next();
            if (entry.getValue().rangeSceneHandle == this.rangeSceneHandle) {
                entry.getValue().rangeSceneTeamEventHandler = eventHandler;
                return true;
            }
        }
        return false;
    }

    @Override
    public void joinTeam(final ZegoTeamParam config, IZegoRangeSceneJoinTeamCallback callback) {

        // 1、获取 ZegoRangeScene 。
        ZegoRangeSceneInternalImpl.HandleAndHandler handleAndHandler = null;
        // This scan does not stop at a match, so if several records carried the same handle, the
        // last one iterated would be used.
        Iterator<Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler>> it = ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry = it.next();
            if (entry.getValue().rangeSceneHandle == this.rangeSceneHandle) {
                handleAndHandler = entry.getValue();
            }
        }

        // 2、如果获取到 ZegoRangeScene 。
        if (handleAndHandler != null) {
            ZegoSeq zegoSeq = new ZegoSeq();
            // The native call fills zegoSeq, and its seq is the key under which the result
            // callback is later found. The callback is kept only when the call returns 0, so on a
            // nonzero return it is neither stored nor called here.
            int ret = ZegoRangeSceneTeamJniAPI.joinTeamJni(handleAndHandler.rangeSceneHandle, zegoSeq, config);
            if (ret == 0 && callback != null) {
                handleAndHandler.joinTeamCallbackHashMap.put(zegoSeq.seq, callback);
            }
        }
        // 3.1、如果未获取到 ZegoRangeScene ，则执行回调， joinTeam 失败。
        else {
            if (callback != null) {
                // Reports failure at once with a fixed error code and the requested team ID, since
                // there is no scene record to hold the callback.
                callback.onJoinTeamCallback(1019001, config.teamID);
            }
        }
    }

    @Override
    public void leaveTeam(final int teamID, IZegoRangeSceneLeaveTeamCallback callback) {

        // 1、获取 ZegoRangeScene 。
        ZegoRangeSceneInternalImpl.HandleAndHandler handleAndHandler = null;
        Iterator<Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler>> it = ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry = it.next();
            if (entry.getValue().rangeSceneHandle == this.rangeSceneHandle) {
                handleAndHandler = entry.getValue();
            }
        }

        if (handleAndHandler != null) {
            ZegoSeq zegoSeq = new ZegoSeq();
            // Same protocol as joinTeam: the callback is stored under the native sequence only on
            // a 0 return, in the separate leave-callback map.
            int ret = ZegoRangeSceneTeamJniAPI.leaveTeamJni(handleAndHandler.rangeSceneHandle, zegoSeq, teamID);
            if (ret == 0 && callback != null) {
                handleAndHandler.leaveTeamCallbackHashMap.put(zegoSeq.seq, callback);
            }
        }
        // 3.1、如果未获取到 ZegoRangeScene ，则执行回调， leaveTeam 失败。
        else {
            if (callback != null) {
                callback.onLeaveTeamCallback(1019001, teamID);
            }
        }
    }
}
