package selviria.photoeditor.flowercrownphotoeditor;

import android.view.View;

class TattooBackClickListener implements View.OnClickListener {
	final TattooGridActivity activity;

	TattooBackClickListener(TattooGridActivity paramTattooGridActivity) {
		this.activity = paramTattooGridActivity;
	}

	@Override
	public void onClick(View paramView) {
		// The on-screen back button behaves like hardware back.
		this.activity.onBackPressed();
	}
}
