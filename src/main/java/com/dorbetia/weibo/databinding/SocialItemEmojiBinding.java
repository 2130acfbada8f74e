/*
 * Binds the social_item_emoji layout, whose single view is a CTextView serving as both the root
 * and the emoji field. inflate creates it and passes it to bind, which does no id lookups and only
 * checks for null and casts.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.weibo.R;
import com.dorbetia.weibo.widget.CTextView;

public final class SocialItemEmojiBinding implements ViewBinding {
  @NonNull
  private final CTextView rootView;

  /**
   * Holds the same reference as rootView, since the layout has no children to look up.
   */
  @NonNull
  public final CTextView emoji;

  private SocialItemEmojiBinding(@NonNull CTextView rootView, @NonNull CTextView emoji) {
    this.rootView = rootView;
    this.emoji = emoji;
  }

  @Override
  @NonNull
  public CTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemEmojiBinding bind(@NonNull View rootView) {
    // The check is explicit because there is no lookup that could fail. A null root throws with
    // the message rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException rather than with a missing-view
    // message.
    CTextView emoji = (CTextView) rootView;

    return new SocialItemEmojiBinding((CTextView) rootView, emoji);
  }
}
