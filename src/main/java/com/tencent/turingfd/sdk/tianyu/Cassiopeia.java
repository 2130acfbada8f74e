/*
 * Checks which of up to six class names from StringTable can be loaded and packs the answers into
 * an int bitmask.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.util.LinkedHashSet;
import java.util.Set;

public class Cassiopeia {

    /**
     * LinkedHashSet keeps insertion order, so each name's bit position follows the order it was
     * added; a duplicate name would collapse into one entry and shift the later bits down.
     */
    public static final Set<String> classNames = new LinkedHashSet<>();

    // Returns a bitmask with bit i set when the i-th class name can be loaded
    public static int probeClassPresence() {
        // The set is filled on the first call only; later calls reuse it.
        if (classNames.isEmpty()) {
            classNames.add(StringTable.get(StringTable.FIRST_PROBE_CLASS));
            classNames.add(StringTable.get(StringTable.SECOND_PROBE_CLASS));
            classNames.add(StringTable.get(StringTable.THIRD_PROBE_CLASS));
            classNames.add(StringTable.get(StringTable.FOURTH_PROBE_CLASS));
            classNames.add(StringTable.get(StringTable.FIFTH_PROBE_CLASS));
            classNames.add(StringTable.get(StringTable.SIXTH_PROBE_CLASS));
        }

        int result = 0;

        int i = 0;
        for (String clazz : classNames) {
            try {
                Class.forName(clazz);
                // For example, if only the first and third names load, the result is 1 | 4 = 5.
                result |= (1 << i);
            } catch (Throwable e) {
            }
            ++i;
        }

        return result;
    }
}
