/*
 * Sets up XStream mappings for the individual screen entities. It gives element aliases to
 * buttons, icons, static text, text fields and paging areas, and lists many fields to be written
 * as attributes of their element rather than as child elements. Mappings are declared on base
 * classes such as VisitableScreenEntity, LocatedScreenEntity and EnablableScreenEntity as well as
 * on the concrete classes. It also runs FontConfigurator and registers the colour, text source and
 * paging area model converters, so those values go through custom converters rather than XStream's
 * default field-by-field handling. ScreenEntityContainerConfigurator builds on this by calling it
 * first.
 */
package com.jalleria.dradera.openclient.abstractmodel.serialise;

import com.jalleria.dradera.openclient.abstractmodel.AbstractAutoCompletableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.Button;
import com.jalleria.dradera.openclient.abstractmodel.EnablableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.Icon;
import com.jalleria.dradera.openclient.abstractmodel.LabelledScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.LocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.PagingArea;
import com.jalleria.dradera.openclient.abstractmodel.StaticText;
import com.jalleria.dradera.openclient.abstractmodel.TextField;
import com.jalleria.dradera.openclient.abstractmodel.VisitableScreenEntity;
import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.thoughtworks.xstream.XStream;

public class ScreenEntityConfigurator implements IXStreamConfigurator{
	
	/**
	 * The first five strings are element aliases. The rest are used as Java field names in the
	 * calls below, and since no field alias is set for them, each XML attribute carries the same
	 * name.
	 */
	static final String BUTTON = "button";
	static final String ICON = "icon";
	static final String STATIC_TEXT = "staticText";
	static final String TEXT_FIELD = "textField";
	static final String PAGING_AREA = "pagingArea";
	static final String ID = "id";
	static final String LISTENERS = "listeners";
	static final String ROW = "row";
	static final String COL = "col";
	static final String WIDTH = "width";
	static final String HEIGHT = "height";
	static final String FG_COLOUR = "backgroundColor";
	static final String BG_COLOUR = "foregroundColor";
	static final String ENABLED = "enabled";
	static final String VISIBLE = "visible";
	static final String ZORDER = "zorder";
	static final String IS_PAGING_ONLY = "isPagingDataOnly";
	static final String SCALED = "scaled";
	static final String RAISED = "raised";
	static final String INSET = "inset";
	static final String TEXT_BOX = "textBox";
	static final String AUTO_COMPLETE = "autoComplete";
	static final String MAX_IP_LEN = "maxInputLength";
	static final String DISPLAY_ONLY = "displayOnly";
	static final String HIDDEN_TEXT = "hiddenText";
	static final String FULL_SELECT = "fullSelect";
	static final String SUPPRESS_LABEL = "suppressLabel";
	static final String LABEL_POSITION = "labelPosition";
	static final String SINGLE_LINE = "singleLine";
	static final String ACTIVE_RECORD = "activeRecord";
	static final String ADD_MODE_POSSIBLE = "addModePossible";
	static final String CHANGE_MODE_POSSIBLE = "changeModePossible";
	static final String DELETE_MODE_POSSIBLE = "deleteModePossible";
	static final String INSERT_MODE_POSSIBLE = "insertModePossible";
	static final String LOOKUP_MODE_POSSIBLE = "lookupModePossible";
	static final String CONT_MODE_WANT_HORIZ_GRID = "contModeWantHorizGridLines"; 
	static final String CONT_MODE_WANT_VERT_GRID = "contModeWantVertGridLines";
	static final String EXP_MODE_WANT_HORIZ_GRID = "expModeWantHorizGridLines";
	static final String EXP_MODE_WANT_VERT_GRID = "expModeWantVertGridLines";	
	static final String MOUSE_NAVIGATION = "mouseNavigation";
	static final String BORDER = "border";
	static final String SUPPRESS_BUTTONS = "suppressButtons";
	static final String NUM_ROWS_CONT = "numberRowsCont";
	static final String NUM_ROWS_EXP = "numberRowsExp";
	static final String SMOOTH = "smooth";
	
	@SuppressWarnings("unchecked")
	public void configure(XStream xs) {
		xs.useAttributeFor(VisitableScreenEntity.class, ID);
		// Listener lists are omitted, so they are neither written nor expected when reading.
		xs.omitField(VisitableScreenEntity.class, LISTENERS);
		xs.useAttributeFor(LocatedScreenEntity.class, ROW);
		xs.useAttributeFor(LocatedScreenEntity.class, COL);
		xs.useAttributeFor(LocatedScreenEntity.class, WIDTH);
		xs.useAttributeFor(LocatedScreenEntity.class, HEIGHT);
		xs.useAttributeFor(LocatedScreenEntity.class, ZORDER);
		xs.useAttributeFor(LocatedScreenEntity.class, FG_COLOUR);
		xs.useAttributeFor(LocatedScreenEntity.class, BG_COLOUR);
		// XStream can write a field as an attribute only when its value converts to a single
		// string, so the colour fields made attributes above depend on a suitable converter being
		// registered.
		xs.registerConverter(new HexRGBColorConverter());
		xs.useAttributeFor(EnablableScreenEntity.class, ENABLED);
		xs.useAttributeFor(EnablableScreenEntity.class, VISIBLE);
		xs.useAttributeFor(EnablableScreenEntity.class, IS_PAGING_ONLY);
		
		xs.useAttributeFor(LabelledScreenEntity.class, LABEL_POSITION);
		xs.useAttributeFor(LabelledScreenEntity.class, TEXT_BOX);
		
		xs.useAttributeFor(StaticText.class, SCALED);
		xs.useAttributeFor(StaticText.class, RAISED);
		xs.useAttributeFor(StaticText.class, INSET);
		xs.useAttributeFor(StaticText.class, TEXT_BOX);	// Dup of abstract label
		(new FontConfigurator()).configure(xs);
		
		xs.alias(ICON, Icon.class);
		xs.useAttributeFor(Icon.class, SCALED);// Dup of StaticText
		xs.useAttributeFor(EnablableScreenEntity.class, DISPLAY_ONLY);
		xs.useAttributeFor(Icon.class, SINGLE_LINE);
		
		xs.alias(BUTTON, Button.class);
		xs.useAttributeFor(Button.class, SUPPRESS_LABEL);
		
		xs.alias(STATIC_TEXT, StaticText.class);
		// The field named textSource on StaticText is written and read under the element name
		// "text".
		xs.aliasField("text", StaticText.class, "textSource");
		xs.registerConverter(new TextSourceConverter());
		
		xs.useAttributeFor(AbstractAutoCompletableScreenEntity.class, AUTO_COMPLETE);
		xs.useAttributeFor(AbstractAutoCompletableScreenEntity.class, MAX_IP_LEN);
		
		xs.alias(TEXT_FIELD, TextField.class);
		xs.useAttributeFor(EnablableScreenEntity.class, DISPLAY_ONLY);
		xs.useAttributeFor(TextField.class, HIDDEN_TEXT);
		xs.useAttributeFor(TextField.class, FULL_SELECT);
		
		xs.alias(PAGING_AREA, PagingArea.class);
		xs.useAttributeFor(PagingArea.class, ACTIVE_RECORD);
		xs.useAttributeFor(PagingArea.class, ADD_MODE_POSSIBLE);
		xs.useAttributeFor(PagingArea.class, CHANGE_MODE_POSSIBLE);
		xs.useAttributeFor(PagingArea.class, DELETE_MODE_POSSIBLE);
		xs.useAttributeFor(PagingArea.class, INSERT_MODE_POSSIBLE);
		xs.useAttributeFor(PagingArea.class, LOOKUP_MODE_POSSIBLE);
		xs.useAttributeFor(PagingArea.class, CONT_MODE_WANT_HORIZ_GRID);
		xs.useAttributeFor(PagingArea.class, CONT_MODE_WANT_VERT_GRID);
		xs.useAttributeFor(PagingArea.class, EXP_MODE_WANT_HORIZ_GRID);
		xs.useAttributeFor(PagingArea.class, EXP_MODE_WANT_VERT_GRID);
		xs.useAttributeFor(PagingArea.class, MOUSE_NAVIGATION);
		xs.useAttributeFor(PagingArea.class, BORDER);
		xs.useAttributeFor(PagingArea.class, SUPPRESS_BUTTONS);
		xs.useAttributeFor(PagingArea.class, NUM_ROWS_CONT);
		xs.useAttributeFor(PagingArea.class, NUM_ROWS_EXP);
		xs.useAttributeFor(PagingArea.class, SMOOTH);
		// Paging area models are then written by PagingAreaModelConverter as attributes only; that
		// class sets the defaults used on reading.
		xs.registerConverter(new PagingAreaModelConverter());
	}
}
