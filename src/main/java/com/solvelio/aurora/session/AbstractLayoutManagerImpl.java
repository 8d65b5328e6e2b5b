/*
 * Builds and saves dashboard container settings on top of a storage layer left to subclasses.
 * getContainerConfig reads a container, its stored name/value parameters and the profile's allowed
 * components, and folds them into a ContainerConfig. setContainerConfig goes the other way: it
 * stores the parameters, then merges the config into the stored container with
 * ContainerDTOPreparer before saving it. Component parameters are read and written as plain maps
 * keyed by parameter name, with the component or container uid stored on each parameter record.
 */
package com.solvelio.aurora.session;

import com.solvelio.aurora.common.AbstractManagerImpl;
import com.solvelio.aurora.navigation.dto.ComponentDTO;
import com.solvelio.aurora.navigation.dto.ComponentParameterDTO;
import com.solvelio.aurora.navigation.dto.ContainerDTO;
import com.solvelio.aurora.navigation.dto.PanelDTO;
import com.solvelio.aurora.session.dto.ContainerConfig;
import com.solvelio.aurora.session.dto.ContainerDTOPreparer;
import com.jalleria.utils.Log4jSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractLayoutManagerImpl
    extends AbstractManagerImpl
    implements LayoutManager
{
    protected static final Logger logger=LogManager.getLogger(
        AbstractLayoutManagerImpl.class.getCanonicalName());

    protected static String className="AbstractLayoutManagerImpl";
    
    protected static final String MAX_PANELS = "MAXCOL";
    protected static final String DEFAULT_MAX_PANELS = "4";

    public AbstractLayoutManagerImpl() {
    }

    /**
     * The returned config always has a NUM_PANELS parameter, a max panel count parsed as an int,
     * and a component set, which is empty when the profile has no components.
     */
    public ContainerConfig getContainerConfig(String containerId) {
        Log4jSupport.log(logger, "debug","", className, "", "session", "Getting container config object for "+containerId);
        ContainerDTO containerDTO = getUserContainerDTO(containerId);

        ContainerConfig containerConfig = new ContainerConfig();
        containerConfig.setContainerUid(containerId);

        Map<String,String> parameters = new HashMap<String,String>();
        List<ComponentParameterDTO> componentParameterDTOs = getComponentParameterDTOs(containerId);

        for(ComponentParameterDTO componentParamDTO : componentParameterDTOs) {
            Log4jSupport.log(logger, "debug","", className, "", "session",
                             "Found container parameter name "+componentParamDTO.getName()+
                             " and value "+componentParamDTO.getValue());
            // If two stored parameters share a name, the later one in the list wins.
            parameters.put(componentParamDTO.getName(), 
                           componentParamDTO.getValue());
        }

        //if there is no parameter num_panels set it to the number coming back from getPanels
        if(!parameters.containsKey("NUM_PANELS")) {
            // A stored NUM_PANELS value is kept as is; with none stored and three panels, the
            // parameter becomes "3".
            parameters.put("NUM_PANELS", String.valueOf(containerDTO.getPanels().size()));
        }

        containerConfig.setParameters(parameters);

        String maxPanels = getMaxPanels(containerDTO.getContainerType());
        Log4jSupport.log(logger, "debug","", className, "", "session",
                         "Setting max panels on the container config object to "+maxPanels);
        // getMaxPanels must return an integer string; anything else makes parseInt throw
        // NumberFormatException and the whole call fails.
        containerConfig.setMaxPanels(Integer.parseInt(maxPanels));

        List<ComponentDTO> componentDTOsForProfile = getComponentDTOsForProfile();

        // Mark visible property based on whether component is returned in the getComponents.
        if(!componentDTOsForProfile.isEmpty()) {
            // Panel components are matched to profile components by widget type through this map.
            Map<String, ComponentDTO> widgetTypeToProfileComponentsMap = 
                ContainerDTOPreparer.createWidgetTypeToComponentDtoMap(componentDTOsForProfile);

            List<PanelDTO> panelDTOs = containerDTO.getPanels();
            // loop through the panels and their components, exact match the component to the list of 
            // profile components and set visible = true if found.
            for(PanelDTO panelDTO : panelDTOs) {
                for(ComponentDTO componentDTO : panelDTO.getComponents()) {
                    // The visible flag is set on the profile's component object, not the panel's.
                    // For example, profile types A and B with panels holding A and C mark A
                    // visible, log C, and leave B's flag as it was.
                    ComponentDTO component = 
                        widgetTypeToProfileComponentsMap.get(componentDTO.getWidgetType());
                    if(component != null){
                        component.setVisible(true);
                    } else {
                        Log4jSupport.log(logger, "debug","", className, "", "session",
                                            "Found component on dashboard that is not in profile components map: "+componentDTO.getWidgetType());
                    }
                }
            }

            // The set is built from the profile list, so components found only on panels are not
            // included; duplicates collapse according to ComponentDTO's equals and hashCode.
            containerConfig.setComponents(new HashSet<ComponentDTO>(componentDTOsForProfile));
        } else {
            Log4jSupport.log(logger, "debug","", className, "", "session", "No components found, returning empty set");
            containerConfig.setComponents(new HashSet<ComponentDTO>());
        }

        return containerConfig;
    }

    protected abstract List<ComponentParameterDTO> getComponentParameterDTOs(String uid);

    protected abstract ContainerDTO getUserContainerDTO(String containerUid);

    protected abstract String getMaxPanels(String containerType);

    protected abstract List<ComponentDTO> getComponentDTOsForProfile();

    /**
     * Turns each map entry into a parameter record for compUid and passes them all to
     * addOrUpdateParameters in one call; an empty map still makes that call with an empty list.
     */
    public void setComponentParameters(String compUid, Map<String, String> parameters) {

        List<ComponentParameterDTO> componentParameterDTOs = new ArrayList<ComponentParameterDTO>();

        for(Map.Entry<String, String> entry : parameters.entrySet()) {
            ComponentParameterDTO componentParamDTO = 
                new ComponentParameterDTO(compUid, entry.getKey(), entry.getValue());
            componentParameterDTOs.add(componentParamDTO);
        }

        addOrUpdateParameters(componentParameterDTOs);

    }

    protected abstract void addOrUpdateParameters(List<ComponentParameterDTO> componentParameterDTOs);

    /**
     * Returns a new name-to-value map for compUid; same-named records collapse with the last one
     * winning, and no records gives an empty map.
     */
    public Map<String,String> getComponentParameters(String compUid) {
        Map<String,String> ret = new HashMap<String,String>();

        List<ComponentParameterDTO> componentParamDTOs = getComponentParameterDTOs(compUid);

        for(ComponentParameterDTO componentParamDTO:componentParamDTOs) {
            ret.put(componentParamDTO.getName(),componentParamDTO.getValue());
        }

        return ret;
    }

    /**
     * Produces one record per config parameter, each tagged with the config's container uid.
     */
    private List<ComponentParameterDTO> generateParameterDtosList(ContainerConfig containerConfig) {
        List<ComponentParameterDTO> ret = new ArrayList<ComponentParameterDTO>();

        for(String key : containerConfig.getParameters().keySet()) {
            ret.add(new ComponentParameterDTO(containerConfig.getContainerUid(), 
                                              key,
                                              containerConfig.getParameters().get(key)));
        }

        return ret;
    }

    /**
     * Parameters are stored first, so they stay written even if reading, merging or saving the
     * container then fails.
     */
    public void setContainerConfig(ContainerConfig containerConfig) {

        Log4jSupport.log(logger, "debug","", className, "", "session", "Received "+containerConfig);

        addOrUpdateParameters(generateParameterDtosList(containerConfig));

        // get the existing containerDTO
        ContainerDTO existingContainerDTO = getUserContainerDTO(containerConfig.getContainerUid());

        // merge the components (real components, and valid ones from the config) 
        // into the existing containerDTO to create a newContainerDTO
        ContainerDTO newContainerDTO = 
            new ContainerDTOPreparer(containerConfig).prepareContainerConfig(existingContainerDTO,
                                                                              getComponentDTOsForProfile());

        // save the new containerDTO to storage
        saveContainerDTO(newContainerDTO);
    }

    protected abstract void saveContainerDTO(ContainerDTO newContainerDTO);

}
