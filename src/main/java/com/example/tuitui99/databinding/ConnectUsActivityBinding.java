/*
 * Gives typed access to the connect_us_activity layout: a LinearLayout root holding two Buttons,
 * an EditText and a ListView. inflate creates the tree from the layout resource and passes it to
 * bind, while bind can also wrap a tree created elsewhere. bind looks up the four children in
 * declaration order and builds the instance only after all are found. The first absent id is
 * reported by its resource name in a NullPointerException.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ConnectUsActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed LinearLayout because bind casts the incoming view to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button connectCommit;

    @NonNull
    public final Button connectService;

    @NonNull
    public final EditText connectSuggestion;

    @NonNull
    public final ListView mListview;

    private ConnectUsActivityBinding(@NonNull LinearLayout rootView, @NonNull Button connectCommit,
            @NonNull Button connectService, @NonNull EditText connectSuggestion, @NonNull ListView mListview) {
        this.rootView = rootView;
        this.connectCommit = connectCommit;
        this.connectService = connectService;
        this.connectSuggestion = connectSuggestion;
        this.mListview = mListview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching; the caller adds getRoot() to a
     * container itself.
     */
    @NonNull
    public static ConnectUsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectUsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed whatever attachToParent says, so a parent supplies only layout params
        // and the explicit addView below decides attachment.
        View root = inflater.inflate(R.layout.connect_us_activity, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent at this point raises
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectUsActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup leaves the block with id naming the view that was searched for, so
        // the error path below reports exactly that id.
        missingId: {
            id = R.id.connect_commit;
            Button connectCommit = rootView.findViewById(id);
            if (connectCommit == null) {
                break missingId;
            }

            id = R.id.connect_service;
            Button connectService = rootView.findViewById(id);
            if (connectService == null) {
                break missingId;
            }

            id = R.id.connect_suggestion;
            EditText connectSuggestion = rootView.findViewById(id);
            if (connectSuggestion == null) {
                break missingId;
            }

            // Last lookup; if only m_listview is absent, the three earlier views were found and id
            // is R.id.m_listview when the block is left.
            id = R.id.m_listview;
            ListView mListview = rootView.findViewById(id);
            if (mListview == null) {
                break missingId;
            }

            return new ConnectUsActivityBinding((LinearLayout) rootView, connectCommit, connectService,
                    connectSuggestion, mListview);
        }
        // The numeric id is turned into its resource name so the message names the missing view
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
