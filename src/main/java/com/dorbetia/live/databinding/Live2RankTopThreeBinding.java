/*
 * Binds a header with a frame root that holds one RankChampionView, two RankWinnerViews and a
 * LinearLayout. bind looks up first_view, fl_top, second_view and third_view in that order and
 * throws with the resource name of the first id that is missing. The ids after it are then not
 * checked. Both inflate overloads funnel into bind, and the one-argument overload passes a null
 * parent without attaching.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.home.rank.view.RankChampionView;
import com.dorbetia.live.home.rank.view.RankWinnerView;

public final class Live2RankTopThreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RankChampionView firstView;

  /**
   * Typed LinearLayout; a view of another class at fl_top fails the cast in bind.
   */
  @NonNull
  public final LinearLayout flTop;

  /**
   * secondView and thirdView share the class RankWinnerView, while firstView is bound as
   * RankChampionView.
   */
  @NonNull
  public final RankWinnerView secondView;

  @NonNull
  public final RankWinnerView thirdView;

  private Live2RankTopThreeBinding(@NonNull FrameLayout rootView,
      @NonNull RankChampionView firstView, @NonNull LinearLayout flTop,
      @NonNull RankWinnerView secondView, @NonNull RankWinnerView thirdView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.flTop = flTop;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Live2RankTopThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Live2RankTopThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only; the addView below runs when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.live2_rank_top_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Live2RankTopThreeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.first_view;
      RankChampionView firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.fl_top;
      LinearLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.second_view;
      // If only second_view is absent, first_view and fl_top resolve, then the break leaves id as
      // R.id.second_view and third_view is never looked up.
      RankWinnerView secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.third_view;
      RankWinnerView thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      return new Live2RankTopThreeBinding((FrameLayout) rootView, firstView, flTop, secondView,
          thirdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
