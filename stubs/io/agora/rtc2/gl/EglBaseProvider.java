// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.rtc2.gl;

import io.agora.base.internal.video.EglBase;

/** Holds the root EGL context of the engine, from which GL helpers share textures. */
public final class EglBaseProvider {

    private static final EglBaseProvider instance = new EglBaseProvider();

    private final EglBase rootEglBase = new EglBase() {
        private final EglBase.Context context = new EglBase.Context() {
        };

        @Override
        public EglBase.Context getEglBaseContext() {
            return context;
        }
    };

    private EglBaseProvider() {
    }

    public static EglBaseProvider instance() {
        return instance;
    }

    public EglBase getRootEglBase() {
        return rootEglBase;
    }
}
