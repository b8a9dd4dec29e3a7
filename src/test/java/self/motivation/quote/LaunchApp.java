/*
 * Runs the app's start-up once and reports what it shows, without asserting anything. It resolves
 * the launcher activity from the manifest by class name, lets the splash's two seconds pass on the
 * main looper, and starts whatever activity the splash asked for. It then prints that activity's
 * name, title and current page, and renders the whole window to a PNG. Native graphics mode is
 * what makes draw produce real pixels.
 */
package self.motivation.quote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import self.motivation.quote.day.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: the manifest's launcher activity, then, once the 2 s splash
 * has passed, the activity it opens. Prints the toolbar title and the current page, and saves a
 * picture of the screen as target/screen.png. Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName plus asSubclass turn the launch intent's component name into an Activity
        // class. asSubclass throws ClassCastException if that class is not an Activity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity removes and returns the splash's intent. It is null if nothing
        // was started within the two seconds, and the next line then throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // idle with no duration runs only the tasks already due, so delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        System.out.println(main.getClass().getSimpleName());
        System.out.println("Title: " + ((TextView) main.findViewById(android.support.v4.R.id.title)).getText());
        // getCurrentItem is zero-based, hence the +1: the last of 40 pages prints as "Page 40 of
        // 40".
        System.out.println("Page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount() + ": "
                + AppDriver.header(main).getText() + " - " + AppDriver.quote(main).getText());

        // ARGB_8888 keeps full colour and alpha. For PNG, compress ignores the quality value 100,
        // since PNG is lossless.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and try-with-resources closes the stream
        // even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }
}
