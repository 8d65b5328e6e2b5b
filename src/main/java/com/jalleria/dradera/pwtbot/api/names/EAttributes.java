/*
 * Names the attributes an IAttributeLocation exposes and turns each constant into a call on that
 * location's method of the same name. get passes null as the argument, while set wraps the value
 * in an ISetValue holder, so the argument alone separates a read from a write. isKnown probes with
 * a read and treats only UnknownAttributeException as meaning the location lacks the attribute.
 */
package com.jalleria.dradera.pwtbot.api.names;

import com.jalleria.dradera.pwtbot.AttributeException;
import com.jalleria.dradera.pwtbot.UnknownAttributeException;
import com.jalleria.dradera.pwtbot.api.IAttributeLocation;
import com.jalleria.dradera.pwtbot.api.ISetValue;

/**
 * List of types of attributes made available by this provider of these attributes.
 */
public enum EAttributes {

    JSESSIONID {
        @Override
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.JSESSIONID(value);
        }
    },
    img {
        @Override
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.img(value);
        }
    },
    help {
        @Override
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.help(value);
        }
    },
    event {
        @Override
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.event(value);
        }
    },
    resourceMapper {
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.resourceMapper(value);
        }
    },
    modelViewerRequest {
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.modelViewerRequest(value);
        }
    },
    xmlText {
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.xmlText(value);
        }
    },
    modelID {
        @Override
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.modelID(value);
        }
    },
    command {
        @Override
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.command(value);
        }
    },
    src {
        @Override
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.src(value);
        }
    },
    dest {
        @Override
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.dest(value);
        }
    },
    name {
        @Override
        protected Object accept(IAttributeLocation p, Object value) throws AttributeException {
            return p.name(value);
        }
    };


    /**
     * Each constant overrides this with a one-line call, so adding a constant requires a matching
     * method on IAttributeLocation.
     */
    protected abstract Object accept(IAttributeLocation p, Object value) throws AttributeException;

    /**
     * Method made by a general implementation of the visitor which then specifies the attribute and the types.
     *
     * @param p
     * @return
     */
    public Object get(IAttributeLocation p) throws AttributeException {
        // A null argument marks a read; set never passes null.
        return accept(p, null);
    }

    /**
     * Set the value for this attribute at the location
     *
     * @param p
     * @param value
     * @return the value returned by the location
     * @throws AttributeException
     */
    public Object set(IAttributeLocation p, Object value) throws AttributeException {
        // The holder is non-null even when value is null, so set(p, null) passes a holder and
        // stays distinct from get(p).
        ISetValue sv = new ISetValue() {
            Object val;

            public Object getValue() {
                return this.val;
            }

            public void setValue(Object v) {
                this.val = v;
            }
        };
        sv.setValue(value);
        return accept(p, sv);
    }

    /**
     * @param p
     * @return <code>true</code> if this attribute is known by the given location instance.
     */
    public boolean isKnown(IAttributeLocation p) {
        boolean r = true;
        try {
            // Only the exception matters here; the value read is discarded.
            accept(p, null);
        } catch (AttributeException e) {
            // Any other AttributeException leaves r true, so a read that fails for a different
            // reason still reports the attribute as known. Unchecked exceptions are not caught and
            // reach the caller.
            r = !(e instanceof UnknownAttributeException);
        }
        return r;
    }
}
