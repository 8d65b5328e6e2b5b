/*
 * Lists fifteen window show commands and dispatches each one to its own visitor method. convert
 * picks a command by its position in declaration order, so a raw value of 0 is HIDE and 14 is MAX.
 * The numeric meaning of every command rests entirely on the order of the constants below.
 */
package com.jalleria.dradera.openclient.hints;

public enum EShowWindowCommand
{
    HIDE {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.hide();
        }
    },
    /**
     * SHOWNORMAL and NORMAL are separate constants with separate visitor methods and hold ordinals
     * 1 and 2, so removing or merging either would shift every later value.
     */
    SHOWNORMAL {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.showNormal();
        }
    },
    NORMAL {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.normal();
        }
    },
    SHOWMINIMIZED {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.showMinimized();
        }
    },
    SHOWMAXIMIZED {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.showMaximized();
        }
    },
    MAXIMIZE {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.maximize();
        }
    },
    SHOWNOACTIVATE {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.showNoActivate();
        }
    },
    SHOW {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.show();
        }
    },
    MINIMIZE {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.minimize();
        }
    },
    SHOWMINNOACTIVE {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.showMinNoActive();
        }
    },
    SHOWNA {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.showNa();
        }
    },
    RESTORE {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.restore();
        }
    },
    SHOWDEFAULT {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.showDefault();
        }
    },
    FORCEMINIMIZE {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.forceMinimize();
        }
    },
    /**
     * MAX is the last constant, at ordinal 14, and it is the upper bound of the values convert
     * accepts.
     */
    MAX {
        @Override
        public void accept(final IShowWindowCommandVisitor v) {
            v.max();
        }
    };

    public abstract void accept(IShowWindowCommandVisitor v);

    public static EShowWindowCommand convert(int b) throws HintFactoryException {
        try {
            // Any index outside 0 to 14, including a negative one, throws
            // ArrayIndexOutOfBoundsException from this array access.
            return EShowWindowCommand.class.getEnumConstants()[b];
        } catch (Exception e) {
            // The replacement exception's message is fixed and does not include the rejected
            // value.
            throw new HintFactoryException("Invalid EShowWindowCommand value.");
        }
    }

}
