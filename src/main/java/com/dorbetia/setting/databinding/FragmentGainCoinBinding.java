/*
 * Wraps the fragment_gain_coin layout, a FrameLayout root with many child views, in one holder.
 * The inflate methods produce the root and hand it to bind. bind looks up each child by id in a
 * fixed order. Five of those children hold an included layout and are wrapped in their own binding
 * objects: one CheckAccomplishTaskLayoutBinding and four LiveTaskGroupLayoutBinding. The other
 * children are stored directly. The first id that finds no view stops the process with a
 * NullPointerException naming that id. After a successful bind, getRoot and the final public
 * fields give callers typed access with no further lookups.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.recycler.NestRecyclerView;
import com.dorbetia.live.base.widget.shadow.ShadowLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.setting.R;

public final class FragmentGainCoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding instead of a plain view, so the views inside the included layout are
   * reached through this object's own fields.
   */
  @NonNull
  public final CheckAccomplishTaskLayoutBinding accomplishTaskLayout;

  @NonNull
  public final NestRecyclerView attendAwardList;

  @NonNull
  public final FontTextView attendBtn;

  @NonNull
  public final ShadowLayout attendBtnLayout;

  @NonNull
  public final ImageView attendCheckIcon;

  @NonNull
  public final View attendEnableView;

  @NonNull
  public final RelativeLayout attendLayout;

  @NonNull
  public final ImageView awardIcon;

  @NonNull
  public final RelativeLayout awardLayout;

  @NonNull
  public final FontTextView awardNameTv;

  @NonNull
  public final FontTextView awardNum;

  /**
   * The four LiveTaskGroupLayoutBinding fields share one binding class, but each one is built by
   * bind on a different subtree, so their views are separate instances. Changing beginnerTask does
   * not affect dailyTask, longTermTask or recommendTask.
   */
  @NonNull
  public final LiveTaskGroupLayoutBinding beginnerTask;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final LiveTaskGroupLayoutBinding dailyTask;

  @NonNull
  public final RelativeLayout extraAwardLayout;

  @NonNull
  public final FontTextView extraAwardNum;

  @NonNull
  public final FontTextView interruptAttendTip;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final ImageView lightImg;

  @NonNull
  public final RoundCornerFrameLayout lightLayout;

  @NonNull
  public final LiveTaskGroupLayoutBinding longTermTask;

  /**
   * Typed as a plain View, so callers get only View methods here, such as visibility, with no
   * subclass behaviour.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final RelativeLayout maxAwardItem;

  @NonNull
  public final LiveTaskGroupLayoutBinding recommendTask;

  @NonNull
  public final FontTextView showPrinciple;

  /**
   * Private and called only from bind, and only once every lookup has succeeded, so all twenty-six
   * fields hold views or nested bindings and none is null.
   */
  private FragmentGainCoinBinding(@NonNull FrameLayout rootView,
      @NonNull CheckAccomplishTaskLayoutBinding accomplishTaskLayout,
      @NonNull NestRecyclerView attendAwardList, @NonNull FontTextView attendBtn,
      @NonNull ShadowLayout attendBtnLayout, @NonNull ImageView attendCheckIcon,
      @NonNull View attendEnableView, @NonNull RelativeLayout attendLayout,
      @NonNull ImageView awardIcon, @NonNull RelativeLayout awardLayout,
      @NonNull FontTextView awardNameTv, @NonNull FontTextView awardNum,
      @NonNull LiveTaskGroupLayoutBinding beginnerTask, @NonNull Button btnDebug,
      @NonNull NestedScrollView contentLayout, @NonNull LiveTaskGroupLayoutBinding dailyTask,
      @NonNull RelativeLayout extraAwardLayout, @NonNull FontTextView extraAwardNum,
      @NonNull FontTextView interruptAttendTip, @NonNull CommonStateLayout layoutState,
      @NonNull ImageView lightImg, @NonNull RoundCornerFrameLayout lightLayout,
      @NonNull LiveTaskGroupLayoutBinding longTermTask, @NonNull View mask,
      @NonNull RelativeLayout maxAwardItem, @NonNull LiveTaskGroupLayoutBinding recommendTask,
      @NonNull FontTextView showPrinciple) {
    this.rootView = rootView;
    this.accomplishTaskLayout = accomplishTaskLayout;
    this.attendAwardList = attendAwardList;
    this.attendBtn = attendBtn;
    this.attendBtnLayout = attendBtnLayout;
    this.attendCheckIcon = attendCheckIcon;
    this.attendEnableView = attendEnableView;
    this.attendLayout = attendLayout;
    this.awardIcon = awardIcon;
    this.awardLayout = awardLayout;
    this.awardNameTv = awardNameTv;
    this.awardNum = awardNum;
    this.beginnerTask = beginnerTask;
    this.btnDebug = btnDebug;
    this.contentLayout = contentLayout;
    this.dailyTask = dailyTask;
    this.extraAwardLayout = extraAwardLayout;
    this.extraAwardNum = extraAwardNum;
    this.interruptAttendTip = interruptAttendTip;
    this.layoutState = layoutState;
    this.lightImg = lightImg;
    this.lightLayout = lightLayout;
    this.longTermTask = longTermTask;
    this.mask = mask;
    this.maxAwardItem = maxAwardItem;
    this.recommendTask = recommendTask;
    this.showPrinciple = showPrinciple;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGainCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGainCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params, and the root
    // is added by hand below. When attachToParent is true, parent must not be null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_gain_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGainCoinBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the same order as the constructor arguments. The block ends either in the
    // return or in a break. Example: if the first eleven views are found and beginner_task is
    // missing, id still holds beginner_task at the break, so the exception names it and not a
    // later id.
    missingId: {
      id = R.id.accomplish_task_layout;
      // Looked up as a plain View first, because the nested binding is built from that view, not
      // from the fragment root.
      View accomplishTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (accomplishTaskLayout == null) {
        break missingId;
      }
      // The nested binding is created straight after its container is found and before the next
      // lookup. The container's null check has to come first, because bind takes a non-null view.
      CheckAccomplishTaskLayoutBinding binding_accomplishTaskLayout = CheckAccomplishTaskLayoutBinding.bind(accomplishTaskLayout);

      id = R.id.attend_award_list;
      // A view found under an id is assigned to a typed local, so a view of another class under
      // that id causes a ClassCastException, not a null.
      NestRecyclerView attendAwardList = ViewBindings.findChildViewById(rootView, id);
      if (attendAwardList == null) {
        break missingId;
      }

      id = R.id.attend_btn;
      FontTextView attendBtn = ViewBindings.findChildViewById(rootView, id);
      if (attendBtn == null) {
        break missingId;
      }

      id = R.id.attend_btn_layout;
      ShadowLayout attendBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendBtnLayout == null) {
        break missingId;
      }

      id = R.id.attend_check_icon;
      ImageView attendCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (attendCheckIcon == null) {
        break missingId;
      }

      id = R.id.attend_enable_view;
      View attendEnableView = ViewBindings.findChildViewById(rootView, id);
      if (attendEnableView == null) {
        break missingId;
      }

      id = R.id.attend_layout;
      RelativeLayout attendLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendLayout == null) {
        break missingId;
      }

      id = R.id.award_icon;
      ImageView awardIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }

      id = R.id.award_layout;
      RelativeLayout awardLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardLayout == null) {
        break missingId;
      }

      id = R.id.award_name_tv;
      FontTextView awardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (awardNameTv == null) {
        break missingId;
      }

      id = R.id.award_num;
      FontTextView awardNum = ViewBindings.findChildViewById(rootView, id);
      if (awardNum == null) {
        break missingId;
      }

      id = R.id.beginner_task;
      View beginnerTask = ViewBindings.findChildViewById(rootView, id);
      if (beginnerTask == null) {
        break missingId;
      }
      // Wraps the beginner_task subtree. The same step follows at daily_task, long_term_task and
      // recommend_task, each on the view found under its own id.
      LiveTaskGroupLayoutBinding binding_beginnerTask = LiveTaskGroupLayoutBinding.bind(beginnerTask);

      id = R.id.btn_debug;
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.daily_task;
      View dailyTask = ViewBindings.findChildViewById(rootView, id);
      if (dailyTask == null) {
        break missingId;
      }
      LiveTaskGroupLayoutBinding binding_dailyTask = LiveTaskGroupLayoutBinding.bind(dailyTask);

      id = R.id.extra_award_layout;
      RelativeLayout extraAwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraAwardLayout == null) {
        break missingId;
      }

      id = R.id.extra_award_num;
      FontTextView extraAwardNum = ViewBindings.findChildViewById(rootView, id);
      if (extraAwardNum == null) {
        break missingId;
      }

      id = R.id.interrupt_attend_tip;
      FontTextView interruptAttendTip = ViewBindings.findChildViewById(rootView, id);
      if (interruptAttendTip == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.light_img;
      ImageView lightImg = ViewBindings.findChildViewById(rootView, id);
      if (lightImg == null) {
        break missingId;
      }

      // This id uses camel case while the other ids use underscores. The lookup uses the id
      // exactly as written, so renaming it in the layout means renaming it here.
      id = R.id.lightLayout;
      RoundCornerFrameLayout lightLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightLayout == null) {
        break missingId;
      }

      id = R.id.long_term_task;
      View longTermTask = ViewBindings.findChildViewById(rootView, id);
      if (longTermTask == null) {
        break missingId;
      }
      LiveTaskGroupLayoutBinding binding_longTermTask = LiveTaskGroupLayoutBinding.bind(longTermTask);

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.max_award_item;
      RelativeLayout maxAwardItem = ViewBindings.findChildViewById(rootView, id);
      if (maxAwardItem == null) {
        break missingId;
      }

      id = R.id.recommend_task;
      View recommendTask = ViewBindings.findChildViewById(rootView, id);
      if (recommendTask == null) {
        break missingId;
      }
      LiveTaskGroupLayoutBinding binding_recommendTask = LiveTaskGroupLayoutBinding.bind(recommendTask);

      id = R.id.show_principle;
      FontTextView showPrinciple = ViewBindings.findChildViewById(rootView, id);
      if (showPrinciple == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout. The
      // five included layouts are passed as their binding objects, not as the views that were
      // found.
      return new FragmentGainCoinBinding((FrameLayout) rootView, binding_accomplishTaskLayout,
          attendAwardList, attendBtn, attendBtnLayout, attendCheckIcon, attendEnableView,
          attendLayout, awardIcon, awardLayout, awardNameTv, awardNum, binding_beginnerTask,
          btnDebug, contentLayout, binding_dailyTask, extraAwardLayout, extraAwardNum,
          interruptAttendTip, layoutState, lightImg, lightLayout, binding_longTermTask, mask,
          maxAwardItem, binding_recommendTask, showPrinciple);
    }
    // Resolves the last id tried into its resource name, so the message shows a readable name and
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
