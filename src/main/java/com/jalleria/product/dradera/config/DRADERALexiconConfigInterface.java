package com.jalleria.product.dradera.config;

/**
 * Config interface for DRADERA specific lexicon params.
 * 
 */

public interface DRADERALexiconConfigInterface
{

    /** 
     * The max request timeout.
     * @return Request timeout for the lexicon.
     */    
    public int getMaxRequestTimeout();
    
    /** 
     * The max number of translations to cache.
     * @return The size of the translations cache
     */    
    public int getMaxTranslationsCacheSize();
    
    /** 
     * The initial size of the lexicon workers pool.
     * @return The size of the initial number of lexicon workers.
     */
    public int getLexiconWorkersInitSize();
    
    /** 
     * The max number of lexicon workers in the pool. 
     * @return The maxium size of the lexicon workers.
     */
    public int getLexiconWorkersMaxSize();
    
}
