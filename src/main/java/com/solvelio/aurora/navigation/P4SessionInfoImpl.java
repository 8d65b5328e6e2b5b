package com.solvelio.aurora.navigation;

import com.solvelio.aurora.navigation.dto.P4SessionInfo;

import java.util.UUID;

/**
 * Identity is the random uid generated at construction, not the session number, so two infos for
 * the same P4 session are never equal.
 */
public class P4SessionInfoImpl implements P4SessionInfo {

	/** The serial version id. */
	private static final long serialVersionUID = -7737408406256634201L;

	/** The P4 session no. */
	private String sessionNo;

	/** The P4 Sequence within session. */
	private String sessionSeq;

	/** The session title. */
	private String sessionTitle;

	/** The p4 task id. */
	private String taskId;
	
	/** The object ID of the request. */
	private String objectId;

	/** The object key for the request. */
	private String objectKey;

	/** The object reference. */
	private String objectRef;

	/** A unique identifier for this session. */
	private String uid;

	/** The URL subsequently used to make calls to this session. */
	private String sessionURL;

	/** The output device. */
	private String outputDevice;

	/** Flag indicating if this session info should be visible */
	private boolean visible;

	/** The height of the client's screen in pixels  */
	private int screenHeight;

	/** The width of the client's screen in pixels  */
	private int screenWidth;
	
	/** The CoDiv under which the session is running. */
	private String codiv;
	
	/** The launch type of the session. */
	private String launchType;
	
	public P4SessionInfoImpl(String sessionNo, String sessionSeq, String taskId,
			String outputDevice, boolean visible, String codiv, String launchType) {
		// Object fields default to empty strings rather than null, and screen size to 0, meaning
		// the size is not known.
		this(sessionNo, sessionSeq, taskId, outputDevice, "", "", "", visible, 0, 0, codiv, launchType);
	}

	/**
	 * Full constructor.
	 *
	 * @param sessionNo the session no
	 * @param sessionSeq the sequence within session
	 * @param taskId the task id
	 */
	public P4SessionInfoImpl(String sessionNo, String sessionSeq, String taskId,
			String outputDevice, String objectId, String objectKey, String objectRef,
			boolean visible, int screenHeight, int screenWidth,
			String codiv, String launchType) {
		// A fresh random UUID per instance; equals and hashCode depend on it, so it is never
		// reassigned and has no setter.
		this.uid = UUID.randomUUID().toString();
		this.sessionNo = sessionNo;
		this.sessionSeq = sessionSeq; 
		this.taskId = taskId;
		this.objectId = objectId;
		this.objectKey = objectKey;
		this.objectRef = objectRef;
		// The URL is only known after the session is connected, and is filled in later through
		// setSessionURL.
		this.sessionURL = null;
		this.outputDevice = outputDevice;
		this.visible = visible;
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		this.codiv = codiv;
		this.launchType = launchType;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("SessionInfo");
		sb.append("{uid='").append(getUid()).append('\'');
		sb.append(", sessionNo='").append(sessionNo).append('\'');
		sb.append(", sessionSeq='").append(sessionSeq).append('\'');
		sb.append(", sessionTitle='").append(sessionTitle).append('\'');
		sb.append(", taskId='").append(taskId).append('\'');
		sb.append(", objectId='").append(objectId).append('\'');
		sb.append(", objectKey='").append(objectKey).append('\'');
		sb.append(", objectRef='").append(objectRef).append('\'');
		sb.append(", sessionURL='").append(sessionURL).append('\'');
		sb.append(", outputDevice='").append(outputDevice).append('\'');
		// From here on a closing quote is appended even though no opening quote is written, so the
		// log text is uneven for these fields.
		sb.append(", visible=").append(visible).append('\'');
		sb.append(", screenHeight=").append(screenHeight).append('\'');
		sb.append(", screenWidth=").append(screenWidth).append('\'');
		sb.append(", codiv=").append(codiv).append('\'');
		sb.append(", launchType=").append(launchType).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Equality uses uid alone; changing any other field through the setters keeps the object equal
	 * and at the same hash, so it stays findable in hash-based collections.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if ( ! (o instanceof P4SessionInfoImpl))
			return false;

		P4SessionInfoImpl p4si = (P4SessionInfoImpl) o;

		// uid is always set by the constructor, so this cannot throw a NullPointerException.
		return uid.equals(p4si.uid);
	}

	@Override
	public int hashCode() {
		return uid.hashCode();
	}

	/**
	 * Gets the uid.
	 *
	 * @return the uid
	 */
	@Override
	public String getUid() {
		return uid;
	}

	/**
	 * Gets the session no.
	 *
	 * @return the sessionNo
	 */
	@Override
	public String getSessionNo() {
		return sessionNo;
	}

	/**
	 * Sets the session no.
	 *
	 * @param sessionNo the sessionNo to set
	 */
	@Override
	public void setSessionNo(String sessionNo) {
		this.sessionNo = sessionNo;
	}

	/**
	 * Gets the session seq.
	 *
	 * @return the sessionSeq
	 */
	@Override
	public String getSessionSeq() {
		return sessionSeq;
	}

	/**
	 * Sets the session seq.
	 *
	 * @param sessionSeq the sessionSeq to set
	 */
	@Override
	public void setSessionSeq(String sessionSeq) {
		this.sessionSeq = sessionSeq;
	}
	
	/**
	 * @return the sessionTitle
	 */
	@Override
	public String getSessionTitle() {
	    return sessionTitle;
	}

	/**
	 * @param sessionTitle the sessionTitle to set
	 */
	@Override
	public void setSessionTitle(String sessionTitle) {
	    this.sessionTitle = sessionTitle;
	}

	/**
	 * Gets the task id.
	 *
	 * @return the taskId
	 */
	@Override
	public String getTaskId() {
		return taskId;
	}

	/**
	 * Sets the task id.
	 *
	 * @param taskId the taskId to set
	 */
	@Override
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	
	/**
	 * @return the objectId
	 */
	@Override
	public String getObjectId() {
		return objectId;
	}

	/**
	 * @param objectId the objectId to set
	 */
	@Override
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	/**
	 * @return the objectKey
	 */
	@Override
	public String getObjectKey() {
		return objectKey;
	}
	
	/**
	 * @param objectKey the objectKey to set
	 */
	@Override
	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	/**
	 * @return the objectRef
	 */
	@Override
	public String getObjectRef() {
		return objectRef;
	}

	/**
	 * @param objectRef the objectRef to set
	 */
	@Override
	public void setObjectRef(String objectRef) {
		this.objectRef = objectRef;
	}
	
	/**
	 * Gets the session url.
	 *
	 * @return the sessionURL
	 */
	@Override
	public String getSessionURL() {
		return sessionURL;
	}

	/**
	 * Sets the session url.
	 *
	 * @param sessionURL the sessionURL to set
	 */
	@Override
	public void setSessionURL(String sessionURL) {
		this.sessionURL = sessionURL;
	}

	/**
	 * Gets the output device.
	 *
	 * @return the outputDevice
	 */
	@Override
	public String getOutputDevice() {
		return outputDevice;
	}

	/**
	 * Sets the output device.
	 *
	 * @param outputDevice the outputDevice to set
	 */
	@Override
	public void setOutputDevice(String outputDevice) {
		this.outputDevice = outputDevice;
	}

	/**
	 * Get whether the session info is visible
	 * 
	 * @return the visible
	 */
	@Override
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets whether the session info visibility
	 * 
	 * @param visible the visible to set
	 */
	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Gets the height of the client's screen in pixels
	 * 
	 * @return the height of the client's screen in pixels
	 */
	@Override
	public int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * Sets the height of the client's screen in pixels
	 * 
	 * @param screenHeight the height of the client's screen in pixels
	 */
	@Override
	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	/**
	 * Gets the width of the client's screen in pixels
	 * 
	 * @return the width of the client's screen in pixels
	 */
	@Override
	public int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Sets the width of the client's screen in pixels
	 * 
	 * @param screenWidth the width of the client's screen in pixels
	 */
	@Override
	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}
	
	/**
	 * @return the codiv
	 */
	@Override
	public String getCodiv() {
		return codiv;
	}

	/**
	 * @param codiv the codiv to set
	 */
	@Override
	public void setCodiv(String codiv) {
		this.codiv = codiv;
	}
	
	/**
	 * @return the launchType
	 */
	@Override
	public String getLaunchType() {
		return launchType;
	}

	/**
	 * @param launchType the launchType to set
	 */
	@Override
	public void setLaunchType(String launchType) {
		this.launchType = launchType;
	}

}
