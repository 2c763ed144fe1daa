/*
 * Receives entered text and turns it into a text sticker, using the font at EditorState's selected
 * index and the activity's text colour.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.graphics.Typeface;

class FontSelectListener implements TextInputCallback {
    final MyStickerActivity activity;

    FontSelectListener(MyStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEntered(String text) {
        // Empty input adds nothing.
        if (text.length() == 0) {
            return;
        }
        // The typeface is stored on the activity as well as passed on.
        activity.typeface = Typeface.createFromAsset(
                activity.getAssets(),
                "fontfile/"
                        + EditorState.fontAssets[EditorState.selectedIndex]);
        EditorState.addTextSticker(
                text,
                activity.getTextColor(),
                activity.typeface,
                activity);
    }
}
