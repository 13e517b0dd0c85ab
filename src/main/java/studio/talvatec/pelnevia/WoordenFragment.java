/*
 * Shows a searchable word list. The query and the starts-with and ends-with filters drive a
 * WordSearchTask, while a 20 ms polling runnable copies WordSearcher.results into the list once a
 * search has finished. Search settings and scroll position are kept in the activity-scoped
 * QuizViewModel, so onResume restores them and onPause writes them back. Tapping a word opens a
 * WordDialogFragment, whose actions come back through onDialogAction. That method either forwards
 * to the host or toggles the word's bookmark through a BookmarkUpdateTask and updates the shown
 * list.
 */
package studio.talvatec.pelnevia;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.WordDialogFragment;

import dutch.lidwoord.WordEntry;

import task.BookmarkUpdateTask;
import task.WordSearchTask;

import app.pelnevia.data.WordSearcher;

import ui.ItemClickListener;
import ui.LineDividerDecoration;
import ui.QuizViewModel;
import ui.RecyclerItemTouchListener;
import ui.WordRuleListAdapter;

import java.util.ArrayList;

public class WoordenFragment extends Fragment implements WordDialogFragment.DialogActionListener {

    /**
     * Host callback; onAttach throws if the activity does not implement it.
     */
    public interface WordsListener {
        void onAction(int sender, int action);
    }

    private WordRuleListAdapter wordAdapter;
    private RecyclerView wordList;
    private LinearLayoutManager layoutManager;
    private CheckBox startsWithBox;
    private CheckBox endsWithBox;
    private TextView statusText;
    private SearchView searchView;

    private WordsListener listener;
    private FrameLayout frame;

    private int pendingPosition = -1;
    private boolean startsWith = false;
    private boolean endsWith = false;
    /**
     * Copy of the latest search results that backs the adapter.
     */
    private ArrayList<WordEntry> words = new ArrayList<>();
    private QuizViewModel viewModel;
    private String searchText;

    /**
     * Position of the last tapped word, passed on when the dialog asks for a bookmark toggle.
     */
    private int clickedIndex = -1;

    private Handler handler = new Handler();

    private WordEntry selectedWord;

    private BookmarkUpdateTask bookmarkTask;

    private WordSearchTask wordLoader;

    /**
     * True when a load was requested while a search was still running.
     */
    private boolean searchPending = false;

    private void startWordLoader() {
        // A new load starts only when no search is running; a request made during a search is kept
        // in searchPending and started by reloadIfChanged once that search has ended. Each call
        // also posts refreshTask, which picks up the result.
        searchPending = WordSearcher.searching;
        if (!searchPending) {
            wordLoader = new WordSearchTask(searchText, startsWith, endsWith);
            wordLoader.start();
        }
        handler.postDelayed(refreshTask, 20);
    }

    /**
     * Only action 5 does anything. A new WordEntry with the current word's id and its flipped
     * bookmark flag goes to BookmarkUpdateTask. The first list entry with that id then gets the
     * same flag, and the adapter is rebuilt so the row shows it. An empty list skips this update,
     * but by then the task has already started.
     */
    private void toggleBookmark(int action, int position) {
        if (action == 5) {
            WordEntry value = new WordEntry();
            value.id = viewModel.getCurrentWord().id;
            value.setBookmarked(!viewModel.getCurrentWord().isBookmarked());

            bookmarkTask = new BookmarkUpdateTask(value);
            bookmarkTask.start();


            int wordCount = words.size();
            if (wordCount < 1) {
                return;
            }

            // Update the bookmark flag of the matching word in the list
            for (int i = 0; i < wordCount; i++) {
                if (words.get(i).id == value.id) {
                    words.get(i).setBookmarked(value.isBookmarked());
                    break;
                }
            }

            bindAdapter();
        }
    }

    /**
     * Checks for a finished search every 20 ms until onPause removes it.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            reloadIfChanged();
            handler.postDelayed(refreshTask, 20);
        }
    };

    /**
     * Replaces the list with the search results, shows the empty-selection message when there are
     * none, rebinds the adapter and installs the query listener.
     */
    private void loadWordList() {

        words.clear();
        words.addAll(WordSearcher.results);

        if (words.size() == 0) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(getResources().getString(R.string.woorden_melding_lege_selectie));
        } else {
            statusText.setVisibility(View.GONE);
        }

        // Bind the adapter
        this.bindAdapter();

        searchView.setOnQueryTextListener( new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // Each text change stores the text, notifies the host and requests a new load.
            // Returning false leaves the default handling to the SearchView.
            @Override
            public boolean onQueryTextChange(String newText) {

                searchText = newText;
                viewModel.setSearchText(newText);
                saveSearchState();

                startWordLoader();

                return false;
            }
        });
    }

    /**
     * Writes the filters and the query to the view model and notifies the host.
     */
    private void saveSearchState() {
        viewModel.setSearchStartsWith(startsWith);
        viewModel.setSearchEndsWith(endsWith);
        viewModel.setSearchText(searchText);

        listener.onAction(1, 2);
    }


    /**
     * Hides the soft keyboard using the search view's window token, so it needs both the activity
     * and the view.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                getActivity().INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    /**
     * Acts only when WordSearcher reports a finished search. The list is reloaded, invalidate
     * resets the flag so the same result is not loaded twice, and a request that arrived during
     * the search starts now.
     */
    private void reloadIfChanged() {
        if (WordSearcher.searched) {
            loadWordList();
            WordSearcher.invalidate();
            if (searchPending) {
                startWordLoader();
            }
        }
    }

    /**
     * Builds a new adapter over words on every call and jumps back to the stored scroll position,
     * so a reload or a bookmark change keeps the user's place.
     */
    private void bindAdapter() {

        wordAdapter = new WordRuleListAdapter(getActivity(), words);

        wordList.setAdapter(wordAdapter);

        layoutManager.scrollToPosition(viewModel.getWordsScrollPosition());
    }

    /**
     * Action 4 is forwarded to the host as codes 1 and 8; action 5 toggles the bookmark of the
     * word tapped last.
     */
    @Override
    public void onDialogAction(int actionId) {
        if (actionId == 4) {
            listener.onAction(1, 8);
        } else if (actionId == 5) {
            toggleBookmark(actionId, clickedIndex);
        }
    }

    public WoordenFragment() {
    }

    /**
     * Shared by both check boxes and told apart by view id. Each change starts a new load and
     * saves the settings.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton cb, boolean checked) {

            if (cb.getId() == R.id.cbWoordenBegintMet) {
                startsWith = checked;
                startWordLoader();
            } else if (cb.getId() == R.id.cbWoordenEindigtOp) {
                endsWith = checked;
                startWordLoader();
            }

            saveSearchState();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof WordsListener) {
            listener = (WordsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " Words fragment must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The view model comes from the activity, so the search state outlives this fragment. A saved
     * query is read back here and later replaced by the view model's value in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);

        if (null != savedInstanceState) {
            searchText = savedInstanceState.getString("search");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_woorden, container, false);

        frame = view.findViewById(R.id.woordenFrame);

        startsWithBox = view.findViewById(R.id.cbWoordenBegintMet);
        endsWithBox = view.findViewById(R.id.cbWoordenEindigtOp);
        statusText = view.findViewById(R.id.tvwWoordenLijstStatus);
        wordList = view.findViewById(R.id.rvWoorden);
        layoutManager = new LinearLayoutManager(getActivity());
        wordList.setLayoutManager(layoutManager);
        // A tap stores the word and its position, then opens the dialog.
        wordList.addOnItemTouchListener(
                new RecyclerItemTouchListener(getActivity(), wordList, new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        selectedWord = words.get(position);
                        viewModel.setWordsClickedPosition(position);
                        showWordDialog(position);
                    }
                })
        );

        wordList.addItemDecoration(new LineDividerDecoration(getActivity()));

        // Every scroll stores the first visible row so bindAdapter can restore it; any change of
        // scroll state hides the keyboard.
        wordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                int firstItemIndex = layoutManager.findFirstVisibleItemPosition();

                // Store scroll position
                viewModel.setWordsScrollPosition(firstItemIndex);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                hideKeyboard();
            }


        });

        searchView = view.findViewById(R.id.svWoorden);

        //  Search box hint
        searchView.setQueryHint(getResources().getString(R.string.woorden_hint_zoekbalk));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Saves the query, hides the keyboard if the search box is open, stops the polling, then saves
     * all settings and notifies the host.
     */
    @Override
    public void onPause() {
        viewModel.setSearchText(searchText);

        if (!searchView.isIconified()) {
            hideKeyboard();
        }

        // Cancel pending task requests
        handler.removeCallbacksAndMessages(null);

        // Save search settings
        saveSearchState();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != viewModel) {
            startsWith = viewModel.isSearchStartsWith();
            endsWith = viewModel.isSearchEndsWith();
            searchText = viewModel.getSearchText();
        }

        // The state is set before the shared listener is attached, so restoring a freshly created
        // box starts no load.
        startsWithBox.setChecked(startsWith);
        startsWithBox.setOnCheckedChangeListener(checkedListener);

        endsWithBox.setChecked(endsWith);
        endsWithBox.setOnCheckedChangeListener(checkedListener);

        // A stored query opens the search box with that text, without submitting it and with the
        // keyboard hidden.
        if (searchText.length() > 0) {
            searchView.clearFocus();
            searchView.setIconified(false);

            hideKeyboard();

            searchView.setQuery(searchText, false);
        }

        // Start loading the words
        startWordLoader();
    }

    /**
     * Reads the query from the search view, which can hold text newer than searchText.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        searchText = searchView.getQuery().toString();
        outState.putString("search", searchText);
    }


    /**
     * Makes the tapped adapter item the view model's current word, records this screen as source 1
     * and shows the dialog with the articled word as its text.
     */
    public void showWordDialog(final int selectedIndex) {

        viewModel.setSearchText(searchText);

        this.clickedIndex = selectedIndex;
        viewModel.setCurrentWord(wordAdapter.items.get(selectedIndex));
        viewModel.setWordsClickedPosition(selectedIndex);

        final String selectedText = viewModel.getCurrentWord().getArticledWord(true);
        viewModel.setSourceScreen(1);

        // Create the dialog
        FragmentManager fragmentManager = getFragmentManager();
        final WordDialogFragment dialog = WordDialogFragment.newInstance(selectedText);

        // Let this fragment receive the dialog's result
        dialog.setTargetFragment(this, 300);
        dialog.show(fragmentManager, "woordenklikdialoog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
