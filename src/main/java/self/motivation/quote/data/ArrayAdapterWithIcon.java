/*
 * Adapts a list of strings to dialog rows, each with a left icon taken from a parallel list of
 * drawable resource ids, using the platform select_dialog_item layout.
 */
package self.motivation.quote.data;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class ArrayAdapterWithIcon extends ArrayAdapter<String> {
	
	private List<Integer> images;
	
	public ArrayAdapterWithIcon(Context context, List<String> items, List<Integer> images) {
		super(context, android.R.layout.select_dialog_item, items);
		this.images = images;
	}
	
	public ArrayAdapterWithIcon(Context context, String[] items, Integer[] imageIds) {
		super(context, android.R.layout.select_dialog_item, items); 
        // Arrays.asList gives a fixed-size list backed by the array.
        images = Arrays.asList(imageIds);
    }
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		
		TextView textView = (TextView) view.findViewById(android.R.id.text1);
		// Icons are matched by index, so images must be at least as long as items or this throws
		// IndexOutOfBoundsException.
		textView.setCompoundDrawablesWithIntrinsicBounds(images.get(position), 0, 0, 0);                      
		// 12dp is converted to pixels for the gap: at density 2.0 it becomes 24 pixels.
		textView.setCompoundDrawablePadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics()));
		return view;
	}
}
