/*
 * Runs block, unblock and block-list requests against the IM API on the IO dispatcher, with
 * safeApiCall wrapping each call into a ZpResult success or error. A successful block or unblock
 * posts a BlockUserRsp with the user id and new state to one shared LiveData. It also sets the
 * inMyBlack flag on the account entry in ImAccountDAO, broadcasts a BlockChangeEvent on EventBus
 * and records an analytics event built by getSaData. A failed block or unblock shows a toast or
 * dialog, posts the exception to the LiveData's error channel and is tracked with its reason.
 * Block-list pages go to their own LiveData as returned.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.dao.ImAccountDAO
import com.dorbetia.live.base.event.BlockChangeEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.ext.saFailReason
import com.dorbetia.live.base.utils.ext.toastOrMessage
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.live_room.BlockUserRsp
import com.dorbetia.network.Network
import com.dorbetia.network.api.ImApi
import com.dorbetia.network.api.ImGetRongyunBlacklistRspMsg
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class BlockViewModel : ZpViewModel() {
    /**
     * Network.proxyKt runs only on the first access to api, not when the view model is created.
     */
    private val api by lazy { Network.proxyKt(ImApi::class.java) }
    /**
     * Shared by blockUser and removeBlock; observers tell them apart by the boolean in
     * BlockUserRsp, which is true after a block and false after an unblock.
     */
    val blockUserLiveData by lazy {
        ZpLiveData<BlockUserRsp>()
    }
    /**
     * from defaults to empty and is used only as the IM source column of the analytics data.
     */
    fun blockUser(showId: String, userId: String,from:String = "") {
        // Results are posted with postValue because this coroutine runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = safeApiCall {
                 api.imAddRongyunBlacklist(userId,"","").toZpResult()
            }) {
                is ZpResult.Success -> {
                    blockUserLiveData.postValue(BlockUserRsp(userId, true))
                    // The safe call skips the flag update when ImAccountDAO.instance has no entry
                    // for userId, while the LiveData, event and tracking steps still run.
                    ImAccountDAO.instance[userId]?.inMyBlack = true
                    EventBus.getDefault().post(BlockChangeEvent(true,userId))
                    SaUtils.track(SaPage.PullBackButton_Click, getSaData(showId, userId,from,"未拉黑", "完成拉黑"))
                }
                is ZpResult.Error -> {
                    // 14026: the user can't be blocked because of a platform manager
                    if (result.exception is ServerException && (result.exception as ServerException).code == 14026) {
                        // The dialog needs the main thread and the top activity, so this branch
                        // switches context instead of posting a value.
                        withContext(Dispatchers.Main) {
                            DorbetiaDialog.Builder(
                                ActivityUtils.getTopActivity(),
                                getStringGlobal(R.string.live2_add_block_list_but_platform_manager), positiveText = getStringGlobal(R.string.live_ok)).show()
                        }
                    } else {
                        Toasty.showShort(result.exception.message)
                    }
                    // Runs after either feedback branch, so observers of errorLiveData see every
                    // failed block request.
                    blockUserLiveData.errorLiveData.postValue(result.exception)
                    SaUtils.track(SaPage.PullBackButton_Click, getSaData(showId, userId,from,"未拉黑", "接口失败", result.exception))
                }
            }
        }

    }
    /**
     * Mirrors blockUser with the state reversed, and its errors get only a toast built from
     * toastOrMessage, with no special code.
     */
    fun removeBlock(showId: String, userId: String,from:String = ""){
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = safeApiCall {
                api.imRemoveRongyunBlacklist(userId,"","").toZpResult()
            }) {
                is ZpResult.Success -> {
                    blockUserLiveData.postValue(BlockUserRsp(userId, false))
                    ImAccountDAO.instance[userId]?.inMyBlack = false
                    EventBus.getDefault().post(BlockChangeEvent(false,userId))
                    SaUtils.track(SaPage.PullBackButton_Click, getSaData(showId, userId,from,"已拉黑", "移除黑名单"))
                }
                is ZpResult.Error -> {
                    Toasty.showShort(result.exception.toastOrMessage)
                    blockUserLiveData.errorLiveData.postValue(result.exception)
                    SaUtils.track(SaPage.PullBackButton_Click, getSaData(showId, userId,from,"已拉黑", "接口失败", result.exception))
                }
            }
        }
    }

    val queryBlockListLiveData by lazy { ZpLiveData<ImGetRongyunBlacklistRspMsg>() }
    /**
     * pageIndex and pageSize go straight into the request, and each success replaces the previous
     * value, so pages are not merged here.
     */
    fun queryBlockList(pageIndex:Int,pageSize:Int){
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = safeApiCall {
                api.imGetRongyunBlacklist("",pageIndex,pageSize,"").toZpResult()
            }) {
                is ZpResult.Success -> {
                    queryBlockListLiveData.postValue(result.data)
                }
                is ZpResult.Error -> {

                    // Failures here show nothing to the user and are not tracked; only observers
                    // of errorLiveData learn of them.
                    queryBlockListLiveData.errorLiveData.postValue(result.exception)
                }
            }
        }
    }


    /**
     * The error message column is added only when e is non-null, so success records carry five
     * fields and failure records six.
     */
    fun getSaData(showId: String, userId: String,from: String, buttonStatus: String, result: String, e: Throwable? = null): SaData {
        return SaData().apply {
            putString(SaCol.IM_SOURCE, from)
            putString(SaCol.PARAM_0, showId)
            putString(SaCol.SELECT_USER_ID, userId)
            putString(SaCol.BUTTON_STATUS, buttonStatus)
            putString(SaCol.RESULT, result)
            if (e != null) {
                putString(SaCol.ERROR_MESSAGE, e.saFailReason())
            }
        }
    }
}
