/*
 * Parcelable holder for a token string and a persisted flag. They are written as a string then an
 * int, and the private Parcel constructor reads them back in that same order.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class FragmentArguments implements Parcelable {
    /**
     * A no-arg instance starts with an empty token and persisted set to false.
     */
    private String token = "";
    private boolean persisted = false;

    public String getToken() {
        return token;
    }

    boolean isPersisted() {
        return persisted;
    }

    void setPersisted(boolean persisted) {
        this.persisted = persisted;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getToken());
        // The flag travels as 1 or 0; on read only 1 becomes true, so any other int reads as
        // false.
        dest.writeInt(isPersisted() ? 1 : 0);
    }

    public static Creator<FragmentArguments> CREATOR = new Creator<FragmentArguments>() {
        @Override
        public FragmentArguments createFromParcel(Parcel source) {
            return new FragmentArguments(source);
        }

        @Override
        public FragmentArguments[] newArray(int size) {
            return new FragmentArguments[size];
        }
    };

    FragmentArguments() {
    }

    private FragmentArguments(Parcel source) {
        setToken(source.readString());
        setPersisted(source.readInt() == 1 ? true : false);
    }
}
