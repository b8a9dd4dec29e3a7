/*
 * Supplies a ViewPager with one page per quote map, showing a "position/total" counter and the
 * map's "uni" text. The pager calls instantiateItem to inflate, fill and attach a page,
 * isViewFromObject to match that page to its key, and destroyItem to detach it. The list is read
 * by index on each call, so it must not shrink while pages are shown.
 */
package self.motivation.quote.adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import self.motivation.quote.day.R;
import self.motivation.quote.helper.Utility;

public class CategoryPagerAdapter extends PagerAdapter  {

private Context context;
LayoutInflater inflater;
private ArrayList<HashMap<String, String>> results;
private Typeface fontGujarati;
Typeface font;
ActionBar actionBar;

/**
 * Each page fills 93% of the pager width, which leaves part of the next page visible.
 */
public float getPageWidth(int position) {
    return 0.93f;
}

Calendar calendar;



/**
 * The context is cast to Activity to read its action bar, so a non-Activity context throws
 * ClassCastException.
 */
public CategoryPagerAdapter(Context context,   ArrayList<HashMap<String, String>> result,int resource,String[] from, int[] to, Typeface font) {
	this.results = result;
	this.context = context;
    this.font=font;
	actionBar=((Activity) context).getActionBar();
    
}

@Override
public int getCount() {
	// return the number of quotes
	return results.size();
}



@Override
public boolean isViewFromObject(View view, Object object) {
	// The returned page is its own key, so the layout's root must be a ScrollView or this cast
	// fails.
	return view == ((ScrollView) object);
}

@Override
public Object instantiateItem(ViewGroup container, int position) {
    
	inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	View itemView = inflater.inflate(R.layout.category_singal_for_viewpager, container,false);
	
	int blue=context.getResources().getColor(R.color.blue);
	  
    calendar = Calendar.getInstance();
    int year = Calendar.getInstance().get(Calendar.YEAR);
	TextView txtid = (TextView) itemView.findViewById(R.id.id);
	TextView txtDescription = (TextView) itemView.findViewById(R.id.description);
	LinearLayout back = (LinearLayout) itemView.findViewById(R.id.mainscroll); 
	back.setBackgroundColor(blue);
	
	// The counter is one-based: position 0 in a 10-item list shows "1/10".
	txtid.setText(String.valueOf(position+1)+"/"+String.valueOf(results.size()));
	txtDescription.setText(results.get(position).get("uni"));
	
	fontGujarati = Typeface.createFromAsset(context.getAssets(), "fonts/final.ttf");
    txtDescription.setTypeface(fontGujarati);
	txtid.setTypeface(fontGujarati);
	
	Utility.setcurruntsettingcategory(txtDescription, context);
	
	
	container.addView(itemView);
	return itemView;
}

@Override
public void destroyItem(ViewGroup container, int position, Object object) {
	container.removeView((ScrollView) object);
}


public String getmonth(int m)
{
// Index 0 is blank, so 1 maps to "Jan" and 12 to "Dec"; any m outside 0..12 throws
// ArrayIndexOutOfBoundsException.
String months[]={"","Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
return months[m];

}



}
