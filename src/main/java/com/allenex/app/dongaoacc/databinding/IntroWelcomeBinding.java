/*
 * Wraps the intro_welcome layout, whose root is a RelativeLayout, in a binding that exposes only
 * that root. The inflate overloads build the view tree and pass it to bind, which does the
 * wrapping.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allenex.app.dongaoacc.R;

public final class IntroWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private IntroWelcomeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so parent only supplies layout params.
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.intro_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroWelcomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root view is any other type.
    return new IntroWelcomeBinding((RelativeLayout) rootView);
  }
}
