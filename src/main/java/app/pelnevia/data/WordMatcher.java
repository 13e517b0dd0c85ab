package app.pelnevia.data;

public abstract class WordMatcher {
	private static StringBuilder buffer = new StringBuilder(10);
	private static StringBuilder[] prefixBuffers = new StringBuilder[10];
	private static StringBuilder[] wordBuffers = new StringBuilder[25];
	private static StringBuilder[] suffixBuffers = new StringBuilder[25];
	private static StringBuilder[] sortBuffers = new StringBuilder[25];
	private static StringBuilder[] lineBuffers = new StringBuilder[10];

	/** Try match with a candidate word text starting with another word text.
	 * If not exactOnly and the other word text is longer than four characters,
	 * a match on its first five characters also counts.
	 * @param wordText the candidate word text to be tested
	 * @param anotherWordText the other word text to match with on the starting characters.
	 * @param exactOnly true to accept only a match on the whole other word text.
	 * @return true if this word text starts with the other word text.
	 */
	public static boolean startsWithWord(String wordText, String anotherWordText, 
		                                 boolean exactOnly) {
		boolean startsWith;
		// indexOf == 0 means a prefix match. An empty anotherWordText always matches.
		startsWith = wordText.indexOf(anotherWordText) == 0;
		// This guard keeps substring(0, 5) from running on fewer than five characters.
		boolean insufficientCharacters = exactOnly || anotherWordText.length() <= 4;
		if (!startsWith && !insufficientCharacters) {
			// For example, "tafelkleed" and "tafels" share the prefix "tafel" and match.
			boolean fiveStartsWith = wordText.indexOf(anotherWordText.substring(0, 5)) == 0;
			if (fiveStartsWith)
				startsWith = true;
		}
		return startsWith;
	}	
		
	/** Try match with a candidate word text ending with another word text.
	 * If not exactOnly and the other word text is longer than four characters,
	 * a match on its last four characters also counts.
	 * @param wordText the candidate word text to be tested
	 * @param anotherWordText the other word text to match with on the ending characters.
	 * @param exactOnly true to accept only a match on the whole other word text.
	 * @return true if this word text endswith the other word text.
	 */
	public static boolean endsWithWord(String wordText, String anotherWordText, 
		                               boolean exactOnly) {
		int position = wordText.lastIndexOf(anotherWordText);
		boolean endsWith;
		// The last occurrence can only end at the end of the text if it is a suffix. An empty
		// anotherWordText always matches.
		endsWith = position > -1 && position + anotherWordText.length() == wordText.length();
		// This guard keeps the substring from the last four characters from running on short text.
		boolean insufficientCharacters = exactOnly || anotherWordText.length() <= 4;
		if (!endsWith && !insufficientCharacters) {
			// For example, "boekenkast" and "wandkast" share the last four characters "kast" and
			// match.
			int fourPosition = wordText.lastIndexOf(anotherWordText.substring(
				anotherWordText.length() - 4));
			if (fourPosition > -1 && fourPosition + 4 == wordText.length())
				endsWith = true;
		}
		return endsWith;
	}	
		
}
