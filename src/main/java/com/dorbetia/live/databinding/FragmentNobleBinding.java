/*
 * Provides typed, non-null access to the four child views of the fragment_noble layout under a
 * RelativeLayout root. Both inflate methods inflate the layout and end in bind. bind either finds
 * all four ids in order and builds the object, or throws naming the first id it could not find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.ZPViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNobleBinding implements ViewBinding {
  /**
   * The root passed to bind, stored with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ZPViewPager2 viewPager;

  @NonNull
  public final View viewTop;

  private FragmentNobleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackground,
      @NonNull MagicIndicator magicIndicator, @NonNull ZPViewPager2 viewPager,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is detached and gets no container layout params.
   */
  @NonNull
  public static FragmentNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the layout root as the returned view for bind. The parent, when given,
    // only supplies layout params, and it is attached below if requested.
    View root = inflater.inflate(R.layout.fragment_noble, parent, false);
    // This requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNobleBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup skips the remaining ones, so only that view's id is reported.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The assignment casts to ZPViewPager2; a view of another type under this id throws
      // ClassCastException.
      ZPViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws.
      return new FragmentNobleBinding((RelativeLayout) rootView, ivBackground, magicIndicator,
          viewPager, viewTop);
    }
    // Reached only when a required view is missing; id holds its resource id.
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. "Missing required view with ID: com.dorbetia.live:id/view_pager" when view_pager is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
