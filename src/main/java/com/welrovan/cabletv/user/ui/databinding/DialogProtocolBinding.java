/*
 * Gives typed access to the dialog_protocol layout: a ConstraintLayout root with a ScrollView, two
 * FrameLayouts, a WebView and an ASTextView found inside it by ID. Either inflate overload ends in
 * bind, which resolves the five views in a fixed order and throws a NullPointerException naming
 * the first field whose ID is absent. If every lookup succeeds, the root is cast and all six views
 * go to the private constructor, so a root of another type fails that cast.
 */
package com.welrovan.cabletv.user.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.user.ui.R;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView dialogProtocolContentFl;

  @NonNull
  public final FrameLayout dialogProtocolDown;

  /**
   * The dialog_protocol_tv element must be a WebView or a subclass of it, or bind throws a
   * ClassCastException when it assigns this lookup.
   */
  @NonNull
  public final WebView dialogProtocolTv;

  @NonNull
  public final FrameLayout dialogProtocolUp;

  /**
   * Looked up with login_phone_tv, the same ID that ActivityLoginWithPriceBinding uses. Each bind
   * searches only its own root's subtree, so the two lookups do not interfere.
   */
  @NonNull
  public final ASTextView loginPhoneTv;

  private DialogProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView dialogProtocolContentFl, @NonNull FrameLayout dialogProtocolDown,
      @NonNull WebView dialogProtocolTv, @NonNull FrameLayout dialogProtocolUp,
      @NonNull ASTextView loginPhoneTv) {
    this.rootView = rootView;
    this.dialogProtocolContentFl = dialogProtocolContentFl;
    this.dialogProtocolDown = dialogProtocolDown;
    this.dialogProtocolTv = dialogProtocolTv;
    this.dialogProtocolUp = dialogProtocolUp;
    this.loginPhoneTv = loginPhoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that bind always receives the dialog's own root, then adds
   * it to the parent only when asked. A non-null parent supplies the layout parameters, and
   * passing attachToParent true requires one.
   */
  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingName;
    missingId: {
      missingName = "dialogProtocolContentFl";
      ScrollView dialogProtocolContentFl = rootView.findViewById(R.id.dialog_protocol_content_fl);
      if (dialogProtocolContentFl == null) {
        break missingId;
      }

      missingName = "dialogProtocolDown";
      FrameLayout dialogProtocolDown = rootView.findViewById(R.id.dialog_protocol_down);
      if (dialogProtocolDown == null) {
        break missingId;
      }

      missingName = "dialogProtocolTv";
      // A missing dialog_protocol_tv is reported as dialogProtocolTv, because the message uses the
      // field name rather than the layout ID.
      WebView dialogProtocolTv = rootView.findViewById(R.id.dialog_protocol_tv);
      if (dialogProtocolTv == null) {
        break missingId;
      }

      missingName = "dialogProtocolUp";
      FrameLayout dialogProtocolUp = rootView.findViewById(R.id.dialog_protocol_up);
      if (dialogProtocolUp == null) {
        break missingId;
      }

      missingName = "loginPhoneTv";
      ASTextView loginPhoneTv = rootView.findViewById(R.id.login_phone_tv);
      if (loginPhoneTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; dialogProtocolDown and
      // dialogProtocolUp share the FrameLayout type, so swapping them would compile and bind them
      // the wrong way round.
      return new DialogProtocolBinding((ConstraintLayout) rootView, dialogProtocolContentFl,
          dialogProtocolDown, dialogProtocolTv, dialogProtocolUp, loginPhoneTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
