// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.model.prop.expression;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.prop.Prop;

public class ExpressionRecognition extends Prop {

    public ExpressionRecognition(FUBundleData controlBundle) {
        super(controlBundle);
    }
}
