/*
 * Serializable list of containers plus a flag telling whether the layout is standard. The flag
 * starts true, and addContainer clears it once any added container carries a non-blank widget.
 * Replacing the list through setContainers leaves the flag unchanged, so callers taking that path
 * set it with setStandardLayout.
 */
package com.solvelio.aurora.navigation.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LayoutDTO implements Serializable {

	private static final long serialVersionUID = 6330024019384427585L;

	private List<ContainerDTO> containers = new ArrayList<>();

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	private boolean standardLayout = true;

	public LayoutDTO() {
	}

	public List<ContainerDTO> getContainers() {
		return containers;
	}

	public void setContainers(List<ContainerDTO> pContainers) {
		this.containers = pContainers;
	}

	/**
	 * The container is added before its widget is read, so a null container lands in the list and
	 * then throws NullPointerException. A widget made only of spaces counts as blank and keeps the
	 * flag.
	 */
	public void addContainer(ContainerDTO pContainer) {
		containers.add(pContainer);

		// a container with its own widget makes the layout non-standard
		if ((pContainer.getWidget() != null) && (pContainer.getWidget().trim().length() > 0)) {
			standardLayout = false;
		}
	}

	public void setStandardLayout(boolean standardLayout) {
		this.standardLayout = standardLayout;
	}

	public boolean getStandardLayout() {
		return standardLayout;
	}

	@Override
	public String toString() {
		return LINE_SEPARATOR + "LayoutDTO{" + LINE_SEPARATOR + "\tcontainers=" + LINE_SEPARATOR + containers
				+ LINE_SEPARATOR + "\tstandardLayout=" + standardLayout + LINE_SEPARATOR + '}';
	}

	@Override
	public boolean equals(Object pOther) {
		boolean returnVal = false;

		if (this == pOther) {
			returnVal = true;
		} else if ((pOther != null) && (getClass() == pOther.getClass())) {
			LayoutDTO layoutDTO = (LayoutDTO) pOther;

			if (standardLayout != layoutDTO.standardLayout) {
				returnVal = false;
			} else {
				returnVal = containers.equals(layoutDTO.containers);
			}
		}

		return returnVal;
	}

	@Override
	public int hashCode() {
		// Only containers feed the hash, which stays consistent with equals because equal layouts
		// always have equal container lists.
		return containers.hashCode();
	}
}
