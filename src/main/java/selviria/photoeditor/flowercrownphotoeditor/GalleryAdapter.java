/*
 * Grid adapter that shows each stored image path as a 128 px square thumbnail. Rows are recycled
 * through a holder in the view tag, and each bind decodes the file from disk and crops it to a
 * thumbnail.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    final int thumbSize = 128;

    /**
     * Replaced by the list passed to the constructor; positions index into it.
     */
    ArrayList paths = new ArrayList();

    LayoutInflater inflater;

    Context context;

    public GalleryAdapter(Context context, ArrayList paths) {

        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.paths = paths;
    }

    public String getPath(int pos) {
        return (String) this.paths.get(pos);
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int position) {
        return this.getPath(position);
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GalleryViewHolder holder = null;
        if (convertView == null) {
            holder = new GalleryViewHolder(this);
            view = inflater.inflate(R.layout.custom_gallery_grid, null);

            holder.title = (TextView) view.findViewById(R.id.title);
            holder.image = (ImageView) view.findViewById(R.id.grid_item);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(holder);
        }

        holder = (GalleryViewHolder) view.getTag();

        // The whole file is decoded at full size on every bind before it is reduced.
        Bitmap bm = BitmapFactory.decodeFile((String) this.paths.get(position));

        try {
            // extractThumbnail scales and centre-crops the image to 128x128. If this throws, the
            // image view keeps whatever it showed before, which on a recycled row is another
            // image.
            bm = ThumbnailUtils.extractThumbnail(bm, thumbSize, thumbSize);

            holder.image.setImageBitmap(bm);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
