/*
 * Enumerates eight widget attributes, each dispatched to its own visitor method, plus
 * UNKNOWN_VALUE as a catch-all. convert chooses an attribute by declaration position and does not
 * reject bad input: any out-of-range value becomes UNKNOWN_VALUE, so it never throws despite its
 * declaration.
 */
package com.jalleria.dradera.openclient.hints;

public enum EWidgetAttribute
{
    VERTICAL_SCROLL_BAR {
        @Override
        public void accept(final IWidgetAttributeVisitor v) {
            v.verticalScrollBar();
        }
    },
    DISABLED {
        @Override
        public void accept(final IWidgetAttributeVisitor v) {
            v.disabled();
        }
    },
    HIDDEN {
        @Override
        public void accept(final IWidgetAttributeVisitor v) {
            v.hidden();
        }
    },
    CHARACTER_WRAP {
        @Override
        public void accept(final IWidgetAttributeVisitor v) {
            v.characterWrap();
        }
    },
    SORTED {
        @Override
        public void accept(final IWidgetAttributeVisitor v) {
            v.sorted();
        }
    },
    PERSISTENT {
        @Override
        public void accept(final IWidgetAttributeVisitor v) {
            v.persistent();
        }
    },
    AUTO_VERTICAL_SCROLL_BAR {
        @Override
        public void accept(final IWidgetAttributeVisitor v) {
            v.autoVerticalScrollBar();
        }
    },
    AUTO_HORIZONTAL_SCROLL_BAR {
        @Override
        public void accept(final IWidgetAttributeVisitor v) {
            v.autoHorizontalScrollBar();
        }
    },
    /**
     * UNKNOWN_VALUE is also reachable directly, because as the ninth constant, at ordinal 8, a raw
     * value of 8 converts to it just like an out-of-range one.
     */
    UNKNOWN_VALUE {
        @Override
        public void accept(final IWidgetAttributeVisitor v) {
            v.unknownValue();
        }
    };

    public abstract void accept(IWidgetAttributeVisitor v);

    public static EWidgetAttribute convert(final int b) throws HintFactoryException {
        EWidgetAttribute ret;
        try {
            // Values 0 to 7 select the real attributes; for example, 2 gives HIDDEN.
            ret = EWidgetAttribute.class.getEnumConstants()[b];
        } catch (Exception e) {
            // An index outside the array, such as 9 or -1, is absorbed here, so a caller cannot
            // tell a bad value from an explicit 8.
            ret = UNKNOWN_VALUE;
        }
        return ret;
    }

}
