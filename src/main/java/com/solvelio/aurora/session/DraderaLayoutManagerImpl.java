/*
 * Keeps one operator's dashboard layout in memory and edits it in place. Every lookup goes through
 * getInitialLayout, which builds the layout on first use, so the layout exists before it is
 * searched. findPanel and findComponent walk all containers, so an id is found wherever it sits.
 * After each edit, renumberComponents and renumberPanels keep the seq of every touched list equal
 * to its index. Parameters are held apart in a map keyed by owner uid, which resetLayout clears
 * and removeComponent trims.
 */
package com.solvelio.aurora.session;

import com.solvelio.aurora.navigation.dto.ComponentDTO;
import com.solvelio.aurora.navigation.dto.ComponentParameterDTO;
import com.solvelio.aurora.navigation.dto.ContainerDTO;
import com.solvelio.aurora.navigation.dto.LayoutDTO;
import com.solvelio.aurora.navigation.dto.PanelDTO;
import com.jalleria.utils.Log4jSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Dradera dashboard layout, kept for the life of the Aurora session. The initial layout is a
 * DASHBOARD of two panels holding the profile's components and an empty SIDEBAR. Components live
 * in panels; where an operation names a container, a panel uid or a container uid (meaning its
 * first panel) may be given. Positions are indexes, clamped to the list.
 */
public class DraderaLayoutManagerImpl extends AbstractLayoutManagerImpl {

    protected static String className = "DraderaLayoutManagerImpl";

    private static final String DASHBOARD = "DASHBOARD";
    private static final String SIDEBAR = "SIDEBAR";

    /** the widgets of the operator profile: widget type and default title */
    private static final String[][] PROFILE_WIDGETS = {
        { "NAVIGATION", "Navigation" }, { "FAVOURITES", "Favourites" }, { "TODO", "To Do" }, { "RSS", "News" } };

    /**
     * Built lazily by getInitialLayout and replaced by resetLayout; it is never set back to null.
     */
    private LayoutDTO layout;
    /**
     * Keyed by owner uid: a component uid, or a container type for the panel limit that
     * getMaxPanels reads.
     */
    private final Map<String, List<ComponentParameterDTO>> parameters = new HashMap<String, List<ComponentParameterDTO>>();

    public DraderaLayoutManagerImpl() {
    }

    public LayoutDTO getInitialLayout() {
        if (layout == null) {
            layout = buildInitialLayout();
        }
        return layout;
    }

    public LayoutDTO resetLayout() {
        // Builds fresh random uids, so uids the client held before the reset no longer resolve;
        // clearing the parameters also drops any stored panel limit.
        layout = buildInitialLayout();
        parameters.clear();
        return layout;
    }

    public ContainerDTO getDynamicLayout(String containerId) {
        return getUserContainerDTO(containerId);
    }

    public void addComponent(String originContainerId, String originComponentId, int position) {
        PanelDTO panel = findPanel(originContainerId);
        for (ComponentDTO profileComponent : getComponentDTOsForProfile()) {
            if (profileComponent.getWidgetType().equals(originComponentId)
                    || profileComponent.getComponentUid().equals(originComponentId)) {
                // Each addition gets a new random uid, so adding the same widget twice yields two
                // separate components; the seq of 0 is overwritten by the renumbering below.
                ComponentDTO component = new ComponentDTO(UUID.randomUUID().toString(),
                        profileComponent.getWidgetType(), profileComponent.getTitle(), 0);
                component.setVisible(true);
                insert(panel.getComponents(), component, position);
                renumberComponents(panel);
                return;
            }
        }
        // Reached only when no profile entry matched, and the panel is then left unchanged.
        throw new IllegalArgumentException("Component " + originComponentId + " is not in the profile");
    }

    public void moveComponent(String originContainerId, String originId, String targetContainerId, int position) {
        PanelDTO from = findPanel(originContainerId);
        PanelDTO to = findPanel(targetContainerId);
        // The component is looked up across the whole layout, not only in the origin panel;
        // renumbering both panels keeps seq values contiguous, also when from and to are the same
        // panel.
        ComponentDTO component = findComponent(originId);
        from.getComponents().remove(component);
        insert(to.getComponents(), component, position);
        renumberComponents(from);
        renumberComponents(to);
    }

    public void removeComponent(String originContainerId, String originId) {
        PanelDTO panel = findPanel(originContainerId);
        // findComponent already throws for an unknown uid; remove returns false when the component
        // lives in a panel other than the one named.
        if (!panel.getComponents().remove(findComponent(originId))) {
            throw new IllegalArgumentException("Component " + originId + " is not in " + originContainerId);
        }
        renumberComponents(panel);
        // The component's parameters are dropped once it leaves the layout.
        parameters.remove(originId);
    }

    public void orderComponent(String originContainerId, String originComponentId, int position) {
        // Origin and target are the same; a container uid resolves to its first panel, so
        // reordering within a later panel needs that panel's uid.
        moveComponent(originContainerId, originComponentId, originContainerId, position);
    }

    public void setComponentCollapsed(String originId, boolean isCollapsed) {
        findComponent(originId).setCollapsed(isCollapsed);
    }

    public void setComponentLocked(String originId, boolean isLocked) {
        findComponent(originId).setLocked(isLocked);
    }

    public void sizeComponent(String originId, int v) {
        findComponent(originId).setHeight(v);
    }

    public void retitleComponent(String originId, String title) {
        findComponent(originId).setTitle(title);
    }

    public void addPanel(String originId, String containerId, int position) {
        ContainerDTO container = getUserContainerDTO(containerId);
        // The limit is stored as text per container type and parsed on each call; e.g. with a
        // limit of "3", a container already holding 3 panels is refused. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        if (container.getPanels().size() >= Integer.parseInt(getMaxPanels(container.getContainerType()))) {
            throw new IllegalStateException("Container " + containerId + " already has its most panels");
        }
        // A caller-supplied uid is used as given, with no check against existing panels.
        String uid = originId != null ? originId : UUID.randomUUID().toString();
        PanelDTO panel = new PanelDTO(uid, "", 0, 0, false);
        panel.setPanelUid(uid);
        insert(container.getPanels(), panel, position);
        renumberPanels(container);
    }

    /**
     * Removes the panel; its components move to the first remaining panel.
     */
    public void removePanel(String originId, String containerId) {
        ContainerDTO container = getUserContainerDTO(containerId);
        PanelDTO panel = findPanel(originId);
        // A container's last panel is never removed; remove also fails when the uid names a panel
        // of another container, and in both cases nothing has changed.
        if (container.getPanels().size() < 2 || !container.getPanels().remove(panel)) {
            throw new IllegalArgumentException("Panel " + originId + " cannot be removed from " + containerId);
        }
        // After removal, index 0 is the first remaining panel; e.g. removing the first of [P1, P2]
        // makes P2 first and appends P1's components after P2's own.
        PanelDTO first = container.getPanels().get(0);
        first.getComponents().addAll(panel.getComponents());
        renumberComponents(first);
        renumberPanels(container);
    }

    public void orderPanel(String originId, String containerId, int position) {
        ContainerDTO container = getUserContainerDTO(containerId);
        PanelDTO panel = findPanel(originId);
        // Removing first means the position counts in the list without this panel, and insert
        // clamps it.
        container.getPanels().remove(panel);
        insert(container.getPanels(), panel, position);
        renumberPanels(container);
    }

    public void setPanelSelected(String originId, boolean isSelected) {
        findPanel(originId).setSelected(isSelected);
    }

    public void retitlePanel(String originId, String title) {
        findPanel(originId).setTitle(title);
    }

    public void sizePanel(String originId, int v) {
        findPanel(originId).setWidth(v);
    }

    @Override
    protected List<ComponentParameterDTO> getComponentParameterDTOs(String uid) {
        // The empty list returned for an unknown uid is a fresh one that is not stored in the map,
        // so adding to it has no effect.
        List<ComponentParameterDTO> list = parameters.get(uid);
        return list != null ? list : new ArrayList<ComponentParameterDTO>();
    }

    @Override
    protected ContainerDTO getUserContainerDTO(String containerUid) {
        // Going through getInitialLayout builds the layout if needed, so lookups work before the
        // client has asked for it.
        for (ContainerDTO container : getInitialLayout().getContainers()) {
            if (container.getContainerUid().equals(containerUid)) {
                return container;
            }
        }
        throw new IllegalArgumentException("Container " + containerUid + " not found");
    }

    @Override
    protected String getMaxPanels(String containerType) {
        // The limit is stored under the container type, e.g. "DASHBOARD", not under a container
        // uid; without such a parameter the inherited default applies.
        for (ComponentParameterDTO parameter : getComponentParameterDTOs(containerType)) {
            if (MAX_PANELS.equals(parameter.getName())) {
                return parameter.getValue();
            }
        }
        return DEFAULT_MAX_PANELS;
    }

    @Override
    protected List<ComponentDTO> getComponentDTOsForProfile() {
        // Rebuilt on each call from PROFILE_WIDGETS, with uid and widget type both set to the type
        // and seq set to the index.
        List<ComponentDTO> components = new ArrayList<ComponentDTO>();
        for (int i = 0; i < PROFILE_WIDGETS.length; i++) {
            components.add(new ComponentDTO(PROFILE_WIDGETS[i][0], PROFILE_WIDGETS[i][0], PROFILE_WIDGETS[i][1], i));
        }
        return components;
    }

    /**
     * A parameter replaces the one of the same owner and name.
     */
    @Override
    protected void addOrUpdateParameters(List<ComponentParameterDTO> componentParameterDTOs) {
        for (ComponentParameterDTO parameter : componentParameterDTOs) {
            // A list is created on first use for each owner uid.
            List<ComponentParameterDTO> list = parameters.get(parameter.getCompUid());
            if (list == null) {
                list = new ArrayList<ComponentParameterDTO>();
                parameters.put(parameter.getCompUid(), list);
            }
            // Every entry of that name is removed and the new one appended, so an updated
            // parameter moves to the end of its list; within one call, the last of several
            // same-named parameters wins.
            for (Iterator<ComponentParameterDTO> it = list.iterator(); it.hasNext();) {
                if (it.next().getName().equals(parameter.getName())) {
                    it.remove();
                }
            }
            list.add(parameter);
        }
    }

    @Override
    protected void saveContainerDTO(ContainerDTO newContainerDTO) {
        // Replaces the container at the same index, keeping container order; the new object is the
        // one later lookups return.
        List<ContainerDTO> containers = getInitialLayout().getContainers();
        for (int i = 0; i < containers.size(); i++) {
            if (containers.get(i).getContainerUid().equals(newContainerDTO.getContainerUid())) {
                containers.set(i, newContainerDTO);
                Log4jSupport.log(logger, "debug", "", className, "", "session", "Saved " + newContainerDTO);
                return;
            }
        }
        throw new IllegalArgumentException("Container " + newContainerDTO.getContainerUid() + " not found");
    }

    private LayoutDTO buildInitialLayout() {
        LayoutDTO initial = new LayoutDTO();
        ContainerDTO dashboard = new ContainerDTO(UUID.randomUUID().toString(), DASHBOARD, "");
        List<ComponentDTO> profile = getComponentDTOsForProfile();
        int perPanel = (profile.size() + 1) / 2;
        for (int p = 0; p < 2; p++) {
            String uid = UUID.randomUUID().toString();
            PanelDTO panel = new PanelDTO(uid, "", p, 0, p == 0);
            panel.setPanelUid(uid);
            // The min bound stops the second panel at the end of the profile list.
            for (int i = p * perPanel; i < Math.min(profile.size(), (p + 1) * perPanel); i++) {
                ComponentDTO component = new ComponentDTO(UUID.randomUUID().toString(),
                        profile.get(i).getWidgetType(), profile.get(i).getTitle(), panel.getComponents().size());
                component.setVisible(true);
                panel.addComponent(component);
            }
            dashboard.addPanel(panel);
        }
        initial.addContainer(dashboard);
        // The SIDEBAR starts with one empty panel, so components can be added through its
        // container uid at once.
        ContainerDTO sidebar = new ContainerDTO(UUID.randomUUID().toString(), SIDEBAR, "");
        String uid = UUID.randomUUID().toString();
        PanelDTO panel = new PanelDTO(uid, "", 0, 0, false);
        panel.setPanelUid(uid);
        sidebar.addPanel(panel);
        initial.addContainer(sidebar);
        return initial;
    }

    /**
     * A panel by its uid, or the first panel of a container by the container's uid.
     */
    private PanelDTO findPanel(String id) {
        for (ContainerDTO container : getInitialLayout().getContainers()) {
            // The container uid test comes first; a container with no panels does not match and
            // falls through to the panel search.
            if (container.getContainerUid().equals(id) && !container.getPanels().isEmpty()) {
                return container.getPanels().get(0);
            }
            for (PanelDTO panel : container.getPanels()) {
                if (id.equals(panel.getPanelUid())) {
                    return panel;
                }
            }
        }
        throw new IllegalArgumentException("Panel " + id + " not found");
    }

    private ComponentDTO findComponent(String componentUid) {
        for (ContainerDTO container : getInitialLayout().getContainers()) {
            for (PanelDTO panel : container.getPanels()) {
                for (ComponentDTO component : panel.getComponents()) {
                    if (componentUid.equals(component.getComponentUid())) {
                        return component;
                    }
                }
            }
        }
        throw new IllegalArgumentException("Component " + componentUid + " not found");
    }

    private static <T> void insert(List<T> list, T item, int position) {
        // Clamps the index: -3 inserts at the front, and 10 on a list of 2 appends at index 2.
        list.add(Math.max(0, Math.min(position, list.size())), item);
    }

    private static void renumberComponents(PanelDTO panel) {
        for (int i = 0; i < panel.getComponents().size(); i++) {
            // Afterwards each seq equals its list index.
            panel.getComponents().get(i).setSeq(i);
        }
    }

    private static void renumberPanels(ContainerDTO container) {
        for (int i = 0; i < container.getPanels().size(); i++) {
            container.getPanels().get(i).setSeq(i);
        }
    }
}
