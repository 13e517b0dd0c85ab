/*
 * Opens the info tab and checks what the current navigation destination shows and what its buttons
 * launch. Text is compared after the same legacy HTML parsing of its string resource, and the
 * three category views are read through private boolean fields. Each button click is verified by
 * the next intent Robolectric recorded as started, taken in click order. The last click must
 * replace the destination with GrafiekenFragment and hide the bottom navigation view.
 */
package studio.talvatec.pelnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest extends AppTestSupport {

    @Test
    public void infoShowsTextsAndCategoriesAndOpensLinksShareAndCharts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.infoFragment2).performClick();
        settle();
        View root = primary(activity).requireView();

        // The view holds parsed HTML, so the expected text comes from parsing the same resource
        // with FROM_HTML_MODE_LEGACY; comparing against the raw string would fail on any tag.
        assertEquals(Html.fromHtml(activity.getString(R.string.info_veilig), Html.FROM_HTML_MODE_LEGACY).toString(),
                ((TextView) root.findViewById(R.id.twwInfoVeiligUitleg)).getText().toString());
        // Each category view must enable only its own letter, e.g. vwInfoCategorieB gives "B"
        // because only its showB field is true.
        assertEquals("A", shownCategories(root.findViewById(R.id.vwInfoCategorieA)));
        assertEquals("B", shownCategories(root.findViewById(R.id.vwInfoCategorieB)));
        assertEquals("C", shownCategories(root.findViewById(R.id.vwInfoCategorieC)));

        root.findViewById(R.id.mbInfoPrivacyBeleid).performClick();
        // getNextStartedActivity removes the intent it returns, so each click needs its own read;
        // a second read after one click would get nothing.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.info_knop_privacybeleid_url), privacy.getDataString());
        root.findViewById(R.id.mbInfoWebsite).performClick();
        assertEquals(activity.getString(R.string.info_knop_website_url), shadowOf(activity).getNextStartedActivity().getDataString());

        root.findViewById(R.id.mbInfoDelen).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser, so the ACTION_SEND intent is unwrapped from
        // EXTRA_INTENT before its text is checked; trim() lets surrounding whitespace pass.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.info_delen_intro_voor_link)
                        + " https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT).trim());

        root.findViewById(R.id.mbInfoGrafieken).performClick();
        settle();
        assertTrue(primary(activity) instanceof GrafiekenFragment);
        // isShown is false when the view or any ancestor is not visible, so this holds whichever
        // of them the charts screen hides.
        assertFalse(activity.findViewById(R.id.nav_view).isShown());
    }

    /**
     * Returns the child manager's primary navigation fragment of the NavHostFragment at
     * nav_host_fragment, i.e. the destination on screen; it fails with a NullPointerException if
     * no fragment sits in that container.
     */
    private static Fragment primary(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The categories a category view fills in, e.g. "A". */
    private static String shownCategories(View view) throws Exception {
        // Reads showA, showB and showC by reflection in that order, so letters come out
        // alphabetically, e.g. "AC" when A and C are true. getDeclaredField only searches the
        // view's own class, so the fields must be declared there, not inherited, or
        // NoSuchFieldException is thrown.
        StringBuilder shown = new StringBuilder();
        for (String letter : new String[]{"A", "B", "C"}) {
            Field field = view.getClass().getDeclaredField("show" + letter);
            field.setAccessible(true);
            if (field.getBoolean(view)) shown.append(letter);
        }
        return shown.toString();
    }
}
