/*
 * Dialog button listener that does nothing, so the button only dismisses the dialog.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
