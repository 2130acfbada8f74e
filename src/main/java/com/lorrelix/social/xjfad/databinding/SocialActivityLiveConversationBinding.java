/*
 * Binds a layout whose only view is its FrameLayout root. Unlike the other holders, the private
 * field is named root and the public one rootView, yet both hold the same FrameLayout, so
 * getRoot() and the rootView field return one object.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrelix.social.xjfad.R;

public final class SocialActivityLiveConversationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout rootView;

  private SocialActivityLiveConversationBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SocialActivityLiveConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityLiveConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.social_activity_live_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityLiveConversationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast once for the public field and again for the private one; both casts act on the same
    // view, so a root of another class fails on this first cast.
    FrameLayout rootView_ = (FrameLayout) rootView;

    return new SocialActivityLiveConversationBinding((FrameLayout) rootView, rootView_);
  }
}
