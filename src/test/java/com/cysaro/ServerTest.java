/*
 * Base for the Robolectric screen tests. One OrderServer starts on the base_url port before the
 * first test. The helpers resolve a brand's activity class, launch home, idle the main looper
 * until a condition holds, and read texts, dialogs and started intents.
 */
package com.cysaro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import stub.OrderServer;

/** Runs the stub ordering server at the app's base_url for the screens under test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Both brands share the same screens, each under brand + ".views.activity".
     */
    protected static final String[] BRANDS = {"com.cysaro", "com.ralsatec"};
    private static OrderServer server;

    @Before
    public void startServer() throws IOException {
        // The server is static and never stopped, so it is created once and reused. Creating
        // another would fail on the already bound port.
        if (server == null)
            server = new OrderServer(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> screen(String brand, String name) throws ClassNotFoundException {
        // For example, ("com.ralsatec", "CategoryMenu") gives
        // com.ralsatec.views.activity.CategoryMenu. A missing class throws ClassNotFoundException.
        return (Class<? extends Activity>) Class.forName(brand + ".views.activity." + name);
    }

    /** Starts a brand's home screen as the launcher does and waits for the first restaurant. */
    protected static ActivityController<? extends Activity> launch(String brand, String notification) throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), screen(brand, "MainActivity"));
        if (notification != null)
            intent.putExtra("notification", notification);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen(brand, "MainActivity"), intent).setup();
        final TextView preorder = (TextView) controller.get().findViewById(R.id.preorder);
        // An empty preorder text means the restaurant list has not reached the screen yet.
        waitFor(() -> preorder.getText().length() > 0);
        return controller;
    }

    /** Idles the main looper, where the server's answers are handed to the screens, until done. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean finished = done.getAsBoolean();
        // At most 400 rounds of roughly 10 ms each, a bit over four seconds, before assertTrue
        // fails the test.
        for (int i = 0; i < 400 && !finished; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives OrderServer's thread time to answer between idles.
            Thread.sleep(10);
            finished = done.getAsBoolean();
        }
        assertTrue(finished);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // null when no alert dialog has been shown, otherwise the latest one's message.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Taps the toolbar's navigation button: the drawer toggle or the back arrow. */
    protected static void clickNavigation(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton directly inside the toolbar, which is where the navigation icon
        // sits.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
    }

    protected static Intent nextStarted() {
        // Takes the oldest started intent not yet read, or null. Each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
