/*
 * A separate icon type for paging that declares no members beyond IIcon.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IPagingIcon extends IIcon {

}
