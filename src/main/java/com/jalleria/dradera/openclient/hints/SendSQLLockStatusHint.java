/*
 * Reports an SQL lock status and, when a lock was placed, the name of the locked file.
 */
package com.jalleria.dradera.openclient.hints;

public class SendSQLLockStatusHint implements IHint {

    public static final String NAME = "SendSQLLockStatusHint";

    public static final String LOCK_STATUS = "mode";

    public static final String LOCKED_FILE_NAME = "mode";

    /**
     * Defaults to OUT_OF_LOCK with an empty file name when the hint is built without data.
     */
    private ELockStatusType lockStatus = ELockStatusType.OUT_OF_LOCK;

    private String lockedFileName = "";

    SendSQLLockStatusHint() {
    }

    /**
     * lockStatus is an ordinal into ELockStatusType.values(), and a value outside that range
     * throws ArrayIndexOutOfBoundsException. The file name is stored as given, including null.
     */
    SendSQLLockStatusHint(int lockStatus, String lockedFileName) {
        this.lockStatus = ELockStatusType.values()[lockStatus];
        this.lockedFileName = lockedFileName;
    }

    /**
     * @return the lockStatus
     */
    public ELockStatusType getLockStatus() {
        return lockStatus;
    }

    /**
     * @return the lockedFileName
     */
    public String getLockedFileName() {
        return lockedFileName;
    }

    @Override
    public void accept(IHintVisitor visitor) {
        visitor.visit(this);
    }

}
