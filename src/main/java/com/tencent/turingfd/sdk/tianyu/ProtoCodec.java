/*
 * Turns protocol messages into bytes and back, using a UTF-8 writer or reader and the message's
 * own writeTo or readFrom.
 */
package com.tencent.turingfd.sdk.tianyu;

public class ProtoCodec {
    public static byte[] toBytes(ProtoMessage protoMessage) {
        ProtoWriter protoWriter = new ProtoWriter(128);
        protoWriter.charset = "UTF-8";
        protoMessage.writeTo(protoWriter);
        return protoWriter.toByteArray();
    }

    /**
     * Returns null for null input or for any exception while reading. With copyFirst the bytes
     * fill the object message.copy() returns instead of the given instance.
     */
    public static <T extends ProtoMessage> T parseFrom(byte[] bytes, T message, boolean copyFirst) {
        if (bytes == null || message == null) {
            return null;
        }
        try {
            if (copyFirst) {
                message = (T) message.copy();
            }
            ProtoReader protoReader = new ProtoReader(bytes);
            protoReader.charset = "UTF-8";
            message.readFrom(protoReader);
            return message;
        } catch (Exception e) {
            return null;
        }
    }
}
