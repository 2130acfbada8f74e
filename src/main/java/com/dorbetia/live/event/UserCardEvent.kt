/*
 * Carries a from string and an account id that may be null.
 */
package com.dorbetia.live.event

class UserCardEvent(val from: String, val accountId: String?) {

}
