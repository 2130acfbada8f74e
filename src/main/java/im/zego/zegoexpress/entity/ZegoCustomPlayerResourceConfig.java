package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoResourceType;

/**
 * Config of ZegoCustomPlayer.
 */
public class ZegoCustomPlayerResourceConfig {

    /**
     * Source mode before publish.
     */
    public ZegoResourceType beforePublish;

    /**
     * Source mode when publishing.
     */
    public ZegoResourceType publishing;

    /**
     * Source mode after publish.
     */
    public ZegoResourceType afterPublish;

    /**
     * All three phases default to RTC, so a caller only has to set the phases that should use
     * another resource type.
     */
    public ZegoCustomPlayerResourceConfig() {
        this.beforePublish = ZegoResourceType.RTC;
        this.publishing = ZegoResourceType.RTC;
        this.afterPublish = ZegoResourceType.RTC;
    }
}
