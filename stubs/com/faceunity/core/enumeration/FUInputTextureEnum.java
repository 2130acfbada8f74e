// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    FU_ADM_FLAG_EXTERNAL_OES_TEXTURE
}
