/*
 * Represents a string-to-string map as a repeated list of EntryStringString entries held in one
 * tagged field; it is the type of conf in the behavior result.
 */
package com.alipay.alipaysecuritysdk.mpaas.rpc.model;

import com.alipay.alipaysecuritysdk.modules.edgescp.Message;
import com.alipay.alipaysecuritysdk.modules.edgescp.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 行为工厂返回模型封装
 */
public final class MapStringString extends Message {
    /** 默认值 */
    public static final List<EntryStringString> DEFAULT_ENTRIES = Collections.emptyList();

    // 字段标签
    public static final int TAG_ENTRIES = 1;

    /** 配置信息 */
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public List<EntryStringString> entries;


    public MapStringString() {
        super();
    }

    public MapStringString(MapStringString other) {
        super(other);
        if (other == null) {
            return;
        }
        // Passes the entries through the inherited copyOf helper rather than assigning the same
        // list reference.
        this.entries = copyOf(other.entries);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MapStringString)) {
            return false;
        }
        MapStringString result = (MapStringString) obj;
        return equals(this.entries, result.entries);
    }

    /**
     * 字段填充
     *
     * @param number   字段标签
     * @param fieldVal 字段值
     * @return 当前对象
     */
    public MapStringString fillTagValue(int number, Object fieldVal) {
        if (number == TAG_ENTRIES) {
            // The cast to List is unchecked: a non-List value throws ClassCastException here, but
            // wrong element types are not detected until the entries are read.
            this.entries = immutableCopyOf((List<EntryStringString>) fieldVal);
        }
        return this;
    }

    @Override
    public int hashCode() {
        int code = hashCode;
        if (code == 0) {
            // A null list hashes to 1, the same value an empty List gives under the List hashCode
            // contract, so null and empty entries share a hash.
            code = (entries != null) ? entries.hashCode() : 1;
            hashCode = code;
        }
        return code;
    }
}
