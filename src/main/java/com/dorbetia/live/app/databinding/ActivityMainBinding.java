/*
 * Binds the activity_main layout to typed fields: the buttons and the single EditText. inflate
 * creates the tree and passes its root to bind. bind finds each view by id and builds the object
 * only after the last lookup. A caller therefore either gets a binding with every field set, or an
 * exception naming the first id that could not be found; no field of a returned binding is null.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to LinearLayout, so it must be given
   * the root of a layout whose top element is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearUserInfo;

  @NonNull
  public final Button btnLive;

  @NonNull
  public final Button btnLiveBuy;

  @NonNull
  public final Button btnLivePush;

  @NonNull
  public final Button btnOfficalHost;

  @NonNull
  public final Button btnTestHost;

  @NonNull
  public final Button feedBack;

  /**
   * Typed EditText, so text the user enters can be read and changed through this field.
   */
  @NonNull
  public final EditText tvWebAddr;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnClearUserInfo,
      @NonNull Button btnLive, @NonNull Button btnLiveBuy, @NonNull Button btnLivePush,
      @NonNull Button btnOfficalHost, @NonNull Button btnTestHost, @NonNull Button feedBack,
      @NonNull EditText tvWebAddr) {
    this.rootView = rootView;
    this.btnClearUserInfo = btnClearUserInfo;
    this.btnLive = btnLive;
    this.btnLiveBuy = btnLiveBuy;
    this.btnLivePush = btnLivePush;
    this.btnOfficalHost = btnOfficalHost;
    this.btnTestHost = btnTestHost;
    this.feedBack = feedBack;
    this.tvWebAddr = tvWebAddr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated without layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the listed order and stop at the first miss, so when several ids are absent
    // only the first one in this order is reported.
    missingId: {
      id = R.id.btn_clear_userInfo;
      // Unchecked generic lookup: the target type comes from the variable, so an element of
      // another class under this id throws ClassCastException here instead of yielding null.
      Button btnClearUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnClearUserInfo == null) {
        break missingId;
      }

      id = R.id.btn_live;
      Button btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btn_live_buy;
      Button btnLiveBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveBuy == null) {
        break missingId;
      }

      id = R.id.btn_live_push;
      Button btnLivePush = ViewBindings.findChildViewById(rootView, id);
      if (btnLivePush == null) {
        break missingId;
      }

      id = R.id.btn_offical_host;
      Button btnOfficalHost = ViewBindings.findChildViewById(rootView, id);
      if (btnOfficalHost == null) {
        break missingId;
      }

      id = R.id.btn_test_host;
      Button btnTestHost = ViewBindings.findChildViewById(rootView, id);
      if (btnTestHost == null) {
        break missingId;
      }

      id = R.id.feed_back;
      Button feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.tv_web_addr;
      EditText tvWebAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvWebAddr == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, which is what makes the @NonNull field
      // declarations hold.
      return new ActivityMainBinding((LinearLayout) rootView, btnClearUserInfo, btnLive, btnLiveBuy,
          btnLivePush, btnOfficalHost, btnTestHost, feedBack, tvWebAddr);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the thrown message
    // tells which layout element is absent rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
