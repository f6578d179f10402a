/*
 * Stand-in for appcompat's androidx.appcompat.widget.SearchView, which is not on the class path.
 * It has exactly the members SearchTextWatcher calls, under the short names of the released
 * appcompat build: s (the query text field), b0 (the user's query), a0 (voice search enabled),
 * Q (iconified), x (go button), z (voice button), p (update the submit button), l (update the
 * close button), o (update the submit area). Their behaviour follows appcompat's.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public final AutoCompleteTextView s;
    public final ImageView x;
    public final ImageView z;
    /** The close button. */
    public final ImageView closeButton;
    /** The area holding the go and voice buttons. */
    public final LinearLayout submitArea;
    public CharSequence b0;
    public boolean a0;
    public boolean Q;
    public boolean submitButtonEnabled;
    public boolean iconifiedByDefault = true;

    public SearchView(Context context) {
        super(context);
        this.s = new AutoCompleteTextView(context);
        this.x = new ImageView(context);
        this.z = new ImageView(context);
        this.closeButton = new ImageView(context);
        this.submitArea = new LinearLayout(context);
        addView(this.s);
        addView(this.closeButton);
        this.submitArea.addView(this.x);
        this.submitArea.addView(this.z);
        addView(this.submitArea);
    }

    private boolean isSubmitAreaEnabled() {
        return (this.submitButtonEnabled || this.a0) && !this.Q;
    }

    /** Shows the go button when the submit area is on, the view has focus, and there is text or no voice search. */
    public final void p(boolean hasText) {
        int visibility = View.GONE;
        if (isSubmitAreaEnabled() && hasFocus() && (hasText || !this.a0)) {
            visibility = View.VISIBLE;
        }
        this.x.setVisibility(visibility);
    }

    /** Shows the close button when there is text, or when the view is iconified by default. */
    public final void l() {
        boolean hasText = !TextUtils.isEmpty(this.s.getText());
        // In appcompat an empty field keeps the close button only when iconified by default and
        // not expanded as an action view, and the button drawable's state follows hasText; this
        // stub checks neither.
        boolean showClose = hasText || this.iconifiedByDefault;
        this.closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
    }

    /** Shows the submit area while its go or voice button shows. */
    public final void o() {
        int visibility = View.GONE;
        if (isSubmitAreaEnabled() && (this.x.getVisibility() == View.VISIBLE || this.z.getVisibility() == View.VISIBLE)) {
            visibility = View.VISIBLE;
        }
        this.submitArea.setVisibility(visibility);
    }
}
