/*
 * Typed holder for item_streamer_level_rules: a ConstraintLayout root with one ImageView, a title
 * and two description FontTextViews. The inflate overloads create the view and delegate to bind.
 * bind requires all four children and throws on the first one it cannot find.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ItemStreamerLevelRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.imageView, the id that bind looks up for it.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FontTextView tvDesc0;

  @NonNull
  public final FontTextView tvDesc1;

  @NonNull
  public final FontTextView tvTitle;

  private ItemStreamerLevelRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull FontTextView tvDesc0, @NonNull FontTextView tvDesc1,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvDesc0 = tvDesc0;
    this.tvDesc1 = tvDesc1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamerLevelRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamerLevelRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still applies its layout params; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_streamer_level_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamerLevelRulesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order imageView, tv_desc_0, tv_desc_1, tv_title, and the first one
    // that fails stops the remaining lookups.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // tvDesc0 and tvDesc1 come from the ids tv_desc_0 and tv_desc_1, so renaming those ids in
      // XML breaks this lookup at runtime.
      id = R.id.tv_desc_0;
      FontTextView tvDesc0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc0 == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      FontTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the holder only fits views whose root has that
      // type.
      return new ItemStreamerLevelRulesBinding((ConstraintLayout) rootView, imageView, tvDesc0,
          tvDesc1, tvTitle);
    }
    // Reports the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
