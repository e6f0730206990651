/*
 * Wraps the connect_us_item2 layout: a LinearLayout root with a LinearLayout child call1 and two
 * TextViews, tv1 and tv2. inflate builds the tree and calls bind, which looks up call1, tv1 and
 * tv2 in that order and throws a NullPointerException naming the first id not found.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ConnectUsItem2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed LinearLayout here, while ConnectUsItemBinding binds the same call1 id as a
     * RelativeLayout, so each binding must be given only the tree of its own layout.
     */
    @NonNull
    public final LinearLayout call1;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    /**
     * Private; bind is the single place that creates instances, after all three lookups succeeded.
     */
    private ConnectUsItem2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout call1,
            @NonNull TextView tv1, @NonNull TextView tv2) {
        this.rootView = rootView;
        this.call1 = call1;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectUsItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectUsItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, gives only layout params; attaching happens on the next lines and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.connect_us_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectUsItem2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.call1;
            // The found view is cast to LinearLayout on assignment, so a call1 of another type
            // throws ClassCastException rather than reaching the null check.
            LinearLayout call1 = rootView.findViewById(id);
            if (call1 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            return new ConnectUsItem2Binding((LinearLayout) rootView, call1, tv1, tv2);
        }
        // For example, if tv2 is absent, call1 and tv1 were found, id holds R.id.tv2 and the
        // message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
