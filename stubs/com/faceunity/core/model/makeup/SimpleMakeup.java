// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.model.makeup;

import com.faceunity.core.entity.FUBundleData;

/** A whole-face makeup from one bundle, with its config, strength and the filter it brings. */
public class SimpleMakeup {

    private final FUBundleData controlBundle;
    private FUBundleData combinedConfig;
    private double makeupIntensity = 1.0;
    private String filterName = "";
    private double filterIntensity;

    public SimpleMakeup(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public FUBundleData getControlBundle() {
        return controlBundle;
    }

    public synchronized FUBundleData getCombinedConfig() {
        return combinedConfig;
    }

    public synchronized void setCombinedConfig(FUBundleData combinedConfig) {
        this.combinedConfig = combinedConfig;
    }

    public synchronized double getMakeupIntensity() {
        return makeupIntensity;
    }

    public synchronized void setMakeupIntensity(double makeupIntensity) {
        this.makeupIntensity = makeupIntensity;
    }

    public synchronized String getFilterName() {
        return filterName;
    }

    public synchronized void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public synchronized double getFilterIntensity() {
        return filterIntensity;
    }

    public synchronized void setFilterIntensity(double filterIntensity) {
        this.filterIntensity = filterIntensity;
    }
}
