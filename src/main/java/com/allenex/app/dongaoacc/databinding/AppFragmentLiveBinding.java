/*
 * Binds a LinearLayout-rooted layout to its single BaseTextView, appTvButtonDialogOk. Both inflate
 * overloads funnel into bind, which resolves the view by id and throws rather than returning a
 * binding with a missing field.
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

public final class AppFragmentLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView appTvButtonDialogOk;

  private AppFragmentLiveBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView appTvButtonDialogOk) {
    this.rootView = rootView;
    this.appTvButtonDialogOk = appTvButtonDialogOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the explicit addView below handles it, so a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.app_fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the lookup returns null, the break jumps to the throw, whose message carries the id's
    // resource name. A rootView that is not a LinearLayout fails at the cast instead.
    missingId: {
      id = R.id.app_tv_button_dialog_ok;
      BaseTextView appTvButtonDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (appTvButtonDialogOk == null) {
        break missingId;
      }

      return new AppFragmentLiveBinding((LinearLayout) rootView, appTvButtonDialogOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
