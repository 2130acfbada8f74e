/*
 * Mutable page-launch data that Gson can fill from JSON and that can be passed between components
 * as a Parcelable. Fields are set directly since there is no builder. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, with each boolean stored as a byte.
 */
package com.lantarex.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WebMeta implements Parcelable {
    /**
     * Gson uses this no-arg constructor when it is present, so field initializers such as
     * requestCode's -1 apply when the JSON lacks a key.
     */
    public WebMeta() {
    }

    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    @SerializedName("orientation")
    public int orientation;

    /**
     * Defaults to -1 rather than 0 when not set.
     */
    @SerializedName("requestCode")
    public int requestCode = -1;

    @SerializedName("goback")
    public boolean goback;

    @SerializedName("jsClose")
    public boolean jsClose;

    @SerializedName("backToMain")
    public boolean backToMain;

    @SerializedName("enableRefresh")
    public boolean enableRefresh;

    @SerializedName("loadingIcon")
    public String loadingIcon;

    @SerializedName("loadingDesc")
    public String loadingDesc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in WebMeta(Parcel); inserting a field in one place only
        // shifts every later value.
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeInt(this.orientation);
        dest.writeInt(this.requestCode);
        dest.writeByte(this.goback ? (byte) 1 : (byte) 0);
        dest.writeByte(this.jsClose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.backToMain ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableRefresh ? (byte) 1 : (byte) 0);
        dest.writeString(this.loadingIcon);
        dest.writeString(this.loadingDesc);
    }

    protected WebMeta(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
        this.orientation = in.readInt();
        this.requestCode = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written for each boolean.
        this.goback = in.readByte() != 0;
        this.jsClose = in.readByte() != 0;
        this.backToMain = in.readByte() != 0;
        this.enableRefresh = in.readByte() != 0;
        this.loadingIcon = in.readString();
        this.loadingDesc = in.readString();
    }

    /**
     * Android finds this field by name to unmarshal WebMeta, so it must stay public static and be
     * named CREATOR.
     */
    public static final Creator<WebMeta> CREATOR = new Creator<WebMeta>() {
        @Override
        public WebMeta createFromParcel(Parcel source) {
            return new WebMeta(source);
        }

        @Override
        public WebMeta[] newArray(int size) {
            return new WebMeta[size];
        }
    };

}
