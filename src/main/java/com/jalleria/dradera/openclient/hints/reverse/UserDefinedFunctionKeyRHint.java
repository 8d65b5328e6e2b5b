package com.jalleria.dradera.openclient.hints.reverse;

/**
 * This reverse hint tells Client Services that the specified function key has been pressed.
 *
 */
public class UserDefinedFunctionKeyRHint implements IRHint{
    public static final String NAME = "UserDefinedFunctionKeyRHint";
    public static final String USER_FUNCTION_KEY = "userFunctionKey";

    private int userFunctionKey;
    private int tagNumber;
    /**
     * Tells the receiver whether tagNumber holds real data; it is false for the single-argument
     * and no-argument constructors.
     */
    private boolean addTagNumber;

    UserDefinedFunctionKeyRHint() {
    }

    /**
     * @param userFunctionKey - The number of the function key that was pressed.
     */
    UserDefinedFunctionKeyRHint(int userFunctionKey) {
        this.userFunctionKey = userFunctionKey;
        this.addTagNumber = false;
    }

    /**
     * @param userFunctionKey - The number of the function key that was pressed.
     * @param tagNumber - The number of the tag representing the record in which the function key was pressed.
     */
    UserDefinedFunctionKeyRHint(int userFunctionKey, int tagNumber) {
        this.userFunctionKey = userFunctionKey;
        // The first assignment is immediately overwritten, so this constructor always leaves
        // addTagNumber true.
        this.addTagNumber = false;
        this.tagNumber = tagNumber;
        this.addTagNumber = true;
    }


    /**
     * @return  the number of the function key that was pressed.
     */
    public int getUserFunctionKey(){
        return userFunctionKey;
    }

    /**
     * @return  the number of the tag representing the record in which the function key was pressed.
     * Only meaningful if canAddTagNumber() returns true.
     */
    public int getTagNumber(){
        // Returns 0 unless the two-argument constructor was used.
        return tagNumber;
    }

    /**
     * @return true if a tag number was sent along with the function key.
     */
    public boolean canAddTagNumber(){
        return addTagNumber;
    }

    @Override
    public void accept(IRHintVisitor visitor) throws HintEncoderException {
        visitor.visit(this);
    }

}
