/*
 * Holds the views of fragment_film_search_kind, a LinearLayout root with a MagicIndicator and a
 * ZPViewPager2 beneath it. bind fetches the two children by id and fails with the name of the
 * first missing one. inflate simply feeds a freshly inflated tree into bind.
 */
package com.dorbetia.filmMusic.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.filmMusic.impl.R;
import com.dorbetia.live.base.widget.ZPViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentFilmSearchKindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Refers to the same LinearLayout as the private rootView; bind fills both from one cast.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ZPViewPager2 viewPager;

  private FragmentFilmSearchKindBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull LinearLayout root,
      @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.root = root;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilmSearchKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilmSearchKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root itself, which bind needs. Adding to parent
    // is done separately, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_film_search_kind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilmSearchKindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root is cast directly instead of looked up among the children. No id is set for this
      // step, so a wrong root type shows up as ClassCastException rather than the missing-view
      // error, and it happens before viewPager is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.viewPager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed twice: once for the private field behind getRoot and once for the
      // public root field.
      return new FragmentFilmSearchKindBinding((LinearLayout) rootView, indicator, root,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
