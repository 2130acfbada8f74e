/*
 * Holds typed references for the dialog_fans_benefit layout, whose root is a MaxHeightView and
 * which has six required child views. inflate creates the view tree and hands it to bind. bind
 * finds each child by id in a fixed order and then either builds the binding through the private
 * constructor or throws with the resource name of the first missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.MaxHeightView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class DialogFansBenefitBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the MaxHeightView type rather than
   * plain View.
   */
  @NonNull
  private final MaxHeightView rootView;

  @NonNull
  public final FontTextView btnConfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BzAnimView ivIcon;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvTitle;

  private DialogFansBenefitBinding(@NonNull MaxHeightView rootView,
      @NonNull FontTextView btnConfirm, @NonNull LinearLayout container,
      @NonNull ImageView ivClose, @NonNull BzAnimView ivIcon, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaxHeightView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFansBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true the root is added by addView
    // instead, which throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_fans_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansBenefitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return, so code after this block runs only when a lookup came back null,
    // and id then still names that view. The order of the lookups decides which id is reported if
    // several are absent.
    missingId: {
      id = R.id.btn_confirm;
      FontTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      BzAnimView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFansBenefitBinding((MaxHeightView) rootView, btnConfirm, container, ivClose,
          ivIcon, tvContent, tvTitle);
    }
    // getResourceName turns the integer id into a package:type/entry string, for example one
    // ending in id/iv_close if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
