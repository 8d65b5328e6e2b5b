/*
 * Looks up and adds lexicon strings in a database, working through pooled connections and, in
 * runtime mode, an LRU cache keyed by the string text. The constructor sets the base language,
 * builds the connection pool and the shared ID generator, makes sure a default meaning row exists,
 * sizes the cache, and installs the retry-exception list on ConnectionImpl before registering for
 * configuration updates. The two string methods and addDefaultMeaning borrow a connection and call
 * a private worker. On a LexiconException they roll back, and if the message matches the retry
 * list they reset the connection and try once more; the connection goes back to the pool through
 * done() in every case. The ID and language-code queries run one prepared statement each without a
 * retry. configurationChanged pushes changed cache, retry and pool settings into the live objects.
 */
package com.jalleria.product.lexicon.core;

import com.jalleria.product.lexicon.api.ConnectionInterface;
import com.jalleria.product.lexicon.api.LexiconFactoryInterface;
import com.jalleria.product.lexicon.api.LexiconInterface;
import com.jalleria.product.lexicon.api.LexiconStringInterface;
import com.jalleria.product.lexicon.config.BasicConfigurationInterface;
import com.jalleria.product.lexicon.config.DynamicConfigurationInterface;
import com.jalleria.product.lexicon.config.DynamicConfigurationListenerInterface;
import com.jalleria.product.lexicon.config.LexiconConfigInterface;
import com.jalleria.product.lexicon.exceptions.LexiconException;
import com.jalleria.product.lexicon.io.LexiconExporter;
import com.jalleria.product.lexicon.io.LexiconImporter;
import com.jalleria.product.lexicon.utils.cache.CacheItem;
import com.jalleria.product.lexicon.utils.cache.LRUCache;
import com.jalleria.utils.pool.PoolException;
import com.jalleria.utils.pool.TimedSizedPool;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Acts both as the lexicon API and as a configuration listener; the constructor registers this
 * instance, so configurationChanged receives every later configuration update.
 */
public class LexiconImpl implements LexiconInterface, DynamicConfigurationListenerInterface {
	
	protected static final Logger logger= LogManager.getLogger(LexiconImpl.class.getCanonicalName());
	protected static final String CLASSNAME="LexiconImpl";
	protected static final String LOG_CATEGORY="Lexicon";
	
	
	/**
	 * Keyed by the raw text passed to getLexiconString or addLexiconString, holding
	 * LexiconStringCacheItem values; it is created with size 0 when runtime is false.
	 */
	protected LRUCache lexiconStringsCache=null;

    /**
     * When false (import mode) the workers neither read nor write the cache, so every lookup goes
     * to the database.
     */
    private boolean runtime = true; // run time, otherwise importing a lexicon
    private TimedSizedPool connectionPool;

    private LexiconConfigInterface config=null;
    /**
     * Static and public, so every LexiconImpl shares one generator and each construction replaces
     * it; addALexiconString takes the ID for each new string row from it.
     */
    public static IDGenerator idGenerator;

    /**
     * Bound as the language parameter of statements 2, 7 and 36, so changing it changes which rows
     * those lookups treat as the base language.
     */
    private String baseLanguage=null;
    
    /**
     * Only null and length are checked, so any text of at most 32 characters passes: "en" gives
     * true, a 33-character string or null gives false.
     */
    public static boolean isValidLanguage(final String lang) {
        // could do something more here...
    	boolean rv = false;
    	if (null != lang)
    	{
    	    rv = lang.length() <= 32;	    	
    	}
        return rv;
    }


    public LexiconImpl(LexiconConfigInterface config, boolean runtime) throws LexiconException {
    	Log4jSupport.initialise();
    	// Logs the configured value, which may still be null at this point; the default-locale
    	// fallback comes two lines later.
    	Log4jSupport.log(logger, LoggingLevel.DEBUG, 
    			LOG_CATEGORY, CLASSNAME, "Constructor", "LexiconImpl being created with base language: "+config.getBaseLanguage());
        this.config = config;
        this.runtime = runtime;
        baseLanguage = config.getBaseLanguage();
        // The JVM default locale supplies the language when the configuration has none, e.g. "en"
        // for an English default locale.
        if(baseLanguage == null) baseLanguage = Locale.getDefault().getLanguage();
        // The pool must exist before the ID generator and addDefaultMeaning, because both obtain
        // connections from it.
        connectionPool = new TimedSizedPool(new ConnectionImplCreationImpl(config), config.getConnectionPoolMaxSize(), config.getConnectionPoolLifetimeSecs(), config.getConnectionPoolInitSize());
        idGenerator = IDGenerator.getInstance(connectionPool);
        boolean baseLanguageOK = isValidLanguage(baseLanguage);  
        // Validation runs after the fallback, so only a configured value longer than 32 characters
        // can fail here.
        if(baseLanguageOK == false) {
            throw new LexiconException("Base Language ("+baseLanguage+") is not supported by the Lexicon.");
        }
        
        // Runs once per construction, so a fresh database gets the "No meaning defined" row before
        // any string lookup.
        addDefaultMeaning();
        
        // In import mode a zero-size cache is created rather than null, so clearCache and
        // configurationChanged can still call it safely.
        if(runtime){
            lexiconStringsCache = new LRUCache(config.getLexiconStringCacheMaxSize());
        }else{
            // we're in import mode, not using cache
            lexiconStringsCache = new LRUCache(0);
        }
        // The list is stored statically on ConnectionImpl, so it affects every connection's
        // secondChanceException check, not only this instance's.
        java.util.ArrayList<String> dbRetryExceptions  = getDBRetryExceptions(config.dbRetryExceptions());
        ConnectionImpl.setDBRetryExceptionsList(dbRetryExceptions);
        ((DynamicConfigurationInterface)this.config).registerDynamicConfigurationListener(this);
    }
    
    /**
     * If the first attempt fails, its work is rolled back before anything else. A message on the
     * retry list earns one retry on a reset connection, and an exception from that retry
     * propagates unwrapped. Any other failure is rethrown wrapped.
     */
    public void addDefaultMeaning() throws LexiconException{
    	// if there is no meaning "No meaning defined", add one
    	ConnectionInterface con = getConnection();        
    	// our first attempt
        try{
        	addTheDefaultMeaning(con);
        }catch(LexiconException e){
            // Rolling back first discards anything statement 10 may have written before the
            // failure, so the retry starts from a clean transaction.
            con.rollback();
            // do we need to fix the connection?
            if(con.secondChanceException(e.getMessage())){
            	// our second chance
                con.resetConnection();
                addTheDefaultMeaning(con);
                return;
            }
            throw new LexiconException(e);
        }finally{
            // Returns the connection to the pool on success, on the retry path and when throwing.
            con.done();            
        }
    }
    
    /**
     * Runs statement 11 to look for a row with the default text, and runs statement 10 to insert
     * it only when that query returns nothing. The commit happens only on the insert path. A null
     * connection makes this a no-op.
     */
    private void addTheDefaultMeaning(ConnectionInterface con) throws LexiconException{    	
    	
        if (null != con)
        {
        	ResultSet rs = null;
            PreparedStatement ps = con.getStatement(11);
            try {
              ps.clearParameters();
              ps.clearWarnings();
              ps.setString(1, "No meaning defined");
              rs = ps.executeQuery();
              // An empty result means the default row is missing; if it exists, nothing is written
              // and no commit is issued.
              if(!rs.next())
              {
              	// so add a new entry
                ps =  con.getStatement(10);           
                ps.clearParameters();
                ps.clearWarnings();
                ps.setString(1, "No meaning defined");
                ps.executeUpdate();   
                con.commit();
              }
            }catch(SQLException e){
                // The SQL message is copied into the new exception's message, which is the text
                // the caller's secondChanceException check matches against.
                throw new LexiconException("Unable to initialise database: "+e.getMessage());
            }            
        }
    }

    @Override
    public LexiconStringInterface getLexiconString(String text) throws LexiconException {
        ConnectionInterface con = getConnection();
        // our attempt
        try{
            return getALexiconString(text,con);
        }catch(LexiconException e){
            con.rollback();
            // do we need to fix the connection?
            if(con.secondChanceException(e.getMessage())){
            	Log4jSupport.log(logger, LoggingLevel.FATAL, 
            			LOG_CATEGORY, CLASSNAME, "getLexiconString", "got exception matching second-chance exception: "+e.getMessage());
                con.resetConnection();
                return getALexiconString(text,con);
            }
            Log4jSupport.log(logger, LoggingLevel.FATAL, 
        			LOG_CATEGORY, CLASSNAME, "getLexiconString", "got exception: "+e.getMessage());
            throw new LexiconException(e);
        }finally{
            con.done();
        }
    }
	
    /**
     * Null text is rejected before the cache or database is touched. In runtime mode a cached
     * LexiconStringInterface is returned with no database access. Otherwise the lookup goes to the
     * SQL Server query or to statement 2 (base language plus text), and the result is cached when
     * runtime is true. No matching row throws "Record not found".
     */
    private LexiconStringInterface getALexiconString(String text, ConnectionInterface con) throws LexiconException {
        if(text == null){
            throw new LexiconException("Keys cannot be null");
        }
        LexiconStringInterface lsi = null;
        Object lsiOb = null;
        CacheItem ci = null;
        if(runtime){
            ci = lexiconStringsCache.get(text);
            if(ci != null){
                lsiOb = ci.getObject();
            }
        }
        if(lsiOb != null && lsiOb instanceof LexiconStringInterface){
            lsi = (LexiconStringInterface) lsiOb;
        }else{
            // A non-null cache item whose object is not a LexiconStringInterface is removed so the
            // fresh lookup below can replace it; in import mode ci stays null and this is skipped.
            if(ci != null){
                // we're here because it's a cache miss so we must => invalid object
                lexiconStringsCache.remove(text);
            }
            
            ResultSet rs = null;
            PreparedStatement ps = null;
            // The database type picks the query: SQL Server uses an ad hoc query on text alone,
            // and the others use prepared statement 2 with the base language and text.
            if(con.IsSQLServer())
            {             
            	lsi = getLexiconString_SQLServer(text, con);            	
            }else
            {
              if (null != con)
              {
                ps = con.getStatement(2);
          
                try {
                	Log4jSupport.log(logger, LoggingLevel.DEBUG, 
                			LOG_CATEGORY, CLASSNAME, "getALexiconString", "Looking up LexiconString with base lang '"+baseLanguage+"' and string '"+text+"'");
                  int tid = 0;
                  if (null != ps)
                  {
                    ps.clearParameters();
                    ps.clearWarnings();
                    ps.setString(1, baseLanguage);
                    ps.setString(2, text);
                	rs = ps.executeQuery();
                    // CheckIsBaseLangID borrows its own pooled connection for each row while this
                    // connection is still out. So each lookup holds two connections at once, and
                    // each row costs one extra query.
                    while(rs.next()){
                        // Example: rows with tids 7 then 12, where only 7 is a base-language ID,
                        // give 7; if neither is, the loop ends on the last row and gives 12.
                        tid = rs.getInt(1);
            	        // stop at the base language's tid, otherwise the last one found is kept
            	        if(CheckIsBaseLangID(tid))
            	        {
                           break;
            	        }                       
                    }                                             	
                  }
                  
                  // Zero stands for "nothing found", so an empty result and a tid of 0 (or SQL
                  // NULL, which getInt reads as 0) both end in the not-found exception.
                  if(tid == 0){
                	  Log4jSupport.log(logger, LoggingLevel.DEBUG, 
                			  LOG_CATEGORY, CLASSNAME, "getALexiconString", "Could not find LexiconString with base lang '"+baseLanguage+"' and string '"+text+"'");
                      throw new LexiconException("Record not found for text('"+text+"')");                  
                  }else{
                    // build the lxi and get out of here     	            	
                    LexiconFactoryInterface lfi = FactoryImpl.getInstance();
                    // The factory receives the tid, the lookup text and this lexicon.
                    lsi = lfi.createLexiconString(tid,text,this);
                    if(runtime){
                        lexiconStringsCache.put(text,new LexiconStringCacheItem(lsi));
                    }
                  }
                      
                }catch(SQLException e){
                    throw new LexiconException("SQL error : "+e);
                }finally{
                    // The result set is closed but the prepared statement is only cleared, not
                    // closed, unlike the ad hoc statements in the SQL Server path.
                    try{
                        if (rs != null){
                            rs.close();
                        }
                        if (ps != null){
                            ps.clearParameters();
                            ps.clearWarnings();
                        }
                    } catch(SQLException e) {
                    	
                    }
                }
              }
            }
        }
        return lsi;
    }
    
    /**
     * Prepares its own query on the JDBC connection behind a fresh Statement, filtering by text
     * only. It applies the same base-language selection loop and not-found rule as the statement 2
     * path, and it closes everything it creates.
     */
    private LexiconStringInterface getLexiconString_SQLServer(String text, ConnectionInterface con) throws LexiconException 
    {
    	LexiconStringInterface lsi = null;    	
    	Statement stmt = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        // inText is the value bound to the query and shown in the not-found log; the exception
        // message and cache key still use text.
        String inText = new String(text);
                        
        if (null != con)
        {                          

            try 
            {
            	Log4jSupport.log(logger, LoggingLevel.DEBUG, 
        			LOG_CATEGORY, CLASSNAME, "getLexiconString_SQLServer", "Looking up LexiconString with base lang '"+baseLanguage+"' and string '"+text+"'");

              Log4jSupport.log(logger, LoggingLevel.DEBUG, 
            			LOG_CATEGORY, CLASSNAME, "getLexiconString_SQLServer", "ZZZZ: local copy of text, inText '"+inText+"'");
            	
              int tid = 0;              
              // The Statement itself runs nothing; it only supplies the underlying JDBC connection
              // used to prepare the query below.
              stmt = con.createStatement();
                                          
              String sqltext = "select tid from lx_lexiconstrings where text = ?";

              Log4jSupport.log(logger, LoggingLevel.DEBUG, 
          			LOG_CATEGORY, CLASSNAME, "getLexiconString_SQLServer", "sqltext= '"+sqltext+"'");
              
              ps = stmt.getConnection().prepareStatement(sqltext);
              ps.setString(1, inText);
              rs = ps.executeQuery();

              // Each row is checked against the base language through CheckIsBaseLangID, which
              // uses another pooled connection; the first match wins, otherwise the last tid read
              // is kept.
              while(rs.next())
              {               	
                  tid = rs.getInt(1);
        	      if(CheckIsBaseLangID(tid))
                  {
                	break;
                  }
              }
                

              if (tid == 0)
              {
            	  Log4jSupport.log(logger, LoggingLevel.DEBUG, 
            			  LOG_CATEGORY, CLASSNAME, "getLexiconString_SQLServer", "Could not find LexiconString with base lang '"+baseLanguage+"' and string '"+inText+"'");
            	  throw new LexiconException("Record not found for text('"+text+"')");
              }
              else
              {

                 // build the lxi and get out of here 
                 LexiconFactoryInterface lfi = FactoryImpl.getInstance();
                 lsi = lfi.createLexiconString(tid,text,this);
                 if(runtime)
                 {
                     lexiconStringsCache.put(text,new LexiconStringCacheItem(lsi));
                 }                 
              }
            }
            catch(SQLException e) 
            {                    
                 throw new LexiconException("SQL error : "+e);
            }
            finally{
                 // All three JDBC objects made here are closed, in reverse order of creation;
                 // SQLExceptions during closing are ignored.
                 try{
                     if (rs != null){
                         rs.close();
                     }
                     if (ps != null){
                         ps.close();
                         ps=null;
                     }
                     if (stmt != null){
                         stmt.clearWarnings();
                         stmt.close();
                         stmt=null;
                     }
                 } catch(SQLException e) {
                 }
            }
        }
        return lsi;
    }

	@Override
	public LexiconStringInterface addLexiconString(String s) throws LexiconException {

        ConnectionInterface con = getConnection();
        LexiconStringInterface ret=null;
        // our attempt
        try{
        	ret= addALexiconString(s, con);
        	Log4jSupport.log(logger, LoggingLevel.INFO, 
        			LOG_CATEGORY, CLASSNAME, "addLexiconString", "returning: "+ret);
        	return ret;
        }catch(LexiconException e){
        	Log4jSupport.log(logger, LoggingLevel.FATAL, 
        			LOG_CATEGORY, CLASSNAME, "addLexiconString", "failed with "+e.getClass().getName()+": "+e.getMessage());
        	
            con.rollback();
            // do we need to fix the connection?
            if(con.secondChanceException(e.getMessage())){
            	Log4jSupport.log(logger, LoggingLevel.FATAL, 
            			LOG_CATEGORY, CLASSNAME, "addLexiconString", "got exception matching second-chance exception: "+e.getMessage());
                con.resetConnection();
                ret= addALexiconString(s, con);
                Log4jSupport.log(logger, LoggingLevel.INFO, 
                		LOG_CATEGORY, CLASSNAME, "addLexiconString", "returning: "+ret);
                return ret;
            }
            
            Log4jSupport.log(logger, LoggingLevel.FATAL, 
        			LOG_CATEGORY, CLASSNAME, "addLexiconString", "got exception NOT matching a second-chance exception: "+e.getMessage());
            
            throw new LexiconException(e);
        }finally{
            con.done();
        }
	}
	
    /**
     * Null and empty strings are rejected. In runtime mode a cached object is returned as is.
     * Otherwise statement 2 looks the text up for the base language: an existing row gives its
     * tid, and a missing row is inserted through statements 5, 4 and 7 and committed. The result
     * is built by the factory and cached when runtime is true.
     */
    private LexiconStringInterface addALexiconString(String s, ConnectionInterface con) throws LexiconException {
        LexiconStringInterface lsi = null;
        if(s == null){
            // Cannot add null
            throw new LexiconException("Cannot add null string to the lexicon.");        
        }
        if(s.length() == 0){
            // Cannot add EMPTY
            throw new LexiconException("Cannot add empty string to the lexicon.");        
        }
        Object lsiOb = null;
        if(runtime){
            CacheItem ci = lexiconStringsCache.get(s);
            if(ci!=null){
                lsiOb = ci.getObject();
            }
        }

        if(lsiOb != null && lsiOb instanceof LexiconStringInterface){
            lsi = (LexiconStringInterface) lsiOb;
        }else{
            ResultSet rs = null;
            ResultSet rs1 = null;
            int rstid = 0;
            PreparedStatement ps = null;
            if (null != con)
            {
                LexiconFactoryInterface lfi = FactoryImpl.getInstance();
                ps = con.getStatement(2);
	            
	            try {
	                ps.clearParameters();
	                ps.clearWarnings();
	                ps.setString(1, baseLanguage);
	                ps.setString(2, s);
	                rs = ps.executeQuery();
	                // After a single next(), getRow() is 1 when the query returned at least one
	                // row and 0 when it returned none, so the found branch takes the first row's
	                // tid.
	                rs.next();
	                if(rs.getRow() > 1){
	                    // too many records !!!!
	                    throw new LexiconException("Duplicate record found for text string!!");                    
	                }else if(rs.getRow() == 1){
	                    // found, return the ID
	                    rstid = rs.getInt(1);
	                }else{	                	
	                    // Not found, have to add it
	                    try {	                    	
	                    	// Statement 5 inserts the text with a fresh generator ID, and exactly
	                    	// one affected row is required. Statements 4 and 7 then read back the
	                    	// tid and write the reference record.
	                    	ps = con.getStatement(5);	 	                    
	                    	ps.setLong(1,idGenerator.getId());
	                    	ps.setString(2,s);
	                        if(ps.executeUpdate() != 1)
	                        {
		                          throw new LexiconException("Failed to create new lexicon string record.");
	                        }
	                      	ps = con.getStatement(4);
	                        ps.clearParameters();
	                        ps.clearWarnings();
	                        ps.setString(1,s);
	                        // The tid is read back by text rather than taken from the generated
	                        // ID, so it is whatever the first row of statement 4 returns.
	                        rs1 = ps.executeQuery();
	                        rs1.next();	                          
	                        rstid = rs1.getInt(1);
	                        ps = con.getStatement(7);
	                        ps.clearParameters();
	                        ps.clearWarnings();
	                        ps.setString(1,baseLanguage);
	                        // The same rstid is bound as both the second and third parameters,
	                        // with 0 as the fourth.
	                        ps.setInt(2, rstid);
	                        ps.setInt(3, rstid);
	                        ps.setInt(4, 0);
	                        if(ps.executeUpdate() != 1)
	                        {
		                        throw new LexiconException("Failed to create new ref string record.");
	                        }
	                        // The commit runs only after both inserts report one row each. On any
	                        // exception the caller's rollback discards a half-written string row.
	                        con.commit();
	                    }
	                    finally
	                    {
	                    	// Only rs1 is closed here. rs from statement 2 is closed in the outer
	                    	// finally, where ps now points at the last statement obtained (7 on
	                    	// the insert path).
	                    	if (rs1 != null)
	                    	{
	                            try{
	                            	rs1.close();
	                            } catch(SQLException e) {
	                            	//ignore this one...
	                            }
	                    	}	                          	                        
	                    }
	                }	                
	                // Both the found and the inserted paths end here, so the cache receives the
	                // string either way in runtime mode.
	                lsi = lfi.createLexiconString(rstid,s,this);
	                if(runtime){
	                    lexiconStringsCache.put(s,new LexiconStringCacheItem(lsi));
	                }
	            }catch(SQLException e){
	                throw new LexiconException("SQL error : "+e);
	            }finally{
	                try{	                	
                        if (rs != null){
                            rs.close();
                        }
                        if (ps != null){
                            ps.clearParameters();
                            ps.clearWarnings();
                        }
                    } catch(SQLException e) {
                    	
                    }
	            }
            }
        }
        return lsi;
    }

    /**
     * Gets a database connection from the connection pool
     */
    @Override
    public ConnectionInterface getConnection()  throws LexiconException {
        // Each caller must hand the connection back with done(); a PoolException becomes a
        // LexiconException carrying only its message.
        try{
            return (ConnectionInterface) connectionPool.get();
        } catch(PoolException ce) {
            throw new LexiconException(ce.getMessage());
        }
    
    }
    
	@Override
	public boolean importLexicon(Document importDoc) {
        try{
            LexiconImporter importer = new LexiconImporter(config);
            return importer.importDoc(importDoc, false);
        }catch(LexiconException e){
        	Log4jSupport.log(logger, LoggingLevel.FATAL, 
        			LOG_CATEGORY, CLASSNAME, "importLexicon", "suffered an exception: "+e.getMessage());
            return false;
        }
	}

	@Override
	public Document exportLexicon() {
        Document exportDoc=null;
        try{
            LexiconExporter exporter = new LexiconExporter(config);
            exportDoc = exporter.export();
        }catch(LexiconException e){
        	Log4jSupport.log(logger, LoggingLevel.FATAL, 
        			LOG_CATEGORY, CLASSNAME, "exportLexicon", "suffered an exception: "+e.getMessage());
        }
        return exportDoc;
	}

    @Override
    public String getBaseLanguage() {
        return baseLanguage;
    }
    /**
     * Uses the same check as the constructor. The cache is keyed by text alone and is not cleared
     * here, so entries looked up under the previous language stay until clearCache is called.
     */
    public void setBaseLanguage(String baseLanguage) throws LexiconException {
        if(isValidLanguage(baseLanguage)){
            this.baseLanguage = baseLanguage;
            return;
        }
        throw new LexiconException("Unsupported language code : "+baseLanguage);
    }
    public void clearCache(){
        lexiconStringsCache.clearCache();
    }

    public LexiconConfigInterface getConfig() {
        return config;
    }
    // *********** Listener Implementations
    @Override
    public void configurationChanged(BasicConfigurationInterface bci) {
        // The listener assumes the notifying configuration is a LexiconConfigInterface. Each
        // setting is applied only when it differs from the live value, and the pool's initial size
        // is never reapplied.
        LexiconConfigInterface lci = (LexiconConfigInterface) bci;
        if(lexiconStringsCache.getMaxSize() != lci.getLexiconStringCacheMaxSize()){
            lexiconStringsCache.setMaxSize(lci.getLexiconStringCacheMaxSize());
        }
        // ArrayList.equals compares order and case, so the same entries in a different order still
        // count as a change and replace the static list.
        if(!ConnectionImpl.getDBRetryExceptionsList().equals(getDBRetryExceptions(lci.dbRetryExceptions()))){
            ConnectionImpl.setDBRetryExceptionsList(getDBRetryExceptions(lci.dbRetryExceptions()));
        }
        if(connectionPool.getIdleTime() != lci.getConnectionPoolLifetimeSecs())
        {
        	connectionPool.setIdleTime(lci.getConnectionPoolLifetimeSecs());
        }
        if(connectionPool.getMaxPoolSize() != lci.getConnectionPoolMaxSize())
        {
            connectionPool.setMaxPoolSize(lci.getConnectionPoolMaxSize());
        }
    }

    /**
     * The built-in entry always comes first. Example: "Deadlock, Timeout" gives ["connection reset
     * by peer", "deadlock", "timeout"]; null gives just the built-in entry, and duplicates are
     * kept.
     */
    public ArrayList<String> getDBRetryExceptions(String exceptions){
        ArrayList<String> dbRetryExceptions = new ArrayList<String>(1);
        dbRetryExceptions.add("connection reset by peer");
        if(exceptions != null){
            String[] excepts = separate(exceptions,",");
            for(int i=0; i<excepts.length; i++){
                dbRetryExceptions.add(excepts[i].toLowerCase());
            }
        }
        return dbRetryExceptions;
    }
    /**
     * StringTokenizer skips empty tokens, so "a,,b" gives two tokens, each with surrounding spaces
     * trimmed.
     */
    private String[] separate(String s,String separator) {
        StringTokenizer st = new StringTokenizer(s,separator);
        int len = st.countTokens();
        String[] tokens = new String[len];
        for(int i=0; i<len; i++){
          tokens[i] = st.nextToken().trim();
        }
        return tokens;
    }
   //**************CACHE ITEMS**********************************
    protected class LexiconStringCacheItem extends CacheItem{
        public LexiconStringCacheItem(Object item) {
            // The creation time is recorded, but isValid ignores it, so entries never expire by
            // age; they leave only by removal, clearing or the cache's own size limit.
            super(item,System.currentTimeMillis());
        }
        @Override
        public boolean isValid(){
            return true;
        }
    }
	@Override
	public Vector<Integer> getMeaningIDs() throws LexiconException {
        ResultSet rs = null;
        PreparedStatement ps = null;
        int mid=0;
        Vector<Integer> meaningIDs = new Vector<Integer>();
        ConnectionInterface con = getConnection();
        if (null != con)
        {
            ps = con.getStatement(33);
            try{
            	ps.clearParameters();
                ps.clearWarnings();
                rs = ps.executeQuery();
                while(rs.next())
                {
                	   mid = rs.getInt(1);
                	   meaningIDs.add(new Integer(mid));
                }

            } catch(SQLException e) {
                throw new LexiconException("SQL error : "+e);
            } finally
            {
                try{
                    if (rs != null){
                        rs.close();
                    }
                    if (ps != null){
                        ps.clearParameters();
                        ps.clearWarnings();
                    }
                    if(con != null){
                        con.done();
                    }
                } catch(SQLException e) {
                	
                }
            }
        }
        return meaningIDs;
	}

	@Override
	public Vector<Integer> getReferenceIDs() throws LexiconException {
        ResultSet rs = null;
        PreparedStatement ps = null;
        int rstid=0;
        Vector<Integer> refIDs = new Vector<Integer>();
        ConnectionInterface con = getConnection();
        if (null != con)
        {
            ps = con.getStatement(34);
            try{
            	ps.clearParameters();
                ps.clearWarnings();
                rs = ps.executeQuery();
                while(rs.next())
                {
                     rstid = rs.getInt(1);
                     refIDs.add(new Integer(rstid));
                }
            } catch(SQLException e) {
                throw new LexiconException("SQL error : "+e);
            } finally
            {
                try{
                    if (rs != null){
                        rs.close();
                    }
                    if (ps != null){
                        ps.clearParameters();
                        ps.clearWarnings();
                    }
                    if(con != null){
                        con.done();
                    }
                } catch(SQLException e) {
                	
                }
            }
        }
        return refIDs;
	}

	@Override
	public Vector<String> getTranslationLangCodes() throws LexiconException {
        ResultSet rs = null;
        PreparedStatement ps = null;
        Vector<String> langCodes = new Vector<String>();
        ConnectionInterface con = getConnection();
        if (null != con)
        {
            ps = con.getStatement(35);
            try{
            	ps.clearParameters();
                ps.clearWarnings();
                rs = ps.executeQuery();
                while(rs.next())
                {
                     String langcode = rs.getString(1);
                     langCodes.add(langcode);
                }
            } catch(SQLException e) {
                throw new LexiconException("SQL error : "+e);
            } finally
            {
                try{
                    if (rs != null){
                        rs.close();
                    }
                    if (ps != null){
                        ps.clearParameters();
                        ps.clearWarnings();
                    }
                    if(con != null){
                        con.done();
                    }
                } catch(SQLException e) {
                	
                }
            }
        }
        return langCodes;
	}

	@Override
	public String getLexiconString(int rstid) throws LexiconException {
        ResultSet rs = null;
        PreparedStatement ps = null;
        String refString="";
        ConnectionInterface con = getConnection();
        if (null != con)
        {
            ps = con.getStatement(17);
            try{
            	ps.clearParameters();
                ps.clearWarnings();
                ps.setInt(1,rstid);
                rs = ps.executeQuery();
                rs.next();
                if(rs.getRow()>0)
                {
                     refString=rs.getString(1);                    
                }
            } catch(SQLException e) {
                throw new LexiconException("SQL error : "+e);
            } finally
            {
                try{
                    if (rs != null){
                        rs.close();
                    }
                    if (ps != null){
                        ps.clearParameters();
                        ps.clearWarnings();
                    }
                    if(con != null){
                        con.done();
                    }
                } catch(SQLException e) {
                	
                }
            }
        }
        return refString;
	}

	/**
	 * True only when statement 36 returns a row for the base language and this rstid. Each call
	 * borrows its own pooled connection.
	 */
	public boolean CheckIsBaseLangID(int rstid) throws LexiconException {
		
		boolean bIsBaseLangID=false;
        ResultSet rs = null;
        PreparedStatement ps = null;
        ConnectionInterface con = getConnection();
        if (null != con)
        {
            ps = con.getStatement(36);
            try{
            	ps.clearParameters();
                ps.clearWarnings();
                // The current baseLanguage is read on every call, so a setBaseLanguage call
                // changes the answer for later lookups.
                ps.setString(1,baseLanguage);
                ps.setInt(2,rstid);
                rs = ps.executeQuery();
                rs.next();
                // After one next(), getRow() is 1 whenever at least one row exists, so any
                // matching row makes the ID count as a base-language ID.
                if(rs.getRow()==1)
                {
                	bIsBaseLangID=true;
                }
            } catch(SQLException e) {
                throw new LexiconException("SQL error : "+e);
            } finally
            {
                try{
                    if (rs != null){
                        rs.close();
                    }
                    if (ps != null){
                        ps.clearParameters();
                        ps.clearWarnings();
                    }
                    if(con != null){
                        con.done();
                    }
                } catch(SQLException e) {
                	
                }
            }
        }
        return bIsBaseLangID;
	}
	
	
	
}
