/*
 * Checks that two screen entities have the same width and height. It visits each entity to read
 * its size into a small Dimension value, then compares the two values. A mismatch is thrown as a
 * ComparisonException, which the caller reports. Only size is compared; position and every other
 * property play no part in the result.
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
 * Compares two IVisitableScreenEntity instances to ensure that their dimensions are identical.
 *
 */
public class DimensionComparator implements IEntityComparator, IScreenVisitor
{
	/**
	 * A Simple pojo containing a height and width
	 */
	class Dimension
	{
		int w;
		int h;

		/**
		 * Reads the size once, when the visitor builds it from the entity.
		 */
		Dimension(ILocatedScreenEntity ent)
		{
			w = ent.getWidth();
			h = ent.getHeight();
		}

		/**
		 * For example, width 10 and height 3 give "(10 x 3)".
		 */
		public String toString()
		{
			return "(" + w + " x " + h + ")";
		}
	}

	/**
	 * Both casts rely on every visit method below returning a Dimension. On a mismatch, with the
	 * "dimension" type the message reads like "Expected <dimension (10 x 3)> Actual <dimension (12
	 * x 3)>".
	 */
	public void compareEntities(IVisitableScreenEntity expected, IVisitableScreenEntity actual) throws ComparisonException
	{
		Dimension expectedDimension = (Dimension)expected.acceptScreenVisitor(this);
		Dimension actualDimension = (Dimension)actual.acceptScreenVisitor(this);

		// Width and height must both be equal; a difference in either one fails the comparison.
		if(expectedDimension.w != actualDimension.w || expectedDimension.h != actualDimension.h)
			throw new ComparisonException(expectedDimension.toString(), actualDimension.toString(), "dimension");
	}


	/**
	 * Every visit method builds the same Dimension. The entity kind only selects the method and
	 * never changes how size is compared.
	 */
	@Override
	public Object visitButton(IButton button)
	{
		return new Dimension(button);
	}

	@Override
	public Object visitCheckbox(ICheckbox checkbox)
	{
		return new Dimension(checkbox);
	}

	@Override
	public Object visitCombobox(ICombobox combobox)
	{
		return new Dimension(combobox);
	}

	@Override
	public Object visitEmbeddedObject(IEmbeddedObject object)
	{
		return new Dimension(object);
	}

	@Override
	public Object visitFrame(IFrame frame)
	{
		return new Dimension(frame);
	}

	@Override
	public Object visitIcon(IIcon icon)
	{
		return new Dimension(icon);
	}

	@Override
	public Object visitLine(ILine line)
	{
		return new Dimension(line);
	}

	@Override
	public Object visitListbox(IListBox listbox)
	{
		return new Dimension(listbox);
	}

	@Override
	public Object visitPagingArea(IPagingArea pagingarea)
	{
		return new Dimension(pagingarea);
	}

	@Override
	public Object visitRadioGroup(IRadioGroup radiogroup)
	{
		return new Dimension(radiogroup);
	}

	@Override
	public Object visitStaticText(IStaticText statictext)
	{
		return new Dimension(statictext);
	}

	@Override
	public Object visitTextField(ITextField textfield)
	{
		return new Dimension(textfield);
	}

	/**
	 * As with the other kinds, only width and height are read from a chart.
	 */
	@Override
	public Object visitChart(IChart chart)
	{
		return new Dimension(chart);
	}

	@Override
	public Object visitSlider(ISlider slider)
	{
		return new Dimension(slider);
	}

	@Override
	public Object visitSpinner(ISpinner spinner)
	{
		return new Dimension(spinner);
	}

	/**
	 * Handled the same way as every other kind, so the entity kinds visited here and in
	 * PositionComparator line up.
	 */
	@Override
	public Object visitExpander(IExpander expRows)
	{
		return new Dimension(expRows);
	}
}
