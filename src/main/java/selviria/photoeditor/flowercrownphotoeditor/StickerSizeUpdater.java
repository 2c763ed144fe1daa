/*
 * Copies the measured size of the activity's gallery image into both the activity and EditorState.
 * A view reports 0 until it is laid out, so this must run after layout.
 */
package selviria.photoeditor.flowercrownphotoeditor;

class StickerSizeUpdater implements Runnable {
    final MyStickerActivity activity;
    StickerSizeUpdater(MyStickerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.frameHeight = this.activity.galleryImage.getHeight();
        this.activity.frameWidth = this.activity.galleryImage.getWidth();
        EditorState.frameHeight = this.activity.frameHeight;
        EditorState.frameWidth = this.activity.frameWidth;
    }
}
