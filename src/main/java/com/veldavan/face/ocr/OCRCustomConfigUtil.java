/*
 * Supplies document-recognition settings and images from a DocConfig that is parsed lazily from
 * the JSON in CustomConfigUtil.docConfig and held statically. Each image getter reads a Base64
 * string and a path from that config and hands them to CustomConfigUtil, which returns either a
 * Bitmap through getCustomUIBitmap or a Drawable through getCustomDrawable; no bundled resource id
 * is passed. The singleton from getInstance also holds two Fragment classes for the photo-taking
 * and content screens, and it records an event when either is set. release clears those classes
 * and the parsed config.
 */
package com.veldavan.face.ocr;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSON;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.ui.custom.DocConfig;
import com.veldavan.face.utils.CustomConfigUtil;

public class OCRCustomConfigUtil {

    /**
     * Set only after a parse finishes without throwing; release resets it.
     */
    private static boolean hasParsed;

    private static OCRCustomConfigUtil ocrCustomConfig;

    private static DocConfig docConfig;

    /**
     * These are instance fields, so a value set here is seen only through the same instance, which
     * getInstance shares.
     */
    private Class<? extends Fragment> ocrTakePhotoFragment;
    private Class<? extends Fragment> ocrContentFragment;


    public Class<? extends Fragment> getOcrContentFragment() {
        return ocrContentFragment;
    }


    /**
     * Stores the class and, when it is non-null, records a customContent event naming it; passing
     * null clears the value without an event.
     */
    public void setOcrContentFragment(Class<? extends Fragment> ocrContentFragment) {
        this.ocrContentFragment = ocrContentFragment;
        if (null != ocrContentFragment) {
            RecordService.getInstance().recordEvent(2, "customContent",
                    "type", "doc",
                    "msg", "ocrContent",
                    "className", ocrContentFragment.getName());
        }
    }

    public Class<? extends Fragment> getOcrTakePhotoFragment() {
        return ocrTakePhotoFragment;
    }

    /**
     * Follows the same pattern as the content-fragment setter, with msg set to ocrTakePhoto.
     */
    public void setOcrTakePhotoFragment(Class<? extends Fragment> ocrTakePhotoFragment) {
        this.ocrTakePhotoFragment = ocrTakePhotoFragment;
        if (null != ocrTakePhotoFragment) {
            RecordService.getInstance().recordEvent(2, "customContent",
                    "type", "doc",
                    "msg", "ocrTakePhoto",
                    "className", ocrTakePhotoFragment.getName());
        }
    }

    /**
     * Unlike the NFC variant, a parse that throws is not caught: the exception reaches the caller,
     * hasParsed stays false, and the next call tries to parse again.
     */
    public static DocConfig getDocConfig() {
        if (!hasParsed) {
            synchronized (OCRCustomConfigUtil.class) {
                docConfig = JSON.toJavaObject(CustomConfigUtil.docConfig, DocConfig.class);
                hasParsed = true;
            }
        }

        // A parse that yields null is replaced by a default DocConfig, so the getters below can
        // dereference the result.
        if (docConfig == null) {
            docConfig = new DocConfig();
        }

        return docConfig;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static OCRCustomConfigUtil getInstance() {
        if (ocrCustomConfig == null) {
            synchronized (OCRCustomConfigUtil.class) {
                if (ocrCustomConfig == null) {
                    ocrCustomConfig = new OCRCustomConfigUtil();
                }
            }
        }
        return ocrCustomConfig;
    }


    /**
     * Chooses dialog settings by error code: Z1042 and Z1028 both return
     * getDialogNetworkErrConfig(context), and Z1008, Z6001 and Z1019 each return their own config.
     * Any other code, including null, gets the freshly built DialogConfig.
     */
    public static CustomConfigUtil.DialogConfig getDocDialogConfig(Context context, String errorCode) {
        CustomConfigUtil.DialogConfig dialogConfig = new CustomConfigUtil.DialogConfig();
        if ("Z1042".equals(errorCode) || "Z1028".equals(errorCode)) {
            dialogConfig = getDocConfig().getDialogNetworkErrConfig(context);
        } else if ("Z1008".equals(errorCode)) {
            dialogConfig = getDocConfig().getDialogExitConfig(context);
        } else if ("Z6001".equals(errorCode)) {
            dialogConfig = getDocConfig().getDialogFailTooManyConfig(context);
        } else if ("Z1019".equals(errorCode)) {
            dialogConfig = getDocConfig().getDialogNoPermissionConfig(context);
        }
        return dialogConfig;
    }

    /**
     * Returns a Bitmap rather than a Drawable, built by getCustomUIBitmap from the Base64 string
     * and path of the liveness image.
     */
    public static Bitmap getLivenessGuideImg() {
        return CustomConfigUtil.getCustomUIBitmap(
                getDocConfig().getLivenessImgBase64(),
                getDocConfig().getLivenessImgPath());
    }

    public static Bitmap getOCRLivenessLoadingBitmap() {
        return CustomConfigUtil.getCustomUIBitmap(
                getDocConfig().getLivenessLoadingImgBase64(),
                getDocConfig().getLivenessLoadingImgPath());
    }

    //证件识别提示页
    public static Bitmap getOCRRequireImgBitmap() {
        return CustomConfigUtil.getCustomUIBitmap(
                getDocConfig().getTakeRequestImgBase64(),
                getDocConfig().getTakeRequestImgPath());
    }

    //证件识别提示页退出按钮
    public static Bitmap getOCRRequireCloseIcon() {
        return CustomConfigUtil.getCustomUIBitmap(
                getDocConfig().getTakeRequestExitIconBase64(),
                getDocConfig().getTakeRequestExitIconPath());
    }

    //证件识别拍照页BackMask
    public static Drawable getOCRBackDefaultBitmap(){
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getBackDefaultImgBase64(),
                getDocConfig().getBackDefaultImgPath());
    }

    //证件识别阶段切换提示页阶段背景
    public static Drawable getOCRStageDefault() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getStageDefaultBgBase64(),
                getDocConfig().getStageDefaultBgPath());
    }

    //证件识别阶段切换提示页阶段背景选择
    public static Drawable getOCRStageSelected() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getStageSelectedBgBase64(),
                getDocConfig().getStageSelectedBgPath());
    }
    //证件识别阶段切换提示页阶段背景完成
    public static Drawable getOCRStageDone() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getStageDoneBgBase64(),
                getDocConfig().getStageDoneBgPath());
    }

    //证件识别拍摄页取消按钮
    public static Drawable getOCRTakePhotoExitIcon() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getTakePhotoExitIconBase64(),
                getDocConfig().getTakePhotoExitIconPath());
    }

    //证件识别拍摄页拍摄按钮
    public static Drawable getOCRTakePhotoIcon() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getTakePhotoIconBase64(),
                getDocConfig().getTakePhotoIconPath());
    }

    //证件识别拍摄页FrontMask
    public static Drawable getOCRFrontDefaultBitmap(){
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getFrontDefaultImgBase64(),
                getDocConfig().getFrontDefaultImgPath());
    }

    //证件识别拍摄页开灯按钮
    public static Drawable getOCRFlashOnIcon() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getFlashOnIconBase64(),
                getDocConfig().getFlashOnIconPath());
    }
    //证件识别拍摄页关灯按钮
    public static Drawable getOCRFlashOffIcon() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getFlashOffIconBase64(),
                getDocConfig().getFlashOffIconPath());
    }

    //证件识别关闭拍摄确认提示页图标
    public static Bitmap getOCRInfoExitIcon() {
        return CustomConfigUtil.getCustomUIBitmap(
                getDocConfig().getExitIconBase64(),
                getDocConfig().getExitIconPath());
    }

    //证件识别拍摄确认页阶段重拍按钮
    public static Drawable getOCRRetakeTakeIcon() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getPhotoRetakeIconBase64(),
                getDocConfig().getPhotoRetakeIconPath());
    }

    //证件识别拍摄确认页阶段拍摄正确按钮
    public static Drawable getOCRConfirmIcon() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getPhotoConfirmIconBase64(),
                getDocConfig().getPhotoConfirmIconPath());
    }

    //证件识别信息清除图标
    public static Drawable getOCRInfoCleanIcon() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getCleanIconBase64(),
                getDocConfig().getCleanIconPath());
    }

    //证件识别拍照提示页选中按钮
    public static Drawable getChooseEnterIconBitmap() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getChooseEnterIconBase64(),
                getDocConfig().getChooseEnterIconPath());
    }

    //证件识别拍摄确认提示页
    public static Drawable getOCRInfoNoticeIcon() {
        return CustomConfigUtil.getCustomDrawable(
                getDocConfig().getInfoNoticeIconBase64(),
                getDocConfig().getInfoNoticeIconPath());
    }

    /**
     * Like the other Bitmap getters, this goes through getCustomUIBitmap, here with the settings
     * for the exit icon of the fail dialog.
     */
    public static Bitmap getOCRIdentifyFailCloseIcon() {
        return CustomConfigUtil.getCustomUIBitmap(
                getDocConfig().getDialogIdentifyFailExitIconBase64(),
                getDocConfig().getDialogIdentifyFailExitIconPath());
    }
    //证件识别失败提示页
    public static Bitmap getOCRIdentifyFailImgBitmap() {
        return CustomConfigUtil.getCustomUIBitmap(
                getDocConfig().getDialogIdentifyFailImgBase64(),
                getDocConfig().getDialogIdentifyFailImgPath());
    }

    /**
     * Clears the fragment classes on this instance and the static config, so the next getDocConfig
     * call re-reads CustomConfigUtil.docConfig; the singleton itself stays in place.
     */
    public void release() {
        ocrTakePhotoFragment = null;
        ocrContentFragment = null;
        docConfig = null;
        hasParsed = false;
    }

}
