package com.ibm.varpg.guiruntime.engine;

import java.net.URI;
import java.net.URL;

// *****************************************************************************************************
// ODXFile
// *****************************************************************************************************
public class ODXFile
{
  /**
   * The parser looks for ObjectDefinitionExecutable and then PartDefinitions to find section
   * boundaries.
   */
  private final static String str_ActionLinkParts         = "ActionLinkParts";
  private final static String str_MessageBox              = "MessageBox";
  private final static String str_MessageReference        = "MessageReference";
  private final static String str_ObjectDefinitionExecutable  = "ObjectDefinitionExecutable";
  private final static String str_PartDefinitions         = "PartDefinitions";
  private final static String str_VersionNumber           = "VersionNumber";

  /**
   * One reader is shared by both phases: parsePartObjects continues from the line after the one
   * where parseHeaderObjects stopped.
   */
  private IAsciiFile ascii_File        = null;
  private ResourceManager resource_Manager  = null;

// ---------------------------------------------------------------------
// CONSTRUCTOR
// ---------------------------------------------------------------------
  public ODXFile(ResourceManager rm)
  {
        this.resource_Manager = rm;
    }

// ---------------------------------------------------------------------
// FINALIZER
// ---------------------------------------------------------------------
  protected void finalizer()
  {
    // A plain method, not Object.finalize, so it runs only when called.
    ascii_File  = null;
    resource_Manager = null;
  }

// ---------------------------------------------------------------------
// Parse header object section of ODX file
// ---------------------------------------------------------------------
  public void parseHeaderObjects(String str_File, Object object_JarClass, OimRC oim_RC )
  {
    // Results are reported through oim_RC. After a read or format failure, the reader and resource
    // manager are dropped, so this object cannot go on parsing.
    String  intputLine = null;
    int     iIndex;

    // Check if .odx file exists in jar file
    ascii_File = new AsciiJarFile(str_File, object_JarClass, oim_RC);
    // Falls back to a class loader resource when the jar lookup fails.
    if( oim_RC.rc != OimRC.ok )
    {
      // Can't find .odx file in jar file, check hard disk.
      URL url_Odx = object_JarClass.getClass().getClassLoader().getResource(str_File);
      if( url_Odx != null )
      {
        // Reset so the next check reflects only the disk open.
        oim_RC.rc = OimRC.ok;
        ascii_File = new AsciiFile(URI.create(url_Odx.toString().substring(5)).getPath(),oim_RC);
      }
      // If the .odx file could not be opened from the jar or hard disk, return the error.
      if( oim_RC.rc != OimRC.ok )
      {
        return;
      }
    }

    // Process odx header information.
    while(true)
    {
      // Any failed read, end of file included, becomes invalid_odx, because the header must end at
      // a PartDefinitions line.
      intputLine = ascii_File.readLine(oim_RC);
      if( oim_RC.rc != OimRC.ok )
      {
        oim_RC.rc = OimRC.invalid_odx;
        ascii_File = null;
        resource_Manager = null;
        return;
      }

      // Check if this is a comment.
      if( intputLine.charAt(0) == '/' ) continue;

      // The first non-comment line must contain ObjectDefinitionExecutable.
      iIndex = intputLine.indexOf(str_ObjectDefinitionExecutable);
      if (iIndex == -1)
      {
        oim_RC.rc = OimRC.invalid_odx;
        ascii_File = null;
        resource_Manager = null;
        return;
      }

      for(;;)
      {
        intputLine = ascii_File.readLine(oim_RC);
        if( oim_RC.rc != OimRC.ok )
        {
          oim_RC.rc = OimRC.invalid_odx;
          ascii_File = null;
          resource_Manager = null;
          return;
        }

        // Every line must be non-empty, since charAt(0) is read before anything else; lines
        // starting with '/' are comments.
        if( intputLine.charAt(0) == '/' ) continue;

        iIndex = intputLine.indexOf(str_PartDefinitions);
        // The normal exit: rc stays ok and the reader is kept for parsePartObjects.
        if (iIndex != -1) return;
       
        // Each line between the two markers is a header object for the resource manager.
        resource_Manager.addOdxObject(intputLine, oim_RC);
        if( oim_RC.rc != OimRC.ok )
        {
          ascii_File = null;
          resource_Manager = null;
          return;
        }
      } // for(;;)
    } // for(;;)
  } // parseHeaderObjects

// ---------------------------------------------------------------------
// Parse part section of ODX file
// ---------------------------------------------------------------------
  public void parsePartObjects(OimRC oim_RC)
  {
    String  firstInputLine  = null;
    String  inputLine     = null;

    // Parts come as pairs: a first line and the next non-comment line. Call this only after
    // parseHeaderObjects succeeded, since it reads from the same reader.
    for(;;)
    {
      firstInputLine = ascii_File.readLine(oim_RC);
      // A failed read at the start of a pair is treated as the end of the file, whatever its
      // cause.
      if( oim_RC.rc != OimRC.ok ) break;

      // Check if this is a comment.
      if( firstInputLine.charAt(0) == '/' ) continue;

      for(;;)
      {
        inputLine = ascii_File.readLine(oim_RC);
        // The file ending in the middle of a pair makes it invalid.
        if( oim_RC.rc != OimRC.ok )
        {
          oim_RC.rc = OimRC.invalid_odx;
          ascii_File = null;
          resource_Manager = null;
          return;
        }

        // Check if this is a comment.
        if( inputLine.charAt(0) == '/' ) continue;

        // Load part information.
        resource_Manager.addOdxPart(firstInputLine, inputLine, oim_RC);
        if( oim_RC.rc != OimRC.ok ) 
        {
          ascii_File = null;
          resource_Manager = null;
          return;
        }	
        // One pair is done; go back to read the next first line.
        break;
      }
    }
    // We are at the end of the file. Reset the return code and finish reading.
	oim_RC.rc = OimRC.ok;
	// The resource manager is told reading is complete only after a clean end. Both references are
	// then dropped, so a second parse needs a new ODXFile.
	resource_Manager.odxReadComplete(oim_RC);
	ascii_File = null;
	resource_Manager = null;
       return;
   }
} // ODXFile
