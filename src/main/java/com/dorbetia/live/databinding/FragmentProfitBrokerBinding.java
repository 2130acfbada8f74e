/*
 * Binds the fragment_profit_broker layout: a FrameLayout root holding a CommonStateLayout and two
 * TableViewLayout views, tableInner and tableOuter. inflate builds the view tree and passes it to
 * bind. bind looks up each required child by id and throws one exception naming the first id not
 * found. The resulting object only holds references and keeps no other state.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.widget.table.TableViewLayout;

public final class FragmentProfitBrokerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final TableViewLayout tableInner;

  @NonNull
  public final TableViewLayout tableOuter;

  private FragmentProfitBrokerBinding(@NonNull FrameLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull TableViewLayout tableInner,
      @NonNull TableViewLayout tableOuter) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.tableInner = tableInner;
    this.tableOuter = tableOuter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfitBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfitBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profit_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfitBrokerBinding bind(@NonNull View rootView) {
    // id always holds the id most recently searched for, so when a lookup fails the message after
    // the labeled block names exactly that view.
    int id;
    missingId: {
      // Lookups run in a fixed order. If both tables are missing, the block stops at table_inner
      // and only that id is reported.
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.table_inner;
      TableViewLayout tableInner = ViewBindings.findChildViewById(rootView, id);
      if (tableInner == null) {
        break missingId;
      }

      id = R.id.table_outer;
      TableViewLayout tableOuter = ViewBindings.findChildViewById(rootView, id);
      if (tableOuter == null) {
        break missingId;
      }

      return new FragmentProfitBrokerBinding((FrameLayout) rootView, layoutState, tableInner,
          tableOuter);
    }
    // getResourceName turns the int id into its full resource name in package:type/entry form, so
    // the failure can be read without looking up numbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
