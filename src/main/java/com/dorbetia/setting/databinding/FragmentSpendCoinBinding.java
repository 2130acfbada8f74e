/*
 * Wraps the fragment_spend_coin layout, whose root is a CustomNestedScrollView. The layout holds a
 * debug button, three FrameLayout containers, three lists and a help text. The inflate methods
 * inflate the layout and pass the root to bind. bind finds each child by id, stops at the first id
 * with no match, and otherwise builds the holder whose final fields callers use directly.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.CustomNestedScrollView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.recycler.NestRecyclerView;
import com.dorbetia.setting.R;

public final class FragmentSpendCoinBinding implements ViewBinding {
  @NonNull
  private final CustomNestedScrollView rootView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final FrameLayout flCanBuy;

  @NonNull
  public final FrameLayout flMoreBuy;

  @NonNull
  public final FrameLayout flRecommendBuy;

  @NonNull
  public final NestRecyclerView rvCanBuy;

  /**
   * The only list typed as a plain RecyclerView; the other two are NestRecyclerView. Code using
   * this field gets RecyclerView methods only.
   */
  @NonNull
  public final RecyclerView rvMoreBuy;

  @NonNull
  public final NestRecyclerView rvRecommendBuy;

  @NonNull
  public final FontTextView tvHelp;

  /**
   * Only bind calls this, after all eight lookups have succeeded, so no field is null.
   */
  private FragmentSpendCoinBinding(@NonNull CustomNestedScrollView rootView,
      @NonNull Button btnDebug, @NonNull FrameLayout flCanBuy, @NonNull FrameLayout flMoreBuy,
      @NonNull FrameLayout flRecommendBuy, @NonNull NestRecyclerView rvCanBuy,
      @NonNull RecyclerView rvMoreBuy, @NonNull NestRecyclerView rvRecommendBuy,
      @NonNull FontTextView tvHelp) {
    this.rootView = rootView;
    this.btnDebug = btnDebug;
    this.flCanBuy = flCanBuy;
    this.flMoreBuy = flMoreBuy;
    this.flRecommendBuy = flRecommendBuy;
    this.rvCanBuy = rvCanBuy;
    this.rvMoreBuy = rvMoreBuy;
    this.rvRecommendBuy = rvRecommendBuy;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public CustomNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpendCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpendCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_spend_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpendCoinBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block either returns the finished binding or breaks with id naming the view not found.
    // Example: if rv_more_buy is missing, the five lookups before it succeed, and the exception
    // names rv_more_buy.
    missingId: {
      id = R.id.btn_debug;
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.fl_can_buy;
      FrameLayout flCanBuy = ViewBindings.findChildViewById(rootView, id);
      if (flCanBuy == null) {
        break missingId;
      }

      id = R.id.fl_more_buy;
      FrameLayout flMoreBuy = ViewBindings.findChildViewById(rootView, id);
      if (flMoreBuy == null) {
        break missingId;
      }

      id = R.id.fl_recommend_buy;
      FrameLayout flRecommendBuy = ViewBindings.findChildViewById(rootView, id);
      if (flRecommendBuy == null) {
        break missingId;
      }

      id = R.id.rv_can_buy;
      NestRecyclerView rvCanBuy = ViewBindings.findChildViewById(rootView, id);
      if (rvCanBuy == null) {
        break missingId;
      }

      id = R.id.rv_more_buy;
      RecyclerView rvMoreBuy = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreBuy == null) {
        break missingId;
      }

      id = R.id.rv_recommend_buy;
      NestRecyclerView rvRecommendBuy = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendBuy == null) {
        break missingId;
      }

      id = R.id.tv_help;
      FontTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a
      // CustomNestedScrollView.
      return new FragmentSpendCoinBinding((CustomNestedScrollView) rootView, btnDebug, flCanBuy,
          flMoreBuy, flRecommendBuy, rvCanBuy, rvMoreBuy, rvRecommendBuy, tvHelp);
    }
    // Converts the failing id to its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
