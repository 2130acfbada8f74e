package com.dorbetia.live.push.faceunity.entity;

/**
 * One sticker choice of {@link com.dorbetia.live.push.faceunity.module.IStickerModule}: the bundle
 * file that selectSticker loads.
 */
public class Sticker {
    private final String bundlePath;

    public Sticker(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public String getBundlePath() {
        return bundlePath;
    }
}
