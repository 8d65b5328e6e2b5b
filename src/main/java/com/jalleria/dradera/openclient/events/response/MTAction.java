/*
 * Serialises one menu or toolbar action control into a JSON object of its properties. The keys
 * come from the shared property-name constants plus the two local keys below.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.ActionControlStyleHelper;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IActionControl;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;

/**
 * JSONBuildable version of a menu item 
 *
 */
public class MTAction extends JSONBuilder implements IPropertyNames
{
    static final String 
        CAPTION_ON_TOOLBAR = "captionOnToolbar",
        STYLE = "style";
    
    public MTAction(IActionControl action, IResourceMapper mapper)
    {
        put(NAME, action.getName());
        put(CAPTION, action.getCaption());
        put(ENABLED, action.isEnabled());
        put(VISIBLE, action.isVisible());
        put(VALUE, action.isValue());
        put(TOOL_TIP, action.getTooltip());
        put(HOTKEY, action.getHotkey());
        put(CAPTION_ON_TOOLBAR,action.isCaptionOnToolbar());
        // The style enum-like value is turned into its serialiser string by a fresh helper rather
        // than being stored as is.
        put(STYLE, new ActionControlStyleHelper().toSerialiserString(action.getStyle()));

        String image = action.getButtonImage();
        // For a null or empty image name, neither image key is written and the mapper is never
        // dereferenced, so the mapper is only needed for actions that have an image.
        if (image != null && image.length() > 0) {
            put(BUTTON_IMAGE, mapper.getImagePath(image));
            put(DISABLED_IMAGE, mapper.getDisabledImagePath(image));
        }
    }
}
