/*
 * Binds the popup_pk_prop_entry_tip layout: a LinearLayout root holding a RoundAngleFrameLayout
 * and a FontTextView, both required. inflate builds the tree and hands its root to bind. bind
 * finds the two children in order and returns a binding that exposes them, or throws an exception
 * naming the first one it could not find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.RoundAngleFrameLayout;

public final class PopupPkPropEntryTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleFrameLayout pkPropEntryTipLayout;

  @NonNull
  public final FontTextView tipContent;

  private PopupPkPropEntryTipBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleFrameLayout pkPropEntryTipLayout, @NonNull FontTextView tipContent) {
    this.rootView = rootView;
    this.pkPropEntryTipLayout = pkPropEntryTipLayout;
    this.tipContent = tipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPkPropEntryTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPkPropEntryTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so bind gets the layout root; manual attachment
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_pk_prop_entry_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPkPropEntryTipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // pk_prop_entry_tip_layout is checked before tip_content, so if both are absent the error
    // names pk_prop_entry_tip_layout. Here that view is searched for below the root, not taken
    // from the root.
    missingId: {
      id = R.id.pk_prop_entry_tip_layout;
      RoundAngleFrameLayout pkPropEntryTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkPropEntryTipLayout == null) {
        break missingId;
      }

      id = R.id.tip_content;
      FontTextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException after both children were found.
      return new PopupPkPropEntryTipBinding((LinearLayout) rootView, pkPropEntryTipLayout,
          tipContent);
    }
    // id is whichever lookup returned null, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
