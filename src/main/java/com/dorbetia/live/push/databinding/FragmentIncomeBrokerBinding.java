/*
 * Binds the fragment_income_broker layout, rooted in a ScrollView, to typed fields for two
 * LinearLayout sections and one FontTextView. inflate creates the tree and passes it to bind,
 * which returns a filled binding or throws with the first id it cannot find.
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

public final class FragmentIncomeBrokerBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it typed as ScrollView, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llBaseIncome;

  @NonNull
  public final LinearLayout llBrokerIncome;

  @NonNull
  public final FontTextView tvBaseIncome;

  private FragmentIncomeBrokerBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llBaseIncome, @NonNull LinearLayout llBrokerIncome,
      @NonNull FontTextView tvBaseIncome) {
    this.rootView = rootView;
    this.llBaseIncome = llBaseIncome;
    this.llBrokerIncome = llBrokerIncome;
    this.tvBaseIncome = tvBaseIncome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the addView below is the only attach; a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_income_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeBrokerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    // The three lookups stop at the first null, so a layout missing several ids reports only the
    // earliest one in this order.
    missingId: {
      id = R.id.ll_base_income;
      LinearLayout llBaseIncome = ViewBindings.findChildViewById(rootView, id);
      if (llBaseIncome == null) {
        break missingId;
      }

      id = R.id.ll_broker_income;
      LinearLayout llBrokerIncome = ViewBindings.findChildViewById(rootView, id);
      if (llBrokerIncome == null) {
        break missingId;
      }

      id = R.id.tv_base_income;
      FontTextView tvBaseIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseIncome == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ScrollView; otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new FragmentIncomeBrokerBinding((ScrollView) rootView, llBaseIncome, llBrokerIncome,
          tvBaseIncome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
