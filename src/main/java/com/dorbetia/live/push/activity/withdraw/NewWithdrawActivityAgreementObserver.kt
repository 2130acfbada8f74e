/*
 * Forwards each agreement flag unchanged to the activity's agreeAgreement.
 */
package com.dorbetia.live.push.activity.withdraw

internal class NewWithdrawActivityAgreementObserver(private val activity: NewWithdrawActivity) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.agreeAgreement(it)
    }
}
