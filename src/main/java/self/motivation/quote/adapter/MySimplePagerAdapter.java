/*
 * Supplies a ViewPager with one page per quote map, showing the map's "uni" text under a heading
 * built from its "date" and "month" values and the current year. The pager calls instantiateItem
 * to inflate, fill and attach a page, isViewFromObject to match it to its key, and destroyItem to
 * detach it. Each page is looked up by index in the list.
 */
package self.motivation.quote.adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.text.method.ScrollingMovementMethod;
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

	public class MySimplePagerAdapter extends PagerAdapter  {

	private Context context;
	LayoutInflater inflater;
	int count = 0;
	private ArrayList<HashMap<String, String>> results;
	private Typeface fontGujarati;
	Typeface font;
	SharedPreferences preferences;
	ActionBar actionBar;
	 
	/**
	 * The context must be an Activity, since it is cast to read the action bar; default shared
	 * preferences are loaded from it too.
	 */
	public MySimplePagerAdapter(Context context,   ArrayList<HashMap<String, String>> result,int resource,String[] from, int[] to,Typeface font) {
		this.count=0;
		this.results = result;
		this.context = context;
		this.font=font;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		actionBar=((Activity) context).getActionBar();
	}

	@Override
	public int getCount() {
		// return the number of quotes
		return results.size();
	}

	Calendar calendar;

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The returned page is its own key, so the layout root must be a ScrollView for this cast.
		return view == ((ScrollView) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	    
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View itemView = inflater.inflate(R.layout.listviewdisplay_singal_for_viewpager, container,false);
		
		count++;
		int blue=context.getResources().getColor(R.color.blue);
		  
        calendar = Calendar.getInstance();
        int year = Calendar.getInstance().get(Calendar.YEAR);
		TextView txtid = (TextView) itemView.findViewById(R.id.id);
		TextView txtDescription = (TextView) itemView.findViewById(R.id.description);
		LinearLayout back = (LinearLayout) itemView.findViewById(R.id.mainscroll); 
		back.setBackgroundColor(blue);
		
		txtDescription.setText(results.get(position).get("uni"));
		// Lets the TextView scroll long quotes inside its own bounds.
		txtDescription.setMovementMethod(new ScrollingMovementMethod());
		// A map with "date" "5" and "month" "3" shows "5 Mar" followed by the current year. A
		// non-numeric month throws NumberFormatException, and a month above 12 runs past the month
		// table.
		txtid.setText(results.get(position).get("date")+" "+getmonth(Integer.parseInt(results.get(position).get("month")))+" "+year);
		fontGujarati = Typeface.createFromAsset(context.getAssets(), "fonts/final.ttf");
		txtid.setTypeface(fontGujarati);
		txtDescription.setTypeface(fontGujarati);
		
		// Runs after text and typefaces are set, so those steps do not override what it applies;
		// txtid is passed for two parameters.
		Utility.setcurruntsetting(txtDescription,txtid,txtid,context);
		
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((ScrollView) object);
	}


	public String getmonth(int m)
	{
	String months[]={"","Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	return months[m];

	}


	public float getPageWidth(int position) {
	    return 0.93f;
	}

}
