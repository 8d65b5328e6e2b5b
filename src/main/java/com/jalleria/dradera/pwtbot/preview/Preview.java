/*
 * Renders an abstract screen model as a small image. paint sizes the image from the first
 * container: it converts character cells to pixels and scales so the longer side fits the preview
 * size. It then paints each container in order with a fresh WindowPainter, which visits the
 * container's children and draws each entity as a plain box or as text. The last container gets
 * active colours only when there is no prompt, and a prompt is drawn last as a box over
 * everything.
 */
package com.jalleria.dradera.pwtbot.preview;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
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
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

/**
 * A class to take an abstract model and paint it to a BufferedImage which can
 * then be used as required.
 */
public class Preview
{
	/**
	 * A character cell is drawn 9 pixels wide and 20 pixels tall before scaling, and every
	 * position and size in the model is multiplied by these.
	 */
	static final int PIXELS_PER_ROW = 20;
	static final int PIXELS_PER_COLUMN = 9;

	/** the maximum dimension we want in the preview */
	int max;

	/**
	 * max is the length in pixels of the longer side of the returned image.
	 */
	public Preview(int max)
	{
		this.max = max;
	}

	public BufferedImage paint(IAbstractModel model)
	{
		BufferedImage img = null;
		// With no containers nothing is drawn and paint returns null.
		if (model.getScreenEntityContainerCount() > 0)
		{
			int pixelWidth = model.getScreenEntityContainer(0).getWidth()
					* PIXELS_PER_COLUMN;
			int pixelHeight = model.getScreenEntityContainer(0).getHeight()
					* PIXELS_PER_ROW;

			// The scale maps the longer side onto max: an 80x24 container gives 720x480 pixels, so
			// with max 360 the scale is 0.5 and the image is 360x240.
			float scale;
			if (pixelHeight > pixelWidth)
			{
				scale = ((float) max) / pixelHeight;
			}
			else
			{
				scale = ((float) max) / pixelWidth;
			}

			ActiveWindowColours active = new ActiveWindowColours();
			InactiveActiveWindowColours inactive = new InactiveActiveWindowColours();

			img = new BufferedImage((int) (pixelWidth * scale),
					(int) (pixelHeight * scale), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = img.createGraphics();

			// fill in the background
			g.setBackground(active.control());
			g.setColor(active.control());
			g.fillRect(0, 0, img.getWidth(), img.getHeight());

			IUserMessagePrompt prompt = model.getPrompt();
			// This local max is the container count, not the preview size held in the field.
			int max = model.getScreenEntityContainerCount();
			for (int i = 0; i < max; i++)
			{
				// Only the topmost container gets the active caption colour, and only if no prompt
				// covers it; all others use the inactive caption.
				IPaintColours colours = (i == max - 1 && prompt == null) ? active
						: inactive;
				// Containers are painted in model order, so later ones overwrite earlier ones;
				// only the first is treated as the root window.
				new WindowPainter(img, scale).paint(
						model.getScreenEntityContainer(i), colours, (i == 0));
			}

			// prompt
			if (prompt != null)
			{
				// Passes unscaled sizes to a Graphics scaled like the windows, so the box is 450x100
				// unscaled around the centre of the image.
				g.scale(scale, scale);
				drawPrompt(prompt, g, pixelWidth, pixelHeight, active);
			}
			g.dispose();
		}
		return img;
	}

	/**
	 * The box is 450 by 100 pixels, its left edge 225 left of the centre and its top 40 above it;
	 * for a 720x480 container that puts it at x 135, y 200. None of the prompt's content is drawn.
	 */
	void drawPrompt(IUserMessagePrompt prompt, Graphics2D g, int width,
			int height, IPaintColours colours)
	{
		Rectangle r = new Rectangle(width / 2 - 225, height / 2 - 40, 450, 100);
		g.setColor(colours.window());
		g.fill(r);
		g.setColor(colours.controlDkShadow());
		g.draw(r);
	}

	/**
	 * Draws one container's entities in unscaled pixels. g and colours are set only while paint
	 * runs and are null otherwise, so the visit methods work only when called from within paint.
	 */
	class WindowPainter implements IScreenVisitor
	{
		BufferedImage img;
		float scale;
		Graphics2D g;
		IPaintColours colours;

		WindowPainter(BufferedImage img, float scale)
		{
			this.img = img;
			this.scale = scale;
		}

		/**
		 * Call this method to paint the provided container.
		 * 
		 * @param cont
		 * @param colours
		 * @param isRoot
		 */
		void paint(IScreenEntityContainer cont, IPaintColours colours,
				boolean isRoot)
		{
			this.colours = colours;
			// Each call creates and disposes its own Graphics, so the translation and clip set by
			// drawWindow do not carry over to the next container.
			g = img.createGraphics();
			g.scale(scale, scale);
			drawWindow(cont, colours, isRoot);
			// g has already been translated to the window's origin, so child coordinates from
			// getRect are relative to the container.
			cont.visitChildren(this);
			g.dispose();
			g = null;
			this.colours = null;
		}

		void drawWindow(IScreenEntityContainer cont, IPaintColours colours,
				boolean isRoot)
		{
			// non-root windows are drawn one column wider and two rows taller
			int width = (cont.getWidth() + (isRoot ? 0 : 1))
					* PIXELS_PER_COLUMN;
			int height = (cont.getHeight() + (isRoot ? 0 : 2)) * PIXELS_PER_ROW;
			// The origin is moved down by one extra row, so row 0 of a container lands one row
			// below its top-left position.
			g.translate(cont.getTopLeftColumn() * PIXELS_PER_COLUMN,
					cont.getTopLeftRow() * PIXELS_PER_ROW + PIXELS_PER_ROW);
			g.setClip(0, 0, width, height);
			// The root fills with the control colour and has no caption bar; other windows fill
			// with the window colour and get a caption across their first row.
			g.setColor(isRoot ? colours.control() : colours.window());
			g.fillRect(0, 0, width, height);
			if (!isRoot)
			{
				g.setColor(colours.caption());
				g.fillRect(0, 0, width, PIXELS_PER_ROW);
			}
			g.setColor(colours.controlDkShadow());
			g.drawRect(0, 0, width, height);
		}

		@Override
		public Object visitButton(IButton button)
		{
			if (button.isVisible())
			{
				g.setColor(colours.controlDkShadow());
				Rectangle r = getRect(button);
				g.draw(r);
				g.setColor(colours.controlText());
				drawString(r, button.getLabel());
			}
			return null;
		}

		@Override
		public Object visitChart(IChart chart)
		{
			if (chart.isVisible())
			{
				Rectangle r = getRect(chart);
				drawControl(r);
				g.setColor(colours.controlDkShadow());
				g.fill(r);
			}
			return null;
		}

		@Override
		public Object visitCheckbox(ICheckbox checkbox)
		{
			if (checkbox.isVisible())
			{
				Rectangle r = getRect(checkbox);
				// Only a one-column box is drawn, and the checkbox's label is not painted.
				r.width = PIXELS_PER_COLUMN;
				drawControl(r);
			}
			return null;
		}

		@Override
		public Object visitCombobox(ICombobox combobox)
		{
			if (combobox.isVisible())
			{
				Rectangle r = getRect(combobox);
				// Only the closed field, one row tall, is drawn, whatever height the model gives.
				r.height = PIXELS_PER_ROW;
				drawControl(r);
			}
			return null;
		}

		@Override
		public Object visitEmbeddedObject(IEmbeddedObject object)
		{
			// FIXME - embedded objects
			return null;
		}

		@Override
		public Object visitFrame(IFrame frame)
		{
			// FIXME - frames
			return null;
		}

		@Override
		public Object visitIcon(IIcon icon)
		{
			if (icon.isVisible())
			{
				Rectangle r = getRect(icon);
				String l = icon.getLabel();
				// Without a label the icon is outlined in whatever colour g last had; with a
				// label, only the text is drawn.
				if (l == null || l.length() <= 0)
				{
					g.draw(r);
				}
				drawString(r, icon.getLabel());
			}
			return null;
		}

		@Override
		public Object visitLine(ILine line)
		{
			if (line.isVisible())
			{
				Rectangle r = getRect(line);
				g.draw(r);
			}
			return null;
		}

		@Override
		public Object visitListbox(IListBox listbox)
		{
			if (listbox.isVisible())
			{
				Rectangle r = getRect(listbox);
				drawControl(r);

				// shade the header row
				g.setColor(colours.caption());
				// The header is the first row of the list, drawn over the box in the caption
				// colour.
				r.height = PIXELS_PER_ROW;
				g.fill(r);
			}
			return null;
		}

		@Override
		public Object visitPagingArea(IPagingArea pagingarea)
		{
			// Paging areas have no visibility check and draw nothing of their own, but their
			// children are drawn.
			pagingarea.visitChildren(this);
			return null;
		}

		@Override
		public Object visitRadioGroup(IRadioGroup radiogroup)
		{
			if (radiogroup.isVisible())
			{
				Rectangle r = getRect(radiogroup);
				// Options are listed one per row down from the group's top. Each label is clipped
				// to the moved rectangle, which keeps the group's full height.
				for (int i = 0; i < radiogroup.size(); i++)
				{
					drawString(r, radiogroup.get(i).getLabel());
					r.y += PIXELS_PER_ROW;
				}
			}
			return null;
		}

		@Override
		public Object visitSlider(ISlider slider)
		{
			if (slider.isVisible())
			{
				Rectangle r = getRect(slider);
				drawControl(r);
				g.setColor(colours.controlDkShadow());
				g.fill(r);
			}
			return null;
		}

		@Override
		public Object visitSpinner(ISpinner spinner)
		{
			if (spinner.isVisible())
			{
				Rectangle r = getRect(spinner);
				drawControl(r);
				g.setColor(colours.controlDkShadow());
				g.fill(r);
			}
			return null;
		}

		@Override
		public Object visitStaticText(IStaticText statictext)
		{
			if (statictext.isVisible())
			{
				drawString(getRect(statictext), statictext.getTextSource()
						.getText());
			}
			return null;
		}

		@Override
		public Object visitTextField(ITextField textfield)
		{
			if (textfield.isVisible())
			{
				Rectangle r = getRect(textfield);
				// Only editable fields get a box; display-only and data-only fields show just
				// their text.
				if (!textfield.isDisplayOnly() && !textfield.isDataOnly())
				{
					drawControl(r);
				}
				// Hidden text is left out entirely, though an editable field still gets its box.
				if (!textfield.isHiddenText())
				{
					drawString(r, textfield.getText());
				}
			}
			return null;
		}

		@Override
		public Object visitExpander(IExpander expander)
		{
			// treat as an icon
			visitIcon(expander);
			return null;
		}

		/**
		 * Converts cells to pixels: column 10, row 3, 5 wide and 1 high gives x 90, y 60, 45 by
		 * 20.
		 */
		Rectangle getRect(ILocatedScreenEntity located)
		{
			return new Rectangle(located.getCol() * PIXELS_PER_COLUMN,
					located.getRow() * PIXELS_PER_ROW,
					located.getWidth() * PIXELS_PER_COLUMN, located.getHeight()
							* PIXELS_PER_ROW);
		}

		void drawControl(Rectangle r)
		{
			g.setColor(colours.window());
			g.fill(r);
			g.setColor(colours.controlDkShadow());
			g.draw(r);
		}

		void drawString(Rectangle r, String s)
		{
			drawString(r, s, colours.controlText());
		}

		/**
		 * A null string draws nothing. The clip is narrowed to r for the text and then restored,
		 * so the window clip from drawWindow applies again to later entities.
		 */
		void drawString(Rectangle r, String s, Color c)
		{
			if (s != null)
			{
				Shape oldClip = g.getClip();
				g.setColor(c);
				g.setClip(r);
				// the baseline is placed near the bottom of the row
				g.drawString(s, r.x, r.y + PIXELS_PER_ROW - 5);
				g.setClip(oldClip);
			}
		}
	}
}
