/*
 * Turns menu and toolbar items collected by a deserialiser into XML text. The deserialiser
 * returned by buildDeserialiser fills its builder's item list. getText then opens a MenuModel
 * element and writes one empty element with attributes for each action control or control bar
 * item. It ends the document and returns the buffered output as a string. Items are cleared after
 * they are written. Only the no-argument constructor creates the buffer, so an instance built with
 * a supplied schema returns an empty string from getText and writes nothing.
 */
package com.jalleria.dradera.xml;

import com.jalleria.dradera.openclient.abstractmodel.IMTItem;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ActionControlItemDescriptor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.ControlBarItemDescriptor;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.MenuModelBuilder;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.MenuModelDeserialiser;
import com.jalleria.dradera.openclient.temp.IOutputProcessor;
import com.jalleria.dradera.openclient.util.byteprocessing.IProcessor;

import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class MenusModelXMLProcessor implements IOutputProcessor {

	/**
	 * This stays null with the schema constructor, which disables getText.
	 */
	private ByteArrayOutputStream baos = null;
	private MenuModelDeserialiser deserialiser;
	private MenuModelBuilder builder;
	private XMLSchema schema;

	public MenusModelXMLProcessor() {
		baos = new ByteArrayOutputStream();
		XMLOutputFactory xmof = XMLOutputFactory.newInstance();
		try {
			// The stream writer writes into baos, and the document is started here so that getText
			// only has to add the body and end it.
			XMLStreamWriter xsw = xmof.createXMLStreamWriter(baos);
			xsw.writeStartDocument();
			// The schema comes bound to this writer, so everything it writes goes into baos.
			schema = XMLSchemaConfig.getInstance().getSelectedSchema(xsw);
			deserialiser = MenuModelDeserialiser.CreateDeserialiser();
			builder = deserialiser.getModelBuilder();
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
	}
	
	public MenusModelXMLProcessor(XMLSchema schema) {
		this.schema = schema;
		deserialiser = MenuModelDeserialiser.CreateDeserialiser();
		builder = deserialiser.getModelBuilder();
	}

	@Override
	public IProcessor buildDeserialiser(ISessionInfo sessionInfo) {
		// The same deserialiser is returned on every call, and its builder is the one parseModel
		// reads.
		return deserialiser;
	}
	
	private void visit(ActionControlItemDescriptor acit) throws XMLStreamException {
		// The element is added before its attributes, which follow in a fixed order.
		schema.addEmptyElement( EElementName.ActionControl );
		schema.addAttribute( EAttributeName.name, acit.getName() );
		// String concatenation turns primitives and objects into text, and null into "null".
		schema.addAttribute( EAttributeName.style, ""+acit.getStyle() );
		schema.addAttribute( EAttributeName.caption, acit.getCaption() );
		schema.addAttribute( EAttributeName.tooltip, acit.getTooltip() );
		schema.addAttribute( EAttributeName.hotkey, acit.getHotkey() );
		schema.addAttribute( EAttributeName.globalCall, acit.getGlobalCall() );
		schema.addAttribute( EAttributeName.globalCallMap, acit.getGlobalCallMap() );
		schema.addAttribute( EAttributeName.logicName, acit.getLogicName() );
		schema.addAttribute( EAttributeName.functionLink, acit.getFunctionLink() );
		schema.addAttribute( EAttributeName.clientAction, acit.getClientAction() );
		schema.addAttribute( EAttributeName.toolbarAction, acit.getToolbarAction() );
		schema.addAttribute( EAttributeName.buttonImage, acit.getButtonImage() );
		schema.addAttribute( EAttributeName.order, ""+acit.getOrder() );
		schema.addAttribute( EAttributeName.functionKey, ""+acit.getFunctionKey() );
		schema.addAttribute( EAttributeName.actionType, acit.getActionType().toString() );
		schema.addAttribute( EAttributeName.logicID, ""+acit.getLogicId() );
		schema.addAttribute( EAttributeName.isCaptionOnToolbar, ""+acit.isCaptionOnToolbar() );
		schema.addAttribute( EAttributeName.isEnabled, ""+acit.isEnabled() );
		schema.addAttribute( EAttributeName.isVisible, ""+acit.isVisible() );
		schema.addAttribute( EAttributeName.isValue, ""+acit.isValue() );
		
	}
	
	private void visit(ControlBarItemDescriptor cbit) throws XMLStreamException {
		schema.addEmptyElement( EElementName.ControlBar );
		schema.addAttribute( EAttributeName.name, cbit.getName() );
		schema.addAttribute( EAttributeName.caption, cbit.getCaption() );
		schema.addAttribute( EAttributeName.type, ""+cbit.getType() );
		schema.addAttribute( EAttributeName.persistence, ""+cbit.getPersistance() );
		schema.addAttribute( EAttributeName.order, ""+cbit.getOrder() );
		schema.addAttribute( EAttributeName.isFlat, ""+cbit.isFlat() );
		schema.addAttribute( EAttributeName.isDocked, ""+cbit.isDocked() );
		schema.addAttribute( EAttributeName.parentIsApp, ""+cbit.parentIsApp() );
		schema.addAttribute( EAttributeName.hideClipboard, ""+cbit.hideClipboard() );
		schema.addAttribute( EAttributeName.isAppMenu, ""+cbit.isAppMenu() );
		// childNames is written as the string form of whatever getChildNames returns.
		schema.addAttribute( EAttributeName.childNames, ""+cbit.getChildNames() );
	}

	public void parseModel() {
		List<IMTItem> mTItems = null;
		if (builder !=null) {
			mTItems = builder.getMtItemList();
			// Items that are neither descriptor type produce no output.
			for (IMTItem item: mTItems ) {
				try {
					if (item instanceof ActionControlItemDescriptor) {
						visit( (ActionControlItemDescriptor) item );
					} else if (item instanceof ControlBarItemDescriptor) {
						visit( (ControlBarItemDescriptor) item );
					}
				} catch (XMLStreamException e) {
					// A failed item becomes a Report element carrying the exception's message, and
					// the loop goes on to the next item.
					schema.addEmptyElement( EElementName.Report );
					schema.addAttribute( EAttributeName.type, "XMLStreamException" );
					schema.addAttribute( EAttributeName.message, e.getMessage() );
				}
			}
			// Clearing the list stops a later call from writing the same items again.
			builder.getMtItemList().clear();
		}
	}

	@Override
	public String getText() {
		String text = "";
		if (baos !=null) {
			// Order matters: open MenuModel, write the items, close it, end the document, then
			// read the buffer.
			schema.startElement( EElementName.MenuModel );
			parseModel();
			schema.endElement();
			schema.endDocument();
			// The buffer is decoded with the platform's default charset.
			text=baos.toString();
		}
		return text;
	}

}
