/*
 * Wraps the notification_music layout, whose root is itself a ProgressBar, so the binding has no
 * child fields and getRoot is its only view. bind does no id lookups. It rejects a null view with
 * a NullPointerException naming rootView, and its cast throws ClassCastException for any view that
 * is not a ProgressBar.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.music.impl.R;

public final class NotificationMusicBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private NotificationMusicBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.notification_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMusicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationMusicBinding((ProgressBar) rootView);
  }
}
