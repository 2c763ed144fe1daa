/*
 * List adapter that previews each font asset by drawing a sample word in that typeface. Each list
 * entry is a file name resolved under the fontfile asset folder, and rows reuse recycled views
 * through a holder kept in the view tag.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList fonts;
    Context context;
    Typeface currentTypeface;

    public FontAdapter(Context context, ArrayList fonts) {
        this.context = context;
        this.fonts = fonts;
        this.inflater = (LayoutInflater)
                context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getFontName(int pos) {
        return (String) this.fonts.get(pos);
    }

    public int getCount() {
        return this.fonts.size();
    }

    public Object getItem(int position) {
        return this.getFontName(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FontViewHolder holder = null;
        if (convertView == null) {
            holder = new FontViewHolder(this);
            view = inflater.inflate(R.layout.font_item, null);
            holder.textView = (TextView) view.findViewById(R.id.text_font);
            view.setTag(holder);
        }

        // A new Typeface is built from the asset on every bind and kept in currentTypeface, which
        // ends up holding the last one bound.
        currentTypeface = Typeface.createFromAsset(
                context.getAssets(),
                "fontfile/" + this.fonts.get(position));

        // Reading the holder from the tag covers both freshly inflated and recycled rows.
        holder = (FontViewHolder) view.getTag();
        holder.textView.setText("TEXT");
        // The colour is looked up by the same position, so EditorState.colors needs at least as
        // many entries as there are fonts.
        holder.textView.setTextColor(EditorState.colors[position]);
        holder.textView.setTypeface(currentTypeface);
        return view;
    }
}
