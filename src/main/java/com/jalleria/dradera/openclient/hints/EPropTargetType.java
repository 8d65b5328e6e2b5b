/*
 * Lists fourteen property targets and routes each one to its own visitor method, returning
 * whatever that method returns so a visitor can compute a value per target. convert maps a raw
 * integer to a constant by its position in declaration order, starting with INVALID at 0.
 */
package com.jalleria.dradera.openclient.hints;

public enum EPropTargetType {
    /**
     * INVALID must stay first, because as ordinal 0 it is what convert yields for a value of 0.
     */
    INVALID {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.invalid();
        }
    },
    SESSION {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.session();
        }
    },
    APPLICATION {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.application();
        }
    },
    LS {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.ls();
        }
    },
    FIELD {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.field();
        }
    },
    FORMAT {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.format();
        }
    },
    THIRDPARTY {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.thirdParty();
        }
    },
    COLLECTION {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.collection();
        }
    },
    CURRENT_FUNCTION {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.currentFunction();
        }
    },
    CURRENT_CYCLE {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.currentCycle();
        }
    },
    CURRENT_WINDOW {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.currentWindow();
        }
    },
    CLIENT {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.client();
        }
    },
    REPORT_FIELD {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.reportField();
        }
    },
    CURRENT_FIELD {
        @Override
        public Object accept(IPropTargetTypeVisitor p) {
            return p.currentField();
        }
    };

    /**
     * Returns the result of the matching visitor method unchanged, so a caller can obtain a
     * per-target value with a single accept call.
     */
    public abstract Object accept(IPropTargetTypeVisitor p);

    public static EPropTargetType convert(int value) throws HintFactoryException {
        try {
            // This is a position-based lookup: 3 yields LS and 13 yields CURRENT_FIELD. Inserting
            // or reordering constants changes which value maps to which target.
            return EPropTargetType.class.getEnumConstants()[value];
        } catch (Exception e) {
            // A value below 0 or above 13 throws ArrayIndexOutOfBoundsException at the array
            // access, and it is rethrown here as a HintFactoryException carrying that exception's
            // message.
            throw new HintFactoryException(e.getMessage());
        }
    }
    

}
