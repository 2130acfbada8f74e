/*
 * Gives typed access to the privacy settings screen: a blacklist entry, three option item views
 * and a progress bar, under a ConstraintLayout root. The inflate overloads inflate
 * fragment_weibo_privacy_setting and hand the tree to bind. bind resolves all five children in
 * order before constructing the binding. Callers read and update the items through the public
 * fields, and getRoot provides the view to display.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.zpbaseui.widget.CommonRegularItemView;
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView;
import com.dorbetia.weibo.R;

public final class FragmentWeiboPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonRegularItemView layoutBlacklist;

  @NonNull
  public final CommonRegularOptionItemView layoutHideFans;

  @NonNull
  public final CommonRegularOptionItemView layoutHideFollow;

  @NonNull
  public final CommonRegularOptionItemView layoutHideLive;

  @NonNull
  public final ProgressBar loading;

  private FragmentWeiboPrivacySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonRegularItemView layoutBlacklist,
      @NonNull CommonRegularOptionItemView layoutHideFans,
      @NonNull CommonRegularOptionItemView layoutHideFollow,
      @NonNull CommonRegularOptionItemView layoutHideLive, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.layoutBlacklist = layoutBlacklist;
    this.layoutHideFans = layoutHideFans;
    this.layoutHideFollow = layoutHideFollow;
    this.layoutHideLive = layoutHideLive;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeiboPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the caller must attach the root and supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeiboPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. If attachToParent is true, parent must be non-null for
    // the addView call to succeed.
    View root = inflater.inflate(R.layout.fragment_weibo_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeiboPrivacySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The checks run in a fixed order: layout_blacklist, then the three hide options, then
    // loading. Any null lookup breaks out with id naming that child.
    missingId: {
      id = R.id.layout_blacklist;
      CommonRegularItemView layoutBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlacklist == null) {
        break missingId;
      }

      id = R.id.layout_hide_fans;
      CommonRegularOptionItemView layoutHideFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideFans == null) {
        break missingId;
      }

      id = R.id.layout_hide_follow;
      CommonRegularOptionItemView layoutHideFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideFollow == null) {
        break missingId;
      }

      id = R.id.layout_hide_live;
      CommonRegularOptionItemView layoutHideLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideLive == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentWeiboPrivacySettingBinding((ConstraintLayout) rootView, layoutBlacklist,
          layoutHideFans, layoutHideFollow, layoutHideLive, loading);
    }
    // For example, if layout_hide_follow is absent, the message names that id's resource, and
    // layout_hide_live and loading are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
