/*
 * Binds the fragment_income_video layout, whose root is a ScrollView, to typed fields for one
 * LinearLayout and two FontTextViews. Callers either inflate it through the inflate overloads or
 * pass an existing tree to bind. Both paths end in bind, which looks the children up by ID and
 * refuses to build an instance if any is absent.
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

public final class FragmentIncomeVideoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llBaseIncome;

  @NonNull
  public final FontTextView tvBaseIncome;

  @NonNull
  public final FontTextView tvIncome;

  private FragmentIncomeVideoBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llBaseIncome, @NonNull FontTextView tvBaseIncome,
      @NonNull FontTextView tvIncome) {
    this.rootView = rootView;
    this.llBaseIncome = llBaseIncome;
    this.tvBaseIncome = tvBaseIncome;
    this.tvIncome = tvIncome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach, so the root receives no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_income_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ll_base_income, tv_base_income, tv_income. Because id holds the ID being
    // searched, the exception reports the first one of these that is missing.
    missingId: {
      id = R.id.ll_base_income;
      LinearLayout llBaseIncome = ViewBindings.findChildViewById(rootView, id);
      if (llBaseIncome == null) {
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

      // The cast requires the passed root to be a ScrollView. Another root type fails here with
      // ClassCastException after all children were found.
      return new FragmentIncomeVideoBinding((ScrollView) rootView, llBaseIncome, tvBaseIncome,
          tvIncome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
