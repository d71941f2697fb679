/*
 * Holds typed references to the views of the activity_login_with_price layout, so callers can
 * reach them without their own ID lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind resolves thirty-two child views by ID in a fixed order, then passes them
 * to the private constructor together with the root cast to ConstraintLayout. If a view is absent,
 * bind stops at the first failed lookup and throws a NullPointerException naming that field, and a
 * root of any other type fails the cast. Once built, the object holds only final fields and never
 * changes.
 */
package com.welrovan.cabletv.user.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.user.ui.R;
import com.welrovan.cabletv.user.ui.view.CountDownTextView;

/**
 * Every public field is set once, in the constructor, from a lookup in bind that has already been
 * checked for null, so no field is null on a built instance.
 */
public final class ActivityLoginWithPriceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loginIv1;

  @NonNull
  public final ImageView loginIv2;

  @NonNull
  public final ImageView loginIv3;

  @NonNull
  public final ImageView loginIvTitle;

  /**
   * loginPhoneCode1 through loginPhoneCode6 are six fields of the same type bound to
   * login_phone_code_1 through login_phone_code_6, so any code that walks them in turn depends on
   * that count of six.
   */
  @NonNull
  public final ASTextView loginPhoneCode1;

  @NonNull
  public final ASTextView loginPhoneCode2;

  @NonNull
  public final ASTextView loginPhoneCode3;

  @NonNull
  public final ASTextView loginPhoneCode4;

  @NonNull
  public final ASTextView loginPhoneCode5;

  @NonNull
  public final ASTextView loginPhoneCode6;

  @NonNull
  public final LinearLayout loginPhoneCodeContent;

  @NonNull
  public final FrameLayout loginPhoneContentFl;

  @NonNull
  public final ASImageView loginPhoneItem;

  /**
   * loginPhoneNum0 through loginPhoneNum9 map one-to-one to login_phone_num_0 through
   * login_phone_num_9, giving ten ASTextView fields numbered from zero.
   */
  @NonNull
  public final ASTextView loginPhoneNum0;

  @NonNull
  public final ASTextView loginPhoneNum1;

  @NonNull
  public final ASTextView loginPhoneNum2;

  @NonNull
  public final ASTextView loginPhoneNum3;

  @NonNull
  public final ASTextView loginPhoneNum4;

  @NonNull
  public final ASTextView loginPhoneNum5;

  @NonNull
  public final ASTextView loginPhoneNum6;

  @NonNull
  public final ASTextView loginPhoneNum7;

  @NonNull
  public final ASTextView loginPhoneNum8;

  @NonNull
  public final ASTextView loginPhoneNum9;

  @NonNull
  public final ASTextView loginPhoneNumClear;

  @NonNull
  public final ASTextView loginPhoneNumDelet;

  /**
   * This is the only field typed as CountDownTextView, so the login_phone_num_post element must be
   * that class or a subclass; otherwise bind throws a ClassCastException when it assigns the
   * lookup result.
   */
  @NonNull
  public final CountDownTextView loginPhoneNumPost;

  @NonNull
  public final ASTextView loginPhoneTv;

  @NonNull
  public final ASTextView loginPostCodeSuccessTv;

  @NonNull
  public final ASTextView loginProtocolTv;

  @NonNull
  public final TextView loginTv1;

  @NonNull
  public final TextView loginTv2;

  @NonNull
  public final TextView loginTv3;

  /**
   * The constructor is private, so bind is the only way to obtain an instance. It stores its 33
   * arguments unchanged and checks none of them, relying on bind to pass only non-null views in
   * the matching positions.
   */
  private ActivityLoginWithPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loginIv1, @NonNull ImageView loginIv2, @NonNull ImageView loginIv3,
      @NonNull ImageView loginIvTitle, @NonNull ASTextView loginPhoneCode1,
      @NonNull ASTextView loginPhoneCode2, @NonNull ASTextView loginPhoneCode3,
      @NonNull ASTextView loginPhoneCode4, @NonNull ASTextView loginPhoneCode5,
      @NonNull ASTextView loginPhoneCode6, @NonNull LinearLayout loginPhoneCodeContent,
      @NonNull FrameLayout loginPhoneContentFl, @NonNull ASImageView loginPhoneItem,
      @NonNull ASTextView loginPhoneNum0, @NonNull ASTextView loginPhoneNum1,
      @NonNull ASTextView loginPhoneNum2, @NonNull ASTextView loginPhoneNum3,
      @NonNull ASTextView loginPhoneNum4, @NonNull ASTextView loginPhoneNum5,
      @NonNull ASTextView loginPhoneNum6, @NonNull ASTextView loginPhoneNum7,
      @NonNull ASTextView loginPhoneNum8, @NonNull ASTextView loginPhoneNum9,
      @NonNull ASTextView loginPhoneNumClear, @NonNull ASTextView loginPhoneNumDelet,
      @NonNull CountDownTextView loginPhoneNumPost, @NonNull ASTextView loginPhoneTv,
      @NonNull ASTextView loginPostCodeSuccessTv, @NonNull ASTextView loginProtocolTv,
      @NonNull TextView loginTv1, @NonNull TextView loginTv2, @NonNull TextView loginTv3) {
    this.rootView = rootView;
    this.loginIv1 = loginIv1;
    this.loginIv2 = loginIv2;
    this.loginIv3 = loginIv3;
    this.loginIvTitle = loginIvTitle;
    this.loginPhoneCode1 = loginPhoneCode1;
    this.loginPhoneCode2 = loginPhoneCode2;
    this.loginPhoneCode3 = loginPhoneCode3;
    this.loginPhoneCode4 = loginPhoneCode4;
    this.loginPhoneCode5 = loginPhoneCode5;
    this.loginPhoneCode6 = loginPhoneCode6;
    this.loginPhoneCodeContent = loginPhoneCodeContent;
    this.loginPhoneContentFl = loginPhoneContentFl;
    this.loginPhoneItem = loginPhoneItem;
    this.loginPhoneNum0 = loginPhoneNum0;
    this.loginPhoneNum1 = loginPhoneNum1;
    this.loginPhoneNum2 = loginPhoneNum2;
    this.loginPhoneNum3 = loginPhoneNum3;
    this.loginPhoneNum4 = loginPhoneNum4;
    this.loginPhoneNum5 = loginPhoneNum5;
    this.loginPhoneNum6 = loginPhoneNum6;
    this.loginPhoneNum7 = loginPhoneNum7;
    this.loginPhoneNum8 = loginPhoneNum8;
    this.loginPhoneNum9 = loginPhoneNum9;
    this.loginPhoneNumClear = loginPhoneNumClear;
    this.loginPhoneNumDelet = loginPhoneNumDelet;
    this.loginPhoneNumPost = loginPhoneNumPost;
    this.loginPhoneTv = loginPhoneTv;
    this.loginPostCodeSuccessTv = loginPostCodeSuccessTv;
    this.loginProtocolTv = loginProtocolTv;
    this.loginTv1 = loginTv1;
    this.loginTv2 = loginTv2;
    this.loginTv3 = loginTv3;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need
   * no cast, and returns the same object that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to derive layout parameters from and
   * ignores the root element's layout attributes; the root comes back detached.
   */
  @NonNull
  public static ActivityLoginWithPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout root itself rather
   * than the parent, and bind therefore always receives that root. A non-null parent still lets
   * the root's layout attributes become parameters for that parent type. Passing attachToParent
   * true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityLoginWithPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_with_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every ID below, not only a freshly inflated one.
   * findViewById checks the root itself and then its descendants and returns the first match it
   * finds, so if an ID is duplicated, whichever view the search reaches first is bound.
   */
  @NonNull
  public static ActivityLoginWithPriceBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingName;
    // The labeled block gives every failed lookup one shared exit: break jumps past the return
    // straight to the throw. missingName is assigned before each break, which also satisfies
    // Java's definite-assignment rule for its use in the throw.
    missingId: {
      missingName = "loginIv1";
      // If login_iv_1 exists but is not an ImageView, the implicit cast on assignment throws a
      // ClassCastException here instead of reaching the NullPointerException below.
      ImageView loginIv1 = rootView.findViewById(R.id.login_iv_1);
      if (loginIv1 == null) {
        break missingId;
      }

      missingName = "loginIv2";
      ImageView loginIv2 = rootView.findViewById(R.id.login_iv_2);
      if (loginIv2 == null) {
        break missingId;
      }

      missingName = "loginIv3";
      ImageView loginIv3 = rootView.findViewById(R.id.login_iv_3);
      if (loginIv3 == null) {
        break missingId;
      }

      missingName = "loginIvTitle";
      ImageView loginIvTitle = rootView.findViewById(R.id.login_iv_title);
      if (loginIvTitle == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the first is reported.
      // For example, with login_phone_code_2 and login_tv_3 both absent, the message names
      // loginPhoneCode2.
      missingName = "loginPhoneCode1";
      ASTextView loginPhoneCode1 = rootView.findViewById(R.id.login_phone_code_1);
      if (loginPhoneCode1 == null) {
        break missingId;
      }

      missingName = "loginPhoneCode2";
      ASTextView loginPhoneCode2 = rootView.findViewById(R.id.login_phone_code_2);
      if (loginPhoneCode2 == null) {
        break missingId;
      }

      missingName = "loginPhoneCode3";
      ASTextView loginPhoneCode3 = rootView.findViewById(R.id.login_phone_code_3);
      if (loginPhoneCode3 == null) {
        break missingId;
      }

      missingName = "loginPhoneCode4";
      ASTextView loginPhoneCode4 = rootView.findViewById(R.id.login_phone_code_4);
      if (loginPhoneCode4 == null) {
        break missingId;
      }

      missingName = "loginPhoneCode5";
      ASTextView loginPhoneCode5 = rootView.findViewById(R.id.login_phone_code_5);
      if (loginPhoneCode5 == null) {
        break missingId;
      }

      missingName = "loginPhoneCode6";
      ASTextView loginPhoneCode6 = rootView.findViewById(R.id.login_phone_code_6);
      if (loginPhoneCode6 == null) {
        break missingId;
      }

      missingName = "loginPhoneCodeContent";
      LinearLayout loginPhoneCodeContent = rootView.findViewById(R.id.login_phone_code_content);
      if (loginPhoneCodeContent == null) {
        break missingId;
      }

      missingName = "loginPhoneContentFl";
      FrameLayout loginPhoneContentFl = rootView.findViewById(R.id.login_phone_content_fl);
      if (loginPhoneContentFl == null) {
        break missingId;
      }

      missingName = "loginPhoneItem";
      ASImageView loginPhoneItem = rootView.findViewById(R.id.login_phone_item);
      if (loginPhoneItem == null) {
        break missingId;
      }

      missingName = "loginPhoneNum0";
      ASTextView loginPhoneNum0 = rootView.findViewById(R.id.login_phone_num_0);
      if (loginPhoneNum0 == null) {
        break missingId;
      }

      missingName = "loginPhoneNum1";
      ASTextView loginPhoneNum1 = rootView.findViewById(R.id.login_phone_num_1);
      if (loginPhoneNum1 == null) {
        break missingId;
      }

      missingName = "loginPhoneNum2";
      ASTextView loginPhoneNum2 = rootView.findViewById(R.id.login_phone_num_2);
      if (loginPhoneNum2 == null) {
        break missingId;
      }

      missingName = "loginPhoneNum3";
      ASTextView loginPhoneNum3 = rootView.findViewById(R.id.login_phone_num_3);
      if (loginPhoneNum3 == null) {
        break missingId;
      }

      missingName = "loginPhoneNum4";
      ASTextView loginPhoneNum4 = rootView.findViewById(R.id.login_phone_num_4);
      if (loginPhoneNum4 == null) {
        break missingId;
      }

      missingName = "loginPhoneNum5";
      ASTextView loginPhoneNum5 = rootView.findViewById(R.id.login_phone_num_5);
      if (loginPhoneNum5 == null) {
        break missingId;
      }

      missingName = "loginPhoneNum6";
      ASTextView loginPhoneNum6 = rootView.findViewById(R.id.login_phone_num_6);
      if (loginPhoneNum6 == null) {
        break missingId;
      }

      missingName = "loginPhoneNum7";
      ASTextView loginPhoneNum7 = rootView.findViewById(R.id.login_phone_num_7);
      if (loginPhoneNum7 == null) {
        break missingId;
      }

      missingName = "loginPhoneNum8";
      ASTextView loginPhoneNum8 = rootView.findViewById(R.id.login_phone_num_8);
      if (loginPhoneNum8 == null) {
        break missingId;
      }

      missingName = "loginPhoneNum9";
      ASTextView loginPhoneNum9 = rootView.findViewById(R.id.login_phone_num_9);
      if (loginPhoneNum9 == null) {
        break missingId;
      }

      missingName = "loginPhoneNumClear";
      ASTextView loginPhoneNumClear = rootView.findViewById(R.id.login_phone_num_clear);
      if (loginPhoneNumClear == null) {
        break missingId;
      }

      missingName = "loginPhoneNumDelet";
      ASTextView loginPhoneNumDelet = rootView.findViewById(R.id.login_phone_num_delet);
      if (loginPhoneNumDelet == null) {
        break missingId;
      }

      missingName = "loginPhoneNumPost";
      CountDownTextView loginPhoneNumPost = rootView.findViewById(R.id.login_phone_num_post);
      if (loginPhoneNumPost == null) {
        break missingId;
      }

      missingName = "loginPhoneTv";
      ASTextView loginPhoneTv = rootView.findViewById(R.id.login_phone_tv);
      if (loginPhoneTv == null) {
        break missingId;
      }

      missingName = "loginPostCodeSuccessTv";
      ASTextView loginPostCodeSuccessTv = rootView.findViewById(R.id.login_post_code_success_tv);
      if (loginPostCodeSuccessTv == null) {
        break missingId;
      }

      missingName = "loginProtocolTv";
      ASTextView loginProtocolTv = rootView.findViewById(R.id.login_protocol_tv);
      if (loginProtocolTv == null) {
        break missingId;
      }

      missingName = "loginTv1";
      TextView loginTv1 = rootView.findViewById(R.id.login_tv_1);
      if (loginTv1 == null) {
        break missingId;
      }

      missingName = "loginTv2";
      TextView loginTv2 = rootView.findViewById(R.id.login_tv_2);
      if (loginTv2 == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 32 fields resolved to
      // non-null views of the declared types.
      missingName = "loginTv3";
      TextView loginTv3 = rootView.findViewById(R.id.login_tv_3);
      if (loginTv3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a
      // ConstraintLayout; a root of another type throws a ClassCastException here even after every
      // lookup succeeded. The arguments are positional and many share a type, so swapping two
      // ASTextView arguments would still compile and bind the wrong views.
      return new ActivityLoginWithPriceBinding((ConstraintLayout) rootView, loginIv1, loginIv2,
          loginIv3, loginIvTitle, loginPhoneCode1, loginPhoneCode2, loginPhoneCode3, loginPhoneCode4,
          loginPhoneCode5, loginPhoneCode6, loginPhoneCodeContent, loginPhoneContentFl,
          loginPhoneItem, loginPhoneNum0, loginPhoneNum1, loginPhoneNum2, loginPhoneNum3,
          loginPhoneNum4, loginPhoneNum5, loginPhoneNum6, loginPhoneNum7, loginPhoneNum8,
          loginPhoneNum9, loginPhoneNumClear, loginPhoneNumDelet, loginPhoneNumPost, loginPhoneTv,
          loginPostCodeSuccessTv, loginProtocolTv, loginTv1, loginTv2, loginTv3);
    }
    // Reached only through a break. The message is the fixed prefix followed by the Java field
    // name, for example "Missing required view with ID: loginTv2", rather than the layout ID
    // login_tv_2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
