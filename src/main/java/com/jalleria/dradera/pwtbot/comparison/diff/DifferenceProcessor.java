package com.jalleria.dradera.pwtbot.comparison.diff;

import java.io.File;
import java.util.ArrayList;

/**
 * A class containing a cget implementation of code for filtering out differences
 * to ignore. One that includes persistence between runs of differences that have
 * been recognised. The key structure here is that it has a place for run date
 * differences to be stored to disk, and another for those that are considered
 * to match a mask difference to disk.
 * 
 * 
 */
public class DifferenceProcessor {
	
	DifferenceIO runDiffs;
	DifferenceIO maskedDiffs;
	
	/**
	 * Entries are consumed by matching, so each stored difference excuses at most one run
	 * difference.
	 */
	ArrayList<DiffPair> originalDifferences = new ArrayList<DiffPair>();
	ArrayList<DiffWithKey> toIgnore = new ArrayList<DiffWithKey>();

	/**
	 * Enables exclude list to be created from the stored differences
	 * @param path
	 */
	public void setRunKeyPath(String path) {
		runDiffs = new DifferenceIO(new File(path));
	}
	
	/**
	 * Enables exclude list to be created from the stored differences
	 * @param path
	 */
	public void setMaskedPath(String path) {
		maskedDiffs  = new DifferenceIO(new File(path));
	}

	/**
	 * Get a text representation of a difference record (by key)
	 * @param key
	 * @return
	 */
	public String getRunViewString(String key) {
		IDifference diff = getRunDiffIO().fromFile(key);
		return new DifferenceWriter().toString(diff);
	}
	
	/**
	 * Get a text representation of a difference record (by key)
	 * @param key
	 * @return
	 */
	public String getMaskedViewString(String key) {
		IDifference diff = getMatchedDiffIO().fromFile(key);
		return new DifferenceWriter().toString(diff);
	}

	/**
	 * Create an exclusion from the original difference investigaion
	 * This exclusion can be used to permit a repeat of almost the
	 * original difference, but with different actual values
	 * @param differenceKey
	 */
	public void addDifference(String differenceKey, String regex, String key) {
		IDifference diff = getMatchedDiffIO().fromFile(differenceKey);
		originalDifferences.add(new DiffPair(diff, regex, key, differenceKey));
	}
	
	/**
	 * Create a simple exclusion rule based upon a stored difference
	 * If any other difference matches this - it will be ignored
	 * @param differenceKey
	 */
	public void addIgnore(String differenceKey, String key) {
		toIgnore.add(new DiffWithKey(getMatchedDiffIO().fromFile(differenceKey), key, differenceKey));
	}
	
	/**
	 * Obtain a fresh difference from disk and see if the current set of filtering rules
	 * says that this should be ignored.
	 * @param key
	 * @return
	 */
	public boolean isAcceptable(String key) {
		boolean isAcceptable = false;
		// With no rules loaded, the run file is never read, so a missing key then gives false
		// instead of an exception.
		if (originalDifferences.size() > 0 || toIgnore.size() > 0) {
			IDifference difference = getRunDiffIO().fromFile(key);
			IPossibleMatch possibleMatcher = new MatchDetectiveFactory().getDetective(difference);
			for (int i = 0; i < originalDifferences.size(); i++) {
				// Original differences are tried first and with their regex; only if none match
				// are the ignore rules tried.
				if (possibleMatcher.matches(originalDifferences.get(i).diff, originalDifferences.get(i).regex)) {
					isAcceptable = true;
					// Removing inside the loop is safe only because of the break right after it.
					originalDifferences.remove(i);
					break;
				}
			}
			if (!isAcceptable) {
				for (int i = 0; i < toIgnore.size(); i++) {
					if (possibleMatcher.matches(toIgnore.get(i).diff)) {
						isAcceptable = true;
						toIgnore.remove(i);
						break;
					}
				}
			}
		}
		return isAcceptable;
	}
	
	/**
	 * Obtain the key for a filter that matches the current difference.
	 * So this can be used to establish an original difference.
	 * @param differenceKey
	 * @return
	 */
	public String getKeyFor(String differenceKey) {
		String key = null;
		if (originalDifferences.size() > 0 || toIgnore.size() > 0) {
			IDifference difference = getRunDiffIO().fromFile(differenceKey);
			IPossibleMatch possibleMatcher = new MatchDetectiveFactory().getDetective(difference);
			for (int i = 0; i < originalDifferences.size(); i++) {
				// As in isAcceptable, the regex is passed here, so the match is the same for the
				// same difference.
				if (possibleMatcher.matches(originalDifferences.get(i).diff, originalDifferences.get(i).regex)) {
					key = originalDifferences.get(i).key;
					originalDifferences.remove(i);
					break;
				}
			}
			if (key == null) {
				for (int i = 0; i < toIgnore.size(); i++) {
					if (possibleMatcher.matches(toIgnore.get(i).diff)) {
						key = toIgnore.get(i).key;
						toIgnore.remove(i);
						break;
					}
				}
			}
		}
		return key;
	}
	
	/**
	 * Clear out the current differences and exclusions. It does not delete
	 * the files from disk.
	 */
	public void reset() {
		originalDifferences.clear();
		toIgnore.clear();
	}
	
	/**
	 * Get the count of differences which have not been 'consumed' in matches
	 * @return
	 */
	public int getRemainingDifferenceCount() {
		return originalDifferences.size();
	}
	
	/**
	 * Obtain the key for the next remaining difference from the differences
	 * @return
	 */
	public String getNextRemainingDifferenceKey() {
		int size = originalDifferences.size();
		// Returns the stored-file key (matchKey), not the rule key, and removes the entry, so
		// repeated calls drain the list.
		return size == 0? null : originalDifferences.remove(0).matchKey;
	}
	
	/**
	 * The remaining number of ignore rules - which have not matched, so stay in the list
	 * @return
	 */
	public int getRemainingIgnoreCount() {
		return toIgnore.size();
	}
	
	/**
	 * Obtain the key for the next remaining ignore rule
	 * @return
	 */
	public String getNextRemainingIgnoreKey() {
		int size = toIgnore.size();
		return size == 0? null : toIgnore.remove(0).matchKey;
	}
	
	
	/**
	 * Obtain the expected part of the difference held under this key
	 * @param key
	 * @return
	 */
	public String getRunExpected(String key) {
		return new ExpectedExtractor().getExpected(getRunDiffIO().fromFile(key));
	}
	
	/**
	 * Obtain the actual part of the difference held under this key
	 * @param key
	 * @return
	 */
	public String getRunActual(String key) {
		return new ActualExtractor().getActual(getRunDiffIO().fromFile(key));
	}
	
	/**
	 * Obtain the expected part of the difference held under this key
	 * @param key
	 * @return
	 */
	public String getMaskedExpected(String key) {
		return new ExpectedExtractor().getExpected(getMatchedDiffIO().fromFile(key));
	}
	
	/**
	 * Obtain the actual part of the difference held under this key
	 * @param key
	 * @return
	 */
	public String getMaskedActual(String key) {
		return new ActualExtractor().getActual(getMatchedDiffIO().fromFile(key));
	}
	
	/**
	 * Expose a copy from the run directory to the masked directory. Useful for isolating
	 * items from the run directory into a less transient test to contain top level items
	 * such as titles, etc.
	 * @param runKey
	 * @param maskedkey
	 * @return
	 */
	public String copyToMasked(String runKey, String maskedkey) {
		IDifference diff = getRunDiffIO().fromFile(runKey);
		// The masked file is written under the caller's key and replaces any file already using
		// that key.
		return getMatchedDiffIO().toFileWithkey(diff, maskedkey);
	}
	
	/**
	 * Remove all files from the run directory
	 * @return
	 */
	public boolean removeRun() {
		return getRunDiffIO().removePath();
	}
	
	/**
	 * Remove the supplied masked file from disk
	 * @param key
	 * @return
	 */
	public boolean removeMasked(String key) {
		return getMatchedDiffIO().removeFile(key);
	}
	
	public boolean isRunReport(String key) {
		return IsReportType.check(getRunDiffIO().fromFile(key).getType());
	}
	
	public boolean isMaskedReport(String key) {
		return IsReportType.check(getMatchedDiffIO().fromFile(key).getType());
	}
	
	protected DifferenceIO getRunDiffIO() {
		// Paths are set by separate setters, so every run-directory operation checks for it here.
		if (runDiffs == null) {
			throw new IllegalStateException("setRunKeyPath has not been called");
		}
		return runDiffs;
	}
	
	protected DifferenceIO getMatchedDiffIO() {
		if (maskedDiffs == null) {
			throw new IllegalStateException("setMaskedPath has not been called");
		}
		return maskedDiffs;
	}
	
	class DiffWithKey {
		IDifference diff;
		String regex;
		String key;
		String matchKey;
		
		public DiffWithKey(IDifference diff, String key, String matchKey) {
			this.diff = diff;
			this.key = key;
			this.matchKey = matchKey;
		}
	}
	
	class DiffPair extends DiffWithKey {
		
		/**
		 * This field hides DiffWithKey.regex, which stays null; code reaching it through a
		 * DiffWithKey reference sees null.
		 */
		String regex;
		
		public DiffPair(IDifference diff, String regex, String key, String matchKey) {
			super(diff, key, matchKey);
			this.regex = regex;
		}
	}
}
