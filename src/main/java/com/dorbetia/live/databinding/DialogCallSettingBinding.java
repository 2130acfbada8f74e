/*
 * Binds the dialog_call_setting layout. It has a LinearLayout root holding a back image, a
 * LiveSwitch with its container and title, and three FrameLayouts (select_all, select_friend,
 * select_nobody), each paired with a View of the matching _icon id. inflate builds the tree and
 * hands it to bind, which looks up the ten required children in a fixed order. bind either returns
 * a binding holding them all or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveSwitch;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

/**
 * Fields are final and public and set once by the private constructor; only bind creates
 * instances.
 */
public final class DialogCallSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LiveSwitch rbRejectRandom;

  @NonNull
  public final RoundCornerLinearLayout rbRejectRandomContainer;

  @NonNull
  public final FontTextView rbRejectRandomTitle;

  /**
   * selectAll, selectFriend and selectNobody are bound as FrameLayout while their icons are plain
   * View, so the layout may use any view class for the icons.
   */
  @NonNull
  public final FrameLayout selectAll;

  @NonNull
  public final View selectAllIcon;

  @NonNull
  public final FrameLayout selectFriend;

  @NonNull
  public final View selectFriendIcon;

  @NonNull
  public final FrameLayout selectNobody;

  @NonNull
  public final View selectNobodyIcon;

  private DialogCallSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LiveSwitch rbRejectRandom, @NonNull RoundCornerLinearLayout rbRejectRandomContainer,
      @NonNull FontTextView rbRejectRandomTitle, @NonNull FrameLayout selectAll,
      @NonNull View selectAllIcon, @NonNull FrameLayout selectFriend,
      @NonNull View selectFriendIcon, @NonNull FrameLayout selectNobody,
      @NonNull View selectNobodyIcon) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rbRejectRandom = rbRejectRandom;
    this.rbRejectRandomContainer = rbRejectRandomContainer;
    this.rbRejectRandomTitle = rbRejectRandomTitle;
    this.selectAll = selectAll;
    this.selectAllIcon = selectAllIcon;
    this.selectFriend = selectFriend;
    this.selectFriendIcon = selectFriendIcon;
    this.selectNobody = selectNobody;
    this.selectNobodyIcon = selectNobodyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with false: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when a parent is given, so the inflater returns the
    // layout root itself and the parent only shapes its layout params; attachment happens on the
    // next lines.
    View root = inflater.inflate(R.layout.dialog_call_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_reject_random;
      LiveSwitch rbRejectRandom = ViewBindings.findChildViewById(rootView, id);
      if (rbRejectRandom == null) {
        break missingId;
      }

      id = R.id.rb_reject_random_container;
      // The container lookup comes after the switch, so if both are missing the error names
      // rb_reject_random.
      RoundCornerLinearLayout rbRejectRandomContainer = ViewBindings.findChildViewById(rootView, id);
      if (rbRejectRandomContainer == null) {
        break missingId;
      }

      id = R.id.rb_reject_random_title;
      FontTextView rbRejectRandomTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbRejectRandomTitle == null) {
        break missingId;
      }

      id = R.id.select_all;
      FrameLayout selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_all_icon;
      View selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.select_friend;
      FrameLayout selectFriend = ViewBindings.findChildViewById(rootView, id);
      if (selectFriend == null) {
        break missingId;
      }

      id = R.id.select_friend_icon;
      View selectFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectFriendIcon == null) {
        break missingId;
      }

      id = R.id.select_nobody;
      FrameLayout selectNobody = ViewBindings.findChildViewById(rootView, id);
      if (selectNobody == null) {
        break missingId;
      }

      id = R.id.select_nobody_icon;
      View selectNobodyIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectNobodyIcon == null) {
        break missingId;
      }

      // Casting to LinearLayout makes a LinearLayout root a precondition; a root of another type
      // throws ClassCastException here.
      return new DialogCallSettingBinding((LinearLayout) rootView, ivBack, rbRejectRandom,
          rbRejectRandomContainer, rbRejectRandomTitle, selectAll, selectAllIcon, selectFriend,
          selectFriendIcon, selectNobody, selectNobodyIcon);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child fails here at bind time, rather than later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
