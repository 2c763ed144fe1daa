/*
 * Timer task that posts the stored runnable to the handler on each run, so work fired from the
 * Timer's own thread runs on the handler's thread.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.os.Handler;

import java.util.TimerTask;

class HandlerPostTask extends TimerTask {
    @Override
    public void run() {
        handler.post(task);
    }
    final MainActivity activity;
    private final Handler handler;
    private final Runnable task;
    HandlerPostTask(MainActivity activity, Handler handler, Runnable task) {
        super();
        this.activity = activity;
        this.handler = handler;
        this.task = task;
    }
}
