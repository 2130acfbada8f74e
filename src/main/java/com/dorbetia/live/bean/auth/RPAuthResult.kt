package com.dorbetia.live.bean.auth

/**
 * Outcome of a real-person (face) authentication.
 */
enum class RPAuthResult {
    /** 审核通过 */
    AUDIT_PASS,

    /** 人脸认证通过 */
    FACE_SUCCESS,

    /** 人脸认证未通过(包括中途退出、出错) */
    FACE_VERIFY_FAILED;

    fun isPass(): Boolean = this == AUDIT_PASS || this == FACE_SUCCESS

    /**
     * The same as isPass(), for callers that read it as a property.
     */
    @get:JvmName("isPassValue")
    val isPass: Boolean
        get() = isPass()

    companion object {
        /** The verify SDK's code for a passed verification. */
        private const val CODE_VERIFY_PASS = 1000

        /**
         * Maps the verify SDK's response code; no code (no response) counts as not passed.
         */
        fun fromCode(code: Int?): RPAuthResult {
            return if (code == CODE_VERIFY_PASS) FACE_SUCCESS else FACE_VERIFY_FAILED
        }
    }
}
