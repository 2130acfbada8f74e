/*
 * Keeps Android resources in line with the language stored in the shared base MultiLanguage.
 * updateLanguage compares the resources' current locale with the selected Language and calls
 * LanguageUtils.updateLanguage only when they differ. setLanguage stores the new choice and then
 * applies it to the global context. The class also offers one check per language, plus helpers
 * that wrap text in Unicode direction marks: right-to-left for UG and KZ_CN, left-to-right for ZH,
 * RKZ and RU.
 */
package com.dorbetia.live.base.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.dorbetia.android.GlobalContext;
import com.dorbetia.base.dev.DevConstants;
import com.dorbetia.base.language.Language;
import com.dorbetia.live.base.bean.Flavor;

import java.util.Locale;

public class MultiLanguage {
    private static com.dorbetia.base.language.MultiLanguage base = com.dorbetia.base.language.MultiLanguage.INSTANCE;

    /* LogTag */
    protected static final String TAG = "MultiLanguage";

    /**
     * Chosen from the build flavor: Sahna gives "kz", QazLive gives "rkz", and any other flavor
     * gives "wy".
     */
    public static final String DEFAULT = DevConstants.INSTANCE.getFLAVOR() == Flavor.Sahna ? "kz" : DevConstants.INSTANCE.getFLAVOR() == Flavor.QazLive ? "rkz" : "wy";

    private MultiLanguage() {
    }

    /**
     * 当前资源的语言与设置不一致时切换，切换了返回true
     */
    public static boolean updateLanguage(Context context, String from) {
        try {
            Configuration config = context.getResources().getConfiguration();
            Locale currLocale = config.locale;
            // Only these five languages are handled; any other selection, or any exception,
            // returns false and leaves the resources as they are.
            if (base.getLanguage() == Language.ZH) {
                if (!isChineseLocale(currLocale)) {
                    LanguageUtils.updateLanguage(context, Language.ZH.getLocal(), from);
                    return true;
                }
            } else if (base.getLanguage() == Language.KZ_CN) {
                if (!isKzLocale(currLocale)) {
                    LanguageUtils.updateLanguage(context, Language.KZ_CN.getLocal(), from);
                    return true;
                }
            } else if (base.getLanguage() == Language.RKZ) {
                if (!isRkzLocale(currLocale)) {
                    LanguageUtils.updateLanguage(context, Language.RKZ.getLocal(), from);
                    return true;
                }
            } else if (base.getLanguage() == Language.RU) {
                if (!isRuLocale(currLocale)) {
                    LanguageUtils.updateLanguage(context, Language.RU.getLocal(), from);
                    return true;
                }
            } else if (base.getLanguage() == Language.UG) {
                if (!isUgLocale(currLocale)) {
                    LanguageUtils.updateLanguage(context, Language.UG.getLocal(), from);
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断当前是否已经是中文
     */
    private static boolean isChineseLocale(Locale local) {
        // Chinese matches only on exact locale equality, unlike the looser checks below.
        return local.equals(Language.ZH.getLocal());
    }

    private static boolean isKzLocale(Locale local) {
        // A locale whose language contains "kk" and whose country contains "CN" is accepted even
        // if it differs from Language.KZ_CN's locale in other fields such as script or variant.
        return local.equals(Language.KZ_CN.getLocal()) || (local.getLanguage().contains("kk") && local.getCountry().contains("CN"));
    }

    private static boolean isRkzLocale(Locale local) {
        return local.equals(Language.RKZ.getLocal()) || (local.getLanguage().contains("kk") && local.getCountry().contains("KZ"));
    }

    private static boolean isRuLocale(Locale local) {
        // Any Russian locale counts, whatever its country; for example ru_KZ matches.
        return local.equals(Language.RU.getLocal()) || local.getLanguage().equals("ru");
    }

    private static boolean isUgLocale(Locale local) {
        return local.equals(Language.UG.getLocal()) || local.getLanguage().equals("ug");
    }

    /**
     * 设置语言，并尝试更新全局Context的语言
     */
    public static void setLanguage(String language) {
        // The choice is stored before updating, so updateLanguage compares against the new value;
        // if the update fails, the stored choice still stands.
        base.setLanguage(language);
        try{
            Context context = GlobalContext.get();
            updateLanguage(context, "MultiLanguage setLanguage");
        } catch (Throwable t){
            // 忽略更新失败
        }
    }

    public static boolean isZh() {
        return base.getLanguage() == Language.ZH;
    }

    /**
     * Kazakh in Arabic script (China).
     */
    public static boolean isKz() {
        return base.getLanguage() == Language.KZ_CN;
    }

    /**
     * Kazakh in Cyrillic script (Kazakhstan).
     */
    public static boolean isRkz() {
        return base.getLanguage() == Language.RKZ;
    }

    public static boolean isRu() {
        return base.getLanguage() == Language.RU;
    }

    public static boolean isUg() {
        return base.getLanguage() == Language.UG;
    }

    public static String rtl(String str) {
        // Wrapping happens only for the two right-to-left languages; other languages get the
        // string back unchanged.
        if(base.getLanguage() == Language.UG || base.getLanguage() == Language.KZ_CN) {
            // U+202B (right-to-left embedding) opens the text and U+202C (pop directional formatting) closes it.
            return "\u202B" + str + "\u202C";
        } else {
            return str;
        }
    }

    /**
     * Used only by getMixText.
     */
    @Deprecated
    private static String ltr(String str) {
        // U+202A (left-to-right embedding) is placed at both ends.
        return "\u202A" + str + "\u202A";
    }

    /**
     * Null or empty input is returned as is. UG and KZ_CN text is wrapped right-to-left; ZH, RKZ
     * and RU text gets the left-to-right mark at both ends; other languages are returned
     * unchanged.
     */
    public static String getMixText(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (base.getLanguage() == Language.UG || base.getLanguage() == Language.KZ_CN) {
            return rtl(str);
        } else if (base.getLanguage() == Language.ZH || base.getLanguage() == Language.RKZ || base.getLanguage() == Language.RU) {
            return ltr(str);
        } else {
            return str;
        }
    }

}
