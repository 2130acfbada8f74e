/*
 * Binds the social_fragment_live_message layout, a ConstraintLayout root with nine required
 * children: two BackgroundShapeFrameLayouts, two FrameLayouts, three ImageViews and two
 * FontTextViews. The inflate overloads build the view tree and pass it to bind, which looks up
 * every child by id in declaration order. bind returns a fully populated binding only if all nine
 * are present; otherwise it throws NullPointerException naming the first missing id. The binding
 * keeps no state beyond these final view references.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;
import com.lorrelix.social.xjfad.R;

public final class SocialFragmentLiveMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundShapeFrameLayout connectState;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout floatContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final FontTextView message;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final BackgroundShapeFrameLayout viewHeader;

  private SocialFragmentLiveMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundShapeFrameLayout connectState, @NonNull FrameLayout container,
      @NonNull FrameLayout floatContainer, @NonNull ImageView icon, @NonNull ImageView ivBack,
      @NonNull ImageView ivHeaderIcon, @NonNull FontTextView message, @NonNull FontTextView tvTitle,
      @NonNull BackgroundShapeFrameLayout viewHeader) {
    this.rootView = rootView;
    this.connectState = connectState;
    this.container = container;
    this.floatContainer = floatContainer;
    this.icon = icon;
    this.ivBack = ivBack;
    this.ivHeaderIcon = ivHeaderIcon;
    this.message = message;
    this.tvTitle = tvTitle;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentLiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentLiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout params but not attached. If attachToParent is
    // true, parent.addView attaches it, and parent must be non-null.
    View root = inflater.inflate(R.layout.social_fragment_live_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentLiveMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break leaves it pointing at the failed view.
      // For example, if connect_state through icon are found but iv_back is missing, the exception
      // names iv_back and the four later ids are never checked.
      id = R.id.connect_state;
      BackgroundShapeFrameLayout connectState = ViewBindings.findChildViewById(rootView, id);
      if (connectState == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.float_container;
      FrameLayout floatContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header_icon;
      ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.message;
      FontTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_header;
      // findChildViewById matches descendants only, so view_header must sit below the root.
      BackgroundShapeFrameLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups returned non-null. The root is cast here, so a
      // root of another type fails with ClassCastException only after every child was found.
      return new SocialFragmentLiveMessageBinding((ConstraintLayout) rootView, connectState,
          container, floatContainer, icon, ivBack, ivHeaderIcon, message, tvTitle, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
