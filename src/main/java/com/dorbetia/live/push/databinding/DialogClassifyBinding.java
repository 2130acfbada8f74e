/*
 * Binds the classify dialog layout, whose root is a LinearLayout, to a save button, a back image,
 * a RecyclerView and a tips text. inflate creates the tree and calls bind, which checks the four
 * ids in order and throws at the first one missing, so a returned binding has every field set.
 */
package com.dorbetia.live.push.databinding;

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

import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class DialogClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvClassify;

  @NonNull
  public final FontTextView tvTips;

  private DialogClassifyBinding(@NonNull LinearLayout rootView, @NonNull FontButton btSave,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvClassify,
      @NonNull FontTextView tvTips) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivBack = ivBack;
    this.rvClassify = rvClassify;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for its layout params. It is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassifyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Labeled block: a break jumps past the constructor to the error path below, so a partial
    // binding is never built.
    missingId: {
      id = R.id.bt_save;
      FontButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_classify;
      RecyclerView rvClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvClassify == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast expects the layout root to be a
      // LinearLayout.
      return new DialogClassifyBinding((LinearLayout) rootView, btSave, ivBack, rvClassify, tvTips);
    }
    // id names the first absent view, such as bt_save if the button is missing, because the later
    // ids were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
