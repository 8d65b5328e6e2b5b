/*
 * Set of method ids counted as synchronous; isSynchronous boxes the long id and checks membership.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import java.util.HashSet;

public class SyncMethodIdSet
    extends HashSet<Long>
    implements ISynchronousMethodResolver{
    
    public SyncMethodIdSet(){
        
    }
    
    /**
     * Duplicate ids collapse to one entry; a null array throws NullPointerException.
     */
    public SyncMethodIdSet(Long[] ids){
        for(int i = 0; i < ids.length; i++){
            add(ids[i]);
        }
    }

    public boolean isSynchronous(long methodId) {
        return contains(methodId);
    }
}
