/*
 * Writes a row checkbox's new state into the adapter's checked array at the position captured in
 * getView, so toggles live in the array, not recycled views.
 */
package roundcorner.settings;

import android.widget.CompoundButton;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CornerAdapter adapter;
    public final int position;

    public ItemCheckListener(CornerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        adapter.checked[position] = isChecked;
    }
}
