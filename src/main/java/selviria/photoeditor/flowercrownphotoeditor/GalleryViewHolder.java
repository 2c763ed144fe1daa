/*
 * Keeps the title and image views of a gallery grid cell in the cell's tag so recycled cells skip
 * the lookups.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.widget.ImageView;
import android.widget.TextView;

class GalleryViewHolder
{
    final GalleryAdapter adapter;

    TextView title;

    ImageView image;

    GalleryViewHolder(GalleryAdapter adapter) {
        this.adapter = adapter;
    }
}
