/*
 * Binds the fragment_income_guild layout, a ScrollView root, to two LinearLayout sections and
 * three FontTextView fields found by id. inflate creates the tree and hands it to bind. bind
 * checks the five ids in order and either builds the binding or throws naming the first id it
 * cannot find.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class FragmentIncomeGuildBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llBaseIncome;

  @NonNull
  public final LinearLayout llStreamerIncome;

  @NonNull
  public final FontTextView tvBaseIncome;

  @NonNull
  public final FontTextView tvIncome;

  @NonNull
  public final FontTextView tvLevelIncome;

  /**
   * Private, so instances come only from bind; each field is assigned once here and is final.
   */
  private FragmentIncomeGuildBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llBaseIncome, @NonNull LinearLayout llStreamerIncome,
      @NonNull FontTextView tvBaseIncome, @NonNull FontTextView tvIncome,
      @NonNull FontTextView tvLevelIncome) {
    this.rootView = rootView;
    this.llBaseIncome = llBaseIncome;
    this.llStreamerIncome = llStreamerIncome;
    this.tvBaseIncome = tvBaseIncome;
    this.tvIncome = tvIncome;
    this.tvLevelIncome = tvLevelIncome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeGuildBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used for the root's layout params; attaching is done by the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_income_guild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeGuildBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    // The five lookups run in field order; for example, if tv_income and tv_level_income are both
    // absent, the block exits at tv_income and only that id is reported.
    missingId: {
      id = R.id.ll_base_income;
      LinearLayout llBaseIncome = ViewBindings.findChildViewById(rootView, id);
      if (llBaseIncome == null) {
        break missingId;
      }

      id = R.id.ll_streamer_income;
      LinearLayout llStreamerIncome = ViewBindings.findChildViewById(rootView, id);
      if (llStreamerIncome == null) {
        break missingId;
      }

      id = R.id.tv_base_income;
      FontTextView tvBaseIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseIncome == null) {
        break missingId;
      }

      id = R.id.tv_income;
      FontTextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_level_income;
      FontTextView tvLevelIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelIncome == null) {
        break missingId;
      }

      return new FragmentIncomeGuildBinding((ScrollView) rootView, llBaseIncome, llStreamerIncome,
          tvBaseIncome, tvIncome, tvLevelIncome);
    }
    // id holds the failed lookup's id; getResourceName gives its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
