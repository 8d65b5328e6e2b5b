/*
 * An icon that also carries JSON options properties; Expander implements it.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IExpander extends IIcon, IScreenEntityWithJsonOptionsProps
{

}
