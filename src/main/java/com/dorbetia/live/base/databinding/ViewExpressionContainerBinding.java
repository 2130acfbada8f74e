package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.ZPViewPager2;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewExpressionContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tabExpressionPack;

  @NonNull
  public final ZPViewPager2 vpExpressionPack;

  private ViewExpressionContainerBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator tabExpressionPack, @NonNull ZPViewPager2 vpExpressionPack) {
    this.rootView = rootView;
    this.tabExpressionPack = tabExpressionPack;
    this.vpExpressionPack = vpExpressionPack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpressionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpressionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_expression_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpressionContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_expression_pack;
      MagicIndicator tabExpressionPack = ViewBindings.findChildViewById(rootView, id);
      if (tabExpressionPack == null) {
        break missingId;
      }

      id = R.id.vp_expression_pack;
      ZPViewPager2 vpExpressionPack = ViewBindings.findChildViewById(rootView, id);
      if (vpExpressionPack == null) {
        break missingId;
      }

      return new ViewExpressionContainerBinding((LinearLayout) rootView, tabExpressionPack,
          vpExpressionPack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
