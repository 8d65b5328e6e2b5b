package com.jalleria.dradera.openclient.abstractmodel;

/**
 * A chart screen item: a list box that also carries JSON options properties.
 */
public interface IChart extends IListBox, IScreenEntityWithJsonOptionsProps
{

}
