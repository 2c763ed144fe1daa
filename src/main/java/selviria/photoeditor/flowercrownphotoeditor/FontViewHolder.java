/*
 * Keeps a font row's text view in the row's tag so recycled rows skip the lookup.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.widget.TextView;

class FontViewHolder
{
    final FontAdapter adapter;

    TextView textView;

    FontViewHolder(FontAdapter adapter) {
        this.adapter = adapter;
    }
}
