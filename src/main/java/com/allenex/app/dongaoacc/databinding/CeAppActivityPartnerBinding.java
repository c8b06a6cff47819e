/*
 * Holds typed references to the ce_app_activity_partner layout: two BaseTextViews, two
 * RecyclerViews, a TextView named dialog, an MIndexRecyclerView and the LinearLayout root. inflate
 * builds the tree and passes it to bind, which finds the six children in turn and stops at the
 * first one that is absent. The partnerempty field is not a separate child, so the layout needs
 * only six ids for a binding to be made. All fields are final and set once by the private
 * constructor.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.utils.MIndexRecyclerView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppActivityPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView appBtvLocationCePartnerActivity;

  @NonNull
  public final BaseTextView appBtvRelocationCePartnerActivity;

  @NonNull
  public final RecyclerView appRvCityCePartnerActivity;

  @NonNull
  public final RecyclerView appRvProvinceCePartnerActivity;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final MIndexRecyclerView mIndexRecyclerView;

  /**
   * Holds the same object as rootView, so hiding or changing it affects the whole layout returned
   * by getRoot, not just an inner area.
   */
  @NonNull
  public final LinearLayout partnerempty;

  private CeAppActivityPartnerBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView appBtvLocationCePartnerActivity,
      @NonNull BaseTextView appBtvRelocationCePartnerActivity,
      @NonNull RecyclerView appRvCityCePartnerActivity,
      @NonNull RecyclerView appRvProvinceCePartnerActivity, @NonNull TextView dialog,
      @NonNull MIndexRecyclerView mIndexRecyclerView, @NonNull LinearLayout partnerempty) {
    this.rootView = rootView;
    this.appBtvLocationCePartnerActivity = appBtvLocationCePartnerActivity;
    this.appBtvRelocationCePartnerActivity = appBtvRelocationCePartnerActivity;
    this.appRvCityCePartnerActivity = appRvCityCePartnerActivity;
    this.appRvProvinceCePartnerActivity = appRvProvinceCePartnerActivity;
    this.dialog = dialog;
    this.mIndexRecyclerView = mIndexRecyclerView;
    this.partnerempty = partnerempty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppActivityPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppActivityPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ce_app_activity_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppActivityPartnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break always leaves id on the view that was not
      // found.
      id = R.id.app_btv_location_CePartnerActivity;
      BaseTextView appBtvLocationCePartnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (appBtvLocationCePartnerActivity == null) {
        break missingId;
      }

      id = R.id.app_btv_relocation_CePartnerActivity;
      BaseTextView appBtvRelocationCePartnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (appBtvRelocationCePartnerActivity == null) {
        break missingId;
      }

      id = R.id.app_rv_city_CePartnerActivity;
      RecyclerView appRvCityCePartnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (appRvCityCePartnerActivity == null) {
        break missingId;
      }

      id = R.id.app_rv_province_CePartnerActivity;
      RecyclerView appRvProvinceCePartnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (appRvProvinceCePartnerActivity == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // MIndexRecyclerView is checked last among the children; if it alone is missing, all five
      // earlier lookups have already run and the message names mIndexRecyclerView.
      id = R.id.mIndexRecyclerView;
      MIndexRecyclerView mIndexRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mIndexRecyclerView == null) {
        break missingId;
      }

      // The empty-state layout is the root view itself.
      LinearLayout partnerempty = (LinearLayout) rootView;

      // rootView is cast twice, once for partnerempty and once for the root field, and both casts
      // yield the same object; a root that is not a LinearLayout fails at the first cast.
      return new CeAppActivityPartnerBinding((LinearLayout) rootView, appBtvLocationCePartnerActivity,
          appBtvRelocationCePartnerActivity, appRvCityCePartnerActivity,
          appRvProvinceCePartnerActivity, dialog, mIndexRecyclerView, partnerempty);
    }
    // Only one name is reported: the first missing view in lookup order, even if later ones are
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
