/*
 * A list of control bars that adds nothing to java.util.List.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import java.util.List;

public interface IControlBars extends List<IControlBar>
{

}
