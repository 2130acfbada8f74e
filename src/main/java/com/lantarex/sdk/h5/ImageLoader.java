/*
 * Pluggable icon loading held by H5ManagerImpl: loadIcon fills an ImageView, and fetchIcon hands a
 * Bitmap to a FetchListener.
 */
package com.lantarex.sdk.h5;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoader {

    void loadIcon(ImageView imageView, int placeHolder, String imageUrl);

    void fetchIcon(String imageUrl, FetchListener listener);

    public interface FetchListener {
        void onResult(Bitmap bitmap);
    }

}
