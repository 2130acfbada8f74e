/*
 * Binds the item_websocket_message_notice layout: a FrameLayout root holding an icon ImageView, a
 * LinearLayout, a BackgroundShapeFrameLayout and two FontTextView fields. inflate builds the view
 * tree and defers to bind. bind returns a binding only after all five lookups succeed; otherwise
 * it throws, naming the first view it could not find.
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
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;

public final class ItemWebsocketMessageNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final BackgroundShapeFrameLayout llAction;

  @NonNull
  public final FontTextView tvActionText;

  @NonNull
  public final FontTextView tvText;

  private ItemWebsocketMessageNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutContent,
      @NonNull BackgroundShapeFrameLayout llAction, @NonNull FontTextView tvActionText,
      @NonNull FontTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.llAction = llAction;
    this.tvActionText = tvActionText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root view that bind received, typed as FrameLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static ItemWebsocketMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters set on the root element in the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsocketMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_websocket_message_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsocketMessageNoticeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // ViewBindings.findChildViewById searches only below rootView, among its children and their
    // descendants. An id placed on the root element itself is therefore not matched, and a
    // rootView that is not a ViewGroup yields null for every lookup.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_action;
      BackgroundShapeFrameLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.tv_action_text;
      FontTextView tvActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvActionText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ItemWebsocketMessageNoticeBinding((FrameLayout) rootView, ivIcon, layoutContent,
          llAction, tvActionText, tvText);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing ll_action
    // appears in the message as an id entry named ll_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
