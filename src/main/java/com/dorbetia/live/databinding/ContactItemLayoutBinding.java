/*
 * Wraps one contact row layout, holding its ConstraintLayout root and twelve typed child views:
 * two ImageViews, an inner ConstraintLayout, two plain divider Views, two RelativeLayouts and five
 * FontTextViews. Rows come from either inflate overload or from bind on a view that is already
 * inflated. Every route ends in bind, which looks up the children in field order and then either
 * fills all twelve fields or throws. The private constructor sets each field once.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ContactItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * clContainer is found among the root's descendants, so it is a different view from rootView
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * dividerFull and dividerPart are typed as plain View, so only View methods can be called on
   * them without a cast.
   */
  @NonNull
  public final View dividerFull;

  @NonNull
  public final View dividerPart;

  @NonNull
  public final ImageView ivFansCount;

  @NonNull
  public final RelativeLayout llFansCount;

  @NonNull
  public final RelativeLayout llMiddle;

  /**
   * sendBtn keeps the camelCase spelling of its ID R.id.sendBtn. The other fields are camelCase
   * forms of snake_case IDs such as tv_desc.
   */
  @NonNull
  public final FontTextView sendBtn;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvFansCount;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTime;

  private ContactItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ConstraintLayout clContainer, @NonNull View dividerFull, @NonNull View dividerPart,
      @NonNull ImageView ivFansCount, @NonNull RelativeLayout llFansCount,
      @NonNull RelativeLayout llMiddle, @NonNull FontTextView sendBtn,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvFansCount, @NonNull FontTextView tvName,
      @NonNull FontTextView tvTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clContainer = clContainer;
    this.dividerFull = dividerFull;
    this.dividerPart = dividerPart;
    this.ivFansCount = ivFansCount;
    this.llFansCount = llFansCount;
    this.llMiddle = llMiddle;
    this.sendBtn = sendBtn;
    this.tvDesc = tvDesc;
    this.tvFansCount = tvFansCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is left for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; the
    // inflater itself never attaches.
    View root = inflater.inflate(R.layout.contact_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // Each lookup's type comes from the variable it is assigned to. If the view with that ID is of
    // another class, the assignment throws ClassCastException instead of taking the missing-ID
    // path.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.divider_full;
      View dividerFull = ViewBindings.findChildViewById(rootView, id);
      if (dividerFull == null) {
        break missingId;
      }

      id = R.id.divider_part;
      View dividerPart = ViewBindings.findChildViewById(rootView, id);
      if (dividerPart == null) {
        break missingId;
      }

      id = R.id.iv_fans_count;
      ImageView ivFansCount = ViewBindings.findChildViewById(rootView, id);
      if (ivFansCount == null) {
        break missingId;
      }

      id = R.id.ll_fans_count;
      RelativeLayout llFansCount = ViewBindings.findChildViewById(rootView, id);
      if (llFansCount == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      RelativeLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      FontTextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      FontTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Swapping two of the same
      // type, such as the divider Views or two FontTextViews, would still compile but wire fields
      // to the wrong views.
      return new ContactItemLayoutBinding((ConstraintLayout) rootView, avatar, clContainer,
          dividerFull, dividerPart, ivFansCount, llFansCount, llMiddle, sendBtn, tvDesc,
          tvFansCount, tvName, tvTime);
    }
    // The reported ID is the first missing one in lookup order. For example, a row lacking both
    // tv_name and tv_time reports only tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
