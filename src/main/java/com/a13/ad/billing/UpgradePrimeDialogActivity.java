/*
 * Builds a vertical screen in code, a checkbox over a button, with no layout file. The button's
 * clicks go to a ClickHandler of kind 1 that is bound to this activity, and both views stay in
 * public fields.
 */
package com.a13.ad.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ixlevia.widget.ClickHandler;
import com.welrovan.android13.R;

/**
 * Asks the user to upgrade to prime, with a "don't show again" box.
 */
public class UpgradePrimeDialogActivity extends Activity {
    public CheckBox noShowCheckBox;
    public Button upgradeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        noShowCheckBox = new CheckBox(this);
        noShowCheckBox.setText(R.string.no_show_again);
        upgradeButton = new Button(this);
        upgradeButton.setText(R.string.upgrade_prime);
        upgradeButton.setOnClickListener(new ClickHandler(this, 1));
        // The order of addView calls sets the order on screen: the checkbox comes first, then the
        // button.
        layout.addView(noShowCheckBox);
        layout.addView(upgradeButton);
        setContentView(layout);
    }
}
