package roundcorner.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrovan.android13.R;

import anim.RippleCheckToggle;
import rounded.corners.roundcorner.Views.RippleView;

/**
 * labels fixes the row count; checked needs at least as many entries.
 */
public final class CornerAdapter extends BaseAdapter {
    public Context context;
    public String[] labels;
    public Boolean[] checked;
    public String[] values;

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getCount() {
        return this.labels.length;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View row;
        ViewHolder viewHolder;
        if (view == null) {
            row = LayoutInflater.from(this.context).inflate(R.layout.item_choose_corner, viewGroup, false);
            RippleView rippleView = row.findViewById(R.id.rv_corner_item);
            viewHolder = new ViewHolder();
            viewHolder.checkBox = row.findViewById(R.id.cb_choose_corner);
            viewHolder.label = row.findViewById(R.id.tv_corner_position);
            rippleView.rippleListener = new RippleCheckToggle(viewHolder, 14);
            row.setTag(viewHolder);
        } else {
            row = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Detach the old listener so restoring the state does not write into another row
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // The row is drawn from checked, where the toggles are kept; a null entry throws.
        viewHolder.checkBox.setChecked(this.checked[position]);
        // Each bind attaches a new listener tied to this row's position.
        viewHolder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, position));
        viewHolder.label.setText(this.labels[position]);
        return row;
    }
}
