package com.jalleria.dradera.pwtbot.api.servlet.names;

import com.jalleria.dradera.pwtbot.api.servlet.IViewServletCommandVisitor;

/**
 * This enum contains possible commands to be executed on <em>(View) Servlet</em> response
 *
 */
public enum EViewServletCommands {

	/** Unset commands is default value */
	unset {
		// Each constant forwards to exactly one visitor method, so adding a command means adding a
		// matching method to IViewServletCommandVisitor and to every visitor or handler that
		// implements it.
		@Override
		public Object accept(IViewServletCommandVisitor visitor) {
			return visitor.doUnset();
		}
	},

	/** Command model informs the servers that new model is used */
	model {
		@Override
		public Object accept(IViewServletCommandVisitor visitor) {
			return visitor.doModel();
		}
	},

	/** Command view is to return cursor */
	view {
		@Override
		public Object accept(IViewServletCommandVisitor visitor) {
			return visitor.doView();
		}
	},

	/** Command resource is to obtain server resource */
	resource {
		@Override
		public Object accept(IViewServletCommandVisitor visitor) {
			return visitor.doResource();
		}
	},

	/**
	 * Command close is to close the current model if any
	 */
	close {
		@Override
		public Object accept(IViewServletCommandVisitor visitor) {
			return visitor.doClose();
		}
	};

	/**
	 * Accept visitor defined implementation
	 *
	 * @param visitor enum implementation specific dedicated visitor
	 *
	 * @return Object that is returned by implementation specific dedicated visitor
	 */
	public abstract Object accept(IViewServletCommandVisitor visitor);
}
