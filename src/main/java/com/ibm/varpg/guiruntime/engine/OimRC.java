/*
 * Return-code holder that is passed into runtime calls and updated in place: the callee sets rc,
 * and the caller compares it with ok. ODXFile follows this pattern, checking rc after each read or
 * resource-manager call and setting invalid_odx when the file cannot be read or has no expected
 * header. The codes run from 0 to 46 with a separate I/O pair at 80 and 81. asString turns the
 * current code into a readable text, and toString gives only the number.
 */
package com.ibm.varpg.guiruntime.engine;

// **************************************************************************
// oimRC
// **************************************************************************
public final class OimRC
{
  /**
   * Starts at 0, which equals ok, so a new holder reads as success until a callee stores an error.
   * Callees that recover, such as ODXFile at the end of its file, write ok back into it.
   */
  public short rc = 0;

/**
 * Every value must stay distinct, because each one is a case label in asString; a duplicate would
 * stop the switch from compiling.
 */
public static final short ok                          =  0;
public static final short already_initialized          =  1;
public static final short attribute_not_found          =  2;
public static final short index_not_in_use            =  3;
public static final short insufficient_resources        =  4;
public static final short invalid_attribute_arg        =  5;
public static final short invalid_index_arg           =  6;
public static final short invalid_event_arg            =  7;
public static final short invalid_handle_arg           =  8;
public static final short invalid_object_arg           =  9;
public static final short invalid_component_arg        =  10;
public static final short invalid_parent_arg          =  11;
public static final short invalid_rw_arg            =  12;
public static final short invalid_subroutine_arg        =  13;
public static final short invalid_type_arg           =  14;
public static final short invalid_valid_arg           =  15;
public static final short invalid_value_arg          =  16;
public static final short invalid_message_arg        =  17;
public static final short invalid_library_arg         =  18;
public static final short invalid_function_arg       =  19;
public static final short not_initialized           =  20;
public static final short object_already_opened       =  21;
public static final short object_not_found           =  22;
public static final short component_already_opened      =  23;
public static final short component_not_found         =  24;
public static final short subroutine_not_found        =  25;
public static final short invalid_number_arg        =  26;
public static final short invalid_operation_sequence    =  27;
public static final short invalid_attribute_type       =  28;
public static final short invalid_object_parent_name_pair  =  29;
public static final short invalid_text_arg          =  30;
public static final short language_object_not_found     =  31;
public static final short language_object_entrypoint_not_found  =  32;
public static final short language_object_initialization_failed =  33;
public static final short language_object_version_mismatch  =  34;
/**
 * Set by ODXFile when a line cannot be read mid-parse or when the first non-comment header line
 * lacks "ObjectDefinitionExecutable".
 */
public static final short invalid_odx             =  35;
public static final short invalid_profile_key         =  36;
public static final short profile_not_exist          =  37;
public static final short invalid_attribute_access_type  =  38;
public static final short invalid_attribute_value      =  39;
public static final short event_not_found            =  40;
public static final short missing_part_registration_file   =  41;
public static final short invalid_part_type          =  42;
public static final short log_file               =  43;
public static final short missing_odx_file          =  44;
public static final short popupmenu_empty            =  45;
public static final short part_version_mismatch        =  46;

/**
 * The I/O codes sit apart from the contiguous 0 to 46 range; a new code in either range also needs
 * its own case in asString, or it is reported as unknown.
 */
public static final short io_file_read_error        =  80;
public static final short io_file_open_error        =  81;

/**
 * Builds "oimRC = " plus the numeric code plus a name looked up by the switch. For example, rc 35
 * gives "oimRC = 35 invalid_odx".
 */
public String asString()
{
  String errorString = null;

  // Switching on a short works because every constant is a short compile-time constant.
  switch(rc)
  {
    // Each name begins with a space, which separates it from the number in the final string.
    case ok                    : errorString = " ok";               break;
    case already_initialized        : errorString = " already_initialized";       break;
    case attribute_not_found        : errorString = " attribute_not_found";       break;
    case index_not_in_use         : errorString = " index_not_in_use";        break;
    case insufficient_resources       : errorString = " insufficient_resources";      break;
    case invalid_attribute_arg       : errorString = " invalid_attribute_arg";      break;
    case invalid_index_arg         : errorString = " invalid_index_arg";        break;
    case invalid_event_arg         : errorString = " invalid_event_arg";        break;
    case invalid_handle_arg         : errorString = " invalid_handle_arg";        break;
    case invalid_object_arg        : errorString = " invalid_object_arg";        break;
    case invalid_component_arg       : errorString = " invalid_component_arg";       break;
    case invalid_parent_arg        : errorString = " invalid_parent_arg";        break;
    case invalid_rw_arg          : errorString = " invalid_rw_arg";          break;
    case invalid_subroutine_arg       : errorString = " invalid_subroutine_arg";      break;
    case invalid_type_arg          : errorString = " invalid_type_arg";         break;
    case invalid_valid_arg         : errorString = " invalid_valid_arg";        break;
    case invalid_value_arg         : errorString = " invalid_value_arg";        break;
    case invalid_message_arg       : errorString = " invalid_message_arg";       break;
    case invalid_library_arg        : errorString = " invalid_library_arg";        break;
    case invalid_function_arg       : errorString = " invalid_function_arg";       break;
    case not_initialized          : errorString = " not_initialized";          break;
    case object_already_opened       : errorString = " object_already_opened";       break;
    case object_not_found          : errorString = " object_not_found";         break;
    case component_already_opened     : errorString = " component_already_opened";      break;
    case component_not_found        : errorString = " component_not_found";        break;
    case subroutine_not_found       : errorString = " subroutine_not_found";       break;
    case invalid_number_arg        : errorString = " invalid_number_arg";        break;
    case invalid_operation_sequence    : errorString = " invalid_operation_sequence";     break;
    case invalid_attribute_type       : errorString = " invalid_attribute_type";       break;
    case invalid_object_parent_name_pair : errorString = " invalid_object_parent_name_pair";  break;
    case invalid_text_arg          : errorString = " invalid_text_arg";         break;
    case language_object_not_found    : errorString = " language_object_not_found";     break;
    case language_object_entrypoint_not_found : errorString = " language_object_entrypoint_not_found"; break;
    case language_object_initialization_failed: errorString = " language_object_initialization_failed"; break;
    case language_object_version_mismatch : errorString = " language_object_version_mismatch";  break;
    case invalid_odx             : errorString = " invalid_odx";            break;
    case invalid_profile_key        : errorString = " invalid_profile_key";        break;
    case profile_not_exist         : errorString = " profile_not_exist";         break;
    case invalid_attribute_access_type   : errorString = " invalid_attribute_access_type";  break;
    case invalid_attribute_value      : errorString = " invalid_attribute_value";    break;
    case event_not_found          : errorString = " event_not_found";           break;
    case missing_part_registration_file  : errorString = " missing_part_registration_file";   break;
    case invalid_part_type         : errorString = " invalid_part_type";         break;
    case log_file               : errorString = " log_file";             break;
    case missing_odx_file         : errorString = " missing_odx_file";          break;
    case popupmenu_empty          : errorString = " popupmenu_empty";           break;
    case part_version_mismatch       : errorString = " part_version_mismatch";        break;

    case io_file_read_error :  errorString = " io_file_read_error";     break;
    case io_file_open_error :  errorString = " io_file_open_error";     break;

    // Any value without a case, such as 47 or a negative number, produces " unknown return code"
    // rather than failing.
    default: errorString = " unknown return code";  break;
  } // switch

  // Short.toString gives the signed decimal form of rc, so any value of the field can be shown.
  return(new String("oimRC = " + Short.toString(rc) + errorString));
}

/**
 * Returns only the number, e.g. "35", without the name that asString adds.
 */
public String toString()
{
  return(Short.toString(rc));
}
}
