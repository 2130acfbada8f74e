/*
 * Holds the benefits listed under one title in the fans club.
 */
package com.dorbetia.live.fansclub.bean

class FansClubLevelBenefit(
    val title: String,
    val benefitList: List<FansClubBenefit>
)
