// Stand-in for the Hyphenate / Easemob chat SDK's connection listener (com.hyphenate); the served 3.9.2 does
// not fit.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** errorCode is one of the EMError codes. */
    void onDisconnected(int errorCode);
}
