package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.enumerations.EDataReasonType;
import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.openclient.events.FieldDataEvent;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 * This handler can also read WIDGET_DATA from a simple "widgetData" attribute, 
 * but for serialization it is always written as a child node.
 */
public class FieldDataEventConfigurator implements IXStreamConfigurator {


	final static String FDE="fieldDataEvent";
	final static String WIDGET_DATA="widgetData";
	final static String REASON="reason";

	public void configure(XStream xs) {
		xs.alias(FDE, FieldDataEvent.class);
		xs.registerConverter(new FDEConvereter());
	}
	
	/**
	 * A custom converter, so XStream's default field mapping is not used for FieldDataEvent.
	 */
	class FDEConvereter implements Converter {

		public boolean canConvert(Class clazz) {
			return FieldDataEvent.class.equals(clazz);
		}

		public void marshal(Object arg, HierarchicalStreamWriter hsw, MarshallingContext mc) {
			FieldDataEvent fde=(FieldDataEvent) arg;
			hsw.addAttribute(EventWithIDConfigurator.WIDGET_ID, fde.getWidgetID());
			// The reason is written with toString and read back by matching toString, so both
			// sides must keep the same text.
			hsw.addAttribute(REASON, fde.getReason().toString());
			//WIDGET_DATA are written as a node with the string as it's value
			hsw.startNode(WIDGET_DATA);
			hsw.setValue(fde.getWidgetData()); //not an attribute!
			hsw.endNode();
	
		}

		public Object unmarshal(HierarchicalStreamReader hsi, UnmarshallingContext uc) {
			
			String sWID=hsi.getAttribute(EventWithIDConfigurator.WIDGET_ID);
			String sReason=hsi.getAttribute(REASON);
			// Stays -1 when the reason attribute is missing or matches no EDataReasonType.
			int iReason=-1;
			for (EDataReasonType r:EDataReasonType.values())
				if (r.toString().equals(sReason)) {
					iReason=r.getCode();
					break;
				}
			
			//widgetData  may be an attribute or a node
			String widgetData=hsi.getAttribute(WIDGET_DATA);
			// Without the attribute, the first child node is read as widgetData, whatever its tag
			// name.
			if (widgetData==null) {
				hsi.moveDown();
				widgetData=hsi.getValue();
				hsi.moveUp();
			}
			return new FieldDataEvent(sWID,widgetData,iReason);
		}
	}
}
