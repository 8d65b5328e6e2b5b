/*
 * Holds one session's data: a session-wide option list and a list of licences, each with its own
 * option list. The lists start empty and are returned directly, so callers fill them through the
 * getters, as there are no setters.
 */
package com.jalleria.dradera.licenceserver.server.rest.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The options and licences held by one licensed session.
 */
public class SessionDetails {

	private List<SDLicenceOption> options = new ArrayList<>();
	private List<SDLicence> licences = new ArrayList<>();

	public List<SDLicenceOption> getOptions() {
		return options;
	}

	public List<SDLicence> getLicences() {
		return licences;
	}

	/**
	 * One licence of the session, with its own options.
	 */
	public class SDLicence {
		private String type;
		private String expiryType;
		private String expiry;
		private List<SDLicenceOption> options = new ArrayList<>();

		/**
		 * As an inner class, an SDLicence must be created from a SessionDetails instance, for
		 * example details.new SDLicence(type, expiryType, expiry).
		 */
		public SDLicence(String type, String expiryType, String expiry) {
			this.type = type;
			this.expiryType = expiryType;
			this.expiry = expiry;
		}

		public String getType() {
			return type;
		}

		public String getExpiryType() {
			return expiryType;
		}

		public String getExpiry() {
			return expiry;
		}

		public List<SDLicenceOption> getOptions() {
			return options;
		}
	}

	/**
	 * A licence option name and value.
	 */
	public class SDLicenceOption {
		private String name;
		private String value;

		/**
		 * Also an inner class, so it needs an enclosing SessionDetails even when it is added to an
		 * SDLicence.
		 */
		public SDLicenceOption(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
	}
}
