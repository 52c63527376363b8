/*
 * Launches one brand's home screen, chosen by the brand system property with cysaro as the
 * default. It then walks the view tree depth first and prints every shown text that is not empty.
 */
package com.cysaro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start command (README): launches one brand's home screen against the stub server, lets it
 * load and prints the texts it shows. Left out of the test run.
 */
public class Start extends ServerTest {
    @Test
    public void start() throws Exception {
        // For example, -Dbrand=ralsatec launches com.ralsatec.views.activity.MainActivity.
        print(launch("com." + System.getProperty("brand", "cysaro"), null).get().getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
