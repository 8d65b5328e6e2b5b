/*
 * Builds a new ContainerDTO from an existing one, a ContainerConfig and the profile's components.
 * prepareContainerConfig splits the config's components into visible and hidden widget types and
 * fixes the panel count. It then copies or creates the panels and moves the old components into
 * them. Finally it appends any visible profile component not yet placed to the last panel.
 * Existing component objects are reused, not copied, and their seq is rewritten, so the components
 * of the existing DTO change as well.
 */
package com.solvelio.aurora.session.dto;

import com.solvelio.aurora.navigation.dto.ComponentDTO;
import com.solvelio.aurora.navigation.dto.ContainerDTO;
import com.solvelio.aurora.navigation.dto.PanelDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Builds a container's new layout from its existing layout and an edited {@link ContainerConfig}:
 * the panel count follows NUM_PANELS (1 to maxPanels), components the config hides or the profile
 * does not hold are dropped, and visible profile components not yet shown are added to the last
 * panel.
 */
public class ContainerDTOPreparer {

    private static final String NUM_PANELS = "NUM_PANELS";

    private final ContainerConfig containerConfig;

    public ContainerDTOPreparer(ContainerConfig containerConfig) {
        this.containerConfig = containerConfig;
    }

    /**
     * Maps each component's widget type to the component; a later component of the same type
     * replaces an earlier one.
     */
    public static Map<String, ComponentDTO> createWidgetTypeToComponentDtoMap(List<ComponentDTO> components) {
        Map<String, ComponentDTO> map = new HashMap<String, ComponentDTO>();
        for (ComponentDTO component : components) {
            map.put(component.getWidgetType(), component);
        }
        return map;
    }

    public ContainerDTO prepareContainerConfig(ContainerDTO existing, List<ComponentDTO> profileComponents) {
        // A widget type missing from this map is dropped from the layout and never added.
        Map<String, ComponentDTO> profile = createWidgetTypeToComponentDtoMap(profileComponents);

        Set<String> visibleTypes = new HashSet<String>();
        Set<String> hiddenTypes = new HashSet<String>();
        if (containerConfig.getComponents() != null) {
            for (ComponentDTO component : containerConfig.getComponents()) {
                (component.getVisible() ? visibleTypes : hiddenTypes).add(component.getWidgetType());
            }
        }

        // Without a NUM_PANELS parameter, the panel count stays what it is now.
        int numPanels = existing.getPanels().size();
        String gotNumPanels = containerConfig.getParameters() != null
                ? containerConfig.getParameters().get(NUM_PANELS) : null;
        if (gotNumPanels != null) {
            // Surrounding spaces are allowed; a non-numeric value throws NumberFormatException.
            numPanels = Integer.parseInt(gotNumPanels.trim());
        }
        // NUM_PANELS 5 with maxPanels 3 gives 3, and maxPanels 0 leaves 5.
        if (containerConfig.getMaxPanels() > 0 && numPanels > containerConfig.getMaxPanels()) {
            numPanels = containerConfig.getMaxPanels();
        }
        // A count of 0 or below becomes 1, so there is always a last panel to receive components.
        numPanels = Math.max(1, numPanels);

        ContainerDTO prepared = new ContainerDTO(existing.getContainerUid(), existing.getContainerType(), existing.getWidget());
        List<PanelDTO> panels = new ArrayList<PanelDTO>();
        Set<String> shownTypes = new HashSet<String>();
        for (int i = 0; i < numPanels; i++) {
            PanelDTO panel;
            // A kept panel keeps its identifier, title, width, selection and uid, and is
            // renumbered to its index.
            if (i < existing.getPanels().size()) {
                PanelDTO old = existing.getPanels().get(i);
                panel = new PanelDTO(old.getIdentifier(), old.getTitle(), i, old.getWidth(), old.getSelected());
                panel.setPanelUid(old.getPanelUid());
            } else {
                // An added panel gets a random identifier and uid, an empty title, width 0, and is
                // not selected.
                panel = new PanelDTO(UUID.randomUUID().toString(), "", i, 0, false);
                panel.setPanelUid(UUID.randomUUID().toString());
            }
            panels.add(panel);
        }
        // components of dropped panels move to the last kept panel
        for (int i = 0; i < existing.getPanels().size(); i++) {
            // When shrinking from 4 panels to 2, old panel 0 goes to panel 0, and old panels 1, 2
            // and 3 all go to panel 1.
            PanelDTO target = panels.get(Math.min(i, numPanels - 1));
            for (ComponentDTO component : existing.getPanels().get(i).getComponents()) {
                String type = component.getWidgetType();
                // A type the config does not mention at all is kept; only types that are hidden or
                // absent from the profile are dropped.
                if (profile.containsKey(type) && !hiddenTypes.contains(type)) {
                    // Seq is the position in the target panel, so components gathered from several
                    // old panels are numbered 0, 1, 2 and so on without gaps.
                    component.setSeq(target.getComponents().size());
                    target.addComponent(component);
                    shownTypes.add(type);
                }
            }
        }
        PanelDTO last = panels.get(numPanels - 1);
        // visibleTypes is a HashSet, so new components are appended in no fixed order.
        for (String type : visibleTypes) {
            if (profile.containsKey(type) && !shownTypes.contains(type)) {
                ComponentDTO template = profile.get(type);
                // A new component gets a random uid, the profile's title, and the next seq in the
                // last panel.
                ComponentDTO component = new ComponentDTO(UUID.randomUUID().toString(), type, template.getTitle(),
                        last.getComponents().size());
                component.setVisible(true);
                last.addComponent(component);
            }
        }
        prepared.setPanels(panels);
        return prepared;
    }
}
