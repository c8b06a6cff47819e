/*
 * Binds a layout whose LinearLayout root carries thirteen exposed views: two CEMineRecyclerViews,
 * a ScrollView, text views, image views and two container layouts. It also includes the root
 * itself under the field empty. inflate builds the tree from the layout resource and passes it to
 * bind. bind looks up twelve children by ID, then reuses the root as empty. A returned instance
 * has every field non-null, and a missing child raises NullPointerException naming the first
 * absent ID.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.view.CEMineRecyclerView;
import com.allenex.lib.base_module.view.BaseTextView;

/**
 * Only bind can construct this class, so every instance has passed all twelve child lookups.
 */
public final class CeAppActivityContinuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appActionEmptyBtn;

  @NonNull
  public final TextView appMessageTv;

  /**
   * This and the history list below are both CEMineRecyclerView, so a plain RecyclerView with
   * either ID would fail the typed lookup with ClassCastException.
   */
  @NonNull
  public final CEMineRecyclerView appRvCEContinuEducationActivity;

  @NonNull
  public final CEMineRecyclerView appRvHistoryCEContinuEducationActivity;

  @NonNull
  public final ScrollView appSvCEContinuEducationActivity;

  @NonNull
  public final BaseTextView appTvHistoryCEContinuEducationActivity;

  @NonNull
  public final ImageView appViewIv;

  @NonNull
  public final ImageView appViewIvNet;

  @NonNull
  public final LinearLayout ceAppLlEmptyCEContinuEducationActivity;

  @NonNull
  public final RelativeLayout ceAppLlNeterrorCEContinuEducationActivity;

  @NonNull
  public final BaseTextView ceAppTvBuyCEContinuEducationActivity;

  @NonNull
  public final BaseTextView ceAppTvTipsCEContinuEducationActivity;

  /**
   * Refers to the same object as rootView, which bind assigns by casting the root rather than by
   * lookup. Changing visibility or children through empty therefore affects the whole layout root.
   */
  @NonNull
  public final LinearLayout empty;

  /**
   * Receives rootView and empty as the same LinearLayout instance when called from bind.
   */
  private CeAppActivityContinuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appActionEmptyBtn, @NonNull TextView appMessageTv,
      @NonNull CEMineRecyclerView appRvCEContinuEducationActivity,
      @NonNull CEMineRecyclerView appRvHistoryCEContinuEducationActivity,
      @NonNull ScrollView appSvCEContinuEducationActivity,
      @NonNull BaseTextView appTvHistoryCEContinuEducationActivity, @NonNull ImageView appViewIv,
      @NonNull ImageView appViewIvNet, @NonNull LinearLayout ceAppLlEmptyCEContinuEducationActivity,
      @NonNull RelativeLayout ceAppLlNeterrorCEContinuEducationActivity,
      @NonNull BaseTextView ceAppTvBuyCEContinuEducationActivity,
      @NonNull BaseTextView ceAppTvTipsCEContinuEducationActivity, @NonNull LinearLayout empty) {
    this.rootView = rootView;
    this.appActionEmptyBtn = appActionEmptyBtn;
    this.appMessageTv = appMessageTv;
    this.appRvCEContinuEducationActivity = appRvCEContinuEducationActivity;
    this.appRvHistoryCEContinuEducationActivity = appRvHistoryCEContinuEducationActivity;
    this.appSvCEContinuEducationActivity = appSvCEContinuEducationActivity;
    this.appTvHistoryCEContinuEducationActivity = appTvHistoryCEContinuEducationActivity;
    this.appViewIv = appViewIv;
    this.appViewIvNet = appViewIvNet;
    this.ceAppLlEmptyCEContinuEducationActivity = ceAppLlEmptyCEContinuEducationActivity;
    this.ceAppLlNeterrorCEContinuEducationActivity = ceAppLlNeterrorCEContinuEducationActivity;
    this.ceAppTvBuyCEContinuEducationActivity = ceAppTvBuyCEContinuEducationActivity;
    this.ceAppTvTipsCEContinuEducationActivity = ceAppTvTipsCEContinuEducationActivity;
    this.empty = empty;
  }

  /**
   * Returns the same instance each call, identical to the empty field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppActivityContinuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params from the XML are
    // not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppActivityContinuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; the inflater never attaches, so the check
    // below does it, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ce_app_activity_continu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppActivityContinuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each of the twelve lookups the ID is stored, so a null result breaks out with id
    // naming that view. Lookups follow the field order and stop at the first miss, so only that ID
    // is reported.
    missingId: {
      id = R.id.app_action_empty_btn;
      TextView appActionEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (appActionEmptyBtn == null) {
        break missingId;
      }

      id = R.id.app_message_tv;
      TextView appMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (appMessageTv == null) {
        break missingId;
      }

      id = R.id.app_rv_CEContinuEducationActivity;
      // The result is cast to the declared type, so a matching ID on a view of another class
      // throws ClassCastException rather than breaking out.
      CEMineRecyclerView appRvCEContinuEducationActivity = ViewBindings.findChildViewById(rootView, id);
      if (appRvCEContinuEducationActivity == null) {
        break missingId;
      }

      id = R.id.app_rv_history_CEContinuEducationActivity;
      CEMineRecyclerView appRvHistoryCEContinuEducationActivity = ViewBindings.findChildViewById(rootView, id);
      if (appRvHistoryCEContinuEducationActivity == null) {
        break missingId;
      }

      id = R.id.app_sv_CEContinuEducationActivity;
      ScrollView appSvCEContinuEducationActivity = ViewBindings.findChildViewById(rootView, id);
      if (appSvCEContinuEducationActivity == null) {
        break missingId;
      }

      id = R.id.app_tv_history_CEContinuEducationActivity;
      BaseTextView appTvHistoryCEContinuEducationActivity = ViewBindings.findChildViewById(rootView, id);
      if (appTvHistoryCEContinuEducationActivity == null) {
        break missingId;
      }

      id = R.id.app_view_iv;
      ImageView appViewIv = ViewBindings.findChildViewById(rootView, id);
      if (appViewIv == null) {
        break missingId;
      }

      id = R.id.app_view_iv_net;
      ImageView appViewIvNet = ViewBindings.findChildViewById(rootView, id);
      if (appViewIvNet == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_empty_CEContinuEducationActivity;
      LinearLayout ceAppLlEmptyCEContinuEducationActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlEmptyCEContinuEducationActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_neterror_CEContinuEducationActivity;
      RelativeLayout ceAppLlNeterrorCEContinuEducationActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlNeterrorCEContinuEducationActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_buy_CEContinuEducationActivity;
      BaseTextView ceAppTvBuyCEContinuEducationActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvBuyCEContinuEducationActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_tips_CEContinuEducationActivity;
      BaseTextView ceAppTvTipsCEContinuEducationActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvTipsCEContinuEducationActivity == null) {
        break missingId;
      }

      // No lookup happens for empty: the root itself is used, so the root must be a LinearLayout
      // or this cast throws ClassCastException.
      LinearLayout empty = (LinearLayout) rootView;

      // rootView and empty are passed as the same object, so getRoot() and empty always return one
      // instance.
      return new CeAppActivityContinuBinding((LinearLayout) rootView, appActionEmptyBtn,
          appMessageTv, appRvCEContinuEducationActivity, appRvHistoryCEContinuEducationActivity,
          appSvCEContinuEducationActivity, appTvHistoryCEContinuEducationActivity, appViewIv,
          appViewIvNet, ceAppLlEmptyCEContinuEducationActivity,
          ceAppLlNeterrorCEContinuEducationActivity, ceAppTvBuyCEContinuEducationActivity,
          ceAppTvTipsCEContinuEducationActivity, empty);
    }
    // Turns the ID left by the failed step into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
