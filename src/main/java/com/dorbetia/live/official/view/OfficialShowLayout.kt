package com.dorbetia.live.official.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The official-show slot of fragment_live_replay as the layout inflates it. The replay screen
 * puts the room's own com.dorbetia.live.room.officialRoom.widget.OfficialShowLayout, which needs
 * its fragment and room, into officialContainer; this one holds whatever is added to it.
 */
class OfficialShowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
