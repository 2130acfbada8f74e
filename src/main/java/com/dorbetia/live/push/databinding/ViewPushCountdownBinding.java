/*
 * Wraps the countdown layout, whose root view is itself the single RoomFontTextView, so the root
 * and countdownTv fields refer to the same object. Both inflate overloads build the view detached,
 * add it to the parent when asked, then hand it to bind, which casts the root and builds the
 * holder.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.push.R;
import com.dorbetia.live.widget.room.visibility.RoomFontTextView;

public final class ViewPushCountdownBinding implements ViewBinding {
  @NonNull
  private final RoomFontTextView rootView;

  @NonNull
  public final RoomFontTextView countdownTv;

  private ViewPushCountdownBinding(@NonNull RoomFontTextView rootView,
      @NonNull RoomFontTextView countdownTv) {
    this.rootView = rootView;
    this.countdownTv = countdownTv;
  }

  @NonNull
  @Override
  public RoomFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater never attaches; addView below does that instead, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_push_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushCountdownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the layout root is the text view, so a root of any other
    // type fails this cast with ClassCastException.
    RoomFontTextView countdownTv = (RoomFontTextView) rootView;

    return new ViewPushCountdownBinding((RoomFontTextView) rootView, countdownTv);
  }
}
