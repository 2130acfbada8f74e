package com.dorbetia.image.decode

/**
 * Preferred bitmap decoding format, mapped onto Glide's [com.bumptech.glide.load.DecodeFormat].
 */
enum class DecodeFormat {
    /**
     * Indicates that the APIs should choose [android.graphics.Bitmap.Config.ARGB_8888]
     * where it is reasonable to do so.
     */
    PREFER_ARGB_8888,

    /**
     * Indicates that the APIs should choose [android.graphics.Bitmap.Config.RGB_565] where
     * it is possible to do so.
     */
    PREFER_RGB_565;

    val format: com.bumptech.glide.load.DecodeFormat get() {
        // Any value other than PREFER_ARGB_8888 maps to Glide's PREFER_RGB_565.
        return if (this == PREFER_ARGB_8888) {
            com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888
        } else {
            com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565
        }
    }

    companion object {
        /**
         * ARGB_8888 uses 4 bytes per pixel, against 2 for RGB_565.
         */
        val DEFAULT = PREFER_ARGB_8888
    }
}
