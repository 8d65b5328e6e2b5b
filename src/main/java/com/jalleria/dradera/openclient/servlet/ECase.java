/*
 * Lists three text-case modes, each dispatching to its own ICaseVisitor method so callers handle
 * every mode without a switch.
 */
package com.jalleria.dradera.openclient.servlet;

public enum ECase {

    TO_UPPER {
        public void accept(ICaseVisitor v) {
            v.toUpper();
        }
    },
    TO_LOWER {
        public void accept(ICaseVisitor v) {
            v.toLower();
        }
    },
    CASE_SENSITIVE {
        public void accept(ICaseVisitor v) {
            v.caseSensitive();
        }
    };

    public abstract void accept(ICaseVisitor v);
}
