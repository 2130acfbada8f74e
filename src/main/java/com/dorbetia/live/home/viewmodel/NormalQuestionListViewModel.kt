/*
 * Wraps a proxied question-list API for the UI: each query method subscribes to its Rx call and
 * posts the result into a lazily created RxLiveData that views observe. The scene list and the
 * by-id lookup pass their LiveData's errorLiveData to the observer, so failures land beside
 * results. queryAllList zips two requests into one combined result.
 */
package com.dorbetia.live.home.viewmodel

import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.home.api.NormalQuestionListApi
import com.dorbetia.live.home.bean.KnowledgeListId
import com.dorbetia.live.home.bean.KnowledgeListItem
import com.dorbetia.live.home.bean.KnowledgeSceneList
import com.dorbetia.live.kz.R
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class NormalQuestionListViewModel : RxViewModel() {

    /**
     * Built once per view model and shared by all three query methods.
     */
    private val normalQuestionListApi =
        ZvodRetrofit().proxy(NormalQuestionListApi::class.java)

    val questionData by lazy { RxLiveData<KnowledgeSceneList>() }
    /**
     * Each call starts a new subscription, so repeated calls can post several values to
     * questionData.
     */
    fun queryQuestionList(scene: String = "live") {
        normalQuestionListApi.queryQuestionList(scene)
            .subscribe(object : RxObserver<KnowledgeSceneList>(questionData.errorLiveData) {
                override fun onNext(t: KnowledgeSceneList) {
                    questionData.postValue(t)
                }
            })
    }

    val knowledgeListByIdData by lazy { RxLiveData<KnowledgeListId>() }
    /**
     * Posts to knowledgeListByIdData, which is separate from knowledgeListIdLiveData even though
     * both carry KnowledgeListId.
     */
    fun queryQAListById(id: Int) {
        normalQuestionListApi.queryQAListById(id)
            .subscribe(object : RxObserver<KnowledgeListId>(knowledgeListByIdData.errorLiveData) {
                override fun onNext(t: KnowledgeListId) {
                    knowledgeListByIdData.postValue(t)
                }
            })
    }


    /**
     * 发送两次请求，合并成一条数据
     *
     */
    val knowledgeListIdLiveData by lazy { RxLiveData<KnowledgeListId>() }
    fun queryAllList() {
        // zip emits only once both requests have emitted, pairing their first items: t1 comes from
        // queryFaq and t2 from queryAllList.
        Observable.zip(
            normalQuestionListApi.queryFaq(),
            normalQuestionListApi.queryAllList(),
            BiFunction { t1, t2 ->
                //将热点问题，服务器上单独接口获取到，组装成一个目录到queryAllList接口中
                val item1 = KnowledgeListItem(
                    name = BaseUtils.getContext().getString(R.string.live_fqa_hot_question),
                    name_zh = "热门问题",
                    list = t1
                )
                (t2.items as ArrayList).add(0, item1)
                // t2 is returned with the hot-questions entry now at index 0, so that category
                // comes first.
                t2
            }
        )
            .subscribe(object : RxObserver<KnowledgeListId>() {
                override fun onNext(t: KnowledgeListId) {
                    knowledgeListIdLiveData.postValue(t)
                }
            })
    }

}
