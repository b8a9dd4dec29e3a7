/*
 * Builds a pager over the quotes of one category. The category id comes from the fragment's
 * arguments, the rows come from DBHelper as a cursor, and the fourth column of each row becomes
 * one map in the list that CategoryPagerAdapter pages through. The pager opens on the shared
 * static Constants.Categorycurid and writes each selected page back to it, so a later instance of
 * this fragment reopens on the last page seen.
 */
package self.motivation.quote.fragment;

import android.app.Fragment;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import self.motivation.quote.CustomViewPager;
import self.motivation.quote.adapter.CategoryPagerAdapter;
import self.motivation.quote.day.R;
import self.motivation.quote.helper.Constants;
import self.motivation.quote.helper.DBHelper;

/**
 * Pages through the quotes of the category given as the "id" argument, opened on
 * Constants.Categorycurid, which follows the page shown.
 */
public class QuotesByCategoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_display_layout, container, false);
        init(view);
        return view;
    }

    public void init(View view) {
        // Bundle.getInt gives 0 when "id" is absent.
        Cursor cursor = new DBHelper(getActivity()).get_categorydatabyid("lan_uni", getArguments().getInt("id"));
        ArrayList<HashMap<String, String>> quotes = new ArrayList<>();
        // On an empty cursor, moveToFirst leaves it after the last row, so the list stays empty.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            HashMap<String, String> quote = new HashMap<>();
            quote.put("uni", cursor.getString(3));
            quotes.add(quote);
        }
        cursor.close();
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/final.ttf");
        CustomViewPager viewPager = (CustomViewPager) view.findViewById(R.id.pager);
        viewPager.setAdapter(new CategoryPagerAdapter(getActivity(), quotes, R.layout.category_singal_for_viewpager,
                new String[]{"id", "lan_uni"}, new int[]{R.id.id, R.id.description}, tf));
        // ViewPager clamps an index past the last page to the last one.
        viewPager.setCurrentItem(Constants.Categorycurid);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Constants.Categorycurid = position;
            }
        });
    }
}
