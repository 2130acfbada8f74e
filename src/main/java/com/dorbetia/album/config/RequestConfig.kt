/*
 * Carries the options for one album-picking request: whether to show the all-albums entry and the
 * camera item, the placeholder, the selection limit, preselected media ids and callbacks for next,
 * take-picture and select actions. Options are set on the Builder and fixed into RequestConfig by
 * create(). Callbacks stay null unless assigned.
 */
package com.dorbetia.album.config

class RequestConfig private constructor(builder: Builder) {

    /**
     * 是否添加全部相册
     */
    val isAddAllAlbum: Boolean = builder.isAddAllAlbum

    /**
     * 是否添加Camera
     */
    val isAddCamera: Boolean = builder.isAddCamera

    /**
     * 占位图，默认为空
     */
    val placeholderId: Int = builder.placeholderId

    /**
     * 最大数量
     */
    val maxNum: Int = builder.maxNum

    /**
     * 拍完照后是否取消选中，默认取消
     */
    val cancelSelectAfterCamera: Boolean = builder.cancelSelectAfterCamera

    /**
     * 已经选中的媒体文件，默认为空
     */
    val selectIds: List<Long> = builder.selectIds

    /**
     * 点击下一步
     */
    val onClickNextAction: (() -> Unit)? = builder.onClickNextAction

    /**
     * 点击拍照
     */
    val onClickTakePictureAction: (() -> Unit)? = builder.onClickTakePictureAction

    /**
     * Taken from the Builder's select-picture callback and null when none was set.
     */
    val onSelectPictureAction: (() -> Unit)? = builder.onSelectPictureAction

    class Builder {
        /**
         * 占位图，默认为空
         */
        var placeholderId: Int = 0

        /**
         * 是否添加全部相册
         */
        var isAddAllAlbum = true

        /**
         * 是否添加Camera
         */
        var isAddCamera = true

        /**
         * 最大数量
         */
        var maxNum = 9
            set(value) {
                // Zero or negative values are ignored and the previous limit is kept; for example,
                // setting 0 on a fresh Builder leaves maxNum at 9.
                if (value > 0) {
                    field = value
                }
            }

        /**
         * 拍完照后是否取消选中，默认取消
         */
        var cancelSelectAfterCamera = true

        /**
         * 已经选中的媒体文件，默认为空
         */
        val selectIds: MutableList<Long> = ArrayList()

        /**
         * 下一步
         */
        var onClickNextAction: (() -> Unit)? = null

        /**
         * 点击拍照
         */
        var onClickTakePictureAction: (() -> Unit)? = null

        /**
         * 选择图片
         */
        var onSelectPictureAction: (() -> Unit)? = null

        /**
         * selectIds is handed over as the same list object, not copied, so ids added to the
         * Builder's list after create() also appear in this config.
         */
        fun create() = RequestConfig(this)
    }
}
