/*
 * Wraps the item_setting_with_switch layout, rooted in a ConstraintLayout, in a holder for its
 * title and desc texts, an ImageView and a LiveSwitch. Inflating goes through bind, which finds
 * the four ids in order and either builds the holder or throws naming the first one missing.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.design.widget.LiveSwitch;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemSettingWithSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView desc;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LiveSwitch liveSwitch;

  @NonNull
  public final FontTextView title;

  private ItemSettingWithSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView desc, @NonNull ImageView ivNext, @NonNull LiveSwitch liveSwitch,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.ivNext = ivNext;
    this.liveSwitch = liveSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so the parent supplies layout params only. The addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_with_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingWithSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id. With desc
    // present but live_switch absent, the message names live_switch.
    missingId: {
      id = R.id.desc;
      FontTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.live_switch;
      LiveSwitch liveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting here means bind accepts any view but only succeeds when the root is a
      // ConstraintLayout.
      return new ItemSettingWithSwitchBinding((ConstraintLayout) rootView, desc, ivNext,
          liveSwitch, title);
    }
    // The resource name is looked up only on failure, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
