/*
 * Receives callbacks from a screen entity container. There is one callback each for an added or
 * removed entity, and one for each container-level change: clearing, wallpaper, mode, reshape,
 * title, CSS class, template name and template group.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IScreenEntityContainerListener {
    /**
     * The added and removed callbacks pass both the container and the entity, while the others
     * pass only the container.
     */
    public void entityAdded(
        IScreenEntityContainer container,
        IVisitableScreenEntity sEntity);

    public void entityRemoved(
        IScreenEntityContainer container,
        IVisitableScreenEntity sEntity);

    public void containerCleared(IScreenEntityContainer container);

    public void wallpaperSet(IScreenEntityContainer container);

    public void containerModeSet(IScreenEntityContainer container);

    public void reshape(IScreenEntityContainer container);

    public void titleSet(IScreenEntityContainer container);

    public void cssClassNameSet(IScreenEntityContainer container);

    public void templateNameSet(IScreenEntityContainer container);

    public void templateGroupSet(IScreenEntityContainer container);
}
