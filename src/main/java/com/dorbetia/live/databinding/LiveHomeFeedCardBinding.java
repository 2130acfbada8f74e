/*
 * Binds a card with a linear root holding a LiveRoomTextView, a SquareFrameLayout, an
 * IndicatorView and a ViewPager. bind resolves card_title, fl_cover, indicator_view and view_pager
 * in that order. It breaks out at the first absent id and throws with its resource name. The root
 * is cast to LinearLayout only when all four resolve.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.IndicatorView;
import com.dorbetia.album.view.SquareFrameLayout;
import com.dorbetia.live.home.LiveRoomTextView;

public final class LiveHomeFeedCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveRoomTextView cardTitle;

  @NonNull
  public final SquareFrameLayout flCover;

  @NonNull
  public final IndicatorView indicatorView;

  /**
   * This is the androidx.viewpager ViewPager, so the layout must declare that class or a subclass
   * at view_pager.
   */
  @NonNull
  public final ViewPager viewPager;

  private LiveHomeFeedCardBinding(@NonNull LinearLayout rootView,
      @NonNull LiveRoomTextView cardTitle, @NonNull SquareFrameLayout flCover,
      @NonNull IndicatorView indicatorView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.flCover = flCover;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveHomeFeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveHomeFeedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below runs when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_home_feed_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveHomeFeedCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.card_title;
      LiveRoomTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      // The found view is cast to SquareFrameLayout on assignment, so a child of another class at
      // fl_cover throws ClassCastException instead of taking the missing-view path.
      SquareFrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LiveHomeFeedCardBinding((LinearLayout) rootView, cardTitle, flCover, indicatorView,
          viewPager);
    }
    // With indicator_view missing, id stays R.id.indicator_view and the message ends with its
    // "id/indicator_view" entry name; view_pager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
