/*
 * Writes one reverse-hint parameter variant into the encoder as a 3-wide type code followed by the
 * string. A two-byte string gets a wider length field, 5 instead of 3, matching what
 * EventRequestRHintFactory.createRHint reads back for each type.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;

public class EncodingReverseVariantVisitor implements IReverseHintVariantVisitor {
    private HintElementEncoder hee;

    public EncodingReverseVariantVisitor(HintElementEncoder hee) {
        this.hee = hee;
    }
    @Override
    public void visit(BstringVariant bsVar) throws HintEncoderException {
        hee.addInt(EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType(), 3);//value type:
        hee.addString(bsVar.getValue(), 3);//1.Byte-STR
    }
    @Override
    public void visit(WstringVariant wsVar) throws HintEncoderException {
        hee.addInt(EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType(), 3);//value type:
        hee.addString(wsVar.getValue(), 5);//2-Byte-STR
    }
    


}
