/*
 * Binds the dialog_coin_not_enough layout, whose LinearLayout root holds a FontButton, a
 * RoundAngleFrameLayout, an ImageView and two FontTextViews. The inflate overloads inflate that
 * layout and delegate to bind. bind resolves the five children by id in a fixed order and builds
 * the binding only if all are present; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.RoundAngleFrameLayout;
import com.dorbetia.setting.R;

public final class DialogCoinNotEnoughBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btGainCoin;

  @NonNull
  public final RoundAngleFrameLayout flArea;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Stores the views bind already resolved; the constructor itself checks nothing.
   */
  private DialogCoinNotEnoughBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton btGainCoin, @NonNull RoundAngleFrameLayout flArea,
      @NonNull ImageView ivClose, @NonNull FontTextView tvDesc, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btGainCoin = btGainCoin;
    this.flArea = flArea;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attachToRoot false
    // leaves the actual attaching to the branch below.
    View root = inflater.inflate(R.layout.dialog_coin_not_enough, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinNotEnoughBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit path. Because id is reassigned just
    // before each lookup, it names the view that failed; for example, fl_area if bt_gain_coin was
    // found but fl_area was not.
    missingId: {
      id = R.id.bt_gain_coin;
      FontButton btGainCoin = ViewBindings.findChildViewById(rootView, id);
      if (btGainCoin == null) {
        break missingId;
      }

      id = R.id.fl_area;
      RoundAngleFrameLayout flArea = ViewBindings.findChildViewById(rootView, id);
      if (flArea == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCoinNotEnoughBinding((LinearLayout) rootView, btGainCoin, flArea, ivClose,
          tvDesc, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry string, so the message is
    // readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
