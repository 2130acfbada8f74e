/*
 * Binds the marquee text layout: a FrameLayout root with one FontTextView. The inflate overloads
 * delegate to bind, which resolves that single id. bind either wraps the view with the root or
 * throws a NullPointerException carrying its resource name.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewMarqueeTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView tvMarquee;

  private ViewMarqueeTextBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView tvMarquee) {
    this.rootView = rootView;
    this.tvMarquee = tvMarquee;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarqueeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarqueeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params derived from the
    // parent. The attach is done once below, only on request and only with a non-null parent.
    View root = inflater.inflate(R.layout.view_marquee_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarqueeTextBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_marquee;
    FontTextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
    if (tvMarquee == null) {
      // getResourceName turns the numeric id into its package:type/name form, so the message says
      // which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewMarqueeTextBinding((FrameLayout) rootView, tvMarquee);
  }
}
