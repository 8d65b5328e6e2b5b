/*
 * Holds a font's name, size and style flags, and notifies registered IFontPropertyChangeListener
 * objects when a setter actually changes a value. Each setter compares the old and new state first
 * and calls callChangeListeners only on a difference, so setting the same value twice notifies
 * once. equals compares every field and treats two null names or two null sizes as equal.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

public class FontProperty
{
	// The font name setting FontProperty fields
	private String fontName = null;
	private String fontSize = null;
	private boolean bold = false;
	private boolean italic = false;
	private boolean underline = false;
	private boolean strikeout = false;
	private boolean scaleToFit = false;
	private boolean raised = false;
	private boolean inset = false;

	// The Font Property change listeners
	private NonNullArrayList<IFontPropertyChangeListener> changeListeners = new NonNullArrayList<IFontPropertyChangeListener>();
	
	/**
	 * A single static instance with null name and size and all flags false; a setter called on it
	 * changes it for every user of DEFAULT.
	 */
	public static FontProperty DEFAULT = new FontProperty(); 
		
	//Constructors
	public FontProperty()
	{
		super();
	}
	
	public FontProperty(String aFontName)
	{
		super();
		fontName = aFontName;
	}

	public FontProperty(String aFontName, String aFontSize)
	{
		super();
		fontName = aFontName;
		fontSize = aFontSize;
	}
	
	public FontProperty(String aFontName, String aFontSize, boolean isBold, boolean isItalic, boolean isUnderline, boolean isStrikeout)
	{
		super();
		fontName = aFontName;
		fontSize = aFontSize;
		bold = isBold;
		italic = isItalic;
		underline = isUnderline;
		strikeout = isStrikeout;
	}
	
	// Equality test method
	public boolean equals(FontProperty aFontProperty)
	{
		// FontProperty is never equal to null.
		if(aFontProperty == null)
		{
			return false;
		}
		
		// Name equality test.
		String otherFontName = aFontProperty.getFontName();
		// The reference check covers the both-null case; otherwise a null name on this side never
		// matches, e.g. null against "Arial" returns false.
		if(fontName != otherFontName && (fontName == null || !fontName.equals(otherFontName)))
		{
			return false;
		}

		// FontSize equality test
		String otherFontSize = aFontProperty.getFontSize();
		if(fontSize != otherFontSize && (fontSize == null || !fontSize.equals(otherFontSize)))
		{
			return false;
		}
		
		// Remaining FontProperty fields equality test.
		if(bold != aFontProperty.isBold() ||
				italic != aFontProperty.isItalic() ||
				inset != aFontProperty.isInset() ||
				raised != aFontProperty.isRaised() ||
				scaleToFit != aFontProperty.isScaleToFit() ||
				strikeout != aFontProperty.isStrikeout() ||
				underline != aFontProperty.isUnderline() )
		{
			return false;
		}
		
		// If we reach here we have full equality
		return true;		
	}
	
	public boolean isBold()
	{
		return bold;
	}

	/**
	 * Every boolean setter follows this order: the change is computed before assigning, and
	 * listeners run after assigning, so they see the new value and run only on a real change.
	 */
	public void setBold(boolean state)
	{
		boolean hasChanged = bold != state;
		bold = state;
		if(hasChanged)
		{
			callChangeListeners();
		}
	}

	public String getFontName()
	{
		return fontName;
	}

	public void setFontName(String name)
	{
		// Concatenating with "" turns null into "null", so null to null counts as no change and
		// null to "Arial" counts as a change.
		String newName = ""+name;
		String oldName = ""+fontName;
		boolean hasChanged = !oldName.equals(newName);
		fontName = name;
		if(hasChanged)
		{
			callChangeListeners();
		}
	}

	public String getFontSize()
	{
		return fontSize;
	}

	public void setFontSize(String size)
	{
		String newSize = ""+size;
		String oldSize = ""+fontSize;
		boolean hasChanged = !oldSize.equals(newSize);
		fontSize = size;
		if(hasChanged)
		{
			callChangeListeners();
		}
	}

	public boolean isItalic()
	{
		return italic;
	}

	public void setItalic(boolean state)
	{
		boolean hasChanged = italic != state;
		italic = state;
		if(hasChanged)
		{
			callChangeListeners();
		}
	}

	public boolean isStrikeout()
	{
		return strikeout;
	}

	public void setStrikeout(boolean state)
	{
		boolean hasChanged = strikeout != state;
		strikeout = state;
		if(hasChanged)
		{
			callChangeListeners();
		}
	}

	public boolean isUnderline()
	{
		return underline;
	}

	public void setUnderline(boolean state)
	{
		boolean hasChanged = underline != state;
		underline = state;
		if(hasChanged)
		{
			callChangeListeners();
		}
	}

	public void setRaised(boolean state)
	{
		boolean hasChanged = raised != state;
		raised = state;
		if(hasChanged)
		{
			callChangeListeners();
		}
	}

	public boolean isRaised()
	{
		return raised;
	}
	
	public void setInset(boolean state)
	{
		boolean hasChanged = inset != state;
		inset = state;
		if(hasChanged)
		{
			callChangeListeners();
		}
	}
	
	public boolean isInset()
	{
		return inset;
	}
	
	public void setScaleToFit(boolean state)
	{
		boolean hasChanged = scaleToFit != state;
		scaleToFit = state;
		if(hasChanged)
		{
			callChangeListeners();
		}
	}

	public boolean isScaleToFit()
	{
		return scaleToFit;
	}

	public void addChangeListener(IFontPropertyChangeListener listener)
	{
		changeListeners.add(listener);
	}
	
	public void removeChangeListener(IFontPropertyChangeListener listener)
	{
		changeListeners.remove(listener);
	}
	
	void callChangeListeners()
	{
		// Listeners run in list order, each receiving this FontProperty.
		for(int i=0; i<changeListeners.size(); i++)
		{
			IFontPropertyChangeListener listener = changeListeners.get(i);
			listener.changed(this);
		}
	}
}
