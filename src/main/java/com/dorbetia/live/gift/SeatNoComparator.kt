/*
 * Builds a comparator that orders seats by ascending seatNo using compareValues.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.bean.room.CommSeat

private fun <T : CommSeat> SeatNoComparator() = Comparator<T> { first, second ->
    compareValues(first.seatNo, second.seatNo)
}
