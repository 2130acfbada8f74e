/*
 * Binds the dialog_live_record_detail layout: its LinearLayout root, an ImageView, a
 * PullRefreshLayout and a RecyclerView. Inflation goes through bind, which checks that all three
 * views exist before it builds the binding, and reports the first missing one by resource name in
 * a NullPointerException.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;

public final class DialogLiveRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rvRecordDetail;

  private DialogLiveRecordDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView rvRecordDetail) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rvRecordDetail = rvRecordDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. When attachToParent is
    // true, the step below adds the root, so this method returns the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_live_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRecordDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null jumps out of this block to the throw, and id still holds the
    // failing ID.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // rv_record_detail is checked last, so it is reported only when iv_back and
      // pullRefreshLayout were both found.
      id = R.id.rv_record_detail;
      RecyclerView rvRecordDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordDetail == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException if the tree came from a
      // layout with another root class.
      return new DialogLiveRecordDetailBinding((LinearLayout) rootView, ivBack, pullRefreshLayout,
          rvRecordDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
