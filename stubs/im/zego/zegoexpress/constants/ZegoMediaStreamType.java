// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves; only what the tree uses.
package im.zego.zegoexpress.constants;

public enum ZegoMediaStreamType {
    AUDIO, AUDIO_VIDEO
}
