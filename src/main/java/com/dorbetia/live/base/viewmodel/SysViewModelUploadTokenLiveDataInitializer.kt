/*
 * Factory object; each invoke returns a new, empty RxLiveData holding lists of UploadTokens.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.upload.UploadTokens

internal object SysViewModelUploadTokenLiveDataInitializer: () -> RxLiveData<List<UploadTokens>> {
    override fun invoke(): RxLiveData<List<UploadTokens>> {
        return RxLiveData<List<UploadTokens>>()
    }
}
