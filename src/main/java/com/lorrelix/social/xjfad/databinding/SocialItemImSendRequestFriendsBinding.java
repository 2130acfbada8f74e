/*
 * Ties the friend-request row layout to its title and explain text views under a FrameLayout root.
 * inflate builds the tree and passes the root to bind. bind finds explain first and title second,
 * returning a binding when both exist and otherwise throwing with the missing id's resource name.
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

public final class SocialItemImSendRequestFriendsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CTextView explain;

  @NonNull
  public final CTextView title;

  private SocialItemImSendRequestFriendsBinding(@NonNull FrameLayout rootView,
      @NonNull CTextView explain, @NonNull CTextView title) {
    this.rootView = rootView;
    this.explain = explain;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemImSendRequestFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImSendRequestFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, and the attaching is done below. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.social_item_im_send_request_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImSendRequestFriendsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.explain;
      CTextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new SocialItemImSendRequestFriendsBinding((FrameLayout) rootView, explain, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
