/*
 * Binds the html_exe_refush_activity_item layout, a LinearLayout root with 14 required child
 * views, into final fields of one object. inflate creates the view tree and passes its root to
 * bind; bind can also be called on a root inflated elsewhere. bind looks up each id in field order
 * and returns a binding only if none of the lookups is null. Otherwise it throws, naming the first
 * missing id.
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

public final class HtmlExeRefushActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a Button despite its id Spinner, so only Button methods are available through it.
   */
  @NonNull
  public final Button Spinner;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgSoufunban;

  @NonNull
  public final ImageView imgWxSoufunban;

  @NonNull
  public final ImageView imgZufunban;

  @NonNull
  public final LinearLayout llCbSoufunban;

  @NonNull
  public final LinearLayout llCbWxSoufunban;

  @NonNull
  public final LinearLayout llCbZufunban;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView username;

  /**
   * Last of the 14 lookups in bind, so it is reported as missing only when the 13 before it were
   * found.
   */
  @NonNull
  public final ImageView webLogo;

  private HtmlExeRefushActivityItemBinding(@NonNull LinearLayout rootView, @NonNull Button Spinner,
      @NonNull TextView TextView01, @NonNull TextView TextView02, @NonNull ImageView imgCheck,
      @NonNull ImageView imgSoufunban, @NonNull ImageView imgWxSoufunban,
      @NonNull ImageView imgZufunban, @NonNull LinearLayout llCbSoufunban,
      @NonNull LinearLayout llCbWxSoufunban, @NonNull LinearLayout llCbZufunban,
      @NonNull LinearLayout llCheck, @NonNull TextView textView1, @NonNull TextView username,
      @NonNull ImageView webLogo) {
    this.rootView = rootView;
    this.Spinner = Spinner;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.imgCheck = imgCheck;
    this.imgSoufunban = imgSoufunban;
    this.imgWxSoufunban = imgWxSoufunban;
    this.imgZufunban = imgZufunban;
    this.llCbSoufunban = llCbSoufunban;
    this.llCbWxSoufunban = llCbWxSoufunban;
    this.llCbZufunban = llCbZufunban;
    this.llCheck = llCheck;
    this.textView1 = textView1;
    this.username = username;
    this.webLogo = webLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlExeRefushActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlExeRefushActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build fitting LayoutParams; attachToRoot
    // stays false so root is the layout's own root. With attachToParent true and a null parent,
    // the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.html_exe_refush_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlExeRefushActivityItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block with id set to that lookup's id; only a run
    // with no nulls reaches the return inside it.
    missingId: {
      id = R.id.Spinner;
      // The assignment casts findViewById's generic result to Button, so a view of another class
      // under R.id.Spinner throws ClassCastException instead of breaking to the error path.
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

      id = R.id.img_check;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.img_soufunban;
      ImageView imgSoufunban = rootView.findViewById(id);
      if (imgSoufunban == null) {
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

      id = R.id.ll_cb_soufunban;
      LinearLayout llCbSoufunban = rootView.findViewById(id);
      if (llCbSoufunban == null) {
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

      // Requires the layout's root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new HtmlExeRefushActivityItemBinding((LinearLayout) rootView, Spinner, TextView01,
          TextView02, imgCheck, imgSoufunban, imgWxSoufunban, imgZufunban, llCbSoufunban,
          llCbWxSoufunban, llCbZufunban, llCheck, textView1, username, webLogo);
    }
    // id holds the first failed id. For example, if img_soufunban is missing, the message ends in
    // com.example.tuitui99:id/img_soufunban, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
