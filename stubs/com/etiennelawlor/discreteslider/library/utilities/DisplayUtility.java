// Stand-in for the discreteslider library's DisplayUtility: dp to pixel conversion.
package com.etiennelawlor.discreteslider.library.utilities;

import android.content.Context;
import android.util.TypedValue;

public final class DisplayUtility {
    private DisplayUtility() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
