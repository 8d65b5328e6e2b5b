package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/*
 * An extension of the Java list collection that allows related Screen entities to be grouped
 * together. It forms a heirarchical grouping so that the properties of the containing group
 * can be read and set, but it also passes through all of the collection methods too, allowing
 * it to be used as a list of entities.
 */

public class ScreenEntityContainerImpl extends NonNullArrayList<IVisitableScreenEntity> implements IScreenEntityContainer {

    
    /**
     * Height and width are at least 1 and the top-left position at least 0 after construction, but
     * reshape sets height and width without clamping.
     */
    private int height, width;

    private int topLeftRow, topLeftColumn;

    private EProcessingMode mode;

    private String wallpaper;

    private boolean scaleWallpaper;

    private boolean hasWallpaper;

    private String focusID;

    private String title;

    private int id;

    private NonNullArrayList<IScreenEntityContainerListener> listeners = new NonNullArrayList<IScreenEntityContainerListener>();

    private boolean allowResize;
    
    private int maxHeight = -1;
    private int maxWidth = -1;

    private String cssClassName;

    private String templateName;
    private String templateGroup;

    IClientObjectSource clientObjectSource;
    
   

    /**
     * Constructor for the ScreenEntityContainerImpl
     * 
     * @param containerId integer id of the container
     * @param topLeftRow row of the top left of the region
     * @param topLeftCol column of the top left of the region
     * @param height height in character cells
     * @param width width in character cells
     */
    public ScreenEntityContainerImpl(int containerId, int topLeftRow, int topLeftCol, int height, int width) {
        this(containerId, topLeftRow, topLeftCol,height, width, null);
    }
    
    /**
     * Constructor for the ScreenEntityContainerImpl
     * 
     * @param containerId integer id of the container
     * @param topLeftRow row of the top left of the region
     * @param topLeftCol column of the top left of the region
     * @param height height in character cells
     * @param width width in character cells
     * @param clientObjectSource effective source of the client object
     */
    public ScreenEntityContainerImpl(int containerId, int topLeftRow, int topLeftCol, int height, int width, IClientObjectSource clientObjectSource) {
        // Negative origins are clamped, e.g. (-3, 5) becomes row 0, column 5; a height of 0
        // becomes 1.
        this.topLeftRow = Math.max(0,topLeftRow);
        this.topLeftColumn = Math.max(0,topLeftCol);
        this.height = Math.max(1,height);
        this.width = Math.max(1,width);
        this.mode = EProcessingMode.LOOKUP;
        this.id = containerId;
        this.clientObjectSource = clientObjectSource;
        
    }
    
    /**
     * Set the client object source
     * @param clientObjectSource source used to get the client object
     */
    public void setClientObjectSource(IClientObjectSource clientObjectSource) {
        this.clientObjectSource = clientObjectSource;
    }

    /**
     * Implements a visit to all the children in turn
     * @param visitor The visitor
     */
    public void visitChildren(IScreenVisitor visitor) {
        for (int i=0; i<this.size(); i++) {
            this.get(i).acceptScreenVisitor(visitor);
        }
        
    }

    public void addScreenEntity(IVisitableScreenEntity screenEntity) {
        // Don't add if it's not a valid screen entity
        if (screenEntity != null && screenEntity.getId() != null && !screenEntity.getId().equals("-1")) {
            // Make sure it is not there already
            remove(screenEntity);

            // Just add it to the list
            add(screenEntity);

            // Notify any listeners
            for (int i=0; i<listeners.size(); i++) {
                listeners.get(i).entityAdded(this, screenEntity);
                // Set the listeners to listen for any paging area entity changes down the line
                if (screenEntity instanceof IPagingArea) {
                    // Paging areas added later must also be given each container listener so
                    // changes inside them reach the same listeners.
                    screenEntity.acceptScreenVisitor(new PagingAreaListenerSetter(listeners.get(i)));
                }
            }

        }

    }

    public boolean removeScreenEntity(IVisitableScreenEntity screenEntity) {
        // Only the top level is searched first; a miss falls back to asking each paging area.
        boolean removed = remove(screenEntity);
        if(!removed){
            // might be inside a paging area, so ask each paging area to remove it
            PagingAreaContentRemover finder = new PagingAreaContentRemover(screenEntity);
            Boolean inPaging;
            
            for(int i=0;i<this.size();i++){
                IVisitableScreenEntity e = this.get(i);
                // Non-paging children return null from the visitor and are skipped; the search
                // stops at the first paging area that reports a removal.
                if ((inPaging = (Boolean)e.acceptScreenVisitor(finder))!=null){
                    if (inPaging){
                        removed = true;
                        break;
                    }
                }
            }
        }else {
            // Notify listeners
            for (int i=0; i<listeners.size(); i++) {
                listeners.get(i).entityRemoved(this, screenEntity);
                
                // Remove the listeners from here in case the entity isn't thrown away
                if (screenEntity instanceof IPagingArea) {
                    screenEntity.acceptScreenVisitor(new PagingAreaListenerRemover(listeners.get(i)));
                }
                
            }
        }
        return removed;
    }

    public boolean removeScreenEntityId(String entityId) {
        // An unknown id makes getScreenEntity return null, which is then passed on to removal.
        return removeScreenEntity(getScreenEntity(entityId));
    }

    public void clearContainer() {
        // Paging areas that are cleared out keep the listeners attached to them.
        clear();

        // Notify listeners
        for (int i=0; i<listeners.size(); i++) {
            listeners.get(i).containerCleared(this);
        }
    }

    public IVisitableScreenEntity getScreenEntity(String screenEntityId) {
        IVisitableScreenEntity found=null;
        for (int i=0; i<this.size(); i++) {
            IVisitableScreenEntity e = this.get(i);
            // Assumes every held entity has a non-null id; an entity with a null id would throw
            // here.
            if (e.getId().equals(screenEntityId)) {
                found = e;
                break;
            }
        }
        if(found==null){
            // might have been inside a paging area, we find out by asking each paging areaa if it has it !
            PagingAreaFinder finder = new PagingAreaFinder(screenEntityId);
            for(int i=0;i<this.size();i++){
                IVisitableScreenEntity e = this.get(i);
                // The first paging area returning a non-null entity wins.
                if((found = (IVisitableScreenEntity)e.acceptScreenVisitor(finder))!=null){
                   break;
                }
            }
        }
        return found;
    }

    public void reshape(int height, int width) {
        this.height = height;
        this.width = width;

        // Notify the listeners
        for (int i=0; i<listeners.size(); i++) {
            listeners.get(i).reshape(this);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setContainerMode(EProcessingMode mode) {
        this.mode = mode;

        // Notify the listeners
        for (int i=0; i<listeners.size(); i++) {
            listeners.get(i).containerModeSet(this);
        }
    }

    public EProcessingMode getContainerMode() {
        return mode;
    }

    public void setWallpaper(String path) {
        this.wallpaper = path;

        // Notify the listeners
        for (int i=0; i<listeners.size(); i++) {
            listeners.get(i).wallpaperSet(this);
        }
    }

    public String getWallpaper() {
        return wallpaper;
    }

    public void addListener(IScreenEntityContainerListener listener) {
        // Attaching to existing paging areas as well keeps nested changes reported to this
        // listener.
        listeners.add(listener);
        // Make sure the listener listens down the chain too
        this.visitChildren(new PagingAreaListenerSetter(listener));
    }

    public void removeListener(IScreenEntityContainerListener listener) {
        listeners.remove(listener);        
        // Make sure the listeners are removed down the chain
        this.visitChildren(new PagingAreaListenerRemover(listener));

    }

    public String getFocusEntityID() {
        return focusID;
    }

    public void setFocusEntityID(String futureFocus) {
        this.focusID = futureFocus;
    }

    public int getTopLeftColumn() {
        return topLeftColumn;
    }

    public int getTopLeftRow() {
        return topLeftRow;
    }

    public void setTitle(String title) {
        this.title = title;
        // Notify the listeners
        for (int i=0; i<listeners.size(); i++) {
            listeners.get(i).titleSet(this);
        }
    }

    public String getTitle() {
        return title;
    }

    public int getContainerID() {
        return id;
    }

    public Object acceptWallpaperVisitor(IWallpaperVisitor wallpaperVisitor) {
        return wallpaperVisitor.visitWallpaper(this);
    }

    public boolean isHasWallpaper() {
        return hasWallpaper;
    }

    public void setHasWallpaper(boolean hasWallpaper) {
        this.hasWallpaper = hasWallpaper;
    }

    public boolean isScaleWallpaper() {
        return scaleWallpaper;
    }

    public void setScaleWallpaper(boolean scaleWallpaper) {
        this.scaleWallpaper = scaleWallpaper;
    }

    class PagingAreaListenerSetter extends NullScreenVisitor{
        IScreenEntityContainerListener listener;
        
        PagingAreaListenerSetter(IScreenEntityContainerListener listener){
            this.listener = listener;
        }

        public Object visitPagingArea(IPagingArea pagingarea){
            pagingarea.addListener(listener);
            return null; // we don't need to keep a record
        }
    }
    
    class PagingAreaListenerRemover extends NullScreenVisitor{
        IScreenEntityContainerListener listener;
        
        PagingAreaListenerRemover(IScreenEntityContainerListener listener){
            this.listener = listener;
        }

        public Object visitPagingArea(IPagingArea pagingarea){
            pagingarea.removeListener(listener);
            return null; // we don't need to keep a record
        }
    }
    
    
    class PagingAreaFinder extends NullScreenVisitor{
        String id;

        PagingAreaFinder(String id){
            this.id = id;
        }
        
        public Object visitPagingArea(IPagingArea pagingarea){
            return pagingarea.getScreenEntity(id);
        }
    }
    
    class PagingAreaContentRemover extends NullScreenVisitor{
        IVisitableScreenEntity entity;
        
        PagingAreaContentRemover(IVisitableScreenEntity entity){
            this.entity = entity;
        }
        
        public Object visitPagingArea(IPagingArea pagingarea){
            return pagingarea.removeScreenEntity(entity);
        }
    }
    
    /**
     * Returns the paging area's own count, which is added to the top-level size.
     */
    class PagingAreaContentCounter extends NullScreenVisitor{
        public Object visitPagingArea(IPagingArea pagingarea){
            return pagingarea.getEntityCount();
        }
    }
    
    /**
     * Returns the count, including everything inside paging areas as well
     * 
     * @return entity count
     */
    public int getEntityCount(){
        // The top-level size already counts each paging area itself, so its contents are added on
        // top, e.g. 3 children including one paging area holding 4 entities gives 7.
        int count = this.size();
        PagingAreaContentCounter counter = new PagingAreaContentCounter();
        
        Integer pagingCount;
        for(int i=0;i<this.size();i++){
            IVisitableScreenEntity e = this.get(i);
            if((pagingCount = (Integer)e.acceptScreenVisitor(counter))!=null){
              //if the object is an paging area, add to the count
              count += pagingCount;
            }
        }

        return count;
        
    }
    
    /**
     * Flag that the indicates whether the screen should allow this scrolling pane to be resizeable
     * @param allow true to allow resizing
     */
	public void allowResize(boolean allow) {
		allowResize = allow;
	}
	
	/**
	 * Returns whether scroll panes should have a resizeable option for resizing, for instance with a
	 * grab handle
	 * @return true is the scroll pane should be resizeable, false if it should not
	 */
	public boolean isResizeAllowed() {
		return allowResize;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(int max) {
		this.maxHeight = max;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public void setMaxWidth(int max) {
		this.maxWidth = max;
	}

    public String getCssClassName() {
        return cssClassName;
    }

    public void setCssClassName(String cssClassName) {
        // Null or empty values are ignored, keeping the previous class name and firing no event;
        // the template setters below follow the same rule.
        if(cssClassName!=null&&cssClassName.length()>0){
            this.cssClassName = cssClassName;
            // Notify the listeners
            for (int i=0; i<listeners.size(); i++) {
                listeners.get(i).cssClassNameSet(this);
            }
        }
    }

    /**
     * Returns the client object associated with this container (or null if no source is provided)
     * @return client object or null
     */
    public IEmbeddedObject getClientObject() {
        return clientObjectSource!=null?clientObjectSource.getClientObject():null;
    }

    /**
     * The template name and group start as null until a non-empty value is set.
     */
    public String getTemplateName() {
        return this.templateName;
    }

    public void setTemplateName(String templateName) {
        if(templateName != null && templateName.length() > 0) {
            this.templateName = templateName;
            // Notify the listeners
            for (int i=0; i<listeners.size(); i++) {
                listeners.get(i).templateNameSet(this);
            }
        }

    }

    public String getTemplateGroup() {
        return this.templateGroup;
    }

    public void setTemplateGroup(String templateGroup) {
        if(templateGroup != null && templateGroup.length() > 0) {
            this.templateGroup = templateGroup;
            // Notify the listeners
            for (int i=0; i<listeners.size(); i++) {
                listeners.get(i).templateGroupSet(this);
            }
        }

    }
    
    
}
