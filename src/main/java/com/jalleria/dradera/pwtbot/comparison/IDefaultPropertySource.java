package com.jalleria.dradera.pwtbot.comparison;

/**
 * Intended to be implemented by comparators that require default values to be returned
 * when the property being compared cannot be obtained from one of the entities.
 *
 */
public interface IDefaultPropertySource {
    /**
     * This method should return the default value to return when the required property cannot be
     * sourced from an entity.
     * @return The default property value.
     */
    public Object getDefaultProperty();
}
