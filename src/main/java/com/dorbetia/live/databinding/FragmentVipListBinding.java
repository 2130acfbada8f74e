/*
 * Binds the views of the fragment_vip_list layout: the inflate overloads build the layout and pass
 * its root to bind, which finds ten child views by id and keeps them in final fields. Lookups
 * follow field order, and the first one that returns null ends the search with a
 * NullPointerException naming that id's resource. The root itself is a LinearLayout, reached
 * through getRoot.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

/**
 * Built only by bind through the private constructor, so every public field refers to a view that
 * was present when the binding was made.
 */
public final class FragmentVipListBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so a root of a different type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFansClub;

  @NonNull
  public final FrameLayout flMillionCar;

  @NonNull
  public final FrameLayout flOpenNoble;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView tvFansClub;

  @NonNull
  public final FontTextView tvMillionCar;

  @NonNull
  public final FontTextView tvNoble;

  @NonNull
  public final FontTextView tvTopTips;

  /**
   * Plain field assignment, because all presence checks happen in bind before this is called.
   */
  private FragmentVipListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFansClub,
      @NonNull FrameLayout flMillionCar, @NonNull FrameLayout flOpenNoble,
      @NonNull CommonStateLayout layoutState, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull FontTextView tvFansClub,
      @NonNull FontTextView tvMillionCar, @NonNull FontTextView tvNoble,
      @NonNull FontTextView tvTopTips) {
    this.rootView = rootView;
    this.flFansClub = flFansClub;
    this.flMillionCar = flMillionCar;
    this.flOpenNoble = flOpenNoble;
    this.layoutState = layoutState;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.tvFansClub = tvFansClub;
    this.tvMillionCar = tvMillionCar;
    this.tvNoble = tvNoble;
    this.tvTopTips = tvTopTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent.
    // Attaching is then done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves this labelled block with id set to the view that was not found, so control
    // reaches the throw instead of the return. For example, if the three frames and layoutState
    // are found but pullRefreshLayout is not, the error names R.id.pullRefreshLayout and
    // recyclerView onward are never searched.
    missingId: {
      id = R.id.fl_fans_club;
      FrameLayout flFansClub = ViewBindings.findChildViewById(rootView, id);
      if (flFansClub == null) {
        break missingId;
      }

      id = R.id.fl_million_car;
      FrameLayout flMillionCar = ViewBindings.findChildViewById(rootView, id);
      if (flMillionCar == null) {
        break missingId;
      }

      id = R.id.fl_open_noble;
      FrameLayout flOpenNoble = ViewBindings.findChildViewById(rootView, id);
      if (flOpenNoble == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_fans_club;
      FontTextView tvFansClub = ViewBindings.findChildViewById(rootView, id);
      if (tvFansClub == null) {
        break missingId;
      }

      id = R.id.tv_million_car;
      FontTextView tvMillionCar = ViewBindings.findChildViewById(rootView, id);
      if (tvMillionCar == null) {
        break missingId;
      }

      id = R.id.tv_noble;
      FontTextView tvNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvNoble == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      FontTextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new FragmentVipListBinding((LinearLayout) rootView, flFansClub, flMillionCar,
          flOpenNoble, layoutState, pullRefreshLayout, recyclerView, tvFansClub, tvMillionCar,
          tvNoble, tvTopTips);
    }
    // getResourceName gives the package-qualified name of the id, which is used in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
