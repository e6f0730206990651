/*
 * Binds the views of the html_exe_refush_activity_item2 layout into one object of final fields: a
 * LinearLayout root and 28 required child views. A caller either inflates the layout through
 * inflate, which then hands the root to bind, or passes a root it inflated itself straight to
 * bind. bind looks up each child by id in a fixed order. If every lookup succeeds it builds the
 * object through the private constructor; otherwise it throws, naming the first id that was not
 * found. Every field is assigned once, so a binding stays tied to the view tree it was built from.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlExeRefushActivityItem2Binding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a Button even though its id is Spinner, so only Button methods are reachable through
   * this field. The same holds for spinner1, spinner2 and spinner3.
   */
  @NonNull
  public final Button Spinner;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final TextView TextView04;

  /**
   * Each field name is its id in camel case without underscores, for example img58 for R.id.img_58
   * and imgWxSoufunban for R.id.img_wx_soufunban. Renaming an id in the layout renames the field.
   */
  @NonNull
  public final ImageView img58;

  @NonNull
  public final ImageView imgAnjuke;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgGanji;

  @NonNull
  public final ImageView imgSoufunban;

  @NonNull
  public final ImageView imgVedio;

  @NonNull
  public final ImageView imgWxSoufunban;

  @NonNull
  public final ImageView imgZufunban;

  /**
   * llAnjuke and llCbAnjuke are separate ids. Both are looked up in bind, and both must exist.
   */
  @NonNull
  public final LinearLayout llAnjuke;

  @NonNull
  public final LinearLayout llCb58;

  @NonNull
  public final LinearLayout llCbAnjuke;

  @NonNull
  public final LinearLayout llCbGanji;

  @NonNull
  public final LinearLayout llCbSoufunban;

  @NonNull
  public final LinearLayout llCbVedio;

  @NonNull
  public final LinearLayout llCbWxSoufunban;

  @NonNull
  public final LinearLayout llCbZufunban;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final Button spinner1;

  @NonNull
  public final Button spinner2;

  @NonNull
  public final Button spinner3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView username;

  /**
   * Last view looked up in bind, so it is reported as missing only after all 27 earlier lookups
   * have succeeded.
   */
  @NonNull
  public final ImageView webLogo;

  private HtmlExeRefushActivityItem2Binding(@NonNull LinearLayout rootView, @NonNull Button Spinner,
      @NonNull TextView TextView01, @NonNull TextView TextView02, @NonNull TextView TextView03,
      @NonNull TextView TextView04, @NonNull ImageView img58, @NonNull ImageView imgAnjuke,
      @NonNull ImageView imgCheck, @NonNull ImageView imgGanji, @NonNull ImageView imgSoufunban,
      @NonNull ImageView imgVedio, @NonNull ImageView imgWxSoufunban, @NonNull ImageView imgZufunban,
      @NonNull LinearLayout llAnjuke, @NonNull LinearLayout llCb58, @NonNull LinearLayout llCbAnjuke,
      @NonNull LinearLayout llCbGanji, @NonNull LinearLayout llCbSoufunban,
      @NonNull LinearLayout llCbVedio, @NonNull LinearLayout llCbWxSoufunban,
      @NonNull LinearLayout llCbZufunban, @NonNull LinearLayout llCheck, @NonNull Button spinner1,
      @NonNull Button spinner2, @NonNull Button spinner3, @NonNull TextView textView1,
      @NonNull TextView username, @NonNull ImageView webLogo) {
    this.rootView = rootView;
    this.Spinner = Spinner;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.TextView03 = TextView03;
    this.TextView04 = TextView04;
    this.img58 = img58;
    this.imgAnjuke = imgAnjuke;
    this.imgCheck = imgCheck;
    this.imgGanji = imgGanji;
    this.imgSoufunban = imgSoufunban;
    this.imgVedio = imgVedio;
    this.imgWxSoufunban = imgWxSoufunban;
    this.imgZufunban = imgZufunban;
    this.llAnjuke = llAnjuke;
    this.llCb58 = llCb58;
    this.llCbAnjuke = llCbAnjuke;
    this.llCbGanji = llCbGanji;
    this.llCbSoufunban = llCbSoufunban;
    this.llCbVedio = llCbVedio;
    this.llCbWxSoufunban = llCbWxSoufunban;
    this.llCbZufunban = llCbZufunban;
    this.llCheck = llCheck;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.textView1 = textView1;
    this.username = username;
    this.webLogo = webLogo;
  }

  /**
   * Declared to return LinearLayout rather than View, so callers get the root's layout type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams from its layout_ attributes
   * until the caller adds it to a container.
   */
  @NonNull
  public static HtmlExeRefushActivityItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; a null parent reaches parent.addView and
   * throws NullPointerException.
   */
  @NonNull
  public static HtmlExeRefushActivityItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams for the
    // parent's type without adding the view. The view is added on the next line instead, so root
    // is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.html_exe_refush_activity_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlExeRefushActivityItem2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block in place of a loop. When every lookup succeeds, control falls through to the
    // constructor call at the end; when any lookup returns null, control jumps past it to the
    // error path with id still holding the failed id.
    missingId: {
      id = R.id.Spinner;
      // findViewById searches rootView and all its descendants. Its generic result is cast to
      // Button on assignment, so a view of another class under this id throws ClassCastException
      // here instead of giving null.
      Button Spinner = rootView.findViewById(id);
      if (Spinner == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = rootView.findViewById(id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = rootView.findViewById(id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.TextView04;
      TextView TextView04 = rootView.findViewById(id);
      if (TextView04 == null) {
        break missingId;
      }

      id = R.id.img_58;
      ImageView img58 = rootView.findViewById(id);
      if (img58 == null) {
        break missingId;
      }

      id = R.id.img_anjuke;
      ImageView imgAnjuke = rootView.findViewById(id);
      if (imgAnjuke == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.img_ganji;
      ImageView imgGanji = rootView.findViewById(id);
      if (imgGanji == null) {
        break missingId;
      }

      id = R.id.img_soufunban;
      ImageView imgSoufunban = rootView.findViewById(id);
      if (imgSoufunban == null) {
        break missingId;
      }

      id = R.id.img_vedio;
      ImageView imgVedio = rootView.findViewById(id);
      if (imgVedio == null) {
        break missingId;
      }

      id = R.id.img_wx_soufunban;
      ImageView imgWxSoufunban = rootView.findViewById(id);
      if (imgWxSoufunban == null) {
        break missingId;
      }

      id = R.id.img_zufunban;
      ImageView imgZufunban = rootView.findViewById(id);
      if (imgZufunban == null) {
        break missingId;
      }

      id = R.id.ll_anjuke;
      LinearLayout llAnjuke = rootView.findViewById(id);
      if (llAnjuke == null) {
        break missingId;
      }

      id = R.id.ll_cb_58;
      LinearLayout llCb58 = rootView.findViewById(id);
      if (llCb58 == null) {
        break missingId;
      }

      id = R.id.ll_cb_anjuke;
      LinearLayout llCbAnjuke = rootView.findViewById(id);
      if (llCbAnjuke == null) {
        break missingId;
      }

      id = R.id.ll_cb_ganji;
      LinearLayout llCbGanji = rootView.findViewById(id);
      if (llCbGanji == null) {
        break missingId;
      }

      id = R.id.ll_cb_soufunban;
      LinearLayout llCbSoufunban = rootView.findViewById(id);
      if (llCbSoufunban == null) {
        break missingId;
      }

      id = R.id.ll_cb_vedio;
      LinearLayout llCbVedio = rootView.findViewById(id);
      if (llCbVedio == null) {
        break missingId;
      }

      id = R.id.ll_cb_wx_soufunban;
      LinearLayout llCbWxSoufunban = rootView.findViewById(id);
      if (llCbWxSoufunban == null) {
        break missingId;
      }

      id = R.id.ll_cb_zufunban;
      LinearLayout llCbZufunban = rootView.findViewById(id);
      if (llCbZufunban == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = rootView.findViewById(id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Button spinner1 = rootView.findViewById(id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Button spinner2 = rootView.findViewById(id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner3;
      Button spinner3 = rootView.findViewById(id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.webLogo;
      ImageView webLogo = rootView.findViewById(id);
      if (webLogo == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The cast requires the layout's root to
      // be a LinearLayout; any other root type throws ClassCastException here.
      return new HtmlExeRefushActivityItem2Binding((LinearLayout) rootView, Spinner, TextView01,
          TextView02, TextView03, TextView04, img58, imgAnjuke, imgCheck, imgGanji, imgSoufunban,
          imgVedio, imgWxSoufunban, imgZufunban, llAnjuke, llCb58, llCbAnjuke, llCbGanji,
          llCbSoufunban, llCbVedio, llCbWxSoufunban, llCbZufunban, llCheck, spinner1, spinner2,
          spinner3, textView1, username, webLogo);
    }
    // Runs only after a break, so id is the first id whose lookup returned null. If two views are
    // missing, only the earlier one in the order above is named. getResourceName returns
    // package:type/entry, so a missing TextView02 yields com.example.tuitui99:id/TextView02.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
