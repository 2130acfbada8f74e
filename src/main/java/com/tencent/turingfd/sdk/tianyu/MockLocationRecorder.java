/*
 * Keeps the time and provider name of the last three location fixes that Android marks as coming
 * from a mock provider, in a ring buffer guarded by the records array's monitor. onLocationChanged
 * writes into the slot at index and advances it, while buildHistory reads the same slots newest
 * first into one string. The shared instance is reached through the static singleton.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class MockLocationRecorder implements LocationListener {

    public static class LocationRecord {
        public long timeMillis;
        public String provider;
    }

    /**
     * Ring buffer of three reusable records; a slot stays null until its first mock fix, so a null
     * slot marks where the history ends.
     */
    public final LocationRecord[] records;
    /**
     * Next slot to write, kept in 0..2; it is read and changed only while holding the records
     * lock.
     */
    public volatile int index;

    public static final Singleton<MockLocationRecorder> singleton =
            new Singleton<MockLocationRecorder>() {
                @Override
                public MockLocationRecorder create() {
                    // Factory handed to Singleton; TuringRiskService.getLocationListener obtains
                    // the recorder through singleton.get().
                    return new MockLocationRecorder();
                }
            };

    public MockLocationRecorder() {
        records = new LocationRecord[3];
        index = 0;
    }

    /**
     * Walks backward from the slot before index, wrapping around. It stops at an empty slot or after one full
     * loop. Entries are joined as "millis:provider,millis:provider". The result is null when
     * nothing was appended.
     */
    public String buildHistory() {
        StringBuilder sb = new StringBuilder();
        synchronized (records) {
            // Steps back one slot with wrap-around, so index 0 gives start 2. After four mock
            // fixes, index is 1 and start is 0. The walk visits slots 0, 2 and 1, then stops on
            // returning to 0, which yields fixes 4, 3 and 2.
            int start = (index + records.length - 1) % records.length;
            int i = start;
            while (true) {
                LocationRecord lr = records[i];
                if (lr == null) {
                    break;
                }
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(lr.timeMillis).append(":").append(lr.provider);
                i--;
                if (i < 0) {
                    i = records.length - 1;
                }
                if (i == start) {
                    break;
                }
            }
        }
        return (sb.length() > 0) ? sb.toString() : null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }

        // Fixes from real providers are ignored, so only mock fixes reach the history.
        if (!location.isFromMockProvider()) {
            return;
        }

        synchronized (records) {
            // Existing records are overwritten in place, so the buffer never holds more than three
            // objects.
            LocationRecord lr = records[index];
            if (lr == null) {
                lr = new LocationRecord();
                records[index] = lr;
            }
            // Advancing before filling the fields is harmless because the whole update holds the
            // lock that buildHistory also takes.
            index = (index + 1) % records.length;
            lr.timeMillis = System.currentTimeMillis();
            lr.provider = location.getProvider();
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

}
