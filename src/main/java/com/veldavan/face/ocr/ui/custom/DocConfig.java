/*
 * Holds the UI customization for the document-photo capture flow and turns it into values the
 * screens can use. The stored values are raw strings: colors, Base64 image text, image paths and
 * one opacity value. Setters store the strings exactly as given. Color getters resolve them on
 * every call through ResourceUtil.getIntColor, with a default chosen by the caller. The dialog
 * builders bundle four color lookups into a CustomConfigUtil.DialogConfig, using R.color defaults.
 * Image getters return the raw string. getNextBgColor and getTakePhotoCoverAlpha are the only
 * methods that add logic of their own.
 */
package com.veldavan.face.ocr.ui.custom;

import android.content.Context;
import android.text.TextUtils;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ui.UICustomParams;
import com.veldavan.face.utils.CustomConfigUtil;
import com.veldavan.face.utils.ResourceUtil;

/**
 * 拍照相关参数配置类
 *
 */
public class DocConfig {
    //common
    private String bottomTipsColor;
    /**
     * The colors for the next button (enabled and disabled text and background) are kept as
     * unparsed strings, as every color here is; nothing is checked when they are set. A malformed
     * value only shows up when a getter hands it to ResourceUtil.getIntColor. nextBgColor is the
     * one field a getter can overwrite; see getNextBgColor.
     */
    private String nextTxtColor;
    private String nextDisableTxtColor;
    private String nextBgColor;
    private String nextDisableBgColor;

    //start_page
    private String infoPageBgColor;
    /**
     * The start-page colors below are read through getters that take a Context and a default, so
     * an unset field still produces a usable int color.
     */
    private String infoTipsColor;

    /**
     * Each image here comes as a pair: a Base64 field and a matching Path field further down. This
     * class stores both and never picks between them, so the choice of which to load, or which
     * wins when both are set, belongs to the code that reads them.
     */
    private String exitIconBase64;
    private String infoNoticeIconBase64;
    private String infoNoticeTxtColor;
    private String infoNoticeBgColor;
    private String infoCertNameColor;
    private String infoCertNoColor;
    private String infoHintColor;
    private String infoDividerColor;
    private String frontDefaultImgBase64;
    private String backDefaultImgBase64;
    private String ocrActionSheetMaskColor;
    private String chooseTakePhotoColor;
    private String chooseFromAlbumColor;
    private String chooseCancelColor;

    /**
     * These are the path counterparts of the Base64 image fields above, paired by name
     * (exitIconPath with exitIconBase64, and so on). They are stored and returned unchanged.
     */
    private String exitIconPath;
    private String frontDefaultImgPath;
    private String backDefaultImgPath;
    private String infoNoticeIconPath;


    //take_photo
    private String flashOnIconBase64;
    /**
     * These are the camera-screen image strings. Each has a path twin in the next group below
     * takePhotoTipColor.
     */
    private String flashOffIconBase64;
    private String takePhotoIconBase64;
    private String takePhotoRectBase64;
    private String takePhotoExitIconBase64;
    private String takePhotoTipColor;
    /**
     * The overlay opacity is kept as text and parsed only inside getTakePhotoCoverAlpha. There,
     * anything that is not a number strictly between 0 and 1 becomes 0.8, so any string may be
     * stored here.
     */
    private String takePhotoCoverAlpha;

    /**
     * These are the path forms of the camera-screen images above. They are returned without being
     * checked.
     */
    private String flashOnIconPath;
    private String flashOffIconPath;
    private String takePhotoIconPath;
    private String takePhotoRectPath;
    private String takePhotoExitIconPath;

    //take_request
    private String livenessMsgColor;
    /**
     * Colors and images for the request screen, which uses the takeRequest and liveness fields.
     * The colors resolve with a caller default; the images come back raw.
     */
    private String livenessTipsColor;
    private String livenessImgBase64;
    private String takeRequestColor;
    private String takeRequestExitIconBase64;
    private String takeRequestImgBase64;
    private String takeRequestTitleColor;

    /**
     * These are the path twins of livenessImgBase64, takeRequestExitIconBase64 and
     * takeRequestImgBase64, in that order.
     */
    private String livenessImgPath;
    private String takeRequestExitIconPath;
    private String takeRequestImgPath;

    //take_request_progress
    private String livenessLoadingBgColor;
    /**
     * These are the loading-screen values. The two colors go through ResourceUtil.getIntColor; the
     * image has a Base64 form and the path form below.
     */
    private String livenessLoadingMsgColor;
    private String livenessLoadingImgBase64;

    private String livenessLoadingImgPath;

    //stage
    private String stageSelectedTxtColor;
    /**
     * These are the step indicator's text and line colors, in selected and default states. The
     * selected, default and done background images each have a Base64 and a path form.
     */
    private String stageDefaultTxtColor;
    private String stageLineDefaultColor;
    private String stageLineSelectedColor;
    private String stageSelectedBgBase64;
    private String stageDefaultBgBase64;
    private String stageDoneBgBase64;

    /**
     * These are the path forms of the three stage background images, matched by name to the Base64
     * fields above.
     */
    private String stageSelectedBgPath;
    private String stageDefaultBgPath;
    private String stageDoneBgPath;

    //confirm_photo
    private String photoConfirmIconBase64;
    /**
     * These are the Base64 icons for confirming or retaking a photo. Their path forms follow.
     */
    private String photoRetakeIconBase64;

    private String photoConfirmIconPath;
    private String photoRetakeIconPath;


    //check_photo
    private String cleanIconBase64;
    private String chooseEnterIconBase64;

    /**
     * These are the path forms of cleanIconBase64 and chooseEnterIconBase64.
     */
    private String cleanIconPath;
    private String chooseEnterIconPath;

    //result
    private String resultCertNameColor;
    /**
     * The result-screen certificate number color. Like resultCertNameColor, it is resolved only
     * when its getter is called.
     */
    private String resultCertNoColor;

    //dialog
    private String dialogIdentifyFailTitleColor;
    /**
     * The identify-fail dialog is the only dialog with images. Its colors are read one at a time;
     * no DialogConfig builder exists for it.
     */
    private String dialogIdentifyFailImgBase64;
    private String dialogIdentifyFailTxtColor;
    private String dialogIdentifyFailHintColor;
    private String dialogIdentifyFailConfirmColor;
    private String dialogIdentifyFailExitIconBase64;

    /**
     * These are the path forms of the identify-fail dialog's exit icon and main image.
     */
    private String dialogIdentifyFailExitIconPath;
    private String dialogIdentifyFailImgPath;

    /**
     * Colors for the fail-too-many, exit, network-error and no-permission dialogs. The
     * getDialog...Config builders group them into a DialogConfig. dialogNoPermissionToSetColor is
     * stored in that object's confirmColor slot.
     */
    private String dialogFailTooManyConfirmColor;
    private String dialogFailTooManyTitleColor;
    private String dialogFailTooManyMsgColor;
    private String dialogExitTitleColor;
    private String dialogExitMsgColor;
    private String dialogExitConfirmColor;
    private String dialogExitCancelColor;
    private String dialogNetworkErrTitleColor;
    private String dialogNetworkErrMsgColor;
    private String dialogNetworkErrConfirmColor;
    private String dialogNetworkErrCancelColor;
    private String dialogNoPermissionTitleColor;
    private String dialogNoPermissionMsgColor;
    private String dialogNoPermissionToSetColor;
    private String dialogNoPermissionCancelColor;

    /**
     * Returns the stored string, or null if its setter was never called. The image getters that
     * follow behave the same way and do no decoding or file checks.
     */
    public String getBackDefaultImgBase64() {
        return backDefaultImgBase64;
    }

    public String getBackDefaultImgPath() {
        return backDefaultImgPath;
    }

    /**
     * Every color getter follows this pattern: the stored string and the caller's default go to
     * ResourceUtil.getIntColor, which decides how a null, empty or malformed string becomes an
     * int. The builders below pass R.color IDs in the default slot, so callers hand a resource ID
     * there, not an ARGB value. The lookup runs again on each call, so a later setter call changes
     * the next result.
     */
    public int getBottomTipsColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, bottomTipsColor, defColor);
    }

    /**
     * Returns the cancel entry's color in the choose sheet (take photo, album, cancel). It is
     * resolved the same way as the other colors.
     */
    public int getChooseCancelColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, chooseCancelColor, defColor);
    }

    public String getChooseEnterIconBase64() {
        return chooseEnterIconBase64;
    }

    public String getChooseEnterIconPath() {
        return chooseEnterIconPath;
    }

    public int getChooseFromAlbumColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, chooseFromAlbumColor, defColor);
    }

    public int getChooseTakePhotoColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, chooseTakePhotoColor, defColor);
    }

    public String getCleanIconBase64() {
        return cleanIconBase64;
    }

    public String getCleanIconPath() {
        return cleanIconPath;
    }

    /**
     * Builds a fresh DialogConfig on each call, filling title, message, confirm and cancel from
     * the exit-dialog fields. Each color falls back to the matching dtf_dialog R.color resource. A
     * caller can therefore change the returned object without affecting this config or later
     * calls.
     */
    public CustomConfigUtil.DialogConfig getDialogExitConfig(Context context) {
        CustomConfigUtil.DialogConfig config = new CustomConfigUtil.DialogConfig();
        config.titleColor = ResourceUtil.getIntColor(context, dialogExitTitleColor, R.color.dtf_dialog_title_color);
        config.msgColor = ResourceUtil.getIntColor(context, dialogExitMsgColor, R.color.dtf_dialog_msg_color);
        config.confirmColor = ResourceUtil.getIntColor(context, dialogExitConfirmColor, R.color.dtf_dialog_confirm_color);
        config.cancelColor = ResourceUtil.getIntColor(context, dialogExitCancelColor, R.color.dtf_dialog_cancel_color);
        return config;
    }

    /**
     * This getter reads the same field as the cancelColor slot in getDialogExitConfig, but with a
     * default the caller chooses instead of R.color.dtf_dialog_cancel_color.
     */
    public int getDialogExitCancelColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogExitCancelColor, defColor);
    }

    public int getDialogExitConfirmColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogExitConfirmColor, defColor);
    }

    public int getDialogExitMsgColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogExitMsgColor, defColor);
    }

    public int getDialogExitTitleColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogExitTitleColor, defColor);
    }

    /**
     * Fills only title, message and confirm, since this dialog has no cancel field. cancelColor
     * keeps whatever a new DialogConfig holds, so a caller that reads it gets no color from this
     * class.
     */
    public CustomConfigUtil.DialogConfig getDialogFailTooManyConfig(Context context) {
        CustomConfigUtil.DialogConfig config = new CustomConfigUtil.DialogConfig();
        config.titleColor = ResourceUtil.getIntColor(context, dialogFailTooManyTitleColor, R.color.dtf_dialog_title_color);
        config.msgColor = ResourceUtil.getIntColor(context, dialogFailTooManyMsgColor, R.color.dtf_dialog_msg_color);
        config.confirmColor = ResourceUtil.getIntColor(context, dialogFailTooManyConfirmColor, R.color.dtf_dialog_confirm_color);
        return config;
    }

    /**
     * This getter matches the confirmColor slot of getDialogFailTooManyConfig, but lets the caller
     * choose the default.
     */
    public int getDialogFailTooManyConfirmColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogFailTooManyConfirmColor, defColor);
    }

    public int getDialogFailTooManyMsgColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogFailTooManyMsgColor, defColor);
    }

    public int getDialogFailTooManyTitleColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogFailTooManyTitleColor, defColor);
    }

    /**
     * The identify-fail dialog's colors are only available one at a time, each with the caller's
     * default. No grouped builder covers them.
     */
    public int getDialogIdentifyFailConfirmColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogIdentifyFailConfirmColor, defColor);
    }

    /**
     * Returns the raw Base64 exit icon for the identify-fail dialog, or null. Its path twin is
     * returned by getDialogIdentifyFailExitIconPath.
     */
    public String getDialogIdentifyFailExitIconBase64() {
        return dialogIdentifyFailExitIconBase64;
    }

    public String getDialogIdentifyFailExitIconPath() {
        return dialogIdentifyFailExitIconPath;
    }

    public int getDialogIdentifyFailHintColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogIdentifyFailHintColor, defColor);
    }

    public String getDialogIdentifyFailImgBase64() {
        return dialogIdentifyFailImgBase64;
    }

    public String getDialogIdentifyFailImgPath() {
        return dialogIdentifyFailImgPath;
    }

    public int getDialogIdentifyFailTitleColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogIdentifyFailTitleColor, defColor);
    }

    public int getDialogIdentifyFailTxtColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogIdentifyFailTxtColor, defColor);
    }

    public int getDialogNetworkErrCancelColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogNetworkErrCancelColor, defColor);
    }

    /**
     * Builds a new DialogConfig from the network-error fields. Unset or unresolvable colors fall
     * back to the shared dtf_dialog resources used by the exit and no-permission builders.
     */
    public CustomConfigUtil.DialogConfig getDialogNetworkErrConfig(Context context) {
        CustomConfigUtil.DialogConfig config = new CustomConfigUtil.DialogConfig();
        config.titleColor = ResourceUtil.getIntColor(context, dialogNetworkErrTitleColor, R.color.dtf_dialog_title_color);
        config.msgColor = ResourceUtil.getIntColor(context, dialogNetworkErrMsgColor, R.color.dtf_dialog_msg_color);
        config.confirmColor = ResourceUtil.getIntColor(context, dialogNetworkErrConfirmColor, R.color.dtf_dialog_confirm_color);
        config.cancelColor = ResourceUtil.getIntColor(context, dialogNetworkErrCancelColor, R.color.dtf_dialog_cancel_color);
        return config;
    }

    public int getDialogNetworkErrConfirmColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogNetworkErrConfirmColor, defColor);
    }

    public int getDialogNetworkErrMsgColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogNetworkErrMsgColor, defColor);
    }

    public int getDialogNetworkErrTitleColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogNetworkErrTitleColor, defColor);
    }

    public int getDialogNoPermissionCancelColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogNoPermissionCancelColor, defColor);
    }

    /**
     * The "to settings" color fills confirmColor, so the dialog's positive action is styled by
     * dialogNoPermissionToSetColor. There is no field named confirm for this dialog. Each call
     * returns a new object.
     */
    public CustomConfigUtil.DialogConfig getDialogNoPermissionConfig(Context context) {
        CustomConfigUtil.DialogConfig config = new CustomConfigUtil.DialogConfig();
        config.titleColor = ResourceUtil.getIntColor(context, dialogNoPermissionTitleColor, R.color.dtf_dialog_title_color);
        config.msgColor = ResourceUtil.getIntColor(context, dialogNoPermissionMsgColor, R.color.dtf_dialog_msg_color);
        config.confirmColor = ResourceUtil.getIntColor(context, dialogNoPermissionToSetColor, R.color.dtf_dialog_confirm_color);
        config.cancelColor = ResourceUtil.getIntColor(context, dialogNoPermissionCancelColor, R.color.dtf_dialog_cancel_color);
        return config;
    }

    public int getDialogNoPermissionMsgColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogNoPermissionMsgColor, defColor);
    }

    public int getDialogNoPermissionTitleColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogNoPermissionTitleColor, defColor);
    }

    /**
     * This getter reads the same field that getDialogNoPermissionConfig places in confirmColor.
     */
    public int getDialogNoPermissionToSetColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, dialogNoPermissionToSetColor, defColor);
    }

    /**
     * Returns the start page's Base64 exit icon as stored. It is separate from the exit icons of
     * the take-photo and take-request screens and of the identify-fail dialog.
     */
    public String getExitIconBase64() {
        return exitIconBase64;
    }

    public String getExitIconPath() {
        return exitIconPath;
    }

    public String getFlashOffIconBase64() {
        return flashOffIconBase64;
    }

    public String getFlashOffIconPath() {
        return flashOffIconPath;
    }

    public String getFlashOnIconBase64() {
        return flashOnIconBase64;
    }

    public String getFlashOnIconPath() {
        return flashOnIconPath;
    }

    public String getFrontDefaultImgBase64() {
        return frontDefaultImgBase64;
    }

    public String getFrontDefaultImgPath() {
        return frontDefaultImgPath;
    }

    /**
     * Returns the certificate name color for the start page. The result screen has its own field,
     * read by getResultCertNameColor.
     */
    public int getInfoCertNameColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, infoCertNameColor, defColor);
    }

    public int getInfoCertNoColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, infoCertNoColor, defColor);
    }

    public int getInfoDividerColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, infoDividerColor, defColor);
    }

    public int getInfoHintColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, infoHintColor, defColor);
    }

    /**
     * This is the only color getter whose default arrives as a String. ResourceUtil.getResourceID
     * turns it into the int that getIntColor takes as its default. The conversion runs before the
     * lookup, even when infoNoticeBgColor is set.
     */
    public int getInfoNoticeBgColor(Context context, String defColor) {
        return ResourceUtil.getIntColor(context, infoNoticeBgColor, ResourceUtil.getResourceID(defColor));
    }

    public String getInfoNoticeIconBase64() {
        return infoNoticeIconBase64;
    }

    public String getInfoNoticeIconPath() {
        return infoNoticeIconPath;
    }

    public int getInfoNoticeTxtColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, infoNoticeTxtColor, defColor);
    }

    public int getInfoPageBgColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, infoPageBgColor, defColor);
    }

    public int getInfoTipsColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, infoTipsColor, defColor);
    }

    /**
     * Returns the raw Base64 image for the request screen. The loading screen uses a separate
     * image, read by getLivenessLoadingImgBase64.
     */
    public String getLivenessImgBase64() {
        return livenessImgBase64;
    }

    public String getLivenessImgPath() {
        return livenessImgPath;
    }

    /**
     * Returns the loading screen's background color. It resolves through the same helper and
     * default rule as the other colors.
     */
    public int getLivenessLoadingBgColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, livenessLoadingBgColor, defColor);
    }

    public String getLivenessLoadingImgBase64() {
        return livenessLoadingImgBase64;
    }

    public String getLivenessLoadingImgPath() {
        return livenessLoadingImgPath;
    }

    public int getLivenessLoadingMsgColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, livenessLoadingMsgColor, defColor);
    }

    public int getLivenessMsgColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, livenessMsgColor, defColor);
    }

    public int getLivenessTipsColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, livenessTipsColor, defColor);
    }

    /**
     * This getter can change state. Whenever UICustomParams.OCR_BOTTOM_COLOR is non-empty, it
     * copies that shared value into nextBgColor before resolving. So the global value replaces
     * anything given to setNextBgColor, and the field keeps it afterward. For example:
     * setNextBgColor("A"), then a call with OCR_BOTTOM_COLOR = "B", resolves "B". A later call
     * after OCR_BOTTOM_COLOR is cleared still resolves "B", unless setNextBgColor runs again.
     */
    public int getNextBgColor(Context context, int defColor) {
        // TextUtils.isEmpty is true for both null and "", so an unset global leaves the field
        // alone.
        if(!TextUtils.isEmpty(UICustomParams.OCR_BOTTOM_COLOR)){
            nextBgColor = UICustomParams.OCR_BOTTOM_COLOR;
        }
        // Resolves whichever string the field holds now, either the set one or the copied global,
        // with the caller's default.
        return ResourceUtil.getIntColor(context, nextBgColor, defColor);
    }

    /**
     * The disabled background is not touched by OCR_BOTTOM_COLOR, so only setNextDisableBgColor
     * affects it.
     */
    public int getNextDisableBgColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, nextDisableBgColor, defColor);
    }

    public int getNextDisableTxtColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, nextDisableTxtColor, defColor);
    }

    public int getNextTxtColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, nextTxtColor, defColor);
    }

    /**
     * Returns the mask color behind the photo-source sheet. It is resolved like the other colors.
     */
    public int getOcrActionSheetMaskColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, ocrActionSheetMaskColor, defColor);
    }

    /**
     * Returns the Base64 confirm icon as stored. getPhotoConfirmIconPath returns the path form;
     * this class does not reconcile the two.
     */
    public String getPhotoConfirmIconBase64() {
        return photoConfirmIconBase64;
    }

    public String getPhotoConfirmIconPath() {
        return photoConfirmIconPath;
    }

    public String getPhotoRetakeIconBase64() {
        return photoRetakeIconBase64;
    }

    public String getPhotoRetakeIconPath() {
        return photoRetakeIconPath;
    }

    /**
     * The result screen's name and number colors are separate fields from the start page's
     * infoCertNameColor and infoCertNoColor, even though the getters look the same.
     */
    public int getResultCertNameColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, resultCertNameColor, defColor);
    }

    public int getResultCertNoColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, resultCertNoColor, defColor);
    }

    /**
     * The three stage images each have Base64 and path getters. They are returned raw, and the
     * stage state they belong to is fixed by the field name.
     */
    public String getStageDefaultBgBase64() {
        return stageDefaultBgBase64;
    }

    public String getStageDefaultBgPath() {
        return stageDefaultBgPath;
    }

    /**
     * The default text and line colors are separate from the selected ones, so a caller resolves
     * both and picks by stage state.
     */
    public int getStageDefaultTxtColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, stageDefaultTxtColor, defColor);
    }

    public String getStageDoneBgBase64() {
        return stageDoneBgBase64;
    }

    public String getStageDoneBgPath() {
        return stageDoneBgPath;
    }

    public int getStageLineDefaultColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, stageLineDefaultColor, defColor);
    }

    public int getStageLineSelectedColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, stageLineSelectedColor, defColor);
    }

    public String getStageSelectedBgBase64() {
        return stageSelectedBgBase64;
    }

    public String getStageSelectedBgPath() {
        return stageSelectedBgPath;
    }

    public int getStageSelectedTxtColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, stageSelectedTxtColor, defColor);
    }

    /**
     * Turns the stored text into an opacity in the open range (0, 1), with 0.8 as the fallback for
     * every bad case. Worked cases: "0.5" gives 0.5; "1", "0" or "-0.2" give 0.8; null or "" give
     * 0.8 without logging; "abc" throws during parsing, is logged, and gives 0.8.
     */
    public double getTakePhotoCoverAlpha() {
        // The starting value doubles as the result when the field is null or empty, so no parsing
        // or logging happens in that case.
        double result = 0.8;
        // TextUtils.isEmpty covers both null and "", so parseDouble below never sees a null.
        if(!TextUtils.isEmpty(takePhotoCoverAlpha)){
            try{
                // Double.parseDouble trims surrounding whitespace, so " 0.5 " parses to 0.5. It
                // also accepts forms such as "1e-1", which parses to 0.1 and passes the range
                // check.
                result = Double.parseDouble(takePhotoCoverAlpha);
                // The check is written as a negation so that NaN also fails: NaN > 0 is false, so
                // "NaN" becomes 0.8. "Infinity" parses, but it is not below 1, so it also becomes
                // 0.8. Both ends are excluded, so exactly 0 or 1 is replaced.
                if(!(result > 0 && result < 1)){
                    result = 0.8;
                }
            }catch (Throwable e){
                // Records the rejected raw string with event code 3 and the docConfigEx and
                // takePhotoCoverAlpha labels, then falls back. The event fires only when parsing
                // throws; an out-of-range number that parses is replaced without a record. The
                // catch takes any Throwable, not only NumberFormatException.
                RecordService.getInstance().recordEvent(3, "docConfigEx", "takePhotoCoverAlpha",
                        takePhotoCoverAlpha);
                // This assignment restores the fallback explicitly, because a throw from
                // parseDouble leaves result unchanged at 0.8 anyway, while later code could change
                // result before a throw.
                result = 0.8;
            }
        }
        // The value is recomputed on every call; nothing is cached, so setTakePhotoCoverAlpha
        // takes effect on the next read.
        return result;
    }

    /**
     * Returns the camera screen's Base64 exit icon. It is distinct from the start page's
     * exitIconBase64.
     */
    public String getTakePhotoExitIconBase64() {
        return takePhotoExitIconBase64;
    }

    public String getTakePhotoExitIconPath() {
        return takePhotoExitIconPath;
    }

    public String getTakePhotoIconBase64() {
        return takePhotoIconBase64;
    }

    public String getTakePhotoIconPath() {
        return takePhotoIconPath;
    }

    public String getTakePhotoRectBase64() {
        return takePhotoRectBase64;
    }

    public String getTakePhotoRectPath() {
        return takePhotoRectPath;
    }

    /**
     * Returns the camera screen's tip text color, resolved with the caller's default.
     */
    public int getTakePhotoTipColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, takePhotoTipColor, defColor);
    }

    /**
     * takeRequestColor and takeRequestTitleColor are separate fields, each resolved with its own
     * caller default.
     */
    public int getTakeRequestColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, takeRequestColor, defColor);
    }

    /**
     * Returns the request screen's Base64 exit icon as stored, or null.
     */
    public String getTakeRequestExitIconBase64() {
        return takeRequestExitIconBase64;
    }

    public String getTakeRequestExitIconPath() {
        return takeRequestExitIconPath;
    }

    public String getTakeRequestImgBase64() {
        return takeRequestImgBase64;
    }

    public String getTakeRequestImgPath() {
        return takeRequestImgPath;
    }

    /**
     * Returns the request screen's title color, resolved with the caller's default.
     */
    public int getTakeRequestTitleColor(Context context, int defColor) {
        return ResourceUtil.getIntColor(context, takeRequestTitleColor, defColor);
    }

    /**
     * Every setter stores its argument without trimming, checking or parsing. Null and "" are
     * accepted and are handled only when a getter resolves the value. Calling a setter again
     * replaces the earlier value.
     */
    public void setBackDefaultImgBase64(String backDefaultImgBase64) {
        this.backDefaultImgBase64 = backDefaultImgBase64;
    }

    public void setBackDefaultImgPath(String backDefaultImgPath) {
        this.backDefaultImgPath = backDefaultImgPath;
    }

    /**
     * Stores the bottom tip color string. Its format is checked only later, when
     * getBottomTipsColor runs.
     */
    public void setBottomTipsColor(String bottomTipsColor) {
        this.bottomTipsColor = bottomTipsColor;
    }

    public void setChooseCancelColor(String chooseCancelColor) {
        this.chooseCancelColor = chooseCancelColor;
    }

    public void setChooseEnterIconBase64(String chooseEnterIconBase64) {
        this.chooseEnterIconBase64 = chooseEnterIconBase64;
    }

    public void setChooseEnterIconPath(String chooseEnterIconPath) {
        this.chooseEnterIconPath = chooseEnterIconPath;
    }

    public void setChooseFromAlbumColor(String chooseFromAlbumColor) {
        this.chooseFromAlbumColor = chooseFromAlbumColor;
    }

    public void setChooseTakePhotoColor(String chooseTakePhotoColor) {
        this.chooseTakePhotoColor = chooseTakePhotoColor;
    }

    public void setCleanIconBase64(String cleanIconBase64) {
        this.cleanIconBase64 = cleanIconBase64;
    }

    public void setCleanIconPath(String cleanIconPath) {
        this.cleanIconPath = cleanIconPath;
    }

    /**
     * The four exit-dialog setters change what the next call to getDialogExitConfig builds. A
     * DialogConfig built earlier keeps its old ints.
     */
    public void setDialogExitCancelColor(String dialogExitCancelColor) {
        this.dialogExitCancelColor = dialogExitCancelColor;
    }

    public void setDialogExitConfirmColor(String dialogExitConfirmColor) {
        this.dialogExitConfirmColor = dialogExitConfirmColor;
    }

    public void setDialogExitMsgColor(String dialogExitMsgColor) {
        this.dialogExitMsgColor = dialogExitMsgColor;
    }

    public void setDialogExitTitleColor(String dialogExitTitleColor) {
        this.dialogExitTitleColor = dialogExitTitleColor;
    }

    public void setDialogFailTooManyConfirmColor(String dialogFailTooManyConfirmColor) {
        this.dialogFailTooManyConfirmColor = dialogFailTooManyConfirmColor;
    }

    public void setDialogFailTooManyMsgColor(String dialogFailTooManyMsgColor) {
        this.dialogFailTooManyMsgColor = dialogFailTooManyMsgColor;
    }

    public void setDialogFailTooManyTitleColor(String dialogFailTooManyTitleColor) {
        this.dialogFailTooManyTitleColor = dialogFailTooManyTitleColor;
    }

    public void setDialogIdentifyFailConfirmColor(String dialogIdentifyFailConfirmColor) {
        this.dialogIdentifyFailConfirmColor = dialogIdentifyFailConfirmColor;
    }

    public void setDialogIdentifyFailExitIconBase64(String dialogIdentifyFailExitIconBase64) {
        this.dialogIdentifyFailExitIconBase64 = dialogIdentifyFailExitIconBase64;
    }

    public void setDialogIdentifyFailExitIconPath(String dialogIdentifyFailExitIconPath) {
        this.dialogIdentifyFailExitIconPath = dialogIdentifyFailExitIconPath;
    }

    public void setDialogIdentifyFailHintColor(String dialogIdentifyFailHintColor) {
        this.dialogIdentifyFailHintColor = dialogIdentifyFailHintColor;
    }

    public void setDialogIdentifyFailImgBase64(String dialogIdentifyFailImgBase64) {
        this.dialogIdentifyFailImgBase64 = dialogIdentifyFailImgBase64;
    }

    public void setDialogIdentifyFailImgPath(String dialogIdentifyFailImgPath) {
        this.dialogIdentifyFailImgPath = dialogIdentifyFailImgPath;
    }

    public void setDialogIdentifyFailTitleColor(String dialogIdentifyFailTitleColor) {
        this.dialogIdentifyFailTitleColor = dialogIdentifyFailTitleColor;
    }

    public void setDialogIdentifyFailTxtColor(String dialogIdentifyFailTxtColor) {
        this.dialogIdentifyFailTxtColor = dialogIdentifyFailTxtColor;
    }

    public void setDialogNetworkErrCancelColor(String dialogNetworkErrCancelColor) {
        this.dialogNetworkErrCancelColor = dialogNetworkErrCancelColor;
    }

    public void setDialogNetworkErrConfirmColor(String dialogNetworkErrConfirmColor) {
        this.dialogNetworkErrConfirmColor = dialogNetworkErrConfirmColor;
    }

    public void setDialogNetworkErrMsgColor(String dialogNetworkErrMsgColor) {
        this.dialogNetworkErrMsgColor = dialogNetworkErrMsgColor;
    }

    public void setDialogNetworkErrTitleColor(String dialogNetworkErrTitleColor) {
        this.dialogNetworkErrTitleColor = dialogNetworkErrTitleColor;
    }

    public void setDialogNoPermissionCancelColor(String dialogNoPermissionCancelColor) {
        this.dialogNoPermissionCancelColor = dialogNoPermissionCancelColor;
    }

    public void setDialogNoPermissionMsgColor(String dialogNoPermissionMsgColor) {
        this.dialogNoPermissionMsgColor = dialogNoPermissionMsgColor;
    }

    public void setDialogNoPermissionTitleColor(String dialogNoPermissionTitleColor) {
        this.dialogNoPermissionTitleColor = dialogNoPermissionTitleColor;
    }

    public void setDialogNoPermissionToSetColor(String dialogNoPermissionToSetColor) {
        this.dialogNoPermissionToSetColor = dialogNoPermissionToSetColor;
    }

    public void setExitIconBase64(String exitIconBase64) {
        this.exitIconBase64 = exitIconBase64;
    }

    public void setExitIconPath(String exitIconPath) {
        this.exitIconPath = exitIconPath;
    }

    public void setFlashOffIconBase64(String flashOffIconBase64) {
        this.flashOffIconBase64 = flashOffIconBase64;
    }

    public void setFlashOffIconPath(String flashOffIconPath) {
        this.flashOffIconPath = flashOffIconPath;
    }

    public void setFlashOnIconBase64(String flashOnIconBase64) {
        this.flashOnIconBase64 = flashOnIconBase64;
    }

    public void setFlashOnIconPath(String flashOnIconPath) {
        this.flashOnIconPath = flashOnIconPath;
    }

    public void setFrontDefaultImgBase64(String frontDefaultImgBase64) {
        this.frontDefaultImgBase64 = frontDefaultImgBase64;
    }

    public void setFrontDefaultImgPath(String frontDefaultImgPath) {
        this.frontDefaultImgPath = frontDefaultImgPath;
    }

    public void setInfoCertNameColor(String infoCertNameColor) {
        this.infoCertNameColor = infoCertNameColor;
    }

    public void setInfoCertNoColor(String infoCertNoColor) {
        this.infoCertNoColor = infoCertNoColor;
    }

    public void setInfoDividerColor(String infoDividerColor) {
        this.infoDividerColor = infoDividerColor;
    }

    public void setInfoHintColor(String infoHintColor) {
        this.infoHintColor = infoHintColor;
    }

    /**
     * Sets the string that getInfoNoticeBgColor resolves. That getter's default is given by name
     * rather than as an int.
     */
    public void setInfoNoticeBgColor(String infoNoticeBgColor) {
        this.infoNoticeBgColor = infoNoticeBgColor;
    }

    public void setInfoNoticeIconBase64(String infoNoticeIconBase64) {
        this.infoNoticeIconBase64 = infoNoticeIconBase64;
    }

    public void setInfoNoticeIconPath(String infoNoticeIconPath) {
        this.infoNoticeIconPath = infoNoticeIconPath;
    }

    public void setInfoNoticeTxtColor(String infoNoticeTxtColor) {
        this.infoNoticeTxtColor = infoNoticeTxtColor;
    }

    public void setInfoPageBgColor(String infoPageBgColor) {
        this.infoPageBgColor = infoPageBgColor;
    }

    public void setInfoTipsColor(String infoTipsColor) {
        this.infoTipsColor = infoTipsColor;
    }

    public void setLivenessImgBase64(String livenessImgBase64) {
        this.livenessImgBase64 = livenessImgBase64;
    }

    public void setLivenessImgPath(String livenessImgPath) {
        this.livenessImgPath = livenessImgPath;
    }

    public void setLivenessLoadingBgColor(String livenessLoadingBgColor) {
        this.livenessLoadingBgColor = livenessLoadingBgColor;
    }

    public void setLivenessLoadingImgBase64(String livenessLoadingImgBase64) {
        this.livenessLoadingImgBase64 = livenessLoadingImgBase64;
    }

    public void setLivenessLoadingImgPath(String livenessLoadingImgPath) {
        this.livenessLoadingImgPath = livenessLoadingImgPath;
    }

    public void setLivenessLoadingMsgColor(String livenessLoadingMsgColor) {
        this.livenessLoadingMsgColor = livenessLoadingMsgColor;
    }

    public void setLivenessMsgColor(String livenessMsgColor) {
        this.livenessMsgColor = livenessMsgColor;
    }

    public void setLivenessTipsColor(String livenessTipsColor) {
        this.livenessTipsColor = livenessTipsColor;
    }

    /**
     * The stored value can be overwritten later by getNextBgColor whenever
     * UICustomParams.OCR_BOTTOM_COLOR is non-empty. To make this value stick, that global must be
     * empty when the getter runs.
     */
    public void setNextBgColor(String nextBgColor) {
        this.nextBgColor = nextBgColor;
    }

    public void setNextDisableBgColor(String nextDisableBgColor) {
        this.nextDisableBgColor = nextDisableBgColor;
    }

    public void setNextDisableTxtColor(String nextDisableTxtColor) {
        this.nextDisableTxtColor = nextDisableTxtColor;
    }

    public void setNextTxtColor(String nextTxtColor) {
        this.nextTxtColor = nextTxtColor;
    }

    public void setOcrActionSheetMaskColor(String ocrActionSheetMaskColor) {
        this.ocrActionSheetMaskColor = ocrActionSheetMaskColor;
    }

    public void setPhotoConfirmIconBase64(String photoConfirmIconBase64) {
        this.photoConfirmIconBase64 = photoConfirmIconBase64;
    }

    public void setPhotoConfirmIconPath(String photoConfirmIconPath) {
        this.photoConfirmIconPath = photoConfirmIconPath;
    }

    public void setPhotoRetakeIconBase64(String photoRetakeIconBase64) {
        this.photoRetakeIconBase64 = photoRetakeIconBase64;
    }

    public void setPhotoRetakeIconPath(String photoRetakeIconPath) {
        this.photoRetakeIconPath = photoRetakeIconPath;
    }

    public void setResultCertNameColor(String resultCertNameColor) {
        this.resultCertNameColor = resultCertNameColor;
    }

    public void setResultCertNoColor(String resultCertNoColor) {
        this.resultCertNoColor = resultCertNoColor;
    }

    public void setStageDefaultBgBase64(String stageDefaultBgBase64) {
        this.stageDefaultBgBase64 = stageDefaultBgBase64;
    }

    public void setStageDefaultBgPath(String stageDefaultBgPath) {
        this.stageDefaultBgPath = stageDefaultBgPath;
    }

    public void setStageDefaultTxtColor(String stageDefaultTxtColor) {
        this.stageDefaultTxtColor = stageDefaultTxtColor;
    }

    public void setStageDoneBgBase64(String stageDoneBgBase64) {
        this.stageDoneBgBase64 = stageDoneBgBase64;
    }

    public void setStageDoneBgPath(String stageDoneBgPath) {
        this.stageDoneBgPath = stageDoneBgPath;
    }

    public void setStageLineDefaultColor(String stageLineDefaultColor) {
        this.stageLineDefaultColor = stageLineDefaultColor;
    }

    public void setStageLineSelectedColor(String stageLineSelectedColor) {
        this.stageLineSelectedColor = stageLineSelectedColor;
    }

    public void setStageSelectedBgBase64(String stageSelectedBgBase64) {
        this.stageSelectedBgBase64 = stageSelectedBgBase64;
    }

    public void setStageSelectedBgPath(String stageSelectedBgPath) {
        this.stageSelectedBgPath = stageSelectedBgPath;
    }

    public void setStageSelectedTxtColor(String stageSelectedTxtColor) {
        this.stageSelectedTxtColor = stageSelectedTxtColor;
    }

    /**
     * Accepts any text, including out-of-range or non-numeric values. getTakePhotoCoverAlpha maps
     * those to 0.8 when it reads them, and logs only the ones that fail to parse.
     */
    public void setTakePhotoCoverAlpha(String takePhotoCoverAlpha) {
        this.takePhotoCoverAlpha = takePhotoCoverAlpha;
    }

    public void setTakePhotoExitIconBase64(String takePhotoExitIconBase64) {
        this.takePhotoExitIconBase64 = takePhotoExitIconBase64;
    }

    public void setTakePhotoExitIconPath(String takePhotoExitIconPath) {
        this.takePhotoExitIconPath = takePhotoExitIconPath;
    }

    public void setTakePhotoIconBase64(String takePhotoIconBase64) {
        this.takePhotoIconBase64 = takePhotoIconBase64;
    }

    public void setTakePhotoIconPath(String takePhotoIconPath) {
        this.takePhotoIconPath = takePhotoIconPath;
    }

    public void setTakePhotoRectBase64(String takePhotoRectBase64) {
        this.takePhotoRectBase64 = takePhotoRectBase64;
    }

    public void setTakePhotoRectPath(String takePhotoRectPath) {
        this.takePhotoRectPath = takePhotoRectPath;
    }

    public void setTakePhotoTipColor(String takePhotoTipColor) {
        this.takePhotoTipColor = takePhotoTipColor;
    }

    public void setTakeRequestColor(String takeRequestColor) {
        this.takeRequestColor = takeRequestColor;
    }

    public void setTakeRequestExitIconBase64(String takeRequestExitIconBase64) {
        this.takeRequestExitIconBase64 = takeRequestExitIconBase64;
    }

    public void setTakeRequestExitIconPath(String takeRequestExitIconPath) {
        this.takeRequestExitIconPath = takeRequestExitIconPath;
    }

    public void setTakeRequestImgBase64(String takeRequestImgBase64) {
        this.takeRequestImgBase64 = takeRequestImgBase64;
    }

    public void setTakeRequestImgPath(String takeRequestImgPath) {
        this.takeRequestImgPath = takeRequestImgPath;
    }

    /**
     * This is the last setter. Like the others, it stores the raw string for
     * getTakeRequestTitleColor to resolve on demand.
     */
    public void setTakeRequestTitleColor(String takeRequestTitleColor) {
        this.takeRequestTitleColor = takeRequestTitleColor;
    }
}
