/*
 * Binds the widge_emoji_tab_view layout, a lone ImageView that serves as both the root and the
 * icon field. inflate creates it and passes it to bind, which does no id search, only a null check
 * and a cast.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.weibo.R;

public final class WidgeEmojiTabViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Points at the same ImageView that getRoot returns.
   */
  @NonNull
  public final ImageView icon;

  private WidgeEmojiTabViewBinding(@NonNull ImageView rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgeEmojiTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the view gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgeEmojiTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widge_emoji_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgeEmojiTabViewBinding bind(@NonNull View rootView) {
    // A null root is the only missing-view case here, and it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    ImageView icon = (ImageView) rootView;

    return new WidgeEmojiTabViewBinding((ImageView) rootView, icon);
  }
}
