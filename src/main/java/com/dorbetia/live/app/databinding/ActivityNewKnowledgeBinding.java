/*
 * Binds the views of the activity_new_knowledge layout to final fields: a LinearLayout root
 * holding a MagicIndicator tab strip, a feedback FontTextView, a ZPViewPager2 pager and a
 * NavigationBar. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by id in a fixed order and creates the instance only when all four are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityNewKnowledgeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout instead
   * of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tabType;

  @NonNull
  public final FontTextView tvFeedback;

  @NonNull
  public final ZPViewPager2 viewPager;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityNewKnowledgeBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator tabType, @NonNull FontTextView tvFeedback,
      @NonNull ZPViewPager2 viewPager, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.tabType = tabType;
    this.tvFeedback = tvFeedback;
    this.viewPager = viewPager;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params
    // until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false so that inflate returns the layout root itself, which
    // bind needs, rather than parent; a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_new_knowledge, parent, false);
    // Attaching is done here by calling parent.addView, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewKnowledgeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.tab_type;
      MagicIndicator tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      FontTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the view
      // passed to bind is not a LinearLayout.
      return new ActivityNewKnowledgeBinding((LinearLayout) rootView, tabType, tvFeedback,
          viewPager, zpuiNavigation);
    }
    // Example: if tab_type is found but tv_feedback is absent, id equals R.id.tv_feedback and the
    // message ends in id/tv_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
