/*
 * Wraps a layout's view tree in an object whose final fields give typed access to its required
 * child views. Both inflate methods build the tree from the layout resource and pass its root to
 * bind, so all three entry points end in the same checks. bind looks up each child by id in a
 * fixed order and calls the private constructor only when every one is found. Otherwise it throws
 * NullPointerException naming the first id that could not be found. The toolbar child gets its own
 * nested binding rather than a plain view field.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ActivityWechatIdentityErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ProgressBar loading;

  /**
   * Holds the nested binding built from the toolbar view, so the toolbar's own children are
   * reached through this object.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvIdNumber;

  @NonNull
  public final LiveButton tvIdentity;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTitle;

  private ActivityWechatIdentityErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutInfo, @NonNull ProgressBar loading,
      @NonNull IncludeLiveToolbarLightBinding toolbar, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvIdNumber, @NonNull LiveButton tvIdentity,
      @NonNull FontTextView tvName, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutInfo = layoutInfo;
    this.loading = loading;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvIdNumber = tvIdNumber;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatIdentityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not build layout params for the root, so any layout_
    // attributes on the layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatIdentityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent still supplies layout params, and attaching
    // is done by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wechat_identity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatIdentityErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block early, skipping the return and falling through to the exception
    // below.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This call runs its own lookups on the toolbar's children, so a missing view inside the
      // toolbar fails there instead.
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_id_number;
      FontTextView tvIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      LiveButton tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityWechatIdentityErrorBinding((ConstraintLayout) rootView, ivIcon, layoutInfo,
          loading, binding_toolbar, tvDesc, tvIdNumber, tvIdentity, tvName, tvTitle);
    }
    // getResourceName turns the numeric id into its readable package, type and name form, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
