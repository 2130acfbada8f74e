/*
 * Declares an empty ZpViewModel subclass, so all of its behavior comes from the parent class.
 */
package com.dorbetia.live.film.widget

import com.dorbetia.android.lifecycle.ZpViewModel

class FilmLiveRoomViewModel : ZpViewModel() {
}
