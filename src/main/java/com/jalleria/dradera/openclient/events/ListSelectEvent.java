/*
 * Event reporting the selections made in a widget and the reason they were sent; the reason code
 * is decoded to EDataReasonType during construction.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.enumerations.EDataReasonType;

import java.util.Arrays;

public class ListSelectEvent extends EventWithID implements IEventWithReason {
	private int[] selected;
	EDataReasonType reason;

	public ListSelectEvent(String widgetID, int[] selected, int reason) {
		super(widgetID);
		// Sorts the caller's array in place and stores it directly, so the caller and
		// getSelections share one array. For {4, 1, 3} both see {1, 3, 4}. A null array makes the
		// sort throw.
		Arrays.sort(selected);
		this.selected = selected;
		this.reason = EDataReasonType.decode(reason);
	}

	public int[] getSelections() {
		return selected;
	}

	@Override
	public EDataReasonType getReason() {
		return reason;
	}

	@Override
	public void accept(IEventVisitor visitor) throws Exception {
		visitor.visit(this);
	}

}
