/*
 * TextView that counts down once per second and shows the remaining count. beginRun sets the
 * running flag and calls run at once. run then reposts itself through the view's message queue
 * every 1000 ms while the flag holds, and reports to the listener on each tick whether time is
 * over. stopRun clears the flag and removes any pending post, so setTimes must supply the count
 * before beginRun.
 */
package com.selsatec.installer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView implements Runnable {

    private runTimeOverListener timeOverListener;


    private long countdown;
    private boolean running=false;

    private long firstPart,secondPart,thirdPart;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void tick() {
        --countdown;
    }

    /**
     * Example with a countdown of 3: beginRun shows 2 at once and reports false. One second later
     * it shows 1 and reports false. Next it shows 0, reports true and clears the flag. The final
     * post then only removes callbacks.
     */
    public void run() {
        if (running) {
            tick();
            setText(String.valueOf(countdown));
            if (countdown <= 0) {
                if(timeOverListener != null){
                    timeOverListener.onTimeOver(true);
                }
                running = false;
            } else {
                if(timeOverListener != null) {
                    timeOverListener.onTimeOver(false);
                }
            }
            postDelayed(this, 1000);
        } else {
            removeCallbacks(this);
        }
    }

    public boolean isRun() {
        return running;
    }

    /**
     * Starts the countdown from the value given to setTimes. The first tick runs at once.
     */
    public void beginRun() {
        running = true;
        removeCallbacks(this);
        run();
    }

    public void stopRun() {
        running = false;
        removeCallbacks(this);
    }

    public void setRunTimeOverLister(runTimeOverListener timeOverLister){
        this.timeOverListener = timeOverLister;
    }

    /**
     * The array needs at least four entries. Index 3 becomes the countdown value, and the first
     * three are kept in the part fields.
     */
    public void setTimes(long[] list) {
        firstPart=list[0];
        secondPart=list[1];
        thirdPart=list[2];
        countdown = list[3];
    }

    public interface runTimeOverListener{
        public void onTimeOver(boolean isTimeOver);
    }

}
