package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IMTItems;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser.MenuModelDeserialiser;
import com.jalleria.dradera.openclient.config.IConnectionConfig;

import java.util.Arrays;

public class MenuHintMonitor {
	
	// The menu counts as changed while newBytes is a different array from oldBytes.
	private byte[] oldBytes;
	private byte[] newBytes;

	/**
	 * If the content matches the last built menu, oldBytes takes the new reference, so
	 * menuHasChanged stays false.
	 */
	public void setMenuBytes(byte[] bytes) {

		this.newBytes = bytes;

		// A new array with identical content is not treated as a change
		if (this.newBytes != this.oldBytes) {
			if (Arrays.equals(this.newBytes, this.oldBytes)) {
				this.oldBytes = this.newBytes;
			}
		}
	}

	/**
	 * Compares references only; a null newBytes against a non-null oldBytes counts as changed.
	 */
	public boolean menuHasChanged() {
		return !(oldBytes == newBytes) ;
	}

	/**
	 * Marks the current bytes as seen before building, so menuHasChanged is false afterwards even
	 * when null is returned for null bytes.
	 */
	public IMTItems buildMenu(IConnectionConfig config) {

		IMTItems items = null;
		oldBytes = newBytes;
		if (oldBytes != null) {
			MenuModelDeserialiser des = MenuModelDeserialiser.CreateDeserialiser(config);

			des.process(oldBytes, 0, oldBytes.length);
			items = des.getModelBuilder().getMtItemList();
		}

		return items;
	}
	
}
