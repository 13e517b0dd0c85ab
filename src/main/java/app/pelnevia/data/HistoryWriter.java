/*
 * Inserts one quiz answer record through WordDao.insertKwl and exposes its progress in two static
 * flags, saving and saved, which other threads can poll.
 */
package app.pelnevia.data;

import dutch.lidwoord.AnswerRecord;

public abstract class HistoryWriter {

	public static boolean saving;
	public static boolean saved;

	/** 
	 * Synchronously add a record to the history database.
	 * saving is set while the insert runs, saved once it has finished.
	 *
	 * @param ar  the answer record to be saved
	 */
	public static void saveKwl(AnswerRecord ar) {
		// If insertKwl throws, saving stays true; an insert returning -1 still sets saved.
		saving = true;
		saved = false;
		WordDao.insertKwl(ar);
		saved = true;
		saving = false;
	}

}
