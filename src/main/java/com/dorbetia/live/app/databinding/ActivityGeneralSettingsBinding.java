/*
 * Binds the activity_general_settings layout to typed fields under a LinearLayout root:
 * FrameLayout and ImageView children, a RecyclerView, a FontTextView and a plain View. inflate
 * creates the layout and passes its root to bind, which looks up each child in a fixed order and
 * throws a NullPointerException naming the first missing id. llRoot is the root itself, so it and
 * getRoot return the same object.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityGeneralSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only general View calls such as setVisibility apply without a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout flNotificationTip;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivClose;

  /**
   * Not a separate child: it refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * Declared as ImageView, so a layout with another view class under ll_to_open would make bind
   * fail with ClassCastException.
   */
  @NonNull
  public final ImageView llToOpen;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView tvNotificationTip;

  private ActivityGeneralSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull View emptyView, @NonNull FrameLayout flNotificationTip,
      @NonNull FrameLayout flTop, @NonNull ImageView ivClose, @NonNull LinearLayout llRoot,
      @NonNull ImageView llToOpen, @NonNull RecyclerView recyclerView,
      @NonNull FontTextView tvNotificationTip) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flNotificationTip = flNotificationTip;
    this.flTop = flTop;
    this.ivClose = ivClose;
    this.llRoot = llRoot;
    this.llToOpen = llToOpen;
    this.recyclerView = recyclerView;
    this.tvNotificationTip = tvNotificationTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the returned view is the layout root;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_notification_tip;
      FrameLayout flNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (flNotificationTip == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only below the root, so the root is used
      // directly for llRoot; this step cannot fail on a missing id, but it needs the root to be a
      // LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_to_open;
      ImageView llToOpen = ViewBindings.findChildViewById(rootView, id);
      if (llToOpen == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_notification_tip;
      FontTextView tvNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTip == null) {
        break missingId;
      }

      return new ActivityGeneralSettingsBinding((LinearLayout) rootView, emptyView,
          flNotificationTip, flTop, ivClose, llRoot, llToOpen, recyclerView, tvNotificationTip);
    }
    // id still holds the value set just before the failed lookup, because the llRoot step does not
    // change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
