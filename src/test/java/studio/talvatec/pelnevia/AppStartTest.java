/*
 * Finds the launcher activity through the package manager and starts it with the launch intent.
 * Once background work settles, it reads the action bar title, the bottom navigation tabs and
 * every visible text under the navigation host. It prints these, then asserts the quiz title, four
 * tabs and the start button's text among the texts.
 */
package studio.talvatec.pelnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone would: the manifest's application, then its launcher activity. Prints
 * what the first screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    @Test
    public void launcherShowsQuizScreenWithFourTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // The cast to AppCompatActivity is needed for getSupportActionBar.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        settle();

        String title = String.valueOf(activity.getSupportActionBar().getTitle());
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            tabs.add(String.valueOf(menu.getItem(i).getTitle()));
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.nav_host_fragment), texts);
        System.out.println("Title: " + title);
        System.out.println("Tabs: " + String.join(" | ", tabs));
        System.out.println("Screen:");
        for (String text : texts) {
            System.out.println("  " + text);
        }

        assertEquals(context.getString(R.string.menu_kwis), title);
        assertEquals(4, tabs.size());
        assertTrue(texts.contains(context.getString(R.string.kwis_knop_start)));
    }

    private static void collectTexts(View view, List<String> out) {
        // A hidden or gone view is skipped together with its whole subtree, so text on inactive
        // parts of the screen is left out.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        // Buttons extend TextView, so their labels, such as the start button's, are collected;
        // empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Children are visited in index order, so the texts come out depth first in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
