// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.constants;

public enum ZegoStreamEvent {
    PUBLISH_START, PUBLISH_SUCCESS, PUBLISH_FAIL, RETRY_PUBLISH_SUCCESS, RETRY_PUBLISH_FAIL, PUBLISH_END, PLAY_START, PLAY_SUCCESS, PLAY_FAIL, RETRY_PLAY_START, RETRY_PLAY_SUCCESS, RETRY_PLAY_FAIL, PLAY_END
}
