/*
 * Mutable holder for one model viewer request: the model, command, object events, resource
 * locations and sizing that ModelView reads from the session. Fields start with the defaults
 * shown. The constructor then replaces the build and ProBot paths with the user.dir property, the
 * language with user.lang, and the combo row limit with 5000. accept passes this object to the
 * visitor's visit method and returns its result.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;
import com.jalleria.dradera.openclient.enumerations.EMeasurementUnit;
import com.jalleria.dradera.pwtbot.api.servlet.IModelViewerRequest;
import com.jalleria.dradera.pwtbot.api.servlet.names.EViewServletCommands;
import com.jalleria.dradera.pwtbot.api.servlet.visitor.IModelViewerVisitor;

import java.util.List;

/**
 * Basic request class for the model viewer.
 */
public class ModelViewerRequestImpl implements IModelViewerRequest {


	private String buildPath = "";
	private String language = "";
	private String proBotPath = "";
	private String modelID = "";
	private String resourceServerHostname = "localhost";
	private int resourceServerPort = 80;
	private String resourceServerPath = "/probot/appResources";
	/**
	 * Used by ModelView.buildMapper as the search list for every resource locator.
	 */
	private String resourcePathList = "_dradera";
	private IAbstractModel model = null;
	/**
	 * The height and width factors, together with the measurement unit, are copied into the
	 * ResourceMapper when a view is rendered.
	 */
	private double heightFactor = 20.0;
	private double widthFactor = 9.0;
	private EMeasurementUnit measurementUnit = EMeasurementUnit.PX;
	/**
	 * ModelView falls back to this command when the request path names no valid one.
	 */
	private EViewServletCommands command = EViewServletCommands.unset;
	private String viewServletURL = "http://localhost:8080/ProBotViewer/viewModel";
	/**
	 * Null until set; ModelView hands it unchanged to ViewPageBuilder.
	 */
	private List<IChangeEvent> objectEvents;
	/**
	 * Package-private and 0 until the constructor sets it to 5000 through the setter.
	 */
	int maxRows;

	/**
	 * Constructs a new ModelViewerRequestImpl with paths and language taken from system properties.
	 */
	public ModelViewerRequestImpl() {
		buildPath = System.getProperty("user.dir");
		proBotPath = System.getProperty("user.dir");
		// System.getProperty returns null when user.lang is not set, so language can be null
		// despite its "" default.
		language = System.getProperty("user.lang");
		setComboListMaxNumberOfRows(5000);
	}

	@Override
	public String getResourcePathList() {
		return resourcePathList;
	}

	@Override
	public String getResourceServerHostname() {
		return resourceServerHostname;
	}

	@Override
	public String getResourceServerPath() {
		return resourceServerPath;
	}

	@Override
	public int getResourceServerPort() {
		return resourceServerPort;
	}

	@Override
	public void setResourcePathList(String value) {
		resourcePathList = value;
	}

	@Override
	public void setResourceServerHostname(String value) {
		resourceServerHostname = value;
	}

	@Override
	public void setResourceServerPath(String value) {
		resourceServerPath = value;
	}

	@Override
	public void setResourceServerPort(int value) {
		resourceServerPort = value;
	}

	@Override
	public IAbstractModel getModel() {
		return model;
	}

	@Override
	public void setModel(IAbstractModel value) {
		model = value;
	}

	@Override
	public String getModelID() {
		return modelID;
	}

	@Override
	public void setModelID(String value) {
		modelID = value;
	}

	@Override
	public double getHeightFactor() {
		return heightFactor;
	}

	@Override
	public EMeasurementUnit getMeasurementUnit() {
		return measurementUnit;
	}

	@Override
	public double getWidthFactor() {
		return widthFactor;
	}

	@Override
	public void setHeightFactor(double value) {
		heightFactor = value;
	}

	@Override
	public void setMeasurementUnit(EMeasurementUnit value) {
		measurementUnit = value;
	}

	@Override
	public void setWidthFactor(double value) {
		widthFactor = value;
	}

	@Override
	public Object accept(IModelViewerVisitor visitor) {
		// Double dispatch: the visitor's visit overload for this request type handles it.
		return visitor.visit(this);
	}

	@Override
	public EViewServletCommands getCommand() {
		return command;
	}

	@Override
	public void setCommand(EViewServletCommands value) {
		command = value;
	}

	@Override
	public String getBuildPath() {
		return buildPath;
	}

	@Override
	public String getLanguage() {
		return language;
	}

	@Override
	public String getProBotPath() {
		return proBotPath;
	}

	@Override
	public void setBuildPath(String value) {
		buildPath = value;
	}

	@Override
	public void setLanguage(String value) {
		language = value;
	}

	@Override
	public void setProBotPath(String value) {
		proBotPath = value;
	}

	@Override
	public String getViewServletURL() {
		return viewServletURL;
	}

	public void setViewServletURL(String value) {
		viewServletURL = value;
	}

	@Override
	public void setObjectEvents(List<IChangeEvent> value) {
		objectEvents = value;
	}

	@Override
	public List<IChangeEvent> getObjectEvents() {
		return objectEvents;
	}

	@Override
	public void setComboListMaxNumberOfRows(int rows) {
		maxRows = rows;
	}

	@Override
	public int getComboListMaxNumberOfRows() {
		return maxRows;
	}
}
