package com.jalleria.dradera.pwtbot.api.servlet;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;
import com.jalleria.dradera.openclient.enumerations.EMeasurementUnit;
import com.jalleria.dradera.pwtbot.api.servlet.names.EViewServletCommands;
import com.jalleria.dradera.pwtbot.api.servlet.visitor.IModelViewerVisitor;

import java.util.List;

/**
 * Provides access to parameters used for model rendering in client browser
 *
 */
public interface IModelViewerRequest {

	/**
	 * Gets (view) servlet target URL
	 * @return String
	 */
	String getViewServletURL();

	/**
	 * Sets screen resource server host name from which the resources
	 * such as .PNG, .CSS, .JS and html fragments would be retrieved
	 *
	 * @param hostname
	 */
	void setResourceServerHostname(String hostname);

	/**
	 * Gets url of the screen resource server host from which the resources
	 * such as .PNG, .CSS, .JS and html fragments would be retrieved
	 *
	 * @return String
	 */
	String getResourceServerHostname();

	/**
	 * Sets port value of the screen resource server host
	 * from which the resources are to be retrieved
	 *
	 * @param port
	 */
	void setResourceServerPort(int port);

	/**
	 * Gets port of the screen resource host
	 *
	 * @return int
	 */
	int getResourceServerPort();

	/**
	 * Sets server path
	 * @param path
	 */
	void setResourceServerPath(String path);

	/**
	 * Gets server path
	 * @return String
	 */
	String getResourceServerPath();

	/**
	 * Sets path of the resources in *to be served* servlet container
	 *
	 * @param pathList list of resource paths
	 */
	void setResourcePathList(String pathList);

	/**
	 * Gets list of the paths in *to be served* servlet container
	 *
	 * @return list of resource paths
	 */
	String getResourcePathList();

	/**
	 * Sets model to be used in client browser
	 *
	 * @param model
	 */
	void setModel(IAbstractModel model);

	/**
	 * Gets model to be used in client browser
	 *
	 * @return IAbstractModel
	 */
	IAbstractModel getModel();

	/**
	 * Gets (expected) user interaction with ProBot relevant to model processing issued via request
	 *
	 * @return List<IChangeEvent>
	 */
	List<IChangeEvent> getObjectEvents();

	/**
	 * Sets (expected) user interaction with ProBot
	 *
	 * @param events
	 */
	void setObjectEvents(List<IChangeEvent> events);

	/**
	 * Sets model identification tracked by this model
	 *
	 * @param modelID
	 */
	void setModelID(String modelID);

	/**
	 * Gets this model identification assigned
	 *
	 * @return String
	 */
	String getModelID();

	/**
	 * Sets width factor between screen shot data width and provided px@dpi width
	 *
	 * @param factor width factor
	 */
	void setWidthFactor(double factor);

	/**
	 * Gets width factor between screen shot data width and provided px@dpi width
	 *
	 * @return double
	 */
	double getWidthFactor();

	/**
	 * Sets height factor between screen shot data height and provided px@dpi height
	 *
	 * @param factor height factor
	 */
	void setHeightFactor(double factor);

	/**
	 * Gets height factor between screen shot data height and provided px@dpi height
	 *
	 * @return double
	 */
	double getHeightFactor();

	/**
	 * Sets maximum number of the rows to be displayed for combo-list entities
	 *
	 * @param maxNumberOfRows maximum number of displayed rows for combobox
	 * (as seen on Workstation Client Windows)
	 */
	void setComboListMaxNumberOfRows(int maxNumberOfRows);

	/**
	 * Gets maximum number of the rows to be displayed for combo-list entities
	 *
	 * @return max number of displayed rows for combobox
	 * (as seen on Workstation Client Windows)
	 */
	int getComboListMaxNumberOfRows();

	/**
	 * Sets measurement unit used for all length distances in this model
	 *
	 * @param measurementUnit EMeasurementUnit
	 */
	void setMeasurementUnit(EMeasurementUnit measurementUnit);

	/**
	 * Gets measurement unit used for all length distances in this model
	 *
	 * @return EMeasurementUnit used for screen distances
	 */
	EMeasurementUnit getMeasurementUnit();

	/**
	 * Accepts visitor
	 *
	 * @param visitor Visitor of IModelViewerVisitor type
	 *
	 * @return Object defined by visitor processing
	 */
	Object accept(IModelViewerVisitor visitor);

	/**
	 * Sets command to be executed related to the view being rendered
	 *
	 * @param command
	 */
	void setCommand(EViewServletCommands command);

	/**
	 * Gets defined command for this view
	 * @return EViewServletCommands
	 */
	EViewServletCommands getCommand();

	/**
	 * Sets the build path for resources built from scripts
	 * @param buildPath
	 */
	void setBuildPath(String buildPath);

	/**
	 * Sets the language of the model
	 * @param language
	 */
	void setLanguage(String language);

	/**
	 * Sets the path of the directory that contains ProBot instances
	 * @param probotPath
	 */
	void setProBotPath(String probotPath);

	/**
	 * Gets the build path for resources built from scripts
	 *
	 * @return buildPath
	 */
	String getBuildPath();

	/**
	 * Gets the directory that has ProBot instances
	 *
	 * @return probotPath
	 */
	String getProBotPath();

	/**
	 * Gets the language of the model
	 *
	 * @return language
	 */
	String getLanguage();
}
