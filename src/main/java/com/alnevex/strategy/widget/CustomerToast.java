/*
 * Shows a toast with the application context as soon as it is constructed, either centred on
 * screen or top-centred and pushed down by yOffset pixels.
 */
package com.alnevex.strategy.widget;

import android.view.Gravity;
import android.widget.Toast;

import com.alnevex.strategy.base.App;

public class CustomerToast {

    public CustomerToast(String text, int duration, int yOffset, boolean center) {
        Toast toast = Toast.makeText(App.getContext(), text, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        }
        toast.show();
    }
}
