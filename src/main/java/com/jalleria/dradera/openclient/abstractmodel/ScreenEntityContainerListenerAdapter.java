package com.jalleria.dradera.openclient.abstractmodel;

/**
 * Listener that forwards changes in a container of screen entities to a wrapped listener,
 * passing the outer container in place of the container the change came from.
 */
public class ScreenEntityContainerListenerAdapter implements IScreenEntityContainerListener {

    /**
     * Neither field is null-checked; a null listener makes every callback throw.
     */
    IScreenEntityContainerListener listener;
    IScreenEntityContainer outerContainer;
    
    /**
     * Constructor along with the outer container that will be passed back to the listener.
     */
    public ScreenEntityContainerListenerAdapter(IScreenEntityContainer outerContainer, IScreenEntityContainerListener listener){
        this.listener = listener;
        this.outerContainer = outerContainer;
    }
    
    /**
     * @return the wrapped listener
     */
    public IScreenEntityContainerListener getListener() {
        return listener;
    }
    
    
    /**
     * The container argument is ignored everywhere; the wrapped listener always sees the outer
     * container, so nested changes appear to come from it.
     */
    public void containerCleared(IScreenEntityContainer container) {
        listener.containerCleared(outerContainer);
        
    }


    public void containerModeSet(IScreenEntityContainer container) {
        listener.containerModeSet(outerContainer);
        
    }

    public void entityAdded(IScreenEntityContainer container, IVisitableScreenEntity screenEntity) {
        listener.entityAdded(outerContainer,screenEntity);
        
    }

    public void entityRemoved(IScreenEntityContainer container, IVisitableScreenEntity screenEntity) {
        listener.entityRemoved(outerContainer,screenEntity);
        
    }

    public void reshape(IScreenEntityContainer container) {
        listener.reshape(outerContainer);
       
    }

    public void titleSet(IScreenEntityContainer container) {
        listener.titleSet(outerContainer);
    }

    public void wallpaperSet(IScreenEntityContainer container) {
        listener.wallpaperSet(outerContainer);
        
    }

    public void cssClassNameSet(IScreenEntityContainer container) {
        listener.cssClassNameSet(outerContainer);
        
    }

    @Override
    public void templateNameSet(IScreenEntityContainer container) {
        // Both template callbacks are forwarded to the wrapped listener's matching
        // templateNameSet and templateGroupSet callbacks.
        listener.templateNameSet(outerContainer);
    }

    @Override
    public void templateGroupSet(IScreenEntityContainer container) {
        listener.templateGroupSet(outerContainer);  
    }

}
