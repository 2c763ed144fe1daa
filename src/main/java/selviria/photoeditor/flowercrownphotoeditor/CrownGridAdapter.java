/*
 * Grid adapter that shows thumbnail images for one asset folder, loaded by the Universal Image
 * Loader singleton. The constructor keeps the list of file names and the folder, and it configures
 * the loader. Each cell's image is requested from an asset URI built from the folder and the name
 * at that position. Cells are recycled through a ThumbViewHolder stored as the view's tag.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class CrownGridAdapter extends BaseAdapter {

	Context context;
	ArrayList thumbFiles;
	LayoutInflater inflater;
	String folder;
	final int thumbSize=110;
	
	public CrownGridAdapter(Context context,ArrayList thumbFiles,String folder)
	{
		this.context=context;
		this.thumbFiles=thumbFiles;
		this.folder=folder;
		// The global ImageLoader is configured again each time an adapter is built.
		initImageLoader(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Builds a loader configuration with lowered thread priority, one cached size per image in
	 * memory, MD5-named disk cache files and last-in-first-out loading, then installs it on the
	 * shared instance.
	 */
	public static void initImageLoader(Context context) {
		// The display options built here are not kept
		new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showStubImage(android.R.drawable.stat_sys_download)
				.showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
				.showImageOnFail(android.R.drawable.stat_notify_error)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(null).build();
		ImageLoader.getInstance().init(config);
	}
	
	public String getThumbName(int pos)
	{
		// The cast assumes the list holds only Strings; any other element throws
		// ClassCastException.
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
		// The position doubles as the row id.
		return pos;
	}
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		ThumbViewHolder holder = null;
		// A new cell is inflated only when no recycled view is offered; a recycled one already
		// carries its holder as the tag, which skips the findViewById lookup.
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
		
		ImageLoader.getInstance().displayImage("assets://"+folder+"/thumb/"+thumbFiles.get(pos),holder.thumbView);

		return convertView;
	}
}
