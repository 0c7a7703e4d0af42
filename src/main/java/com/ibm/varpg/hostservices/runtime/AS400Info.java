/*
 * English texts of the host services dialogs, looked up by key through the ResourceBundle
 * machinery that calls getContents. Keys ending in SC hold the label form with a trailing colon.
 * Keys starting with msg_ hold prompts and error messages. The rest hold titles and button
 * captions.
 */
package com.ibm.varpg.hostservices.runtime;

import java.util.ListResourceBundle;

/**
 * AS400Info holds the English texts of the host services programs: Define
 * Server List, Define Server Logon and Define AS/400 Information.
 */
public class AS400Info extends ListResourceBundle
{
	/**
	 * Each row is a key and its text. Callers look texts up by these keys, so renaming a key
	 * breaks every lookup of it: getString then throws MissingResourceException. Paired keys
	 * differ only in the colon, e.g. Description gives "Description" and Description_SC gives
	 * "Description:". The limit of 10 characters named in msg_name_too_long and msg_pw_too_long is
	 * only message text here; this class checks no length.
	 */
	static final Object[][] contents = {
		{ "Add", "Add..." },
		{ "Add_AS400_User", "Add AS/400 User" },
		{ "Add_Data_Area_Alias_Name", "Add Data Area Alias Name" },
		{ "Add_File_Alias_Name", "Add File Alias Name" },
		{ "Add_Program_Alias_Name", "Add Program Alias Name" },
		{ "Add_Server_Alias_Name", "Add Server Alias Name" },
		{ "Add_TCPIP_Server", "Add TCP/IP Server" },
		{ "Add_server", "Add Server" },
		{ "ApplicationsSC", "Applications:" },
		{ "Apply", "Apply" },
		{ "Cancel", "Cancel" },
		{ "Change", "Change..." },
		{ "Change_AS400_User", "Change AS/400 User" },
		{ "Change_Data_Area_Alias_Name", "Change Data Area Alias Name" },
		{ "Change_File_Alias_Name", "Change File Alias Name" },
		{ "Change_Program_Alias_Name", "Change Program Alias Name" },
		{ "Change_Server_Alias_Name", "Change Server Alias Name" },
		{ "Change_TCPIP_Server", "Change TCP/IP Server" },
		{ "Clear", "Clear" },
		{ "Data_area_alias", "Data area alias" },
		{ "Data_area_alias_SC", "Data area alias:" },
		{ "Data_areas", "Data areas" },
		{ "Default_server", "Default server" },
		{ "Define_AS400_Information", "Define AS/400 Information" },
		{ "Define_Server_Logon", "Define Server Logon" },
		{ "Define_TCPIP_Server_List", "Define TCP/IP Server List" },
		{ "Delete", "Delete" },
		{ "Description", "Description" },
		{ "Description_SC", "Description:" },
		{ "File_alias", "File alias" },
		{ "File_alias_SC", "File alias:" },
		{ "Files", "Files" },
		{ "Host_information_filesSC", "Host information files:" },
		{ "Host_name_SC", "Host name:" },
		{ "IP_address_SC", "IP address:" },
		{ "Lock_level", "Lock level" },
		{ "Lock_level_SC", "Lock level:" },
		{ "OK_PAD", "OK" },
		{ "Password_SC", "Password:" },
		{ "Password_required", "Password required" },
		{ "Program_alias", "Program alias" },
		{ "Program_alias_SC", "Program alias:" },
		{ "Programs", "Programs" },
		{ "Remote_data_area", "Remote data area" },
		{ "Remote_data_area_SC", "Remote data area:" },
		{ "Remote_file", "Remote file" },
		{ "Remote_file_SC", "Remote file:" },
		{ "Remote_location", "Remote location" },
		{ "Remote_location_SC", "Remote location:" },
		{ "Remote_program", "Remote program" },
		{ "Remote_program_SC", "Remote program:" },
		{ "Reset", "Reset" },
		{ "Server_alias", "Server alias" },
		{ "Server_alias_SC", "Server alias:" },
		{ "Servers", "Servers" },
		{ "User_name_SC", "User name:" },
		{ "Users", "Users" },
		{ "msg_file_name_not_unique", "The alias name is not unique. Please choose another name." },
		{ "msg_file_name_not_valid", "The name is not valid." },
		{ "msg_host_already_defined", "The host is already defined." },
		{ "msg_host_name_not_valid", "The host name is not valid." },
		{ "msg_ip_not_valid", "The IP address is not valid." },
		{ "msg_loc_already_specified", "A user is already specified for this remote location." },
		{ "msg_loc_too_long", "The remote location is too long." },
		{ "msg_name_too_long", "The user name is too long (10 characters at most)." },
		{ "msg_pw_not_specified", "Please specify a password." },
		{ "msg_pw_not_the_same", "The passwords are not the same." },
		{ "msg_pw_too_long", "The password is too long (10 characters at most)." },
		{ "msg_select_entry_first", "Please select an entry first." },
		{ "msg_specify_location", "Please specify a remote location." },
	};

	/**
	 * ListResourceBundle builds its lookup table from the array returned here. Every row must be a
	 * key with its value, and a null key or value makes the bundle throw on its first lookup.
	 */
	protected Object[][] getContents()
	{
		// The shared static array itself is returned, not a copy.
		return contents;
	}
}
