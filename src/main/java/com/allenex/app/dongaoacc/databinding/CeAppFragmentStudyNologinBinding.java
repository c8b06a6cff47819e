/*
 * Binds the screen shown to a user who is not logged in: the layout's LinearLayout root plus one
 * required text view. The inflate overloads create the layout and pass it to bind, which finds the
 * text view by id and throws NullPointerException naming the id if it is absent.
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
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppFragmentStudyNologinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView ceAppTvLoginStudyFragment;

  private CeAppFragmentStudyNologinBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView ceAppTvLoginStudyFragment) {
    this.rootView = rootView;
    this.ceAppTvLoginStudyFragment = ceAppTvLoginStudyFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppFragmentStudyNologinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppFragmentStudyNologinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because attaching is done by the addView call
    // below.
    View root = inflater.inflate(R.layout.ce_app_fragment_study_nologin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppFragmentStudyNologinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ce_app_tv_login_studyFragment;
      // A view with this id but a class other than BaseTextView fails on assignment with
      // ClassCastException, not the missing-view error.
      BaseTextView ceAppTvLoginStudyFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvLoginStudyFragment == null) {
        break missingId;
      }

      // The root is cast without checking its type, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new CeAppFragmentStudyNologinBinding((LinearLayout) rootView,
          ceAppTvLoginStudyFragment);
    }
    // The only id that can reach this line is the one looked up above, so the message always names
    // that text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
