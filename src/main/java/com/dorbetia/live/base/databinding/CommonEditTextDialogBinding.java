/*
 * Gives direct handles to the common_edit_text_dialog layout: a RelativeLayout root, a FrameLayout
 * cl_top, a FontEditText et_input, and FontTextViews tv_confirm, tv_input_num and tv_title. Either
 * inflate path ends in bind. bind verifies the five ids one by one and only then calls the private
 * constructor.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;

public final class CommonEditTextDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout clTop;

  @NonNull
  public final FontEditText etInput;

  @NonNull
  public final FontTextView tvConfirm;

  @NonNull
  public final FontTextView tvInputNum;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Assignment only. The non-null guarantee on every field comes from bind, the constructor's only
   * caller.
   */
  private CommonEditTextDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout clTop, @NonNull FontEditText etInput,
      @NonNull FontTextView tvConfirm, @NonNull FontTextView tvInputNum,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.etInput = etInput;
    this.tvConfirm = tvConfirm;
    this.tvInputNum = tvInputNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, not by the inflater. The view handed to bind is
    // therefore always the RelativeLayout root, even when it is added to parent.
    View root = inflater.inflate(R.layout.common_edit_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEditTextDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run cl_top, et_input, tv_confirm, tv_input_num, then tv_title. Because id is
      // reassigned before each step, a break leaves id pointing at the first view not found.
      id = R.id.cl_top;
      FrameLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.et_input;
      FontEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_input_num;
      FontTextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonEditTextDialogBinding((RelativeLayout) rootView, clTop, etInput, tvConfirm,
          tvInputNum, tvTitle);
    }
    // The name is resolved from rootView's resources, so the message shows the entry name of the
    // missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
