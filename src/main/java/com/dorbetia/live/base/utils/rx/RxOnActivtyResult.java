/*
 * Wraps startActivityForResult in an Observable that delivers the result as an OnActivityResult,
 * observed on the Android main thread. Each subscription attaches or reuses a view-less
 * ResultFragment under a fixed tag and stores the emitter in it. It then starts the intent from
 * that fragment, so the result returns to the fragment's onActivityResult. That method emits one
 * OnActivityResult and completes. The fragment holds one emitter at a time, so a new start call
 * replaces the one from the previous call.
 */
package com.dorbetia.live.base.utils.rx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * startActivityForResult 结果辅助工具
 *
 */
public class RxOnActivtyResult {
    FragmentActivity mActivity;

    public RxOnActivtyResult(FragmentActivity activity) {
        mActivity = activity;
    }

    public RxOnActivtyResult(Context context) {
        // Casts the activity resolved from the context, so a context not backed by a
        // FragmentActivity fails with ClassCastException.
        this((FragmentActivity) ActivityUtils.getActivityByContext(context));
    }

    public Observable<OnActivityResult> start(Intent intent, int requestCode) {
        return Observable.<OnActivityResult>create(emitter -> {
            // Launching from the fragment rather than the activity routes the result to the
            // fragment's onActivityResult; requestCode is passed through unchanged.
            ActivityUtils.startActivityForResult(getRxAdapterFragment().emitter(emitter), intent, requestCode);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Tag used to find the fragment again, so repeated start calls share one fragment per
     * activity.
     */
    private String tag = "RxOnActivtyResult";

    protected ResultFragment getRxAdapterFragment() {
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof ResultFragment) {
            return ((ResultFragment) fragment);
        } else {
            ResultFragment resultFragment = onCreateFragment();
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(resultFragment, tag)
                    .commitAllowingStateLoss();
            // Runs the add immediately, so the fragment is attached before startActivityForResult
            // is called on it.
            fragmentManager.executePendingTransactions();
            return resultFragment;
        }
    }

    protected ResultFragment onCreateFragment() {
        return new ResultFragment();
    }

    /**
     * ResultFragment类
     * 用来交付 onActivityResult 的结果
     */
    public static class ResultFragment extends Fragment {
        protected ObservableEmitter<OnActivityResult> mEmitter;

        public ResultFragment() {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained across configuration changes, so the stored emitter survives activity
            // recreation while the started activity is open.
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            try {
                // Every result the fragment receives is forwarded to the current emitter, whatever
                // its requestCode; the emitter is not cleared afterwards.
                mEmitter.onNext(new OnActivityResult(requestCode, resultCode, data));
                mEmitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                if (mEmitter != null) {
                    mEmitter.onError(e);
                }
            }
        }

        /**
         * Replaces any previous emitter and returns this so it can be passed straight to
         * startActivityForResult.
         */
        public ResultFragment emitter(ObservableEmitter<OnActivityResult> emitter) {
            mEmitter = emitter;
            return this;
        }

        /**
         * The lifecycle overrides below only forward events to the analytics helper.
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

    /**
     * Holds the raw values from onActivityResult; data can be null when the started activity
     * returned no result intent.
     */
    public static class OnActivityResult {
        public int requestCode;
        public int resultCode;
        public Intent data;

        public OnActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
