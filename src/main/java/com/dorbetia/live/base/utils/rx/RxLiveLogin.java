/*
 * Turns a login flow into an RxJava Observable that emits one OnLoginResult and then completes,
 * observed on the Android main thread. If the user is already logged in it emits success at once.
 * Otherwise it attaches or reuses a view-less ResultFragment on the activity, hands it the
 * emitter, and then opens either a login dialog or the routed login page. The fragment listens on
 * the default EventBus. A user-info update resolves to success or fail from the current login
 * state, while a cancel event or the fragment's destruction resolves to CANCEL. Each path
 * completes the emitter and clears it, so only the first outcome reaches the subscriber.
 */
package com.dorbetia.live.base.utils.rx;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorbetia.library.log.L;
import com.dorbetia.live.base.event.LoginCancelEvent;
import com.dorbetia.live.base.event.UserInfoUpdateEvent;
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils;
import com.dorbetia.router.RouterHolder;
import com.dorbetia.sawa.account.AccountServiceWrapper;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间登录辅助工具
 *
 */
public class RxLiveLogin {
    /**
     * Fragment tag under which the helper finds its ResultFragment again, so repeated calls reuse
     * the same fragment instead of adding another.
     */
    private static final String TAG = "RxLiveLogin";
    FragmentActivity mActivity;

    public RxLiveLogin(Context context) {
        // Casts whatever ActivityUtils resolves from the context, so the context must belong to a
        // FragmentActivity or the cast throws ClassCastException.
        this((FragmentActivity) ActivityUtils.getActivityByContext(context));
    }

    public RxLiveLogin(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * isShowCheck chooses the login dialog over the routed login page; a null source becomes an
     * empty string for the dialog but is put into the route map unchanged under "from".
     */
    public Observable<OnLoginResult> toLogin(boolean isShowCheck, String source) {
        if (AccountServiceWrapper.get().isLogin()) {
            return Observable.just(new OnLoginResult(OnLoginResult.LOGIN_SUCCESS)).observeOn(AndroidSchedulers.mainThread());
        }
        // The create block runs again on every subscription, so no login UI opens until someone
        // subscribes; the emitter is stored before the UI starts so an early event still finds it.
        return Observable.<OnLoginResult>create(emitter -> {
            getRxAdapterFragment().emitter(emitter);
            //自定义登录（就是登录框）
            if (isShowCheck) {
                LiveCheckLoginUtils.INSTANCE.checkLogin(mActivity, source == null ? "" : source);
            } else {
                //默认走路由跳转登录
                HashMap map = new HashMap<>();
                map.put("from", source);
                RouterHolder.INSTANCE.routeAction("/toLogin", map);//登录
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A fragment found under TAG is reused. Otherwise a new one is added without a view, and
     * executePendingTransactions runs the add at once, so onCreate has registered on EventBus
     * before the emitter is handed over.
     */
    protected ResultFragment getRxAdapterFragment() {
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof ResultFragment) {
            return ((ResultFragment) fragment);
        } else {
            ResultFragment resultFragment = onCreateFragment();
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(resultFragment, TAG)
                    .commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            return resultFragment;
        }
    }

    /**
     * Overridable factory, letting a subclass supply its own ResultFragment.
     */
    protected ResultFragment onCreateFragment() {
        return new ResultFragment();
    }

    /**
     * ResultFragment类
     * 用来交付登录操作的结果
     */
    public static class ResultFragment extends Fragment {
        /**
         * Emitter of the request now waiting, or null when none waits; every event handler does
         * nothing while it is null.
         */
        protected ObservableEmitter<OnLoginResult> mEmitter;

        public ResultFragment() {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained across configuration changes, so the pending emitter and the EventBus
            // registration survive activity recreation.
            setRetainInstance(true);

            /**
             * register，用于监听用户登录数据更新
             */
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            // Unregisters before cancelling, so a subscriber still waiting receives CANCEL instead
            // of never hearing back when the fragment goes away.
            unregister();
            loginCancel();
            super.onDestroy();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
            if (mEmitter != null) {
                L.d(TAG, () -> "onUserInfoUpdateEvent: isLogin=" + AccountServiceWrapper.get().isLogin());
                // The outcome comes from the login state at the moment of the event, not from the
                // event itself, so any user-info update while a request waits resolves it as
                // LOGIN_SUCCESS or LOGIN_FAIL.
                if (AccountServiceWrapper.get().isLogin()) {
                    //执行成功后，返回
                    mEmitter.onNext(new OnLoginResult(OnLoginResult.LOGIN_SUCCESS));
                } else {
                    mEmitter.onNext(new OnLoginResult(OnLoginResult.LOGIN_FAIL));
                }
                mEmitter.onComplete();
                // Clearing after onComplete gives one result per request; later update or cancel
                // events are ignored.
                mEmitter = null;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoginCancelEventEvent(LoginCancelEvent event) {
            L.d(TAG, () -> "onLoginCancelEventEvent: ");
            loginCancel();
        }

        /**
         * Shared by the cancel event and onDestroy; emits CANCEL only if a request is still
         * pending.
         */
        private void loginCancel() {
            if (mEmitter != null) {
                mEmitter.onNext(new OnLoginResult(OnLoginResult.CANCEL));
                mEmitter.onComplete();
                mEmitter = null;
            }
        }

        /**
         * Replaces any pending emitter without completing it; returns this so the call can be
         * chained.
         */
        public ResultFragment emitter(ObservableEmitter<OnLoginResult> emitter) {
            mEmitter = emitter;
            return this;
        }

        //注销 EventBus 监听
        private void unregister() {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

        /**
         * These lifecycle overrides only forward visibility and lifecycle changes to the analytics
         * helper.
         */
        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        }

        @Override
        public void onPause() {
            super.onPause();
            FragmentTrackHelper.trackFragmentPause(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            FragmentTrackHelper.trackFragmentResume(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        }
    }

    public static class OnLoginResult {
        /**
         * 登录成功结果
         */
        public static final int LOGIN_SUCCESS = 1;
        /**
         * 登录失败
         */
        public static final int LOGIN_FAIL = 2;
        /**
         * 取消登录
         */
        public static final int CANCEL = 3;

        /**
         * Holds one of LOGIN_SUCCESS, LOGIN_FAIL or CANCEL.
         */
        public int requestCode;

        public OnLoginResult(int requestCode) {
            this.requestCode = requestCode;
        }

        public boolean isLoginSuccess() {
            // Only LOGIN_SUCCESS counts; both LOGIN_FAIL and CANCEL return false.
            return requestCode == LOGIN_SUCCESS;
        }
    }
}
