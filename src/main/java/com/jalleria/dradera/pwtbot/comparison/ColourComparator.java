package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;

import java.awt.Color;

abstract class ColourComparator
{
	
	/**
	 * Compare the expected and actual colour and return the difference between them, if any. 
	 * Two colours are equal if one of the following cases applies: 
	 * <ul>
	 * <li>both colours are non null and represent equal <code>java.awt.Color</code> objects. </li>
	 * <li>both colours are non null and represent the same css colour names.</li>
	 * <li>both colours are null</li>
	 * </ul>
	 * For all other cases the colours are considered as different.
	 *  
	 * 
	 * @param expectedColour the expected colour (may be null) 
	 * @param actualColour the actual colour (may be null)
	 * 
	 * @return a diff object or null if there is no difference.
	 */
	public IDifference doCompare(IColour expectedColour, IColour actualColour)
	{

		IDifference diff = null;
		// A null colour only equals another null; one null side always yields a difference.
		if (expectedColour == null || actualColour == null) {
			if (expectedColour != actualColour) {
				diff = buildDifference(expectedColour, actualColour);
			}
		} else if (expectedColour.isCSS() || actualColour.isCSS()) {
			if (expectedColour.isCSS() && actualColour.isCSS()) {
				// Assumes a CSS colour has a non-null CSS name; a null name on the expected side
				// would throw here.
				if (!expectedColour.getCSSName().equals(actualColour.getCSSName())) {
					diff = buildDifference(expectedColour, actualColour);
				}
			} else {
				diff = buildDifference(expectedColour, actualColour);
			}
		} else {
			// Neither side is CSS, so the underlying java.awt.Color values decide; two null Colors
			// count as equal.
			Color expectedActualColor = expectedColour.getColor();
			Color actualActualColor = actualColour.getColor();
			if (expectedActualColor != null) {
				if (!expectedActualColor.equals(actualActualColor)) {
					diff = buildDifference(expectedColour, actualColour);
				}
			} else if (actualActualColor != null) {
				diff = buildDifference(expectedColour, actualColour);
			}
		}
		return diff;
	}

	/**
	 * Build the difference according to different types of colour redering.
	 * @param expectedColour
	 * @param actualColour
	 * @return the difference to be reported.
	 */
	protected abstract IDifference buildDifference(IColour expectedColour, IColour actualColour);
	
	/**
	 * Formats a colour for a difference report, for example "css red" or "rgb(255,0,0)"; falls
	 * back to the colour's name when it has no Color.
	 */
	protected String toString(IColour c) {
		StringBuilder sb = new StringBuilder();
		if (c != null) {
			if (c.isCSS()) {
				sb.append("css ");
				sb.append(c.getCSSName());
			} else if (c.getColor() != null) {
					sb.append("rgb(");
					sb.append(c.getColor().getRed());
					sb.append(',');
					sb.append(c.getColor().getGreen());
					sb.append(',');
					sb.append(c.getColor().getBlue());
					sb.append(')');
			} else {
				sb.append(c.getName());
			}
		} else {
			// Appending a null reference gives the text "null", so a missing colour still shows in
			// the report.
			sb.append(c);
		}
		return sb.toString();
	}
	
	

}
