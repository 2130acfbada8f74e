/*
 * Binds a small layout whose root is a RoundCornerFrameLayout holding a single required text view.
 * The inflate overloads both end in bind. bind finds the text view by id and throws, naming that
 * id, if it is absent.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.weibo.R;

/**
 * Built only by bind, so tvPoi is never null.
 */
public final class ItemSendWeiboPoiBinding implements ViewBinding {
  @NonNull
  private final RoundCornerFrameLayout rootView;

  @NonNull
  public final FontTextView tvPoi;

  /**
   * Private; the one null check lives in bind.
   */
  private ItemSendWeiboPoiBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull FontTextView tvPoi) {
    this.rootView = rootView;
    this.tvPoi = tvPoi;
  }

  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendWeiboPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendWeiboPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. attachToParent true needs a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_send_weibo_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendWeiboPoiBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view that was not found.
    int id;
    // With a single lookup, a break here always reports tvPoi.
    missingId: {
      id = R.id.tvPoi;
      FontTextView tvPoi = ViewBindings.findChildViewById(rootView, id);
      if (tvPoi == null) {
        break missingId;
      }

      // The root must be a RoundCornerFrameLayout; any other class throws ClassCastException.
      return new ItemSendWeiboPoiBinding((RoundCornerFrameLayout) rootView, tvPoi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
