package com.dorbetia.live.push.ui

/**
 * 美妆子菜单 of [com.dorbetia.push.videofilter.faceunity.widget.FaceUnityControlView]. The tree names only its
 * dismiss event: the control view subscribes to it to clear a preset that was edited in the sub-menu.
 */
class FaceUnityMakeupDialog {
    /** Posted on EventBus when the makeup sub-menu closes. */
    class DismissEvent
}
