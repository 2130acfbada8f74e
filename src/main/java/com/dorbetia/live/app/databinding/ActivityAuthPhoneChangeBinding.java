/*
 * Binds the activity_auth_phone_change layout to typed final fields. The layout's root is a
 * LinearLayout holding phone and code inputs, two buttons, two image views, three text views, two
 * LinearLayout groups and an included light toolbar. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves all twelve child ids in a fixed order and builds the
 * binding only when every one is found. The instance keeps no other state: callers read the public
 * fields and put getRoot into a window or parent.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityAuthPhoneChangeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to LinearLayout in bind and returned by getRoot with that
   * narrower type so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btAction;

  @NonNull
  public final FontButton btSendCode;

  @NonNull
  public final FontEditText etCode;

  @NonNull
  public final FontEditText etPhone;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout layoutQq;

  @NonNull
  public final LinearLayout llJoinQq;

  /**
   * Holds the nested binding of the included toolbar layout rather than a raw View, so views
   * inside the toolbar are reached through this field's own fields.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView tvCodeTitle;

  @NonNull
  public final FontTextView tvDescTop;

  @NonNull
  public final FontTextView tvPhoneTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; every field is
   * assigned once here and is final.
   */
  private ActivityAuthPhoneChangeBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton btAction, @NonNull FontButton btSendCode, @NonNull FontEditText etCode,
      @NonNull FontEditText etPhone, @NonNull ImageView ivCode, @NonNull ImageView ivPhone,
      @NonNull LinearLayout layoutQq, @NonNull LinearLayout llJoinQq,
      @NonNull IncludeLiveToolbarLightBinding toolbar, @NonNull FontTextView tvCodeTitle,
      @NonNull FontTextView tvDescTop, @NonNull FontTextView tvPhoneTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.btSendCode = btSendCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivCode = ivCode;
    this.ivPhone = ivPhone;
    this.layoutQq = layoutQq;
    this.llJoinQq = llJoinQq;
    this.toolbar = toolbar;
    this.tvCodeTitle = tvCodeTitle;
    this.tvDescTop = tvDescTop;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthPhoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against a container
    // until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthPhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params for the
    // root and the root itself is returned; passing true would make inflate return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_auth_phone_change, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthPhoneChangeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: any failed lookup jumps past the constructor to the error path below, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.bt_action;
      // The generic lookup's result is cast on assignment, so a view with this id of another type
      // throws ClassCastException rather than breaking out.
      FontButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.bt_send_code;
      FontButton btSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btSendCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      FontEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      FontEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.layout_qq;
      LinearLayout layoutQq = ViewBindings.findChildViewById(rootView, id);
      if (layoutQq == null) {
        break missingId;
      }

      id = R.id.ll_join_qq;
      LinearLayout llJoinQq = ViewBindings.findChildViewById(rootView, id);
      if (llJoinQq == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of an included layout; the included
      // layout's binding class then maps the views inside it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.tv_code_title;
      FontTextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc_top;
      FontTextView tvDescTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTop == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      FontTextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityAuthPhoneChangeBinding((LinearLayout) rootView, btAction, btSendCode,
          etCode, etPhone, ivCode, ivPhone, layoutQq, llJoinQq, binding_toolbar, tvCodeTitle,
          tvDescTop, tvPhoneTitle);
    }
    // Turns the numeric id into its package-qualified resource name for the message. Example: if
    // et_code is absent, bt_action and bt_send_code are found, id holds R.id.et_code, and the
    // message ends with the name ending in id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
