/*
 * Turns a list of menu and toolbar items into one flat, '~'-delimited character stream held by an
 * MTItemEncoder and read back with getEncodedBytes. visit(List) writes a header, then sends each
 * item to the action-control or control-bar overload, then closes with an end marker. Those
 * overloads wrap each field of the item in a token object and pass it to a per-token visit method.
 * Each of those methods appends a tag, a delimiter, the value and another delimiter. The encoder
 * is the only shared state, so output from successive visit(List) calls builds up until reset is
 * called.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import com.jalleria.dradera.openclient.abstractmodel.IMTItem;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ActionControlItemDescriptor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ActionTypeToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.AppearanceIsFlatToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ButtonImageToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.CaptionOnToolbarToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.CaptionToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ChildToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ClientAcionToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ControlBarItemDescriptor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ControlBarTypeHelper;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.DockedToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.EnabledToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.FunctionKeyToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.FunctionLinkToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.GlobalCallMapToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.GlobalCallToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.HideClipboardToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.HotkeyToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ITokenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ImageDisplayConverter;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ImageDisplayModeToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.IsAppMenuToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.LogicIdToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.LogicNameToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.NameToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.OrderToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ParentIsAppToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.PersistanceToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.StyleToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ToolbarActionToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.TooltipToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.TypeToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ValueToken;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.VisibleToken;

import java.util.Iterator;
import java.util.List;

/**
 * This object manages the serialising of menu and toolbar items.
 * 
 * To use this object simply call 
 * visit(List<IMTItem>)
 * 
 * and then call getEncodedBytes() to return an array of byte[]s
 */
public class MTItemSerialiser implements ITokenVisitor {
	/**
	 * Collects every character the visit methods write; getEncodedBytes and reset both act on this
	 * same instance, so one serialiser holds one stream at a time.
	 */
	private MTItemEncoder encoder = new MTItemEncoder();	
	/**
	 * Converts an action control's style into the string carried by the style token; the helpers
	 * below do the same for control-bar type and persistence, while action type is turned into an
	 * int.
	 */
	private ActionControlStyleHelper styleHelper = new ActionControlStyleHelper();
	private ControlBarTypeHelper typeHelper = new ControlBarTypeHelper();
	private PersistenceHelper persistenceHelper = new PersistenceHelper();
	private ActionTypeHelper actionTypeHelper = new ActionTypeHelper();
	
	/**
	 * Tags written before each value. A single-character tag goes out as one char and a
	 * two-element array as two chars in a row, so a hotkey, for example, is prefixed by 1 and 0
	 * and then the delimiter.
	 */
	public final char STYLE_TOKEN = '9';
	public final char CAPTION_TOKEN = 'b';
	public final char TOOLTIP_TOKEN = 'd';
	public final char[] HOTKEY_TOKEN = {'1','0'};
	public final char[] GLOBALCALL_TOKEN = {'1','2'};
	public final char[] GLOBALCALLMAP_TOKEN = {'1','3'};
	public final char[] LOGICNAME_TOKEN = {'2','3'};
	public final char[] FUNCTIONLINK_TOKEN = {'1','4'};
	public final char[] CLIENTACION_TOKEN = {'1','6'};
	public final char[] TOOLBARACTION_TOKEN = {'1','7'};
	public final char[] BUTTONIMAGE_TOKEN = {'1','e'};
	public final char NAME_TOKEN = '7';
	public final char TYPE_TOKEN = '8';
	public final char[] PERSISTANCE_TOKEN = {'1','b'};
	public final char ORDER_TOKEN = 'a';
	public final char[] FUNCTIONKEY_TOKEN = {'1','5'};
	public final char[] ACTIONTYPE_TOKEN = {'2','0'};
	public final char[] LOGICID_TOKEN = {'2','2'};
	public final char CAPTIONONTOOLBAR_TOKEN = 'c';
	public final char ENABLED_TOKEN = 'e';
	public final char VISIBLE_TOKEN = 'f';
	public final char[] VALUE_TOKEN = {'1','1'};
	public final char[] APPEARANCEISFLAT_TOKEN = {'1','8'};
	public final char[] DOCKED_TOKEN = {'1','9'};
	public final char[] PARENTISAPP_TOKEN = {'1','a'};
	public final char[] HIDECLIPBOARD_TOKEN = {'1','c'};
	public final char[] ISAPPMENU_TOKEN = {'2','1'};
	public final char[] CHILD_TOKEN = {'1','d'};
	public final char[] IMAGE_DISPLAY_MODE_TOKEN = {'2', '4'};
	
	/**
	 * Written after every tag and after every value, so each field takes the form tag~value~ in
	 * the stream.
	 */
	public final char DELIMITOR = '~';
	
	/**
	 * Markers that frame the stream and each item. A list always opens with 1~1e~1~ (base state,
	 * delimiter, version string, delimiter). An action control is bracketed by 5~ ... 6~ and a
	 * control bar by 3~ ... 4~. The whole model ends with a bare 2 that has no trailing delimiter.
	 */
	public final char BASE_STATE = '1';
	public final String VERSION_STATE = "1e~1";
	public final char MODEL_START_STATE = '1';
	public final char MODEL_END_STATE = '2';
	public final char CONTROL_BAR_START_STATE = '3';
	public final char CONTROL_BAR_END_STATE = '4';
	public final char ACTION_CONTROL_START_STATE = '5';
	public final char ACTION_CONTROL_END_STATE = '6';

	/**
	 * Returns everything the encoder has collected, including output from earlier visit(List)
	 * calls if reset was not called in between.
	 */
	public byte[] getEncodedBytes() {
		return encoder.toByteArray();
	}
	
	/**
	 * Clears the encoder so the next visit(List) starts a fresh stream; no other state here
	 * carries over.
	 */
	public void reset()
	{
		encoder.reset();
	}
	
	/**
	 * Figures out what type of items and them sends them to be 
	 * serialised.
	 * 
	 * @param items - the collection of menu or toolbar objects to be serialised
	 */
	public void visit(List<IMTItem> items)
	{
		// With the version string, the stream starts 1~1e~1~ before any item is written.
		encoder.addChar(BASE_STATE);
		encoder.addChar(DELIMITOR);
		encoder.addString(VERSION_STATE);
		encoder.addChar(DELIMITOR);
		// Items are written in list order. An element that is neither an
		// ActionControlItemDescriptor nor a ControlBarItemDescriptor is passed over and leaves
		// nothing in the stream. A null list fails here on size().
		for ( int i = 0; i < items.size(); i++ )
		{
			if ( items.get(i) instanceof ActionControlItemDescriptor )
			{
				visit((ActionControlItemDescriptor)items.get(i));
			} else if ( items.get(i) instanceof ControlBarItemDescriptor )
			{
				visit((ControlBarItemDescriptor)items.get(i));
			}
		}
		// The closing marker has no delimiter after it, so it is the last character this list
		// adds.
		encoder.addChar(MODEL_END_STATE);
	}
	
	/**
	 * Writes one action control between 5~ and 6~. Each getter's result is wrapped in a token and
	 * handed to its visit overload, which decides whether anything is written. String tokens with
	 * null or empty values are dropped, while order, function key, action type, logic id and the
	 * four booleans are always written. For a control named Save with no caption, the stream gains
	 * 5~7~Save~ and then no b~ field.
	 */
	private void visit(ActionControlItemDescriptor acit)
	{
		encoder.addChar(ACTION_CONTROL_START_STATE);
		encoder.addChar(DELIMITOR);

		
		// The order of these calls fixes the order of fields inside the item, starting with the
		// name.
		visit(new NameToken(acit.getName()));
		visit(new StyleToken(styleHelper.toSerialiserString(acit.getStyle())));
		visit(new CaptionToken(acit.getCaption()));
		visit(new TooltipToken(acit.getTooltip()));
		visit(new HotkeyToken(acit.getHotkey()));
		visit(new GlobalCallToken(acit.getGlobalCall()));
		visit(new GlobalCallMapToken(acit.getGlobalCallMap()));
		visit(new LogicNameToken(acit.getLogicName()));
		visit(new FunctionLinkToken(acit.getFunctionLink()));
		visit(new ClientAcionToken(acit.getClientAction()));
		visit(new ToolbarActionToken(acit.getToolbarAction()));
		visit(new ButtonImageToken(acit.getButtonImage()));
		visit(new OrderToken(acit.getOrder()));
		visit(new FunctionKeyToken(acit.getFunctionKey()));
		// Action type goes out as the int the helper produces rather than as a string, so it is
		// never skipped.
		visit(new ActionTypeToken(actionTypeHelper.toInt(acit.getActionType())));
		visit(new LogicIdToken(acit.getLogicId()));
		visit(new CaptionOnToolbarToken(acit.isCaptionOnToolbar()));
		visit(new EnabledToken(acit.isEnabled()));
		visit(new VisibleToken(acit.isVisible()));
		visit(new ValueToken(acit.isValue()));
		
		encoder.addChar(ACTION_CONTROL_END_STATE);
		encoder.addChar(DELIMITOR);
	}
	
	/**
	 * Writes one control bar between 3~ and 4~, using the same rule of dropping null or empty
	 * strings. Its child names follow all other fields, as one child token each.
	 */
	private void visit(ControlBarItemDescriptor cbit)
	{
		encoder.addChar(CONTROL_BAR_START_STATE);
		encoder.addChar(DELIMITOR);
		
		visit(new CaptionToken(cbit.getCaption()));
		// Type and persistence become strings through their helpers, so either is left out of the
		// stream if its helper yields null or an empty string.
		visit(new TypeToken(typeHelper.toSerialiserString(cbit.getType())));
		visit(new PersistanceToken(persistenceHelper.toSerialiserString(cbit.getPersistance())));
		visit(new OrderToken(cbit.getOrder()));
		visit(new AppearanceIsFlatToken(cbit.isFlat()));
		visit(new DockedToken(cbit.isDocked()));
		visit(new ParentIsAppToken(cbit.parentIsApp()));
		visit(new HideClipboardToken(cbit.hideClipboard()));
		visit(new IsAppMenuToken(cbit.isAppMenu()));
	
		// Children come last, just before the end marker, each in the form 1d~name~.
		addChild(cbit.getChildNames());
					
		encoder.addChar(CONTROL_BAR_END_STATE);
		encoder.addChar(DELIMITOR);
	}

	/**
	 * A null or empty list writes nothing. Otherwise every element is written in iteration order,
	 * as it stands, without the empty-value test the string tokens use.
	 */
	private void addChild(List<String> childTokens) {
		if (childTokens != null) {
			if (childTokens.size() > 0) {
				Iterator<String> itr = childTokens.iterator();
				while (itr.hasNext()) {
					visit(new ChildToken(itr.next()));
				}
			}
		}
		
	}

	/**
	 * Integer fields go through encoder.addInt between two delimiters; the text form of the int is
	 * decided by the encoder.
	 */
	@Override
	public void visit(ActionTypeToken t) {
		encoder.addChar(ACTIONTYPE_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addInt(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	/**
	 * Boolean fields are written whether true or false, so every control bar carries every flag;
	 * the encoder decides how the value is rendered.
	 */
	@Override
	public void visit(AppearanceIsFlatToken t) {
		encoder.addChar(APPEARANCEISFLAT_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addBoolean(t.getValue());
		encoder.addChar(DELIMITOR);

	}

	/**
	 * String fields share one pattern: a null or zero-length value writes neither the tag nor the
	 * delimiters, so the field is absent from the stream rather than present and empty.
	 */
	@Override
	public void visit(ButtonImageToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(BUTTONIMAGE_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}
	}

	@Override
	public void visit(CaptionOnToolbarToken t) {
		encoder.addChar(CAPTIONONTOOLBAR_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addBoolean(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	/**
	 * Used by both item kinds, so an action control or control bar with no caption carries no b~
	 * field at all.
	 */
	@Override
	public void visit(CaptionToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(CAPTION_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}
	}

	@Override
	public void visit(ClientAcionToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(CLIENTACION_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}
	}

	@Override
	public void visit(DockedToken t) {
		encoder.addChar(DOCKED_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addBoolean(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	@Override
	public void visit(EnabledToken t) {
		encoder.addChar(ENABLED_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addBoolean(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	/**
	 * Written even when zero, since ints have no empty case here.
	 */
	@Override
	public void visit(FunctionKeyToken t) {
		encoder.addChar(FUNCTIONKEY_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addInt(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	@Override
	public void visit(FunctionLinkToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(FUNCTIONLINK_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}

	}

	@Override
	public void visit(GlobalCallMapToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(GLOBALCALLMAP_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}

	}

	@Override
	public void visit(GlobalCallToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(GLOBALCALL_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}

	}

	@Override
	public void visit(HideClipboardToken t) {
		encoder.addChar(HIDECLIPBOARD_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addBoolean(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	@Override
	public void visit(HotkeyToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(HOTKEY_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}
	}

	@Override
	public void visit(IsAppMenuToken t) {
		encoder.addChar(ISAPPMENU_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addBoolean(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	@Override
	public void visit(LogicIdToken t) {
		encoder.addChar(LOGICID_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addInt(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	@Override
	public void visit(LogicNameToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(LOGICNAME_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}

	}

	@Override
	public void visit(NameToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(NAME_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}
	}

	/**
	 * Order is shared by both item kinds and is written as an int in either one.
	 */
	@Override
	public void visit(OrderToken t) {
		encoder.addChar(ORDER_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addInt(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	@Override
	public void visit(ParentIsAppToken t) {
		encoder.addChar(PARENTISAPP_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addBoolean(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	@Override
	public void visit(PersistanceToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(PERSISTANCE_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}
	}

	@Override
	public void visit(StyleToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(STYLE_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}
	}

	@Override
	public void visit(ToolbarActionToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(TOOLBARACTION_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}
	}

	@Override
	public void visit(TooltipToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(TOOLTIP_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}
	}

	@Override
	public void visit(TypeToken t) {
		if ( t.getValue() != null && t.getValue().length() > 0 )
		{
			encoder.addChar(TYPE_TOKEN);
			encoder.addChar(DELIMITOR);
			encoder.addString(t.getValue());
			encoder.addChar(DELIMITOR);
		}
	}

	@Override
	public void visit(ValueToken t) {
		encoder.addChar(VALUE_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addBoolean(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	@Override
	public void visit(VisibleToken t) {
		encoder.addChar(VISIBLE_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addBoolean(t.getValue());
		encoder.addChar(DELIMITOR);
	}
	
	/**
	 * The value is passed to addString as it stands, so what a null or empty child name produces
	 * depends on the encoder.
	 */
	@Override
	public void visit(ChildToken t) {
		encoder.addChar(CHILD_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addString(t.getValue());
		encoder.addChar(DELIMITOR);
	}

	/**
	 * Converts the display mode to an int with a new ImageDisplayConverter on each call, then
	 * writes it under the tag 2,4 in the same tag~value~ form as the other int fields.
	 */
	@Override
	public void visit(ImageDisplayModeToken t) {
		encoder.addChar(IMAGE_DISPLAY_MODE_TOKEN);
		encoder.addChar(DELIMITOR);
		encoder.addInt(new ImageDisplayConverter().convert(t.getDisplayMode()));
		encoder.addChar(DELIMITOR);
	}



}
