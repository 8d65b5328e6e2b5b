/*
 * Holds screen entities that can be added, looked up by ID, walked with a screen visitor and
 * cleared. Entities can be removed either by object or by ID. The container also holds its own
 * position, size, title, focus ID, CSS class, template settings and processing mode. Listeners
 * added through addListener are of type IScreenEntityContainerListener, whose callbacks are named
 * after these same changes.
 */
package com.jalleria.dradera.openclient.abstractmodel;

/**
 * An IScreenEntityContainer object present the methods that should be defined
 * by any object that is a container of screen entities: e.g. IPagingArea
 */
public interface IScreenEntityContainer extends
        IVisitableWallPaper, IClientObjectSource {

    public int getTopLeftRow();

    public int getTopLeftColumn();

    /**
     * Takes only a new top-left row and column, and no size.
     */
    public void reshape(final int row, final int col);

    public int getHeight();

    public int getWidth();

    public void addScreenEntity(IVisitableScreenEntity screenEntity);

    /**
     * Removal by object and removal by ID each return a boolean result.
     */
    public boolean removeScreenEntity(IVisitableScreenEntity screenEntity);

    boolean removeScreenEntityId(final String id);

    public void clearContainer();

    public IVisitableScreenEntity getScreenEntity(String id);

    public void visitChildren(IScreenVisitor visitor);

    public void setFocusEntityID(String focusEntityID);

    public String getFocusEntityID();

    public void setTitle(String title);

    public String getTitle();

    public boolean isResizeAllowed();

    public void allowResize(boolean b);

    public int getMaxHeight();

    public void setMaxHeight(int height);

    public int getMaxWidth();

    public void setMaxWidth(int width);

    public String getCssClassName();

    public void setCssClassName(String cssClassName);

    public String getTemplateName();

    public void setTemplateName(String templateName);

    public String getTemplateGroup();

    public void setTemplateGroup(String templateGroup);

    public void setContainerMode(EProcessingMode aContainerMode);

    public EProcessingMode getContainerMode();

    void addListener(IScreenEntityContainerListener listener);

    void removeListener(IScreenEntityContainerListener l);

    public int getContainerID();

    public int getEntityCount();
}
