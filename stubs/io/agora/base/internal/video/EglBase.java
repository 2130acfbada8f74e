// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.base.internal.video;

/** An EGL context shared by the video threads. */
public interface EglBase {

    /** Held around GL work done outside the engine's own threads. */
    Object lock = new Object();

    /** The handle other contexts are created from to share its textures. */
    interface Context {
    }

    Context getEglBaseContext();
}
