package com.jalleria.dradera.openclient.abstractmodel.change;

/**
 * 
 * IChangeActivityVisitor is the change activity visitor parent interface
 * 
 *
 */
public interface IChangeActivityVisitor {

	/**	
	 * Visit a PushActivity activity.
	 * 
	 * @param p the PushActivity being visited
	 */
	public void visit(final PushActivity p);
	
	/**	
	 * Visit a PopActivity activity.
	 * 
	 * @param p the PopActivity being visited
	 */
	public void visit(final PopActivity p);

	/**	
	 * Visit a ClearedActivity activity.
	 * 
	 * @param p the ClearedActivity being visited
	 */
	public void visit(final ClearedActivity p);

	/**	
	 * Visit a ReshapeActivity activity.
	 * 
	 * @param p the ReshapeActivity being visited
	 */
	public void visit(final ReshapeActivity p);

	/**	
	 * Visit an EntityAddedActivity activity.
	 * 
	 * @param p the EntityAddedActivity being visited
	 */
	public void visit(final EntityAddedActivity p);

	/**	
	 * Visit an EntityRemovedActivity activity.
	 * 
	 * @param p the EntityRemovedActivity being visited
	 */
	public void visit(final EntityRemovedActivity p);

	/**	
	 * Visit an EntityChangedActivity activity.
	 * 
	 * @param p the EntityChangedActivity being visited
	 */
	public void visit(final EntityChangedActivity p);
	
	/**	
	 * Visit a MenuAndToolbarActivity activity.
	 * 
	 * @param p the MenuAndToolbarActivity being visited
	 */
	public void visit(final MenuAndToolbarActivity p);
	
	/**	
	 * Visit a WallpaperActivity activity.
	 * 
	 * @param p the WallpaperActivity being visited
	 */
	public void visit(final WallpaperActivity p);
	
	/**	
	 * Visit a PromptActivity activity.
	 * 
	 * @param p the PromptActivity being visited
	 */
	public void visit(final PromptActivity p);
	
	/**	
	 * Visit a FailureToMoveActivity activity.
	 * 
	 * @param p the FailureToMoveActivity being visited
	 */
	public void visit(final FailureToMoveActivity p);
	
	/**	
	 * Visit a HelpKeyWordActivity activity.
	 * 
	 * @param p the HelpKeyWordActivity being visited
	 */
	public void visit(final HelpKeyWordActivity p);
	
	/**	
	 * Visit a SessionInfoActivity activity.
	 * 
	 * @param p the SessionInfoActivity being visited
	 */
	public void visit(final SessionInfoActivity p);
	
    /**
     * Visit a CSSClassNameActivity activity.
     * 
     * @param p the CSSClassNameActivity being visited
     */
    public void visit(final CSSClassNameActivity p);
    
	/**	
	 * Visit a TransactionEndActivity activity.
	 * 
	 * @param p the TransactionEndActivity being visited
	 */
	public void visit(final TransactionEndActivity p);

	/**	
	 * Visit a TemplateNameActivity activity.
	 * 
	 * @param p the TemplateNameActivity being visited
	 */	
	public void visit(final TemplateNameActivity p);
	
	/**	
	 * Visit a TemplateGroupActivity activity.
	 * 
	 * @param p the TemplateGroupActivity being visited
	 */	
	public void visit(final TemplateGroupActivity p);
}
