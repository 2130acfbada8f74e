/*
 * Holds one immutable set of packet parts copied from a Builder: a session id, flags, an optional
 * attachment, two optional bodies, a raw payload and extra data. Callers fix sessionId, flags and
 * retryCount through the Builder constructor and assign the optional public fields. They then pass
 * the builder to the Packet constructor, which reads each field through the Builder's static
 * accessors.
 */
package com.tencent.turingfd.sdk.tianyu;

public class Packet {
    /**
     * Marker type with no methods, used only as the type of the optional ext field.
     */
    public interface Attachment{
    }

    public final int sessionId;
    public final int flags;
    public final Attachment ext;
    public final PacketBody primary;
    public final byte[] payload;
    public final PacketBody secondary;
    public final PacketExtra extra;

    public static final class Builder {
        public final int sessionId;
        public final int retryCount;
        public final int flags;
        public Attachment ext;
        /**
         * Optional parts start as null and stay null in the built Packet unless they are assigned
         * before construction.
         */
        public PacketBody primary = null;
        public byte[] payload = null;
        public PacketBody secondary = null;
        public PacketExtra extra = null;

        public Builder(int sessionId, int flags, int retryCount) {
            this.sessionId = sessionId;
            this.flags = flags;
            this.retryCount = retryCount;
        }

        public static int getSessionId(Builder builder) {
            return builder.sessionId;
        }

        public static int getFlags(Builder builder) {
            return builder.flags;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static Attachment getExt(Builder builder) {
            return builder.ext;
        }

        public static PacketBody getPrimary(Builder builder) {
            return builder.primary;
        }

        public static byte[] getPayload(Builder builder) {
            return builder.payload;
        }

        public static PacketBody getSecondary(Builder builder) {
            return builder.secondary;
        }

        public static PacketExtra getExtra(Builder builder) {
            return builder.extra;
        }
    }

    /**
     * Copies references only, so reassigning builder fields later does not affect this packet,
     * while the payload array itself is shared with the builder.
     */
    public Packet(Builder b){
        this.sessionId = Builder.getSessionId(b);
        this.flags = Builder.getFlags(b);
        Builder.getRetryCount(b);
        this.ext = Builder.getExt(b);
        this.primary = Builder.getPrimary(b);
        this.payload = Builder.getPayload(b);
        this.secondary = Builder.getSecondary(b);
        this.extra = Builder.getExtra(b);
    }
}
