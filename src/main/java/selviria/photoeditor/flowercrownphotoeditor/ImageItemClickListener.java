/*
 * Opens the tapped saved image in Image_Activity, passing its path under the imageID extra, and
 * closes this screen.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final Save_Images_ShowActivity activity;
    ImageItemClickListener(Save_Images_ShowActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {
        Intent photoIntent = new Intent(
                activity.getApplicationContext(),
                Image_Activity.class);
        // The path list is reloaded and a throwaway adapter is built only to map the position to a
        // path, so the list must come back in the order the grid shows.
        GalleryAdapter galleryAdapter = new GalleryAdapter(activity.getApplicationContext(), activity.loadImagePaths());
        String imagePath = galleryAdapter.getPath(position);
        photoIntent.putExtra("imageID", imagePath);
        activity.startActivity(photoIntent);
        activity.finish();
    }
}
