/*
 * Supplies the NFC screen images from a configuration that is parsed once from the JSON in
 * CustomConfigUtil.nfcConfig into a shared static NFCConfig. getNFCConfig parses it lazily and
 * does not return null. Each image getter passes CustomConfigUtil.getCustomDrawable a bundled
 * resource, the configured Base64 string and the configured file path. The bundled resource comes
 * either from R.mipmap or from a by-name lookup in ResourceUtil. release is reached through the
 * lazily created singleton from getInstance, and it clears the parsed state so that the next
 * getter call parses the current JSON again.
 */
package com.veldavan.face.nfc.ui;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSON;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.nfc.R;
import com.veldavan.face.utils.CustomConfigUtil;
import com.veldavan.face.utils.ResourceUtil;

public class NFCCustomConfigUtil {

    /**
     * Set after the first parse attempt, even one that failed, so bad JSON is not parsed again on
     * every getter call; only release resets it.
     */
    private static boolean hasParsed;

    private static NFCCustomConfigUtil nfcCustomConfig;

    private static NFCConfig nfcConfig;

    public static NFCConfig getNFCConfig() {
        if (!hasParsed) {
            synchronized (NFCCustomConfigUtil.class) {
                try {
                    // A throw here is recorded and leaves nfcConfig at its previous value, which
                    // is null at start and after release.
                    nfcConfig = JSON.toJavaObject(CustomConfigUtil.nfcConfig, NFCConfig.class);
                } catch (Throwable e) {
                    RecordService.getInstance().recordException(e);
                }
                hasParsed = true;
            }
        }

        // Covers both a failed parse and JSON that maps to null, so every getter below can call
        // NFCConfig methods without a null check.
        if (nfcConfig == null) {
            nfcConfig = new NFCConfig();
        }

        return nfcConfig;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static NFCCustomConfigUtil getInstance() {
        if (nfcCustomConfig == null) {
            synchronized (NFCCustomConfigUtil.class) {
                if (nfcCustomConfig == null) {
                    nfcCustomConfig = new NFCCustomConfigUtil();
                }
            }
        }
        return nfcCustomConfig;
    }

    public static Drawable getReadDialogSuccessIconBitmap() {
        // The default here is looked up by name at runtime through ResourceUtil, whereas some
        // getters below pass a compile-time R.mipmap id.
        return CustomConfigUtil.getCustomDrawable(ResourceUtil.getResourceID("dtf_read_success"),
                getNFCConfig().getReadDialogSuccessIconBase64(),
                getNFCConfig().getReadDialogSuccessIconPath());
    }


    public static Drawable getReadDialogErrIconBitmap() {
        return CustomConfigUtil.getCustomDrawable(ResourceUtil.getResourceID("dtf_read_error"),
                getNFCConfig().getReadDialogErrIconBase64(),
                getNFCConfig().getReadDialogErrIconPath());
    }

    public static Drawable getReadingAnimBgBitmap() {
        return CustomConfigUtil.getCustomDrawable(ResourceUtil.getResourceID("dtf_nfc_reading_bg"),
                getNFCConfig().getReadingAnimBgBase64(),
                getNFCConfig().getReadingAnimBgPath());
    }

    public static Drawable getAnimPassportPortBitmap() {
        return CustomConfigUtil.getCustomDrawable(R.mipmap.dtf_nfc_passport,
                getNFCConfig().getAnimPassportBase64(),
                getNFCConfig().getAnimPassportPath());
    }

    public static Drawable getAnimFingerBitmap() {
        return CustomConfigUtil.getCustomDrawable(ResourceUtil.getResourceID("dtf_finger"),
                getNFCConfig().getAnimFingerBase64(),
                getNFCConfig().getAnimFingerPath());
    }

    public static Drawable getAnimIDCardBitmap() {
        return CustomConfigUtil.getCustomDrawable(ResourceUtil.getResourceID("dtf_idcard"),
                getNFCConfig().getAnimIDCardBase64(),
                getNFCConfig().getAnimIDCardPath());
    }

    public static Drawable getReadExitIconBitmap() {
        return CustomConfigUtil.getCustomDrawable(R.mipmap.dtf_face_black_close,
                getNFCConfig().getReadExitIconBase64(),
                getNFCConfig().getReadExitIconPath());
    }

    public static Drawable getReadBackIconBitmap() {
        return CustomConfigUtil.getCustomDrawable(R.mipmap.dtf_left_arrow,
                getNFCConfig().getReadBackIconBase64(),
                getNFCConfig().getReadBackIconPath());
    }

    public static Drawable getChooseIconBitmap() {
        return CustomConfigUtil.getCustomDrawable(R.mipmap.dtf_right_arrow,
                getNFCConfig().getChooseIconBase64(),
                getNFCConfig().getChooseIconPath());
    }

    public static Drawable getConfigExitBitmap() {
        return CustomConfigUtil.getCustomDrawable(R.mipmap.dtf_face_black_close,
                getNFCConfig().getConfigExitIconBase64(),
                getNFCConfig().getConfigExitIconPath());
    }


    /**
     * Unlike the other getters, this one passes no bundled resource id, only the configured Base64
     * string and path.
     */
    public static Drawable getLoadingIconBitmap() {
        return CustomConfigUtil.getCustomDrawable(getNFCConfig().getVerifyLoadingBase64(),
                getNFCConfig().getVerifyLoadingPath());
    }

    /**
     * The bundled resource comes from the caller's id rather than a fixed one, while the Base64
     * string and path still come from the config.
     */
    public static Drawable getPositionCloseIconDrawable(int id) {
        return CustomConfigUtil.getCustomDrawable(id,
                getNFCConfig().getClosePositionHintIconBase64(),
                getNFCConfig().getClosePositionHintIconPath());
    }

    /**
     * An instance method that clears static state: after it, the next getter call re-reads
     * CustomConfigUtil.nfcConfig, so changes made there take effect.
     */
    public void release() {
        nfcConfig = null;
        hasParsed = false;
    }

    public static Drawable getPositionEntryDrawable() {
        return CustomConfigUtil.getCustomDrawable(R.mipmap.dtf_nfc_ic_question,
                getNFCConfig().getPositionEntryBase64(),
                getNFCConfig().getPositionEntryPath());
    }

}
