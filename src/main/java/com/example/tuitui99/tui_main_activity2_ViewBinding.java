/*
 * Binds tui_main_activity2's tiptext and tipnum from a root view and sends debounced taps on
 * tiptext to toMessage; unbind nulls both fields, removes that listener and can run only once.
 */
package com.example.tuitui99;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class tui_main_activity2_ViewBinding implements Unbinder {
    private tui_main_activity2 target;

    private View tiptextView;

    /**
     * Uses the window's decor view as the root for all lookups.
     */
    public tui_main_activity2_ViewBinding(tui_main_activity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public tui_main_activity2_ViewBinding(final tui_main_activity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and method in its message.
        view = Utils.findRequiredView(source, R.id.tiptext, "field 'tiptext' and method 'toMessage'");
        target.tiptext = Utils.castView(view, R.id.tiptext, "field 'tiptext'", TextView.class);
        tiptextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMessage();
            }
        });
        target.tipnum = Utils.findRequiredViewAsType(source, R.id.tipnum, "field 'tipnum'", TextView.class);
    }

    @Override
    public void unbind() {
        tui_main_activity2 target = this.target;
        // Target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tiptext = null;
        target.tipnum = null;

        // Removing the listener and dropping the view stops the view from calling back into the
        // target.
        tiptextView.setOnClickListener(null);
        tiptextView = null;
    }
}
