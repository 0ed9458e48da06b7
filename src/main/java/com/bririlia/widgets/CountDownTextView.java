/*
 * Provides a TextView that disables itself and counts down from 60 once startCountDown is called.
 * A java.util.Timer ticks once a second, and each tick goes through a Handler that writes the
 * remaining seconds into the text and re-enables the view at the end. timer, task and countLength
 * are shared by the timer thread and the UI thread, and every access is synchronized on the view.
 * Detaching cancels the timer, and reattaching restarts only a countdown that was still running.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTextView extends TextView {
    private Timer timer;
    private CountDownTask task;
    private int countLength = 60;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. Text and
     * enabled-state changes therefore happen there and never on the timer thread. Message 0
     * carries the remaining seconds in arg1, and message 1 signals the end.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setText("重新获取(" + msg.arg1 + ")");
                    break;
                case 1:
                    setEnabled(true);
                    setText("重新获取");
                    break;
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
        init();
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        timer = new Timer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        synchronized (this) {
            if (timer == null) {
                timer = new Timer();
                // A cancelled Timer drops its tasks, so an unfinished countdown needs a fresh task
                // on the new timer. It resumes from the current countLength after a one-second
                // delay.
                if (task != null) {
                    // Replacing task makes any old task fail the identity check in run and exit.
                    task = new CountDownTask();
                    timer.schedule(task, 1000, 1000);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Restarts the count at 60 and schedules the first tick immediately. That tick shows 59, the
     * sixtieth tick shows 0, and the sixty-first re-enables the view. If the view is detached, the
     * task is only stored and onAttachedToWindow starts it.
     */
    public void startCountDown() {
        setEnabled(false);
        synchronized (this) {
            countLength = 60;
            // stop the previous countdown so only one task ticks at a time
            if (task != null) {
                task.cancel();
            }
            task = new CountDownTask();
            if (timer != null) {
                timer.schedule(task, 0, 1000);
            }
        }
    }

    /**
     * startGetting and endGetting change only the text and enabled state; they leave any countdown
     * running.
     */
    public void startGetting() {
        setEnabled(false);
        setText("正在获取");
    }

    public void endGetting() {
        setEnabled(true);
        setText("重新获取");
    }

    private class CountDownTask extends TimerTask {
        @Override
        public void run() {
            // Once countLength is 0 the task sends message 1 once and stops.
            synchronized (CountDownTextView.this) {
                // A task replaced by a later startCountDown or reattach stops here without
                // touching the shared count.
                if (task != this) {
                    return;
                }
                if (countLength > 0) {
                    countLength--;
                    handler.obtainMessage(0, countLength, 0).sendToTarget();
                } else {
                    cancel();
                    // Clearing task stops a later reattach from restarting a finished countdown.
                    task = null;
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }


}
