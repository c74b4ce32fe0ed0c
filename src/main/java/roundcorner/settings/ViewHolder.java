/*
 * Caches a row's label and checkbox so recycled rows skip view lookups.
 */
package roundcorner.settings;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ViewHolder {
    public TextView label;
    public CheckBox checkBox;
}
