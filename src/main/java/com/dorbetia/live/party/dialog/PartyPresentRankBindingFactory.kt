/*
 * Inflates a new DialogPartyPresentRankBinding from the fragment's layoutInflater each time it is
 * invoked, and offers it as a plain () -> ViewBinding function.
 */
package com.dorbetia.live.party.dialog

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.databinding.DialogPartyPresentRankBinding

/**
 * [DialogPartyPresentRankBinding] 的工厂创建
 * 通过高阶函数来返回
 * @param fragment 传入的 Fragment
 */
class PartyPresentRankBindingFactory(
    private val fragment: Fragment
) : () -> ViewBinding {
    override fun invoke() = DialogPartyPresentRankBinding.inflate(fragment.layoutInflater)
}
