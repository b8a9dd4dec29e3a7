package self.motivation.quote;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of screen_display_layout, which pages through the quotes.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Two-argument constructor, so the layout inflater can build the pager from XML.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
