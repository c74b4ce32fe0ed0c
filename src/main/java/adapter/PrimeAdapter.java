/*
 * Feeds a ListView one padded TextView row per entry of the prime_benefits string array, which is
 * read from the activity's resources when the adapter is built.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.a13.ad.billing.PrimeActivityNew;
import com.welrovan.android13.R;

/**
 * The prime benefits, one row each.
 */
public final class PrimeAdapter extends BaseAdapter {
    public final PrimeActivityNew activity;
    public final String[] benefits;

    public PrimeAdapter(PrimeActivityNew activity) {
        this.activity = activity;
        // Read once here, so the row count stays fixed for the adapter's life.
        benefits = activity.getResources().getStringArray(R.array.prime_benefits);
    }

    @Override
    public int getCount() {
        return benefits.length;
    }

    @Override
    public Object getItem(int position) {
        return benefits[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is cast to TextView, so every view this list hands back must be one made
        // here.
        TextView row = view != null ? (TextView) view : new TextView(activity);
        // Padding is in raw pixels and is not scaled by density.
        row.setPadding(32, 32, 32, 32);
        row.setText(benefits[position]);
        return row;
    }
}
