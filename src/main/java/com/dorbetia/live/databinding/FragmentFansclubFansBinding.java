/*
 * Connects the FrameLayout root of the fragment_fansclub_fans layout to its two required children,
 * a MagicIndicator and a ZPViewPager2. inflate builds the tree and bind resolves both children by
 * ID. bind returns a holder only when both exist and otherwise throws an exception that names the
 * missing one.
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
import com.dorbetia.live.base.widget.ZPViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentFansclubFansBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MagicIndicator tabFansRank;

  @NonNull
  public final ZPViewPager2 vpFansRank;

  private FragmentFansclubFansBinding(@NonNull FrameLayout rootView,
      @NonNull MagicIndicator tabFansRank, @NonNull ZPViewPager2 vpFansRank) {
    this.rootView = rootView;
    this.tabFansRank = tabFansRank;
    this.vpFansRank = vpFansRank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansclubFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansclubFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout parameters here; adding to it is a separate step, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_fansclub_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansclubFansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tab_fans_rank is checked first, so if both children are missing, only tab_fans_rank is named
    // in the exception and vp_fans_rank is never searched.
    missingId: {
      id = R.id.tab_fans_rank;
      MagicIndicator tabFansRank = ViewBindings.findChildViewById(rootView, id);
      if (tabFansRank == null) {
        break missingId;
      }

      id = R.id.vp_fans_rank;
      ZPViewPager2 vpFansRank = ViewBindings.findChildViewById(rootView, id);
      if (vpFansRank == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is of
      // another type.
      return new FragmentFansclubFansBinding((FrameLayout) rootView, tabFansRank, vpFansRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
