/*
 * Binds the social_item_im_received_system_message layout, a FrameLayout root holding two required
 * CTextViews, systemContent and systemTitle. Both inflate overloads inflate the layout and finish
 * in bind. bind checks system_content and then system_title, and returns a binding only if both
 * are found. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialItemImReceivedSystemMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CTextView systemContent;

  @NonNull
  public final CTextView systemTitle;

  private SocialItemImReceivedSystemMessageBinding(@NonNull FrameLayout rootView,
      @NonNull CTextView systemContent, @NonNull CTextView systemTitle) {
    this.rootView = rootView;
    this.systemContent = systemContent;
    this.systemTitle = systemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemImReceivedSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImReceivedSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the returned view is the layout root; a requested attach
    // is done by hand just below.
    View root = inflater.inflate(R.layout.social_item_im_received_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImReceivedSystemMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // Field names map to snake_case ids, so systemContent is looked up as system_content.
      id = R.id.system_content;
      CTextView systemContent = ViewBindings.findChildViewById(rootView, id);
      if (systemContent == null) {
        break missingId;
      }

      id = R.id.system_title;
      CTextView systemTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemTitle == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      return new SocialItemImReceivedSystemMessageBinding((FrameLayout) rootView, systemContent,
          systemTitle);
    }
    // If only system_title is missing, id holds R.id.system_title, and the message ends in
    // id/system_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
