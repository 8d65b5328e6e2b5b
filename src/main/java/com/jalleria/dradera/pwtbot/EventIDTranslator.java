/*
 * Rewrites recorded events so that their widget ids point at entities in the current screen model
 * rather than the recorded one. setModels must be called before translate, which visits each event
 * in order and collects the result in the events field. Events without a widget id are copied as
 * they are, while ListContentsRequest and Timeout events are dropped. Id-bearing events go through
 * getTranslatedIdIfNeeded, which either adds the original event itself or returns an id that the
 * visit method uses to build a copy. Matching first tries the same id with an equal type name and
 * signature, then an entity of the same type at the recorded row and column.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.EntityNamer;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.events.ChartSelectEvent;
import com.jalleria.dradera.openclient.events.ClickEvent;
import com.jalleria.dradera.openclient.events.DisconnectEvent;
import com.jalleria.dradera.openclient.events.DropSourceEvent;
import com.jalleria.dradera.openclient.events.DropTargetEvent;
import com.jalleria.dradera.openclient.events.EmbeddedObjectEvent;
import com.jalleria.dradera.openclient.events.EventLog;
import com.jalleria.dradera.openclient.events.EventWithID;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.ExitWindowEvent;
import com.jalleria.dradera.openclient.events.FieldDataEvent;
import com.jalleria.dradera.openclient.events.FileReadEvent;
import com.jalleria.dradera.openclient.events.GetPropertyReplyEvent;
import com.jalleria.dradera.openclient.events.IEventVisitor;
import com.jalleria.dradera.openclient.events.InvokeMethodReplyEvent;
import com.jalleria.dradera.openclient.events.LastPagingRecordSelectedEvent;
import com.jalleria.dradera.openclient.events.ListContentsRequestEvent;
import com.jalleria.dradera.openclient.events.ListSelectEvent;
import com.jalleria.dradera.openclient.events.MenuEvent;
import com.jalleria.dradera.openclient.events.MultiStateQueryEvent;
import com.jalleria.dradera.openclient.events.PagingAddRequestedEvent;
import com.jalleria.dradera.openclient.events.PagingViewportSizeEvent;
import com.jalleria.dradera.openclient.events.PollEvent;
import com.jalleria.dradera.openclient.events.PublishEvent;
import com.jalleria.dradera.openclient.events.ReturnEvent;
import com.jalleria.dradera.openclient.events.SettingsResponseEvent;
import com.jalleria.dradera.openclient.events.SpecialKeyEvent;
import com.jalleria.dradera.openclient.events.TimeoutEvent;
import com.jalleria.dradera.openclient.events.TimingEvent;
import com.jalleria.dradera.openclient.events.TransactionEvent;
import com.jalleria.dradera.openclient.recording.util.ScreenContainerIDCollector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class EventIDTranslator implements IEventVisitor {
	
	/**
	 * Model whose current container holds the entities that the event ids were recorded against.
	 * The current model supplies the entities to match against.
	 */
	IAbstractModel recorded;
	IAbstractModel current;
	/**
	 * Output list, created at the start of translate and set to null once it is handed back. The
	 * visit methods and getTranslatedIdIfNeeded both append to it.
	 */
	Events events;

	public void setModels (IAbstractModel recorded, IAbstractModel current) {
		this.recorded = recorded;
		this.current = current;
	}
	
	/**
	 * Any exception other than BotRuntimeException drops only the event that raised it, and the
	 * loop goes on. A BotRuntimeException aborts the whole translation.
	 */
	public Events translate (Events eventsToTranslate) {
		events = new Events ();
		for ( int i=0;i<eventsToTranslate.size();++i ) {
			try {
				eventsToTranslate.get(i).accept (this);
			} catch (Exception e) {
				if ( e instanceof BotRuntimeException ) {
					throw (BotRuntimeException) e;
				}
				//eat it
			}
		}
		Events toReturn = events;
		events = null;
		return toReturn;
	}
	
	/**
	 * Pattern for the id-bearing events: a non-null id means build a copy with that id and the
	 * same payload, while null means the helper has already added the original event.
	 */
	public void visit(ClickEvent event) throws Exception {
		String translated = getTranslatedIdIfNeeded (event);
		if ( translated != null ) {
			events.add (new ClickEvent (translated, event.getClickType(), event.getRow(), event.getValue()));
		}
	}

	public void visit(ReturnEvent event) throws Exception {
		events.add (event);
	}

	public void visit(FieldDataEvent event) throws Exception {
		String translated = getTranslatedIdIfNeeded (event);
		if ( translated != null ) {
			events.add(new FieldDataEvent (translated, event.getWidgetData(), event.getReason().getCode()));
		}
	}

	public void visit(SpecialKeyEvent event) throws Exception {
		events.add (event);
	}

	/**
	 * Dropped, so the translated list never contains list contents requests.
	 */
	public void visit(ListContentsRequestEvent event) throws Exception {
		// deliberately not passed on
	}

	public void visit(ListSelectEvent event) throws Exception {
		String translated = getTranslatedIdIfNeeded (event);
		if ( translated != null ) {
			events.add(new ListSelectEvent (translated, event.getSelections(), event.getReason().getCode()));
		}
	}

	public void visit(InvokeMethodReplyEvent event) throws Exception {
		String translated = getTranslatedIdIfNeeded (event);
		if ( translated != null ) {
			events.add (new InvokeMethodReplyEvent (translated, event.getReturnValue(), event.getResults(), event.isVoid()));
		}
	}

	public void visit(GetPropertyReplyEvent event) throws Exception {
		String translated = getTranslatedIdIfNeeded (event);
		if ( translated != null ) {
			events.add (new GetPropertyReplyEvent (translated, event.getValue()));
		}
	}

	public void visit(EmbeddedObjectEvent event) throws Exception {
		String translated = getTranslatedIdIfNeeded (event);
		if ( translated != null ) {
			events.add (new EmbeddedObjectEvent (translated, event.getEventID(), event.getPagingRec(), event.getParameters()));
		}
	}

	public void visit(MultiStateQueryEvent event) throws Exception {
		String translated = getTranslatedIdIfNeeded (event);
		if ( translated != null ) {
			events.add (new MultiStateQueryEvent (translated, event.getReply()));
		}
	}

	public void visit(MenuEvent event) throws Exception {
		events.add (event);
	}

	public void visit(FileReadEvent event) throws Exception {
		events.add (event);
	}

	public void visit(DisconnectEvent event) throws Exception {
		events.add (event);
	}

	public void visit(EventLog event) throws Exception {
		events.add (event);
	}

	public void visit(PollEvent event) throws Exception {
		events.add (event);
	}

	public void visit(PagingAddRequestedEvent event) throws Exception {
		events.add (event);
	}

	public void visit(ExitWindowEvent event) throws Exception {
		events.add (event);
	}

	public void visit(LastPagingRecordSelectedEvent event) throws Exception {
		events.add (event);
	}

	public void visit(PagingViewportSizeEvent event) throws Exception {
		events.add (event);
	}

	public void visit(TimingEvent event) throws Exception {
		events.add (event);
	}

	public void visit(SettingsResponseEvent event) throws Exception {
		events.add (event);
	}

	public void visit(DropSourceEvent event) throws Exception {
		String translated = getTranslatedIdIfNeeded (event);
		if ( translated != null ) {
			events.add (new DropSourceEvent (translated));
		}
	}

	public void visit(DropTargetEvent event) throws Exception {
		String translated = getTranslatedIdIfNeeded (event);
		if ( translated != null ) {
			events.add (new DropTargetEvent (translated, event.getDropData()));
		}
	}

	public void visit(TransactionEvent event) throws Exception {
		events.add (event);
	}

	public void visit(PublishEvent event) throws Exception {
		events.add (event);
	}

	/**
	 * Dropped, so recorded timeouts are not replayed.
	 */
	public void visit(TimeoutEvent event) throws Exception {
		// deliberately not passed on
	}

	public void visit(ChartSelectEvent event) throws Exception {
		String translated = getTranslatedIdIfNeeded (event);
		if ( translated != null ) {
			events.add (new ChartSelectEvent (translated, event.getReason().getCode(), event.getRowIndex(), event.getColumnIndex()));
		}
	}

	/**
	 * Collects the entities in the current container whose row and column equal the recorded
	 * entity's, then sorts them with StateComp. The result is non-enablable entities first, then
	 * enabled and visible ones, then visible ones, then the rest. The cast assumes every entity in
	 * the container is located. A null original yields an empty list.
	 */
	List<IVisitableScreenEntity> getCurrentAtPositionOf (ILocatedScreenEntity original) {
		ArrayList<IVisitableScreenEntity> list = new ArrayList<IVisitableScreenEntity> ();
		if ( original != null ) {
			int row = original.getRow();
			int col = original.getCol();
			ScreenContainerIDCollector ids = new ScreenContainerIDCollector ();
			IScreenEntityContainer cont = current.getCurrentContainer();
			ids.collectFrom(cont);
			for ( int i=0;i<ids.size();++i ) {
				ILocatedScreenEntity located = (ILocatedScreenEntity) cont.getScreenEntity(ids.get(i));
				if ( located.getRow() == row &&
					 located.getCol() == col ) {
					list.add (located);
				}
			}
			//sort by state
			IVisitableScreenEntity[] arr = new IVisitableScreenEntity[list.size()];
			list.toArray(arr);
			Arrays.sort(arr, new StateComp ());
			list.clear();
			for ( int i=0;i<arr.length;++i ) {
				list.add (arr[i]);
			}
		}
		return list;
	}
	
	/**
	 * Looks up the recorded entity by id and returns the first same-position candidate whose
	 * EntityNamer name matches its name. The StateComp order therefore decides which candidate
	 * wins when several fit. Returns null when none fits.
	 */
	IVisitableScreenEntity findSameAt (String id) {
		ILocatedScreenEntity original = (ILocatedScreenEntity) recorded.getCurrentContainer().getScreenEntity(id);
		IVisitableScreenEntity same = null;
		List<IVisitableScreenEntity> possibles = getCurrentAtPositionOf (original);
		if ( possibles.size() > 0 ) {
			String originalType = EntityNamer.NAMER.name(original);
			for ( int i=0;i<possibles.size();++i ) {
				if ( EntityNamer.NAMER.name(possibles.get(i)).equals(originalType) ) {
					same = possibles.get(i);
					break;
				}
			}
		}
		return same;
	}
	
	/**
	 * Accepts the current entity with this id only when both models hold the id, their type names
	 * agree and WidgetSignatureGenerator gives equal signatures. This stops an id that has been
	 * reused by a different widget from being matched.
	 */
	IVisitableScreenEntity findSameIDAndType (String id) {
		IVisitableScreenEntity toReturn = null;
		IVisitableScreenEntity currentEntity = current.getCurrentContainer().getScreenEntity(id);
		if ( currentEntity != null ) {
			IVisitableScreenEntity recordedEntity = recorded.getCurrentContainer().getScreenEntity(id);
			if ( recordedEntity != null ) {
		 		if ( EntityNamer.NAMER.name(currentEntity).equals(EntityNamer.NAMER.name(recordedEntity)) ) {
		 			WidgetSignatureGenerator sg = new WidgetSignatureGenerator ();
		 			if ( sg.getSignature(currentEntity).equals(sg.getSignature(recordedEntity)) ) {
		 				toReturn = currentEntity;
		 			}
		 		}
		 	}
		}
		return toReturn;
	}
	
	/**
	 * Returns the widget id unchanged, with no matching, when the current model shows a prompt or
	 * the id is "Client=Object". Otherwise, a match with a different id returns that id. A match
	 * with the same id, or no match at all, adds the original event to events and returns null.
	 * For example, recorded "A" found as "B" returns "B", while "A" found as "A" adds the event
	 * and returns null.
	 */
	String getTranslatedIdIfNeeded (EventWithID event) {
		String translated = null;
		if ( (current.getPrompt()==null) && 
			 !"Client=Object".equals(event.getWidgetID())) {
		 	String eventId = event.getWidgetID();
		 	IVisitableScreenEntity ent = findSameIDAndType (eventId);
		 	if ( ent==null ) { 
		 		ent = findSameAt (eventId);
		 	}
		 	if ( ent != null ) {
		 		if (! eventId.equals(ent.getId()) ) {
		 			translated = ent.getId();
		 		} else {
		 			events.add(event);
		 		}
		 	} else {
		 		events.add(event);
		 	}
		 } else {
			 translated = event.getWidgetID();
		 }
		return translated;
	}
	
	/**
	 * Builds a message for a target that could not be found. When the recorded entity exists, the
	 * message names its type and recorded (row,col). Otherwise it names the raw id. Both forms end
	 * with the event's simple class name, for example "Could not find X at (3,5) for
	 * <ClickEvent>.".
	 */
	String getExpectedDetails (EventWithID event) {
		StringBuilder sb = new StringBuilder ();
		ILocatedScreenEntity original = (ILocatedScreenEntity) recorded.getCurrentContainer().getScreenEntity(event.getWidgetID());
		if ( original != null ) {
			sb.append ("Could not find ");
			sb.append (EntityNamer.NAMER.name(original));
			sb.append (" at (");
			sb.append (original.getRow());
			sb.append (",");
			sb.append (original.getCol());
			sb.append (") for <");
		} else {
			sb.append ("Could not locate target using id <");
			sb.append (event.getWidgetID());
			sb.append ("> for event type <");
		}
		sb.append (event.getClass().getSimpleName());
		sb.append (">.");
		return sb.toString();
	}
	
	/**
	 * Orders entities by descending weight, because the comparator subtracts o1's weight from
	 * o2's. Weights stay between 1 and 99, so the subtraction cannot overflow.
	 */
	class StateComp implements Comparator<IVisitableScreenEntity> {

		public int compare(IVisitableScreenEntity o1, IVisitableScreenEntity o2) {
			return getWeighting ((ILocatedScreenEntity)o2) - getWeighting((ILocatedScreenEntity)o1);
		}
		
		/**
		 * Weights enabled and visible entities 3, visible ones 2, other enablable ones 1, and
		 * entities with no enabled state 99.
		 */
		int getWeighting (ILocatedScreenEntity located) {
			if ( located instanceof IEnablableScreenEntity ) {
				IEnablableScreenEntity enablable = (IEnablableScreenEntity) located;
				if ( enablable.isEnabled() && enablable.isVisible() ) return 3;
				if ( enablable.isVisible() ) return 2;
				return 1;
			} else {
				return 99;
			}
		}
		
	}

}
