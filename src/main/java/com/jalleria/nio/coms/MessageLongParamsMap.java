package com.jalleria.nio.coms;

import java.util.concurrent.ConcurrentHashMap;

/**
 * This holds a map of message types against parameter numbers. Basically it is to flag 
 * when a parameter length prefix no longer uses two bytes, and now uses 4.
 * Can be initialised with client or kernel defaults.
 */
public class MessageLongParamsMap extends ConcurrentHashMap<String, int[]>  {
    private static final long serialVersionUID = 1L;

    public MessageLongParamsMap() {
        super();
        // Empty constructor for use when initialised elsewhere
    }
    
    /**
     * A null or unrecognised type leaves the map empty, and an empty map makes every prefix two
     * bytes.
     */
    public MessageLongParamsMap(String defaultType) {
        if (defaultType != null) {
            setupDefaults(defaultType);
        }
    }

    public void put(int key, int[] value) {
        // Keys are stored as decimal strings, so put(1, v) and get("1") refer to the same entry.
        put(""+key, value);
    }
    
    /**
     * paramNum is zero-based. For example, kernel defaults map type 1 to {3}, which makes the
     * fourth parameter of an exec message use a four-byte length.
     */
    public boolean isLongParam(int type, int paramNum) {
        boolean retVal = false;
        int[] res = get(""+type);
        if (res != null){
            for (int v = 0; v < res.length; v++){
                if(res[v] == paramNum){
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }
    
    private void setupDefaults(String defaultType) {
        if (defaultType.equalsIgnoreCase("Client")){
            setupClientDefaults();
        }
        if (defaultType.equalsIgnoreCase("Kernel")){
            setupKernelDefaults();
        }
    }

    private void setupClientDefaults(){
        // For client defaults, message type 0 has its fifth parameter (index 4) as long.
        put (0, new int[]{4});
    }
    private void setupKernelDefaults() {
        put (MessageFactoryInterface.SEND_EXEC_CODE, new int[]{3});
        put (64, new int[]{4});
    }

}
