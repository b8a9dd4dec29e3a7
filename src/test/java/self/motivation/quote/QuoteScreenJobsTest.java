/*
 * Tests the main quote screen through what a user does: paging the quotes, sharing as text or as
 * an image, the rate and more-apps links, the category drawer, the font size and colour dialogs,
 * resetting to defaults, the rate prompt and pressing back twice to exit. Each test launches
 * through AppDriver, acts with clicks, menu items or dialog buttons, and lets the main looper run.
 * It then reads the screen, the intent the activity started, or the default preferences. Started
 * activities are not run; their intents are read from the activity's shadow.
 */
package self.motivation.quote;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import self.motivation.quote.activity.QuoteListActivity;
import self.motivation.quote.day.R;
import self.motivation.quote.helper.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuoteScreenJobsTest {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=self.motivation.quote.day";

    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppDriver.app());

    private static void clickBottomBar(QuoteListActivity main, int id) {
        main.findViewById(id).performClick();
        AppDriver.idle(100);
    }

    /**
     * Sharing goes through a chooser, so the intent the app built is the EXTRA_INTENT inside the
     * ACTION_CHOOSER intent. getNextStartedActivity consumes it, so call this once per share.
     */
    private static Intent chosen(QuoteListActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void pagerHoldsThePreviousMonthToTodayAndOpensOnToday() {
        QuoteListActivity main = AppDriver.launch();
        Calendar today = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        // Setting day 1 before going back a month makes the date the first of the previous month,
        // which page 0's heading is compared with below.
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The daily rows are those of a leap year, so February always has 29 of them.
        int previousMonthRows = 0;
        // In January only January's own days count. On 15 April, March adds 31 rows, so the pager
        // holds 31 + 15 = 46 pages and opens on index 45.
        if (today.get(Calendar.MONTH) != Calendar.JANUARY) {
            first.add(Calendar.MONTH, -1);
            // On 10 March the previous month is February, giving 29 + 10 = 39 pages.
            previousMonthRows = first.get(Calendar.MONTH) == Calendar.FEBRUARY ? 29 : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(previousMonthRows + today.get(Calendar.DAY_OF_MONTH), pager.getAdapter().getCount());
        // Opening on today means the last index, count − 1.
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertEquals(AppDriver.heading(today), AppDriver.header(main).getText().toString());

        // smoothScroll false jumps without animation, so one short idle is enough.
        pager.setCurrentItem(0, false);
        AppDriver.idle(100);
        assertEquals(AppDriver.heading(first), AppDriver.header(main).getText().toString());
        // Paging to the first item is expected to write 0 into the shared Constants.curid.
        assertEquals(0, Constants.curid);
    }

    @Test
    public void shareAsTextSendsTheQuoteOnScreenWithTheStoreLink() {
        QuoteListActivity main = AppDriver.launch();
        AppDriver.clickMenu(main, R.id.share);
        // Item 0 of the share dialog is sharing as text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        Intent sent = chosen(main);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The expected text is the quote, " - ", then the store link.
        assertEquals(AppDriver.todaysQuote("lan_uni") + " - " + STORE_LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareAsImageWritesAPngAndSendsIt() throws Exception {
        // The paused executor holds the AsyncTask's background work until runAll, so the PNG is
        // written before the chooser intent is read.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        QuoteListActivity main = AppDriver.launch();
        AppDriver.clickMenu(main, R.id.share);
        // Item 1 of the share dialog is sharing as an image.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        background.runAll();
        AppDriver.idle(100);

        // The image is expected under the external storage directory at this fixed name.
        File png = new File(Environment.getExternalStorageDirectory(), "Self_Motivation/Self_Motivation1.PNG");
        assertNotNull(BitmapFactory.decodeFile(png.getPath()));
        Intent sent = chosen(main);
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI, not a file path. Reading it back through the content
        // resolver shows that another app could open it.
        assertEquals("content", stream.getScheme());
        assertNotNull(BitmapFactory.decodeStream(main.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void rateUsAndMoreAppsOpenTheirAddresses() {
        QuoteListActivity main = AppDriver.launch();
        AppDriver.clickMenu(main, R.id.menu_rateus);
        // The started intent's data must be exactly the address held in Constants.
        assertEquals(Constants.rateus, shadowOf(main).getNextStartedActivity().getDataString());
        AppDriver.clickMenu(main, R.id.Moreapp);
        assertEquals(Constants.moreapps, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerItemShowsThatCategoryAndCloses() {
        QuoteListActivity main = AppDriver.launch();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // Before settling, the drawer is still mid-slide and isDrawerOpen reads false.
        settle(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.love, 0);
        // Picking the item must both close the drawer and switch the pager to that category's
        // quotes.
        settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("1/3", AppDriver.header(main).getText().toString());
        assertEquals("Love grows when it is shared.", AppDriver.quote(main).getText().toString());
    }

    /** The drawer slides only while the screen draws. */
    private static void settle(QuoteListActivity main) {
        // 50 rounds of 20 ms give the drawer about a second of frames.
        for (int i = 0; i < 50; i++) {
            AppDriver.idle(20);
            // A 1×1 bitmap is enough, since only the drawing pass matters, not the pixels.
            main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void fontSizeIsSavedAndTakenByTheQuoteAndClampedWhenLetGo() {
        QuoteListActivity main = AppDriver.launch();
        clickBottomBar(main, R.id.menu_fontSize);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.skBar_value);
        EditText box = (EditText) dialog.findViewById(R.id.edt_font_size_value);

        seekBar.setProgress(7);
        // setProgress alone does not fire onStopTrackingTouch, so the release is sent by hand;
        // progress 7 is expected to save "25".
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        AppDriver.idle(100);
        assertEquals("25", preferences.getString(Constants.PREF_TEXTSIZE, null));
        float density = main.getResources().getDisplayMetrics().scaledDensity;
        // The saved size is in sp, so the quote's pixel size is 25 times scaledDensity.
        assertEquals(25 * density, AppDriver.quote(main).getTextSize(), 0.01);

        box.setText("40");
        // On release the box's value is what gets saved. 40 is clamped down to 35 and 12 up to 18,
        // so the accepted range is 18 to 35.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("35", preferences.getString(Constants.PREF_TEXTSIZE, null));
        box.setText("12");
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("18", preferences.getString(Constants.PREF_TEXTSIZE, null));
    }

    @Test
    public void fontColourIsSavedAndTakenByTheQuote() {
        QuoteListActivity main = AppDriver.launch();
        clickBottomBar(main, R.id.menu_fontColor);
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridViewColors);
        // Grid position 4 is expected to be #212121. performItemClick with a null view still
        // reaches the item listener.
        grid.performItemClick(null, 4, 4);
        AppDriver.idle(100);

        assertEquals(Color.parseColor("#212121"), preferences.getInt(Constants.PREF_TEXTCOLOR, 0));
        assertEquals(Color.parseColor("#212121"), AppDriver.quote(main).getCurrentTextColor());
    }

    @Test
    public void resetAnsweredNoKeepsTheSettingsAndYesRestoresTheDefaults() {
        QuoteListActivity main = AppDriver.launch();
        // Non-default values are stored first, so the two answers can be told apart.
        preferences.edit().putString(Constants.PREF_TEXTSIZE, "30").putInt(Constants.PREF_TEXTCOLOR, Color.RED)
                .putString(Constants.PREF_LANGUAGE, "lang_eng").commit();

        clickBottomBar(main, R.id.menu_resetDefault);
        // "No" must leave all three settings untouched.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("30", preferences.getString(Constants.PREF_TEXTSIZE, null));
        assertEquals(Color.RED, preferences.getInt(Constants.PREF_TEXTCOLOR, 0));
        assertEquals("lang_eng", preferences.getString(Constants.PREF_LANGUAGE, null));

        clickBottomBar(main, R.id.menu_resetDefault);
        // "Yes" restores 18, white and lang_guj, and the shown quote takes the size and colour at
        // once.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        assertEquals("18", preferences.getString(Constants.PREF_TEXTSIZE, null));
        assertEquals(Color.WHITE, preferences.getInt(Constants.PREF_TEXTCOLOR, 0));
        assertEquals("lang_guj", preferences.getString(Constants.PREF_LANGUAGE, null));
        float density = main.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(18 * density, AppDriver.quote(main).getTextSize(), 0.01);
        assertEquals(Color.WHITE, AppDriver.quote(main).getCurrentTextColor());
    }

    @Test
    public void ratePromptWaitsForTheSecondLaunch() {
        // Preferences carry over between launches within one test, so the second launch sees the
        // launch counted by the first.
        AppDriver.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppDriver.launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(AppDriver.app().getString(R.string.rate_app_title), shadowOf(prompt).getTitle().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        QuoteListActivity main = AppDriver.launch();
        // The first back only warns with a toast.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // One second later, inside the two-second window, the second back finishes the activity.
        AppDriver.idle(1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
