/*
 * Shows an online dictionary page for the quiz's current word inside a WebView. On each resume it
 * reads the current word and source screen from the activity-scoped QuizViewModel. It then
 * installs a fresh WebViewClient and loads a wiktionary URL built from the word. The status text
 * stays visible until a page finishes without a main-frame error, and the hosting activity must
 * implement Listener or attaching fails.
 */
package studio.talvatec.pelnevia;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dutch.lidwoord.WordEntry;

import ui.QuizViewModel;

public class BetekenisFragment extends Fragment {

    private WebView webView;
    private TextView statusView;
    private Listener listener;
    private QuizViewModel viewModel;
    private FrameLayout frame;

    private WordEntry entry;
    private int sourceScreen = -1;

    /**
     * Looks up the entry's own word when articleType is -1 or 3, and baseWord for every other
     * articleType. For example, articleType 0 gives baseWord.
     */
    private String getLookupWord(WordEntry entry) {
        return entry.articleType == -1
                ? entry.word
                : entry.articleType == 3
                ? entry.word
                : entry.baseWord;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement Listener throws at once, so the fragment
        // never runs without a host of that type.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " Description fragment must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using the activity as owner gives this fragment the same QuizViewModel instance as the
        // other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_betekenis, container, false);

        frame = view.findViewById(R.id.betekenisFrame);
        webView = view.findViewById(R.id.wvBetekenis);
        WebSettings settings = webView.getSettings();
        settings.getBuiltInZoomControls();
        statusView = view.findViewById(R.id.tvwBetekenisWebsiteStatus);
        return view;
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

    /**
     * Reloads source screen and entry from the view model on every resume, so the page follows the
     * current word. The status text is shown again before each load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            // If viewModel is null, the fields keep their previous values, which start as a null
            // entry and sourceScreen -1.
            sourceScreen = viewModel.getSourceScreen();
            entry = viewModel.getCurrentWord();
        }
        // Made visible again before every load, so the status text shows until the new page
        // finishes.
        statusView.setVisibility(View.VISIBLE);
        if (entry != null) {
            // A new client is set on each resume. Load errors show the no-information text; a
            // finished page hides the status view unless the page itself failed to load.
            webView.setWebViewClient(new WebViewClient() {
                private boolean pageFailed = false;

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest errorRequest, WebResourceError error) {
                    // Only main-frame errors mark the page as failed. A failing sub-resource, such
                    // as an image, still sets the no-information text but lets onPageFinished hide
                    // the status view.
                    pageFailed = pageFailed || errorRequest.isForMainFrame();
                    statusView.setText(requireActivity().getResources().getString(R.string.betekenis_geen_informatie));
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!pageFailed) {
                        statusView.setVisibility(View.GONE);
                    }
                }
            });
            // Loads the wiki page for the entry's lookup word.
            webView.loadUrl("https://nl.wiktionary.org/wiki/" + getLookupWord(entry));
        } else {
            // With no current word, nothing is loaded and only the no-information text is shown.
            statusView.setText(requireActivity().getResources().getString(R.string.betekenis_geen_informatie));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The interface for any activity with this fragment.
     */
    public interface Listener {
    }
}
