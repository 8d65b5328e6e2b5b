package com.solvelio.aurora.session;

import com.solvelio.aurora.navigation.dto.WidgetDTO;

/**
 * Dradera workspace: the widgets of the dashboard, the task launcher and the resumed kernel
 * sessions.
 */
public class DraderaSessionManagerImpl extends AbstractSessionManagerImpl {

    /**
     * Registers the widget of each content type; its default title names new tabs.
     */
    protected void addWidgetMappings() {
        addWidget(new WidgetDTO("DASHBOARD", "dashboard", "icon-dashboard", "Dashboard"));
        addWidget(new WidgetDTO("LAUNCHER", "launcher", "icon-launcher", "New Tab"));
        addWidget(new WidgetDTO("RLSESSION", "rlsession", "icon-session", "DRADERA Session"));
    }

    private void addWidget(WidgetDTO widget) {
        // Each widget goes into both mappings under the same key, its widget type.
        workspace.addWidgetMapping(widget.getWidgetType(), widget);
        workspace.addContentWidgetMapping(widget.getWidgetType(), widget);
    }
}
