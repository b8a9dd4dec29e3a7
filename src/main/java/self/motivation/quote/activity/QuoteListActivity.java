/*
 * Hosts quote fragments in one container beneath a toolbar with a navigation drawer, a bottom bar
 * and a banner ad. On a fresh start it shows QuoteDisplayFragment. Choosing a drawer category
 * swaps in QuotesByCategoryFragment with a numeric id. The bottom bar opens font size and font
 * colour dialogs, or resets the defaults, acting on QuoteDisplayFragment's static view and
 * fragment. It also prepares the quote database, applies a custom title font, shows a rating
 * prompt when due, and needs a second back press within two seconds before exiting.
 */
package self.motivation.quote.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kobakei.ratethisapp.RateThisApp;

import java.lang.reflect.Field;

import self.motivation.quote.data.DataAdapter;
import self.motivation.quote.day.R;
import self.motivation.quote.fragment.QuoteDisplayFragment;
import self.motivation.quote.fragment.QuotesByCategoryFragment;
import self.motivation.quote.helper.Constants;
import self.motivation.quote.helper.Utility;

public class QuoteListActivity extends AppCompatActivity {
    public static final int All = 0;
    public static final View view = null;
    public static Fragment fragment;
    public static DataAdapter dba;
    public static TextView title;
    ActionBar actionBar;
    Toolbar toolbar;
    /**
     * Set by the first back press and cleared by a timer two seconds later; a back press while it
     * is set leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    BottomNavigationView navigation;
    private DrawerLayout drawer;
    public NavigationView navigationView;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    private ActionBarDrawerToggle toggle;
    private Menu menu;
    private AdView mAdView;
    private Handler han;
    private Runnable run;
    /**
     * Set just before the startup runnable is built; the runnable shows its fragment only while
     * this is true.
     */
    private boolean stat = false;
    /**
     * Shared by the drawer listener and the startup runnable. Each use assigns a fresh fragment
     * and a fresh transaction before committing.
     */
    private Fragment subFragment = null;
    private FragmentTransaction ft = null;
    private static int SPLASH_TIME_OUT;
    /**
     * Each bottom-bar case clears Constants.changcolor, then opens or applies the setting against
     * QuoteDisplayFragment's static view and fragment, then calls QuoteDisplayFragment.setagain.
     * The font size and font colour cases break out and reach return false, so the tapped item is
     * not shown as selected. Only the reset case returns true, so it alone becomes the highlighted
     * item.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_fontSize:
                    Constants.changcolor = false;
                    Utility.fontSizeDialog(QuoteListActivity.this, QuoteDisplayFragment.view, QuoteDisplayFragment.fragment);
                    QuoteDisplayFragment.setagain();
                    break;
                case R.id.menu_fontColor:
                    Constants.changcolor = false;
                    Utility.colorPickerDialog(QuoteListActivity.this, QuoteDisplayFragment.view, QuoteDisplayFragment.fragment);
                    QuoteDisplayFragment.setagain();
                    break;
                case R.id.menu_resetDefault:
                    Constants.changcolor = false;
                    Utility.setDefaultSetting(QuoteListActivity.this, QuoteDisplayFragment.view, QuoteDisplayFragment.fragment);
                    QuoteDisplayFragment.setagain();
                    return true;
            }
            return false;
        }

    };
    /**
     * Every listed drawer item follows one pattern. It resets Constants.Categorycurid to 0, puts a
     * category number under "id", and replaces whatever fills frame_container with a new
     * QuotesByCategoryFragment carrying that number. Then it closes the drawer. The numbers are
     * self 1, goodMorning 2, goodNight 3, happyBirthday 4, sad 5, love 6, life 7, iMissYou 8,
     * funny 9, depression 10, respond_good_news 11.
     */
    private NavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new NavigationView.OnNavigationItemSelectedListener() {


        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // A fresh Bundle for each selection, so the new fragment only receives the id of the
            // item just chosen.
            Bundle bundle = new Bundle();
            switch (item.getItemId()) {
                case R.id.goodMorning:
                    Constants.Categorycurid = 0;
                    bundle.putInt("id", 2);
                    subFragment = new QuotesByCategoryFragment();
                    subFragment.setArguments(bundle);
                    // The platform fragment manager matches the android.app.Fragment type of
                    // subFragment; replace removes the fragment currently in the container.
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, subFragment);
                    ft.commit();
                    drawer.closeDrawers();
                    return true;
                case R.id.goodNight:
                    Constants.Categorycurid = 0;
                    bundle.putInt("id", 3);
                    subFragment = new QuotesByCategoryFragment();
                    subFragment.setArguments(bundle);
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, subFragment);
                    ft.commit();
                    drawer.closeDrawers();
                    return true;
                case R.id.self:
                    Constants.Categorycurid = 0;
                    bundle.putInt("id", 1);
                    subFragment = new QuotesByCategoryFragment();
                    subFragment.setArguments(bundle);
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, subFragment);
                    ft.commit();
                    drawer.closeDrawers();
                    return true;
                case R.id.happyBirthday:
                    bundle.putInt("id", 4);
                    Constants.Categorycurid = 0;
                    subFragment = new QuotesByCategoryFragment();
                    subFragment.setArguments(bundle);
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, subFragment);
                    ft.commit();
                    drawer.closeDrawers();
                    return true;
                case R.id.funny:
                    bundle.putInt("id", 9);
                    Constants.Categorycurid = 0;
                    subFragment = new QuotesByCategoryFragment();
                    subFragment.setArguments(bundle);
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, subFragment);
                    ft.commit();
                    drawer.closeDrawers();
                    return true;
                case R.id.depression:
                    bundle.putInt("id", 10);
                    Constants.Categorycurid = 0;
                    subFragment = new QuotesByCategoryFragment();
                    subFragment.setArguments(bundle);
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, subFragment);
                    ft.commit();
                    drawer.closeDrawers();
                    return true;
                case R.id.respond_good_news:
                    bundle.putInt("id", 11);
                    Constants.Categorycurid = 0;
                    subFragment = new QuotesByCategoryFragment();
                    subFragment.setArguments(bundle);
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, subFragment);
                    ft.commit();
                    drawer.closeDrawers();
                    return true;
                case R.id.life:
                    bundle.putInt("id", 7);
                    Constants.Categorycurid = 0;
                    subFragment = new QuotesByCategoryFragment();
                    subFragment.setArguments(bundle);
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, subFragment);
                    ft.commit();
                    drawer.closeDrawers();
                    return true;
                case R.id.love:
                    bundle.putInt("id", 6);
                    Constants.Categorycurid = 0;
                    subFragment = new QuotesByCategoryFragment();
                    subFragment.setArguments(bundle);
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, subFragment);
                    ft.commit();
                    drawer.closeDrawers();
                    return true;
                case R.id.sad:
                    bundle.putInt("id", 5);
                    Constants.Categorycurid = 0;
                    subFragment = new QuotesByCategoryFragment();
                    subFragment.setArguments(bundle);
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, subFragment);
                    ft.commit();
                    drawer.closeDrawers();
                    return true;
                case R.id.iMissYou:
                    bundle.putInt("id", 8);
                    Constants.Categorycurid = 0;
                    subFragment = new QuotesByCategoryFragment();
                    subFragment.setArguments(bundle);
                    ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, subFragment);
                    ft.commit();
                    drawer.closeDrawers();
                    return true;
            }
            // Items not listed return false, so the drawer does not mark them as checked.
            return false;
        }
    };

    @SuppressWarnings({"ResourceAsColor", "ResourceType"})
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_fragmentframe_layout);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation button to the drawer and, once added as a
        // drawer listener, animates its icon while the drawer slides. Its first state is set by
        // syncState in onPostCreate.
        toggle = new ActionBarDrawerToggle(QuoteListActivity.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(navigationItemSelectedListener);

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        disableShiftMode(navigation);
        dba = new DataAdapter(getApplicationContext());
        // Any exception from createDB is discarded and the screen continues to load.
        try {
            dba.createDB();
        } catch (Exception e) {
        }
        AdRequest adRequest;
        mAdView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The title view is looked up by the support library's title id in this layout. The font
        // file is loaded from the app's assets on every creation.
        title = (TextView) findViewById(android.support.v4.R.id.title);
        Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/final.ttf");
        title.setTypeface(titleFont);
        try {

            stat = true;
            // Puts a new QuoteDisplayFragment into the container, replacing anything already
            // there.
            run = new Runnable() {
                public void run() {
                    if (stat == true) {
                        ft = getFragmentManager().beginTransaction();
                        subFragment = new QuoteDisplayFragment();
                        ft.replace(R.id.frame_container, subFragment);
                        ft.commit();
                    }
                }
            };
            han = new Handler();
            // Even with a 0 ms delay, the runnable runs only after onCreate returns, once the
            // layout is in place. A recreated screen keeps the fragment that it restores.
            if (savedInstanceState == null)
                han.postDelayed(run, SPLASH_TIME_OUT);
        } catch (Exception e) {
        }
        // RateThisApp records this launch in onCreate and then shows its dialog only when the
        // configured criteria are met. The title, message and button labels come from string
        // resources.
        RateThisApp.Config config = new RateThisApp.Config(1, 2);
        config.setTitle(R.string.rate_app_title);
        config.setMessage(R.string.rate_app_message);
        config.setYesButtonText(R.string.rate_app_yes);
        config.setNoButtonText(R.string.rate_app_no);
        config.setCancelButtonText(R.string.rate_app_cancel);
        RateThisApp.init(config);
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            item.getItemId();

            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: a press at 0 s shows the toast and arms the flag. A second press at 1.5 s finishes
     * through super.onBackPressed. One at 2.5 s finds the flag cleared and shows the toast again.
     */
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit",
                Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Uses reflection to clear the private mShiftingMode field of the bottom bar's menu view, then
     * turns shifting off on each item. Items then keep fixed widths and visible labels instead of
     * the shifting style the bar uses with more than three items. setChecked is reapplied with
     * each item's current state so the views redraw in the new mode. If the field is missing or
     * cannot be written, the error is logged and the bar keeps its default behaviour.
     */
    public void disableShiftMode(BottomNavigationView navigationView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShiftingMode(false);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            toggle.syncState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
