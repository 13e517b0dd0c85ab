package app.pelnevia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dutch.lidwoord.AnswerRecord;
import dutch.lidwoord.DatabaseSchema;
import dutch.lidwoord.WordEntry;
import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Every method shares the static builders and the cursor field below, so calls must not overlap;
 * each query clears a builder with setLength(0) before appending to it.
 */
public abstract class WordDao {

	/**
	 * Passed as the LIMIT clause of searchWords, so at most 2000 rows come back.
	 */
	private static String limit = "2000"; // Maximum number of rows returned by a word search.

	/**
	 * Holds only the cursor from the latest query; each query overwrites it.
	 */
	private static Cursor cursor;
	private static StringBuilder selection = new StringBuilder(100);
	private static StringBuilder orderBy = new StringBuilder(100);

	/**
	 * The cursor must sit on a row that has all nine kwl columns, or the lookup by column name
	 * fails.
	 */
	public static AnswerRecord readKwl(Cursor cursor) {
		final long id   = cursor.getLong(cursor.getColumnIndex("_id"));
		final int  dt   = cursor.getInt(cursor.getColumnIndex("dt"));
		final int  awa  = cursor.getInt(cursor.getColumnIndex("awa"));
		final int  awb  = cursor.getInt(cursor.getColumnIndex("awb"));
		final int  awc  = cursor.getInt(cursor.getColumnIndex("awc"));
		final int  cwa  = cursor.getInt(cursor.getColumnIndex("cwa"));
		final int  cwb  = cursor.getInt(cursor.getColumnIndex("cwb"));
		final int  cwc  = cursor.getInt(cursor.getColumnIndex("cwc"));
		final int  sec  = cursor.getInt(cursor.getColumnIndex("sec"));
		return new AnswerRecord(id, dt, awa, awb, awc, cwa, cwb, cwc, sec);
	}

	/**
	 * Text columns that are NULL in the row come back as null strings.
	 */
	public static WordEntry readWord(Cursor cursor) {
		final long   id    = cursor.getLong(cursor.getColumnIndex("_id"));
		final String word  = cursor.getString(cursor.getColumnIndex("woord"));
		final String cat   = cursor.getString(cursor.getColumnIndex("categorie"));
		final String art   = cursor.getString(cursor.getColumnIndex("lidwoord"));
		final String hetde = cursor.getString(cursor.getColumnIndex("hetde"));
		final String base  = cursor.getString(cursor.getColumnIndex("basiswoord"));
		final String descr = cursor.getString(cursor.getColumnIndex("omschrijving"));
		final String bookm = cursor.getString(cursor.getColumnIndex("bladwijzer"));
		return new WordEntry(id, word, cat, art, hetde, base, descr, bookm);
	}


	/**
	 * _id is left out, so SQLite assigns the row id on insert.
	 */
	private static ContentValues kwlValues(int dt, int awa, int awb, int awc, 
		                                               int cwa, int cwb, int cwc, int sec) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("dt", dt);
		initialValues.put("awa", awa);
		initialValues.put("awb", awb);
		initialValues.put("awc", awc);
		initialValues.put("cwa", cwa);
		initialValues.put("cwb", cwb);
		initialValues.put("cwc", cwc);
		initialValues.put("sec", sec);
		return initialValues;
	}

	private static ContentValues wordValues(String word, String cat, String art, 
		                            String hetde, String base, String descr, String bookm) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("woord", word);
		initialValues.put("categorie", cat);
		initialValues.put("lidwoord", art);
		initialValues.put("hetde", hetde);
		initialValues.put("basiswoord", base);
		initialValues.put("omschrijving", descr);
		initialValues.put("bladwijzer", bookm);
		return initialValues;
	}

	/**
	 * Holds only the bookmark column, so an update with it leaves the other word fields as they
	 * are.
	 */
	private static ContentValues bookmarkValues(String bookm) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("bladwijzer", bookm);
		return initialValues;
	}


	// -- Kwl - history ----------------------------------------------------------------------

	/** 
	 * Queries the history records dated between startDt and endDt inclusive, ordered by id.
	 *
	 * @param startDt  start date 
	 * @param endDt  end date 
	 * @return the query result
	 */
	public static Cursor queryKwlBetween(int startDt, int endDt) {
		// Without clearing, this condition would be appended to the text left by the previous
		// query.
		selection.setLength(0);
		selection.append("dt BETWEEN ? AND ?");
		final String[] selectionArgs = new String[] { Integer.toString(startDt), 
		                                        Integer.toString(endDt)  };
		orderBy.setLength(0);
		orderBy.append("_id");
		cursor = LwNlApplication.database.query("kwl", DatabaseSchema.getKwlColumns(), 
			selection.toString(), selectionArgs, null, null, orderBy.toString());
		return cursor;
	}

	/** 
	 * Add a record to the history database.
	 *
	 * @param ar  the answer record to be saved
	 * @return the row id, or -1 if the insert failed
	 */
	public static long insertKwl(AnswerRecord ar) {
		// Must run before the fields are copied on the next line.
		ar.prepareForSave();
		ContentValues initialValues = kwlValues(ar.date, ar.countA, ar.countB, ar.countC, ar.correctA, ar.correctB, ar.correctC, ar.duration);
		// SQLiteDatabase.insert returns -1 on failure instead of throwing.
		return LwNlApplication.database.insert("kwl", null, initialValues);
	}

	// -- word definition database ----------------------------------------------------------------------

	/** 
	 * Query all the bookmarked words.
	 */
	public static Cursor queryBookmarked() {
		orderBy.setLength(0);
		orderBy.append("woord");
		orderBy.append(" COLLATE NOCASE");
		selection.setLength(0);
		selection.append("bladwijzer = ?");
		// The bookmark flag is stored as the text "true" or "false", not as a number.
		final String[] selectionArgs = new String[] { "true" };
		// When the shared database is not set, callers get null instead of a cursor.
		if (LwNlApplication.database == null)
			return null;
		cursor = LwNlApplication.database.query("lidwoord", DatabaseSchema.getLidwoordColumns(), 
			selection.toString(), selectionArgs, null, null, orderBy.toString());
		return cursor;
	}

	/** 
	 * Query words in up to two categories, excluding bookmarked words
	 *
	 * @param startCat  first category
	 * @param endCat    second category
	 *
	 * The returned cursor is null if no categories are specified
	 */
	public static Cursor queryByCategory(int startCat, int endCat) {
		// Positions other than 0–2 map to "", which means no category.
		String cat1 = categoryCode(startCat);
		String cat2 = categoryCode(endCat);
		// The same category chosen twice becomes one, so it is not matched twice.
		if (cat1.equals(cat2))
			cat2 = "";
		// After this step a single category is always in cat1, so only cat2 can be empty.
		if (cat1.length() == 0 && cat2.length() > 0) {
			cat1 = cat2;
			cat2 = "";
		}
		if (cat1.length() == 0 && cat2.length() == 0) // No categories specified
			cursor = null;
		else {
			selection.setLength(0);
			int nSelectionArgs = 1;
			if (cat1.length() > 0 && cat2.length() > 0)
				nSelectionArgs++;
			// One extra argument holds the bookmark flag. With two categories there are 3
			// arguments: cat1, cat2 and "false".
			final String[] selectionArgs = new String[nSelectionArgs + 1];
			if (nSelectionArgs == 1) {
				// Only words that are not bookmarked are returned.
				selection.append("categorie = ? AND bladwijzer = ?");
				selectionArgs[0] = cat1;
				selectionArgs[1] = "false";
			}
			else {
				selection.append("(categorie = ? OR categorie = ?)  AND bladwijzer = ?");
				selectionArgs[0] = cat1; 
				selectionArgs[1] = cat2; 
				selectionArgs[2] = "false";
			}
			// There is no ORDER BY, so rows come back in whatever order SQLite returns them.
			cursor = LwNlApplication.database.query("lidwoord", DatabaseSchema.getLidwoordColumns(), 
				selection.toString(), selectionArgs, null, null, null);
		}
		return cursor;
	}

	private static String categoryCode(int itemPosition) {
		switch (itemPosition) {
			case 0: return "A";
			case 1: return "B";
			case 2: return "C";
		}
		return "";
	}

	/** 
	 * Search for words containing the text entered.
	 *
	 * @param word    the substring to search on; null or empty lists all words.
	 */
	public static Cursor searchWords(String word) {
		orderBy.setLength(0);
		orderBy.append("woord");
		orderBy.append(" COLLATE NOCASE");
		// A null or empty search lists all words, still limited to 2000 rows.
		if (word == null || word.length() == 0)
			cursor = LwNlApplication.database.query("lidwoord", DatabaseSchema.getLidwoordColumns(), 
				null, null, null, null, orderBy.toString(), limit);
		else {
				selection.setLength(0);
				selection.append("woord LIKE ?");
				// The % wildcards match the text anywhere in the word. A % or _ typed by the user
				// also acts as a wildcard, and SQLite LIKE ignores case only for ASCII letters.
				final String[] selectionArgs = new String[] { "%" + word + "%" };
				cursor = LwNlApplication.database.query("lidwoord", DatabaseSchema.getLidwoordColumns(), 
					selection.toString(), selectionArgs, null, null, orderBy.toString(), limit);
		}
		return cursor;
	}

	/** Create a new word entry
	 *
	 * @param database  the database to insert into.
	 * @param woord     the word to be included.
	 * @param cat       category letter.
	 * @param art       the article.
	 * @param hetde     het/de
	 * @param basis     basis word.
	 * @param beschrijving  description.
	 * @param bladwijzer  bookmark flag
	 *
	 * @return the rowId or -1 if failed.
	 */
	public static long insertWord(SQLiteDatabase database, String woord, String cat, String art,
	                               String hetde, String basis, String beschrijving, String bladwijzer) {
		// Writes to the database passed in, not to LwNlApplication.database.
		ContentValues initialValues = wordValues(woord, cat, art, hetde, basis, beschrijving, bladwijzer);
		return database.insert("lidwoord", null, initialValues);
	}

	/** 
	 * Write the bookmark flag of a word to the database.
	 *
	 * @param word  the word whose bookmark flag is stored.
	 * @return the number of rows updated
	 */
	public static int updateBookmark(WordEntry word) {
		selection.setLength(0);
		selection.append("_id = ?");
		// Matched on _id only; the result is 0 when no row has that id.
		final String[] selectionArgs = new String[] { Long.toString(word.id)  };
		ContentValues initialValues = bookmarkValues(word.bookmark);
		return LwNlApplication.database.update("lidwoord", initialValues, 
			selection.toString(), selectionArgs);
	}

}
