/*
 * Back-button listener that runs the grid activity's back handling, closing it without a result.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.view.View;

class TattooBackClickListener implements View.OnClickListener {
	final TattooGridActivity activity;

	TattooBackClickListener(TattooGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
