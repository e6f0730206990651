/*
 * Binds layout_function_text, whose root element is itself a TextView, so there are no children to
 * look up and the text field is the root.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class LayoutFunctionTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    /**
     * bind passes the same TextView for both parameters, so getRoot and text refer to one object.
     */
    private LayoutFunctionTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFunctionTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFunctionTextBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the TextView root. Attaching happens only when
        // requested and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_function_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFunctionTextBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException naming rootView before the cast. The
        // cast that follows throws ClassCastException if the root is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // the root view is the text view itself
        TextView text = (TextView) rootView;

        return new LayoutFunctionTextBinding((TextView) rootView, text);
    }
}
