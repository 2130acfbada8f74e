/*
 * Holds the views of the item_live_home_program_list layout: a ConstraintLayout root and the
 * RecyclerView child. Callers either inflate a fresh copy or pass an already inflated root to
 * bind. Both paths do the single id lookup in bind, so the RecyclerView field is set whenever
 * construction succeeds.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ItemLiveHomeProgramListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvProgramList;

  private ItemLiveHomeProgramListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvProgramList) {
    this.rootView = rootView;
    this.rvProgramList = rvProgramList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one and is returned unattached, for
   * callers that add it themselves.
   */
  @NonNull
  public static ItemLiveHomeProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHomeProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_home_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHomeProgramListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_program_list;
      RecyclerView rvProgramList = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramList == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here rather than the missing-view exception.
      return new ItemLiveHomeProgramListBinding((ConstraintLayout) rootView, rvProgramList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
