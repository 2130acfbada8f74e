/*
 * Base for fragments hosted in an OCR screen: it inflates a subclass-supplied layout once and
 * reuses that root view whenever the fragment's view is recreated. After inflation it calls
 * initView, then waits for the first global layout pass, when view sizes are known, to call
 * initUILayout at most once per instance. Lifecycle and visibility callbacks are passed to an
 * analytics tracking helper after the framework's own handling.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.ui.OCRActivity;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public abstract class OCRBaseFragment extends Fragment {

    public View mRootView;

    public OCRActivity mOCRActivity;

    public abstract int getLayoutID();

    public void initView() {
        mOCRActivity = getOCRActivity();
    }

    public void initUILayout() {

    }

    /**
     * Searches the cached root rather than the activity, so it returns null before inflation or if
     * inflation failed.
     */
    public <T extends View> T findViewById(int id) {
        T view = null;
        if (mRootView != null) {
            view = mRootView.findViewById(id);
        }
        return view;
    }

    /**
     * Caches the host only when it is an OCRActivity; otherwise it returns null and checks again
     * on the next call.
     */
    public OCRActivity getOCRActivity() {
        if (mOCRActivity == null) {
            Activity activity = getActivity();
            if (activity instanceof OCRActivity) {
                mOCRActivity = (OCRActivity) activity;
            }
        }
        return mOCRActivity;
    }

    /**
     * Set on the first layout pass, so initUILayout runs once even though a listener is registered
     * on every onCreateView call.
     */
    public boolean hasInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            try {
                mRootView = inflater.inflate(getLayoutID(), container, false);
            } catch (Throwable throwable) {
                // An inflation failure is logged and swallowed; initView still runs with a null
                // root, and the null branch below logs again.
                RecordService.getInstance().recordEvent(4, "OCRActivityInit", "msg", RecordService.getStackTraceString(throwable));
            }
            initView();
        } else {
            //去掉自身
            ViewParent parent = mRootView.getParent();
            // A reused root may still be attached to the previous container, and adding a view
            // that already has a parent throws, so it is detached first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }

        if (mRootView != null) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            if (!hasInit) {
                                hasInit = true;
                                initUILayout();
                                // Removing the listener stops it from firing on every later layout
                                // pass.
                                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }

                        }
                    });
        } else {
            RecordService.getInstance().recordEvent(4, "OCRBaseFragmentEx", "msg", "mRootViewIsNull");
        }

        return mRootView;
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
}
