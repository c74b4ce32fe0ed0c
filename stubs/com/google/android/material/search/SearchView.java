// Stand-in for material's SearchView: a text field that takes focus and the keyboard.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class SearchView extends FrameLayout {
    public final EditText editText;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        addView(editText);
    }

    public void requestFocusAndShowKeyboardIfNeeded() {
        // Always shows the keyboard on focus, while material does so only when autoShowKeyboard is
        // set.
        if (editText.requestFocus()) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
        }
    }
}
