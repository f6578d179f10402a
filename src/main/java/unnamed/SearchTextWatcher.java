/*
 * Watches edits in a SearchView's text field and refreshes the view's state on each change; only
 * onTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SearchView searchView = this.searchView;
        // Stores the field's current text back into the view before testing it for emptiness.
        boolean empty = TextUtils.isEmpty(searchView.b0 = searchView.s.getText());
        searchView.p(!empty);
        // Starts as View.GONE (8) and switches to View.VISIBLE (0), hiding x, only when a0 is set,
        // Q is clear and the text is empty.
        int visibility = 8;
        if (searchView.a0 && !searchView.Q && empty) {
            searchView.x.setVisibility(8);
            visibility = 0;
        }
        searchView.z.setVisibility(visibility);
        searchView.l();
        searchView.o();
        charSequence.toString();
    }
}
