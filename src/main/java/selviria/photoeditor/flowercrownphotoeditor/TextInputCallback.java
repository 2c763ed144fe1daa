package selviria.photoeditor.flowercrownphotoeditor;

/**
 * Receives the text from the add-text dialog when Ok is pressed.
 */
public abstract interface TextInputCallback {
	public abstract void onTextEntered(String text);
}
