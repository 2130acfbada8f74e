// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.rtc2.video;

import android.view.View;

/** Where the video of a user is rendered. */
public class VideoCanvas {
    public View view;
    public int uid;

    public VideoCanvas(View view) {
        this.view = view;
    }
}
