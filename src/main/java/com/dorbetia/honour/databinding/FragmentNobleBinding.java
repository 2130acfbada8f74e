/*
 * Binds the fragment_noble layout to a background image, a MagicIndicator, a ZPViewPager2 and a
 * top view, held as final fields. Callers either use an inflate overload, which inflates the
 * layout and then calls bind, or call bind on an existing tree. bind builds the binding only if
 * all four children are found beneath the root.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.widget.ZPViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNobleBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as RelativeLayout because bind casts the root to that class.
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

  @NonNull
  public static FragmentNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false and the root is added by hand, so a non-null parent still shapes
    // its layout params. A null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNobleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Children are checked in the order background, indicator, pager, top view. For example, a
    // tree lacking only view_pager leaves id at R.id.view_pager, and view_top is never searched.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root, so the root's own id never matches a child.
      // The cast also requires the root itself to be a RelativeLayout.
      return new FragmentNobleBinding((RelativeLayout) rootView, ivBackground, magicIndicator,
          viewPager, viewTop);
    }
    // Converts the failing int id into its package:type/entry name before throwing. The error is
    // raised as NullPointerException, not as a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
