package com.ibm.as400.evarpg;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Vector;

//-----------------------------------------------------------------------------------------
// Class SecurityManager400
// Establishes security with the AS/400 and keeps the password cache and the
// default users per system.
//-----------------------------------------------------------------------------------------
class SecurityManager400
{
    /**
     * Maps a system name to its default user ID. Lookups use the exact key, so unlike the password
     * cache, case in the system name matters here.
     */
    private static Hashtable defaultUsers = new Hashtable();
    /**
     * Days before password expiration. It is copied into each security object just before signon,
     * so a change affects only later signons.
     */
    private static int expirationWarning = 7;
    /**
     * After addCacheEntry there is at most one entry per system and user pair. The system name is
     * compared ignoring case and the user ID is compared exactly.
     */
    private static Vector syslist = new Vector();          // Cached password information.
                                                           // According to documentation, Vector is
                                                           // synchronized by default.
    

    private SecurityManager400()
    {
        // Every member is static, so the class is never instantiated.
        return;
    }

    // Add entry to password cache.
    
    
    static void addCacheEntry(Security400 s)
    {
        // Any older entry for the same pair is removed first, so re-caching replaces the entry
        // instead of duplicating it. The new entry always goes to the end of the list.
        String sys = s.getSystem();
        String user = s.getUser();

        // Remove old entry, if any.
        for (int i = syslist.size() - 1; i >= 0; --i)
        {
            Security400 ss = (Security400) syslist.elementAt(i);
            if (ss.getSystem().equalsIgnoreCase(sys) && ss.getUser().equals(user))
            {
                // Walking backwards keeps the indexes of the elements not yet visited valid after
                // this removal.
                syslist.removeElementAt(i);
            }
        } // end of 'for' loop

        
        syslist.addElement(s); /* Add new entry */
        return;
    } // end addCacheEntry method


    
    
    
    /**
     * Change password.
     * 
	*
    * @exception AS400SecurityException 
	*
	**/
    static void changePassword(String sys,
                               String user,
                               String oldPwd,
                               String newPwd,
                               boolean pwdIsEncrypted)
        throws AS400SecurityException, IOException, UnknownHostException
    {
        /* Create a new security object... */
        Security400 s = new Security400(sys, user);

        /* Pass it off to the security object */
        s.performChangePassword(oldPwd, newPwd, pwdIsEncrypted);
    } // end changePassword method

    
    
    // Remove all entries from password cache.
    
    
    static void clearPasswordCache()
    {
        // Replacing the list drops every cached security object at once.
        syslist = new Vector();
        return;
    }

    // Remove a specific system from password cache.
    
    static void clearPasswordCache(String sys)
    {
        String s;

        // The for loop does a reverse traversal to avoid index problems when removing elements
        // from the Vector.
        for (int i = syslist.size() - 1; i >= 0; --i)
        {
            Security400 ss = (Security400) syslist.elementAt(i);
            s = ss.getSystem();
            // Only the system name is compared, so every user cached for that system is removed.
            if (sys.equalsIgnoreCase(s))
            {
                syslist.removeElementAt(i);
            }
        } // end for loop

        return;
    }

    /**
     *  Locate a security object in the password cache.<br>
     *
     *  @return  The security object if it exists in the cache.  Null otherwise.
     **/
    
    private static Security400 find(String sys, String user)
    {
        // Uses the same matching rule as addCacheEntry and returns the first match. Returns null
        // when the cache is empty or nothing matches.
        Security400 s = null;
        boolean found = false;

        // Does not remove the element, so no reverse traversal needed.
        for (int i = 0; i < syslist.size(); ++i)
        {
            s = (Security400) syslist.elementAt(i);
            if (s.getSystem().equalsIgnoreCase(sys) && s.getUser().equals(user))
            {
                found = true; /* Entry already exists in cache */
                break;
            }
        } // end for loop

        if (found)
        {
            return s;
        }
        else
        {
            return null;
        }
    } // end find method


    // This method returns a byline
    
    
    private static String getCopyright()
    {
        return "(C)Copyright IBM Corp. 1997, 1998";
    }

    
    
    static String getDefaultUser(String sysName)
    {
        // Returns null when no default user was set under exactly this name. A null name throws
        // NullPointerException from Hashtable.
        return (String) defaultUsers.get(sysName);
    }

    /**
     *  Get a security object from the security object cache.
     *
     *  @param  system        System name.
     *  @param  userId        User ID.
     *
     *  @return  The security object, or null if one with the specified
     *           criteria was not found.
     **/
    
    static Security400 getSecurityObject(String system,
                                         String userId)
    {
        return find(system, userId);
    }

    
    
    static int getWarningDays()
    {
        return expirationWarning;
    }

    // Remove one entry from password cache.
    
    
    static void removeCacheEntry(String sys, String user)
    {
        for (int i = syslist.size() - 1; i >= 0; --i)
        {
            Security400 ss = (Security400) syslist.elementAt(i);
            String s = ss.getSystem();

            // This matches exactly like addCacheEntry, so any entry added there can be removed
            // here.
            if (sys.equalsIgnoreCase(s) && user.equals(ss.getUser()))
            {
                syslist.removeElementAt(i);
            }
        } // end for loop

        return;
    }

    
    
    static void removeDefaultUser(String system)
    {
        defaultUsers.remove(system);
    }

    
    
    /**
     * Set the default user for the given system in a cache.
     * 
	*
    **/
    
    static boolean setDefaultUser(String sysName, String defUsr)
    {
        // The first value set for a system stays. To replace it, call removeDefaultUser first. A
        // null user ID would make Hashtable.put throw.
        if (getDefaultUser(sysName) == null)
        {
            defaultUsers.put(sysName, defUsr);
            return true;
        }
        else
        {
            Trace.log(4, "Default user already set, set default user failed");
            return false;
        }
    }

    
    
    static void setWarningDays(int n)
    {
        expirationWarning = n;
    }

    
    
    /**
     * Sign on to AS/400.<br>
     * @param  s             Security object.
     *
	*
	* @exception AS400SecurityException 
	*
	**/
    static Security400 signon(Security400 s, boolean up, boolean cache, boolean nativeFlag)
        throws UnknownHostException, IOException, AS400SecurityException
    {
        // The threshold is set before signon so that the expiration warning applies to this
        // signon.
        s.setExpirationThreshold(expirationWarning);

        // A nonzero result means failure, reported as null rather than an exception. This overload
        // never reads or writes the cache.
        if (s.signon(up, cache, nativeFlag) != 0)
        {
            Trace.log(2, "Signon failed");
            s = null;
        }

        return s;
    }

    
    
    static Security400 signon(String sys,
                              String user,
                              String pwd,
                              boolean pwdIsEncrypted,
                              boolean showPasswordPanel,
                              boolean nativeFlag)
        throws UnknownHostException, IOException, AS400SecurityException
    {
        // A signon with an explicit password never consults or updates the password cache.
        Security400 s = new Security400(sys, user, pwd);
        s.setExpirationThreshold(expirationWarning);

        if (s.signon(pwdIsEncrypted, showPasswordPanel, nativeFlag) != 0)
        {
            Trace.log(2, "signon failed");
            s = null;
        }
        return s;
    }

    
    
    /**
     * Sign on to the system.<br>
	*
	* @exception AS400SecurityException   If a security related error occurs.
	*
	**/
    static Security400 signon(String sys,
                              String user,
                              boolean useNativeSignon,
                              boolean useCache,
                              boolean writeCache,
                              boolean isThread)
        throws UnknownHostException, IOException, AS400SecurityException
    {
        Security400 s = null;

        // Locate in the cache a security object based on the system name and user.
        if (useCache)
        {
            Trace.log(1, "Retrieving security object from cache...");
            // A cached object that is found is signed on again rather than returned as is.
            s = find(sys, user);
        }

        // Security object not in cache, contruct a new one.
        if (s == null)
        {
        Trace.log(1, "Security object not found, creating a new one");
            s=new Security400(sys,user);
        }

        s.setExpirationThreshold(expirationWarning);
        // Only a successful signon whose object reports password caching is added. Any older entry
        // for the same pair is replaced.
        if (s.signon(useNativeSignon, writeCache, isThread) == 0)
        {
            if (s.isPasswordCache())
            {
                Trace.log(1, "Caching password");
                addCacheEntry(s);
            }
            return s;
        }
        else // security object could not be created
        {
            Trace.log(2, "Signon failed");
            return null;
        }
    }

    
    static Security400 signon(String sys,
                              boolean useNativeSignon,
                              boolean useCache,
                              boolean useDefaultUser,
                              boolean writeCache,
                              boolean isThread)
        throws UnknownHostException, IOException, AS400SecurityException
    {
        Security400 s = null;
        // The default user is looked up always but used only when useDefaultUser is true.
        String user = getDefaultUser(sys);

        if (useDefaultUser)
        {
            // Default user has been set to sys
            if (user != null)
            {
                Trace.log(1, "Using default user for this signon...");

                if (useCache)
                {
                    // check to see if an instance exists in cache
                    Trace.log(1, "Retrieving security object from cache...");
                    // The cache is searched only when both a default user exists and useCache is
                    // true.
                    s = find(sys, user);
                    // if its not found create a new instance
                    if (s == null)
                    {
                        s = new Security400(sys, user);
                    }
                }
                else // not using the cache
                {
                    Trace.log(1, "Not using cache for this signon");
                    s = new Security400(sys, user);
                }
            }
            else // default user has not been set for this system
            {
                Trace.log(1, "Default user does not exist for this system");
                // Without a default user the object is built from the system name alone and the
                // cache is never searched.
                s = new Security400(sys);
            }
        }
        else // do not use default user
        {
            Trace.log(1, "Do not user default user");
            s = new Security400(sys);
        }

        s.setExpirationThreshold(expirationWarning);
        // This uses the same caching rule as the overload that takes an explicit user.
        if (s.signon(useNativeSignon, writeCache, isThread) == 0)
        {
            if (s.isPasswordCache())
            {
                Trace.log(1, "Caching password...");
                addCacheEntry(s);
            }
            return s;
        }
        else
        {
            Trace.log(2, "Signon failed");
            return null;
        }
    } // end signon (String sys, boolean useNativeSignon,...) method  
    
   
    /**
     * Sign on to the system.<br>
	*
	* @exception AS400SecurityException   If a security related error occurs.
	**/
    static Security400 signon(boolean expPanel, boolean notUsed, boolean attemptSignon)
        throws UnknownHostException, IOException, AS400SecurityException
    {
        Security400 s = null;

        // Create the security object.
        s = new Security400();

        s.setExpirationThreshold(expirationWarning);

        // Retrieve signon information and sign on.
        if (s.signon(expPanel, notUsed, attemptSignon) == 0)
        {
            // The object has no system or user given up front, yet a successful signon can still
            // add it to the cache.
            if (s.isPasswordCache())
            {
                Trace.log(1, "Caching password...");
                addCacheEntry(s);
            }
        } // end if signon
        else
        {
            Trace.log(4, "Signon failed...");
            s = null;
        }

        return s;
    }

    
    
    /**
     * Validate signon information.<br>
	*
	**/
    static Security400 validateSignon(String sys, String user, String pwd, boolean pwdIsEncrypted)
        throws UnknownHostException, IOException, AS400SecurityException
    {
        Security400 s = null;

        s = new Security400(sys, user, pwd);

        // The result is never cached. The object is returned only to report success.
        if (s.signon(false, pwdIsEncrypted, false) != 0)
        {
            Trace.log(4, "validate signon failed");
            s = null;
        }

        return s;        
    }
}
