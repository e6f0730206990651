/*
 * Wraps the html_pay_list_item layout. inflate builds it and calls bind. bind resolves one
 * RadioGroup and four RadioButtons under a LinearLayout root and passes them to the private
 * constructor. If any id is absent, it throws a NullPointerException naming that id.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlPayListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton Radiobtn;

  @NonNull
  public final RadioButton bnf;

  @NonNull
  public final RadioGroup fffs;

  @NonNull
  public final RadioButton jf;

  @NonNull
  public final RadioButton nf;

  private HtmlPayListItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton Radiobtn,
      @NonNull RadioButton bnf, @NonNull RadioGroup fffs, @NonNull RadioButton jf,
      @NonNull RadioButton nf) {
    this.rootView = rootView;
    this.Radiobtn = Radiobtn;
    this.bnf = bnf;
    this.fffs = fffs;
    this.jf = jf;
    this.nf = nf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlPayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlPayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false builds parent-typed LayoutParams without attaching. A
    // true attachToParent then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.html_pay_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlPayListItemBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if Radiobtn and bnf are found but fffs is not, id holds R.id.fffs at the break,
      // and the message names fffs.
      id = R.id.Radiobtn;
      RadioButton Radiobtn = rootView.findViewById(id);
      if (Radiobtn == null) {
        break missingId;
      }

      id = R.id.bnf;
      RadioButton bnf = rootView.findViewById(id);
      if (bnf == null) {
        break missingId;
      }

      id = R.id.fffs;
      RadioGroup fffs = rootView.findViewById(id);
      if (fffs == null) {
        break missingId;
      }

      id = R.id.jf;
      RadioButton jf = rootView.findViewById(id);
      if (jf == null) {
        break missingId;
      }

      id = R.id.nf;
      RadioButton nf = rootView.findViewById(id);
      if (nf == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed. Another root type
      // fails here with ClassCastException.
      return new HtmlPayListItemBinding((LinearLayout) rootView, Radiobtn, bnf, fffs, jf, nf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
