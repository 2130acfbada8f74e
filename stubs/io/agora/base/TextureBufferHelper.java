// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.base;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import io.agora.base.internal.video.EglBase;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A thread for GL work on textures shared with the engine context: invoke runs a task there and
 * waits for its result, wrapTextureBuffer makes a frame buffer of a texture drawn there.
 */
public class TextureBufferHelper {

    private final HandlerThread thread;
    private final Handler handler;
    private final EglBase.Context sharedContext;
    private boolean disposed;

    private TextureBufferHelper(String threadName, EglBase.Context sharedContext) {
        this.sharedContext = sharedContext;
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static TextureBufferHelper create(String threadName, EglBase.Context sharedContext) {
        return new TextureBufferHelper(threadName, sharedContext);
    }

    public Handler getHandler() {
        return handler;
    }

    /** Runs callable on the helper thread and returns its result; on that thread it runs at once. */
    public <V> V invoke(Callable<V> callable) {
        if (Looper.myLooper() == thread.getLooper()) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        FutureTask<V> task = new FutureTask<>(callable);
        if (disposed || !handler.post(task)) throw new IllegalStateException("TextureBufferHelper disposed");
        try {
            return task.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A frame buffer of textureId, drawn at rotation with transformMatrix; released, it no longer gives the texture. */
    public VideoFrame.TextureBuffer wrapTextureBuffer(final int width, final int height, final VideoFrame.TextureBuffer.Type type,
                                                      final int textureId, final int rotation, final Matrix transformMatrix) {
        if (disposed) return null;
        return new VideoFrame.TextureBuffer() {
            private boolean released;

            @Override
            public Type getType() {
                return type;
            }

            @Override
            public int getTextureId() {
                return released ? 0 : textureId;
            }

            @Override
            public int getWidth() {
                return rotation % 180 == 0 ? width : height;
            }

            @Override
            public int getHeight() {
                return rotation % 180 == 0 ? height : width;
            }

            @Override
            public void release() {
                released = true;
            }
        };
    }

    public void dispose() {
        disposed = true;
        thread.quitSafely();
    }
}
