/*
 * Binds the views of the study-center layout to typed fields, so callers reach them without their
 * own id lookups. Callers start at either inflate overload, which inflates the layout and hands
 * its root to bind, or call bind directly on a root view inflated elsewhere. bind looks up each of
 * the twenty-three child views by id in a fixed order and builds the instance only when every one
 * is found. Otherwise it throws an exception naming the first absent id. Once built, the object
 * holds only final references, so the views it points to stay the same for its lifetime.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.view.MarqueeTextView;
import com.allenex.lib.base_module.view.SelectYearLayout;
import com.allenex.lib.base_module.view.TopYearLayout;

/**
 * Implements ViewBinding so code that knows only that interface can still reach the root through
 * getRoot. Because the constructor is private, bind is the only way to obtain an instance.
 */
public final class CeAppFragmentStudycenterBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed through getRoot. bind casts whatever
   * root it receives to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds a descendant of the root, found by id in bind and checked for null
   * before construction, so callers may use these fields without their own null checks.
   */
  @NonNull
  public final ImageView ceAppEmptyStudyFragment;

  @NonNull
  public final BaseImageView ceAppIvPlayStudyFragment;

  @NonNull
  public final LinearLayout ceAppLlCenterStudyFragment;

  @NonNull
  public final LinearLayout ceAppLlDetailtipStudyFragment;

  @NonNull
  public final LinearLayout ceAppLlEmptyStudyFragment;

  @NonNull
  public final RelativeLayout ceAppLlPlayStudyFragment;

  @NonNull
  public final LinearLayout ceAppLlStudyFragment;

  @NonNull
  public final RelativeLayout ceAppLlTopStudyFragment;

  @NonNull
  public final RelativeLayout ceAppRlCloseStudyFragment;

  @NonNull
  public final RelativeLayout ceAppRlTop;

  @NonNull
  public final SelectYearLayout ceAppSelectYearStudyFragment;

  @NonNull
  public final RelativeLayout ceAppStudyCenter;

  @NonNull
  public final XTabLayout ceAppTabLayoutStudyFragment;

  @NonNull
  public final TopYearLayout ceAppTopStudyFragment;

  @NonNull
  public final BaseTextView ceAppTvBuyStudyFragment;

  @NonNull
  public final BaseTextView ceAppTvChoiceStudyFragment;

  @NonNull
  public final BaseTextView ceAppTvDetailtipStudyFragment;

  @NonNull
  public final BaseTextView ceAppTvLoginStudyFragment;

  @NonNull
  public final BaseTextView ceAppTvPlaynameStudyFragment;

  @NonNull
  public final MarqueeTextView ceAppTvTipStudyFragment;

  @NonNull
  public final BaseTextView ceAppTvTipsStudyFragment;

  @NonNull
  public final BaseTextView ceAppTvTitle;

  @NonNull
  public final ViewPager ceAppVpStudyFragment;

  /**
   * Only stores the references. All lookups and validation happen in bind before this runs, so
   * every argument arrives non-null.
   */
  private CeAppFragmentStudycenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ceAppEmptyStudyFragment, @NonNull BaseImageView ceAppIvPlayStudyFragment,
      @NonNull LinearLayout ceAppLlCenterStudyFragment,
      @NonNull LinearLayout ceAppLlDetailtipStudyFragment,
      @NonNull LinearLayout ceAppLlEmptyStudyFragment,
      @NonNull RelativeLayout ceAppLlPlayStudyFragment, @NonNull LinearLayout ceAppLlStudyFragment,
      @NonNull RelativeLayout ceAppLlTopStudyFragment,
      @NonNull RelativeLayout ceAppRlCloseStudyFragment, @NonNull RelativeLayout ceAppRlTop,
      @NonNull SelectYearLayout ceAppSelectYearStudyFragment,
      @NonNull RelativeLayout ceAppStudyCenter,
      @NonNull XTabLayout ceAppTabLayoutStudyFragment, @NonNull TopYearLayout ceAppTopStudyFragment,
      @NonNull BaseTextView ceAppTvBuyStudyFragment,
      @NonNull BaseTextView ceAppTvChoiceStudyFragment,
      @NonNull BaseTextView ceAppTvDetailtipStudyFragment,
      @NonNull BaseTextView ceAppTvLoginStudyFragment,
      @NonNull BaseTextView ceAppTvPlaynameStudyFragment,
      @NonNull MarqueeTextView ceAppTvTipStudyFragment, @NonNull BaseTextView ceAppTvTipsStudyFragment,
      @NonNull BaseTextView ceAppTvTitle, @NonNull ViewPager ceAppVpStudyFragment) {
    this.rootView = rootView;
    this.ceAppEmptyStudyFragment = ceAppEmptyStudyFragment;
    this.ceAppIvPlayStudyFragment = ceAppIvPlayStudyFragment;
    this.ceAppLlCenterStudyFragment = ceAppLlCenterStudyFragment;
    this.ceAppLlDetailtipStudyFragment = ceAppLlDetailtipStudyFragment;
    this.ceAppLlEmptyStudyFragment = ceAppLlEmptyStudyFragment;
    this.ceAppLlPlayStudyFragment = ceAppLlPlayStudyFragment;
    this.ceAppLlStudyFragment = ceAppLlStudyFragment;
    this.ceAppLlTopStudyFragment = ceAppLlTopStudyFragment;
    this.ceAppRlCloseStudyFragment = ceAppRlCloseStudyFragment;
    this.ceAppRlTop = ceAppRlTop;
    this.ceAppSelectYearStudyFragment = ceAppSelectYearStudyFragment;
    this.ceAppStudyCenter = ceAppStudyCenter;
    this.ceAppTabLayoutStudyFragment = ceAppTabLayoutStudyFragment;
    this.ceAppTopStudyFragment = ceAppTopStudyFragment;
    this.ceAppTvBuyStudyFragment = ceAppTvBuyStudyFragment;
    this.ceAppTvChoiceStudyFragment = ceAppTvChoiceStudyFragment;
    this.ceAppTvDetailtipStudyFragment = ceAppTvDetailtipStudyFragment;
    this.ceAppTvLoginStudyFragment = ceAppTvLoginStudyFragment;
    this.ceAppTvPlaynameStudyFragment = ceAppTvPlaynameStudyFragment;
    this.ceAppTvTipStudyFragment = ceAppTvTipStudyFragment;
    this.ceAppTvTipsStudyFragment = ceAppTvTipsStudyFragment;
    this.ceAppTvTitle = ceAppTvTitle;
    this.ceAppVpStudyFragment = ceAppVpStudyFragment;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static CeAppFragmentStudycenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null because
   * it is the target of addView.
   */
  @NonNull
  public static CeAppFragmentStudycenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the call returns the layout's own root rather than
    // the parent. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.ce_app_fragment_studycenter, parent, false);
    // Attaching here, after inflation, has the same effect as letting the inflater attach, while
    // keeping root as the returned view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if bind throws, root has already been attached to parent.
    return bind(root);
  }

  /**
   * Takes a root already inflated from the study-center layout. It must be a RelativeLayout, or
   * the cast at construction throws ClassCastException.
   */
  @NonNull
  public static CeAppFragmentStudycenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each check reassigns id just before its lookup, so at a break the variable names exactly the
    // view that was not found. When several views are absent, the order of the checks decides
    // which one is reported.
    missingId: {
      // Example: if every view before ce_app_tv_choice_studyFragment is found but that one is not,
      // id still holds R.id.ce_app_tv_choice_studyFragment at the break, and that name goes into
      // the exception.
      id = R.id.ce_app_empty_studyFragment;
      // findChildViewById searches the root's children. Its generic result is cast to the local's
      // declared type, so a view of an unrelated class under this id throws ClassCastException
      // here instead of reaching the null check.
      ImageView ceAppEmptyStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppEmptyStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_iv_play_studyFragment;
      BaseImageView ceAppIvPlayStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppIvPlayStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_center_studyFragment;
      LinearLayout ceAppLlCenterStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlCenterStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_detailtip_studyFragment;
      LinearLayout ceAppLlDetailtipStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlDetailtipStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_empty_studyFragment;
      LinearLayout ceAppLlEmptyStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlEmptyStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_play_studyFragment;
      RelativeLayout ceAppLlPlayStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlPlayStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_studyFragment;
      LinearLayout ceAppLlStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_top_studyFragment;
      RelativeLayout ceAppLlTopStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlTopStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_rl_close_studyFragment;
      RelativeLayout ceAppRlCloseStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppRlCloseStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_rl_top;
      RelativeLayout ceAppRlTop = ViewBindings.findChildViewById(rootView, id);
      if (ceAppRlTop == null) {
        break missingId;
      }

      id = R.id.ce_app_selectYear_studyFragment;
      SelectYearLayout ceAppSelectYearStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppSelectYearStudyFragment == null) {
        break missingId;
      }

      // Found through the child search like the rest, so when present it is a RelativeLayout
      // inside the root, not the root itself.
      id = R.id.ce_app_study_center;
      RelativeLayout ceAppStudyCenter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppStudyCenter == null) {
        break missingId;
      }

      id = R.id.ce_app_tabLayout_studyFragment;
      XTabLayout ceAppTabLayoutStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTabLayoutStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_top_studyFragment;
      TopYearLayout ceAppTopStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTopStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_buy_studyFragment;
      BaseTextView ceAppTvBuyStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvBuyStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_choice_studyFragment;
      BaseTextView ceAppTvChoiceStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvChoiceStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_detailtip_studyFragment;
      BaseTextView ceAppTvDetailtipStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvDetailtipStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_login_studyFragment;
      BaseTextView ceAppTvLoginStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvLoginStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_playname_studyFragment;
      BaseTextView ceAppTvPlaynameStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvPlaynameStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_tip_studyFragment;
      MarqueeTextView ceAppTvTipStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvTipStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_tips_studyFragment;
      BaseTextView ceAppTvTipsStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvTipsStudyFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_title;
      BaseTextView ceAppTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvTitle == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means all twenty-three views exist.
      id = R.id.ce_app_vp_studyFragment;
      ViewPager ceAppVpStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppVpStudyFragment == null) {
        break missingId;
      }

      // The cast of rootView runs only after every lookup has succeeded, so a missing id is
      // reported before a wrong root type would be.
      return new CeAppFragmentStudycenterBinding((RelativeLayout) rootView, ceAppEmptyStudyFragment,
          ceAppIvPlayStudyFragment, ceAppLlCenterStudyFragment, ceAppLlDetailtipStudyFragment,
          ceAppLlEmptyStudyFragment, ceAppLlPlayStudyFragment, ceAppLlStudyFragment,
          ceAppLlTopStudyFragment, ceAppRlCloseStudyFragment, ceAppRlTop,
          ceAppSelectYearStudyFragment, ceAppStudyCenter, ceAppTabLayoutStudyFragment,
          ceAppTopStudyFragment, ceAppTvBuyStudyFragment, ceAppTvChoiceStudyFragment,
          ceAppTvDetailtipStudyFragment, ceAppTvLoginStudyFragment, ceAppTvPlaynameStudyFragment,
          ceAppTvTipStudyFragment, ceAppTvTipsStudyFragment, ceAppTvTitle, ceAppVpStudyFragment);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // identifies the view by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with a NullPointerException, so a missing view surfaces here rather than
    // as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
