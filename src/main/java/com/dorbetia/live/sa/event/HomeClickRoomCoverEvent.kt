/*
 * Event wrapping the IAlgorithmVH view holder tied to a cover click.
 */
package com.dorbetia.live.sa.event

import com.dorbetia.live.sa.widget.IAlgorithmVH

data class HomeClickRoomCoverEvent(val viewHolder: IAlgorithmVH)
