package com.lorrelix.pay.sdk.library.common;

/**
 * The language the host set for the SDK's pages: its id (as initActivity takes it) and the code
 * sent to the web pay page.
 */
public final class InnerConsts {
    /**
     * Language code of the current language id: 1 Chinese, 3 Uyghur, 7 Russian, 8 Kazakh (Latin);
     * any other id is Chinese.
     */
    public static String LANG = "zh";

    private InnerConsts() {
    }

    public static void setLang(int languageId) {
        switch (languageId) {
            case 3:
                LANG = "ug";
                break;
            case 7:
                LANG = "ru";
                break;
            case 8:
                LANG = "rkz";
                break;
            default:
                LANG = "zh";
                break;
        }
    }

    public static String getLang() {
        return LANG;
    }
}
