/*
 * Loads follow, follower, friend, share and spy-follow account lists, follows or unfollows
 * accounts, and fetches the follower count, publishing each result to its own LiveData. Each list
 * query sends one paged request, switches to the main thread and wraps the page with the offset
 * and limit that were asked for. followCompat first reads the account card; it then returns early,
 * asks through a dialog, or goes on to followAccountInner. Every follow outcome goes through
 * postFollowResult, which updates followAccountLiveData and also broadcasts a
 * FollowAccountResultEvent on EventBus.
 */
package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.api.AccountApi
import com.dorbetia.live.base.api.FollowApi
import com.dorbetia.live.base.api.FollowCase
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.SpyFollowerResult
import com.dorbetia.live.base.bean.follow.FollowAccountInfo
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.follow.FollowApiResult
import com.dorbetia.live.base.bean.follow.FollowCaseHelper
import com.dorbetia.live.base.bean.follow.FollowCountResult
import com.dorbetia.live.base.bean.follow.FollowListResult
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.event.FollowAccountResultEvent
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.network.Network
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

class FollowViewModel : RxViewModel() {
    /**
     * Created together with the view model, unlike accountApi, which is only created the first
     * time followCompat runs.
     */
    private val followApi = Network.proxy(FollowApi::class.java)
    private val accountApi by lazy { Network.proxy(AccountApi::class.java) }

    val followsLiveData = RxLiveData<FollowListResult>()
    val followerLiveData = RxLiveData<FollowListResult>()
    val friendLiveData = RxLiveData<FollowListResult>()
    val followAccountLiveData = BaseLiveData<FollowAccountResult>()
    val spyFollowLiveData = RxLiveData<SpyFollowerResult>()
    /**
     * Handed to the RxObserver of each list query; the follow and count calls build their
     * observers without it.
     */
    val errorLiveData = MutableLiveData<Throwable>()
    val followCountLiveData = RxLiveData<FollowCountResult>()

    /**
     * The flags pick which relation to load: followMe=false with isFriend=false gives the accounts
     * the user follows, and onlyOffline can narrow that list further.
     */
    fun queryFollowList(offset: Int, limit: Int, onlyOffline: Boolean = false) {
        followApi.queryFollowAccount(
            followMe = false,
            isFriend = false,
            onlyOffline = onlyOffline,
            offset = offset,
            limit = limit
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<List<FollowAccountInfo>>(errorLiveData) {
                override fun onNext(list: List<FollowAccountInfo>) {
                    // The offset and limit come from the call, not the response, so an observer
                    // can tell a first page (offset 0) from a later page it should append.
                    followsLiveData.value =
                        FollowListResult(items = list, offset = offset, limit = limit)
                }
            })
    }

    /**
     * followMe=true with isFriend=false loads the accounts that follow the user.
     */
    fun queryFollowerList(offset: Int, limit: Int) {
        followApi.queryFollowAccount(
            followMe = true,
            isFriend = false,
            onlyOffline = false,
            offset = offset,
            limit = limit
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<List<FollowAccountInfo>>(errorLiveData) {
                override fun onNext(list: List<FollowAccountInfo>) {
                    followerLiveData.value =
                        FollowListResult(items = list, offset = offset, limit = limit)
                }
            })
    }

    /**
     * followMe=true with isFriend=true loads friends, which the other list queries cannot request.
     */
    fun queryFriendList(offset: Int, limit: Int) {
        followApi.queryFollowAccount(
            followMe = true,
            isFriend = true,
            onlyOffline = false,
            offset = offset,
            limit = limit
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<List<FollowAccountInfo>>(errorLiveData) {
                override fun onNext(list: List<FollowAccountInfo>) {
                    friendLiveData.value =
                        FollowListResult(items = list, offset = offset, limit = limit)
                }
            })
    }

    /**
     * Only isShare is set, so followMe and isFriend keep FollowApi's default values.
     */
    fun queryShareList(offset: Int, limit: Int) {
        followApi.queryFollowAccount(
            onlyOffline = false,
            offset = offset,
            limit = limit,
            isShare = true
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<List<FollowAccountInfo>>(errorLiveData) {
                override fun onNext(list: List<FollowAccountInfo>) {
                    // Publishes to friendLiveData, the same stream that queryFriendList fills.
                    friendLiveData.value =
                        FollowListResult(items = list, offset = offset, limit = limit)
                }
            })
    }

    fun querySpyFollowList(openId: String, token: String, accountId: String, status: FollowStatus, offset: Int, limit: Int) {
        // Only accountId, the status type, offset and limit are sent to the request.
        followApi.querySpyFollowAccount(accountId, status.type, offset, limit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<SpyFollowerResult>(errorLiveData) {
                override fun onNext(t: SpyFollowerResult) {
                    // The paging values are copied onto the response object, so the observer gets
                    // them the same way as the list results.
                    t.offset = offset
                    t.limit = limit
                    spyFollowLiveData.value = t
                }
            })
    }

    /**
     * 关注(取消关注)某个用户
     * @param accountId 被关注者ID
     * @param isCancel 是否是取消关注
     */
    @Deprecated("use FollowViewModel#followCompat()")
    fun followAccount(accountId: String, isCancel: Boolean, from: String = "", isInBlack: Boolean = false) {
        FollowCase.followAccount(accountId, isCancel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxObserver<FollowApiResult>() {
                    override fun onNext(ret: FollowApiResult) {
                        val result = FollowAccountResult()
                        result.isInBlack = isInBlack
                        result.roomId = ret.roomId
                        // The state is taken from ret.isSuccess: 0 for success, 1 otherwise.
                        result.state = if (ret.isSuccess) 0 else 1
                        FollowCaseHelper.handleFollowResult(result, accountId, isCancel, from)
                        // isSet=true uses setValue, which is possible because observeOn has
                        // already moved onNext to the main thread.
                        postFollowResult(result, true)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (e is ServerException) {
                            Toasty.showShort(e.msg)
                        }
                    }
                })
    }

    /**
     * Sends the real follow or unfollow request. It is only reached from followCompat, after the
     * card check and any blacklist prompt.
     */
    private fun followAccountInner(accountId: String, isCancel: Boolean, from: String = "", isInBlack: Boolean) {
        FollowCase.followAccount(accountId, isCancel)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<FollowApiResult>() {
                override fun onNext(ret: FollowApiResult) {
                    val result = FollowAccountResult()
                    // onNext reports success without checking ret, so any response that arrives
                    // counts as state 0.
                    result.state = 0
                    result.isFollowed = !isCancel
                    result.accountId = accountId
                    result.isInBlack = isInBlack
                    result.from = from
                    if (result.isFollowed) {
                        AppsFlyerHelper.onLike()
                    }
                    // Posted before postFollowResult, so subscribers to FollowChangeEvent hear
                    // about the change before the FollowAccountResultEvent goes out.
                    EventBus.getDefault().post(FollowChangeEvent(result = result))
                    postFollowResult(result)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    val result = FollowAccountResult()
                    if (e is ServerException) {
                        // Only codes 6006 and 14023 show a toast and set toasted, which lets
                        // callers skip their own message; other server codes are reported with no
                        // toast.
                        when (e.code) {
                            6006 -> {
                                Toasty.showShort(R.string.live_detail_cannt_follow_yourself)
                                result.toasted = true
                            }
                            14023 -> {
                                Toasty.showShort(e.msg)
                                result.toasted = true
                            }
                        }
                    }
                    result.state = 1
                    // On failure, isFollowed is set back to the state before the request: an
                    // unfollow that fails (isCancel=true) reports the account as still followed.
                    result.isFollowed = isCancel
                    result.accountId = accountId
                    result.isInBlack = isInBlack
                    result.from = from
                    postFollowResult(result)
                }
            })
    }

    /**
     * Reads the current relation first, so no redundant request is sent and the user can be warned
     * before following a blacklisted account.
     */
    fun followCompat(accountId: String, isCancel: Boolean, from: String = "") {
        accountApi.accountCard(accountId, room_id = null, from_page = null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<AccountCard>() {
                override fun onNext(t: AccountCard) {
                    // When isFollowed differs from isCancel, the account is already in the target
                    // state. Example: follow requested (isCancel=false) with isFollowed=true, so
                    // true != false and the current state is reported as a success with no request
                    // sent.
                    if (t.isFollowed != isCancel) {
                        // 已经是目标状态，直接返回当前关注状态
                        val result = FollowAccountResult()
                        result.state = 0
                        result.roomId = t.roomId
                        result.isFollowed = t.isFollowed
                        result.accountId = accountId
                        result.isInBlack = t.inMyBlack
                        result.from = from
                        postFollowResult(result)
                        return
                    }
                    // The prompt is only shown when following; an unfollow of a blacklisted
                    // account goes straight to followAccountInner.
                    if (!isCancel && t.inMyBlack) {
                        // 提示黑名单，是否需要关注
                        showFollowTipsDialog { isOk ->
                            if (isOk) {
                                followAccountInner(accountId, isCancel, from, isInBlack = true)
                            } else {
                                val result = FollowAccountResult()
                                // State 2 marks a follow the user declined, which observers can
                                // tell apart from success (0) and failure (1).
                                result.state = 2
                                result.roomId = t.roomId
                                result.isFollowed = t.isFollowed
                                result.accountId = accountId
                                result.isInBlack = t.inMyBlack
                                result.from = from
                                postFollowResult(result)
                            }
                        }
                    } else {
                        followAccountInner(accountId, isCancel, from, isInBlack = t.inMyBlack)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    val result = FollowAccountResult()
                    result.state = 1
                    // When the card lookup fails, no follow request is sent and the result reports
                    // the relation as unchanged.
                    result.isFollowed = isCancel
                    result.accountId = accountId
                    result.from = from
                    postFollowResult(result)
                }
            })
    }

    /**
     * setValue delivers at once but must run on the main thread; postValue can be called from any
     * thread and delivers later on the main thread. Either way the EventBus event is posted right
     * away.
     */
    private fun postFollowResult(res: FollowAccountResult, isSet: Boolean = false) {
        if (isSet) {
            followAccountLiveData.value = res
        } else {
            followAccountLiveData.postValue(res)
        }
        EventBus.getDefault().post(FollowAccountResultEvent(res))
    }

    private fun showFollowTipsDialog(run: (isOk: Boolean) -> Unit) {
        // With no top activity, the method returns without calling run, so that follow attempt
        // gets neither a request nor a posted result.
        val topActivity = ActivityUtils.getTopActivity() ?: return
        DorbetiaDialog.Builder(
            topActivity,
            "",
            getStringGlobal(R.string.live_follow_in_black_tips),
            positiveText = getStringGlobal(R.string.live_base_ok),
            negativeText = getStringGlobal(R.string.live_base_cancel),
            onPositive2 = { _, _ ->
                run(true)
            },
            onNegative2 = { _, _ ->
                run(false)
            }
        ).show()
    }

    fun getFollowerCount() {
        // There is no observeOn here, so onNext may run off the main thread; that is why postValue
        // is used below.
        followApi.getFollowerCount()
            .subscribe(object : RxObserver<FollowCountResult>() {
                override fun onNext(t: FollowCountResult) {
                    followCountLiveData.postValue(t)
                }
            })
    }
}
