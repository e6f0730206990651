/*
 * Wraps one layout's LinearLayout root and six child views (two Buttons, two EditTexts and two
 * TextViews) in typed fields. Either inflate overload inflates the layout detached, optionally
 * adds it to a parent, and calls bind. bind resolves the six ids in a fixed order, throws a
 * NullPointerException naming the first one not found, and otherwise hands all the views to the
 * private constructor.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/**
 * Immutable holder: every field is final and assigned once by the private constructor.
 */
public final class ActivityUpPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCommit;

  @NonNull
  public final EditText forgetCode;

  @NonNull
  public final EditText newPhone;

  /**
   * Declared as TextView, so any TextView subclass placed under old_phone in the layout is also
   * accepted.
   */
  @NonNull
  public final TextView oldPhone;

  @NonNull
  public final TextView phoneCode;

  @NonNull
  public final Button sendCode;

  private ActivityUpPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCommit,
      @NonNull EditText forgetCode, @NonNull EditText newPhone, @NonNull TextView oldPhone,
      @NonNull TextView phoneCode, @NonNull Button sendCode) {
    this.rootView = rootView;
    this.buttonCommit = buttonCommit;
    this.forgetCode = forgetCode;
    this.newPhone = newPhone;
    this.oldPhone = oldPhone;
    this.phoneCode = phoneCode;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.activity_up_phone, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpPhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is then reported.
    int id;
    // For example, if button_commit and forget_code exist but new_phone does not, the third check
    // breaks with id set to R.id.new_phone, and old_phone, phone_code and send_code are never
    // looked up.
    missingId: {
      id = R.id.button_commit;
      Button buttonCommit = rootView.findViewById(id);
      if (buttonCommit == null) {
        break missingId;
      }

      id = R.id.forget_code;
      EditText forgetCode = rootView.findViewById(id);
      if (forgetCode == null) {
        break missingId;
      }

      id = R.id.new_phone;
      EditText newPhone = rootView.findViewById(id);
      if (newPhone == null) {
        break missingId;
      }

      id = R.id.old_phone;
      TextView oldPhone = rootView.findViewById(id);
      if (oldPhone == null) {
        break missingId;
      }

      id = R.id.phone_code;
      TextView phoneCode = rootView.findViewById(id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.send_code;
      Button sendCode = rootView.findViewById(id);
      if (sendCode == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ActivityUpPhoneBinding((LinearLayout) rootView, buttonCommit, forgetCode, newPhone,
          oldPhone, phoneCode, sendCode);
    }
    // Only a break reaches this point, so id is the missing view's id, reported in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
