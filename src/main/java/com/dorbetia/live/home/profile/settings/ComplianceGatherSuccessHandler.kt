/*
 * Forwards each compliance-gather result to the activity's onComplianceGatherSuccess, so the
 * activity's handler can be passed around as a plain function value.
 */
package com.dorbetia.live.home.profile.settings

import com.dorbetia.setting.bean.account.ComplianceGatherResult

internal class ComplianceGatherSuccessHandler(
    private val activity: PersonalInfoDetailsActivity
) : Function1<ComplianceGatherResult, Unit> {
    override fun invoke(result: ComplianceGatherResult) {
        activity.onComplianceGatherSuccess(result)
    }
}
