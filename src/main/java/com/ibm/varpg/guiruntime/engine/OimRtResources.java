package com.ibm.varpg.guiruntime.engine;

import java.util.ListResourceBundle;

/**
 * OimRtResources.<br>
 * The texts of the runtime itself: message box buttons, the default
 * validation message of entry fields and the errors shown when a part or
 * a component cannot be made.
 */
public class OimRtResources extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return resources;
  }

  private static final Object[][] resources = {
  { "FVD0000I", "OK" },
  { "FVD0001I", "Cancel" },
  { "FVD0002I", "Retry" },
  { "FVD0003I", "Abort" },
  { "FVD0004I", "Ignore" },
  { "FVD0005I", "Yes" },
  { "FVD0006I", "No" },
  { "FVD0007I", "Enter" },
  { "FVD0009I", "The value entered is not valid." },
  { "FVD0024I", "The part could not be created: its class was not found." },
  { "FVD0025I", "The component could not be opened." },
  };
}
