// Stand-in for SystemUI's status bar clock, which can't be had here: a TextView whose
// updateClock sets the stock clock text.
package com.android.systemui.statusbar.policy;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Date;

public class Clock extends TextView {
    public Clock(Context context) {
        super(context);
    }

    /** Shows the current time in the user's 12/24-hour format. */
    final void updateClock() {
        setText(DateFormat.getTimeFormat(getContext()).format(new Date()));
    }
}
