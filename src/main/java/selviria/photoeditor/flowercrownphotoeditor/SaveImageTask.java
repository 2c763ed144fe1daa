/*
 * Background task that saves the activity's edited image behind a progress dialog, then reports
 * the outcome and closes the activity. The generic AsyncTask overrides only forward to typed
 * helpers: the background step calls the activity's save, and the post-execute step checks
 * savedFile.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

class SaveImageTask extends AsyncTask {

    ProgressDialog dialog;

    private String status = "load";

    final MyStickerActivity activity;

    /**
     * Runs on the worker thread. The returned status is always "load" and plays no part in the
     * outcome.
     */
    protected String saveInBackground(String... args) {
        activity.saveImage();
        return status;
    }

    protected void onSaveResult(String result) {

        // Success is judged by whether the activity set savedFile; a saved file is also passed to
        // the gallery scan.
        if (activity.savedFile != null) {
            Toast.makeText(activity.getApplicationContext(),
                    "Saved", Toast.LENGTH_LONG).show();
            activity.scanGallery(activity.savedFile);
        } else{

            Toast.makeText(activity.getApplicationContext(),
                    "Image Not Saved!", Toast.LENGTH_LONG).show();
        }
        // The dialog is dismissed and the activity finished whether or not the save worked.
        dialog.dismiss();
        activity.finish();
    }

    protected void publishSaveProgress(String... values) {

    }
    SaveImageTask(MyStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveInBackground();
    }

    @Override
    protected void onPostExecute(Object result) {
        onSaveResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(this.activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        dialog.setMessage("Saving...");
        dialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        publishSaveProgress((String[]) values);
    }
}
