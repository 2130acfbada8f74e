/*
 * Binds the social_item_message_title layout, whose only view is a FontTextView root. Because
 * there are no children to find, bind needs no ID lookups and has no missing-view path; both
 * getRoot and conversationLabel return the root.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.widget.FontTextView;
import com.lorrelix.social.xjfad.R;

import java.util.Objects;

public final class SocialItemMessageTitleBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final FontTextView conversationLabel;

  private SocialItemMessageTitleBinding(@NonNull FontTextView rootView,
      @NonNull FontTextView conversationLabel) {
    this.rootView = rootView;
    this.conversationLabel = conversationLabel;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_item_message_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemMessageTitleBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before the cast.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the layout root is not a FontTextView.
    FontTextView view = (FontTextView) rootView;
    // The same view fills both constructor slots.
    return new SocialItemMessageTitleBinding(view, view);
  }
}
