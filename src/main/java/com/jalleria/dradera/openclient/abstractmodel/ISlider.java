package com.jalleria.dradera.openclient.abstractmodel;

/**
 *
 * An interface for a Slider screen entity
 *
 */
public interface ISlider extends IRangeStyleEntity {

}
