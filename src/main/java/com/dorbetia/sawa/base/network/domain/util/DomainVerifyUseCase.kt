package com.dorbetia.sawa.base.network.domain.util

import android.util.Base64
import java.security.PublicKey

class DomainVerifyUseCase {

    /**
     * A malformed key, bad Base64 or a failed verification all yield false and never throw.
     */
    fun verify(json: String, sign: String) = try {
        RSAUtils.verifySign256(
            RSAUtils.generatePublicKey(publicKeyConst) as PublicKey,
            json,
            Base64.decode(sign, Base64.DEFAULT)
        )
    } catch (e: Exception) {
        false
    }

    companion object {
        /**
         * PEM body split with "\n". Only signatures made by the matching private key verify.
         */
        private const val publicKeyConst = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCC6rNa1caFeT184VS86+WKTb4K\n" +
                "/3qZkZvkLeqZ2w3TgsOKK3JtZfdzNOTvN0gjj+lT3TNSFcN1EqqxKuTbvkofwOJe\n" +
                "s0h1WqaWD3spnDCr0Li8mLQsbQFCyPDZDizfKdxoK32sbW8cQNWyRR3mO3aiQiMm\n" +
                "T9VFHNUnWVYAkXYQkQIDAQAB"
    }
}
