/*
 * Binds the dialog_sensitivewords_action tree to thirteen typed fields under a LinearLayout root:
 * two buttons, an EditText, a RadioGroup with four RadioButtons looked up separately, and five
 * TextViews. Inflating goes through bind, which searches the ids in declaration order, from
 * TextView02 through textView3. It hands all thirteen views to the private constructor only when
 * every one was found. The first id that does not resolve stops the search and is named in a
 * NullPointerException.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class DialogSensitivewordsActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names keep the ids' spelling, including the capitalised TextView02, which here is an
   * instance field, not the TextView class.
   */
  @NonNull
  public final TextView TextView02;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final EditText mgEtTh;

  @NonNull
  public final TextView mgTvContent;

  @NonNull
  public final TextView mgTvTitle;

  /**
   * The four RadioButtons get their own fields. Bind does not check whether they sit inside
   * radioGroup1, only that each id resolves somewhere under the root.
   */
  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  /**
   * Private; the only caller is bind, after all thirteen lookups returned non-null.
   */
  private DialogSensitivewordsActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TextView02, @NonNull Button button4, @NonNull Button button5,
      @NonNull EditText mgEtTh, @NonNull TextView mgTvContent, @NonNull TextView mgTvTitle,
      @NonNull RadioButton radio0, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioButton radio3, @NonNull RadioGroup radioGroup1, @NonNull TextView textView1,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.TextView02 = TextView02;
    this.button4 = button4;
    this.button5 = button5;
    this.mgEtTh = mgEtTh;
    this.mgTvContent = mgTvContent;
    this.mgTvTitle = mgTvTitle;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radioGroup1 = radioGroup1;
    this.textView1 = textView1;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSensitivewordsActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSensitivewordsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the inflater returns the new root, not the parent. This
    // keeps bind searching the inflated tree.
    View root = inflater.inflate(R.layout.dialog_sensitivewords_action, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSensitivewordsActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For instance, if TextView02 and button4 resolve but button5 does not, id still holds
    // R.id.button5 at the break, and none of the ten later ids is searched.
    missingId: {
      id = R.id.TextView02;
      TextView TextView02 = rootView.findViewById(id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = rootView.findViewById(id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.mg_et_th;
      EditText mgEtTh = rootView.findViewById(id);
      if (mgEtTh == null) {
        break missingId;
      }

      id = R.id.mg_tv_content;
      TextView mgTvContent = rootView.findViewById(id);
      if (mgTvContent == null) {
        break missingId;
      }

      id = R.id.mg_tv_title;
      TextView mgTvTitle = rootView.findViewById(id);
      if (mgTvTitle == null) {
        break missingId;
      }

      id = R.id.radio0;
      RadioButton radio0 = rootView.findViewById(id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = rootView.findViewById(id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = rootView.findViewById(id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new DialogSensitivewordsActionBinding((LinearLayout) rootView, TextView02, button4,
          button5, mgEtTh, mgTvContent, mgTvTitle, radio0, radio1, radio2, radio3, radioGroup1,
          textView1, textView3);
    }
    // The stored id is turned into its resource name so the message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
