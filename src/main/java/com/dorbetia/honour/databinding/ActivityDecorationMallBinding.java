/*
 * Inflates the activity_decoration_mall layout, or wraps a root that is already inflated, and
 * exposes its LinearLayout root and three child views as final fields. Both inflate overloads end
 * in bind, which either builds the binding or throws.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityDecorationMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NavigationBar navi;

  @NonNull
  public final ZPViewPager2 viewPager;

  private ActivityDecorationMallBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull NavigationBar navi,
      @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.navi = navi;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecorationMallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes become no LayoutParams, so whoever adds
    // getRoot() to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecorationMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build LayoutParams for that container, and false keeps it from
    // attaching; attaching is done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_decoration_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecorationMallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.navi;
      NavigationBar navi = ViewBindings.findChildViewById(rootView, id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a non-LinearLayout root gives
      // ClassCastException rather than the missing-view error.
      return new ActivityDecorationMallBinding((LinearLayout) rootView, magicIndicator, navi,
          viewPager);
    }
    // Reached only by a break, so id holds the first id not found: if magic_indicator is found but
    // navi is not, the message names navi and view_pager is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
