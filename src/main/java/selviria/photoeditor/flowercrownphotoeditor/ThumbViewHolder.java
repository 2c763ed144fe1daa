package selviria.photoeditor.flowercrownphotoeditor;

import android.widget.ImageView;

/* Thumbnail view of a grid cell */
class ThumbViewHolder
{
  /**
   * Set as a cell's tag by CrownGridAdapter.
   */
  final CrownGridAdapter owner;
  ImageView thumbView;
  
  ThumbViewHolder(CrownGridAdapter adapter)
  {
    this.owner = adapter;
  }
}
