package com.jalleria.dradera.openclient.render.layout;

import com.jalleria.dradera.openclient.enumerations.EMeasurementUnit;
import com.jalleria.dradera.openclient.enumerations.IMeasurementVisitor;

/**
 * Utility class that converts a measurement into a unit.
 *
 */

public class UnitConverter {
    
    static final String EM = "";

    static final String PX = "";

    static final String PT = "";

    static final String PERCENT = "%";

    static final Converter conv = new Converter();
    
    /**
     * Converts the measurement unit into a string.
     * 
     * @param unit measurement unit
     * @return converted value, empty if unknown measurement unit
     */
    public static String convert(EMeasurementUnit unit) {
        conv.conversion = "";
        if (unit != null) {
            unit.accept(conv);
        }
        return conv.conversion;
    }
    
    static class Converter implements IMeasurementVisitor {
        
        String conversion;
                
        public void em() {
            conversion = EM;
        }
        
        public void percent() {
            conversion = PERCENT;
        }
        
        public void pt() {
            conversion = PT;
        }
        
        public void px() {
            conversion = PX;
        }
        
    }
}
