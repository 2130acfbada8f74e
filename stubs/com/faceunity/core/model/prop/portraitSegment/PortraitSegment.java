// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.model.prop.portraitSegment;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.prop.Prop;

/** Portrait segmentation: the person is cut out and drawn over the bundle's background. */
public class PortraitSegment extends Prop {
    public PortraitSegment(FUBundleData controlBundle) {
        super(controlBundle);
    }
}
