package com.dorbetia.live.party.dialog.seat

enum class PartySeatActionEnum {
    AnchorInvite, //房主邀请
    Active,  //激活
    Camera, //开启摄像头
    Mic, //开启麦克风
    FaceU, //美颜
    FaceEffect, //美颜
    ChangeSeat, //切换座位
    SendInvite, //发送上麦邀请
    UserCard, //用户信息
    Disconnect, //下麦
    RestoreMain, //恢复原状(恢复横屏状态)
    SetMain, //设置为主屏幕

    ;

    companion object {
        /**
         * Seat actions hidden in film rooms: camera, beauty, effects and main-screen switching.
         */
        val filmNotSupportEnum = listOf(
            Camera, FaceU, FaceEffect, SetMain, RestoreMain
        )

        /**
         * Currently holds the same five entries as the film list.
         */
        val chatRoomNotSupportEnum = listOf(
            Camera, FaceU, FaceEffect, SetMain, RestoreMain
        )
    }
}
