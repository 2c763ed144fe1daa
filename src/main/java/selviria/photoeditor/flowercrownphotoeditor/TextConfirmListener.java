/*
 * Dialog OK listener that reads the EditText when the button is pressed, not when the dialog
 * opens; empty input arrives as an empty string.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.DialogInterface;
import android.widget.EditText;

/*
 * Passes the typed text to the callback
 */
class TextConfirmListener implements DialogInterface.OnClickListener {
	private final TextInputCallback callback;
	private final EditText inputField;

	TextConfirmListener(TextInputCallback callback,
			EditText inputField) {
		this.callback = callback;
		this.inputField = inputField;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.callback.onTextEntered(this.inputField.getText().toString());
	}
}
