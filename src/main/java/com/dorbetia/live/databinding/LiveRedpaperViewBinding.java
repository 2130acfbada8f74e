/*
 * Holds the ConstraintLayout root of live_redpaper_view and its two text views, the count and the
 * countdown. The inflate overloads create the view tree detached, optionally add it to a parent,
 * and hand the root to bind. bind resolves both text views by id before building the holder, whose
 * fields are all final.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class LiveRedpaperViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvRedpaperCount;

  @NonNull
  public final FontTextView tvRedpaperCountdown;

  private LiveRedpaperViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvRedpaperCount, @NonNull FontTextView tvRedpaperCountdown) {
    this.rootView = rootView;
    this.tvRedpaperCount = tvRedpaperCount;
    this.tvRedpaperCountdown = tvRedpaperCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRedpaperViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent, and its layout
    // attributes are not applied because there is no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRedpaperViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_redpaper_view, parent, false);
    // parent is dereferenced only here, so a null parent is acceptable as long as attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRedpaperViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The count is looked up before the countdown. If both are missing, only tv_redpaper_count is
    // reported because the block exits on the first null.
    missingId: {
      id = R.id.tv_redpaper_count;
      FontTextView tvRedpaperCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedpaperCount == null) {
        break missingId;
      }

      id = R.id.tv_redpaper_countdown;
      FontTextView tvRedpaperCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvRedpaperCountdown == null) {
        break missingId;
      }

      return new LiveRedpaperViewBinding((ConstraintLayout) rootView, tvRedpaperCount,
          tvRedpaperCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
