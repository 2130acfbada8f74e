/*
 * Binds the dialog_send_redpaper layout to seventeen typed child views held under a LinearLayout
 * root. These are images, LinearLayouts, a ConstraintLayout, a LiveButton, a RecyclerView and
 * FontTextViews. inflate builds the tree and passes the root to bind. bind looks up each child by
 * id in a fixed order and either throws on the first absent one or calls the private constructor
 * with all of them. Because the fields are final and public, callers read them directly after bind
 * returns, and nothing here changes them later.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogSendRedpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LiveButton btSend;

  @NonNull
  public final ImageView iv5Min;

  @NonNull
  public final ImageView ivCurrent;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LinearLayout ll5Min;

  @NonNull
  public final LinearLayout llActiveTime;

  @NonNull
  public final LinearLayout llCondition;

  @NonNull
  public final LinearLayout llCurrent;

  /**
   * Despite the ll prefix in its name, this field is a ConstraintLayout, so code that treats it as
   * a LinearLayout will not compile.
   */
  @NonNull
  public final ConstraintLayout llGainCondition;

  @NonNull
  public final RecyclerView rvRedPaper;

  @NonNull
  public final FontTextView tvConditionContent;

  @NonNull
  public final FontTextView tvGiftNum;

  @NonNull
  public final FontTextView tvLaterReceive;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Arguments follow the lookup order in bind. Swapping two of the same type, such as two
   * ImageViews, would still compile but would bind fields to the wrong views.
   */
  private DialogSendRedpaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull LiveButton btSend, @NonNull ImageView iv5Min, @NonNull ImageView ivCurrent,
      @NonNull ImageView ivGift, @NonNull ImageView ivQuestion, @NonNull ImageView ivRecord,
      @NonNull LinearLayout ll5Min, @NonNull LinearLayout llActiveTime,
      @NonNull LinearLayout llCondition, @NonNull LinearLayout llCurrent,
      @NonNull ConstraintLayout llGainCondition, @NonNull RecyclerView rvRedPaper,
      @NonNull FontTextView tvConditionContent, @NonNull FontTextView tvGiftNum,
      @NonNull FontTextView tvLaterReceive, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btSend = btSend;
    this.iv5Min = iv5Min;
    this.ivCurrent = ivCurrent;
    this.ivGift = ivGift;
    this.ivQuestion = ivQuestion;
    this.ivRecord = ivRecord;
    this.ll5Min = ll5Min;
    this.llActiveTime = llActiveTime;
    this.llCondition = llCondition;
    this.llCurrent = llCurrent;
    this.llGainCondition = llGainCondition;
    this.rvRedPaper = rvRedPaper;
    this.tvConditionContent = tvConditionContent;
    this.tvGiftNum = tvGiftNum;
    this.tvLaterReceive = tvLaterReceive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendRedpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendRedpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from it, while attaching is left
    // to the flag below. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_send_redpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendRedpaperBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    // The order is arrow first and tv_title last. If both iv_gift and tv_title were absent, id
    // would still hold iv_gift when the block is left, so iv_gift is the one named in the error.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bt_send;
      // findChildViewById is generic, so the found view is cast to the declared type here. A view
      // with this id of another class causes a ClassCastException, not the missing-view error.
      LiveButton btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.iv_5_min;
      ImageView iv5Min = ViewBindings.findChildViewById(rootView, id);
      if (iv5Min == null) {
        break missingId;
      }

      id = R.id.iv_current;
      ImageView ivCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ll_5_min;
      LinearLayout ll5Min = ViewBindings.findChildViewById(rootView, id);
      if (ll5Min == null) {
        break missingId;
      }

      id = R.id.ll_active_time;
      LinearLayout llActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (llActiveTime == null) {
        break missingId;
      }

      id = R.id.ll_condition;
      LinearLayout llCondition = ViewBindings.findChildViewById(rootView, id);
      if (llCondition == null) {
        break missingId;
      }

      id = R.id.ll_current;
      LinearLayout llCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.ll_gain_condition;
      // The same id lookup is cast to ConstraintLayout here; the layout must declare
      // ll_gain_condition with that class or a subclass.
      ConstraintLayout llGainCondition = ViewBindings.findChildViewById(rootView, id);
      if (llGainCondition == null) {
        break missingId;
      }

      id = R.id.rv_red_paper;
      RecyclerView rvRedPaper = ViewBindings.findChildViewById(rootView, id);
      if (rvRedPaper == null) {
        break missingId;
      }

      id = R.id.tv_condition_content;
      FontTextView tvConditionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      FontTextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_later_receive;
      FontTextView tvLaterReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvLaterReceive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout; any other type fails
      // here with ClassCastException.
      return new DialogSendRedpaperBinding((LinearLayout) rootView, arrow, btSend, iv5Min, ivCurrent,
          ivGift, ivQuestion, ivRecord, ll5Min, llActiveTime, llCondition, llCurrent,
          llGainCondition, rvRedPaper, tvConditionContent, tvGiftNum, tvLaterReceive, tvTitle);
    }
    // The numeric id becomes its full resource name, so the NullPointerException names the first
    // absent view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
