/*
 * Lists bookmarked words in a RecyclerView and lets the user open a word dialog, remove a bookmark
 * or pass actions to the host. Loading goes through the shared WordLoader: startLoading may start
 * a BookmarkLoadTask, and a Handler polls every 20 ms while the fragment is resumed. Whenever
 * WordLoader.loaded is set, the poll copies WordLoader.words into items, rebuilds the adapter and
 * then calls WordLoader.invalidate. Scroll and clicked positions live in the activity-scoped
 * QuizViewModel, so the list returns to its place after a resume. onPause stops the polling and
 * reports the pause to the host.
 */
package studio.talvatec.pelnevia;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pelnevia.data.WordLoader;

import dutch.lidwoord.WordEntry;

import dialog.WordDialogFragment;

import task.BookmarkUpdateTask;
import tasks.BookmarkLoadTask;

import java.util.ArrayList;

import ui.ItemClickListener;
import ui.LineDividerDecoration;
import ui.QuizViewModel;
import ui.RecyclerItemTouchListener;
import ui.WordListAdapter;

/**
 * Fragment met een lijst met bladwijzers.
 */
public class BladwijzersFragment extends Fragment implements WordDialogFragment.DialogActionListener {

    /**
     * Implementeren door activiteit die het fragment host.
     */
    public interface Callback {
        /**
         * Both arguments are plain ints. This fragment sends topic 3 with action 2 on pause and
         * action 8 for dialog action 4.
         */
        void onAction(int topic, int action);
    }

    private Callback callback;
    private BookmarkLoadTask worker;
    private BookmarkUpdateTask bookmarkTask;
    private QuizViewModel viewModel;
    private FrameLayout frame;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private WordEntry selectedItem;
    private TextView emptyView;
    private int position = -1;
    private WordListAdapter adapter;
    /**
     * The fragment's own copy of the loaded words. The adapter is built on it, and rows are
     * removed from it directly when a bookmark is cleared.
     */
    private ArrayList<WordEntry> items = new ArrayList<>();
    private int scrollPosition = 0;
    private int clickedPosition = -1;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * refreshTask runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            checkUpdate();
            // Reposts itself after every run, so polling goes on until onPause removes all
            // callbacks from the handler.
            handler.postDelayed(refreshTask, 20);
        }
    };

    /**
     * Starts a BookmarkLoadTask only when WordLoader is not already loading. The polling starts either
     * way, so a load that is already running is picked up too.
     */
    private void startLoading() {
        if (!WordLoader.loading) {
            worker = new BookmarkLoadTask();
            worker.start();
        }
        handler.postDelayed(refreshTask, 20);
    }

    /**
     * Copies WordLoader.words into this fragment's own list instead of keeping the shared
     * reference. Then it toggles the empty view and rebuilds the adapter.
     */
    private void refreshItems() {
        items.clear();
        items.addAll(WordLoader.words);
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        updateAdapter();
    }

    private void checkUpdate() {
        if (WordLoader.loaded) {
            refreshItems();
            // Runs after refreshItems, so the words are copied before the loader is invalidated.
            WordLoader.invalidate();
        }
    }

    /**
     * Creates a new adapter on every change, then scrolls to the row stored through
     * setBookmarksScrollPosition, which onScrolled keeps updated.
     */
    private void updateAdapter() {
        adapter = new WordListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        layoutManager.scrollToPosition(viewModel.getBookmarksScrollPosition());
    }

    private void sendPauseAction() {
        // Tells the host that this screen paused, as topic 3, action 2.
        callback.onAction(3, 2);
    }

    @Override
    public void onDialogAction(int action) {
        // Action 5 toggles the bookmark of the current word. Action 4 is passed to the host as
        // topic 3, action 8, and other actions are ignored.
        if (action == 5) {
            // A fresh entry that carries only the id and the flipped flag goes to the background
            // task, so the view model's entry is left unchanged.
            WordEntry entry = new WordEntry();
            entry.id = viewModel.getCurrentWord().id;
            entry.setBookmarked(!viewModel.getCurrentWord().isBookmarked());
            bookmarkTask = new BookmarkUpdateTask(entry);
            bookmarkTask.start();
            // De betreffende entry uit de lijst met favorieten verwijderen.
            int size = items.size();
            // The list changes at once, without waiting for the task. Only the first row with a
            // matching id is removed: with ids 4, 7, 9 and id 7, index 1 goes and 4, 9 remain. The
            // adapter is rebuilt even when no row matched.
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    WordEntry localEntry = items.get(i);
                    if (localEntry.id == entry.id) {
                        items.remove(i);
                        break;
                    }
                }
                updateAdapter();
            }
        } else if (action == 4) {
            callback.onAction(3, 8);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " Bookmarks fragment must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_bladwijzers,
                container, false);

        frame = view.findViewById(R.id.bladwijzersFrame);
        emptyView = view.findViewById(R.id.tvwBladwijzersLijstStatus);
        recyclerView = view.findViewById(R.id.rvBladwijzers);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(),
                recyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedItem = items.get(position);
                viewModel.setBookmarksClickedPosition(position);
                showWordDialog(position);
            }
        }));

        recyclerView.addItemDecoration(new LineDividerDecoration(getActivity()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the first visible row on every scroll, so updateAdapter can return to it
                // after the adapter is replaced or the fragment resumes.
                int position = layoutManager.findFirstVisibleItemPosition();
                viewModel.setBookmarksScrollPosition(position);
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onPause() {
        // Passing null removes every pending refreshTask post, which ends the polling before the
        // host is told the screen paused.
        handler.removeCallbacksAndMessages(null);
        sendPauseAction();
        super.onPause();
    }

    /**
     * Reads the saved scroll position, then loads and restarts the polling.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            scrollPosition = viewModel.getBookmarksScrollPosition();
        }
        startLoading();
    }

    /**
     * Makes the tapped word current in the shared view model and sets the source screen to 3. It
     * then shows the word dialog with this fragment, a DialogActionListener, as its target
     * (request code 300).
     */
    public void showWordDialog(int position) {
        clickedPosition = position;
        // The word is taken from the adapter's list at the tapped row.
        viewModel.setCurrentWord(adapter.items.get(position));
        viewModel.setBookmarksClickedPosition(position);
        String articledWord = viewModel.getCurrentWord().getArticledWord(true);
        viewModel.setSourceScreen(3);
        FragmentManager localManager = getFragmentManager();
        WordDialogFragment dialog = WordDialogFragment.newInstance(articledWord);
        dialog.setTargetFragment(BladwijzersFragment.this, 300);
        dialog.show(localManager, "woordenklikdialoog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
