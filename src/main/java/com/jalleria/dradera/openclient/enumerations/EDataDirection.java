package com.jalleria.dradera.openclient.enumerations;

import java.io.Serializable;

/**
 *
 * Enum for data transfer direction
 *
 */
public enum EDataDirection implements Serializable
{
    CLIENT_TO_KERNEL,
    KERNEL_TO_CLIENT,
    /** This means the widget should not be serviced */
    INVALID
}
