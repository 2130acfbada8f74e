// Stand-in for the Hyphenate / Easemob chat SDK's multi-device listener (com.hyphenate); the served 3.9.2
// does not fit. The in-memory stand-in has one device per process, so no such event is ever raised.
package com.hyphenate;

import java.util.List;

public interface EMMultiDeviceListener {
    void onContactEvent(int event, String target, String ext);

    void onGroupEvent(int event, String target, List<String> usernames);
}
