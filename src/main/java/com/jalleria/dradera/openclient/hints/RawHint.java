/*
 * Abstract hint base that keeps the hint's raw byte array; the setter stores the given array
 * itself and the getter returns that same array.
 */
package com.jalleria.dradera.openclient.hints;

public abstract class RawHint implements IHint
{

    private byte rawHintData[];

    public byte[] getRawHintData()
    {
        return rawHintData;
    }

    /**
     * @param rawHintData the rawHintData to set
     */
    public void setRawHintData(byte rawHintData[])
    {
        this.rawHintData = rawHintData;
    }

}
