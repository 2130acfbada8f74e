// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.base;

import java.nio.ByteBuffer;

/** I420 pixels in three planes held in Java memory. */
public class JavaI420Buffer implements VideoFrame.Buffer {

    private final int width;
    private final int height;
    private ByteBuffer dataY;
    private ByteBuffer dataU;
    private ByteBuffer dataV;

    private JavaI420Buffer(int width, int height) {
        this.width = width;
        this.height = height;
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        dataY = ByteBuffer.allocateDirect(width * height);
        dataU = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
        dataV = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
    }

    public static JavaI420Buffer allocate(int width, int height) {
        return new JavaI420Buffer(width, height);
    }

    public ByteBuffer getDataY() {
        return dataY;
    }

    public ByteBuffer getDataU() {
        return dataU;
    }

    public ByteBuffer getDataV() {
        return dataV;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void release() {
        dataY = ByteBuffer.allocateDirect(0);
        dataU = dataY;
        dataV = dataY;
    }
}
