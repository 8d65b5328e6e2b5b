/*
 * Checks a username and password through a JAAS login under the configuration entry named bus, and
 * caches recent successes so that repeat logins within the configured lifetime skip JAAS. The
 * cache maps a SHA-256 hash of the credentials to the time of the successful login. Stale entries
 * are dropped on a cache hit and by a daemon timer task that purges once per lifetime.
 * authenticate and purgeCache are synchronized on the instance, so a scheduled purge never runs in
 * the middle of an authentication.
 */
package com.jalleria.dradera.gatewaybus.security.auth;

import com.jalleria.dradera.gatewaybus.config.BusServiceConfigurationInterface;
import com.jalleria.utils.Log4jSupport;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Uses JAAS to authenticate use credentials against security domain dictated by the
 * jaas.config file given as a parameter in the config file.
 * 
 * 
 */
public class JAASUserAuthenticationImpl implements UserAuthenticationInterface {
    protected static final Logger logger = LogManager.getLogger(JAASUserAuthenticationImpl.class.getCanonicalName());
    private static final String LOG_CATEGORY = "Gateway Bus";
    private static final String CLASSNAME = "JAASUserAuthenticationImpl";

    /**
     * Keys come from cacheKey, so passwords are not held here as plain text; values are
     * System.currentTimeMillis() at the last full successful login.
     */
    private Hashtable<String, Long> authenticatedSubjects = new Hashtable<String, Long>();
    private BusServiceConfigurationInterface config;
    private Timer timer = new Timer(true);   // Runs as a daemon
    private TimerTask purgeTimerTask;
    /**
     * Lifetime is in seconds, and zero turns caching off because successes are stored only when it
     * is non-zero.
     */
    int loginCacheLifetime = 0;
    /**
     * New entries are stored only while the size is below this value, so zero or less stores
     * nothing.
     */
    long loginCacheMaxsize = 0;

    public JAASUserAuthenticationImpl(BusServiceConfigurationInterface config) {
        this.config = config;
        loginCacheLifetime = config.getLoginCacheLifetime();
        loginCacheMaxsize = config.getLoginCacheMaxSize();
        purgeTimerTask = new PurgeTimerTask(this);
        // Example: a lifetime of 300 gives a first purge after 300000 ms and one every 300000 ms
        // after that; with zero or less, no purge is scheduled.
        if (loginCacheLifetime > 0) {
            timer.schedule(purgeTimerTask, loginCacheLifetime*1000, loginCacheLifetime*1000); // Purge every cache lifetime.  Delay turned into ms.
        }
    }

    @Override
    public synchronized void authenticate(String username, String password) throws UserAuthenticationException {
    	long start = 0; // Start time in ms

        String key = cacheKey(username, password);

        // Pick up any change to the config parameters
    	int loginCacheLifetimeTmp = config.getLoginCacheLifetime();
    	long loginCacheMaxsizeTmp = config.getLoginCacheMaxSize();
        // A lifetime change applies at once to expiry checks and purges, but the purge period is
        // reset only in the branch below, when the maximum size also changes.
        if (loginCacheLifetime != loginCacheLifetimeTmp) {
        	loginCacheLifetime = loginCacheLifetimeTmp;
        }
        if (loginCacheMaxsize != loginCacheMaxsizeTmp) {
            loginCacheMaxsize = loginCacheMaxsizeTmp;
            // Cancelling a task that was never scheduled does no harm, which covers a lifetime of
            // zero at construction.
            purgeTimerTask.cancel();
            if (loginCacheLifetime > 0) {
                // A cancelled TimerTask cannot be scheduled again
                purgeTimerTask = new PurgeTimerTask(this);
                timer.schedule(purgeTimerTask, loginCacheLifetime*1000, loginCacheLifetime*1000);
            }
    	}

        Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "authenticate","JAASUserAuthenticationImpl authenticating user " + username);
        Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "authenticate","Login Cache Lifetime is: " + loginCacheLifetime);
        Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "authenticate","Login Cache Max Size is: " + loginCacheMaxsize);

    	try {
        	start = System.currentTimeMillis();
            LoginContext loginContext = null;
            Object loginContextOb = authenticatedSubjects.get(key);
            if (loginContextOb != null) {
                Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "authenticate","A successful login for " + username + " was found in the cache.  Checking expiry.");
                Long authenticatedAt = (Long)loginContextOb;
                // Example: with a lifetime of 60, a login cached at time T is accepted up to and
                // including T+60000 ms; after that it is removed and a full JAAS login follows.
                if (authenticatedAt + loginCacheLifetime*1000 >= System.currentTimeMillis()) {
                    long duration = System.currentTimeMillis() - start;
                    Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "authenticate","The successful login entry for "+username+" is still valid.  Authenticated.  Login duration: "+ duration + "ms");
                    return;
                } else {
                    Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "authenticate","The successful login entry for "+username+" has expired.  Carrying out complete login.");
                    authenticatedSubjects.remove(key);	// Remove from the cache.
                }
            }
        	// Going to authenticate it
            JAASCallbackHandler callbackHandler = new JAASCallbackHandler(username, password);
        	// Creating the context and calling login() can both throw LoginException, and either
        	// case ends in the catch below.
        	loginContext = new LoginContext("bus", callbackHandler);
            Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "authenticate","Logging in.");
            loginContext.login();
            Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "authenticate","Login successful.  Login duration: "+(System.currentTimeMillis()-start)+"ms");
            // And add this item to the cache.
            if (loginCacheLifetime != 0) {
            	// When the cache is full, this success is not stored; expired entries are purged
            	// instead so that a later login can be cached.
            	if (authenticatedSubjects.size() < loginCacheMaxsize) {
                    authenticatedSubjects.put(key, new Long(System.currentTimeMillis()));
                } else {
                    Log4jSupport.log(logger, "warn", LOG_CATEGORY, CLASSNAME, "authenticate", "Login cache has reached its maximum configured size ("+loginCacheMaxsize+").  Consider increasing size, or rationalising logins.");
                    this.purgeCache();
                }
            }
        } catch (LoginException e) {
            Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME, "authenticate", "Login failed with: " + e.getClass().getName() + ": "  + e.getMessage());
            // Only the message is carried over, so the LoginException's class name survives only
            // in the log line above.
            throw new UserAuthenticationException(e.getMessage());
        }
    }

    /**
     * Example: user ab with password c gives 2:ab1:c, while a with bc gives 1:a2:bc, so the length
     * prefixes keep different pairs apart, and null becomes -. The UTF-8 bytes are hashed with
     * SHA-256, and each of the 32 digest bytes becomes two lowercase hex digits, giving 64
     * characters.
     */
    private static String cacheKey(String username, String password) {
        String encoded = keyPart(username) + keyPart(password);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(encoded.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking after the shift handles negative bytes: 0xA3 is -93, shifting gives -6,
                // and & 0xF gives 10, written as a, so this byte yields a3.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    private static String keyPart(String s) {
        return s == null ? "-" : s.length() + ":" + s;
    }

    /**
     * Removes each entry older than the current lifetime; removing through the values iterator
     * also drops the matching key from the table.
     */
    public synchronized void purgeCache() {
        Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "purgeCache","Purge of authenticatedSubjects cache.  Cache has "+authenticatedSubjects.size()+" entries.");
        Iterator<Long> i = authenticatedSubjects.values().iterator();
        while (i.hasNext()) {
            Long authenticatedAt = i.next();
            if (authenticatedAt + loginCacheLifetime*1000 < System.currentTimeMillis()) {
                i.remove();
            }
        }
        Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "purgeCache","Purge of authenticatedSubjects cache finished.  Cache has "+authenticatedSubjects.size()+" entries.");
    }

    /**
     * Runs on the timer thread, and it is the purgeCache lock that keeps it from interleaving with
     * authenticate.
     */
    class PurgeTimerTask extends TimerTask {
        private JAASUserAuthenticationImpl authenticator;

        public PurgeTimerTask(JAASUserAuthenticationImpl authenticator) {
            this.authenticator = authenticator;
        }

        public void run() {
            Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASSNAME, "PurgeTimerTask::run","Scheduled call of purgeCache...");
            authenticator.purgeCache();
        }
    }

}
