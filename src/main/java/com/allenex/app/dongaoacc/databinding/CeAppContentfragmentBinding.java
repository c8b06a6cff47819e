/*
 * Gives typed, non-null access to the views of the ce_app_contentfragment layout: four image
 * views, eleven text views, three linear layouts, one CProgressView and the LinearLayout root.
 * Both inflate overloads build the view tree and pass it to bind, which can also be called on a
 * tree that is already inflated. bind looks up each id in a fixed order and calls the private
 * constructor only after all nineteen lookups succeed. The resulting object holds final
 * references, so callers read the fields directly and do no further lookups.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.utils.CProgressView;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppContentfragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. bind casts the passed view to LinearLayout
   * before storing it here, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and non-null, because bind reaches the constructor only when
   * every lookup has returned a view.
   */
  @NonNull
  public final BaseImageView ceAppBivBuyContentFragment;

  @NonNull
  public final BaseImageView ceAppBivCompleteContentfragment;

  @NonNull
  public final BaseImageView ceAppBivStudystateContentFragment;

  @NonNull
  public final BaseTextView ceAppBtCompletedContentFragment;

  @NonNull
  public final BaseTextView ceAppBtTotalhoursContentFragment;

  @NonNull
  public final BaseTextView ceAppBtvMsgContentFragment;

  @NonNull
  public final BaseTextView ceAppBtvYearContentFragment;

  @NonNull
  public final BaseTextView ceAppCompletedContentFragment;

  @NonNull
  public final BaseTextView ceAppCompletedUnitContentFragment;

  /**
   * The one app-specific CProgressView in this layout; every other bound child is a BaseImageView,
   * BaseTextView or LinearLayout.
   */
  @NonNull
  public final CProgressView ceAppCpvContentfragment;

  @NonNull
  public final BaseImageView ceAppIvErrorContentfragment;

  @NonNull
  public final LinearLayout ceAppLlBuyContentFragment;

  @NonNull
  public final LinearLayout ceAppLlExternalContentFragment;

  @NonNull
  public final LinearLayout ceAppLlStudyContentFragment;

  @NonNull
  public final BaseTextView ceAppProgressContentFragment;

  @NonNull
  public final BaseTextView ceAppTotalhoursContentFragment;

  @NonNull
  public final BaseTextView ceAppTotalhoursUnitContentFragment;

  @NonNull
  public final BaseTextView ceAppTvErrormsgContentFragment;

  @NonNull
  public final BaseTextView ceAppTvPresentContentFragment;

  /**
   * Private, so instances come only from bind, which has already checked each argument; the
   * constructor stores the arguments without checks.
   */
  private CeAppContentfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BaseImageView ceAppBivBuyContentFragment,
      @NonNull BaseImageView ceAppBivCompleteContentfragment,
      @NonNull BaseImageView ceAppBivStudystateContentFragment,
      @NonNull BaseTextView ceAppBtCompletedContentFragment,
      @NonNull BaseTextView ceAppBtTotalhoursContentFragment,
      @NonNull BaseTextView ceAppBtvMsgContentFragment,
      @NonNull BaseTextView ceAppBtvYearContentFragment,
      @NonNull BaseTextView ceAppCompletedContentFragment,
      @NonNull BaseTextView ceAppCompletedUnitContentFragment,
      @NonNull CProgressView ceAppCpvContentfragment,
      @NonNull BaseImageView ceAppIvErrorContentfragment,
      @NonNull LinearLayout ceAppLlBuyContentFragment,
      @NonNull LinearLayout ceAppLlExternalContentFragment,
      @NonNull LinearLayout ceAppLlStudyContentFragment,
      @NonNull BaseTextView ceAppProgressContentFragment,
      @NonNull BaseTextView ceAppTotalhoursContentFragment,
      @NonNull BaseTextView ceAppTotalhoursUnitContentFragment,
      @NonNull BaseTextView ceAppTvErrormsgContentFragment,
      @NonNull BaseTextView ceAppTvPresentContentFragment) {
    this.rootView = rootView;
    this.ceAppBivBuyContentFragment = ceAppBivBuyContentFragment;
    this.ceAppBivCompleteContentfragment = ceAppBivCompleteContentfragment;
    this.ceAppBivStudystateContentFragment = ceAppBivStudystateContentFragment;
    this.ceAppBtCompletedContentFragment = ceAppBtCompletedContentFragment;
    this.ceAppBtTotalhoursContentFragment = ceAppBtTotalhoursContentFragment;
    this.ceAppBtvMsgContentFragment = ceAppBtvMsgContentFragment;
    this.ceAppBtvYearContentFragment = ceAppBtvYearContentFragment;
    this.ceAppCompletedContentFragment = ceAppCompletedContentFragment;
    this.ceAppCompletedUnitContentFragment = ceAppCompletedUnitContentFragment;
    this.ceAppCpvContentfragment = ceAppCpvContentfragment;
    this.ceAppIvErrorContentfragment = ceAppIvErrorContentfragment;
    this.ceAppLlBuyContentFragment = ceAppLlBuyContentFragment;
    this.ceAppLlExternalContentFragment = ceAppLlExternalContentFragment;
    this.ceAppLlStudyContentFragment = ceAppLlStudyContentFragment;
    this.ceAppProgressContentFragment = ceAppProgressContentFragment;
    this.ceAppTotalhoursContentFragment = ceAppTotalhoursContentFragment;
    this.ceAppTotalhoursUnitContentFragment = ceAppTotalhoursUnitContentFragment;
    this.ceAppTvErrormsgContentFragment = ceAppTvErrormsgContentFragment;
    this.ceAppTvPresentContentFragment = ceAppTvPresentContentFragment;
  }

  /**
   * Returns the same root instance on every call, and the LinearLayout return type lets callers
   * use layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppContentfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppContentfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. The parent then only supplies layout params, and the
    // inflater returns the layout's own root rather than the parent; attachment happens separately
    // below.
    View root = inflater.inflate(R.layout.ce_app_contentfragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a view is missing the exception is thrown while root is
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static CeAppContentfragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, past the return, to the error path
    // below; id still holds the id that failed. Only full success returns from inside the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing id, so only that id is reported
      // even if several are absent. For example, if only ce_app_cpv_contentfragment and
      // ce_app_tv_present_ContentFragment are missing, the first nine lookups succeed, the tenth
      // breaks, and the message names the cpv id.
      id = R.id.ce_app_biv_buy_ContentFragment;
      // The generic result is cast to the declared type on assignment. A view with this id but of
      // another class therefore throws ClassCastException instead of taking the error path.
      BaseImageView ceAppBivBuyContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppBivBuyContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_biv_complete_contentfragment;
      BaseImageView ceAppBivCompleteContentfragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppBivCompleteContentfragment == null) {
        break missingId;
      }

      id = R.id.ce_app_biv_studystate_ContentFragment;
      BaseImageView ceAppBivStudystateContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppBivStudystateContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_bt_completed_ContentFragment;
      BaseTextView ceAppBtCompletedContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppBtCompletedContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_bt_totalhours_ContentFragment;
      BaseTextView ceAppBtTotalhoursContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppBtTotalhoursContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_btv_msg_ContentFragment;
      BaseTextView ceAppBtvMsgContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppBtvMsgContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_btv_year_ContentFragment;
      BaseTextView ceAppBtvYearContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppBtvYearContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_completed_ContentFragment;
      BaseTextView ceAppCompletedContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppCompletedContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_completed_unit_ContentFragment;
      BaseTextView ceAppCompletedUnitContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppCompletedUnitContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_cpv_contentfragment;
      CProgressView ceAppCpvContentfragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppCpvContentfragment == null) {
        break missingId;
      }

      id = R.id.ce_app_iv_error_contentfragment;
      BaseImageView ceAppIvErrorContentfragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppIvErrorContentfragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_buy_ContentFragment;
      LinearLayout ceAppLlBuyContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlBuyContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_external_ContentFragment;
      LinearLayout ceAppLlExternalContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlExternalContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_study_ContentFragment;
      LinearLayout ceAppLlStudyContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlStudyContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_progress_ContentFragment;
      BaseTextView ceAppProgressContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppProgressContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_totalhours_ContentFragment;
      BaseTextView ceAppTotalhoursContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTotalhoursContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_totalhours_unit_ContentFragment;
      BaseTextView ceAppTotalhoursUnitContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTotalhoursUnitContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_errormsg_ContentFragment;
      BaseTextView ceAppTvErrormsgContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvErrormsgContentFragment == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_present_ContentFragment;
      BaseTextView ceAppTvPresentContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvPresentContentFragment == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child was found, so a root of the
      // wrong type fails after all the lookups have run.
      return new CeAppContentfragmentBinding((LinearLayout) rootView, ceAppBivBuyContentFragment,
          ceAppBivCompleteContentfragment, ceAppBivStudystateContentFragment,
          ceAppBtCompletedContentFragment, ceAppBtTotalhoursContentFragment,
          ceAppBtvMsgContentFragment, ceAppBtvYearContentFragment,
          ceAppCompletedContentFragment, ceAppCompletedUnitContentFragment,
          ceAppCpvContentfragment, ceAppIvErrorContentfragment, ceAppLlBuyContentFragment,
          ceAppLlExternalContentFragment, ceAppLlStudyContentFragment,
          ceAppProgressContentFragment, ceAppTotalhoursContentFragment,
          ceAppTotalhoursUnitContentFragment, ceAppTvErrormsgContentFragment,
          ceAppTvPresentContentFragment);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists when this is thrown, so callers never receive an instance with
    // unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
