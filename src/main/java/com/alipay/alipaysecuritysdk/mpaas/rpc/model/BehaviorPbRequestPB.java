/*
 * Describes a behavior report request as eleven string fields, each carrying a ProtoField tag for
 * the Message base class. Fields can be set directly or by tag number through fillTagValue, whose
 * numbers match both the TAG_ constants and the annotations. equals and hashCode cover the same
 * eleven fields, so requests with equal field values compare equal and hash alike.
 */
package com.alipay.alipaysecuritysdk.mpaas.rpc.model;

import com.alipay.alipaysecuritysdk.modules.edgescp.Message;
import com.alipay.alipaysecuritysdk.modules.edgescp.ProtoField;

/**
 * 行为工厂IR模型封装
 */
public final class BehaviorPbRequestPB extends Message {

    /**
     * Nothing in this class reads these empty-string defaults, and the constructors do not assign
     * them to the fields.
     */
    public static final String DEFAULT_APPNAME = "";
    public static final String DEFAULT_APPVERSION = "";
    public static final String DEFAULT_SDKVERSION = "";
    public static final String DEFAULT_OSTYPE = "";
    public static final String DEFAULT_OSVERSION = "";
    public static final String DEFAULT_BRAND = "";
    public static final String DEFAULT_MODEL = "";
    public static final String DEFAULT_APDIDTOKEN = "";
    public static final String DEFAULT_APDID = "";
    public static final String DEFAULT_USERID = "";
    public static final String DEFAULT_FEATURES = "";

    // 字段标签
    public static final int TAG_APPNAME = 1;
    /**
     * Each TAG_ value must stay equal to the tag in the matching ProtoField annotation and to the
     * case label in fillTagValue, which uses the literal numbers rather than these constants.
     */
    public static final int TAG_APPVERSION = 2;
    public static final int TAG_SDKVERSION = 3;
    public static final int TAG_OSTYPE = 4;
    public static final int TAG_OSVERSION = 5;
    public static final int TAG_BRAND = 6;
    public static final int TAG_MODEL = 7;
    public static final int TAG_APDIDTOKEN = 8;
    public static final int TAG_APDID = 9;
    public static final int TAG_USERID = 10;
    public static final int TAG_FEATURES = 11;



    /** 应用名 */
    @ProtoField(tag = 1, type = Message.DataType.STRING)
    public String appName;


    /** 应用版本 */
    @ProtoField(tag = 2, type = Message.DataType.STRING)
    public String appVersion;

    /** SDK版本 */
    @ProtoField(tag = 3, type = Message.DataType.STRING)
    public String sdkVersion;

    /** 来源平台 */
    @ProtoField(tag = 4, type = Message.DataType.STRING)
    public String osType;

    /** 操作系统版本 */
    @ProtoField(tag = 5, type = Message.DataType.STRING)
    public String osVersion;

    /** 设备品牌 */
    @ProtoField(tag = 6, type = Message.DataType.STRING)
    public String brand;


    /** 设备型号 */
    @ProtoField(tag = 7, type = Message.DataType.STRING)
    public String model;

    /** apdidToken*/
    @ProtoField(tag = 8, type = Message.DataType.STRING)
    public String apdidToken;

    /** apdid */
    @ProtoField(tag = 9, type = Message.DataType.STRING)
    public String apdid;


    /** userId */
    @ProtoField(tag = 10, type = Message.DataType.STRING)
    public String userId;

    /** 特征数据 */
    @ProtoField(tag = 11, type = Message.DataType.STRING)
    public String features;

    /**
     * Leaves every field null; values are set afterwards by direct assignment or through
     * fillTagValue.
     */
    public BehaviorPbRequestPB() {
        super();
    }

    /**
     * super(other) runs before the null check, so a null argument gives a request with all fields
     * null instead of throwing. Strings are immutable, so copying the references is enough for an
     * independent copy.
     */
    public BehaviorPbRequestPB(BehaviorPbRequestPB other) {
        super(other);
        if (other == null) {
            return;
        }
        this.appName = other.appName;
        this.appVersion = other.appVersion;
        this.sdkVersion = other.sdkVersion;
        this.osType=other.osType;
        this.osVersion=other.osVersion;
        this.brand=other.brand;
        this.model=other.model;
        this.apdidToken = other.apdidToken;
        this.apdid=other.apdid;
        this.userId=other.userId;
        this.features=other.features;
    }

    @Override
    public boolean equals(Object object) {
        // Identity shortcut; the instanceof test below also rejects null.
        if (object == this) {
            return true;
        }
        if (!(object instanceof BehaviorPbRequestPB)) {
            return false;
        }
        BehaviorPbRequestPB other = (BehaviorPbRequestPB) object;
        // Compares all eleven fields pairwise with the two-argument equals helper inherited from
        // Message, stopping at the first mismatch; this field set must stay the same as the one
        // folded in hashCode.
        return equals(this.appName, other.appName)
                && equals(this.appVersion, other.appVersion)
                && equals(this.sdkVersion, other.sdkVersion)
                && equals(this.osType, other.osType)
                && equals(this.osVersion, other.osVersion)
                && equals(this.brand, other.brand)
                && equals(this.model, other.model)
                && equals(this.apdidToken, other.apdidToken)
                && equals(this.apdid, other.apdid)
                && equals(this.userId, other.userId)
                && equals(this.features, other.features);
    }

    /**
     * 字段填充
     * @param number 字段标签
     * @param fieldVal 字段值
     * @return 当前对象
     */
    public BehaviorPbRequestPB fillTagValue(int number, Object fieldVal) {
        // Tags outside 1 to 11 match no case and return the request unchanged. A non-String value
        // throws ClassCastException from the cast, while null is stored as is. Example:
        // fillTagValue(6, "X").fillTagValue(7, "Y") sets brand and then model, because each call
        // returns this.
        switch (number) {
            case 1: this.appName = (String) fieldVal; break;
            case 2: this.appVersion = (String) fieldVal; break;
            case 3: this.sdkVersion = (String) fieldVal; break;
            case 4: this.osType = (String) fieldVal; break;
            case 5: this.osVersion = (String) fieldVal; break;
            case 6: this.brand = (String) fieldVal; break;
            case 7: this.model = (String) fieldVal; break;
            case 8: this.apdidToken = (String) fieldVal; break;
            case 9: this.apdid = (String) fieldVal; break;
            case 10: this.userId = (String) fieldVal; break;
            case 11: this.features = (String) fieldVal; break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result, with 0 meaning not yet
        // computed, so a hash that really works out to 0 is recomputed on every call.
        int code = hashCode;
        if (code == 0) {
            code = 0;
            // Folds the fields in declaration order with multiplier 37, counting null as 0.
            // Example: with only appName set to "a" (hash 97), that 97 is multiplied by 37 once
            // for each of the ten later fields, so moving a field changes the result.
            code = code*37 + (appName != null ? appName.hashCode() : 0);
            code = code*37 + (appVersion != null ? appVersion.hashCode() : 0);
            code = code*37 + (sdkVersion != null ? sdkVersion.hashCode() : 0);
            code = code*37 + (osType != null ? osType.hashCode() : 0);
            code = code*37 + (osVersion != null ? osVersion.hashCode() : 0);
            code = code*37 + (brand != null ? brand.hashCode() : 0);
            code = code*37 + (model != null ? model.hashCode() : 0);
            code = code*37 + (apdidToken != null ? apdidToken.hashCode() : 0);
            code = code*37 + (apdid != null ? apdid.hashCode() : 0);
            code = code*37 + (userId != null ? userId.hashCode() : 0);
            code = code*37 + (features != null ? features.hashCode() : 0);
            hashCode = code;
        }
        return code;
    }
}
