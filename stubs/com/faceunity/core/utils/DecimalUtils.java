// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.utils;

public final class DecimalUtils {

    private static final double EPSILON = 1e-6;

    private DecimalUtils() {
    }

    /** Whether two intensities are the same, up to rounding. */
    public static boolean doubleEquals(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }
}
