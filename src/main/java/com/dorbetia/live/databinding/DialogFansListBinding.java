/*
 * Binds the dialog_fans_list layout, a LinearLayout root that holds a RecyclerView and a title
 * text view, so callers reach both without repeated lookups. inflate builds the view tree and
 * passes it to bind. bind fails with NullPointerException naming the first id it cannot find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogFansListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFans;

  @NonNull
  public final FontTextView tvTitle;

  private DialogFansListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFans,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.rvFans = rvFans;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent. addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansListBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // rv_fans is checked before tv_title, so a layout missing both reports rv_fans.
      id = R.id.rv_fans;
      RecyclerView rvFans = rootView.findViewById(id);
      if (rvFans == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children were found; the passed view must also be a LinearLayout or the cast throws.
      return new DialogFansListBinding((LinearLayout) rootView, rvFans, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
