package com.dorbetia.live.cancel_account.ui

/**
 * Marks the activities that belong to the account cancellation flow.
 */
interface ICancelAccountActivity {
}
