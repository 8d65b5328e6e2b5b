/*
 * A non-null list of format items that can return its dirty members and find which members a new
 * item would obscure. Neither method changes the list; each returns a new collection for the
 * caller to act on.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

import java.util.Iterator;
import java.util.Vector;

public class FormatStateMachineItem extends NonNullArrayList<IFormatItem>
	implements IFormat {

	private static final long	serialVersionUID	= 1L;

	@Override
	public IFormat getDirtyFormatItems() {
		FormatStateMachineItem retVal = new FormatStateMachineItem();
		Iterator<IFormatItem> iter = this.iterator();
		while (iter.hasNext()) {
			IFormatItem fItem = iter.next();
			if (fItem.isDirty()) {
				retVal.add(fItem);
			}
		}
		return retVal;
	}

	@Override
	public Vector<IFormatItem> getFormatItemsObscuredByFormatItem(IFormatItem formatItem) {
		
		Vector<IFormatItem> formatsToRemove= new Vector<IFormatItem>();
		
		for (Iterator<IFormatItem> iter = this.iterator(); iter.hasNext();){
			IFormatItem fi = iter.next();
			if (fi.obscuredByFormatItem(formatItem)) {
				// The cast requires every member to be a FormatItemStateMachineItem. ActiveX
				// members are never returned for removal; one with the same tag number is linked
				// to the new item as its duplicate instead.
				if (((FormatItemStateMachineItem)fi).widgetType==EWidgetType.ACTIVEX_OBJECT) {
					if (fi.getTagNumber()==formatItem.getTagNumber()) {
						formatItem.setDuplicateFormatItem(fi);
					}
				} else {
					formatsToRemove.add(fi);			
				}
			}
		}
		
		return formatsToRemove;
	}

}
