/*
 * Pages through a list of image URLs, building one ImageView per page sized from two dimension
 * resources and filled by Picasso at that size, center-cropped. addUrl and clearUrls change the
 * list, and the pager learns of changes only when notifyUrlsChanged is called.
 */
package messengerapp.ui;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
	private Context context;
	private List<String> urls = new ArrayList<String>();
	private int widthRes;
	private int heightRes;
	
	public ImagePagerAdapter(Context context, int widthRes, int heightRes) {
		this.context = context;
		this.widthRes = widthRes;
		this.heightRes = heightRes;
	}
	
	@Override
	public int getCount() {
		return urls.size();
	}
	
	/**
	 * instantiateItem returns the ImageView itself as the page key, so comparing against the view
	 * is enough.
	 */
	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v.equals(o);
	}
	
	/**
	 * POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged, so
	 * replaced URLs show up.
	 */
	@Override
	public int getItemPosition(Object o) {
		return POSITION_NONE;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String urlString = urls.get(position);
		Uri url = (urlString == null) ? null : Uri.parse(urlString);
		Resources res = context.getResources();
		// The layout size and Picasso's resize read the same resources, so the image fills its
		// page exactly.
		int width = (int) res.getDimension(widthRes);
		int height = (int) res.getDimension(heightRes);
		ImageView imageView = new ImageView(context);
		container.addView(
			imageView,
			new ViewGroup.LayoutParams(width, height)
		);
		
		Picasso.with(context).load(url).resizeDimen(widthRes, heightRes).centerCrop().into(imageView);
		return imageView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	
	public void addUrl(String url) {
		urls.add(url);
	}
	
	public void clearUrls() {
		urls.clear();
	}

	public void notifyUrlsChanged() {
		notifyDataSetChanged();
	}
}
