// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.faceunity;

import com.faceunity.core.model.prop.PropContainer;

/** The renderer: the effects (props) it draws over the frames it is given. */
public final class FURenderKit {

    private static final FURenderKit instance = new FURenderKit();

    private final PropContainer propContainer = new PropContainer();

    private FURenderKit() {
    }

    public static FURenderKit getInstance() {
        return instance;
    }

    public PropContainer getPropContainer() {
        return propContainer;
    }
}
