/*
 * Builds a JSON object that maps each action control's name to its MTAction serialisation; a null
 * collection adds no entries.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.ActionControls;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;

/**
 * JSONBuildable version of a collection of menu items 
 *
 */
public class MTActions extends JSONBuilder
{
    public MTActions(ActionControls actions, IResourceMapper mapper)
    {
        if (actions != null) {
            for (int i=0; i<actions.size(); i++) {
                IActionControl ac = actions.get(i);
                // Each entry is keyed by the control's name, the same value MTAction stores under
                // NAME inside the entry.
                put(ac.getName(), new MTAction(ac, mapper));
            }
        }
    }
}
