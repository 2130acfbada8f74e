package com.dorbetia.push.videofilter.faceunity.widget.utils;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * List access that gives null instead of throwing for a null list or an index out of range.
 */
public class SafeGet {

    @Nullable
    public static <T> T getItem(@Nullable List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
