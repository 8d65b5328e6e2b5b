/*
 * Turns an Events collection into a multi-line debug text with one line per listed event, and uses
 * the screen model to describe the widgets those events target. listEvents sets the shared sb and
 * model fields, then calls accept on each event, which dispatches back to the matching visit
 * overload. Each visit method formats its event through the add overloads, and those that refer to
 * a widget resolve its id through getWidgetDetails. The two nested visitors supply a widget's
 * label and its screen location. The sb and model fields are only set while listEvents runs, so
 * the visit and helper methods depend on being called from inside it.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.EntityNamer;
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
import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.ISlider;
import com.jalleria.dradera.openclient.abstractmodel.ISpinner;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.events.ChartSelectEvent;
import com.jalleria.dradera.openclient.events.ClickEvent;
import com.jalleria.dradera.openclient.events.DisconnectEvent;
import com.jalleria.dradera.openclient.events.DropSourceEvent;
import com.jalleria.dradera.openclient.events.DropTargetEvent;
import com.jalleria.dradera.openclient.events.EmbeddedObjectEvent;
import com.jalleria.dradera.openclient.events.EventLog;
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

import java.util.Arrays;

/**
 * Utility class to return the high-value contents of an Events collection as a
 * human-readable string.  Useful for debug purposes.
 *
 */
public class EventStringProducer implements IEventVisitor {

	/**
	 * Output buffer shared by every visit call. It is null outside listEvents, so add would throw
	 * a NullPointerException if it were reached from anywhere else.
	 */
	StringBuilder sb;
	/**
	 * Model whose current container resolves widget ids in getWidgetDetails. It is set for the
	 * duration of one listEvents call.
	 */
	IAbstractModel model;
	
	/**
	 * Return the contents of events as a single string describing the contents
	 * of the collection.  The string is made up of multiple lines, one for 
	 * each listed event, and presented in the same order as in the source collection.
	 * 
	 * @param events the collection of events.
	 * @param model advisory information source for supplementary modelling data of the screen.
	 * @return the string representation.
     */
	public String listEvents(Events events, IAbstractModel model) throws Exception {
		// The model must be assigned before the loop, because visit methods that call
		// getWidgetDetails read it.
		this.model = model;
		sb = new StringBuilder();
		// Each accept call dispatches to one visit overload, which appends one line through add.
		// TimeoutEvent appends nothing, so the lines keep the source order but can be fewer than
		// the events.
		for (int i=0; i<events.size(); i++) {
			events.get(i).accept(this);
		}
		String toReturn = sb.toString();
		// Both fields are cleared so that the builder and the model are not held after the call;
		// the next listEvents call assigns them again.
		sb = null;
		model = null;
		return toReturn;
	}

	@Override
	public void visit(ClickEvent event) {
		add("Click", getWidgetDetails(event.getWidgetID()));
	}
	
	@Override
	public void visit(ReturnEvent event) {
		add("Return");
	}
	
	@Override
	public void visit(FieldDataEvent event) {
		add("Data", getWidgetDetails(event.getWidgetID()), event.getWidgetData());
	}

	@Override
	public void visit(SpecialKeyEvent event) {
		// Without widget details the " on " segment is left out. The key code is turned into text
		// by concatenating it with an empty string.
		add("Special key", "", event.getKeyCode() + "");
	}
	

	@Override
	public void visit(ListContentsRequestEvent event) {
		add("List contents request", getWidgetDetails(event.getWidgetID()));
	}

	@Override
	public void visit(ListSelectEvent event) {
		// Arrays.toString renders the selections in bracketed form, for example [1, 3], and that
		// text becomes the quoted value.
		add("List selection", getWidgetDetails(event.getWidgetID()), Arrays.toString(event.getSelections()));
	}

	@Override
	public void visit(InvokeMethodReplyEvent event) {
		add("Invoke method reply", getWidgetDetails(event.getWidgetID()), event.getReturnValue());
	}
	
	@Override
	public void visit(GetPropertyReplyEvent event) {
		add("Get property reply", getWidgetDetails(event.getWidgetID()), event.getValue());
	}

	@Override
	public void visit(EmbeddedObjectEvent event) {
		// The value joins the event id, the paging record and the bracketed parameter list,
		// separated by single spaces.
		add("Embedded object", getWidgetDetails(event.getWidgetID()), "" + event.getEventID() + " " + event.getPagingRec() + " " + Arrays.toString(event.getParameters().toArray()));
	}

	@Override
	public void visit(MultiStateQueryEvent event) {
		add("Multi state query", getWidgetDetails(event.getWidgetID()), Integer.toString(event.getReply()));
	}

	@Override
	public void visit(MenuEvent event) {
		add("Menu", "", event.getActionName());
	}

	@Override
	public void visit(FileReadEvent event) {
		add("File read", "", event.getButton());
	}
	
	@Override
	public void visit(DisconnectEvent event) {
		add("Disconnect");
	}
	
	@Override
	public void visit(PollEvent event) {
		add("Poll");
	}
	
	@Override
	public void visit(PagingAddRequestedEvent event) {
		add("Paging add request", "", Integer.toString(event.getKeyCode()));
	}
	
	@Override
	public void visit(ExitWindowEvent event) {
		add("Exit window");
	}
	
	@Override
	public void visit(LastPagingRecordSelectedEvent event) {
		add("Last paging record select", "", Integer.toString(event.getLastRecordSelected()));
	}
	
	@Override
	public void visit(EventLog event) {
		add("Event log");
	}

	@Override
	public void visit(PagingViewportSizeEvent event) throws Exception {
		// All the numbers are built into the event name, so the line reads "<Paging Viewport Size
		// (start = …, end = …, size = …) event>." and has no value part.
		add("Paging Viewport Size (start = " + event.getPageStartRecordNumber() + ", end = " + event.getPageEndRecordNumber() + ", size = " + event.getPageSize() + ")");
	}

	@Override
	public void visit(TimingEvent event) throws Exception {
		add("Timing");
	}

	@Override
	public void visit(SettingsResponseEvent event) throws Exception {
		add("Settings response (direction = " + event.getDirection() + ", column = " + event.getColumn() + ", paging id = " + event.getPagingId() + ")");
	}

	@Override
	public void visit(DropSourceEvent event) throws Exception {
		// The trailing space in the name produces two spaces before "event>" in the output.
		add("Drop source ", getWidgetDetails(event.getWidgetID()));
	}

	@Override
	public void visit(DropTargetEvent event) throws Exception {
		add("Drop target ", getWidgetDetails(event.getWidgetID()));
	}

	@Override
	public void visit(TransactionEvent event) throws Exception {
		add("Transaction " + event.getTransactionID() + ": "
				+ event.getSequenceNumber() + ": "
				+ event.getEventType() + ": "
				+ event.getTimestamp());
	}

	@Override
	public void visit(PublishEvent event) throws Exception {
		// The widget id is printed as it is, without the model lookup and location that
		// getWidgetDetails adds.
		add("Publish  " + event.getWidgetID() + ": " + event.getEventName());
	}

	@Override
	public void visit(TimeoutEvent event) throws Exception {
		// Timeout events are not listed
	}

	@Override
	public void visit(ChartSelectEvent event) throws Exception {
		// Row and column are appended to the widget details rather than passed as a value, so they
		// come after the location and carry no quotes.
		add("Chart selection", getWidgetDetails(event.getWidgetID()) +
				", row = " + event.getRowIndex() +
				", column = " + event.getColumnIndex());
	}

	/**
	 * An empty string tells the three-argument add to leave out that segment.
	 */
	void add(String eventName) {
		add(eventName, "");
	}
	
	void add(String eventName, String widgetDetails) {
		add(eventName, widgetDetails, "");
	}

	/**
	 * Builds one line; for example add("Data", "id <F1> …", "abc") yields <Data event> on id <F1>
	 * …, value = "abc". A newline goes before every line except the first, so the result has no
	 * trailing newline.
	 */
	void add(String eventName, String widgetDetails, String value) {
		if (sb.length() > 0) sb.append('\n');
		sb.append("<").append(eventName).append(" event>");
		if (widgetDetails.length() > 0) sb.append(" on ").append(widgetDetails);
		if (value.length() > 0) sb.append(", value = \"").append(value).append("\"");
		sb.append(".");
	}
	
	/**
	 * The local builder shadows the field, so the widget text is built separately and is not
	 * appended to the event list.
	 */
	String getWidgetDetails(String id) {
		StringBuilder sb = new StringBuilder();
		
		// Requires the model set by listEvents. A null result, meaning the id was not found, takes
		// the UNKNOWN branch below.
		IVisitableScreenEntity ent = model.getCurrentContainer().getScreenEntity(id);
		sb.append("id <").append(id).append("> ");
		if (ent != null) {
			// The label can be empty, which leaves a double space before "for". A chart, slider or
			// spinner gives a null location, and StringBuilder appends that as the text "null".
			sb.append(EntityLabelProvider.getLabel(ent))
			.append(" for ").append(EntityNamer.NAMER.name(ent).toLowerCase())
			.append(" ").append(EntityLocationProvider.getLocation(ent));
				
		} else {
			// The preceding "> " and this leading space together give two spaces before "target".
			sb.append(" target is UNKNOWN");
		}
		return sb.toString();
	}
	
	/**
	 * Label provider class submitting response to the IScreenVisitor pattern.
	 * Each implementation of visitX() returns the `natural' human-readable
	 * label for the screen entity, if it has one, or else returns an empty
	 * string (distinctly an empty string, not 'null').
	 *
	 */
	static class EntityLabelProvider implements IScreenVisitor {

		/**
		 * The visitor has no state, so one shared instance serves every lookup.
		 */
		static final EntityLabelProvider STATIC_INSTANCE = new EntityLabelProvider();

		public static String getLabel(IVisitableScreenEntity entity) {
			// The cast holds because every visit method here returns a String.
			return (String)entity.acceptScreenVisitor(STATIC_INSTANCE);
		}
		
		@Override
		public Object visitButton(IButton button) {
			// quote wraps the label in double quotes, or returns an empty string if the label is
			// null.
			return quote(button.getLabel());
		}

		@Override
		public Object visitCheckbox(ICheckbox checkbox) {
			return "";
		}

		@Override
		public Object visitCombobox(ICombobox combobox) {
			return "";
		}

		@Override
		public Object visitEmbeddedObject(IEmbeddedObject object) {
			return "";
		}

		@Override
		public Object visitFrame(IFrame frame) {
			return "";
		}

		@Override
		public Object visitIcon(IIcon icon) {
			return quote(icon.getLabel());
		}

		@Override
		public Object visitLine(ILine line) {
			return quote(line.getLabel());
		}

		@Override
		public Object visitListbox(IListBox listbox) {
			return "";
		}

		@Override
		public Object visitPagingArea(IPagingArea pagingarea) {
			return "";
		}

		@Override
		public Object visitRadioGroup(IRadioGroup radiogroup) {
			// A radio group is labelled by its title.
			return quote(radiogroup.getTitle());
		}

		@Override
		public Object visitStaticText(IStaticText statictext) {
			// Static text is labelled by the text taken from its text source.
			return quote(statictext.getTextSource().getText());
		}

		@Override
		public Object visitTextField(ITextField textfield) {
			return "";
		}

		@Override
		public Object visitChart(IChart chart) {
			return "";
		}

		@Override
		public Object visitSlider(ISlider slider) {
			return "";
		}

		@Override
		public Object visitSpinner(ISpinner spinner) {
			return "";
		}

		@Override
		public Object visitExpander(IExpander expander) {
			// An expander is labelled in the same way as an icon.
			return visitIcon(expander);
		}

		String quote(String s) {
			// For example, Save becomes "Save" including the quotes, while null becomes the empty
			// string, so the result is never null.
			return s == null ? "" : "\"" + s + "\"";
		}
	}


	/**
	 * Location provider class submitting response to the IScreenVisitor pattern.
	 * Charts, sliders and spinners have no location and return null.
	 *
	 */
	static class EntityLocationProvider implements IScreenVisitor {
		/**
		 * The visitor has no state, so one instance is shared by every call.
		 */
		static final EntityLocationProvider STATIC_INSTANCE = new EntityLocationProvider();

		public static String getLocation(IVisitableScreenEntity entity) {
			// Returns "@(row,col)" for located entities and null for charts, sliders and spinners.
			return (String)entity.acceptScreenVisitor(STATIC_INSTANCE);
		}

		@Override
		public Object visitButton(IButton button) {
			return getLocation(button);
		}

		@Override
		public Object visitCheckbox(ICheckbox checkbox) {
			return getLocation(checkbox);
		}

		@Override
		public Object visitCombobox(ICombobox combobox) {
			return getLocation(combobox);
		}

		@Override
		public Object visitEmbeddedObject(IEmbeddedObject object) {
			return getLocation(object);
		}

		@Override
		public Object visitFrame(IFrame frame) {
			return getLocation(frame);
		}

		@Override
		public Object visitIcon(IIcon icon) {
			return getLocation(icon);
		}

		@Override
		public Object visitLine(ILine line) {
			return getLocation(line);
		}

		@Override
		public Object visitListbox(IListBox listbox) {
			return getLocation(listbox);
		}

		@Override
		public Object visitPagingArea(IPagingArea pagingarea) {
			return getLocation(pagingarea);
		}

		@Override
		public Object visitRadioGroup(IRadioGroup radiogroup) {
			return getLocation(radiogroup);
		}

		@Override
		public Object visitStaticText(IStaticText statictext) {
			return getLocation(statictext);
		}

		@Override
		public Object visitTextField(ITextField textfield) {
			return getLocation(textfield);
		}

		/**
		 * Formats the row and column; for example, row 3 and column 12 give @(3,12).
		 */
		String getLocation(ILocatedScreenEntity ent) {
			StringBuilder sb = new StringBuilder();
			sb.append("@(").append(ent.getRow()).append(',').append(ent.getCol()).append(')');
			return sb.toString();
		}
		
		@Override
		public Object visitChart(IChart chart) {
			// The null result ends up as the text "null" in getWidgetDetails.
			return null;
		}

		@Override
		public Object visitSlider(ISlider slider) {
			return null;
		}

		@Override
		public Object visitSpinner(ISpinner spinner) {
			return null;
		}

		@Override
		public Object visitExpander(IExpander expander) {
			// An expander's location is computed in the same way as an icon's.
			return visitIcon(expander);
		}
	}
}
