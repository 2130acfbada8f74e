// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), which no registry serves; only what the tree uses.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoRoomCallback {

    void onKickOut(int reason, String roomID, String customReason);

    void onDisconnect(int errorCode, String roomID);

    void onReconnect(int errorCode, String roomID);

    void onTempBroken(int errorCode, String roomID);

    /** type 2001: streams added, 2002: streams deleted. */
    void onStreamUpdated(int type, ZegoStreamInfo[] listStream, String roomID);

    void onStreamExtraInfoUpdated(ZegoStreamInfo[] listStream, String roomID);

    void onRecvCustomCommand(String userID, String userName, String content, String roomID);

    void onRoomInfoUpdated(ZegoRoomInfo info, String roomID);

    void onNetworkQuality(String userID, int txQuality, int rxQuality);

    void onTokenWillExpired(String roomID, int remainTimeInSecond);

    void onFatalError(int errorCode);
}
