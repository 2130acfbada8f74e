/*
 * One ranked account's score, name and icon, defaulting to zero and empty strings.
 */
package com.dorbetia.live.bean.ambassador

class LiveGiftAmbassadorAccount {

    var score = 0
    var nickname = ""
    var icon = ""

}
