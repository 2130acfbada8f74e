/*
 * Holds the styling for the NFC document screens and dialogs as plain strings: colour strings, and
 * for each image a Path field paired with a Base64 field. Colour getters take a Context and a
 * caller-supplied default, then hand the stored string to ResourceUtil.getIntColor. Conversion to
 * an int therefore happens at every read, not when a value is set. Image getters return their
 * stored string untouched, leaving the choice between the Path and Base64 forms to the caller.
 * Setters only assign, so values may be set in any order and any number of times, and the last
 * call wins.
 */
package com.veldavan.face.nfc.ui;

import android.content.Context;

import com.veldavan.face.utils.ResourceUtil;

/**
 * No constructor is declared, so the implicit one leaves every field null until its setter runs. A
 * getter called first therefore passes null into ResourceUtil.getIntColor (for colours) or returns
 * null (for images). No setter touches any field but its own, so an instance can be filled in any
 * order.
 */
public class NFCConfig {

    /**
     * The tick icon is kept in two independent fields. Setting the Path one does not clear the
     * Base64 one, so an instance can hold both at once, and the class itself never prefers either.
     */
    private String chooseIconPath; // 选中勾的图标资源
    private String chooseIconBase64; // 选中勾的图标资源


    // 证件选择页 关闭图标
    private String configExitIconPath;
    /**
     * Same Path/Base64 pairing as the tick icon, used here for the close button of the document
     * selection page.
     */
    private String configExitIconBase64;

    /**
     * Every colour field from here on is a String, not an int. A stored value is only interpreted
     * when the matching getter runs, so its setter accepts a malformed value without complaint.
     */
    private String configTitleColor; // 证件选择页 标题
    private String passportNoColor; // 证件号码文字颜色
    private String passportHintColor; // 证件号码提示文字
    private String passportNoValueColor; // 证件号码

    /**
     * Birthday styling uses the same three-part split as the passport number above: label colour,
     * hint colour and the colour of the entered value, each set and read on its own.
     */
    private String birthdayColor; // 出生日期文字颜色
    private String birthdayHintColor; // 出生日期提示文字
    private String birthdayValueColor; // 出生日期

    /**
     * Validity-date styling repeats the label/hint/value split with its own three fields.
     */
    private String validityColor; // 有效期文字颜色
    private String validityHintColor; // 有效期提示文字
    private String validityValueColor; // 有效期

    // 下一步按钮相关
    private String nextBtnEnableBgColor; // 可点击时 下一步按钮背景色
    /**
     * The next button's enabled and disabled looks are four separate values. Nothing in this class
     * tracks the button's state, so the caller must ask for the enabled or the disabled pair that
     * fits.
     */
    private String nextBtnEnableTxtColor; // 可点击时 下一步按钮字体色
    private String nextBtnDisableBgColor; // 不可点击时 下一步按钮背景色
    private String nextBtnDisableTxtColor; // 不可点击时 下一步按钮字体色

    // 日期选择弹窗相关
    private String datePickerConfirmColor;
    /**
     * The date picker dialog has seven colour fields, starting at datePickerConfirmColor. None
     * depends on another, so leaving one unset affects only the getter that reads it.
     */
    private String datePickerCancelColor;
    private String datePickerSelectedColor;
    private String datePickerDefaultColor;
    private String datePickerDividerColor;
    private String datePickerLineColor;
    private String datePickerBgColor;

    // 配置错误弹窗相关
    private String dialogConfigErrTitleColor;
    /**
     * Message and confirm colours of the configuration-error dialog, alongside its title colour.
     * Each is resolved independently through its own getter.
     */
    private String dialogConfigErrMsgColor;
    private String dialogConfigErrConfirmColor;

    // 读卡页 标题
    private String readTitleColor;

    // 读卡页 关闭图标
    private String readExitIconPath;
    /**
     * Path/Base64 pair for the reading page's close icon. The back icon below has a separate pair,
     * so the two icons can differ.
     */
    private String readExitIconBase64;

    // 读卡页 返回图标
    private String readBackIconPath;
    /**
     * Back icon pair of the reading page; setting it leaves the close icon fields unchanged.
     */
    private String readBackIconBase64;

    // 读卡页 读卡提示
    private String readHintColor;

    // 读卡页 读卡按钮相关
    private String readBtnBgColor;
    /**
     * The reading button's text colour and background colour are stored apart and read through
     * separate getters.
     */
    private String readBtnTxtColor;

    // 读卡页 弹窗相关
    private String readDialogTitleColor;
    /**
     * The reading dialog's background, button text, button background and hint colours, plus its
     * title colour just above, are five independent strings, each with its own getter and setter.
     */
    private String readDialogBgColor;
    private String readDialogBtnTxtColor;
    private String readDialogBtnBgColor;
    private String readDialogHintColor;

    // 读卡页 动画背景
    private String readingAnimBgPath;
    /**
     * Background image of the reading animation, kept as a Path/Base64 pair like every other image
     * here.
     */
    private String readingAnimBgBase64;

    /**
     * Light and dark sign colours of the animation are two fields, so either can be set without
     * the other.
     */
    private String animSignLightColor;
    private String animSignDarkColor;

    /**
     * The ID card image is the first of three animation image pairs (ID card, passport, finger),
     * each with its own Path and Base64 field.
     */
    private String animIDCardPath;
    private String animIDCardBase64;

    private String animPassportPath;
    private String animPassportBase64;

    private String animFingerPath;
    private String animFingerBase64;

    // 手机配色相关
    private String phoneFrameColor;
    /**
     * Phone frame and phone background colours are separate strings, each turned into an int only
     * when requested.
     */
    private String phoneBgColor;

    // 读卡页 读卡成功 图标
    private String readDialogSuccessIconPath;
    /**
     * Success icon of the reading dialog as a Path/Base64 pair; the error icon pair that follows
     * is independent of it.
     */
    private String readDialogSuccessIconBase64;

    // 读卡页 读卡错误 图标
    private String readDialogErrIconPath;
    private String readDialogErrIconBase64;

    // 读卡页 提示文字相关
    private String readDialogMsgColor;
    /**
     * Message colours of the reading dialog: a general one plus separate colours for the reading
     * and success states, so each state's text can be styled on its own.
     */
    private String readDialogReadingMsgColor;
    private String readDialogSuccessMsgColor;

    // loading图标
    private String verifyLoadingPath;
    /**
     * Loading image pair; the loading text colour just below is a separate colour field.
     */
    private String verifyLoadingBase64;

    /**
     * Text colour shown with the loading image, resolved like every other colour field.
     */
    private String loadingTxtColor;

    // nfc权限弹窗相关
    private String dialogNFCPermissionTitleColor;
    /**
     * The NFC permission dialog has title, message, cancel and confirm colours. A second set of
     * four for the NFC read permission dialog follows below, and the two sets share no fields.
     */
    private String dialogNFCPermissionMsgColor;
    private String dialogNFCPermissionCancelColor;
    private String dialogNFCPermissionConfirmColor;

    // nfc读取权限弹窗相关
    private String dialogNFCReadPermissionTitleColor;
    /**
     * Second permission dialog set; changing any of these leaves the first set as it was.
     */
    private String dialogNFCReadPermissionMsgColor;
    private String dialogNFCReadPermissionCancelColor;
    private String dialogNFCReadPermissionConfirmColor;

    // 位置提示 关闭图标相关
    private String closePositionHintIconPath;
    /**
     * Close icon of the position hint, kept as a Path/Base64 pair.
     */
    private String closePositionHintIconBase64;

    // 位置入口图标相关
    private String positionEntryPath;
    /**
     * Position entry image pair; its accessors below list the Base64 one first, which has no
     * effect on behaviour.
     */
    private String positionEntryBase64;

    private String positionHintColor;

    /**
     * Colour for the position check hint, kept apart from positionHintColor so the two can differ.
     */
    private String positionCheckHintColor;

    /**
     * Passes the stored string and the caller's default to ResourceUtil.getIntColor and returns
     * that method's int unchanged. For example, getConfigTitleColor(ctx, 0xFF000000) hands
     * configTitleColor and 0xFF000000 over as they are. How a null, empty or unparsable string is
     * treated is decided inside ResourceUtil, not here. Every colour getter below works the same
     * way with its own field.
     */
    public int getConfigTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, configTitleColor, defaultColor);
    }

    /**
     * Stores the reference with no parsing or checking, so any string, null included, replaces the
     * previous value. A bad value only comes into play when the getter converts it.
     */
    public void setConfigTitleColor(String configTitleColor) {
        this.configTitleColor = configTitleColor;
    }

    /**
     * The Context is used only at read time and goes straight to ResourceUtil.getIntColor; the
     * setter never needs one.
     */
    public int getPassportNoColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, passportNoColor, defaultColor);
    }

    public void setPassportNoColor(String passportNoColor) {
        this.passportNoColor = passportNoColor;
    }

    public int getPassportHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, passportHintColor, defaultColor);
    }

    public void setPassportHintColor(String passportHintColor) {
        this.passportHintColor = passportHintColor;
    }

    /**
     * Colour of the entered passport number itself, distinct from the label and hint colours above
     * it.
     */
    public int getPassportNoValueColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, passportNoValueColor, defaultColor);
    }

    public void setPassportNoValueColor(String passportNoValueColor) {
        this.passportNoValueColor = passportNoValueColor;
    }

    public int getBirthdayColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, birthdayColor, defaultColor);
    }

    public void setBirthdayColor(String birthdayColor) {
        this.birthdayColor = birthdayColor;
    }

    public int getBirthdayHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, birthdayHintColor, defaultColor);
    }

    public void setBirthdayHintColor(String birthdayHintColor) {
        this.birthdayHintColor = birthdayHintColor;
    }

    /**
     * Entered birthday value colour; like each colour getter it has no stored fallback, and the
     * only fallback is the default passed in.
     */
    public int getBirthdayValueColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, birthdayValueColor, defaultColor);
    }

    public void setBirthdayValueColor(String birthdayValueColor) {
        this.birthdayValueColor = birthdayValueColor;
    }

    public int getValidityColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, validityColor, defaultColor);
    }

    public void setValidityColor(String validityColor) {
        this.validityColor = validityColor;
    }

    public int getValidityHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, validityHintColor, defaultColor);
    }

    public void setValidityHintColor(String validityHintColor) {
        this.validityHintColor = validityHintColor;
    }

    public int getValidityValueColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, validityValueColor, defaultColor);
    }

    public void setValidityValueColor(String validityValueColor) {
        this.validityValueColor = validityValueColor;
    }

    /**
     * Returns the raw stored string. No decoding or resource lookup happens here, and null means
     * the setter was never called or was called with null.
     */
    public String getChooseIconPath() {
        return chooseIconPath;
    }

    public void setChooseIconPath(String chooseIconPath) {
        this.chooseIconPath = chooseIconPath;
    }

    /**
     * Returns the Base64 form exactly as stored, independent of chooseIconPath.
     */
    public String getChooseIconBase64() {
        return chooseIconBase64;
    }

    public void setChooseIconBase64(String chooseIconBase64) {
        this.chooseIconBase64 = chooseIconBase64;
    }

    /**
     * Disabled background colour, the counterpart of getNextBtnEnableBgColor. Each call converts
     * the string afresh, so a setter call between two reads changes what the second read returns.
     */
    public int getNextBtnDisableBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnDisableBgColor, defaultColor);
    }

    public void setNextBtnDisableBgColor(String nextBtnDisableBgColor) {
        this.nextBtnDisableBgColor = nextBtnDisableBgColor;
    }

    public int getNextBtnDisableTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnDisableTxtColor, defaultColor);
    }

    public void setNextBtnDisableTxtColor(String nextBtnDisableTxtColor) {
        this.nextBtnDisableTxtColor = nextBtnDisableTxtColor;
    }

    /**
     * Base64 accessor of the selection page close icon. Its Path accessor follows, and neither
     * checks or changes the other.
     */
    public String getConfigExitIconBase64() {
        return configExitIconBase64;
    }

    public void setConfigExitIconBase64(String configExitIconBase64) {
        this.configExitIconBase64 = configExitIconBase64;
    }

    public String getConfigExitIconPath() {
        return configExitIconPath;
    }

    public void setConfigExitIconPath(String configExitIconPath) {
        this.configExitIconPath = configExitIconPath;
    }

    /**
     * Enabled background colour; the caller chooses between this and the disabled variant based on
     * state it keeps itself.
     */
    public int getNextBtnEnableBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnEnableBgColor, defaultColor);
    }

    public void setNextBtnEnableBgColor(String nextBtnEnableBgColor) {
        this.nextBtnEnableBgColor = nextBtnEnableBgColor;
    }

    public int getNextBtnEnableTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, nextBtnEnableTxtColor, defaultColor);
    }

    public void setNextBtnEnableTxtColor(String nextBtnEnableTxtColor) {
        this.nextBtnEnableTxtColor = nextBtnEnableTxtColor;
    }

    /**
     * Date picker confirm colour, resolved on demand from the stored string and the caller's
     * default.
     */
    public int getDatePickerConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerConfirmColor, defaultColor);
    }

    public void setDatePickerConfirmColor(String datePickerConfirmColor) {
        this.datePickerConfirmColor = datePickerConfirmColor;
    }

    public int getDatePickerCancelColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerCancelColor, defaultColor);
    }

    public void setDatePickerCancelColor(String datePickerCancelColor) {
        this.datePickerCancelColor = datePickerCancelColor;
    }

    public int getDatePickerSelectedColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerSelectedColor, defaultColor);
    }

    public void setDatePickerSelectedColor(String datePickerSelectedColor) {
        this.datePickerSelectedColor = datePickerSelectedColor;
    }

    public int getDatePickerDefaultColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerDefaultColor, defaultColor);
    }

    public void setDatePickerDefaultColor(String datePickerDefaultColor) {
        this.datePickerDefaultColor = datePickerDefaultColor;
    }

    public int getDatePickerDividerColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerDividerColor, defaultColor);
    }

    public void setDatePickerDividerColor(String datePickerDividerColor) {
        this.datePickerDividerColor = datePickerDividerColor;
    }

    public int getDatePickerLineColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerLineColor, defaultColor);
    }

    public void setDatePickerLineColor(String datePickerLineColor) {
        this.datePickerLineColor = datePickerLineColor;
    }

    /**
     * Background colour of the date picker, read like the other six picker colours.
     */
    public int getDatePickerBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, datePickerBgColor, defaultColor);
    }

    public void setDatePickerBgColor(String datePickerBgColor) {
        this.datePickerBgColor = datePickerBgColor;
    }

    /**
     * Title colour of the configuration-error dialog; its message and confirm colours use separate
     * getters.
     */
    public int getDialogConfigErrTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogConfigErrTitleColor, defaultColor);
    }

    public void setDialogConfigErrTitleColor(String dialogConfigErrTitleColor) {
        this.dialogConfigErrTitleColor = dialogConfigErrTitleColor;
    }

    public int getDialogConfigErrMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogConfigErrMsgColor, defaultColor);
    }

    public void setDialogConfigErrMsgColor(String dialogConfigErrMsgColor) {
        this.dialogConfigErrMsgColor = dialogConfigErrMsgColor;
    }

    public int getDialogConfigErrConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogConfigErrConfirmColor, defaultColor);
    }

    public void setDialogConfigErrConfirmColor(String dialogConfigErrConfirmColor) {
        this.dialogConfigErrConfirmColor = dialogConfigErrConfirmColor;
    }

    /**
     * Reading page title colour, separate from configTitleColor so the selection and reading pages
     * can be styled apart.
     */
    public int getReadTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readTitleColor, defaultColor);
    }

    public void setReadTitleColor(String readTitleColor) {
        this.readTitleColor = readTitleColor;
    }

    /**
     * Returns the reading page close icon path as stored. The Base64 getter for the same icon
     * comes further down and does not depend on it.
     */
    public String getReadExitIconPath() {
        return readExitIconPath;
    }

    public void setReadExitIconPath(String readExitIconPath) {
        this.readExitIconPath = readExitIconPath;
    }

    public String getReadBackIconPath() {
        return readBackIconPath;
    }

    public void setReadBackIconPath(String readBackIconPath) {
        this.readBackIconPath = readBackIconPath;
    }

    public String getReadBackIconBase64() {
        return readBackIconBase64;
    }

    public void setReadBackIconBase64(String readBackIconBase64) {
        this.readBackIconBase64 = readBackIconBase64;
    }

    public String getReadExitIconBase64() {
        return readExitIconBase64;
    }

    public void setReadExitIconBase64(String readExitIconBase64) {
        this.readExitIconBase64 = readExitIconBase64;
    }

    /**
     * Hint colour on the reading page, independent of the reading dialog's hint colour read by
     * getReadDialogHintColor.
     */
    public int getReadHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readHintColor, defaultColor);
    }

    public void setReadHintColor(String readHintColor) {
        this.readHintColor = readHintColor;
    }

    public int getReadBtnTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readBtnTxtColor, defaultColor);
    }

    public void setReadBtnTxtColor(String readBtnTxtColor) {
        this.readBtnTxtColor = readBtnTxtColor;
    }

    public int getReadBtnBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readBtnBgColor, defaultColor);
    }

    public void setReadBtnBgColor(String readBtnBgColor) {
        this.readBtnBgColor = readBtnBgColor;
    }

    /**
     * Reading dialog title colour; the dialog's background and button colours each need their own
     * call.
     */
    public int getReadDialogTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogTitleColor, defaultColor);
    }

    public void setReadDialogTitleColor(String readDialogTitleColor) {
        this.readDialogTitleColor = readDialogTitleColor;
    }

    public int getReadDialogBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogBgColor, defaultColor);
    }

    public void setReadDialogBgColor(String readDialogBgColor) {
        this.readDialogBgColor = readDialogBgColor;
    }

    public int getReadDialogBtnTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogBtnTxtColor, defaultColor);
    }

    public void setReadDialogBtnTxtColor(String readDialogBtnTxtColor) {
        this.readDialogBtnTxtColor = readDialogBtnTxtColor;
    }

    public int getReadDialogBtnBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogBtnBgColor, defaultColor);
    }

    public void setReadDialogBtnBgColor(String readDialogBtnBgColor) {
        this.readDialogBtnBgColor = readDialogBtnBgColor;
    }

    public int getReadDialogHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogHintColor, defaultColor);
    }

    public void setReadDialogHintColor(String readDialogHintColor) {
        this.readDialogHintColor = readDialogHintColor;
    }

    /**
     * General message colour of the reading dialog. The reading and success variants that follow
     * are distinct fields, so setting this one does not restyle them.
     */
    public int getReadDialogMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogMsgColor, defaultColor);
    }

    public void setReadDialogMsgColor(String readDialogMsgColor) {
        this.readDialogMsgColor = readDialogMsgColor;
    }

    public int getReadDialogReadingMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogReadingMsgColor, defaultColor);
    }

    public void setReadDialogReadingMsgColor(String readDialogReadingMsgColor) {
        this.readDialogReadingMsgColor = readDialogReadingMsgColor;
    }

    public int getReadDialogSuccessMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, readDialogSuccessMsgColor, defaultColor);
    }

    public void setReadDialogSuccessMsgColor(String readDialogSuccessMsgColor) {
        this.readDialogSuccessMsgColor = readDialogSuccessMsgColor;
    }

    /**
     * Error icon path of the reading dialog, returned as stored.
     */
    public String getReadDialogErrIconPath() {
        return readDialogErrIconPath;
    }

    public void setReadDialogErrIconPath(String readDialogErrIconPath) {
        this.readDialogErrIconPath = readDialogErrIconPath;
    }

    public String getReadDialogErrIconBase64() {
        return readDialogErrIconBase64;
    }

    public void setReadDialogErrIconBase64(String readDialogErrIconBase64) {
        this.readDialogErrIconBase64 = readDialogErrIconBase64;
    }

    /**
     * Animation background path as stored; the matching Base64 string is kept and returned
     * separately.
     */
    public String getReadingAnimBgPath() {
        return readingAnimBgPath;
    }

    public void setReadingAnimBgPath(String readingAnimBgPath) {
        this.readingAnimBgPath = readingAnimBgPath;
    }

    public String getReadingAnimBgBase64() {
        return readingAnimBgBase64;
    }

    public void setReadingAnimBgBase64(String readingAnimBgBase64) {
        this.readingAnimBgBase64 = readingAnimBgBase64;
    }

    /**
     * Light sign colour of the animation. The dark one has its own getter, so a caller wanting
     * both makes two calls, each converting its own string.
     */
    public int getAnimSignLightColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, animSignLightColor, defaultColor);
    }

    public void setAnimSignLightColor(String animSignLightColor) {
        this.animSignLightColor = animSignLightColor;
    }

    public int getAnimSignDarkColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, animSignDarkColor, defaultColor);
    }

    public void setAnimSignDarkColor(String animSignDarkColor) {
        this.animSignDarkColor = animSignDarkColor;
    }

    /**
     * ID card animation image path as stored; passport and finger images have their own pairs
     * below.
     */
    public String getAnimIDCardPath() {
        return animIDCardPath;
    }

    public void setAnimIDCardPath(String animIDCardPath) {
        this.animIDCardPath = animIDCardPath;
    }

    public String getAnimIDCardBase64() {
        return animIDCardBase64;
    }

    public void setAnimIDCardBase64(String animIDCardBase64) {
        this.animIDCardBase64 = animIDCardBase64;
    }

    public String getAnimPassportPath() {
        return animPassportPath;
    }

    public void setAnimPassportPath(String animPassportPath) {
        this.animPassportPath = animPassportPath;
    }

    public String getAnimPassportBase64() {
        return animPassportBase64;
    }

    public void setAnimPassportBase64(String animPassportBase64) {
        this.animPassportBase64 = animPassportBase64;
    }

    public String getAnimFingerPath() {
        return animFingerPath;
    }

    public void setAnimFingerPath(String animFingerPath) {
        this.animFingerPath = animFingerPath;
    }

    public String getAnimFingerBase64() {
        return animFingerBase64;
    }

    public void setAnimFingerBase64(String animFingerBase64) {
        this.animFingerBase64 = animFingerBase64;
    }

    /**
     * Phone frame colour, converted through ResourceUtil.getIntColor on each call.
     */
    public int getPhoneFrameColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, phoneFrameColor, defaultColor);
    }

    public void setPhoneFrameColor(String phoneFrameColor) {
        this.phoneFrameColor = phoneFrameColor;
    }

    public int getPhoneBgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, phoneBgColor, defaultColor);
    }

    public void setPhoneBgColor(String phoneBgColor) {
        this.phoneBgColor = phoneBgColor;
    }

    /**
     * Success icon path of the reading dialog, returned as stored.
     */
    public String getReadDialogSuccessIconPath() {
        return readDialogSuccessIconPath;
    }

    public void setReadDialogSuccessIconPath(String readDialogSuccessIconPath) {
        this.readDialogSuccessIconPath = readDialogSuccessIconPath;
    }

    public String getReadDialogSuccessIconBase64() {
        return readDialogSuccessIconBase64;
    }

    public void setReadDialogSuccessIconBase64(String readDialogSuccessIconBase64) {
        this.readDialogSuccessIconBase64 = readDialogSuccessIconBase64;
    }

    /**
     * Loading image path as stored; the text shown with it is coloured through getLoadingTxtColor.
     */
    public String getVerifyLoadingPath() {
        return verifyLoadingPath;
    }

    public void setVerifyLoadingPath(String verifyLoadingPath) {
        this.verifyLoadingPath = verifyLoadingPath;
    }

    public String getVerifyLoadingBase64() {
        return verifyLoadingBase64;
    }

    public void setVerifyLoadingBase64(String verifyLoadingBase64) {
        this.verifyLoadingBase64 = verifyLoadingBase64;
    }

    public int getLoadingTxtColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, loadingTxtColor, defaultColor);
    }

    public void setLoadingTxtColor(String loadingTxtColor) {
        this.loadingTxtColor = loadingTxtColor;
    }

    /**
     * First of four getters for the NFC permission dialog. The read permission dialog's four
     * getters below read other fields, so configuring one dialog does not style the other.
     */
    public int getDialogNFCPermissionTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionTitleColor, defaultColor);
    }

    public void setDialogNFCPermissionTitleColor(String dialogNFCPermissionTitleColor) {
        this.dialogNFCPermissionTitleColor = dialogNFCPermissionTitleColor;
    }

    public int getDialogNFCPermissionMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionMsgColor, defaultColor);
    }

    public void setDialogNFCPermissionMsgColor(String dialogNFCPermissionMsgColor) {
        this.dialogNFCPermissionMsgColor = dialogNFCPermissionMsgColor;
    }

    public int getDialogNFCPermissionCancelColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionCancelColor, defaultColor);
    }

    public void setDialogNFCPermissionCancelColor(String dialogNFCPermissionCancelColor) {
        this.dialogNFCPermissionCancelColor = dialogNFCPermissionCancelColor;
    }

    public int getDialogNFCPermissionConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCPermissionConfirmColor, defaultColor);
    }

    public void setDialogNFCPermissionConfirmColor(String dialogNFCPermissionConfirmColor) {
        this.dialogNFCPermissionConfirmColor = dialogNFCPermissionConfirmColor;
    }

    /**
     * First getter of the NFC read permission dialog set, converting
     * dialogNFCReadPermissionTitleColor with the caller's default.
     */
    public int getDialogNFCReadPermissionTitleColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionTitleColor, defaultColor);
    }

    public void setDialogNFCReadPermissionTitleColor(String dialogNFCReadPermissionTitleColor) {
        this.dialogNFCReadPermissionTitleColor = dialogNFCReadPermissionTitleColor;
    }

    public int getDialogNFCReadPermissionMsgColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionMsgColor, defaultColor);
    }

    public void setDialogNFCReadPermissionMsgColor(String dialogNFCReadPermissionMsgColor) {
        this.dialogNFCReadPermissionMsgColor = dialogNFCReadPermissionMsgColor;
    }

    public int getDialogNFCReadPermissionCancelColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionCancelColor, defaultColor);
    }

    public void setDialogNFCReadPermissionCancelColor(String dialogNFCReadPermissionCancelColor) {
        this.dialogNFCReadPermissionCancelColor = dialogNFCReadPermissionCancelColor;
    }

    public int getDialogNFCReadPermissionConfirmColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, dialogNFCReadPermissionConfirmColor, defaultColor);
    }

    public void setDialogNFCReadPermissionConfirmColor(String dialogNFCReadPermissionConfirmColor) {
        this.dialogNFCReadPermissionConfirmColor = dialogNFCReadPermissionConfirmColor;
    }

    /**
     * Position hint close icon path, returned as stored.
     */
    public String getClosePositionHintIconPath() {
        return closePositionHintIconPath;
    }

    public void setClosePositionHintIconPath(String closePositionHintIconPath) {
        this.closePositionHintIconPath = closePositionHintIconPath;
    }

    public String getClosePositionHintIconBase64() {
        return closePositionHintIconBase64;
    }

    public void setClosePositionHintIconBase64(String closePositionHintIconBase64) {
        this.closePositionHintIconBase64 = closePositionHintIconBase64;
    }

    /**
     * Returns the position entry Base64 string as stored; its Path getter follows.
     */
    public String getPositionEntryBase64() {
        return positionEntryBase64;
    }

    public void setPositionEntryBase64(String positionEntryBase64) {
        this.positionEntryBase64 = positionEntryBase64;
    }

    public String getPositionEntryPath() {
        return positionEntryPath;
    }

    public void setPositionEntryPath(String positionEntryPath) {
        this.positionEntryPath = positionEntryPath;
    }

    /**
     * Position hint colour, resolved like the rest through ResourceUtil.getIntColor.
     */
    public int getPositionHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, positionHintColor, defaultColor);
    }

    public void setPositionHintColor(String positionHintColor) {
        this.positionHintColor = positionHintColor;
    }

    /**
     * Last colour getter, delegating to ResourceUtil.getIntColor like all the others.
     */
    public int getPositionCheckHintColor(Context context, int defaultColor) {
        return ResourceUtil.getIntColor(context, positionCheckHintColor, defaultColor);
    }

    /**
     * Last setter; like every setter here it only assigns, so repeated calls keep just the latest
     * value.
     */
    public void setPositionCheckHintColor(String positionCheckHintColor) {
        this.positionCheckHintColor = positionCheckHintColor;
    }
}
