/*
 * Each invocation returns whatever Network.proxy produces for the SearchApi class.
 */
package com.dorbetia.film.search

import com.dorbetia.network.Network
import com.dorbetia.network.api.SearchApi

internal object FilmSearchSearchApiFactory : () -> SearchApi by { Network.proxy(SearchApi::class.java) }
