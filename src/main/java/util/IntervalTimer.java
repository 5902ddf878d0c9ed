package util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Calls step() every tickInterval milliseconds on the main thread while running, and keeps the
 * running time in accumTime.
 */
public abstract class IntervalTimer extends Handler {
    public long tickInterval = 1000L;
    public boolean running = false;
    public int tickCount = 0;
    public long accumTime = 0L;
    public long startTime = 0L;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            tickCount++;
            if (step(tickCount, accumTime + SystemClock.uptimeMillis() - startTime)) {
                postDelayed(this, tickInterval);
            } else {
                stop();
            }
        }
    };

    public IntervalTimer() {
        super(Looper.getMainLooper());
    }

    /** Returns false to stop the timer. */
    public abstract boolean step(int count, long time);

    /** Starts ticking now; a running timer keeps its start time and only restarts its ticks. */
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
        }
        removeCallbacks(ticker);
        post(ticker);
    }

    public void stop() {
        removeCallbacks(ticker);
        if (running) {
            accumTime += SystemClock.uptimeMillis() - startTime;
            running = false;
        }
    }
}
