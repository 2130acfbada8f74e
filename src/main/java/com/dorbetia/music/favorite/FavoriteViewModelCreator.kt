/*
 * Supplies a new favorite view model with its source label preset.
 */
package com.dorbetia.music.favorite

/**
 * 创建收藏列表 ViewModel
 */
internal object FavoriteViewModelCreator : () -> FavoriteViewModel {
    override fun invoke(): FavoriteViewModel = FavoriteViewModel().apply {
        source = "音乐收藏页"
    }
}
