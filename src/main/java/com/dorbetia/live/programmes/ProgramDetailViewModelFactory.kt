/*
 * A function object with no arguments that builds a new ProgramDetailViewModel on every call.
 */
package com.dorbetia.live.programmes

import com.dorbetia.live.programmes.viewmodel.ProgramDetailViewModel

internal object ProgramDetailViewModelFactory: () -> ProgramDetailViewModel{
    override fun invoke(): ProgramDetailViewModel {
        return ProgramDetailViewModel()
    }
}
