// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.enumeration;

public enum FUPortraitSegmentationEnum {
    MODE_SEG_GPU_COMMON
}
