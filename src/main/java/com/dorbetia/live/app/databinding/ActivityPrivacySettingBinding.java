/*
 * Gives typed access to the views of the activity_privacy_setting layout, so callers skip repeated
 * id lookups. Either inflate overload builds the layout and hands its root to bind. bind looks up
 * each required view by id in a fixed order and builds the binding only when every lookup
 * succeeds. The first missing id stops the lookups and raises a NullPointerException that names
 * that resource. The root must be a LinearLayout because bind casts it, and every field is final
 * and set once by the private constructor.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.home.profile.privacy.setting.PrivacySettingItemView;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object that bind stores in llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout flTop;

  /**
   * One of five PrivacySettingItemView rows, found under item_1 through item_5; bind needs all
   * five, so a layout with fewer rows fails before any binding exists.
   */
  @NonNull
  public final PrivacySettingItemView item1;

  @NonNull
  public final PrivacySettingItemView item2;

  @NonNull
  public final PrivacySettingItemView item3;

  @NonNull
  public final PrivacySettingItemView item4;

  @NonNull
  public final PrivacySettingItemView item5;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not looked up by id: bind stores the cast root here, so llRoot and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FontTextView tvPrivacySettingDesc;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has returned a view; the
   * arguments are stored as given, with no further checks.
   */
  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull FrameLayout flTop, @NonNull PrivacySettingItemView item1,
      @NonNull PrivacySettingItemView item2, @NonNull PrivacySettingItemView item3,
      @NonNull PrivacySettingItemView item4, @NonNull PrivacySettingItemView item5,
      @NonNull ImageView ivBack, @NonNull LinearLayout llRoot, @NonNull ProgressBar loading,
      @NonNull FontTextView tvPrivacySettingDesc, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flTop = flTop;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.ivBack = ivBack;
    this.llRoot = llRoot;
    this.loading = loading;
    this.tvPrivacySettingDesc = tvPrivacySettingDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root gets no layout params from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root and not the
    // parent, while a given parent still supplies layout params; attaching is done by hand
    // afterwards so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the root's children and not
   * the root itself. For example, if item_3 is absent, item_1 and item_2 are found, id still holds
   * R.id.item_3 at the break, and item_4 onward are never searched.
   */
  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.item_1;
      PrivacySettingItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      PrivacySettingItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      PrivacySettingItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      PrivacySettingItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item_5;
      PrivacySettingItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      // The iv_back and tv_title ids are taken from com.im.R, not from this module's R, so those
      // entries are declared in that package's resources.
      id = com.im.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_privacy_setting_desc;
      FontTextView tvPrivacySettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacySettingDesc == null) {
        break missingId;
      }

      id = com.im.R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPrivacySettingBinding((LinearLayout) rootView, emptyView, flTop, item1,
          item2, item3, item4, item5, ivBack, llRoot, loading, tvPrivacySettingDesc, tvTitle);
    }
    // Reached only through a break; getResourceName turns the saved int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
