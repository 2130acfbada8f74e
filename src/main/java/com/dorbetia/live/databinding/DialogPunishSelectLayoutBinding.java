/*
 * Gives typed, non-null access to six views of the dialog_punish_select_layout layout under a
 * RelativeLayout root. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each view by ID in a fixed order and returns a binding only when every lookup succeeds;
 * otherwise it throws with the name of the first view it did not find. The fields are final and
 * are assigned once by the private constructor.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.CircleIndicator;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.gridPage.GridPagerView;
import com.dorbetia.live.base.widget.shadow.ShadowLayout;

public final class DialogPunishSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ShadowLayout punishSelectBtn;

  @NonNull
  public final FontTextView punishSelectRemainTime;

  @NonNull
  public final GridPagerView punishViewpager;

  @NonNull
  public final FontTextView punishmentTitle;

  @NonNull
  public final ImageView userAvatar;

  private DialogPunishSelectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull ShadowLayout punishSelectBtn,
      @NonNull FontTextView punishSelectRemainTime, @NonNull GridPagerView punishViewpager,
      @NonNull FontTextView punishmentTitle, @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.punishSelectBtn = punishSelectBtn;
    this.punishSelectRemainTime = punishSelectRemainTime;
    this.punishViewpager = punishViewpager;
    this.punishmentTitle = punishmentTitle;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPunishSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPunishSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root for bind; passing attachToParent
    // true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_punish_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPunishSelectLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checks run in this order and stop at the first miss, so a layout lacking both
      // punish_select_btn and user_avatar reports only punish_select_btn.
      id = R.id.indicator;
      // findChildViewById skips rootView itself, so an ID set on the root RelativeLayout would not
      // satisfy any of these lookups.
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.punish_select_btn;
      ShadowLayout punishSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (punishSelectBtn == null) {
        break missingId;
      }

      id = R.id.punish_select_remain_time;
      FontTextView punishSelectRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (punishSelectRemainTime == null) {
        break missingId;
      }

      id = R.id.punish_viewpager;
      GridPagerView punishViewpager = ViewBindings.findChildViewById(rootView, id);
      if (punishViewpager == null) {
        break missingId;
      }

      id = R.id.punishment_title;
      FontTextView punishmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (punishmentTitle == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Reached only when all six views were found; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new DialogPunishSelectLayoutBinding((RelativeLayout) rootView, indicator,
          punishSelectBtn, punishSelectRemainTime, punishViewpager, punishmentTitle, userAvatar);
    }
    // Runs only after a break. getResourceName turns the stored integer ID into its resource name
    // for the message, so a missing view surfaces as an exception and never as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
