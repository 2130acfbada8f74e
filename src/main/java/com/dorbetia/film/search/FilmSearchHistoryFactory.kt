/*
 * Each invocation constructs a fresh FilmSearchHistory, passing it the string "film_search".
 */
package com.dorbetia.film.search

internal object FilmSearchHistoryFactory
    : () -> FilmSearchHistory by { FilmSearchHistory("film_search") }
