/*
 * Holds the reply to a behavior request: a success flag, a result code and a configuration map,
 * each tagged for the Message base class. Like the request model, it offers a copy constructor,
 * filling by tag number, and equals and hashCode over all three fields.
 */
package com.alipay.alipaysecuritysdk.mpaas.rpc.model;

import com.alipay.alipaysecuritysdk.modules.edgescp.Message;
import com.alipay.alipaysecuritysdk.modules.edgescp.ProtoField;

/**
 * 行为工厂返回模型封装
 */
public final class BehaviorPbResultPB extends Message{

    /** 操作是否成功 */
    public static final Boolean DEFAULT_SUCCESS = Boolean.FALSE;
    /** 返回码 */
    public static final String DEFAULT_RESULTCODE = "";

    // 字段标签
    public static final int TAG_SUCCESS = 1;
    public static final int TAG_RESULTCODE = 2;
    public static final int TAG_CONF = 3;

    /** 操作是否成功 */
    @ProtoField(tag = 1, type = Message.DataType.BOOL)
    public Boolean success;

    /** 返回码 */
    @ProtoField(tag = 2, type = Message.DataType.STRING)
    public String resultCode;

    /** 配置信息 */
    @ProtoField(tag = 3)
    public MapStringString conf;





    public BehaviorPbResultPB() {
        super();
    }

    /**
     * A null source leaves all fields null. conf is copied by reference, so both results share one
     * MapStringString, and a change to its fields is seen through both.
     */
    public BehaviorPbResultPB(BehaviorPbResultPB result) {
        super(result);
        if (result == null) {
            return;
        }
        this.success=result.success;
        this.resultCode=result.resultCode;
        this.conf = result.conf;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BehaviorPbResultPB)) {
            return false;
        }
        BehaviorPbResultPB result = (BehaviorPbResultPB) obj;
        return  equals(this.success, result.success)
                && equals(this.resultCode, result.resultCode)
                && equals(this.conf, result.conf);
    }

    /**
     * 字段填充
     * @param number 字段标签
     * @param fieldVal 字段值
     * @return 当前对象
     */
    public BehaviorPbResultPB fillTagValue(int number, Object fieldVal) {
        // Cases use the TAG_ constants, so any other number is ignored; a value of the wrong type
        // throws ClassCastException from the cast.
        switch (number) {
            case TAG_SUCCESS: this.success = (Boolean) fieldVal; break;
            case TAG_RESULTCODE: this.resultCode = (String) fieldVal; break;
            case TAG_CONF: this.conf = (MapStringString) fieldVal; break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited field, with 0 meaning not yet computed; success,
        // resultCode and conf are folded with multiplier 37, counting null as 0.
        int code = hashCode;
        if (code == 0) {
            code = 0;
            code = code*37 + (success != null ? success.hashCode() : 0);
            code = code*37 + (resultCode != null ? resultCode.hashCode() : 0);
            code = code*37 + (conf != null ? conf.hashCode() : 0);
            hashCode = code;
        }
        return code;
    }
}
