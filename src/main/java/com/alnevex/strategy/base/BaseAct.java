/*
 * Base activity with a reusable progress dialog, a short toast helper and shortcuts for starting
 * activities by class. The dialog is created on first use and kept afterwards, so
 * showLoadingDialog and dismissDialog can be paired any number of times.
 */
package com.alnevex.strategy.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.alnevex.strategy.utils.CommonUtils;
import com.alnevex.strategy.widget.CustomerToast;

public class BaseAct extends FragmentActivity {
    private ProgressDialog dialog;

    /**
     * Repeated calls reuse the single dialog and only replace its message.
     */
    public void showLoadingDialog(String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Does nothing when no dialog exists yet or the dialog is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showToast(String message) {
        showToast(message, false);
    }

    /**
     * Passes the short duration and 75dp converted to pixels to CustomerToast, with center
     * unchanged.
     */
    public void showToast(String message, boolean center) {
        new CustomerToast(message, Toast.LENGTH_SHORT, CommonUtils.dip2px(this, 75), center);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showActivity(Class<?> cls) {
        startActivity(cls, null);
    }
}
