package com.jalleria.dradera.openclient.abstractmodel;

/**
 *
 * An interface for a Spinner screen entity
 *
 */
public interface ISpinner extends IRangeStyleEntity {

}
