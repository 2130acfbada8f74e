/*
 * Binds the fragment_star_helping_user layout, a ConstraintLayout root whose six required
 * descendants are a PullRefreshLayout, a CommonStateLayout, the RecyclerView rvHelping, and the
 * flHelpGain, ivHelpGain and tvHelpGainWy views. inflate builds the tree and passes it to bind.
 * bind resolves the six views in declaration order and either returns a binding holding all of
 * them or throws NullPointerException naming the first missing id. The binding keeps only these
 * references.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentStarHelpingUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHelpGain;

  @NonNull
  public final ImageView ivHelpGain;

  @NonNull
  public final PullRefreshLayout layoutRefresh;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final RecyclerView rvHelping;

  @NonNull
  public final FontTextView tvHelpGainWy;

  /**
   * Private, so a binding exists only after bind has found all six views.
   */
  private FragmentStarHelpingUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHelpGain, @NonNull ImageView ivHelpGain,
      @NonNull PullRefreshLayout layoutRefresh, @NonNull CommonStateLayout layoutState,
      @NonNull RecyclerView rvHelping, @NonNull FontTextView tvHelpGainWy) {
    this.rootView = rootView;
    this.flHelpGain = flHelpGain;
    this.ivHelpGain = ivHelpGain;
    this.layoutRefresh = layoutRefresh;
    this.layoutState = layoutState;
    this.rvHelping = rvHelping;
    this.tvHelpGainWy = tvHelpGainWy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarHelpingUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarHelpingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. addView then uses them when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_star_helping_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarHelpingUserBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so the code after the labeled block knows which one
    // failed.
    int id;
    missingId: {
      id = R.id.fl_help_gain;
      FrameLayout flHelpGain = ViewBindings.findChildViewById(rootView, id);
      if (flHelpGain == null) {
        break missingId;
      }

      id = R.id.iv_help_gain;
      ImageView ivHelpGain = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpGain == null) {
        break missingId;
      }

      // layoutRefresh and layoutState are each found independently under the root. Their nesting
      // in the XML can change without touching this method, as long as the ids remain.
      id = R.id.layout_refresh;
      PullRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.rv_helping;
      RecyclerView rvHelping = ViewBindings.findChildViewById(rootView, id);
      if (rvHelping == null) {
        break missingId;
      }

      id = R.id.tv_help_gain_wy;
      FontTextView tvHelpGainWy = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpGainWy == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top view. Another root type throws
      // ClassCastException instead of the missing-id error.
      return new FragmentStarHelpingUserBinding((ConstraintLayout) rootView, flHelpGain, ivHelpGain,
          layoutRefresh, layoutState, rvHelping, tvHelpGainWy);
    }
    // For example, a layout without rv_helping stops right after layout_state succeeds, and the
    // message reports the rv_helping name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
