/*
 * Binds WordEntry items to the same row layout and fields as WordListAdapter. It has its own
 * holder type, WordRuleViewHolder, which is declared before the constructor, and its own copy of
 * the label and bind logic. A row shows the articled word, the rule button, a rule label, the
 * category and the bookmark state. The description text appears only when the word has one.
 */
package ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dutch.lidwoord.WordEntry;
import studio.talvatec.pelnevia.R;
import studio.talvatec.pelnevia.ui.LwNlBladwijzerImageButton;
import studio.talvatec.pelnevia.ui.LwNlWoordCategorieView;
import studio.talvatec.pelnevia.ui.LwNlWoordRegelImageButton;

public class WordRuleListAdapter extends RecyclerView.Adapter {

    /**
     * Each adapter keeps its own list and label, separate from WordListAdapter's.
     */
    public ArrayList<WordEntry> items = new ArrayList<WordEntry>();
    /**
     * Loaded once from resources in the constructor; no other code here changes it.
     */
    private String ruleLabel = "";

    public static class WordRuleViewHolder extends RecyclerView.ViewHolder {

        public TextView wordWithArticle;
        public LwNlWoordRegelImageButton ruleButton;
        public TextView explanation;
        public LwNlWoordCategorieView categoryView;
        public LwNlBladwijzerImageButton bookmarkButton;
        public TextView contextText;

        /**
         * Looks up each child view once when the holder is created, so bindWord only sets values.
         * A view missing from the inflated layout leaves its field null.
         */
        public WordRuleViewHolder(@NonNull final View itemView) {

            super(itemView);

            wordWithArticle = itemView.findViewById(R.id.tvwWoordRegelWoordMetLidwoord);
            ruleButton = itemView.findViewById(R.id.imbWoordRegelRegel);
            explanation = itemView.findViewById(R.id.tvwWoordRegelUitlegRegel);
            categoryView = itemView.findViewById(R.id.vwWoordRegelCategorie);
            bookmarkButton = itemView.findViewById(R.id.imbWoordRegelBladwijzer);
            contextText = itemView.findViewById(R.id.tvwWoordRegelContext);

        }

    }

    public WordRuleListAdapter(final Activity context, final ArrayList<WordEntry> items) {

        // Stores the caller's list reference, replacing the initializer's empty list. Edits to it
        // need a RecyclerView notification before they show.
        this.items = items;
        this.ruleLabel = context.getResources().getString(R.string.woorden_regel_label);

    }

    private String formatLabel(final WordEntry wordEntry) {

        // -1 yields an empty explanation. Any other type yields the label, a colon and
        // displayWord; for example the label "Rule" gives "Rule: " followed by displayWord.
        if (wordEntry.articleType == -1) {

            return("");

        }

        return (this.ruleLabel + ": " + wordEntry.displayWord);

    }

    public void bindWord(final WordRuleViewHolder anchor, int position) {

        // Throws IndexOutOfBoundsException if the position is not a valid index into items.
        WordEntry currentWord = items.get(position);

        anchor.wordWithArticle.setText(currentWord.getArticledWord(true));
        anchor.ruleButton.setRegel(currentWord.articleType);
        anchor.explanation.setText(formatLabel(currentWord));
        anchor.categoryView.setCategory(currentWord.categoryIndex);
        anchor.bookmarkButton.setBladwijzer(currentWord.isBookmarked());

        // Text and visibility are reset in both branches, so a recycled row cannot show a stale
        // description. The description must not be null.
        if (currentWord.description.length() > 0) {

            anchor.contextText.setVisibility(View.VISIBLE);
            anchor.contextText.setText(currentWord.description);

        } else {

            anchor.contextText.setVisibility(View.GONE);
            anchor.contextText.setText("");

        }

    }

    @NonNull
    @Override
    public WordRuleViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives correct layout params without adding
        // the row. The RecyclerView adds it later.
        final View listItemView = inflater.inflate(R.layout.lijstrij_woord, parent, false);

        return new WordRuleViewHolder(listItemView);

    }

    @Override
    public int getItemCount() {

        // A null list is reported as an empty list.
        return (items == null) ? 0 : items.size();

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        // The raw adapter type hands over a base ViewHolder. Every holder comes from
        // onCreateViewHolder, so the cast succeeds.
        bindWord((WordRuleViewHolder)holder, position);

    }

}
