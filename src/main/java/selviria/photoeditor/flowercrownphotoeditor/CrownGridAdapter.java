package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;

import java.util.ArrayList;

public class CrownGridAdapter extends BaseAdapter {

	Context context;
	ArrayList thumbFiles;
	LayoutInflater inflater;
	String folder;
	final int thumbSize=110;
	
	public CrownGridAdapter(Context paramContext,ArrayList paramArrayList,String paramString)
	{
		this.context=paramContext;
		this.thumbFiles=paramArrayList;
		this.folder=paramString;
		// The image loader is configured again for each new adapter.
		initImageLoader(paramContext);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public static void initImageLoader(Context context) {
		// The display options built here are not kept
		new f_2()
				.a(true).b(true)
				.a(android.R.drawable.stat_sys_download)
				.b(android.R.drawable.ic_dialog_alert)
				.c(android.R.drawable.stat_notify_error)
				.d(true).a(Bitmap.Config.RGB_565)
				.a(com.a.a.b.a.e.EXACTLY_STRETCHED).a();
		// Display options are passed as null, so the options built above have no effect.
		com.a.a.b.h config = new com.a.a.b.j(
				context).a(Thread.NORM_PRIORITY - 2)
				.a()
				.a(new com.a.a.a.a.b.c())
				.a(com.a.a.b.a.h.LIFO)
				.a((d_2) null).b();
		g_2.a().a(config);
	}
	
	public String getThumbName(int pos)
	{
		return (String)thumbFiles.get(pos);
	}

	@Override
	public int getCount() {
		return thumbFiles.size();
	}

	@Override
	public Object getItem(int pos) {
		return getThumbName(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The id is the position itself.
		return pos;
	}
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		ThumbViewHolder holder = null;
		// Cells are reused; the holder on the tag spares a findViewById on each bind.
		if (convertView == null) {
			holder = new ThumbViewHolder(this);
			convertView = inflater.inflate(R.layout.custom_gallery_grid_item,
					null);
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.grid_item);
			convertView.setTag(holder);
		} else {
			holder = (ThumbViewHolder) convertView.getTag();
		}
		
		g_2.a().a("assets://"+folder+"/thumb/"+(String)thumbFiles.get(pos),holder.thumbView);

		return convertView;
	}
}
