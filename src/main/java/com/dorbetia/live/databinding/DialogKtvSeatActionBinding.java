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

public final class DialogKtvSeatActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutEmoji;

  @NonNull
  public final RecyclerView rvUserAction;

  @NonNull
  public final FontTextView tvTitle;

  private DialogKtvSeatActionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutEmoji, @NonNull RecyclerView rvUserAction,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.layoutEmoji = layoutEmoji;
    this.rvUserAction = rvUserAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtvSeatActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtvSeatActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ktv_seat_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtvSeatActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutEmoji;
      FrameLayout layoutEmoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmoji == null) {
        break missingId;
      }

      id = R.id.rvUserAction;
      RecyclerView rvUserAction = ViewBindings.findChildViewById(rootView, id);
      if (rvUserAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogKtvSeatActionBinding((LinearLayout) rootView, layoutEmoji, rvUserAction,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
