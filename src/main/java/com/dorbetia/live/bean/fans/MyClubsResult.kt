/*
 * Pairs a status code with a list of fans-club entries.
 */
package com.dorbetia.live.bean.fans

class MyClubsResult(
    val status: Int,
    val clubs: List<FansClubItem>
)
