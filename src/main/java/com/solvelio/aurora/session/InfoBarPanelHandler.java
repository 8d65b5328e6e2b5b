package com.solvelio.aurora.session;

import com.solvelio.aurora.navigation.dto.InfoBarPanelDTO;
import com.solvelio.aurora.navigation.dto.WidgetDTO;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that turns each infobarPanel element into an InfoBarPanelDTO and appends it to the
 * caller's list. Element names are matched on the qName argument, so the parser's namespace
 * setting must not change what that argument holds.
 */
public class InfoBarPanelHandler extends DefaultHandler{
	private static final String INFOBAR_PANEL ="infobarPanel";
	private static final String PANEL_NAME ="panelName";
	private static final String WIDGET_TYPE="widgetType";
	private static final String FEED_SERVICE="feedService";
	private static final String ICON_CLASS="iconClass";
	private static final String SELECTED="selected";
	private static final String SEPARATOR="separator";
	private static final String VALID_OBJECT="validObject";
	private static final String YES=	"Y";
	private List<InfoBarPanelDTO> panels;
	private boolean isPanelName,isWidgetType,isFeedService,isIconClass,
	isSelected,isSeparator,isValidObject;
	private String panelName,widgetType,feedService,iconClass,selected,separator,validObject;
	private ArrayList<String> validObjects;
	public InfoBarPanelHandler(List<InfoBarPanelDTO> panels) {
		this.panels=panels;
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
			 Attributes attributes) throws SAXException {
		// A fresh list per panel keeps validObject values from one panel out of the next.
		// Panel-level fields are reset too, so a panel that omits one leaves it null.
		if(INFOBAR_PANEL.equals(name)){
			validObjects=new ArrayList<String>();
			panelName=widgetType=feedService=iconClass=selected=separator=null;
		}
		if(PANEL_NAME.equals(name)){
			panelName="";
			isPanelName=true;
		}else if(WIDGET_TYPE.equals(name)){
			widgetType="";
			isWidgetType=true;
		}else if(FEED_SERVICE.equals(name)){
			feedService="";
			isFeedService=true;
		}else if(ICON_CLASS.equals(name)){
			iconClass="";
			isIconClass=true;
		}else if(SELECTED.equals(name)){
			selected="";
			isSelected=true;
		}else if(SEPARATOR.equals(name)){
			separator="";
			isSeparator=true;
		}else if(VALID_OBJECT.equals(name)){
			validObject="";
			isValidObject=true;
		}		
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Only the first set flag is read, so element text is captured only while its own flag is
		// on. SAX may deliver one text node in several chunks, and each call appends to the value,
		// which is trimmed when the element ends.
		if(isPanelName){
			panelName+=new String(ch,start,length);
		}else if(isWidgetType){
			widgetType+=new String(ch,start,length);
		}else if(isFeedService){
			feedService+=new String(ch,start,length);
		}else if(isIconClass){
			iconClass+=new String(ch,start,length);
		}else if(isSelected){
			selected+=new String(ch,start,length);
		}else if(isSeparator){
			separator+=new String(ch,start,length);
		}else if(isValidObject){
			validObject+=new String(ch,start,length);
		}	
		
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		 if(PANEL_NAME.equals(name)){
			panelName=panelName.trim();
			isPanelName=false;
		}
		if(WIDGET_TYPE.equals(name)){
			widgetType=widgetType.trim();
			isWidgetType=false;
		}
		if(FEED_SERVICE.equals(name)){
			feedService=feedService.trim();
			isFeedService=false;
		}
		if(ICON_CLASS.equals(name)){
			iconClass=iconClass.trim();
			isIconClass=false;
		}
		if(SELECTED.equals(name)){
			selected=selected.trim();
			isSelected=false;
		}
		if(SEPARATOR.equals(name)){
			separator=separator.trim();
			isSeparator=false;
		}
		if(VALID_OBJECT.equals(name)){
			// The list was created at infobarPanel start, so a validObject outside a panel hits a
			// null list. An empty validObject adds an empty string.
			validObject=validObject.trim();
			validObjects.add(validObject);
			isValidObject=false;
		}
		if(INFOBAR_PANEL.equals(name)){
			// panelName is passed twice and fills two WidgetDTO arguments.
			WidgetDTO widget=new WidgetDTO(widgetType,panelName,iconClass,panelName);
			InfoBarPanelDTO ipd=new InfoBarPanelDTO();
			ipd.setWidget(widget);
			ipd.setServiceId(feedService);
			// Only the exact string "Y" counts as true. A missing element, "y" or "yes" all give
			// false.
			ipd.setSelected(YES.equals(selected));
			ipd.setSeparator(YES.equals(separator));
			ipd.setValidObjects(validObjects);
			panels.add(ipd);
		}
	}
	
	
}
