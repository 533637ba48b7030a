/*
 * Shows a short toast with the given text on the supplied context.
 */
package com.velvalin.ymqtv.ui.util;

import android.content.Context;
import android.widget.Toast;

public class UiUtils {

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
