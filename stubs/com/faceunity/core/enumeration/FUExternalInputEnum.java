// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.enumeration;

public enum FUExternalInputEnum {
    EXTERNAL_INPUT_TYPE_CAMERA
}
