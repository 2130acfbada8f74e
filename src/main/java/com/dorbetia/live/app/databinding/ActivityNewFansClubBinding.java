/*
 * Binds activity_new_fans_club to typed fields: three images, a page indicator, a FrameLayout
 * holding the navigation bar, and a pager. inflate creates the tree and hands its root to bind.
 * bind searches for each id in turn and builds the object only after the last one is found. Any
 * missing id ends bind with an exception naming the first absent view, so a returned binding has
 * every field set.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.ZPViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityNewFansClubBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout, so a root of another class
   * fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Shares the FrameLayout type with rootView but is a different view: it is a child found by id,
   * while rootView is the view given to bind.
   */
  @NonNull
  public final FrameLayout navbar;

  @NonNull
  public final ZPViewPager2 viewPager;

  /**
   * Private: instances come only from bind, after every lookup has returned a view.
   */
  private ActivityNewFansClubBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivSetting,
      @NonNull MagicIndicator magicIndicator, @NonNull FrameLayout navbar,
      @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivQuestion = ivQuestion;
    this.ivSetting = ivSetting;
    this.magicIndicator = magicIndicator;
    this.navbar = navbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the root is added by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_fans_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFansClubBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order below and stop at the first miss, so when several ids are absent
    // only the earliest is reported.
    missingId: {
      id = R.id.iv_back;
      // Unchecked generic lookup: the target type comes from the variable, so an element of
      // another class under this id throws ClassCastException here instead of yielding null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.navbar;
      FrameLayout navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The three ImageView arguments share a type, so swapping their order would compile yet bind
      // the wrong image to each field.
      return new ActivityNewFansClubBinding((FrameLayout) rootView, ivBack, ivQuestion, ivSetting,
          magicIndicator, navbar, viewPager);
    }
    // Example: if iv_setting is absent, iv_back and iv_question are found, the block breaks with
    // id = R.id.iv_setting, and the message ends with that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
