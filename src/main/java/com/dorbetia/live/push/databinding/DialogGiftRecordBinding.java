/*
 * Binds the gift record dialog layout: a ConstraintLayout root with a close image, a
 * PullRefreshLayout, a divider view, a RecyclerView for records and a no-record text. inflate
 * builds the tree and calls bind, which resolves the five ids in order. A missing id stops bind
 * with an exception naming it, so a returned binding has every field filled.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.push.R;

public final class DialogGiftRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PullRefreshLayout layoutRefresh;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvGiftRecord;

  @NonNull
  public final FontTextView tvNoRecord;

  private DialogGiftRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull PullRefreshLayout layoutRefresh, @NonNull View line,
      @NonNull RecyclerView rvGiftRecord, @NonNull FontTextView tvNoRecord) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutRefresh = layoutRefresh;
    this.line = line;
    this.rvGiftRecord = rvGiftRecord;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but does not attach the root. Attaching is done
    // below only when requested, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A break from this labeled block skips the constructor and goes to the error path, with id
    // set to the failed lookup.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      // layoutRefresh and rvGiftRecord are each found by their own id, so the binding works
      // whether or not one is nested inside the other.
      PullRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_gift_record;
      RecyclerView rvGiftRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftRecord == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      FontTextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // The cast expects the inflated root to be a ConstraintLayout and throws ClassCastException
      // for any other root type.
      return new DialogGiftRecordBinding((ConstraintLayout) rootView, ivClose, layoutRefresh, line,
          rvGiftRecord, tvNoRecord);
    }
    // If tv_no_record is missing, for example, the first four lookups have passed, id equals
    // R.id.tv_no_record, and the message ends in "id/tv_no_record".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
