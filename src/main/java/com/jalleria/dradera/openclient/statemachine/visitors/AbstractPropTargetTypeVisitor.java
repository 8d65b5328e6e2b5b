/*
 * Gives every IPropTargetTypeVisitor callback a default that does nothing and returns null, so a
 * subclass overrides only the target types it resolves. Any target type left alone, including
 * invalid, then yields null with no side effects.
 */
package com.jalleria.dradera.openclient.statemachine.visitors;

import com.jalleria.dradera.openclient.hints.IPropTargetTypeVisitor;

public abstract class AbstractPropTargetTypeVisitor implements
		IPropTargetTypeVisitor {

	@Override
	public Object application() {
		return null;
	}

	@Override
	public Object client() {
		return null;
	}

	@Override
	public Object collection() {
		return null;
	}

	@Override
	public Object currentCycle() {
		return null;
	}

	@Override
	public Object currentField() {
		return null;
	}

	@Override
	public Object currentFunction() {
		return null;
	}

	@Override
	public Object currentWindow() {
		return null;
	}

	@Override
	public Object field() {
		return null;
	}

	@Override
	public Object format() {
		return null;
	}

	@Override
	public Object invalid() {
		return null;
	}

	@Override
	public Object ls() {
		return null;
	}

	@Override
	public Object reportField() {
		return null;
	}

	@Override
	public Object session() {
		return null;
	}

	@Override
	public Object thirdParty() {
		return null;
	}

}
