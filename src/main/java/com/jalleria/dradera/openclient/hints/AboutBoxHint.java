package com.jalleria.dradera.openclient.hints;

/**
 * Concrete instance of Hint 1
 */
/*
 * Details from progress Client Object Model Specification:
 * 
 * object_id                 wstring               
 * AboutBoxHint  {
 *    text                      wstring
 * }
 */
public class AboutBoxHint implements IHint {
	public static final String NAME = "AboutBoxHint";
	public static final String TEXT = "text";

	/**
	 * Starts as the empty string so a hint made by the no-argument builder path returns "" rather
	 * than null from getText.
	 */
	private String text = "";
	
	AboutBoxHint()
	{
		// empty for builder		
	}

	/**
	 * Stores the given text as is; a null argument is kept as null.
	 */
	AboutBoxHint(String text)
	{
		this.text = text;
	}

	public String getText() {
		return text;
	}
	@Override
	public void accept(IHintVisitor v) {
		v.visit(this);
	}

}
