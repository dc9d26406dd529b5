/*
 * Changes the checked state of a wrapped SwitchCompat without notifying its listener: listener
 * registrations are forwarded to the wrapped switch, and the last non-null one is remembered so it
 * can be detached and reattached around the change.
 */
package com.lanvolio.snoregym.ui.customview;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public class BetterSwitch extends SwitchCompat {

    private CompoundButton.OnCheckedChangeListener myListener = null;
    private SwitchCompat mySwitch;

    public BetterSwitch(Context context) {
        super(context);
    }

    public BetterSwitch(Context context, SwitchCompat mySwitch) {
        this(context);

        this.mySwitch = mySwitch;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        if (listener != null) {
            // A null listener clears the wrapped switch but keeps this remembered one for
            // toggleListener to restore.
            myListener = listener;
        }
        mySwitch.setOnCheckedChangeListener(listener);
    }

    public void silentlySetChecked(boolean checked) {
        // The listener must be detached before setChecked, or the change would reach it.
        toggleListener(false);
        mySwitch.setChecked(checked);
        toggleListener(true);
    }

    private void toggleListener(boolean on) {
        if (on) {
            setOnCheckedChangeListener(myListener);
        } else {
            setOnCheckedChangeListener(null);
        }
    }

}
