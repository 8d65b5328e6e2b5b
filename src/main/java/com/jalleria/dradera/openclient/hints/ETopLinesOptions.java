/*
 * Offers three top-lines options dispatched to visitor methods, and convert selects one by
 * declaration position: 0 is DEFAULT, 1 is KEEP and 2 is OMIT.
 */
package com.jalleria.dradera.openclient.hints;

public enum ETopLinesOptions
{
    DEFAULT {
        @Override
        public void accept(final ITopLinesOptionsVisitor v) {
            v.defaultOption();
        }
    },
    KEEP {
        @Override
        public void accept(final ITopLinesOptionsVisitor v) {
            v.keepOption();
        }
    },
    OMIT {
        @Override
        public void accept(final ITopLinesOptionsVisitor v) {
            v.omitOption();
        }
    };

    public abstract void accept(ITopLinesOptionsVisitor v);

    public static ETopLinesOptions convert(int bToConvert) throws HintFactoryException {
        try {
            return ETopLinesOptions.class.getEnumConstants()[bToConvert];
        } catch (Exception e) {
            // Out-of-range values such as 3 or -1 end here as a HintFactoryException carrying the
            // array exception's message.
            throw new HintFactoryException(e.getMessage());
        }
    }

}
