package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to allow us to create new Control Bars to be used as toolbar items
 * for a toolbar button
 *
 */
public class ControlBarItemCloner {
	/**
	 * A plain holder that copy fills in field by field. It does not check or change any value.
	 */
	static class CB implements IControlBar {
		EControlBarType type;
		EControlBarPersistence persistance;
		/**
		 * Remains null unless copy fills it, in which case getChildNames returns null.
		 */
		ArrayList<String> names ;
		boolean hideClipboard;
		boolean isAppMenu;
		boolean isDocked;
		boolean isFlat;
		boolean parentIsApp;
		String caption;
		String name;
		int order;
		
		public List<String> getChildNames() {
			return names;
		}
		
		public EControlBarPersistence getPersistance() {
			return persistance;
		}
		
		public EControlBarType getType() {
			return type;
		}
		
		public boolean hideClipboard() {
			return hideClipboard;
		}
		
		public boolean isAppMenu() {
			return isAppMenu;
		}
		
		public boolean isDocked() {
			return isDocked;
		}
		
		public boolean isFlat() {
			return isFlat;
		}
		
		public boolean parentIsApp() {
			return parentIsApp;
		}

		/* (non-Javadoc)
		 * @see com.jalleria.dradera.openclient.abstractmodel.IMTItem#accept(com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor)
		 */
		
		public void accept(final IMTItemVisitor v) {
			v.visit(this);
			
		}

		/* (non-Javadoc)
		 * @see com.jalleria.dradera.openclient.abstractmodel.IMTItem#getCaption()
		 */
		
		public String getCaption() {
			return caption;
		}

		/* (non-Javadoc)
		 * @see com.jalleria.dradera.openclient.abstractmodel.IMTItem#getName()
		 */
		
		public String getName() {
			return name;
		}

		/* (non-Javadoc)
		 * @see com.jalleria.dradera.openclient.abstractmodel.IMTItem#getOrder()
		 */
		
		public int getOrder() {
			return order;
		}
		
		
	}
	/**
	 * For cloning buttons
	 * @param toCopy
	 * @param name
	 * @return
	 */
	public static IControlBar copy (final IControlBar toCopy, final String name) {
		// Every field except name is taken from toCopy, so the clone differs from the source only
		// by its name. toCopy must not be null, and neither may its child-name list.
		final CB cb  = new CB();
		cb.type = toCopy.getType();
		
		/*
		 * Copy the child names so the clone has its own list.
		 */
		cb.names = new ArrayList<String>();
		// The names are copied into a new list, so later changes to either bar's children do not
		// affect the other. The String elements themselves are shared.
		for (final String n: toCopy.getChildNames()) {
			cb.names.add(n);
		}
		
		cb.persistance = toCopy.getPersistance();
		cb.hideClipboard = toCopy.hideClipboard();
		cb.isAppMenu = toCopy.isAppMenu();
		cb.isDocked = toCopy.isDocked();
		cb.isFlat = toCopy.isFlat();
		cb.parentIsApp = toCopy.parentIsApp();
		cb.caption = toCopy.getCaption();
		cb.name = name;
		cb.order = toCopy.getOrder();
		
		return cb;
	}
}
