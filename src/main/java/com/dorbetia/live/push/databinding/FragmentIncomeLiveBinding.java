/*
 * Binds the fragment_income_live layout, a ScrollView root, to one ImageView, two LinearLayout
 * sections and eight FontTextView fields. inflate creates the tree and passes it to bind, which
 * looks up all eleven ids in field order and builds the binding only when every lookup succeeds.
 * The first id that is not found stops the search and is named in a NullPointerException, so a
 * layout missing several ids reports only one.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class FragmentIncomeLiveBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivPurple;

  @NonNull
  public final LinearLayout llBaseIncome;

  @NonNull
  public final LinearLayout llExtraIncome;

  @NonNull
  public final FontTextView tvBaseIncome;

  @NonNull
  public final FontTextView tvExtra1;

  @NonNull
  public final FontTextView tvExtra1Cnt;

  @NonNull
  public final FontTextView tvExtra2;

  @NonNull
  public final FontTextView tvExtra2Cnt;

  @NonNull
  public final FontTextView tvPurpleCnt;

  @NonNull
  public final FontTextView tvRedCnt;

  @NonNull
  public final FontTextView tvYellowCnt;

  /**
   * Private, so bind is the only caller; each of the twelve fields, root included, is set once and
   * is final.
   */
  private FragmentIncomeLiveBinding(@NonNull ScrollView rootView, @NonNull ImageView ivPurple,
      @NonNull LinearLayout llBaseIncome, @NonNull LinearLayout llExtraIncome,
      @NonNull FontTextView tvBaseIncome, @NonNull FontTextView tvExtra1,
      @NonNull FontTextView tvExtra1Cnt, @NonNull FontTextView tvExtra2,
      @NonNull FontTextView tvExtra2Cnt, @NonNull FontTextView tvPurpleCnt,
      @NonNull FontTextView tvRedCnt, @NonNull FontTextView tvYellowCnt) {
    this.rootView = rootView;
    this.ivPurple = ivPurple;
    this.llBaseIncome = llBaseIncome;
    this.llExtraIncome = llExtraIncome;
    this.tvBaseIncome = tvBaseIncome;
    this.tvExtra1 = tvExtra1;
    this.tvExtra1Cnt = tvExtra1Cnt;
    this.tvExtra2 = tvExtra2;
    this.tvExtra2Cnt = tvExtra2Cnt;
    this.tvPurpleCnt = tvPurpleCnt;
    this.tvRedCnt = tvRedCnt;
    this.tvYellowCnt = tvYellowCnt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attach stays
    // false, and the addView below attaches it, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_income_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeLiveBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    // Lookups go in field order from iv_purple to tv_yellow_cnt; if only tv_red_cnt is missing,
    // the first nine succeed, the tenth returns null, and the message names tv_red_cnt.
    missingId: {
      id = R.id.iv_purple;
      ImageView ivPurple = ViewBindings.findChildViewById(rootView, id);
      if (ivPurple == null) {
        break missingId;
      }

      id = R.id.ll_base_income;
      LinearLayout llBaseIncome = ViewBindings.findChildViewById(rootView, id);
      if (llBaseIncome == null) {
        break missingId;
      }

      id = R.id.ll_extra_income;
      LinearLayout llExtraIncome = ViewBindings.findChildViewById(rootView, id);
      if (llExtraIncome == null) {
        break missingId;
      }

      id = R.id.tv_base_income;
      FontTextView tvBaseIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseIncome == null) {
        break missingId;
      }

      id = R.id.tv_extra1;
      FontTextView tvExtra1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra1 == null) {
        break missingId;
      }

      id = R.id.tv_extra1_cnt;
      FontTextView tvExtra1Cnt = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra1Cnt == null) {
        break missingId;
      }

      id = R.id.tv_extra2;
      FontTextView tvExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra2 == null) {
        break missingId;
      }

      id = R.id.tv_extra2_cnt;
      FontTextView tvExtra2Cnt = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra2Cnt == null) {
        break missingId;
      }

      id = R.id.tv_purple_cnt;
      FontTextView tvPurpleCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvPurpleCnt == null) {
        break missingId;
      }

      id = R.id.tv_red_cnt;
      FontTextView tvRedCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvRedCnt == null) {
        break missingId;
      }

      id = R.id.tv_yellow_cnt;
      FontTextView tvYellowCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowCnt == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all eleven views are found, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new FragmentIncomeLiveBinding((ScrollView) rootView, ivPurple, llBaseIncome,
          llExtraIncome, tvBaseIncome, tvExtra1, tvExtra1Cnt, tvExtra2, tvExtra2Cnt, tvPurpleCnt,
          tvRedCnt, tvYellowCnt);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
