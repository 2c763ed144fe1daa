/*
 * Runnable that calls the activity's onTimerTick each time it runs.
 */
package selviria.photoeditor.flowercrownphotoeditor;

class MainActivityRunnable implements Runnable {
    final MainActivity activity;

    MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.onTimerTick();
    }
}
