// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.entity;

/** A bundle (effect resource) file. */
public class FUBundleData {
    public final String path;

    public FUBundleData(String path) {
        this.path = path;
    }
}
