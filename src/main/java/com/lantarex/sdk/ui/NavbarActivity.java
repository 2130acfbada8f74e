/*
 * Base activity that wraps subclass content in a title bar with a back arrow. onCreate installs
 * the navbar layout, and the overridden setContentView then inflates subclass layouts into its
 * content container. The arrow runs the listener set through setBackListener, or finishes the
 * activity when none is set. Lifecycle callbacks and activity results are forwarded to the
 * LantarexManagerImpl obtained in onCreate.
 */
package com.lantarex.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lantarex.sdk.R;
import com.lantarex.sdk.pay.LantarexManagerImpl;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public abstract class NavbarActivity extends FragmentActivity {
    private TextView mTitle;
    private View.OnClickListener mBackListener;
    private ViewGroup mContentContainer;
    private ViewGroup mTitleContainer;
    private LantarexManagerImpl mPayManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super to bypass this class's own override; subclasses may call setContentView only
        // after super.onCreate, once mContentContainer is set.
        super.setContentView(R.layout.activity_navbar);

        mTitle = (TextView) findViewById(R.id.title);
        ImageView back = (ImageView) findViewById(R.id.back);
        mContentContainer = (ViewGroup) findViewById(R.id.content_container);
        mTitleContainer = (ViewGroup) findViewById(R.id.title_container);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackListener != null) {
                    mBackListener.onClick(v);
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Must be set here, because the lifecycle forwarding below dereferences mPayManager
        // without a null check.
        mPayManager = LantarexManagerImpl.get(this);
        mPayManager.initActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with attachToRoot false and then calling addView keeps the container's layout
        // params; repeated calls append views rather than replace them.
        View childView = LayoutInflater.from(this).inflate(layoutResID, mContentContainer, false);
        mContentContainer.addView(childView);
    }

    public void setTitleAlignment(int alignment) {
        mTitle.setGravity(alignment);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setBackListener(View.OnClickListener listener) {
        mBackListener = listener;
    }

    public void hideTitle() {
        mTitleContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPayManager.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPayManager.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPayManager.onDestroy(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPayManager.onActivityResult(this, requestCode, resultCode, data);
    }

}
