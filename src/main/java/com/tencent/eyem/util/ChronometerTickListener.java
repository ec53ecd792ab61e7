/*
 * Counts a ReverseChronometer down by one second on each tick, writes the remaining time to its
 * text, and stops it once the count reaches zero or below.
 */
package com.tencent.eyem.util;

import android.widget.Chronometer;

class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    private final ReverseChronometer owner;

    ChronometerTickListener(ReverseChronometer owner) {
        this.owner = owner;
    }

    @Override
    public void onChronometerTick(Chronometer ch) {
        owner.remaining--;
        if (owner.remaining > 0) {
            owner.updateText();
        } else {
            owner.updateText();
            owner.stop();
        }
    }
}
