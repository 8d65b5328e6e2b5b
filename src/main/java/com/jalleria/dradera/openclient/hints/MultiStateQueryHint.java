package com.jalleria.dradera.openclient.hints;

/**
 * Server prompt answered by a button that can produce several replies from one press.
 */
public class MultiStateQueryHint implements IHint {

	/**
	 * Name of {@link MultiStateQueryHint}
	 */
	public static final String NAME = "MultiStateQueryHint";
	
	/**
	 * Key for the queryString
	 */
	public static final String QUERY_STRING = "queryString";
	/**
	 * Key for the numberOfPossibleReplies
	 */
	public static final String NUMBER_OF_POSSIBLE_REPLIES = "numberOfPossibleReplies";
	/**
	 * The constructor does not check queryString; it may be null when built through the
	 * no-argument constructor.
	 */
	private String queryString;

	/**
	 * Counts replies, not states: a 3 state button gives 2.
	 */
	private int numberOfPossibleReplies;
	
	/**
	 * Leaves queryString null and numberOfPossibleReplies at 0, the result of a build with no
	 * arguments.
	 */
	MultiStateQueryHint() {
		/*
		 * Do not change to public - this is restricted via the factory / producer and hints controller
		 */
	}
	
	/**
	 * Constructs a MultiStateQueryHint
	 * @param queryString prompt for reply
	 * @param numberOfPossibleReplies number of replies on a single button press. 1 for 2 State Button, 2 for 3 State Button, etc.
	 */
	MultiStateQueryHint(String queryString, int numberOfPossibleReplies) {
		this.queryString = queryString;
		this.numberOfPossibleReplies = numberOfPossibleReplies;
	}
	
	/**
	 * @see com.jalleria.dradera.openclient.hints.IHint#accept(com.jalleria.dradera.openclient.hints.IHintVisitor)
	 */
	@Override
	public void accept(final IHintVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * @return number of replies on a single button press. 1 for 2 State Button, 2 for 3 State Button, etc.
	 */
	public int getNumberOfPossibleReplies() {
		return numberOfPossibleReplies;
	}

	/**
	 * @return query string
	 */
	public String getQueryString() {
		return queryString;
	}

	
}
