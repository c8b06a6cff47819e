/*
 * Binds the ce_classification_activity_header layout to typed fields: a LinearLayout container, an
 * ImageView and a TextView. The inflate overloads build the view tree and hand its root to bind.
 * bind resolves cozyTips, mine_header_top_image and mine_header_top_text in that order. It returns
 * a binding only if all three exist below the root and throws a NullPointerException naming the
 * first missing id otherwise.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeClassificationActivityHeaderBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot, distinct from the nested cozyTips container. bind
   * casts the root view, so this layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout found by id under the root, not the root itself.
   */
  @NonNull
  public final LinearLayout cozyTips;

  @NonNull
  public final ImageView mineHeaderTopImage;

  @NonNull
  public final TextView mineHeaderTopText;

  /**
   * Private; bind is the only caller, and it passes references it has checked are non-null.
   */
  private CeClassificationActivityHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cozyTips, @NonNull ImageView mineHeaderTopImage,
      @NonNull TextView mineHeaderTopText) {
    this.rootView = rootView;
    this.cozyTips = cozyTips;
    this.mineHeaderTopImage = mineHeaderTopImage;
    this.mineHeaderTopText = mineHeaderTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root has no layout params from a parent.
   */
  @NonNull
  public static CeClassificationActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returning the layout root, not parent, requires attachToRoot false in the inflater call.
   * addView then attaches it only when asked, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CeClassificationActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce_classification_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeClassificationActivityHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom, and each failure breaks out with id still set. For example, a
    // missing mine_header_top_text leaves id at R.id.mine_header_top_text even though the two
    // earlier lookups succeeded.
    missingId: {
      id = R.id.cozyTips;
      LinearLayout cozyTips = ViewBindings.findChildViewById(rootView, id);
      if (cozyTips == null) {
        break missingId;
      }

      id = R.id.mine_header_top_image;
      ImageView mineHeaderTopImage = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopImage == null) {
        break missingId;
      }

      id = R.id.mine_header_top_text;
      TextView mineHeaderTopText = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopText == null) {
        break missingId;
      }

      return new CeClassificationActivityHeaderBinding((LinearLayout) rootView, cozyTips,
          mineHeaderTopImage, mineHeaderTopText);
    }
    // Only reached on a failed lookup; converts id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
