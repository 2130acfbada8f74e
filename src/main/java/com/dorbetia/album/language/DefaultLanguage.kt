/*
 * Supplies built-in Chinese texts for each language id; since the when has no else branch, adding
 * an enum entry requires a new branch here.
 */
package com.dorbetia.album.language

/**
 * 默认语言包
 *
 * Default language content provided for internal use
 *
 */
class DefaultLanguage : ILanguage {
    override fun getString(id: ILanguage.ID): String {
        return when (id) {
            ILanguage.ID.ALL_ALBUM_NAME -> "所有照片"
            ILanguage.ID.SELECT_LIMIT_TOAST -> "选择失败，选中的图片已超过上限"
            ILanguage.ID.NEXT_STEP_WITH_NUM -> "下一步（%1\$d/%2\$d）"
            ILanguage.ID.NEXT_STEP -> "下一步"
        }
    }
}
