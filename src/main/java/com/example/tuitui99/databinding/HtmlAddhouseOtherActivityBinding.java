/*
 * Gives typed access to every widget in the html_addhouse_other_activity layout, so callers use
 * final fields instead of repeated id lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind searches under that root for all thirty-two required ids in a fixed order
 * and calls the private constructor only when every lookup succeeds. If any view is absent,
 * binding stops with a NullPointerException naming the first missing id, so a finished instance
 * never holds a null field. The root element must be a LinearLayout because bind casts it just
 * before construction.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/**
 * Instances cannot change: every field is final and set once by the private constructor, and only
 * bind in this class calls that constructor.
 */
public final class HtmlAddhouseOtherActivityBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so callers see the top-level view only as the
     * LinearLayout that bind cast it to.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is non-null in any instance that exists, because bind leaves before
     * construction whenever a lookup returns null. Callers can therefore use these fields without
     * their own null checks.
     */
    @NonNull
    public final TextView TextView01;

    @NonNull
    public final TextView TextView02;

    @NonNull
    public final TextView TextView04;

    @NonNull
    public final TextView TextView07;

    @NonNull
    public final TextView TextView09;

    @NonNull
    public final TextView TextView4;

    /**
     * Declared as plain View, so bind accepts any widget type carrying these ids. A caller that
     * needs a subclass method must cast the field itself.
     */
    @NonNull
    public final View View01;

    @NonNull
    public final View View02;

    @NonNull
    public final View View03;

    @NonNull
    public final View View04;

    @NonNull
    public final View View05;

    @NonNull
    public final View View06;

    @NonNull
    public final View View1;

    @NonNull
    public final View View2;

    @NonNull
    public final View View3;

    @NonNull
    public final EditText content;

    @NonNull
    public final EditText evHelptitle;

    @NonNull
    public final EditText evId2;

    @NonNull
    public final Button extBtn;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final Button saveBtn;

    @NonNull
    public final ScrollView scrollview3;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final Button tvCoumTemplate;

    @NonNull
    public final Button tvHelpContent;

    @NonNull
    public final Button tvHelptitle;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final WebView webView1;

    @NonNull
    public final Button webviewbtn;

    /**
     * Takes the root plus one argument per field, in declaration order. Keep this order in step
     * with the call at the end of bind: many parameters share a type, so a swapped pair would
     * still compile and silently put views in the wrong fields.
     */
    private HtmlAddhouseOtherActivityBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView TextView01, @NonNull TextView TextView02,
                                             @NonNull TextView TextView04, @NonNull TextView TextView07,
                                             @NonNull TextView TextView09, @NonNull TextView TextView4,
                                             @NonNull View View01, @NonNull View View02, @NonNull View View03,
                                             @NonNull View View04, @NonNull View View05, @NonNull View View06,
                                             @NonNull View View1, @NonNull View View2, @NonNull View View3,
                                             @NonNull EditText content, @NonNull EditText evHelptitle,
                                             @NonNull EditText evId2, @NonNull Button extBtn,
                                             @NonNull ImageView imageView1, @NonNull Button saveBtn,
                                             @NonNull ScrollView scrollview3, @NonNull TextView textView1,
                                             @NonNull TextView textView2, @NonNull TextView textView3,
                                             @NonNull TextView textView5, @NonNull Button tvCoumTemplate,
                                             @NonNull Button tvHelpContent, @NonNull Button tvHelptitle,
                                             @NonNull TextView tvSize, @NonNull WebView webView1,
                                             @NonNull Button webviewbtn) {
        this.rootView = rootView;
        this.TextView01 = TextView01;
        this.TextView02 = TextView02;
        this.TextView04 = TextView04;
        this.TextView07 = TextView07;
        this.TextView09 = TextView09;
        this.TextView4 = TextView4;
        this.View01 = View01;
        this.View02 = View02;
        this.View03 = View03;
        this.View04 = View04;
        this.View05 = View05;
        this.View06 = View06;
        this.View1 = View1;
        this.View2 = View2;
        this.View3 = View3;
        this.content = content;
        this.evHelptitle = evHelptitle;
        this.evId2 = evId2;
        this.extBtn = extBtn;
        this.imageView1 = imageView1;
        this.saveBtn = saveBtn;
        this.scrollview3 = scrollview3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView5 = textView5;
        this.tvCoumTemplate = tvCoumTemplate;
        this.tvHelpContent = tvHelpContent;
        this.tvHelptitle = tvHelptitle;
        this.tvSize = tvSize;
        this.webView1 = webView1;
        this.webviewbtn = webviewbtn;
    }

    /**
     * Meets the ViewBinding contract with a covariant LinearLayout return type, so linear-layout
     * methods can be called on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. Layout attributes on the root element
     * therefore have no parent to resolve against, and the caller must place getRoot into a
     * hierarchy itself.
     */
    @NonNull
    public static HtmlAddhouseOtherActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only so it can build layout params for the root.
     * Attachment, when requested, happens afterwards through addView. A caller passing true must
     * also pass a non-null parent, since addView is called on it.
     */
    @NonNull
    public static HtmlAddhouseOtherActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new layout root rather than the parent; bind
        // has to search from that root.
        View root = inflater.inflate(R.layout.html_addhouse_other_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores each resource id in id before looking it up, so the failure path knows which lookup
     * came back null. findViewById searches rootView's descendants and also matches rootView
     * itself, so an id placed on the root element is found too.
     */
    @NonNull
    public static HtmlAddhouseOtherActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every lookup one shared exit. Any null result breaks out, skips
        // the return at the end of the block, and lands on the throw below.
        missingId: {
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

            id = R.id.TextView04;
            TextView TextView04 = rootView.findViewById(id);
            if (TextView04 == null) {
                break missingId;
            }

            id = R.id.TextView07;
            TextView TextView07 = rootView.findViewById(id);
            if (TextView07 == null) {
                break missingId;
            }

            id = R.id.TextView09;
            TextView TextView09 = rootView.findViewById(id);
            if (TextView09 == null) {
                break missingId;
            }

            id = R.id.TextView4;
            TextView TextView4 = rootView.findViewById(id);
            if (TextView4 == null) {
                break missingId;
            }

            id = R.id.View01;
            View View01 = rootView.findViewById(id);
            if (View01 == null) {
                break missingId;
            }

            id = R.id.View02;
            View View02 = rootView.findViewById(id);
            if (View02 == null) {
                break missingId;
            }

            id = R.id.View03;
            View View03 = rootView.findViewById(id);
            if (View03 == null) {
                break missingId;
            }

            id = R.id.View04;
            View View04 = rootView.findViewById(id);
            if (View04 == null) {
                break missingId;
            }

            id = R.id.View05;
            View View05 = rootView.findViewById(id);
            if (View05 == null) {
                break missingId;
            }

            id = R.id.View06;
            View View06 = rootView.findViewById(id);
            if (View06 == null) {
                break missingId;
            }

            id = R.id.View1;
            View View1 = rootView.findViewById(id);
            if (View1 == null) {
                break missingId;
            }

            id = R.id.View2;
            View View2 = rootView.findViewById(id);
            if (View2 == null) {
                break missingId;
            }

            id = R.id.View3;
            View View3 = rootView.findViewById(id);
            if (View3 == null) {
                break missingId;
            }

            id = R.id.content;
            EditText content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ev_helptitle;
            EditText evHelptitle = rootView.findViewById(id);
            if (evHelptitle == null) {
                break missingId;
            }

            // Example: if the layout has TextView01 through ev_helptitle but lacks ev_id2, the
            // break runs with id equal to R.id.ev_id2. The message names ev_id2, and no later id
            // is searched.
            id = R.id.ev_id2;
            EditText evId2 = rootView.findViewById(id);
            if (evId2 == null) {
                break missingId;
            }

            id = R.id.ext_btn;
            Button extBtn = rootView.findViewById(id);
            if (extBtn == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = rootView.findViewById(id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.save_btn;
            Button saveBtn = rootView.findViewById(id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.scrollview3;
            ScrollView scrollview3 = rootView.findViewById(id);
            if (scrollview3 == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = rootView.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = rootView.findViewById(id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.tv_coum_template;
            Button tvCoumTemplate = rootView.findViewById(id);
            if (tvCoumTemplate == null) {
                break missingId;
            }

            id = R.id.tv_help_content;
            Button tvHelpContent = rootView.findViewById(id);
            if (tvHelpContent == null) {
                break missingId;
            }

            id = R.id.tv_helptitle;
            Button tvHelptitle = rootView.findViewById(id);
            if (tvHelptitle == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = rootView.findViewById(id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.webView1;
            WebView webView1 = rootView.findViewById(id);
            if (webView1 == null) {
                break missingId;
            }

            id = R.id.webviewbtn;
            Button webviewbtn = rootView.findViewById(id);
            if (webviewbtn == null) {
                break missingId;
            }

            // Reached only after all thirty-two lookups succeed. The cast still throws
            // ClassCastException if the layout's root element is not a LinearLayout.
            return new HtmlAddhouseOtherActivityBinding((LinearLayout) rootView, TextView01, TextView02,
                    TextView04, TextView07, TextView09, TextView4, View01, View02, View03, View04,
                    View05, View06, View1, View2, View3, content, evHelptitle, evId2, extBtn,
                    imageView1, saveBtn, scrollview3, textView1, textView2, textView3, textView5,
                    tvCoumTemplate, tvHelpContent, tvHelptitle, tvSize, webView1, webviewbtn);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null.
        // getResourceName turns that id into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the NonNull promise made by bind and by
        // both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
