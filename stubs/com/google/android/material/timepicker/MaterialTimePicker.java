// Stand-in for material's MaterialTimePicker: a plain dialog; p() dismisses it.
package com.google.android.material.timepicker;

import android.app.Dialog;
import android.content.Context;

/**
 * Extends Dialog here, while material's picker is a DialogFragment.
 */
public class MaterialTimePicker extends Dialog {
    public MaterialTimePicker(Context context) {
        super(context);
    }

    public static void p(MaterialTimePicker picker) {
        picker.dismiss();
    }
}
