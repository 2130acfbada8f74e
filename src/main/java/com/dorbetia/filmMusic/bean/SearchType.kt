/*
 * Defines two search categories as enum constants: FILM and MUSIC.
 */
package com.dorbetia.filmMusic.bean

enum class SearchType {
    FILM,
    MUSIC
}
