package com.jalleria.dradera.openclient.abstractmodel.change;

/**
 * 
 * HelpKeyWordActivity is a change activity
 * <p>
 * represents the notification of a change for the helpkeyword for the last unanswered LS event
 * 
 *  @see IChangeActivity
 *
 */
public class HelpKeyWordActivity implements IChangeActivity {
	/**
	 * Stored as given, so it may be null.
	 */
	String keyWord;

    /**
     * Constructor for a helpkeyword activity.
     * <p>
     * The associated keyword is the help keyword on the last unanswered LS event
     * 
     * @param keyWord
     *            The associated help keyword
     */
	public HelpKeyWordActivity(String keyWord) {
	    this.keyWord = keyWord;
	}

    /**
     * Gets the associated keyword for this activity.
     * 
     * @return the associated help keyword
     */	
	public String getKeyWord() {
	    return keyWord;
	}

    /** 
     * This method allows the visitor of the parent interface to visit a child
     * 
     * @param visitor
     *            The change activity visitor
     */	
	public void accept(IChangeActivityVisitor visitor) {
		visitor.visit(this);
	}
}
