package com.cysaro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): launches one brand's home screen against the stub server, lets it
 * load and prints the texts it shows. Left out of the test run.
 */
public class Start extends ServerTest {
    @Test
    public void start() throws Exception {
        final Activity home = Robolectric.buildActivity(screen("com." + System.getProperty("brand", "cysaro"), "MainActivity")).setup().get();
        final TextView preorder = (TextView) home.findViewById(R.id.preorder);
        waitFor(() -> preorder.getText().length() > 0);
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
