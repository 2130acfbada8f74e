/*
 * Binds the dialog_preview_noble layout, whose root is a FrameLayout, to seven child views: text,
 * image and animation views plus two nested containers, cl_channel and enter_animate_layout. Both
 * inflate overloads end in bind, which looks up every id in a fixed order and calls the private
 * constructor only when all seven are found. A missing id or a root that is not a FrameLayout
 * makes bind throw, so a caller never holds a partly filled binding.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class DialogPreviewNobleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView buyBtn;

  @NonNull
  public final ConstraintLayout clChannel;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout enterAnimateLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final BzAnimView noblePreview;

  private DialogPreviewNobleBinding(@NonNull FrameLayout rootView, @NonNull FontTextView buyBtn,
      @NonNull ConstraintLayout clChannel, @NonNull ImageView closeBtn,
      @NonNull FrameLayout enterAnimateLayout, @NonNull ImageView ivBg, @NonNull ImageView ivIcon,
      @NonNull BzAnimView noblePreview) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.clChannel = clChannel;
    this.closeBtn = closeBtn;
    this.enterAnimateLayout = enterAnimateLayout;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.noblePreview = noblePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewNobleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and attachment is done by hand; a true attachToParent with a
    // null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.dialog_preview_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewNobleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run buy_btn, cl_channel, close_btn, enter_animate_layout, iv_bg, iv_icon,
      // noble_preview; the first null result stops the rest from running.
      id = R.id.buy_btn;
      FontTextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.cl_channel;
      ConstraintLayout clChannel = ViewBindings.findChildViewById(rootView, id);
      if (clChannel == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.enter_animate_layout;
      FrameLayout enterAnimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterAnimateLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.noble_preview;
      BzAnimView noblePreview = ViewBindings.findChildViewById(rootView, id);
      if (noblePreview == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // here even after all seven lookups succeed.
      return new DialogPreviewNobleBinding((FrameLayout) rootView, buyBtn, clChannel, closeBtn,
          enterAnimateLayout, ivBg, ivIcon, noblePreview);
    }
    // id keeps the value of the lookup that failed: with iv_bg and noble_preview both absent, the
    // first five lookups end at iv_bg and only iv_bg is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
