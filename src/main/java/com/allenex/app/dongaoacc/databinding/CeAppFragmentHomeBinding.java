/*
 * Turns the home screen layout into one object whose fields give direct, typed access to its named
 * child views, so fragment code need not look them up itself. Both inflate overloads create the
 * view tree and hand it to bind, which finds each required child by id and passes them all to the
 * private constructor. The root is a SmartRefreshLayout, and refreshLayout holds that same object
 * rather than a separate child. If any required child is missing, bind throws instead of returning
 * a binding with null fields.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.utils.MyTextView;
import com.allenex.app.dongaoacc.utils.SlidingTabLayout;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * Immutable holder: every field is final and assigned once in the constructor, so a binding keeps
 * pointing at the views it was built from.
 */
public final class CeAppFragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same instance as refreshLayout, since bind passes the cast
   * root for both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final XBanner ceAppBannerCeHomeFragment;

  @NonNull
  public final ConsecutiveScrollerLayout ceAppConsecutivescrollerLayoutCeHomeFragment;

  @NonNull
  public final LinearLayout ceAppHomeCheckloginCeHomeFragment;

  @NonNull
  public final RelativeLayout ceAppHomeMessageCeHomeFragment;

  @NonNull
  public final BaseImageView ceAppHomeRedCeHomeFragment;

  @NonNull
  public final BaseImageView ceAppHomeServiceCeHomeFragment;

  @NonNull
  public final BaseTextView ceAppHomeTitleCeHomeFragment;

  @NonNull
  public final BaseImageView ceAppHot;

  @NonNull
  public final LinearLayout ceAppLlBottomCeHomeFragment;

  @NonNull
  public final LinearLayout ceAppLlBuyCeHomeFragment;

  @NonNull
  public final LinearLayout ceAppLlCeHomeFragment;

  @NonNull
  public final LinearLayout ceAppLlCourseSelectCeHomeFragment;

  @NonNull
  public final LinearLayout ceAppLlLiveCeHomeFragment;

  @NonNull
  public final LinearLayout ceAppLlNoticeCeHomeFragment;

  @NonNull
  public final LinearLayout ceAppLlOfflineCeHomeFragment;

  @NonNull
  public final LinearLayout ceAppLlProcessCeHomeFragment;

  @NonNull
  public final LinearLayout ceAppMenuCeHomeFragment;

  @NonNull
  public final MyTextView ceAppNoticeCeHomeFragment;

  @NonNull
  public final XTabLayout ceAppTlBottomCeHomeFragment;

  @NonNull
  public final ViewPager ceAppVpBottomCeHomeFragment;

  @NonNull
  public final ViewPager ceAppVpCeHomeFragment;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it always equals getRoot().
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabLayout stlMain;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what keeps the
   * NonNull promise on each field.
   */
  private CeAppFragmentHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull XBanner ceAppBannerCeHomeFragment,
      @NonNull ConsecutiveScrollerLayout ceAppConsecutivescrollerLayoutCeHomeFragment,
      @NonNull LinearLayout ceAppHomeCheckloginCeHomeFragment,
      @NonNull RelativeLayout ceAppHomeMessageCeHomeFragment,
      @NonNull BaseImageView ceAppHomeRedCeHomeFragment,
      @NonNull BaseImageView ceAppHomeServiceCeHomeFragment,
      @NonNull BaseTextView ceAppHomeTitleCeHomeFragment, @NonNull BaseImageView ceAppHot,
      @NonNull LinearLayout ceAppLlBottomCeHomeFragment,
      @NonNull LinearLayout ceAppLlBuyCeHomeFragment, @NonNull LinearLayout ceAppLlCeHomeFragment,
      @NonNull LinearLayout ceAppLlCourseSelectCeHomeFragment,
      @NonNull LinearLayout ceAppLlLiveCeHomeFragment,
      @NonNull LinearLayout ceAppLlNoticeCeHomeFragment,
      @NonNull LinearLayout ceAppLlOfflineCeHomeFragment,
      @NonNull LinearLayout ceAppLlProcessCeHomeFragment,
      @NonNull LinearLayout ceAppMenuCeHomeFragment,
      @NonNull MyTextView ceAppNoticeCeHomeFragment, @NonNull XTabLayout ceAppTlBottomCeHomeFragment,
      @NonNull ViewPager ceAppVpBottomCeHomeFragment, @NonNull ViewPager ceAppVpCeHomeFragment,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SlidingTabLayout stlMain) {
    this.rootView = rootView;
    this.ceAppBannerCeHomeFragment = ceAppBannerCeHomeFragment;
    this.ceAppConsecutivescrollerLayoutCeHomeFragment = ceAppConsecutivescrollerLayoutCeHomeFragment;
    this.ceAppHomeCheckloginCeHomeFragment = ceAppHomeCheckloginCeHomeFragment;
    this.ceAppHomeMessageCeHomeFragment = ceAppHomeMessageCeHomeFragment;
    this.ceAppHomeRedCeHomeFragment = ceAppHomeRedCeHomeFragment;
    this.ceAppHomeServiceCeHomeFragment = ceAppHomeServiceCeHomeFragment;
    this.ceAppHomeTitleCeHomeFragment = ceAppHomeTitleCeHomeFragment;
    this.ceAppHot = ceAppHot;
    this.ceAppLlBottomCeHomeFragment = ceAppLlBottomCeHomeFragment;
    this.ceAppLlBuyCeHomeFragment = ceAppLlBuyCeHomeFragment;
    this.ceAppLlCeHomeFragment = ceAppLlCeHomeFragment;
    this.ceAppLlCourseSelectCeHomeFragment = ceAppLlCourseSelectCeHomeFragment;
    this.ceAppLlLiveCeHomeFragment = ceAppLlLiveCeHomeFragment;
    this.ceAppLlNoticeCeHomeFragment = ceAppLlNoticeCeHomeFragment;
    this.ceAppLlOfflineCeHomeFragment = ceAppLlOfflineCeHomeFragment;
    this.ceAppLlProcessCeHomeFragment = ceAppLlProcessCeHomeFragment;
    this.ceAppMenuCeHomeFragment = ceAppMenuCeHomeFragment;
    this.ceAppNoticeCeHomeFragment = ceAppNoticeCeHomeFragment;
    this.ceAppTlBottomCeHomeFragment = ceAppTlBottomCeHomeFragment;
    this.ceAppVpBottomCeHomeFragment = ceAppVpBottomCeHomeFragment;
    this.ceAppVpCeHomeFragment = ceAppVpCeHomeFragment;
    this.refreshLayout = refreshLayout;
    this.stlMain = stlMain;
  }

  /**
   * Narrows the View return type of ViewBinding to SmartRefreshLayout, so callers can use refresh
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attachToParent is false
    // here so that inflate returns the layout root, not the parent, which bind needs as its search
    // root.
    View root = inflater.inflate(R.layout.ce_app_fragment_home, parent, false);
    // Attaching by hand after inflation keeps the root separate from the parent; a true flag with
    // a null parent fails at addView, so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppFragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break skips the return below and falls through to the throw, with id still set to the
    // lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing only the first one in
      // this order is reported.
      id = R.id.ce_app_banner_CeHomeFragment;
      // findChildViewById searches the descendants of rootView; the result is cast to the declared
      // type on assignment, so a view with this id but another class fails with ClassCastException
      // rather than the missing-view error.
      XBanner ceAppBannerCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppBannerCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_consecutivescrollerLayout_CeHomeFragment;
      ConsecutiveScrollerLayout ceAppConsecutivescrollerLayoutCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppConsecutivescrollerLayoutCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_home_checklogin_CeHomeFragment;
      LinearLayout ceAppHomeCheckloginCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppHomeCheckloginCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_home_message_CeHomeFragment;
      RelativeLayout ceAppHomeMessageCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppHomeMessageCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_home_red_CeHomeFragment;
      BaseImageView ceAppHomeRedCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppHomeRedCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_home_service_CeHomeFragment;
      BaseImageView ceAppHomeServiceCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppHomeServiceCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_home_title_CeHomeFragment;
      BaseTextView ceAppHomeTitleCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppHomeTitleCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_hot;
      BaseImageView ceAppHot = ViewBindings.findChildViewById(rootView, id);
      if (ceAppHot == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_bottom_CeHomeFragment;
      LinearLayout ceAppLlBottomCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlBottomCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_buy_CeHomeFragment;
      LinearLayout ceAppLlBuyCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlBuyCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_CeHomeFragment;
      LinearLayout ceAppLlCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_courseSelect_CeHomeFragment;
      LinearLayout ceAppLlCourseSelectCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlCourseSelectCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_live_CeHomeFragment;
      LinearLayout ceAppLlLiveCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlLiveCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_notice_CeHomeFragment;
      LinearLayout ceAppLlNoticeCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlNoticeCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_offline_CeHomeFragment;
      LinearLayout ceAppLlOfflineCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlOfflineCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_process_CeHomeFragment;
      LinearLayout ceAppLlProcessCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlProcessCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_menu_CeHomeFragment;
      LinearLayout ceAppMenuCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppMenuCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_notice_CeHomeFragment;
      MyTextView ceAppNoticeCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppNoticeCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_tl_bottom_CeHomeFragment;
      XTabLayout ceAppTlBottomCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTlBottomCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_vp_bottom_CeHomeFragment;
      ViewPager ceAppVpBottomCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppVpBottomCeHomeFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_vp_CeHomeFragment;
      ViewPager ceAppVpCeHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppVpCeHomeFragment == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so a layout whose root is not a
      // SmartRefreshLayout fails here with ClassCastException before stl_main is checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // Checked after the root cast, so this lookup only runs once the root is known to have the
      // right type.
      id = R.id.stl_main;
      SlidingTabLayout stlMain = ViewBindings.findChildViewById(rootView, id);
      if (stlMain == null) {
        break missingId;
      }

      // Reached only when all 22 id lookups succeeded; the root is passed twice, once as rootView
      // and once as refreshLayout.
      return new CeAppFragmentHomeBinding((SmartRefreshLayout) rootView, ceAppBannerCeHomeFragment,
          ceAppConsecutivescrollerLayoutCeHomeFragment, ceAppHomeCheckloginCeHomeFragment,
          ceAppHomeMessageCeHomeFragment, ceAppHomeRedCeHomeFragment,
          ceAppHomeServiceCeHomeFragment, ceAppHomeTitleCeHomeFragment, ceAppHot,
          ceAppLlBottomCeHomeFragment, ceAppLlBuyCeHomeFragment, ceAppLlCeHomeFragment,
          ceAppLlCourseSelectCeHomeFragment, ceAppLlLiveCeHomeFragment,
          ceAppLlNoticeCeHomeFragment, ceAppLlOfflineCeHomeFragment, ceAppLlProcessCeHomeFragment,
          ceAppMenuCeHomeFragment, ceAppNoticeCeHomeFragment, ceAppTlBottomCeHomeFragment,
          ceAppVpBottomCeHomeFragment, ceAppVpCeHomeFragment, refreshLayout, stlMain);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so a
    // missing ce_app_hot is reported as something like yourpackage:id/ce_app_hot.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with some views absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
