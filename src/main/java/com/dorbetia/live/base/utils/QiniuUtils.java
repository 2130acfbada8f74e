/*
 * Builds image-processing query suffixes for URLs on a fixed set of CDN hosts and appends them
 * only where a URL has no query yet. A static initializer reads the screen width once, caps it at
 * 1080 and falls back to 720 when it can't be read or is below 480. Every preset is then derived
 * by scaling a pixel size by that width over 1080. getVersionUrl and blur both check isQiniuHost
 * first, so URLs on other hosts pass through unchanged. blur replaces any existing query, while
 * getVersionUrl keeps it.
 */
package com.dorbetia.live.base.utils;

import android.text.TextUtils;

import com.dorbetia.live.base.utils.sa.DeviceUtils;

public class QiniuUtils {

    /**
     * Screen width in pixels, in the range 480 to 1080 once the static initializer has run.
     */
    static int screenWidth;

    public final static String IMAGE_INFO = "?imageInfo";
    public final static String WEBP = "?imageView2/0/format/webp";
    public final static String HEIGHT_50 = "?imageView2/2/h/50/format/webp";

    public final static String HALF_SCREEN;
    public final static String ONE_THIRD_OF_SCREEN;
    public final static String WIDTH_50;
    public final static String WIDTH_100;
    public final static String WIDTH_100_NO_WEBP;
    public final static String WIDTH_200;
    public final static String WIDTH_300;
    public final static String WIDTH_480;
    public final static String WIDTH_720;
    public final static String WIDTH_1080;

    public final static String SQUARE_150;
    public final static String SQUARE_200;
    public final static String SQUARE_300;
    public final static String SQUARE_480;

    static {
        try {
            // Any Throwable leaves screenWidth at 0, which the next check turns into 720.
            screenWidth = Math.min(DeviceUtils.getScreenWidth(), 1080);
        } catch (Throwable ignore) {
        }
        //如果取屏幕宽度失败或宽度小于480，屏幕宽度取720
        if (screenWidth < 480) {
            screenWidth = 720;
        }
        // Example: a 720 px screen gives w/360 here and w/240 for one third, with integer division
        // dropping any remainder.
        HALF_SCREEN = "?imageView2/2/w/" + (screenWidth / 2) + "/format/webp";
        ONE_THIRD_OF_SCREEN = "?imageView2/2/w/" + (screenWidth / 3) + "/format/webp";

        WIDTH_50 = "?imageView2/2/w/" + adjust(50) + "/format/webp";
        WIDTH_100 = "?imageView2/2/w/" + adjust(100) + "/format/webp";
        WIDTH_100_NO_WEBP = "?imageView2/2/w/" + adjust(100);
        WIDTH_200 = "?imageView2/2/w/" + adjust(200) + "/format/webp";
        WIDTH_300 = "?imageView2/2/w/" + adjust(300) + "/format/webp";
        WIDTH_480 = "?imageView2/2/w/" + adjust(480) + "/format/webp";
        WIDTH_720 = "?imageView2/2/w/" + adjust(720) + "/format/webp";
        WIDTH_1080 = "?imageView2/2/w/" + adjust(1080) + "/format/webp";

        SQUARE_150 = "?imageView2/5/w/" + adjust(150) + "/h/" + adjust(150) + "/format/webp";
        SQUARE_200 = "?imageView2/5/w/" + adjust(200) + "/h/" + adjust(200) + "/format/webp";
        SQUARE_300 = "?imageView2/5/w/" + adjust(300) + "/h/" + adjust(300) + "/format/webp";
        SQUARE_480 = "?imageView2/5/w/" + adjust(480) + "/h/" + adjust(480) + "/format/webp";
    }

    //按屏幕宽度相对1080的比例缩放
    final static int adjust(int originWidth) {
        // Float division keeps the ratio, and the cast truncates; e.g. on a 720 px screen
        // adjust(300) = (int)(300 × 0.6667) = 200, while on a 1080 px screen sizes stay unchanged.
        return (int) (originWidth * (screenWidth / 1080f));
    }

    public final static String heightLimitVersion(int height) {
        // Scaled like the width presets, e.g. heightLimitVersion(90) on a 720 px screen gives
        // h/60.
        return "?imageView2/2/h/" + adjust(height) + "/format/webp";
    }

    /**
     * Matches by substring anywhere in the URL, not only in the host part; null and empty URLs
     * return false.
     */
    public static boolean isQiniuHost(String url) {
        return !TextUtils.isEmpty(url) && (
                url.contains("//media-ssl.cdn-one.example")
                        || url.contains("//media-raw.cdn-one.example")
                        || url.contains("//media.cdn-one.example")
                        || url.contains("//media-rk.cdn-one.example")
                        || url.contains("//img.cdn-two.example")
                        || url.contains("//content.cdn-one.example")
                        || url.contains("bkt.clouddn.com")
                        || url.contains("market.cdn-one.example")
        );
    }

    /**
     * width is inserted as given, without the screen scaling that the presets get.
     */
    public static String getVersionUrl(String url, int width) {
        String temp = "";
        if (width != 0) {
            temp = "?imageView2/2/w/" + width + "/format/webp";
        }
        return getVersionUrl(url, temp);
    }

    /**
     * A URL that already has any query, such as an earlier preset, is returned unchanged, so
     * suffixes never stack; a versionStr without a leading "?" has one added.
     */
    public static String getVersionUrl(String url, String versionStr) {
        if (!isQiniuHost(url)) {
            return url;
        }
        if (url.contains("?")) {
            return url;
        }
        url += versionStr.startsWith("?") ? versionStr : "?" + versionStr;
        return url;
    }

    public static String removeWebp(String url) {
        // Removes every "/format/webp" occurrence, so a URL ending in WIDTH_100 comes out ending
        // in WIDTH_100_NO_WEBP.
        return url.replace("/format/webp", "");
    }

    /**
     * 七牛高斯模糊
     * @param sigma     高斯模糊的强度
     * @param radius    模糊半径
     */
    public static String getBlurVersion(int sigma, int radius) {
        return "/blur/" + radius + "x" + sigma + "/format/webp";
    }

    public static String blur(String url, int sigma, int radius) {
        if (isQiniuHost(url)) {
            // The old query is cut off first, so a resize preset is replaced rather than combined;
            // e.g. blur(u + "?imageInfo", 5, 20) gives u + "?imageMogr2/blur/20x5/format/webp",
            // with the radius written first.
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
            url += "?imageMogr2" + getBlurVersion(sigma, radius);
        }
        return url;
    }
}
