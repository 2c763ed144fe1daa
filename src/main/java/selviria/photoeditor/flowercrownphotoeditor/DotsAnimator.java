/*
 * Steps a progress bar's highlighted dot back and forth, one position per tick, and reschedules
 * itself on the bar's handler.
 */
package selviria.photoeditor.flowercrownphotoeditor;

class DotsAnimator implements Runnable {
    final DotsProgressBar progressBar;

    DotsAnimator(DotsProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void run() {
        // Move the active dot and bounce back at either end
        progressBar.activeDot += progressBar.step;
        if(progressBar.activeDot < 0) {
            progressBar.activeDot = 1;
            progressBar.step = 1;
        } else if(progressBar.activeDot > progressBar.dotCount - 1) {
            // With a single dot there is no second-to-last slot, so the dot parks at 0. With 4
            // dots, reaching index 4 sends it to 2, moving backwards.
            if(progressBar.dotCount - 2 >= 0) {
                progressBar.activeDot = progressBar.dotCount - 2;
                progressBar.step = -1;
            } else {
                progressBar.activeDot = 0;
                progressBar.step = 1;
            }
        }

        progressBar.invalidate();
        progressBar.handler.postDelayed(progressBar.animator, 300L);
    }
}
