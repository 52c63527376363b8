/*
 * Home screen tests for both brands. Each starts MainActivity as the launcher does and waits for
 * merchant 7, Casa Napoli. They cover the launcher entries and the first restaurant's details, the
 * carousel and drawer, the call and order buttons with the cart reset on resume, and the login and
 * signup fragments against OrderServer's users.
 */
package com.cysaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaro.utils.CartManager;
import com.cysaro.utils.PrefrencesStorege;
import com.cysaro.views.fragment.LoginFragment;
import com.cysaro.views.fragment.SignupFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeScreenTest extends ServerTest {

    @Test
    public void eachBrandIsALauncherEntryShowingTheFirstRestaurant() throws Exception {
        // Both brands' MainActivity must answer the launcher intent within this one package.
        List<String> launchers = new ArrayList<>();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0))
            launchers.add(info.activityInfo.name);
        for (String brand : BRANDS) {
            assertTrue(launchers.contains(brand + ".views.activity.MainActivity"));
            // A notification extra given at launch must appear as a dialog's message.
            Activity home = launch(brand, "Table 4 is ready").get();
            assertEquals("Table 4 is ready", dialogMessage());
            assertEquals("Open", text(home, R.id.preorder));
            assertEquals("Delivery Time 30-45 min", text(home, R.id.delivery_distance));
            assertEquals("Min Delivery: $10.00", text(home, R.id.min_order));
            assertEquals(View.VISIBLE, home.findViewById(R.id.offer).getVisibility());
            assertEquals("Hurry!! 10% off on orders above $25 Today.", text(home, R.id.offer));
            PrefrencesStorege preferences = new PrefrencesStorege(home);
            // Loading the list stores the first restaurant's id and name. The name's key, "merchan
            // tName", has to match the screen's key exactly, space included.
            assertEquals("7", preferences.getStringData("merchantId"));
            assertEquals("Casa Napoli", preferences.getStringData("merchan tName"));
        }
    }

    /** Taps the toolbar's drawer toggle and lets the drawer slide till it is open or shut. */
    private static void toggle(Activity home, DrawerLayout drawer, boolean open) throws InterruptedException {
        clickNavigation(home);
        // The drawer slides as frames are drawn: each computeScroll is one frame's step.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
            // Closing waits for isDrawerVisible to turn false, not just isDrawerOpen, so the
            // drawer must have slid fully off screen.
            return open ? drawer.isDrawerOpen(GravityCompat.START) : !drawer.isDrawerVisible(GravityCompat.START);
        });
    }

    @Test
    public void carouselShowsThreeImagesAndToolbarToggleOpensDrawerWithName() throws Exception {
        for (String brand : BRANDS) {
            Activity home = launch(brand, null).get();
            assertEquals(3, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
            DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
            toggle(home, drawer, true);
            // The drawer header shows the loaded restaurant's name.
            assertEquals("Casa Napoli", text(home, R.id.drawer_restaurant_name));
            toggle(home, drawer, false);
        }
    }

    @Test
    public void callDialsOrderNowOpensCategoriesAndResumeEmptiesCart() throws Exception {
        for (String brand : BRANDS) {
            ActivityController<? extends Activity> controller = launch(brand, null);
            Activity home = controller.get();
            // The call button only opens the dialer with the restaurant's number, 5550142, since
            // ACTION_DIAL does not place the call.
            home.findViewById(R.id.call_image).performClick();
            Intent dial = nextStarted();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:5550142", dial.getDataString());
            // Order now passes merchant 7's id under restaurant_id, the extra the category screen
            // is started with.
            home.findViewById(R.id.order_now).performClick();
            Intent categories = nextStarted();
            assertEquals(screen(brand, "RestaurantCategoryActivity").getName(), categories.getComponent().getClassName());
            assertEquals("7", categories.getStringExtra("restaurant_id"));
            // Filling the shared cart gives the resume below something to clear.
            CartManager.cartcounter = 2;
            CartManager.cartarray.put("item");
            // Resuming home must empty the cart and zero the counter, so returning home discards
            // any order in progress.
            controller.pause().resume();
            assertEquals(0, CartManager.cartcounter);
            assertEquals(0, CartManager.cartarray.length());
        }
    }

    private static Fragment shown(Activity home) {
        // Idling lets pending fragment transactions commit before the container is read. null
        // means no fragment is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.getView().findViewById(id)).setText(text);
    }

    @Test
    public void loginAndSignupShowTheirFragmentsAndTalkToTheServer() throws Exception {
        for (String brand : BRANDS) {
            Activity home = launch(brand, null).get();
            home.findViewById(R.id.signup_button).performClick();
            Fragment signup = shown(home);
            assertTrue(signup instanceof SignupFragment);
            // Back removes the signup fragment, leaving the container empty.
            home.onBackPressed();
            assertNull(shown(home));

            home.findViewById(R.id.signup_button).performClick();
            signup = shown(home);
            // OrderServer keeps users added by signup and refuses a repeated email, so each brand
            // gets its own email.
            String email = "new." + brand + "@example.com";
            type(signup, R.id.signup_first_name, "Nia");
            type(signup, R.id.signup_last_name, "Okafor");
            type(signup, R.id.signup_email, email);
            type(signup, R.id.signup_phone, "5550111");
            type(signup, R.id.signup_password, "pass1");
            signup.getView().findViewById(R.id.signup_submit).performClick();
            // On success the form leaves the container by itself, and OrderServer's message is
            // shown.
            waitFor(() -> shown(home) == null);
            assertEquals("Registration successful", dialogMessage());

            home.findViewById(R.id.login_button).performClick();
            Fragment login = shown(home);
            assertTrue(login instanceof LoginFragment);
            type(login, R.id.login_email, email);
            type(login, R.id.login_password, "pass1");
            // Logging in with the new account closes the form and stores first_name and a token.
            // OrderServer's token is a random UUID, whose text form has 36 characters.
            login.getView().findViewById(R.id.login_submit).performClick();
            waitFor(() -> shown(home) == null);
            PrefrencesStorege preferences = new PrefrencesStorege(home);
            assertEquals("Nia", preferences.getStringData("first_name"));
            assertEquals(36, preferences.getStringData("token").length());
        }
    }

    @Test
    public void wrongPasswordAndTakenEmailShowTheServersRefusal() throws Exception {
        Activity home = launch("com.cysaro", null).get();
        home.findViewById(R.id.login_button).performClick();
        Fragment login = shown(home);
        type(login, R.id.login_email, "ann@example.com");
        type(login, R.id.login_password, "wrong");
        login.getView().findViewById(R.id.login_submit).performClick();
        waitFor(() -> "Either email or password is wrong.".equals(dialogMessage()));
        assertTrue(shown(home) instanceof LoginFragment);
        // The login form stays up and no token is stored.
        assertEquals("", new PrefrencesStorege(home).getStringData("token"));

        // Back closes the login form before signup is opened.
        home.onBackPressed();
        home.findViewById(R.id.signup_button).performClick();
        Fragment signup = shown(home);
        type(signup, R.id.signup_email, "ann@example.com");
        type(signup, R.id.signup_password, "other");
        // Only email and password are filled, because OrderServer checks the email before reading
        // the other fields.
        signup.getView().findViewById(R.id.signup_submit).performClick();
        waitFor(() -> "Sorry but your email address already exists in our records.".equals(dialogMessage()));
        assertTrue(shown(home) instanceof SignupFragment);
    }

    @Test
    public void findRestaurantOpensOnItsLayout() throws Exception {
        for (String brand : BRANDS) {
            Activity screen = Robolectric.buildActivity(screen(brand, "FindRestaurantActivity")).setup().get();
            // The title is the first child of the first view inside android.R.id.content.
            assertEquals("Find Restaurant", ((TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getText().toString());
        }
    }
}
