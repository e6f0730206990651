/*
 * Binds activity_tui_jiu, whose root is a LinearLayout, and exposes three RecyclerViews, three
 * TextViews and a ScrollView as final fields. Instances come from inflate or from bind. bind looks
 * up each of the seven IDs in turn, and instead of returning a partial binding it throws a
 * NullPointerException naming the first ID that is absent.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ActivityTuiJiuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding does not configure this list or the other two; adapters and layout managers are
   * left to the caller.
   */
  @NonNull
  public final RecyclerView gaojiRcy;

  @NonNull
  public final TextView gjText;

  @NonNull
  public final TextView ltText;

  @NonNull
  public final RecyclerView luruRcy;

  /**
   * The lookups search the whole tree, so it makes no difference whether the other views sit
   * inside this ScrollView or beside it.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView tgText;

  @NonNull
  public final RecyclerView tuiguangRcy;

  /**
   * The constructor is private, so instances exist only when bind has found all seven views.
   */
  private ActivityTuiJiuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView gaojiRcy,
      @NonNull TextView gjText, @NonNull TextView ltText, @NonNull RecyclerView luruRcy,
      @NonNull ScrollView scrollView1, @NonNull TextView tgText,
      @NonNull RecyclerView tuiguangRcy) {
    this.rootView = rootView;
    this.gaojiRcy = gaojiRcy;
    this.gjText = gjText;
    this.ltText = ltText;
    this.luruRcy = luruRcy;
    this.scrollView1 = scrollView1;
    this.tgText = tgText;
    this.tuiguangRcy = tuiguangRcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuiJiuBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuiJiuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view is added below only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.activity_tui_jiu, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuiJiuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID set for the error below.
    int id;
    missingId: {
      id = R.id.gaoji_rcy;
      RecyclerView gaojiRcy = rootView.findViewById(id);
      if (gaojiRcy == null) {
        break missingId;
      }

      id = R.id.gj_text;
      TextView gjText = rootView.findViewById(id);
      if (gjText == null) {
        break missingId;
      }

      id = R.id.lt_text;
      TextView ltText = rootView.findViewById(id);
      if (ltText == null) {
        break missingId;
      }

      id = R.id.luru_rcy;
      RecyclerView luruRcy = rootView.findViewById(id);
      if (luruRcy == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.tg_text;
      TextView tgText = rootView.findViewById(id);
      if (tgText == null) {
        break missingId;
      }

      id = R.id.tuiguang_rcy;
      RecyclerView tuiguangRcy = rootView.findViewById(id);
      if (tuiguangRcy == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws a ClassCastException after
      // every lookup has passed.
      return new ActivityTuiJiuBinding((LinearLayout) rootView, gaojiRcy, gjText, ltText, luruRcy,
          scrollView1, tgText, tuiguangRcy);
    }
    // This line is reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
