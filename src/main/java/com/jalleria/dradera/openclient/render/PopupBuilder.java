package com.jalleria.dradera.openclient.render;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.events.response.Commands;
import com.jalleria.dradera.openclient.events.response.ICommand;
import com.jalleria.dradera.openclient.events.response.InsertWidgetBuilder;
import com.jalleria.dradera.openclient.events.response.PushWindow;
import com.jalleria.dradera.openclient.events.response.ReplaceWindowContents;
import com.jalleria.dradera.openclient.events.response.SetFocus;
import com.jalleria.dradera.openclient.events.response.SetWallpaper;

/**
 * Given an IScreenEntityContainer, constructs the command response to display
 * it.
 */

public class PopupBuilder
{

    /**
     * Passed on to every InsertWidgetBuilder and also used to resolve wallpaper image locations.
     */
    private IResourceMapper mapper;

    /**
     * Creates a new instance of the builder, initialised with a resource mapper
     * which is a required dependency of the widget builder this class creates.
     * 
     * @param mapper
     */
    public PopupBuilder(IResourceMapper mapper)
    {
        super();
        this.mapper = mapper;
    }

    /**
     * Builds the commands that push a new window and fill it with the
     * container's contents, wallpaper and focus.
     * 
     * @param windowID
     *            The window level; negative values are treated as zero.
     * @param cont
     *            The screen entity to display.
     * @return The ICommand array that would present the screen entity
     */

    public ICommand[] build(int windowID, IScreenEntityContainer cont)
    {
        Commands commands = new Commands();

        // A null container gives an empty command array instead of an exception.
        if (cont != null)
        {
            // The window is pushed before any content so the commands that follow apply to the new
            // window.
            commands
                .add(new PushWindow(cont.getTopLeftRow(), cont.getTopLeftColumn(), cont
                    .getWidth(), cont.getHeight(), cont.getTitle(), cont
                    .isResizeAllowed(), cont.getMaxWidth(), cont.getMaxHeight(), cont
                    .getCssClassName(), cont.getTemplateName(), cont.getTemplateGroup()));

            // Clamps a negative level to zero, for example -2 becomes 0; the result is not used
            // after this point.
            windowID = windowID >= 0 ? windowID : 0;
            // The window is cleared before the widget builder adds its insert commands to the same
            // list.
            commands.add(new ReplaceWindowContents(""));
            InsertWidgetBuilder builder = new InsertWidgetBuilder(mapper, commands);
            builder.buildFrom(cont);

            // A null or empty wallpaper name is passed on unchanged; only non-empty names are
            // mapped to an image location.
            String wallpaper = cont.getWallpaper();
            if (wallpaper != null && wallpaper.length() > 0)
            {
                wallpaper = mapper.getImageLocation(wallpaper);
            }

            // Sent even when the container has no wallpaper, with the flag telling the client
            // which case applies.
            commands
                .add(new SetWallpaper(cont.isHasWallpaper(), wallpaper, cont
                    .isScaleWallpaper()));
            // Focus is set last, once every widget it could point to has been inserted.
            commands.add(new SetFocus(cont.getFocusEntityID()));

        }

        return commands.toArray(new ICommand[commands.size()]);
    }
}
