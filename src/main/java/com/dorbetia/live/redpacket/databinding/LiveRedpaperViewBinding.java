/*
 * Binds the live_redpaper_view layout, whose root is a ConstraintLayout, to its two FontTextViews,
 * tv_redpaper_count and tv_redpaper_countdown. inflate builds the tree without attaching it, adds
 * it to the parent only when asked, and then calls bind. bind returns a binding when both views
 * are found, and otherwise throws a NullPointerException naming the missing id.
 */
package com.dorbetia.live.redpacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.redpacket.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRedpaperViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the returned view is this layout's root rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.live_redpaper_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRedpaperViewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_redpaper_count;
      FontTextView tvRedpaperCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedpaperCount == null) {
        break missingId;
      }

      // Searched only after tv_redpaper_count was found; if both are missing, the message names
      // tv_redpaper_count because the block breaks at the first failure.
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
