/*
 * Reads one value as boolean, double, int or string, tests for null, recycles.
 */
package com.dorbetia.live.widget.exoplayer.listener;

public interface Dynamic {
    boolean asBoolean();

    double asDouble();

    int asInt();

    String asString();

    boolean isNull();

    void recycle();
}
