/*
 * Fills a grid with square colour swatches, one per hex code in the colors table. The constructor
 * parses the codes once into a flat list that getCount and getView read by position.
 */
package self.motivation.quote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import self.motivation.quote.day.R;

public class ColorPickerAdapter extends BaseAdapter
{
	private Context context;
	private List<Integer> colorList;
	
	/**
	 * The table is flattened row by row, so position 3 is "84FFFF". Each entry gets a "#" prefix
	 * and must be six valid hex digits, or Color.parseColor throws.
	 */
	public static String colors[][]={{"FFFFFF","ffebee","ADD8E6"},{"84FFFF","212121","BCAAA4"}};
	
	int colorGridColumnWidth;
	
	public ColorPickerAdapter(Context localContext)
	{
		context = localContext;
		colorGridColumnWidth = context.getResources().getInteger(R.integer.colorGridColumnWidth);
		colorList=new ArrayList<Integer>();
		
		for(int j=0;j<colors.length;j++)
		{
			for(int i=0;i<colors[j].length;i++)
			{
				colorList.add(Color.parseColor("#"+colors[j][i]));
			}	
		}
	}

	@Override
	public int getCount()
	{
		return colorList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position, not the colour, which lives in colorList.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView imageView;
		if(convertView==null)
		{
			imageView = new ImageView(context);
			// One integer resource sets both width and height, keeping cells square; recycled
			// views keep these params.
			imageView.setLayoutParams(new AbsListView.LayoutParams(colorGridColumnWidth,colorGridColumnWidth));
		}
		else
			imageView=(ImageView)convertView;
		
		imageView.setBackgroundColor(colorList.get(position));
		// The view id equals the position, so the swatch index can be read back from the view.
		imageView.setId(position);
		return imageView;
	}
	
}
