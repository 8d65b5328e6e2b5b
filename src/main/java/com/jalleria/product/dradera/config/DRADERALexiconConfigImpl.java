package com.jalleria.product.dradera.config;

import com.jalleria.product.lexicon.config.ConfigurationException;
import com.jalleria.product.lexicon.config.DynamicConfigurationInterface;
import com.jalleria.product.lexicon.config.DynamicConfigurationListenerInterface;
import com.jalleria.product.lexicon.config.LexiconConfigImpl;
import com.jalleria.product.lexicon.config.LexiconConfigInterface;
import com.jalleria.utils.dom.DOMHelper;

import org.w3c.dom.Node;

/**
 * Concrete implementation of DRADERALexiconConfigInterface.
 * Conforms to <code>DynamicConfigurationInterface</code> by delegating to the
 * underlying <code>LexiconConfigInterface</code> where it supports it.
 *
 */

public class DRADERALexiconConfigImpl implements DRADERALexiconConfigInterface, DynamicConfigurationInterface
{
   
    // ---------- Config Parameters Names ------------
    protected static final String MAX_REQUEST_TIMEOUT       = "max_request_timeout";
    /**
     * Parameter names are looked up in the underlying config by these exact strings, so renaming
     * one changes which setting is read.
     */
    protected static final String TRANSLATIONS_CACHE_MAX_SIZE = "translations_cache_max_size";
    protected static final String LEXICON_WORKERS_INIT_SIZE = "lexicon_workers_init_size";
    protected static final String LEXICON_WORKERS_MAX_SIZE  = "lexicon_workers_max_size";
    
    
    /** Minimum allowed value for <code>MAX_REQUEST_TIMEOUT</code> config param */
    public static final int MAX_REQUEST_TIMEOUT_MIN = 5;
    
    /** Maximum allowed value for <code>MAX_REQUEST_TIMEOUT</code> config param */
    public static final int MAX_REQUEST_TIMEOUT_MAX = Integer.MAX_VALUE;
    
    /** Minimum allowed value for <code>LEXICON_WORKERS_INIT_SIZE</code> config param */
    public static final int LEXICON_WORKERS_INIT_SIZE_MIN = 0;
    
    /** Maximum allowed value for <code>LEXICON_WORKERS_INIT_SIZE</code> config param */
    public static final int LEXICON_WORKERS_INIT_SIZE_MAX = Integer.MAX_VALUE;
    
    /** Minimum allowed value for <code>LEXICON_WORKERS_MAX_SIZE</code> config param */
    public static final int LEXICON_WORKERS_MAX_SIZE_MIN = 1;
    
    /** Maximum allowed value for <code>LEXICON_WORKERS_MAX_SIZE</code> config param */
    public static final int LEXICON_WORKERS_MAX_SIZE_MAX = Integer.MAX_VALUE;
    
    
    // ----------------------------------------------------------------
    // ------------------------ Class Attributes ----------------------
    // ----------------------------------------------------------------
    
    /** Underlying LexiconConfigInterface implementation */
    protected LexiconConfigInterface lexConfig = null;
    
    
    
    // ----------------------------------------------------------------
    // -------------------------- Constructors ------------------------
    // ----------------------------------------------------------------
    
    /**
     * Parametized constructor.
     * The specified <code>LexiconConfigInterface</code> implementation is required.
     * 
     * @param lexConfig The <code>LexiconConfigInterface</code> implementation
     * @throws ConfigurationException If a null <code>lexConfig</code> is specified
     *         or a configuration param is invalid
     */
    public DRADERALexiconConfigImpl(LexiconConfigInterface lexConfig)
    	throws ConfigurationException
    {

        // If the config object is not null then assign the instance variable
        // to it
        if (lexConfig != null)
        {
            // Only assign the local configuration to the one passed in.
            this.lexConfig = lexConfig;
            // Validation runs only after lexConfig is assigned, because each validator reads its
            // parameter through that field.
            this.validateConfiguration();
        }
        else
        {
            // A null config is rejected here rather than left to fail later, since every getter
            // and validator dereferences lexConfig without a check.
            throw new ConfigurationException("Unable to create " +
                    "DRADERALexiconConfigImpl with null config interface");

        }
    }
    
    /**
     * Validate the configuration and throw an exception if any of the 
     * config params are invalid.
     * @throws ConfigurationException if validation of the configuration params fail.
     */
    protected void validateConfiguration() throws ConfigurationException
    {
        // The four checks run in a fixed order and the first out-of-range parameter throws, so
        // later parameters are not checked once one fails.
        validateMaxRequestTimeout();
        validateTranslationsCacheMaxSize();
        validateLexiconWorkersInitSize();
        validateLexiconWorkersMaxSize();
    }
    
    
    // ----------------------------------------------------------------
    // -------------------------- Implemented Public Methods ----------
    // ----------------------------------------------------------------
    
    /**
     * Return the <code>MAX_REQUEST_TIMEOUT</code> config param.
     * @return Returns the <code>MAX_REQUEST_TIMEOUT</code> config param value.
     */
    public int getMaxRequestTimeout()
    {
        // Each getter reads through to the underlying config on every call, so after
        // setNewConfiguration it returns the newly built value.
        return lexConfig.getIntInitParameter(DRADERALexiconConfigImpl.MAX_REQUEST_TIMEOUT);
    }
    
    
    /**
     * Return the <code>TRANSLATIONS_CACHE_MAX_SIZE</code> config param.
     * @return Returns the <code>TRANSLATIONS_CACHE_MAX_SIZE</code> config param value.
     */
    public int getMaxTranslationsCacheSize()
    {
        return lexConfig.getIntInitParameter(DRADERALexiconConfigImpl.TRANSLATIONS_CACHE_MAX_SIZE);
    }
    
    
    /**
     * Return the <code>LEXICON_WORKERS_INIT_SIZE</code> config param.
     * @return Returns the <code>LEXICON_WORKERS_INIT_SIZE</code> config param value.
     */
    public int getLexiconWorkersInitSize()
    {
        return lexConfig.getIntInitParameter(DRADERALexiconConfigImpl.LEXICON_WORKERS_INIT_SIZE);
    }
    
    
    /**
     * Return the <code>LEXICON_WORKERS_MAX_SIZE</code> config param.
     * @return Returns the <code>LEXICON_WORKERS_MAX_SIZE</code> config param value.
     */
    public int getLexiconWorkersMaxSize()
    {
        return lexConfig.getIntInitParameter(DRADERALexiconConfigImpl.LEXICON_WORKERS_MAX_SIZE);
    }
    
    
    /**
     * Validate the  <code>MAX_REQUEST_TIMEOUT</code> config param.
     * @throws ConfigurationException if the param is an incorrect value
     */
    protected void validateMaxRequestTimeout() throws ConfigurationException
    {
        lexConfig.validateNumRangeParam(DRADERALexiconConfigImpl.MAX_REQUEST_TIMEOUT,
        		DRADERALexiconConfigImpl.MAX_REQUEST_TIMEOUT_MIN,
        		DRADERALexiconConfigImpl.MAX_REQUEST_TIMEOUT_MAX);
    }
    
    
    /**
     * Validate the  <code>TRANSLATIONS_CACHE_MAX_SIZE</code> config param.
     * @throws ConfigurationException if the param is an incorrect value
     */
    protected void validateTranslationsCacheMaxSize() throws ConfigurationException
    {
        // The cache size limits are written inline, so zero is accepted and there are no named
        // constants for this parameter.
        lexConfig.validateNumRangeParam(DRADERALexiconConfigImpl.TRANSLATIONS_CACHE_MAX_SIZE,
        		0,
        		Integer.MAX_VALUE);
    }
    
    
    /**
     * Validate the  <code>LEXICON_WORKERS_INIT_SIZE</code> config param.
     * @throws ConfigurationException if the param is an incorrect value
     */
    protected void validateLexiconWorkersInitSize() throws ConfigurationException
    {
        lexConfig.validateNumRangeParam(DRADERALexiconConfigImpl.LEXICON_WORKERS_INIT_SIZE,
        		DRADERALexiconConfigImpl.LEXICON_WORKERS_INIT_SIZE_MIN,
        		DRADERALexiconConfigImpl.LEXICON_WORKERS_INIT_SIZE_MAX);
    }
    
    
    /**
     * Validate the  <code>LEXICON_WORKERS_MAX_SIZE</code> config param.
     * @throws ConfigurationException if the param is an incorrect value
     */
    protected void validateLexiconWorkersMaxSize() throws ConfigurationException
    {
        lexConfig.validateNumRangeParam(DRADERALexiconConfigImpl.LEXICON_WORKERS_MAX_SIZE,
        		DRADERALexiconConfigImpl.LEXICON_WORKERS_MAX_SIZE_MIN,
        		DRADERALexiconConfigImpl.LEXICON_WORKERS_MAX_SIZE_MAX);
    }
    
    
    // ----------------------------------------------------------------
    // --------------- Dynamic Config Listener Interface Methods ------
    // ----------------------------------------------------------------

    public void registerDynamicConfigurationListener(DynamicConfigurationListenerInterface dcli)
    {
        // Listener calls are silently ignored when the underlying config does not support dynamic
        // configuration; no error tells the caller that nothing was registered.
        if (this.lexConfig instanceof DynamicConfigurationInterface)
        {
            ((DynamicConfigurationInterface)this.lexConfig).registerDynamicConfigurationListener(dcli);
        }
    }
    
    public void deregisterDynamicConfigurationListener(DynamicConfigurationListenerInterface dcli)
    {
        if (this.lexConfig instanceof DynamicConfigurationInterface)
        {
            ((DynamicConfigurationInterface)this.lexConfig).deregisterDynamicConfigurationListener(dcli);
        }
    }
    
    
    /**
     * The new node is first checked on a copy, so a validation failure throws before the
     * underlying config is rebuilt from it; then it is loaded, rebuilt, validated and passed on.
     */
    public void setNewConfiguration(Node config) throws ConfigurationException
    {
        // config object must be a valid "lexicon" node.
        if (!DOMHelper.IsElementWithName(config, "lexicon"))
        {
            // Any node that is not a "lexicon" element is refused before the current configuration
            // is touched.
            throw new ConfigurationException("Illegal constructor node.");
        }
        new DRADERALexiconConfigImpl(new LexiconConfigImpl(config));
        this.lexConfig.setConfigDoc(config);
        this.lexConfig.buildConfiguration(true);
        
        // Validate the new lexicon params <param>
        this.validateMaxRequestTimeout();
        // These repeat validateConfiguration step by step, so a new parameter check must be added
        // both here and there.
        this.validateTranslationsCacheMaxSize();
        this.validateLexiconWorkersInitSize();
        this.validateLexiconWorkersMaxSize();
        
        // The node is handed on only when the underlying config can take it, after this class has
        // already rebuilt and validated it.
        if (this.lexConfig instanceof DynamicConfigurationInterface)
        {
            // Only attempt to set the new configuration if it can.
            ((DynamicConfigurationInterface)this.lexConfig).setNewConfiguration(config);
        }
    }
}
