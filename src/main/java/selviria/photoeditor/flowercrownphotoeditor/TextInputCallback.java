package selviria.photoeditor.flowercrownphotoeditor;

/**
 * Receives text confirmed in EditorState.showTextDialog.
 */
public interface TextInputCallback {
	void onTextEntered(String text);
}
