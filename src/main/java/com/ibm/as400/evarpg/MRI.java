/*
 * Supplies the English texts as key and text pairs in a ListResourceBundle, whose lookup is built
 * from the one static table that getContents returns. The table holds one dialog warning and a set
 * of exception descriptions. The keys are fixed strings that other classes ask for by name.
 */
package com.ibm.as400.evarpg;

import java.util.ListResourceBundle;

/**
 * The base (English) resource bundle of the AS/400 client texts the runtime shows (the
 * password-expiry warning, exception texts); MRI_es holds the Spanish ones.
 */
public class MRI extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its key lookup. It returns the same static array on
   * every call.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * ObjectDoesNotExistException asks ResourceBundleLoader.getText for EXC_LIBRARY_DOES_NOT_EXIST
   * and EXC_OBJECT_DOES_NOT_EXIST by name, so keys must keep their exact spelling. The &0 in the
   * password warning is stored as plain text, and this table does not replace it.
   */
  private static final Object[][] resources = {
  // Dialog constants
  { "DLG_PASSWORD_EXP_WARNING",      "The password will expire in &0 days." },

  // Exception descriptions
  { "EXC_LIBRARY_DOES_NOT_EXIST",              "The library does not exist." },
  { "EXC_OBJECT_DOES_NOT_EXIST",               "The object does not exist." },
  { "EXC_PASSWORD_CHANGE_REQUEST_NOT_VALID",   "The password change request is not valid." },
  { "EXC_PASSWORD_EXPIRED",                    "The password has expired." },
  { "EXC_PASSWORD_INCORRECT",                  "The password is incorrect." },
  { "EXC_PASSWORD_INCORRECT_USERID_DISABLE",   "The password is incorrect. The user ID will be disabled after the next incorrect signon." },
  { "EXC_PASSWORD_LENGTH_NOT_VALID",           "The password length is not valid." },
  { "EXC_PASSWORD_NEW_NOT_VALID",              "The new password is not valid." },
  { "EXC_PASSWORD_NEW_PREVIOUSLY_USED",        "The new password was used before." },
  { "EXC_PASSWORD_NEW_TOO_LONG",               "The new password is too long." },
  { "EXC_PASSWORD_NOT_SET",                    "The password is not set." },
  { "EXC_PASSWORD_OLD_NOT_VALID",              "The old password is not valid." },
  { "EXC_PROPERTY_NOT_CHANGED",                "The property was not changed." },
  { "EXC_SECURITY_GENERAL",                    "General security error." },
  { "EXC_SIGNON_CONNECT_FAILED",               "The connection to the signon server failed." },
  { "EXC_SIGNON_REQUEST_NOT_VALID",            "The signon request is not valid." },
  { "EXC_USERID_LENGTH_NOT_VALID",             "The user ID length is not valid." },
  { "EXC_USERID_NOT_SET",                      "The user ID is not set." },
  { "EXC_USERID_DISABLE",                      "The user ID is disabled." },
  { "EXC_USERID_UNKNOWN",                      "The user ID is unknown." },
  };
}

