// Stand-in for the face SDK's event recorder (com.veldavan.face.log, vendor SDK, not served):
// writes each event (level, name, key/value pairs) and exception to android.util.Log.
package com.veldavan.face.log;

import android.util.Log;

public class RecordService {
    private static final String TAG = "FaceRecord";
    private static RecordService instance;

    public static RecordService getInstance() {
        if (instance == null) {
            synchronized (RecordService.class) {
                if (instance == null) {
                    instance = new RecordService();
                }
            }
        }
        return instance;
    }

    public void recordEvent(int level, String event, String... keyValues) {
        StringBuilder sb = new StringBuilder(String.valueOf(event));
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                sb.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
            }
        }
        Log.i(TAG, "[" + level + "] " + sb);
    }

    public void recordException(Throwable t) {
        Log.e(TAG, getStackTraceString(t));
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
