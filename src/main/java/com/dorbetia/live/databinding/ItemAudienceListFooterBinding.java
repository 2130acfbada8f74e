/*
 * Wraps the item_audience_list_footer layout, a FrameLayout root holding the tv_bottom_tips text
 * view, and exposes that view as tvBottomTips. inflate builds the layout and defers to bind, which
 * performs the single lookup and builds the holder.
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

public final class ItemAudienceListFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView tvBottomTips;

  private ItemAudienceListFooterBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView tvBottomTips) {
    this.rootView = rootView;
    this.tvBottomTips = tvBottomTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudienceListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudienceListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes the layout parameters; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_audience_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudienceListFooterBinding bind(@NonNull View rootView) {
    // With only one required child, a plain null check does the work of a labeled block; a missing
    // tv_bottom_tips throws NullPointerException naming its resource.
    int id = R.id.tv_bottom_tips;
    FontTextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
    if (tvBottomTips == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The FrameLayout cast throws ClassCastException if the root is another type.
    return new ItemAudienceListFooterBinding((FrameLayout) rootView, tvBottomTips);
  }
}
