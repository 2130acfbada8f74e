// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACEPROCESSOR,
    FUAITYPE_HANDGESTURE,
    FUAITYPE_HUMAN_PROCESSOR
}
