/*
 * Exposes the registration form layout as typed fields for twenty views under a LinearLayout root.
 * They are nine EditText inputs, six TextViews, a CheckBox, a ToggleButton, two Buttons and a
 * ScrollView. inflate creates the tree from R.layout.register_activity and passes it to bind. bind
 * confirms each of the twenty IDs in field declaration order and only then hands the views to the
 * private constructor, and nothing here holds state beyond those view references.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox reAgree;

  @NonNull
  public final TextView reCitys;

  @NonNull
  public final Button reCommit;

  @NonNull
  public final EditText reCompany1;

  @NonNull
  public final EditText reCompany2;

  @NonNull
  public final EditText reConfirm;

  @NonNull
  public final EditText reEmail;

  @NonNull
  public final EditText reIdno;

  @NonNull
  public final EditText reName;

  @NonNull
  public final EditText rePassword;

  @NonNull
  public final EditText rePhone;

  @NonNull
  public final TextView reService;

  @NonNull
  public final TextView reStreet;

  /**
   * The ScrollView is one of the bound descendants, not the root, because findViewById searches
   * the whole tree below the LinearLayout root.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final Button sendVerificationCode;

  @NonNull
  public final ToggleButton tbSex;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvNan;

  @NonNull
  public final TextView tvNv;

  @NonNull
  public final EditText verificationCode;

  /**
   * The twenty parameters map one-to-one onto the final fields in declaration order. The field
   * list, this constructor and the call at the end of bind must all change together when a view is
   * added or removed.
   */
  private RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull CheckBox reAgree,
      @NonNull TextView reCitys, @NonNull Button reCommit, @NonNull EditText reCompany1,
      @NonNull EditText reCompany2, @NonNull EditText reConfirm, @NonNull EditText reEmail,
      @NonNull EditText reIdno, @NonNull EditText reName, @NonNull EditText rePassword,
      @NonNull EditText rePhone, @NonNull TextView reService, @NonNull TextView reStreet,
      @NonNull ScrollView scrollView1, @NonNull Button sendVerificationCode,
      @NonNull ToggleButton tbSex, @NonNull TextView textView3, @NonNull TextView tvNan,
      @NonNull TextView tvNv, @NonNull EditText verificationCode) {
    this.rootView = rootView;
    this.reAgree = reAgree;
    this.reCitys = reCitys;
    this.reCommit = reCommit;
    this.reCompany1 = reCompany1;
    this.reCompany2 = reCompany2;
    this.reConfirm = reConfirm;
    this.reEmail = reEmail;
    this.reIdno = reIdno;
    this.reName = reName;
    this.rePassword = rePassword;
    this.rePhone = rePhone;
    this.reService = reService;
    this.reStreet = reStreet;
    this.scrollView1 = scrollView1;
    this.sendVerificationCode = sendVerificationCode;
    this.tbSex = tbSex;
    this.textView3 = textView3;
    this.tvNan = tvNan;
    this.tvNv = tvNv;
    this.verificationCode = verificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root gets no parent and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here. The root is added to parent below only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Lookups follow field order from re_agree to verification_code and stop at the first null.
      // With both re_email and tb_sex absent, id holds re_email's ID when the block is left, so
      // the message names only that view.
      id = R.id.re_agree;
      CheckBox reAgree = rootView.findViewById(id);
      if (reAgree == null) {
        break missingId;
      }

      id = R.id.re_citys;
      TextView reCitys = rootView.findViewById(id);
      if (reCitys == null) {
        break missingId;
      }

      id = R.id.re_commit;
      Button reCommit = rootView.findViewById(id);
      if (reCommit == null) {
        break missingId;
      }

      id = R.id.re_company1;
      EditText reCompany1 = rootView.findViewById(id);
      if (reCompany1 == null) {
        break missingId;
      }

      id = R.id.re_company2;
      EditText reCompany2 = rootView.findViewById(id);
      if (reCompany2 == null) {
        break missingId;
      }

      id = R.id.re_confirm;
      EditText reConfirm = rootView.findViewById(id);
      if (reConfirm == null) {
        break missingId;
      }

      id = R.id.re_email;
      EditText reEmail = rootView.findViewById(id);
      if (reEmail == null) {
        break missingId;
      }

      id = R.id.re_idno;
      EditText reIdno = rootView.findViewById(id);
      if (reIdno == null) {
        break missingId;
      }

      id = R.id.re_name;
      EditText reName = rootView.findViewById(id);
      if (reName == null) {
        break missingId;
      }

      id = R.id.re_password;
      EditText rePassword = rootView.findViewById(id);
      if (rePassword == null) {
        break missingId;
      }

      id = R.id.re_phone;
      EditText rePhone = rootView.findViewById(id);
      if (rePhone == null) {
        break missingId;
      }

      id = R.id.re_service;
      TextView reService = rootView.findViewById(id);
      if (reService == null) {
        break missingId;
      }

      id = R.id.re_street;
      TextView reStreet = rootView.findViewById(id);
      if (reStreet == null) {
        break missingId;
      }

      // A view of the wrong class under one of these IDs fails at the assignment with
      // ClassCastException rather than through the missing-view path, for example a TextView at
      // scrollView1.
      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.send_verification_code;
      Button sendVerificationCode = rootView.findViewById(id);
      if (sendVerificationCode == null) {
        break missingId;
      }

      id = R.id.tb_sex;
      ToggleButton tbSex = rootView.findViewById(id);
      if (tbSex == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_nan;
      TextView tvNan = rootView.findViewById(id);
      if (tvNan == null) {
        break missingId;
      }

      id = R.id.tv_nv;
      TextView tvNv = rootView.findViewById(id);
      if (tvNv == null) {
        break missingId;
      }

      id = R.id.verification_code;
      EditText verificationCode = rootView.findViewById(id);
      if (verificationCode == null) {
        break missingId;
      }

      // Reached only when all twenty views were found, and the root cast needs a LinearLayout
      // root.
      return new RegisterActivityBinding((LinearLayout) rootView, reAgree, reCitys, reCommit,
          reCompany1, reCompany2, reConfirm, reEmail, reIdno, reName, rePassword, rePhone, reService,
          reStreet, scrollView1, sendVerificationCode, tbSex, textView3, tvNan, tvNv,
          verificationCode);
    }
    // getResourceName gives the package-qualified name of the missing ID, which the message
    // appends so the failing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
