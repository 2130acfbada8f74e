/*
 * Binds the fragment_weibo_setting layout, whose root is a FrameLayout holding a notification tip
 * area, images, a progress bar, a settings container and an included toolbar. bind looks up seven
 * ids in a fixed order. The toolbar's view is passed to IncludeLiveToolbarLightBinding.bind, so
 * the toolbar field is that nested binding rather than a view. An instance is built only when
 * every lookup succeeds, and the first missing id is named in the thrown exception.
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
import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontTextView;

public final class FragmentWeiboSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNotificationTip;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed ImageView, so the view at R.id.ll_to_open must be an ImageView or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView llToOpen;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout setting;

  /**
   * Nested binding for the included toolbar layout, taken from the base module's databinding
   * package; the toolbar's inner views are reached through it.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView tvNotificationTip;

  /**
   * Private, so bind is the only way to get an instance, and all seven fields are set from
   * successful lookups.
   */
  private FragmentWeiboSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNotificationTip, @NonNull ImageView ivClose,
      @NonNull ImageView llToOpen, @NonNull ProgressBar loading, @NonNull LinearLayout setting,
      @NonNull IncludeLiveToolbarLightBinding toolbar, @NonNull FontTextView tvNotificationTip) {
    this.rootView = rootView;
    this.flNotificationTip = flNotificationTip;
    this.ivClose = ivClose;
    this.llToOpen = llToOpen;
    this.loading = loading;
    this.setting = setting;
    this.toolbar = toolbar;
    this.tvNotificationTip = tvNotificationTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeiboSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeiboSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the FrameLayout root, which bind needs.
    // Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_weibo_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeiboSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so after any break, id still names the view that was
    // missing.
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

      id = R.id.ll_to_open;
      ImageView llToOpen = ViewBindings.findChildViewById(rootView, id);
      if (llToOpen == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is only handed to
      // IncludeLiveToolbarLightBinding.bind; the resulting nested binding is what gets stored.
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

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentWeiboSettingBinding((FrameLayout) rootView, flNotificationTip, ivClose,
          llToOpen, loading, setting, binding_toolbar, tvNotificationTip);
    }
    // The resource name gives the package:type/entry form, so a missing toolbar yields a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
