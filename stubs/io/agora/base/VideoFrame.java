// Stand-in for the Agora RTC SDK 4.x (io.agora.*): the served 4.2.6 lacks what the tree uses and its native code cannot load on the JVM; only what the tree uses.
package io.agora.base;

import java.nio.ByteBuffer;

/** A video frame: its buffer, rotation, time and the camera it comes from. */
public class VideoFrame {

    public enum SourceType {
        kFrontCamera,
        kBackCamera,
        kUnspecified
    }

    public interface Buffer {
        int getWidth();

        int getHeight();

        void release();
    }

    /** RGBA pixels, 4 bytes each. */
    public static class RgbaBuffer implements Buffer {
        private final ByteBuffer data;
        private final int width;
        private final int height;

        public RgbaBuffer(ByteBuffer data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }

        public ByteBuffer getData() {
            return data;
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
            data.clear();
        }
    }

    /** A frame held in a GL texture. */
    public interface TextureBuffer extends Buffer {
        enum Type {
            OES,
            RGB
        }

        Type getType();

        int getTextureId();
    }

    private Buffer buffer;
    private int rotation;
    private long timestampNs;
    private SourceType sourceType = SourceType.kUnspecified;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    /** Puts a processed buffer in place of the frame buffer, which is released. */
    public void replaceBuffer(Buffer newBuffer, int newRotation, long newTimestampNs) {
        if (buffer != null && buffer != newBuffer) buffer.release();
        buffer = newBuffer;
        rotation = newRotation;
        timestampNs = newTimestampNs;
    }
}
