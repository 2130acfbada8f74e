package im.zego.zegoexpress.entity;

/**
 * Mix stream output configuration information.
 *
 */
public class ZegoMixerOutput {

    /**
     * Output stream content configuration.
     */
    public ZegoMixerOutputVideoConfig videoConfig;

    /**
     * Output stream address.
     */
    public String target;

    /**
     * Forwarding to other room configuration information.
     */
    public ZegoMixerOutputRoomInfo targetRoom;

    public ZegoMixerOutput(String target) {
        this.target = target;
        // Both defaults are real objects, so videoConfig and targetRoom stay non-null unless a
        // caller passes null to a setter.
        this.videoConfig = new ZegoMixerOutputVideoConfig();
        // A target room made from two empty strings is the default.
        this.targetRoom = new ZegoMixerOutputRoomInfo("", "");
    }

    /**
     * Set output stream content configuration.
     */
    public void setVideoConfig(ZegoMixerOutputVideoConfig videoConfig) {
        this.videoConfig = videoConfig;
    }

    /**
     * Set up forwarding to other room configuration information.
     */
    public void setTargetRoom(ZegoMixerOutputRoomInfo targetRoom) {
        this.targetRoom = targetRoom;
    }
}
