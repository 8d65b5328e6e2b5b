/*
 * Sets up one XStream instance to read and write an events element that holds a list of events. It
 * then hands the same instance to each per-event configurator, so all their tag aliases and
 * attribute mappings apply. The list goes through a custom collection converter: writing emits
 * each event as a child element named by its alias, and reading walks the children in turn.
 * configure must run on an XStream before that instance serialises or parses events.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.IEvent;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.AbstractCollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

public class EventSerialiser implements IXStreamConfigurator {

	static final String EVENTS="events";

	public void configure(XStream xs) {
		xs.alias(EVENTS, Events.class);
		// The converter is built from this XStream's mapper, so child element names resolve
		// through the aliases registered below.
		xs.registerConverter(new EventsConv(xs.getMapper()));

		(new ClickEventConfigurator()).configure(xs);
		(new ReturnEventConfigurator()).configure(xs);
		(new FieldDataEventConfigurator()).configure(xs);
		(new SpecialKeyEventConfigurator()).configure(xs);
		(new ListContentsRequestEventConfigurator()).configure(xs);
		(new ListSelectEventConfigurator()).configure(xs);
		(new InvokeMethodReplyEventConfigurator()).configure(xs);
		(new GetPropertyReplyEventConfigurator()).configure(xs);
		(new EmbeddedObjectEventConfigurator()).configure(xs);
		(new MultiStateQueryEventConfigurator()).configure(xs);
		(new MenuEventConfigurator()).configure(xs);
		(new FileReadEventConfigurator()).configure(xs);
		(new PagingAddRequestedEventConfigurator()).configure(xs);
		
		(new EventLogConfigurator()).configure(xs);
	}

	//Explicit handler for collection of events is necessary
	class EventsConv extends AbstractCollectionConverter {
		
		EventsConv(Mapper mm) {
			super(mm);
		}
		
		public boolean canConvert(Class c) {
			return (Events.class==c);
		}

		public void marshal(Object obj, HierarchicalStreamWriter hsw, MarshallingContext mc) {
			Events evs=(Events)obj;
			for (int i=0;i<evs.size();i++)
				this.writeItem(evs.get(i), mc, hsw);
		}

		public Object unmarshal(HierarchicalStreamReader hsi, UnmarshallingContext uc) {
			Events evs=new Events();
			while (hsi.hasMoreChildren()) {
				hsi.moveDown();  //one node down only
				// readItem picks the class from the child's element name through the mapper. A
				// result that is not an IEvent makes the cast throw.
				evs.add((IEvent) this.readItem(hsi, uc, evs));  //each node knows the type expected
			    hsi.moveUp();
			}
			return evs;
		}
	}
}
