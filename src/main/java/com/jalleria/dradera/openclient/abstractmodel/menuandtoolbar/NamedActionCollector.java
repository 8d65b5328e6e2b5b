package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import com.jalleria.dradera.openclient.abstractmodel.IMTItems;

/**
 * 
 * This class is similar to the AllActionCollector, but only collects the action with the given name.
 * 
 * Note that this does not extend AllActionCollector.  
 * This collects in much the same way as the AllActionCollector, but is initialised with the name of the 
 * action that it specifically collects.
 */
public class NamedActionCollector extends ActionControlCollector {
	
	private String nameToCollect;
	
	/**
	 * Create a collector class that only collects from an IMTItem
	 * that has the specified name
	 * 
	 * @param nameToCollect
	 */
	public NamedActionCollector(String nameToCollect)
	{
		this.nameToCollect = nameToCollect;
	}
	
	/**
	 * A null name makes the collector collect nothing and return 0 without visiting any items.
	 */
	@Override
	public int collectFrom(IMTItems mti) {
		if ( nameToCollect == null )
		{
			return 0;
		}
		
		return super.collectFrom(mti);
	}
	
	@Override
	public void visit(IActionControl ac)
	{
		// The match is exact and case-sensitive, and every action with that name is added,
		// including duplicates.
		if ( nameToCollect.equals(ac.getName()) )
		{
			add(ac);
		}
	}
}
