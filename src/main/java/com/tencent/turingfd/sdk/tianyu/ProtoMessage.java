/*
 * Base type for protocol messages: subclasses supply readFrom and writeTo, while copy returns null
 * and toString an empty string unless overridden.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.io.Serializable;

public abstract class ProtoMessage implements Serializable {
    public ProtoMessage copy() {
        return null;
    }

    public abstract void readFrom(ProtoReader protoReader);

    @Override
    public String toString() {
        return "";
    }

    public abstract void writeTo(ProtoWriter protoWriter);
}
