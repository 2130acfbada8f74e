/*
 * Holds typed references to the views of the dialog_buy_goods_sure layout: two FontButtons, an
 * ImageView and three FontTextViews under a RoundAngleLinearLayout root. Both inflate overloads
 * build the tree and pass it to bind, which looks up each child by id and throws if any is absent,
 * so an instance exists only with every field filled.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.RoundAngleLinearLayout;
import com.dorbetia.setting.R;

public final class DialogBuyGoodsSureBinding implements ViewBinding {
  @NonNull
  private final RoundAngleLinearLayout rootView;

  @NonNull
  public final FontButton btCancel;

  @NonNull
  public final FontButton btCommit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so bind is the only caller, and every view passed in has already been null-checked
   * there.
   */
  private DialogBuyGoodsSureBinding(@NonNull RoundAngleLinearLayout rootView,
      @NonNull FontButton btCancel, @NonNull FontButton btCommit, @NonNull ImageView ivIcon,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvName, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btCommit = btCommit;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundAngleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyGoodsSureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyGoodsSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and the addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_buy_goods_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyGoodsSureBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it still holds the id that came back null. Lookups
    // run in field order and only the first absent view is reported; for example, if bt_cancel and
    // bt_commit are found but iv_icon is absent, the message names iv_icon.
    missingId: {
      id = R.id.bt_cancel;
      FontButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_commit;
      FontButton btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root of any other class throws
      // ClassCastException here.
      return new DialogBuyGoodsSureBinding((RoundAngleLinearLayout) rootView, btCancel, btCommit,
          ivIcon, tvDesc, tvName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
