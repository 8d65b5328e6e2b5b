package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.Button;
import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.FontProperty;
import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ISynchronousMethodResolverSource;
import com.jalleria.dradera.openclient.abstractmodel.ITextSource;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.hints.ButtonFlags;

import java.util.ArrayList;

/**
 * Turns one format item into the screen entities that display it: a button, an expander, an icon,
 * an embedded object or static text. For menu text it can also produce a numbered button.
 */
public class BuildScreenEntityFromFormatItem {

	/**
	 * Convert a format item into a visitable screen entity. Translate the co-ordinates of the control, based on the
	 * logical screen offset, if the FormatItem is a normal DRADERA control. If the FormatItem is a statictext item then
	 * translate the text by the offset of the logical screen.
	 */
	IFormatItem							formatItem;
	ICharScreenMap						screenMap;
	Point								translationPoint;
	boolean								isMenu;
	ISynchronousMethodResolverSource	methodResolverSource;

	ScreenEntityFactory					factory;

	public BuildScreenEntityFromFormatItem(	IFormatItem formatItem, ICharScreenMap screenMap,
											ISynchronousMethodResolverSource methodResolverSource) {
		this.formatItem = formatItem;
		this.screenMap = screenMap;
		this.translationPoint = formatItem.getLogicalScreen().getTranslationPoint();
		this.isMenu = formatItem.getLogicalScreen().isLsMenu();
		this.methodResolverSource = methodResolverSource;
		this.factory = new ScreenEntityFactory();
	}

	/**
	 * Returns an empty list, or a partly filled one, if building fails. The format item's response
	 * string is only changed on the menu-text path.
	 */
	public ArrayList<IVisitableScreenEntity> getEntity() {
		ArrayList<IVisitableScreenEntity> retVal = new ArrayList<IVisitableScreenEntity>();
		try {
			ButtonFlags buttonFlags = this.formatItem.getButtonFlags();

			// Button flags are checked before the embedded-object test, so a flagged item is never
			// treated as an embedded object.
			if (buttonFlags != null && buttonFlags.isFormatButton()) {
				// It's probably a pukka button.
				IButton button = this.factory.createButton(this.formatItem, this.screenMap);
				// Buttons get z-order 8, while icons and text get 1, so a button is drawn above
				// text that overlaps it.
				button.setZOrder(8);
				retVal.add(button);

			} else if (buttonFlags != null && buttonFlags.isFormatExpander()) {
				// It's an expander icon.
				IIcon icon = null;
				icon = this.factory.createExpander(this.formatItem, this.screenMap);
				icon.setZOrder(1);
				retVal.add(icon);

			} else if (buttonFlags != null && buttonFlags.isFormatIcon()) {
				// It's an icon.
				IIcon icon = null;
				icon = this.factory.createIcon(this.formatItem, this.screenMap);
				icon.setZOrder(1);
				retVal.add(icon);

			} else if (this.formatItem.IsEmbeddedObject()) {
				// It's an embedded object.
				IEmbeddedObject object = this.factory.createEmbeddedObject(this.formatItem);
				object.setSynchronousMethodResolver(this.methodResolverSource.getResolverFor(this.formatItem.getProgId()));
				retVal.add(object);
			} else {
				// It's just plain text ...
				IStaticText staticText = this.factory.createStaticText(this.formatItem, this.screenMap);
				ITextSource ts = staticText.getTextSource();

				if (this.isMenu) {
					// If the text starts with a menu item number of at most 2 digits and the item is at least
					// 2 chars wide, create a button for it (unless buttons are suppressed) and chop the number
					// off the surrounding static text.

					int buttVal = -1;
					buttVal = getMenuItemNumber(ts.getText());

					// The item must be at least 2 characters wide before a number at its start is
					// treated as a menu choice.
					if (buttVal != -1 && this.formatItem.getLength() > 1) {
						if (!this.formatItem.getLogicalScreen().isSuppressButtons()) {
							int row = this.formatItem.getLineNumber();
							int col = this.formatItem.getColumnNumber();
							int width = this.formatItem.getLength();
							// Converts logical-screen coordinates to screen-map coordinates. With
							// a translation point of (x=4, y=3) and row 2, transRow is 3 - 1 + 2 =
							// 4.
							int transRow = this.translationPoint.getY() - 1 + row;
							int transCol = this.translationPoint.getX() - 1 + col;

							// The number of digits plus one separator character. For example, 12
							// gives 3.
							int buttValLen = (buttVal + "").length() + 1;

							// The button is placed 2 columns left of the text item and is 3 cells
							// wide and 1 high. The number is both its label and its value.
							IButton butt = new Button(	row, col - 2, 3, 1, null, null, "", true, true,
														FontProperty.DEFAULT, "" + buttVal, ELabelPosition.BOTTOM_CENTER,
														"" + buttVal, "", buttonFlags != null && buttonFlags.isSuppressLabel(),
														this.formatItem.getTemplateName());

							butt.setId("Button");

							retVal.add(butt);

							// Adjust display string and text source, to remove the button number
							col = this.formatItem.getColumnNumber()
									+ buttValLen;
							width = this.formatItem.getLength() - buttValLen;
							transRow = this.translationPoint.getY() - 1 + row;
							transCol = this.translationPoint.getX() - 1 + col;
							ts = new ScreenMapTextSource( this.screenMap, transRow, transCol, width);

							// The entity's own column and width move by a fixed 2, whatever the
							// length of the number.
							staticText.setCol(staticText.getCol() + 2);
							staticText.setWidth(staticText.getWidth() - 2);
							staticText.setTextSource(ts);

						}
						// We respond with the menu item number
						this.formatItem.setResponseString("" + buttVal);
					} else {
						// If there is no menu button, respond with -99
						this.formatItem.setResponseString("-99");
					}
				}

				staticText.setZOrder(1);
				retVal.add(staticText);
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, and whatever was added so far is returned.
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * Returns the leading number if the first word-character run is 1 or 2 characters long and
	 * parses as an integer, otherwise -1. "7 Exit" gives 7, "123 X" gives -1, "Exit" gives -1.
	 * Leading punctuation makes the first run empty, which gives -1.
	 */
	private int getMenuItemNumber(String text) {
		int retVal = -1;
		String[] splits = text.split("\\W"); // split at any non word characters.
		if (splits.length > 0) {
			if (splits[0].length() <= 2) {
				try {
					retVal = Integer.parseInt(splits[0]);
				} catch (NumberFormatException e) {
				}
			}
		}
		return retVal;
	}

}
