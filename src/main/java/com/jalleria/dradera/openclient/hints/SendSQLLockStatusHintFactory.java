/*
 * Decodes a lock status byte, plus a file name only for a placed lock, into SendSQLLockStatusHint.
 */
package com.jalleria.dradera.openclient.hints;

public class SendSQLLockStatusHintFactory extends HintWithDataFactory {

    SendSQLLockStatusHintFactory() {
        super(EHint.eSendSQLLockStatus);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor)
                                                                           throws HintFactoryException {
        ELockStatusType lockStatusType = ELockStatusType.convert(extractor
                .getByte());
        String lockedFileName = null;

        // Only LOCK_PLACED is followed by a file name on the wire. For any other status nothing
        // more is read and the name stays null.
        if (lockStatusType.equals(ELockStatusType.LOCK_PLACED)) {
            lockedFileName = extractor.getBString();
        }

        // The status is passed as its ordinal, and the hint's constructor turns it back into the
        // same constant.
        return new SendSQLLockStatusHint(lockStatusType.ordinal(),
                lockedFileName);
    }

    @Override
    public IHint build(Object... args) throws HintFactoryException {
        IHint hint;

        if (args == null || args.length == 0) {
            hint = new SendSQLLockStatusHint();
        } else {
            // Expects (int ordinal, String name). A bad ordinal, a wrong type or a missing
            // argument is reported as HintFactoryException.
            int i = 0;
            hint = null;
            try {
                hint = new SendSQLLockStatusHint((int) args[i++],
                        (String) args[i++]);
            } catch (Exception e) {
                throw new HintFactoryException("Failed to build "
                        + getHint() + " Hint");
            }
        }

        return hint;
    }
}
