package com.jalleria.dradera.openclient.statemachine;

public class ExitWindowAction implements IVisitableEventAction 
{
	/**
	 * Logical screen number of the window being exited, returned unchanged by getLSNumber.
	 */
	int lsNumber;
	
	/**
	 * Constructor
	 * 
	 * @param lsNumber the logical screen number
	 */
	public ExitWindowAction(int lsNumber)
	{
		this.lsNumber = lsNumber;
	}
	
	@Override
	public void accept(IEventActionVisitor v) throws Exception
	{
		v.visit(this);
	}
	
	/**
	 * Get the logical screen number
	 */
	public int getLSNumber()
	{
		return this.lsNumber;
	}

}
