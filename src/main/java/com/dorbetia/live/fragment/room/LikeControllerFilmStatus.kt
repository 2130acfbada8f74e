/*
 * Waits for the root view's next layout pass, then refreshes the like region, tagging the call
 * with its source.
 */
package com.dorbetia.live.fragment.room

import androidx.core.view.doOnNextLayout
import com.dorbetia.live.status.property.film.FilmStatus

internal fun LikeController.collectFilmStatus(status: FilmStatus) {
    binding.root.doOnNextLayout {
        updateLikeRegion("filmStatusFlow.collectLatest")
    }
}
