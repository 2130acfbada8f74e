// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.model.prop;

import com.faceunity.core.entity.FUBundleData;

/** An effect drawn over the face or scene, from its bundle. */
public abstract class Prop {
    private final FUBundleData controlBundle;

    protected Prop(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public FUBundleData getControlBundle() {
        return controlBundle;
    }
}
