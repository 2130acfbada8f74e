// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.model.facebeauty;

import com.faceunity.core.entity.FUBundleData;

import java.util.HashMap;
import java.util.Map;

/** The beauty effect: named skin and shape parameters, plus one colour filter. */
public class FaceBeauty {

    private final FUBundleData controlBundle;
    private final Map<String, Double> params = new HashMap<>();
    private String filterName = "";
    private double filterIntensity;
    private boolean enable = true;

    public FaceBeauty(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public FUBundleData getControlBundle() {
        return controlBundle;
    }

    /** A parameter never set reads 0. */
    public synchronized double getParam(String key) {
        Double value = params.get(key);
        return value != null ? value : 0.0;
    }

    public synchronized void setParam(String key, double value) {
        params.put(key, value);
    }

    public synchronized Map<String, Double> getParams() {
        return new HashMap<>(params);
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

    public synchronized boolean getEnable() {
        return enable;
    }

    public synchronized void setEnable(boolean enable) {
        this.enable = enable;
    }
}
