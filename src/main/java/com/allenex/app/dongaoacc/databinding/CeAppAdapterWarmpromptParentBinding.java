/*
 * Binds the parent row of a warm-prompt list: an arrow image and two text views held as final
 * fields beside a LinearLayout root. The inflate overloads build the view tree and pass it to
 * bind. bind alone calls the private constructor, and it fails with a NullPointerException naming
 * the first absent child. Callers therefore get either all three views or no binding at all.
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
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppAdapterWarmpromptParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseImageView ceAppAdapterElvArrows;

  @NonNull
  public final BaseTextView ceAppAdapterElvNums;

  @NonNull
  public final BaseTextView ceAppAdapterElvTitle;

  private CeAppAdapterWarmpromptParentBinding(@NonNull LinearLayout rootView,
      @NonNull BaseImageView ceAppAdapterElvArrows, @NonNull BaseTextView ceAppAdapterElvNums,
      @NonNull BaseTextView ceAppAdapterElvTitle) {
    this.rootView = rootView;
    this.ceAppAdapterElvArrows = ceAppAdapterElvArrows;
    this.ceAppAdapterElvNums = ceAppAdapterElvNums;
    this.ceAppAdapterElvTitle = ceAppAdapterElvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppAdapterWarmpromptParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout params. It then adds the root
   * itself when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static CeAppAdapterWarmpromptParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce_app_adapter_warmprompt_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which view is reported. If both the nums and title views are
   * missing, the break after the nums lookup leaves id at R.id.ce_app_adapter_elv_nums, and the
   * title lookup never runs.
   */
  @NonNull
  public static CeAppAdapterWarmpromptParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ce_app_adapter_elv_arrows;
      BaseImageView ceAppAdapterElvArrows = ViewBindings.findChildViewById(rootView, id);
      if (ceAppAdapterElvArrows == null) {
        break missingId;
      }

      id = R.id.ce_app_adapter_elv_nums;
      BaseTextView ceAppAdapterElvNums = ViewBindings.findChildViewById(rootView, id);
      if (ceAppAdapterElvNums == null) {
        break missingId;
      }

      id = R.id.ce_app_adapter_elv_title;
      BaseTextView ceAppAdapterElvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ceAppAdapterElvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Otherwise it throws
      // ClassCastException.
      return new CeAppAdapterWarmpromptParentBinding((LinearLayout) rootView, ceAppAdapterElvArrows,
          ceAppAdapterElvNums, ceAppAdapterElvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
