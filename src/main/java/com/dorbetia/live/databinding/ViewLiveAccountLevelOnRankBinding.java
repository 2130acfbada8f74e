/*
 * Exposes the three children of the view_live_account_level_on_rank layout, rooted at a
 * LinearLayout, as typed final fields. inflate builds the tree, attaches it if asked, and then
 * calls bind. bind looks up iv_level, layout_level and tv_account_level in that order and throws
 * on the first one missing.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

public final class ViewLiveAccountLevelOnRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final TextView tvAccountLevel;

  private ViewLiveAccountLevelOnRankBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLevel, @NonNull LinearLayout layoutLevel,
      @NonNull TextView tvAccountLevel) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.layoutLevel = layoutLevel;
    this.tvAccountLevel = tvAccountLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAccountLevelOnRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view stays detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAccountLevelOnRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the view is added by hand below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.view_live_account_level_on_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAccountLevelOnRankBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // A null lookup breaks here with id kept. So if layout_level and tv_account_level are both
    // missing, only layout_level is reported.
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.layout_level;
      LinearLayout layoutLevel = rootView.findViewById(id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.tv_account_level;
      TextView tvAccountLevel = rootView.findViewById(id);
      if (tvAccountLevel == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a LinearLayout throws ClassCastException.
      return new ViewLiveAccountLevelOnRankBinding((LinearLayout) rootView, ivLevel, layoutLevel,
          tvAccountLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
