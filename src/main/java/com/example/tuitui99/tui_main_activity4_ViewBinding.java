/*
 * Connects tui_main_activity4 to its layout through ButterKnife. The constructor finds each
 * required view under the source, sets the target's tiptext and tipnum fields, and attaches click
 * listeners that call toMessage, toWyx, toTuituiVR and toHouseBaby on the target. The four
 * clickable views are also kept here so that unbind can remove their listeners. Only one unbind
 * call is allowed; a second one throws.
 */
package com.example.tuitui99;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class tui_main_activity4_ViewBinding implements Unbinder {
  private tui_main_activity4 target;

  private View tiptextView;

  private View wyxLayoutView;

  private View vrLayoutView;

  private View hbLayoutView;

  /**
   * The decor view is the search root, so the activity's content view must already be set when
   * this runs.
   */
  public tui_main_activity4_ViewBinding(tui_main_activity4 target) {
    this(target, target.getWindow().getDecorView());
  }

  public tui_main_activity4_ViewBinding(final tui_main_activity4 target, View source) {
    this.target = target;

    View view;
    // tiptext is both a bound field and a click target, so the one view found here is cast into
    // the field, kept for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.tiptext, "field 'tiptext' and method 'toMessage'");
    target.tiptext = Utils.castView(view, R.id.tiptext, "field 'tiptext'", TextView.class);
    tiptextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
    target.tipnum = Utils.findRequiredViewAsType(source, R.id.tipnum, "field 'tipnum'", TextView.class);
    // The three layout views have methods bound but no fields, so they are only looked up to
    // attach listeners and are held here for unbind.
    view = Utils.findRequiredView(source, R.id.wyx_layout, "method 'toWyx'");
    wyxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWyx();
      }
    });
    view = Utils.findRequiredView(source, R.id.vr_layout, "method 'toTuituiVR'");
    vrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTuituiVR();
      }
    });
    view = Utils.findRequiredView(source, R.id.hb_layout, "method 'toHouseBaby'");
    hbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHouseBaby();
      }
    });
  }

  @Override
  public void unbind() {
    tui_main_activity4 target = this.target;
    // target is cleared before the fields so that a repeated unbind fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiptext = null;
    target.tipnum = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener holds the activity.
    tiptextView.setOnClickListener(null);
    tiptextView = null;
    wyxLayoutView.setOnClickListener(null);
    wyxLayoutView = null;
    vrLayoutView.setOnClickListener(null);
    vrLayoutView = null;
    hbLayoutView.setOnClickListener(null);
    hbLayoutView = null;
  }
}
