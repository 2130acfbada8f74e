/*
 * A singleton function that returns a new PartyModeViewModel on every call.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.live.party.viewmodel.PartyModeViewModel

/**
 * PartyMode Model 工厂
 * 通过高阶函数返回
 */
object PartyPresentRankModelFactory : () -> PartyModeViewModel {
    override fun invoke(): PartyModeViewModel = PartyModeViewModel()
}
