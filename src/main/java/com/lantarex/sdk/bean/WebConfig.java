/*
 * Immutable settings for loading a web page: url, max age, placeholder, loading icon and title,
 * JS-close and pull-refresh flags. It is made only through Builder, from explicit values or from
 * an Intent, and build rejects an empty url or a placeholder of zero or less. The default
 * placeholder comes from the H5Manager for the builder's context, so the manager's placeholder
 * must be set first. saveToIntent and the Intent constructor share key names, and the Parcel
 * methods share field order.
 */
package com.lantarex.sdk.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lantarex.sdk.LantarexSdk;
import com.lantarex.sdk.web.MessageBridge;

public final class WebConfig implements Parcelable {
    private String mUrl;
    /**
     * Boxed fields; a built object always has non-null values because Builder holds primitives.
     */
    private Integer mMaxAge;
    private Integer mPlaceHolder;
    private String mLoadingIcon;
    private Boolean mHasJsClose;
    private String mLoadingTitle;
    private Boolean mEnablePullRefresh;

    private WebConfig(Builder builder) {
        this.mUrl = builder.mUrl;
        this.mMaxAge = builder.mMaxAge;
        this.mPlaceHolder = builder.mPlaceHolder;
        this.mLoadingIcon = builder.mLoadingIcon;
        this.mHasJsClose = builder.mHasJsClose;
        this.mLoadingTitle = builder.mLoadingTitle;
        this.mEnablePullRefresh = builder.mEnablePullRefresh;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getMaxAge() {
        // Unboxes; this cannot meet null for a built object or for one rebuilt by this class's
        // Parcel methods.
        return mMaxAge;
    }

    public int getPlaceHolder() {
        return mPlaceHolder;
    }

    public String getLoadingIcon() {
        return mLoadingIcon;
    }

    public boolean isHasJsClose() {
        return mHasJsClose;
    }

    public String getLoadingTitle() {
        return mLoadingTitle;
    }

    public boolean isEnablePullRefresh() {
        return mEnablePullRefresh;
    }

    public void saveToIntent(Intent dst) {
        // Keys match those read by Builder(Context, Intent), so saving and rebuilding gives equal
        // values.
        dst.putExtra("url", mUrl);
        dst.putExtra("max_age", mMaxAge);
        dst.putExtra("place_holder", mPlaceHolder);
        dst.putExtra("loading_icon", mLoadingIcon);
        dst.putExtra("has_js_close", mHasJsClose);
        dst.putExtra("loading_title", mLoadingTitle);
        dst.putExtra("enable_pull_refresh", mEnablePullRefresh);
    }

    /**
     * Builder是WebConfig的内部静态成员类，外部类拥有私有的构造方法，<br/>
     * 所以其他类若想创建WebConfig对象，必须通过Builder进行创建。
     */
    public static class Builder {
        private String mUrl;
        private int mMaxAge;
        private int mPlaceHolder;
        private String mLoadingIcon;
        private boolean mHasJsClose;
        private String mLoadingTitle;
        private boolean mEnablePullRefresh;
        private MessageBridge mBridge;

        public Builder(Context context, String url){
            this.mUrl = url;
            // 2 * 60 * 60 = 7200, the same default the intent constructor uses.
            this.mMaxAge = 2 * 60 * 60;
            this.mLoadingIcon = "";
            this.mHasJsClose = true;
            this.mLoadingTitle = "";
            this.mEnablePullRefresh = false;
            // Taken from the H5Manager at construction time; if that is still zero or less, build
            // throws unless setPlaceHolder is called.
            this.mPlaceHolder = LantarexSdk.getH5Manager(context).getPlaceHolder();
        }

        public Builder(Context context, Intent intent){
            this.mUrl = intent.getStringExtra("url");
            this.mMaxAge = intent.getIntExtra("max_age", 2 * 60 * 60);
            this.mPlaceHolder = intent.getIntExtra("place_holder", LantarexSdk.getH5Manager(context).getPlaceHolder());
            // Unlike the url constructor, a missing icon or title stays null here instead of "".
            this.mLoadingIcon = intent.getStringExtra("loading_icon");
            this.mHasJsClose = intent.getBooleanExtra("has_js_close", true);
            this.mLoadingTitle = intent.getStringExtra("loading_title");
            this.mEnablePullRefresh = intent.getBooleanExtra("enable_pull_refresh", false);
        }

        public Builder setPlaceHolder(int placeHolder) {
            mPlaceHolder = placeHolder;
            return this;
        }

        public Builder setMaxAge(int maxAge) {
            this.mMaxAge = maxAge;
            return this;
        }

        public Builder setLoadingIcon(String loadingIcon) {
            this.mLoadingIcon = loadingIcon;
            return this;
        }

        public Builder setHasJsClose(boolean hasJsClose) {
            this.mHasJsClose = hasJsClose;
            return this;
        }

        public Builder setLoadingTitle(String loadingTitle) {
            this.mLoadingTitle = loadingTitle;
            return this;
        }

        public Builder setEnablePullRefresh(boolean enablePullRefresh) {
            this.mEnablePullRefresh = enablePullRefresh;
            return this;
        }

        public WebConfig build() {
            // Both an empty url and a placeholder of 0 fail, e.g. url "" or a manager placeholder
            // never set.
            if (TextUtils.isEmpty(mUrl) || mPlaceHolder <= 0) {
                throw new RuntimeException("url and place holder can't be null.");
            }
            return new WebConfig(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUrl);
        // writeValue tags each boxed value with its type, so the Parcel constructor must use
        // readValue in the same order.
        dest.writeValue(this.mMaxAge);
        dest.writeValue(this.mPlaceHolder);
        dest.writeString(this.mLoadingIcon);
        dest.writeValue(this.mHasJsClose);
        dest.writeString(this.mLoadingTitle);
        dest.writeValue(this.mEnablePullRefresh);
    }

    protected WebConfig(Parcel in) {
        this.mUrl = in.readString();
        // readValue returns Object and the casts rely on the matching writeValue calls above.
        this.mMaxAge = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mPlaceHolder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mLoadingIcon = in.readString();
        this.mHasJsClose = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mLoadingTitle = in.readString();
        this.mEnablePullRefresh = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android finds this field by name to unmarshal WebConfig, so it must stay public static and
     * be named CREATOR.
     */
    public static final Creator<WebConfig> CREATOR = new Creator<WebConfig>() {
        @Override
        public WebConfig createFromParcel(Parcel source) {
            return new WebConfig(source);
        }

        @Override
        public WebConfig[] newArray(int size) {
            return new WebConfig[size];
        }
    };
}
