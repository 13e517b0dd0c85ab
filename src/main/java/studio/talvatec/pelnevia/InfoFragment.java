/*
 * Shows a static info screen with rule explanations, three category views and buttons for charts,
 * privacy policy, website, sharing and rating. Views are looked up once in onCreateView, while
 * texts, listeners and category numbers are applied on every resume. Charts, share and rate clicks
 * go to the hosting activity as topic 4 with actions 13, 29 and 30. The privacy and website
 * buttons and the studio image open a URL from string resources through a view intent. The hosting
 * activity must implement InfoListener or attaching fails.
 */
package studio.talvatec.pelnevia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import util.TextFormatter;
import text.TextNormalizer;

import studio.talvatec.pelnevia.ui.LwNlWoordCategorieView;

import ui.QuizViewModel;

/**
 * Fragment met informatie.
 */
public class InfoFragment extends Fragment {

    /**
     * Implementeren door activiteit die het fragment host.
     */
    public interface InfoListener {
        /**
         * Every call from this fragment uses topic 4, with action 13, 29 or 30.
         */
        void onAction(int topic, int action);
    }

    private InfoListener listener;
    private QuizViewModel viewModel;
    private FrameLayout frame;
    private TextView chartsIntroText, threeRulesTitle, threeRulesIntro, pluralTitle, pluralBody, diminutiveTitle;
    private TextView diminutiveBody, compoundTitle, compoundBody, threeCategoriesTitle, threeCategoriesIntro;
    private TextView categoryABody, categoryATitle, categoryBBody, categoryBTitle;
    private TextView categoryCTitle, categoryCBody, safetyText, websiteText;
    private LwNlWoordCategorieView categoryAView, categoryBView, categoryCView;
    private MaterialButton chartsButton, privacyButton, websiteButton, shareButton, rateButton;
    private ImageButton studioImageButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_info, container, false);

        // This step only finds views. bindClickListeners, which needs them, runs later in
        // onResume, after onCreateView has returned.
        bindViews(view);
        return view;
    }

    /**
     * One listener is shared by five buttons and tells them apart by view id. A click from any
     * other id does nothing.
     */
    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.mbInfoGrafieken) {
                listener.onAction(4, 13);
            } else if (view.getId() == R.id.mbInfoPrivacyBeleid) {
                // false selects the privacy policy URL, and true selects the website URL.
                openUrl(false);
            } else if (view.getId() == R.id.mbInfoWebsite) {
                openUrl(true);
            } else if (view.getId() == R.id.mbInfoDelen) {
                listener.onAction(4, 29);
            } else if (view.getId() == R.id.mbInfoBeoordelen) {
                listener.onAction(4, 30);
            }
        }
    };

    /**
     * Opens the same website URL as the website button.
     */
    private final View.OnClickListener studioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.imbInfoTalvatecStudioCom) {
                openUrl(true);
            }
        }
    };

    private void bindViews(View view) {
        frame = view.findViewById(R.id.info_frame);
        chartsIntroText = view.findViewById(R.id.twwInfoIntroGrafieken);
        chartsButton = view.findViewById(R.id.mbInfoGrafieken);
        threeRulesTitle = view.findViewById(R.id.twwInfoDrieRegelsKop);
        threeRulesIntro = view.findViewById(R.id.twwInfoDrieRegelsIntro);
        pluralTitle = view.findViewById(R.id.twwInfoRegelMeervoudKop);
        pluralBody = view.findViewById(R.id.twwInfoRegelMeervoudUitleg);
        diminutiveTitle = view.findViewById(R.id.twwInfoRegelVerkleinwoordKop);
        diminutiveBody = view.findViewById(R.id.twwInfoRegelVerkleinwoordUitleg);
        compoundTitle = view.findViewById(R.id.twwInfoRegelSamengesteldKop);
        compoundBody = view.findViewById(R.id.twwInfoRegelSamengesteldUitleg);
        threeCategoriesTitle = view.findViewById(R.id.twwInfoDrieCategorienKop);
        threeCategoriesIntro = view.findViewById(R.id.twwInfoDrieCategorienIntro);
        categoryAView = view.findViewById(R.id.vwInfoCategorieA);
        categoryATitle = view.findViewById(R.id.twwInfoCatgorieAKop);
        categoryABody = view.findViewById(R.id.twwInfoCategorieAUitleg);
        categoryBView = view.findViewById(R.id.vwInfoCategorieB);
        categoryBTitle = view.findViewById(R.id.twwInfoCatgorieBKop);
        categoryBBody = view.findViewById(R.id.twwInfoCategorieBUitleg);
        categoryCView = view.findViewById(R.id.vwInfoCategorieC);
        categoryCTitle = view.findViewById(R.id.twwInfoCategorieCKop);
        categoryCBody = view.findViewById(R.id.twwInfoCategorieCUitleg);
        safetyText = view.findViewById(R.id.twwInfoVeiligUitleg);
        privacyButton = view.findViewById(R.id.mbInfoPrivacyBeleid);
        websiteText = view.findViewById(R.id.tvwInfoWebsite);
        websiteButton = view.findViewById(R.id.mbInfoWebsite);
        shareButton = view.findViewById(R.id.mbInfoDelen);
        rateButton = view.findViewById(R.id.mbInfoBeoordelen);
        studioImageButton = view.findViewById(R.id.imbInfoTalvatecStudioCom);
    }

    /**
     * Runs on every resume, so the texts are set again each time, and each setOnClickListener call
     * replaces the listener set before.
     */
    private void bindClickListeners() {
        chartsButton.setOnClickListener(buttonClickListener);
        String input = getString(R.string.info_veilig);
        // The resource text passes through TextNormalizer.normalize first and TextFormatter.format
        // second before it is shown.
        safetyText.setText(TextFormatter.format(TextNormalizer.normalize(input)));
        privacyButton.setOnClickListener(buttonClickListener);
        input = getString(R.string.info_website);
        websiteText.setText(TextFormatter.format(TextNormalizer.normalize(input)));
        websiteButton.setOnClickListener(buttonClickListener);
        shareButton.setOnClickListener(buttonClickListener);
        rateButton.setOnClickListener(buttonClickListener);
        studioImageButton.setOnClickListener(studioClickListener);
        // Categories 0, 1 and 2 go to views A, B and C in that order.
        categoryAView.setCategory(0);
        categoryBView.setCategory(1);
        categoryCView.setCategory(2);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InfoListener) {
            listener = (InfoListener) context;
        } else {
            // Throwing during attach means listener is non-null for as long as the fragment stays
            // attached.
            throw new RuntimeException(context.toString()
                    + "Info fragment must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the old activity.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
        bindClickListeners();
    }

    /**
     * Builds an ACTION_VIEW intent for the chosen URL, and startActivity lets the system pick an
     * app to show it. If no app can handle the intent, startActivity throws
     * ActivityNotFoundException.
     */
    private void openUrl(boolean isWebsite) {
        String url = isWebsite
                ? getResources().getString(R.string.info_knop_website_url)
                : getResources().getString(R.string.info_knop_privacybeleid_url);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }
}
