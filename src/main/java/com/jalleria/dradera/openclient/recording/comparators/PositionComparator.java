/*
 * Checks that two screen entities sit at the same row and column. It visits each entity to capture
 * its location as a Point, then compares the two Points. A mismatch is thrown as a
 * ComparisonException for the caller to report. Only position is compared; width, height and
 * content play no part in the result.
 */
package com.jalleria.dradera.openclient.recording.comparators;

import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IChart;
import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;
import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IExpander;
import com.jalleria.dradera.openclient.abstractmodel.IFrame;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.ILine;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

/**
 * Compares two IVisitableScreenEntity objects to ensure that they are at the same position.
 */
public class PositionComparator implements IEntityComparator, IScreenVisitor
{
	class Point
	{
		int row;
		int col;

		/**
		 * Reads the row and column once, when the visitor builds it from the entity.
		 */
		Point(ILocatedScreenEntity ent)
		{
			row = ent.getRow();
			col = ent.getCol();
		}

		/**
		 * For example, row 5 and column 12 give "(5, 12)".
		 */
		public String toString()
		{
			return "(" + row + ", " + col + ")";
		}
	}

	/**
	 * The casts rely on every visit method returning a Point. A mismatch produces a message like
	 * "Expected <position (5, 12)> Actual <position (5, 14)>".
	 */
	public void compareEntities(IVisitableScreenEntity expected, IVisitableScreenEntity actual) throws ComparisonException
	{
		Point expectedLocation = (Point) expected.acceptScreenVisitor(this);
		Point actualLocation = (Point) actual.acceptScreenVisitor(this);

		// Both row and column must match. A difference in either one alone is enough to throw.
		if(! (expectedLocation.row == actualLocation.row && expectedLocation.col == actualLocation.col))
			throw new ComparisonException(expectedLocation.toString(), actualLocation.toString(), "position");
	}

	/**
	 * Every visit method returns a Point built from the entity. The entity kind only selects the
	 * method and never changes the comparison.
	 */
	public Object visitButton(IButton button)
	{
		return new Point(button);
	}

	public Object visitCheckbox(ICheckbox checkbox)
	{
		return new Point(checkbox);
	}

	public Object visitCombobox(ICombobox combobox)
	{
		return new Point(combobox);
	}

	public Object visitEmbeddedObject(IEmbeddedObject object)
	{
		return new Point(object);
	}

	public Object visitFrame(IFrame frame)
	{
		return new Point(frame);
	}

	public Object visitIcon(IIcon icon)
	{
		return new Point(icon);
	}

	public Object visitLine(ILine line)
	{
		return new Point(line);
	}

	public Object visitListbox(IListBox listbox)
	{
		return new Point(listbox);
	}

	public Object visitPagingArea(IPagingArea pagingarea)
	{
		return new Point(pagingarea);
	}

	public Object visitRadioGroup(IRadioGroup radiogroup)
	{
		return new Point(radiogroup);
	}

	public Object visitStaticText(IStaticText statictext)
	{
		return new Point(statictext);
	}

	public Object visitTextField(ITextField textfield)
	{
		return new Point(textfield);
	}

	/**
	 * A chart is located in the same way as the other kinds, with no extra check.
	 */
	public Object visitChart(IChart chart)
	{
		return new Point(chart);
	}

	public Object visitSlider(ISlider slider)
	{
		return new Point(slider);
	}

	public Object visitSpinner(ISpinner spinner)
	{
		return new Point(spinner);
	}

	/**
	 * The last entity kind; each kind in this visitor captures just row and column.
	 */
	public Object visitExpander(IExpander expRows)
	{
		return new Point(expRows);
	}
}
