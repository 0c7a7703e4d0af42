package com.ibm.varpg.hostservices.runtime;

/**
 * ProgramElement is the run-time view of a program alias of the .RST file:
 * the remote program, its library (*LIBL when none was given) and the
 * remote location its server alias stands for.
 */
public class ProgramElement
{
  public String  str_ProgramAliasName    = null,
                 str_RemoteProgramName   = null,
                 str_RemoteLibraryName   = null,
                 str_ServerAliasName     = null,
                 str_RemoteLocationName  = null,
                 str_Description         = null;
}
