package roundcorner.settings;

import android.widget.CompoundButton;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CornerAdapter adapter;
    public final int position;

    public ItemCheckListener(CornerAdapter adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }

    /**
     * Records the row state in checked; position must be below checked.length.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CornerAdapter cornerAdapter = this.adapter;
        cornerAdapter.checked[this.position] = Boolean.valueOf(isChecked);
    }
}
