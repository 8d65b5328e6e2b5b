/*
 * Serializable contract for session information: a read-only uid, plus read-write session number,
 * sequence, title, task id, object id, key and ref, session URL, output device, visibility, screen
 * height and width, codiv and launch type. Only getUid lacks a setter, so the uid has to come from
 * the implementing class itself.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;

public interface P4SessionInfo extends Serializable {

	@Override
	String toString();

	@Override
	boolean equals(Object pO);

	@Override
	int hashCode();

	/**
	 * @return the P4 UID.
	 */
	String getUid();

	String getSessionNo();

	void setSessionNo(String pSessionNo);

	String getSessionSeq();

	void setSessionSeq(String pSessionSeq);

	String getSessionTitle();

	void setSessionTitle(String pSessionTitle);

	String getTaskId();

	void setTaskId(String pTaskId);

	String getObjectId();

	void setObjectId(String pObjectId);

	String getObjectKey();

	void setObjectKey(String pObjectKey);

	String getObjectRef();

	void setObjectRef(String pObjectRef);

	String getSessionURL();

	void setSessionURL(String pSessionURL);

	String getOutputDevice();

	void setOutputDevice(String pOutputDevice);

	boolean isVisible();

	void setVisible(boolean pVisible);

	int getScreenHeight();

	void setScreenHeight(int pScreenHeight);

	int getScreenWidth();

	void setScreenWidth(int pScreenWidth);

	String getCodiv();

	void setCodiv(String pCodiv);

	String getLaunchType();

	void setLaunchType(String pLaunchType);
}
