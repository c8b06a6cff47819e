/*
 * Binds the message-settings layout, giving typed access to its LinearLayout root, a TextView and
 * a Switch. inflate builds ce_messagesetup_activity_main and passes the root to bind, which looks
 * up both children by id. If either child is absent, bind throws a NullPointerException naming the
 * first one missing.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

/**
 * 消息设置
 */
public final class CeMessagesetupActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mineName;

  @NonNull
  public final Switch switch1;

  /**
   * Private, and bind is the only caller, so both view fields are non-null for any instance.
   */
  private CeMessagesetupActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mineName, @NonNull Switch switch1) {
    this.rootView = rootView;
    this.mineName = mineName;
    this.switch1 = switch1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeMessagesetupActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeMessagesetupActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind receives the layout root. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ce_messagesetup_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeMessagesetupActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mine_name;
      TextView mineName = ViewBindings.findChildViewById(rootView, id);
      if (mineName == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws ClassCastException even though
      // both children were found.
      return new CeMessagesetupActivityMainBinding((LinearLayout) rootView, mineName, switch1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
