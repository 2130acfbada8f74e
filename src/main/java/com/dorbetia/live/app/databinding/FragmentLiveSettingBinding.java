/*
 * Gives typed access to the views of the fragment_live_setting layout. Either inflate overload
 * inflates that layout and passes its root to bind. bind can also be called on a view already
 * inflated from the layout. It finds each required child by id, wraps the toolbar child in that
 * include's own binding class, and then builds the instance. Every field is assigned once in the
 * private constructor. None of them can be null, because bind throws instead of constructing with
 * a missing view.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontTextView;

public final class FragmentLiveSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout flNotificationTip;

  public final ImageView ivClose;

  public final LinearLayout llRoot;

  public final ImageView llToOpen;

  public final LinearLayout privacySetting;

  /**
   * Holds the binding of the included toolbar layout rather than a View, so callers reach the
   * toolbar's children through this object's own fields.
   */
  public final IncludeLiveToolbarLightBinding toolbar;

  public final FontTextView tvNotificationTip;

  private FragmentLiveSettingBinding(LinearLayout rootView, FrameLayout flNotificationTip,
      ImageView ivClose, LinearLayout llRoot, ImageView llToOpen, LinearLayout privacySetting,
      IncludeLiveToolbarLightBinding toolbar, FontTextView tvNotificationTip) {
    this.rootView = rootView;
    this.flNotificationTip = flNotificationTip;
    this.ivClose = ivClose;
    this.llRoot = llRoot;
    this.llToOpen = llToOpen;
    this.privacySetting = privacySetting;
    this.toolbar = toolbar;
    this.tvNotificationTip = tvNotificationTip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without a parent to resolve its layout_
   * attributes against and is left unattached.
   */
  public static FragmentLiveSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLiveSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so the parent still supplies layout params, then attaches
    // by hand below; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLiveSettingBinding bind(View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each step assigns id before its lookup, so a break out of this block leaves id naming the
    // first required view not found, and later lookups are skipped.
    missingId: {
      id = R.id.fl_notification_tip;
      FrameLayout flNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (flNotificationTip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root itself serves as llRoot and is cast rather than looked up, because
      // findChildViewById searches only the root's children and their descendants, never the root.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_to_open;
      ImageView llToOpen = ViewBindings.findChildViewById(rootView, id);
      if (llToOpen == null) {
        break missingId;
      }

      id = R.id.privacy_setting;
      LinearLayout privacySetting = ViewBindings.findChildViewById(rootView, id);
      if (privacySetting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.tv_notification_tip;
      FontTextView tvNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTip == null) {
        break missingId;
      }

      return new FragmentLiveSettingBinding((LinearLayout) rootView, flNotificationTip, ivClose,
          llRoot, llToOpen, privacySetting, binding_toolbar, tvNotificationTip);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception message
    // reads as a layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
