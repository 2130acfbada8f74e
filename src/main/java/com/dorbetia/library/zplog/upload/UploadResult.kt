package com.dorbetia.library.zplog.upload

/**
 * The limit is read only with CODE_FAIL_TOO_LARGE, where it becomes the new zip size limit.
 */
data class UploadResult(val code: Int, val limit: Long = 0) {
    companion object {
        //上传结束 成功
        const val CODE_SUCCESS = 0

        //上传结束 失败
        const val CODE_COMMON_FAIL = 1

        //上传结束 失败-理由: 日志文件太大
        const val CODE_FAIL_TOO_LARGE = 2

        //上传结束 失败-理由:用户操作主动取消 用户取消后 上传的日志文件对应删除
        const val CODE_CANCEL = 3
    }
}
