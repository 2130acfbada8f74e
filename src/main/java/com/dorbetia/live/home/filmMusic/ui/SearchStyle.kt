/*
 * Groups the background, text and icon colors that make up one search box look.
 */
package com.dorbetia.live.home.filmMusic.ui

data class SearchStyle(
    val backgroundColor: FilmMusicColor,
    val textColor: FilmMusicColor,
    val iconColor: FilmMusicColor,
)
