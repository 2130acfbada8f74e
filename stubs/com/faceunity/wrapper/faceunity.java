// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.wrapper;

import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FUAIKit;

/** The library calls of the SDK. */
public final class faceunity {

    private faceunity() {
    }

    /** Frees what the library loaded: every AI model. */
    public static void fuDestroyLibData() {
        for (FUAITypeEnum type : FUAITypeEnum.values()) {
            FUAIKit.getInstance().releaseAIProcessor(type);
        }
    }
}
