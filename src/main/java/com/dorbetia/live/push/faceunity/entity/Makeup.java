package com.dorbetia.live.push.faceunity.entity;

/**
 * One makeup choice of {@link com.dorbetia.live.push.faceunity.module.IMakeupModule}: the bundle
 * file that selectMakeup loads.
 */
public class Makeup {
    private final String bundlePath;

    public Makeup(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public String getBundlePath() {
        return bundlePath;
    }
}
