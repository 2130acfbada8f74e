/*
 * Immutable payment order that can cross process and component boundaries as a Parcelable. Builder
 * requires order id, amount and goods name; user data, sub-app id, signature, timestamp and the
 * justCash flag are optional. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and CREATOR is what Android uses to rebuild the object.
 */
package com.lantarex.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class OrderConfig implements Parcelable {
    private final String order;
    /**
     * Whole units of whatever currency the caller uses; no conversion or check is done here.
     */
    private final int money;
    private final String goodName;
    private final String userData;
    private final String subAppId;
    private final String sign;
    private final int ts;
    private final boolean justCash;

    private OrderConfig(Builder b) {
        this.order = b.order;
        this.money = b.money;
        this.goodName = b.goodName;
        this.userData = b.userData;
        this.subAppId = b.subAppId;
        this.sign = b.sign;
        this.ts = b.ts;
        this.justCash = b.justCash;
    }


    public String getOrder() {
        return order;
    }

    public int getMoney() {
        return money;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getUserData() {
        return userData;
    }

    public String getSubAppId() {
        return subAppId;
    }

    public String getSign() {
        return sign;
    }

    public int getTs() {
        return ts;
    }

    public boolean isJustCash() {
        return justCash;
    }

    /**
     * The three constructor arguments are final and required; optional fields stay null, 0 or
     * false unless set.
     */
    public static class Builder {
        private final String order;
        private final int money;
        private final String goodName;
        private String userData;
        private String subAppId;
        private String sign;
        private int ts;
        private boolean justCash;

        public Builder(String order, int money, String goodName) {
            this.order = order;
            this.money = money;
            this.goodName = goodName;
        }

        public Builder setUserData(String userData) {
            this.userData = userData;
            return this;
        }

        public Builder setSubAppId(String subAppId) {
            this.subAppId = subAppId;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        /**
         * Stored as an int, so the caller chooses the unit and its range.
         */
        public Builder setTimestamp(int ts) {
            this.ts = ts;
            return this;
        }

        public Builder setJustCash(boolean just) {
            justCash = just;
            return this;
        }

        public OrderConfig build() {
            // No validation: null or empty strings and any money value pass through.
            return new OrderConfig(this);
        }

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the reads in OrderConfig(Parcel); adding a field means adding it
        // at the same place in both.
        dest.writeString(this.order);
        dest.writeInt(this.money);
        dest.writeString(this.goodName);
        dest.writeString(this.userData);
        dest.writeString(this.subAppId);
        dest.writeString(this.sign);
        dest.writeInt(this.ts);
        // Parcel has no boolean writer used here, so the flag is a byte, 1 or 0.
        dest.writeByte(this.justCash ? (byte) 1 : (byte) 0);
    }

    protected OrderConfig(Parcel in) {
        this.order = in.readString();
        this.money = in.readInt();
        this.goodName = in.readString();
        this.userData = in.readString();
        this.subAppId = in.readString();
        this.sign = in.readString();
        this.ts = in.readInt();
        // Any non-zero byte reads as true.
        this.justCash = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to unmarshal OrderConfig, so it must stay public
     * static and be named CREATOR.
     */
    public static final Creator<OrderConfig> CREATOR = new Creator<OrderConfig>() {
        @Override
        public OrderConfig createFromParcel(Parcel source) {
            return new OrderConfig(source);
        }

        @Override
        public OrderConfig[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill.
            return new OrderConfig[size];
        }
    };
}
