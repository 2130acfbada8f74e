/*
 * Immutable launch settings for an H5 game: a WebConfig plus title, back-navigation flag and
 * orientation flag. It can only be made through Builder, either from explicit values or read back
 * from an Intent. saveToIntent writes the same keys that Builder(Context, Intent) reads, so a
 * config can be passed to another component and rebuilt there.
 */
package com.lantarex.sdk.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class H5GameConfig {
    private WebConfig mWebConfig;
    private String mTitle;
    /**
     * Boxed, but Builder always supplies a primitive, so these fields are never null for a built
     * object.
     */
    private Boolean mGoBack;
    private Boolean mPortraitScreen;

    private H5GameConfig(Builder builder) {
        this.mWebConfig = builder.mWebConfig;
        this.mTitle = builder.mTitle;
        this.mGoBack = builder.mGoBack;
        this.mPortraitScreen = builder.mPortraitScreen;
    }

    public WebConfig getWebConfig() {
        return mWebConfig;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Unboxes mGoBack; this cannot meet null because the only constructor copies a primitive.
     */
    public boolean isGoBack() {
        return mGoBack;
    }

    public boolean isPortraitScreen() {
        return mPortraitScreen;
    }

    public void saveToIntent(Intent dst) {
        // The web config's extras go into the same intent first, so both sets of keys share one
        // intent and must not collide.
        mWebConfig.saveToIntent(dst);
        dst.putExtra("title", mTitle);
        dst.putExtra("go_back", mGoBack);
        dst.putExtra("portrait", mPortraitScreen);
    }

    /**
     * Builder是H5GameConfig的内部静态成员类，外部类拥有私有的构造方法，<br/>
     * 所以其他类若想创建H5GameConfig对象，必须通过Builder进行创建。
     */
    public static final class Builder {
        private WebConfig mWebConfig;
        private String mTitle;
        private boolean mGoBack;
        private boolean mPortraitScreen;

        public Builder(Context context, Intent intent) {
            // Builds the nested WebConfig from the same intent; that build throws when the url is
            // empty or the placeholder is zero or less.
            this.mWebConfig = new WebConfig.Builder(context, intent).build();
            mTitle = intent.getStringExtra("title");
            // A missing or empty title becomes a single space, so getTitle never returns null or
            // "" on this path.
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = " ";
            }
            // Both flags default to true when the intent lacks them.
            mGoBack = intent.getBooleanExtra("go_back", true);
            mPortraitScreen = intent.getBooleanExtra("portrait", true);
        }

        /**
         * Defaults match those of the intent constructor: title " " and both flags true.
         */
        public Builder(WebConfig mWebConfig) {
            this.mWebConfig = mWebConfig;
            this.mTitle = " ";
            this.mGoBack = true;
            this.mPortraitScreen = true;
        }

        public Builder setTitle(String title) {
            // Unlike the intent path, this keeps null or "" as given.
            this.mTitle = title;
            return this;
        }

        public Builder setGoBack(boolean value) {
            this.mGoBack = value;
            return this;
        }

        public Builder setPortraitScreen(boolean value) {
            this.mPortraitScreen = value;
            return this;
        }

        public H5GameConfig build() {
            // Only reachable via Builder(WebConfig) with null, since the intent path always builds
            // a WebConfig.
            if (mWebConfig == null) {
                throw new RuntimeException("web config can't be null.");
            }
            return new H5GameConfig(this);
        }
    }
}
