// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.faceunity;

import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.makeup.SimpleMakeup;

import com.faceunity.core.model.prop.PropContainer;

/** The renderer: the effects (props) it draws over the frames it is given. */
public final class FURenderKit {

    private static final FURenderKit instance = new FURenderKit();

    private final PropContainer propContainer = new PropContainer();
    private volatile FaceBeauty faceBeauty;
    private volatile SimpleMakeup makeup;

    private FURenderKit() {
    }

    public static FURenderKit getInstance() {
        return instance;
    }

    public PropContainer getPropContainer() {
        return propContainer;
    }

    /** The beauty effect drawn on every frame; null draws none. */
    public FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    /** The makeup drawn on every frame; null draws none. */
    public SimpleMakeup getMakeup() {
        return makeup;
    }

    public void setMakeup(SimpleMakeup makeup) {
        this.makeup = makeup;
    }
}
