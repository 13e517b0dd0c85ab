/*
 * Hosts the navigation graph, bottom navigation bar and action bar, and receives the fragments'
 * events through onAction, where a category names the screen and an action code picks either a
 * navigation action or a settings sync. Settings live in fields that are mirrored in two places:
 * SharedPreferences and the shared QuizViewModel. onCreate loads them and pushes them to the view
 * model once; afterwards, each action 2 pulls one screen's settings back and saves all of them.
 * The activity also shows an adaptive banner ad that is removed while the soft keyboard covers
 * more than 15% of the root view. It can request an in-app review, and when the request comes from
 * a score it is gated by the launch count and the number of days since first use.
 */
package studio.talvatec.pelnevia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import util.RandomUtils;
import util.TextFormatter;
import ui.QuizViewModel;

/**
 * Implements the eight fragment listener interfaces; the overridden onAction is the single entry
 * point through which category and action codes arrive.
 */
public class MainActivity extends AppCompatActivity
        implements BetekenisFragment.Listener, BladwijzersFragment.Callback, GrafiekenFragment.OnFragmentInteractionListener,
        InfoFragment.InfoListener, KwisFragment.KwisNavigationListener, ResultaatFragment.ResultaatListener,
        VraagFragment.QuizListener, WoordenFragment.WordsListener {

    /**
     * Chooses which of the two ad unit ids createAdBanner assigns; the boxed Boolean is unboxed in
     * that if.
     */
    private static final Boolean useTestAds = Boolean.FALSE;

    /**
     * Created in onCreate before any onAction call can reach maybeRequestReview.
     */
    private ReviewManager reviewManager;
    /**
     * Holds the result of the last successful review request, which is passed on to
     * launchReviewFlow.
     */
    private ReviewInfo reviewInfo;

    /**
     * Reassigned from the default shared preferences in both loadPreferences and saveSettings.
     */
    private SharedPreferences prefs;
    private QuizViewModel viewModel;
    private BottomNavigationView bottomNav;

    private AppBarConfiguration appBarConfiguration;
    private NavController navController;


    private ConstraintLayout container;

    /**
     * Each setting below is persisted under its own key, and the initializers equal the fallbacks
     * in loadPreferences, so a first launch sees the same values either way.
     */
    private boolean donkerModus = false;
    private boolean kwisBladwijzers = false;
    private boolean kwisAlleWoorden = true;
    private int moeilijkheidsGraad = 0;
    private int aantalWoorden = 20;
    /**
     * Handed to the view model as wait milliseconds.
     */
    private int tijdNaVraag = 1000;
    private boolean zoekenBegintMet = false;
    private boolean zoekenEindigtOp = false;
    private int grafiekenPeriode = 0;
    private int actueleGrafiek = 0;
    /**
     * One string per difficulty level, under the keys scoreMoeilijkheid1 to 5; missing keys load
     * as empty strings, and saveSettings reads indexes 0 to 4, so any array assigned here needs at
     * least five entries.
     */
    private String[] scores = new String[5];
    private String searchArgument = "";
    /**
     * Day number of first use; the initial 7 is replaced in onCreate by the stored value, or by
     * today's day number when none is stored.
     */
    public int eersteDag = 7;
    /**
     * Launch counter, incremented once per onCreate; the initializer is replaced by the stored
     * value, which starts at 0.
     */
    public int kerenGebruikt = 10;
    public boolean beoordelingMislukt = false;
    /**
     * Set by ReviewCompleteListener when a review flow finishes; once it is true, score-triggered
     * review requests return early.
     */
    public boolean beoordelingGelukt = false;
    private boolean checkedInstallReferrer = false;
    /**
     * Both sizes are filled from TextFormatter in onCreate before the content view is set.
     */
    public Point windowSize = new Point();
    private Point screenSize = new Point();
    private boolean lastCategory = true;
    /**
     * lastAction receives the category and lastActionCode the action code of the latest onAction
     * call.
     */
    private int lastAction = 0;
    private int lastActionCode = -1;
    private AdView adView;
    private LinearLayout adViewFrame;
    private boolean adVisible = false;
    /**
     * Banner height in dp; 50 sizes the frame until loadAdBanner stores the height of the adaptive
     * size.
     */
    private int adHeight = 50;


    /**
     * Sends plain text with the app name as subject and an intro string followed by the store
     * link, and shows a chooser so the user picks the target app.
     */
    private void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.info_delen_intro_voor_link) + " " +
                "https://play.google.com/store/apps/details?id=studio.talvatec.pelnevia" +
                " ");
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.info_delen_via)));
    }

    /**
     * The adaptive banner API takes a width in dp, so pixels are divided by density; for example,
     * 1080 px at density 2.625 gives 411.43, which the cast truncates to 411 dp.
     */
    @SuppressWarnings ("deprecation")
    private AdSize getAdSize () {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Looks up the NavHostFragment declared in the layout, so it must run after setContentView; if
     * the fragment is missing, or is another type, it throws.
     */
    private NavController getNavController () {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (fragment instanceof NavHostFragment) {
            NavHostFragment navHost = (NavHostFragment) fragment;
            return navHost.getNavController();
        }
        throw new IllegalStateException("Activity " + this + " does not have a NavHostFragment");
    }

    /**
     * adHeight is set only here, after createAdBanner has already used it for the frame's minimum
     * height, so the first banner's frame uses 50 dp.
     */
    private void loadAdBanner () {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adHeight = adSize.getHeight();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Reads every persisted setting into the fields; a missing lwnl_eerste_dag falls back to
     * today's day number, which becomes fixed once saveSettings writes it.
     */
    private void loadPreferences () {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        donkerModus = prefs.getBoolean("lwnl_donker_modus", false);
        kwisBladwijzers = prefs.getBoolean("lwnl_kwis_bladwijzers", false);
        kwisAlleWoorden = prefs.getBoolean("lwnl_kwis_alle_woorden", true);
        moeilijkheidsGraad = prefs.getInt("lwnl_moeilijkheidsgraad", 0);
        aantalWoorden = prefs.getInt("lwnl_aantal_woorden", 20);
        tijdNaVraag = prefs.getInt("lwnl_tijd_na_vraag", 1000);
        zoekenBegintMet = prefs.getBoolean("lwnl_zoeken_begint_met", false);
        zoekenEindigtOp = prefs.getBoolean("lwnl_zoeken_eindigt_op", false);
        grafiekenPeriode = prefs.getInt("lwnl_grafieken_periode", 0);
        actueleGrafiek = prefs.getInt("lwnl_actuele_grafiek", 0);
        scores[0] = prefs.getString("scoreMoeilijkheid1", "");
        scores[1] = prefs.getString("scoreMoeilijkheid2", "");
        scores[2] = prefs.getString("scoreMoeilijkheid3", "");
        scores[3] = prefs.getString("scoreMoeilijkheid4", "");
        scores[4] = prefs.getString("scoreMoeilijkheid5", "");
        searchArgument = prefs.getString("lwnl_zoek_argument_woorden", "");
        eersteDag = prefs.getInt("lwnl_eerste_dag", RandomUtils.toDayNumber(LocalDate.now()));
        kerenGebruikt = prefs.getInt("lwnl_keren_gebruikt", 0);
        beoordelingMislukt = prefs.getBoolean("lwnl_beoordeling_mislukt", false);
        beoordelingGelukt = prefs.getBoolean("lwnl_beoordeling_gelukt", false);
        checkedInstallReferrer = prefs.getBoolean("lwnl_checkedInstallReferrer", false);
    }

    /**
     * Called when requestReviewFlow completes; an unsuccessful task is ignored, while on success
     * the review flow is shown and its outcome goes to the two listener objects.
     */
    private void launchReviewFlow(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // Getting the ReviewInfo object
            reviewInfo = task.getResult();
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnFailureListener(new ReviewFailureListener(this));
            flow.addOnCompleteListener(new ReviewCompleteListener(this));
        }
    }

    /**
     * Each case copies only the settings owned by one screen, so the other fields keep their
     * current values. An unknown category changes nothing.
     */
    private void pullSettingsFromViewModel(int category) {
        switch(category) {
            case 0:
                kwisBladwijzers = viewModel.isQuizFromBookmarks();
                kwisAlleWoorden = viewModel.isQuizFromAllWords();
                moeilijkheidsGraad = viewModel.getCategoryMix();
                aantalWoorden = viewModel.getQuizWordCount();
                tijdNaVraag = viewModel.getWaitMillis();
                return;
            case 1:
                zoekenBegintMet = viewModel.isSearchStartsWith();
                zoekenEindigtOp = viewModel.isSearchEndsWith();
                searchArgument = viewModel.getSearchText();
                return;
            case 6:
                grafiekenPeriode = viewModel.getChartPeriod();
                actueleGrafiek = viewModel.getChartPage();
                return;
            case 8:
                // Assigns the array reference returned by the view model, and saveSettings then
                // reads its first five entries.
                scores = viewModel.getPreviousScores();
        }
    }

    /**
     * Sends every setting to the view model at startup; dark mode and the full scores array go
     * this way, but only case 8 of pullSettingsFromViewModel reads scores back, and dark mode is
     * never read back.
     */
    private void pushSettingsToViewModel () {
        viewModel.setDarkMode(donkerModus);
        viewModel.setQuizFromBookmarks(kwisBladwijzers);
        viewModel.setQuizFromAllWords(kwisAlleWoorden);
        viewModel.setCategoryMix(moeilijkheidsGraad);
        viewModel.setQuizWordCount(aantalWoorden);
        viewModel.setWaitMillis(tijdNaVraag);
        viewModel.setSearchStartsWith(zoekenBegintMet);
        viewModel.setSearchEndsWith(zoekenEindigtOp);
        viewModel.setChartPeriod(grafiekenPeriode);
        viewModel.setChartPage(actueleGrafiek);
        viewModel.setPreviousScores(scores);
        viewModel.setSearchText(searchArgument);
    }

    /**
     * Runs on every layout pass while the keyboard is closed, so the child count check keeps a
     * single banner; a new AdView is built only after removeAdBanner has emptied the frame.
     */
    private void createAdBanner () {
        if (adViewFrame.getChildCount() > 0) return;
        adViewFrame.setMinimumHeight(TextFormatter.dpToPx(adHeight, this));
        adView = new AdView(this);
        // The ad unit id is set before loadAdBanner calls loadAd on this view.
        if (useTestAds) {
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111"); // Test AdUnitId voor banner
        } else {
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");  // echte AdUnitId voor banner
        }
        LinearLayout.LayoutParams adLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(adLayoutParams);
        // The view is attached to the frame before the ad is requested, so the ad renders inside
        // it.
        adViewFrame.addView(adView);
        loadAdBanner();
    }

    /**
     * Destroys the banner and empties the frame, so the next createAdBanner builds a fresh AdView;
     * resetting the minimum height to 0 frees the space for the content.
     */
    private void removeAdBanner () {
        if (adViewFrame.getChildCount() > 0 && adView != null) {
            adView.destroy();
            adViewFrame.removeAllViews();
            adViewFrame.setMinimumHeight(TextFormatter.dpToPx(0, this));
        }
    }

    //------------------------------------------------------------------------------------------//
    // Listener voor activityActions vanuit de fragmenten
    @Override
    public void onAction(int category, int action) {
        // Records the latest event before dispatch; pairs that match no case fall through to a
        // break and do nothing.
        lastAction = category;
        lastActionCode = action;
        switch (category) {
            case 0:  // Kwisfragment
                switch (action) {
                    // Action 2 in any category means the fragment changed settings in the view
                    // model. They are copied back into these fields and persisted. The argument to
                    // pullSettingsFromViewModel equals the category.
                    case 2:
                        pullSettingsFromViewModel(0);
                        saveSettings();
                        return;
                    case 5:
                        // Action 5 opens the question screen and action 9 the result screen;
                        // categories 8 and 7 use the same codes for the same destinations.
                        navController.navigate(R.id.action_kwisFragment3_to_vraagFragment);
                        return;
                    case 9:
                        navController.navigate(R.id.action_kwisFragment3_to_resultaatFragment);
                        return;
                }
                break;
            case 1:  // Woordenfragment
                switch (action) {
                    case 2:
                        pullSettingsFromViewModel(1);
                        saveSettings();
                        return;
                    case 8:
                        // Action 8 opens the meaning screen from both the words category (1) and
                        // the bookmarks category (3).
                        navController.navigate(R.id.action_woordenFragment3_to_betekenisFragment);
                        return;
                }
                break;
            case 3:
                switch (action) {
                    case 8:
                        navController.navigate(R.id.action_bladwijzersFragment2_to_betekenisFragment);
                        return;
                }
                break;
            case 4:
                switch (action) {
                    case 13:
                        // Category 4, action 13 goes from the info screen to the charts screen.
                        navController.navigate(R.id.action_infoFragment2_to_grafiekenFragment);
                        return;
                    case 29:  // Deze app delen
                        shareApp();
                        return;
                    case 30:  // Deze app beoordelen
                        // From the info screen the request skips the usage gates, because
                        // fromScore is false; from category 8 the gates apply.
                        maybeRequestReview(false);
                }
                break;
            case 6:   // Dispatcher binnen de Activity
                switch (action) {
                    case 2:
                        pullSettingsFromViewModel(6);
                        saveSettings();
                        return;
                }
                break;
            case 7:  // Dispatcher binnen de Activity
                switch (action) {
                    case 9:
                        navController.navigate(R.id.action_vraagFragment_to_resultaatFragment);
                        return;
                }
                break;
            case 8:  // Dispatcher binnen de Activity
                switch (action) {
                    case 0:
                        // Action 0 returns from the result screen to the quiz screen.
                        navController.navigate(R.id.action_resultaatFragment_to_kwisFragment3);
                        return;
                    case 2:
                        pullSettingsFromViewModel(8);
                        saveSettings();
                        return;
                    case 5:
                        navController.navigate(R.id.action_resultaatFragment_to_vraagFragment);
                        return;
                    case 30:
                        maybeRequestReview(true);
                }
                break;
        }
    }

    /**
     * When fromScore is true, a request needs no completed review, at least 7 days since eersteDag
     * and at least 10 launches; for example, first day 100 and today 106 gives 6, so the method
     * returns. The request itself is asynchronous.
     */
    public void maybeRequestReview (boolean fromScore) {
        if (fromScore) {
            if (beoordelingGelukt) return;  //already rated
            if (RandomUtils.toDayNumber(LocalDate.now()) - eersteDag < 7) return; // te vroeg
            if (kerenGebruikt < 10) return; // te weinig gebruikt
        }
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> launchReviewFlow(task)).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // hierop zou je eventueel kunnen loggen wat er is mislukt
            }
        });
    }

    /**
     * Every call rewrites every key, not only the changed ones; apply updates memory at once and
     * writes to disk in the background. It is called from onCreate, after each settings pull, and
     * from ReviewCompleteListener.
     */
    public void saveSettings () {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("lwnl_donker_modus", donkerModus);
        editor.putBoolean("lwnl_kwis_bladwijzers", kwisBladwijzers);
        editor.putBoolean("lwnl_kwis_alle_woorden", kwisAlleWoorden);
        editor.putInt("lwnl_moeilijkheidsgraad", moeilijkheidsGraad);
        editor.putInt("lwnl_aantal_woorden", aantalWoorden);
        editor.putInt("lwnl_tijd_na_vraag", tijdNaVraag);
        editor.putBoolean("lwnl_zoeken_begint_met", zoekenBegintMet);
        editor.putBoolean("lwnl_zoeken_eindigt_op", zoekenEindigtOp);
        editor.putInt("lwnl_grafieken_periode", grafiekenPeriode);
        editor.putInt("lwnl_actuele_grafiek", actueleGrafiek);
        editor.putString("scoreMoeilijkheid1", scores[0]);
        editor.putString("scoreMoeilijkheid2", scores[1]);
        editor.putString("scoreMoeilijkheid3", scores[2]);
        editor.putString("scoreMoeilijkheid4", scores[3]);
        editor.putString("scoreMoeilijkheid5", scores[4]);
        editor.putString("lwnl_zoek_argument_woorden", searchArgument);
        editor.putInt("lwnl_eerste_dag", eersteDag);
        editor.putInt("lwnl_keren_gebruikt", kerenGebruikt);
        editor.putBoolean("lwnl_beoordeling_mislukt", beoordelingMislukt);
        editor.putBoolean("lwnl_beoordeling_gelukt", beoordelingGelukt);
        editor.putBoolean("lwnl_checkedInstallReferrer", checkedInstallReferrer);
        editor.apply();
    }
    //------------------------------------------------------------------------------------------//
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.kwisFragment3:
                        case R.id.woordenFragment3:
                        case R.id.bladwijzersFragment2:
                        case R.id.infoFragment2:
                            return true;
                    }
                    return false;
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen and window sizes are measured before the layout is inflated.
        screenSize = TextFormatter.getScreenSize(this);
        windowSize = TextFormatter.getWindowSize(this);
        setContentView(R.layout.activity_main);
        // Scoped to this activity, so the view model outlives configuration changes of the
        // activity.
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        navController = getNavController();
        bottomNav = findViewById(R.id.nav_view);
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);
        // Bottom navigation items are matched to destinations with the same ids.
        NavigationUI.setupWithNavController(bottomNav, navController);
        Set<Integer> topLevelDestinations = new HashSet<>();
        topLevelDestinations.add(R.id.kwisFragment3);
        topLevelDestinations.add(R.id.woordenFragment3);
        topLevelDestinations.add(R.id.bladwijzersFragment2);
        topLevelDestinations.add(R.id.infoFragment2);
        // These four destinations count as top level, so the action bar shows no up arrow on them.
        appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged (@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                // bottom navigation alleen op de hoofdschermen
                if (destination.getId() == R.id.kwisFragment3 || destination.getId() == R.id.woordenFragment3
                        || destination.getId() == R.id.bladwijzersFragment2 || destination.getId() == R.id.infoFragment2) {
                    showBottomNav();
                } else {
                    hideBottomNav();
                }
                // Returning to the quiz screen while a quiz is running flags an abort for the view
                // model to act on.
                if (destination.getId() == R.id.kwisFragment3 && viewModel.isQuizInProgress()) {
                    viewModel.setAbortPending(true);
                }
            }
        });

        // Preferences must be loaded before they are pushed; incrementing and saving the counter
        // on every onCreate also persists eersteDag on the first launch.
        loadPreferences();
        pushSettingsToViewModel();
        reviewManager = ReviewManagerFactory.create(this);
        kerenGebruikt++;
        saveSettings();

        // The ads SDK is initialized only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }
        adViewFrame = findViewById(R.id.llAdViewFrame);
        container = findViewById(R.id.container);
        final ViewTreeObserver observer = container.getViewTreeObserver();
        // Global layout fires repeatedly, including when the keyboard opens or closes, so the
        // banner follows the keyboard state.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                container.getWindowVisibleDisplayFrame(rect);
                int screenHeight = container.getRootView().getHeight();
                // Root height below the visible frame; for example, root 2000 px with a visible
                // bottom of 1200 gives 800, which is above 300 (15%), so the banner is removed,
                // while a bottom of 1900 gives 100 and the banner is created.
                int keypadHeight = (screenHeight - rect.bottom);
                // toetsenbord open: advertentie weghalen
                if (keypadHeight > screenHeight * 0.15) {
                    removeAdBanner();
                } else {
                    createAdBanner();
                }
            }
        });
    }

    private void showBottomNav () { bottomNav.setVisibility(View.VISIBLE); }
    private void hideBottomNav () { bottomNav.setVisibility(View.GONE); }

    @Override
    public boolean onSupportNavigateUp() {
        // Fetches the controller again from the host id; navigateUp returns false when there is no
        // entry to go back to.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return navController.navigateUp();
    }



    @Override
    public void onDestroy() {
        // adView stays null until the first createAdBanner, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
