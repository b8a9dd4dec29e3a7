/*
 * Shows a swipeable pager of quotes read from the local database, starting at the quote matched to
 * today's day and month, and lets the user share the current quote as text or as a rendered PNG
 * image. init builds the list through DataAdapter and getList, then sets up the pager's adapter,
 * page listener, page transformer and touch handling; it runs again after a language toggle or an
 * image share. Each page selection updates Constants.curid and an ad counter, and once ten
 * selections pile up, scroll-state changes try to show an interstitial ad. The static view,
 * viewPager and fragment fields hold the last instance passed through init, so setagain works only
 * after init has run.
 */
package self.motivation.quote.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import self.motivation.quote.CustomViewPager;
import self.motivation.quote.activity.AlaramMainActivity;
import self.motivation.quote.activity.QuoteListActivity;
import self.motivation.quote.activity.SplashActivity;
import self.motivation.quote.adapter.MySimplePagerAdapter;
import self.motivation.quote.data.ArrayAdapterWithIcon;
import self.motivation.quote.data.DataAdapter;
import self.motivation.quote.day.R;
import self.motivation.quote.helper.Constants;
import self.motivation.quote.helper.Utility;

public class QuoteDisplayFragment extends Fragment implements View.OnTouchListener {
    private Context mContext;
    public LinearLayout mainLayout;
    Calendar c;
    String curdate, curmon;
    SimpleDateFormat dd, mm;
    /**
     * Shared editor, assigned in LanguageChange from the default preferences.
     */
    public static SharedPreferences.Editor editor;
    SharedPreferences isalarm;
    MySimplePagerAdapter listAdapter;
    /**
     * Root view inflated in onCreateView; LanguageChange and the image share pass it back to init.
     */
    public static View view;
    private DataAdapter dba = SplashActivity.dba;
    public static QuoteDisplayFragment fragment;
    /**
     * Suffix of the shared image's file name; starts at 1 and grows by one after each image share.
     */
    int count = 1;
    private SharedPreferences preferences;
    ScrollView mainscroll1;
    Boolean showBar = true;
    /**
     * Rows built by getList; the list index matches the pager position, so Share reads the quote
     * at viewPager.getCurrentItem().
     */
    ArrayList<HashMap<String, String>> val_list;
    /**
     * Static so that setagain can reach it; stays null until init has run.
     */
    public static CustomViewPager viewPager;
    SharedPreferences isfirstdialog;
    InterstitialAd mInterstitialAd;
    /**
     * Page selections since the last ad was shown; it is reset only when an ad was actually loaded
     * and shown.
     */
    int countforads = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        isalarm = PreferenceManager.getDefaultSharedPreferences(getActivity());
        isfirstdialog = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Each fragment replaces the database adapter from SplashActivity with its own; a failure
        // in createDB is swallowed, so creation goes on.
        dba = new DataAdapter(getActivity());
        try {
            dba.createDB();
            isfirstdialog.getBoolean("firstrunv2", true);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.screen_display_layout, container, false);
            setHasOptionsMenu(true);
            init(view);
        } catch (Exception e) {
            Log.d("Error", e.toString());
            e.printStackTrace();
        }

        // Runs outside the try, so an ad request is made even if inflation or init threw.
        loadAds();
        return view;
    }

    /**
     * Builds a new interstitial and starts an asynchronous load; showInterstitial shows it only
     * after isLoaded reports true.
     */
    private void loadAds() {
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    private void showInterstitial() {
        // With no loaded ad nothing happens and countforads keeps its value, so later scroll-state
        // changes try again; after a show, a new ad is requested for the next time.
        if (mInterstitialAd.isLoaded()) {
            countforads = 0;
            mInterstitialAd.show();
            loadAds();
        }
    }

    /**
     * Toggles the stored language between the two constants; a missing preference counts as the
     * Gujarati default, so the first call switches to English, and any other stored value is left
     * unchanged. init then rebuilds the pager.
     */
    public void LanguageChange() {
        Constants.changcolor = false;
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = preferences.edit();
        if (preferences.getString(Constants.PREF_LANGUAGE, Constants.PREF_LANGUAGE_GUJ).equals(Constants.PREF_LANGUAGE_GUJ)) {
            editor.putString(Constants.PREF_LANGUAGE, Constants.PREF_LANGUAGE_ENG);
            editor.commit();
        } else if (preferences.getString(Constants.PREF_LANGUAGE, Constants.PREF_LANGUAGE_GUJ).equals(Constants.PREF_LANGUAGE_ENG)) {
            editor.putString(Constants.PREF_LANGUAGE, Constants.PREF_LANGUAGE_GUJ);
            editor.commit();
        }
        init(view);
    }

    public void Share() {
        Constants.changcolor = false;
        // The position in this array is the which value in onClick: 0 shares text, 1 shares an
        // image; imageid must stay in the same order.
        final String[] option = new String[]{"Text", "Image"};
        Integer[] imageid = {R.drawable.ic_text, R.drawable.ic_image};
        ArrayAdapterWithIcon adapter = new ArrayAdapterWithIcon(getActivity(), option, imageid);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Share Quote As").
                setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            try {
                                // The text share is the current page's "uni" value followed by the
                                // store link built from this app's package name.
                                String url = val_list.get(viewPager.getCurrentItem()).get("uni") + " - https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Thought Of The Day");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                                startActivity(Intent.createChooser(shareIntent, "share_using"));
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), "error" + e, Toast.LENGTH_LONG).show();
                            }
                        } else if (which == 1) {
                            try {
                                // findViewById gives the first matching TextView under the root
                                // view's parent; it is filled with the current quote, restyled,
                                // and drawn into a bitmap that DownloadFileFromURL writes and
                                // shares in the background.
                                ViewGroup viewGroup = (ViewGroup) view.getParent();
                                TextView description = (TextView) viewGroup.findViewById(R.id.description);
                                TextView id = (TextView) viewGroup.findViewById(R.id.id);
                                description.setText("" + val_list.get(viewPager.getCurrentItem()).get("uni"));
                                description.setTextSize(18);
                                description.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                description.setDrawingCacheEnabled(true);
                                description.buildDrawingCache(true);
                                // The cache bitmap is copied before the drawing cache is turned
                                // off, because turning it off releases that bitmap.
                                Bitmap bitmap = Bitmap.createBitmap(description.getDrawingCache());
                                description.setDrawingCacheEnabled(false);
                                new DownloadFileFromURL().execute(bitmap);
                                Utility.setcurruntsetting(description, id, id, mContext);

                                // A new adapter from init creates fresh page views in place of the
                                // restyled TextView, and setagain returns the pager to
                                // Constants.curid.
                                init(view);
                                setagain();
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), "error" + e, Toast.LENGTH_LONG).show();
                            }
                        }
                        // Runs after either choice, so sharing can also show an ad; any exception
                        // is ignored.
                        try {
                            showInterstitial();
                        } catch (Exception e) {

                        }

                    }

                }).show();
    }

    /**
     * Moves the last initialized pager to the position that the page listener or the first init
     * stored in Constants.curid.
     */
    public static void setagain() {
        viewPager.setCurrentItem(Constants.curid);
    }

    public void init(View view) {
        mContext = getActivity();
        try {
            fragment = this;
            viewPager = (CustomViewPager) view.findViewById(R.id.pager);
            mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
            mainscroll1 = (ScrollView) view.findViewById(R.id.scroll);
            // The asset font is handed to the pager adapter for the quote text.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/final.ttf");
            c = Calendar.getInstance();
            dd = new SimpleDateFormat("dd");
            curdate = dd.format(c.getTime());
            mm = new SimpleDateFormat("MM");
            curmon = mm.format(c.getTime());
            // a is today's day minus getmaxid for today. Example: day 5, month 3, getmaxid 10
            // gives a = -5, so the range starts in month 2 on day 28 - 5 + 1 = 24 (February with
            // 28 days) with period "or"; getmaxid 3 gives a = 2, start day 3 of month 3 with
            // period "and".
            int a = Integer.parseInt(curdate) - dba.getmaxid(Integer.parseInt(curdate), Integer.parseInt(curmon));
            int yearlistdatestart;
            int yearlistmondstart;
            String period;
            if (a < 0) {
                yearlistmondstart = Integer.parseInt(curmon) - 1;
                // January steps back to month 12; Calendar months count from zero, hence the - 1
                // when the month is set.
                if (yearlistmondstart == 0)
                    yearlistmondstart = 12;
                c.set(Calendar.MONTH, yearlistmondstart - 1);
                yearlistdatestart = c.getActualMaximum(Calendar.DAY_OF_MONTH) - Math.abs(a) + 1;
                // "or" is chosen when the date range crosses into the previous month and "and"
                // when it stays within the current month; get_AllList receives it together with
                // both start values.
                period = "or";

            } else {
                yearlistdatestart = Math.abs(a) + 1;
                yearlistmondstart = Integer.parseInt(curmon);
                period = "and";
            }
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // QuoteListActivity.title must already exist; if it is null, the outer catch skips
            // everything below and the pager keeps no new adapter.
            QuoteListActivity.title.setText(getString(R.string.app_name));
            val_list = getList(dba.get_AllList("lan_uni", Integer.parseInt(curdate), yearlistdatestart, Integer.parseInt(curmon), yearlistmondstart, period));
            listAdapter = new MySimplePagerAdapter(getActivity(), val_list, R.layout.listviewdisplay_singal_for_viewpager, new String[]{"id", "lan_uni"}, new int[]{R.id.id, R.id.description}, tf);
            viewPager.setAdapter(listAdapter);
            // On the first init since launch the pager jumps to position getmaxid for today and
            // stores it; later inits return to the stored Constants.curid.
            if (Constants.isfirstime) {
                viewPager.setCurrentItem(dba.getmaxid(Integer.parseInt(curdate), Integer.parseInt(curmon)));
                Constants.curid = dba.getmaxid(Integer.parseInt(curdate), Integer.parseInt(curmon));
                Constants.isfirstime = false;
            } else {
                setagain();
            }
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Constants.curid = position;
                    // Counts selections toward the ad threshold checked on scroll-state changes.
                    countforads = countforads + 1;

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Any scroll-state change sets this shared flag to true, while share, rate,
                    // more apps and language actions set it to false.
                    Constants.changcolor = true;
                    // Ten or more selections trigger an attempt; while no ad is loaded, each
                    // further state change retries.
                    if (countforads >= 10) {
                        try {
                            showInterstitial();
                        } catch (Exception e) {

                        }

                    }
                }
            });
            // A synthetic ACTION_UP at (0,0), timed 100 ms after its down time, is sent to the
            // pager straight after the listeners are set.
            final long downTime = SystemClock.uptimeMillis();
            final long eventTime = SystemClock.uptimeMillis() + 100;
            final int metaState = 0;
            MotionEvent motionEvent = MotionEvent.obtain(
                    downTime,
                    eventTime,
                    MotionEvent.ACTION_UP,
                    0,
                    0,
                    metaState
            );

            viewPager.dispatchTouchEvent(motionEvent);
            viewPager.setClipToPadding(false);
            viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View view, float position) {
                    // The page's offset is recomputed from its left edge against the scroll
                    // position, in page widths, instead of using the supplied position, so the
                    // padding is taken into account.
                    int pageWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
                    float transformPos = (float) (view.getLeft() - (viewPager.getScrollX() + viewPager.getPaddingLeft())) / pageWidth;
                    // A centered page (transformPos 0) gets normalizedposition 1 and alpha 1.5; a
                    // neighbor one page away (transformPos ±1) gets 0 and alpha 0.5.
                    final float normalizedposition = Math.abs(Math.abs(transformPos) - 1);
                    view.setAlpha(normalizedposition + 0.5f);
                    int pageHeight = viewPager.getHeight();
                    if (transformPos < -1) { // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        view.setTranslationY(0);
                    } else if (transformPos <= 1) { // [-1,1]
                        // Pages within one width rise by up to a thirtieth of the pager height,
                        // using integer division: a height of 900 gives -30 px when centered, -15
                        // px at ±0.5 and 0 at ±1.
                        view.setTranslationY(-pageHeight / 30 * (1 - Math.abs(transformPos)));
                    } else { // (1,+Infinity]
                        // This page is way off-screen to the right.
                        view.setTranslationY(0);
                    }
                }
            });
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // During a move the enclosing ScrollView is told not to intercept, so
                    // horizontal swipes reach the pager; returning false lets the pager still
                    // handle the event.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (mainscroll1 != null)
                            mainscroll1.requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            Log.d("Error", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Turns each cursor row into a map of four string columns; an empty cursor gives an empty
     * list. A null column becomes the string "null" through the concatenation. Constants.ids maps
     * the 1-based row number to the first column and is overwritten key by key, never cleared. The
     * cursor is closed here.
     */
    public ArrayList<HashMap<String, String>> getList(Cursor cursor) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> hashmap = new HashMap<>();
        int i = 1;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Constants.ids.put(i, cursor.getString(0));
            hashmap.put("id", cursor.getString(0) + "");
            hashmap.put("date", cursor.getString(1) + "");
            hashmap.put("month", cursor.getString(2) + "");
            hashmap.put("uni", cursor.getString(3) + "");
            data.add(hashmap);
            // A fresh map for each row is needed because the list keeps references, not copies.
            hashmap = new HashMap<>();
            i++;
            cursor.moveToNext();
        }
        cursor.close();
        Constants.APPEND = false;
        return data;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The passed inflater is replaced by the activity's, which inflates the main menu into the
        // given menu.
        inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    getActivity().onBackPressed();
                    break;
                case R.id.share:
                    // The permission request is asynchronous, so Share opens its dialog without
                    // waiting for the user's answer.
                    runTimePermissions();
                    Share();
                    break;
                case R.id.menu_rateus:
                    Constants.changcolor = false;
                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.rateus));
                    startActivity(browse);
                    break;
                case R.id.Moreapp:
                    Constants.changcolor = false;
                    Intent browse1 = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.moreapps));
                    startActivity(browse1);
                    break;
                case R.id.menu_notificationTime:
                    startActivity(new Intent(getActivity(), AlaramMainActivity.class));
                    break;
                case R.id.menu_language:
                    LanguageChange();
                    break;
            }


            // Every item, handled or not, also goes to the superclass, whose default returns
            // false.
            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            return super.onOptionsItemSelected(item);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                v.performClick();
                break;
        }
        return true;
    }

    /**
     * doInBackground writes the bitmap to external storage off the main thread; onPostExecute then
     * shares the written file on the main thread.
     */
    public class DownloadFileFromURL extends AsyncTask<Bitmap, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Bitmap... params) {
            String sdCardDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(sdCardDirectory + "/" + Constants.FOLDER_NAME);
            // Every file already in the folder is deleted first, so only the latest shared image
            // stays on disk.
            folder.mkdirs();
            if (folder.isDirectory()) {
                String[] children = folder.list();
                for (int i = 0; i < children.length; i++) {
                    new File(folder, children[i]).delete();
                }
            }
            // The file name carries the fragment's count, which onPostExecute increments after
            // sharing the path returned here, so the next image gets a new name.
            File file = new File(folder, Constants.FOLDER_NAME + count + ".PNG");

            try {
                FileOutputStream fOut = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                params[0].compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                // Returns the written path on success; any exception leads to null below.
                return file.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String filePath) {
            // Nothing is shared when the image could not be written.
            if (filePath == null)
                return;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
            // Receiving apps read the image through the app's FileProvider.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", new File(filePath)));
            // The read grant lets the app picked in the chooser open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            count++;
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    public void runTimePermissions() {
        // On API 23 and later, both permissions are requested together if either one is missing,
        // with request code 1; older versions grant them at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO},
                        1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // a cancelled request delivers empty result arrays
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Results come in request order: index 0 is write storage and index 1 is record audio.
            int recordAudioResult = grantResults[1];
        }
    }
}
