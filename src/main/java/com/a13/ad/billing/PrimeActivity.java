/*
 * Adds a static launcher to the prime screen, which otherwise behaves exactly as PrimeActivityNew.
 */
package com.a13.ad.billing;

import android.content.Context;
import android.content.Intent;

/**
 * The prime screen as the store opens it.
 */
public class PrimeActivity extends PrimeActivityNew {
    public static void launch(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as a service.
        context.startActivity(new Intent(context, PrimeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
