// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.model.prop.sticker;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.prop.Prop;

public class Sticker extends Prop {

    public Sticker(FUBundleData controlBundle) {
        super(controlBundle);
    }
}
