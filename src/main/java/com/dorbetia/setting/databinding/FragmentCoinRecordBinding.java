/*
 * Wraps the fragment_coin_record layout in a holder of typed views. The inflate methods inflate
 * the layout and pass its root to bind, which looks up the debug button, state layout, refresh
 * layout and load-more list by id and stores them in final fields. Callers either inflate or call
 * bind on a view they already have. After that, getRoot gives the ConstraintLayout root and the
 * public fields give the child views with no further lookups.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.setting.R;

public final class FragmentCoinRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final PullRefreshLayout refreshView;

  @NonNull
  public final LoadMoreRecyclerView rvRecord;

  /**
   * Only bind calls this private constructor, and only after every lookup has found a view, so no
   * field is ever null.
   */
  private FragmentCoinRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDebug,
      @NonNull CommonStateLayout layoutState, @NonNull PullRefreshLayout refreshView,
      @NonNull LoadMoreRecyclerView rvRecord) {
    this.rootView = rootView;
    this.btnDebug = btnDebug;
    this.layoutState = layoutState;
    this.refreshView = refreshView;
    this.rvRecord = rvRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params, and attaching
    // happens by hand below. If attachToParent is true, parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_coin_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block is left only by a return or a break. Example: if btn_debug is found but
    // layout_state is not, the break leaves id holding layout_state, and the exception names that
    // resource.
    missingId: {
      id = R.id.btn_debug;
      // The view found under an id is assigned to a typed local, so a view of some other class
      // under that id causes a ClassCastException instead of a null.
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.refreshView;
      PullRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_record;
      LoadMoreRecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new FragmentCoinRecordBinding((ConstraintLayout) rootView, btnDebug, layoutState,
          refreshView, rvRecord);
    }
    // Resolves the failing id to its resource name so that the message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
