/*
 * Holds the tab text, tab image and content component for one page of a DNotebook. Until
 * setContainingNotebook is called, the setters only store values. After that call, each change is
 * also pushed to the notebook so that it can redraw the tab or the page. setTabImage does nothing
 * at all before the page has a notebook.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;

import java.applet.Applet;
import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.ImageIcon;

public class NotebookPage 
{
  String _tabText;
  Component _pageContent;
  DNotebook _notebook;
  ImageIcon _tabImage = null;

  public NotebookPage(String theTabText, Component theContent)
  {
    _tabText = theTabText;
    _pageContent = theContent;    
  }

  public Component getPageContent()
  {
    return _pageContent;
  }

  public ImageIcon getTabImage()
  {
    return _tabImage;
  }

  public String getTabText()
  {
    return _tabText;
  }

  public void setContainingNotebook(DNotebook theNotebook)
  {
    _notebook = theNotebook;
  }

  /**
   * Unlike setPageContent, this only stores the component and does not notify the notebook.
   */
  public void setContent (Component newContent)
  {
    _pageContent = newContent;
  }

  public void setPageContent (Component newContent)
  {
    _pageContent = newContent;

    if(_notebook != null)
    {
      _notebook.updatePageContent(this);
    }
  }

  /**
   * The image location is resolved in one of three ways, tried in order: beside the first URL of
   * the applet class loader, then beside the applet's HTML document, and otherwise as a local file
   * path.
   */
  public void setTabImage(String theFileName)
  {
    if(_notebook != null)
    {
    	IImageIcon imageIcon = null;
    	
    	URLClassLoader jarClassloader = _notebook.getAppletClassLoader();
        Applet applet = _notebook.getApplet();
        
        if(jarClassloader != null)
        {
    		try
    		{    		    			
    			// For example, "file:/apps/x/app.jar" is cut to "file:/apps/x", and "/pic.gif" is
    			// then appended.
    			String pathName = jarClassloader.getURLs()[0].toString();   			
    			
        		//Chop off the name of the main class and replace it with the name of the graphic
        		pathName = pathName.substring(0, pathName.lastIndexOf("/"));
    		    			
  	            imageIcon = new IImageIcon(new URL(pathName + "/" + theFileName ));
    		} catch(MalformedURLException e) {
     		  Trace.string(e.toString());
     		  imageIcon = null;	        
    		}
        }

        else
 
        //load from the folder containing our HTML wrapper
    	if(applet != null)
        {      
    		try
    		{
    			String pathName = applet.getDocumentBase().toString();

    			// The document base is kept up to and including its last "/", so the file name is
    			// appended directly.
    			imageIcon = new IImageIcon(new URL(pathName.substring(0, pathName.lastIndexOf("/") + 1) + theFileName));
    		} catch(MalformedURLException e) {
     		  Trace.string(e.toString());
     		  imageIcon = null;	        
    		}
        }
        
        else
        	
        //load from a local file path       	
                imageIcon = new IImageIcon(theFileName);
        

        // A malformed URL leaves imageIcon null. In that case neither the notebook nor _tabImage
        // changes.
        if(imageIcon != null)
        {
          _notebook.updatePageTabImage(this,imageIcon);
          _tabImage = imageIcon;
        }
      
    }
	
  }

  public void setTabText(String theText)
  {
    _tabText = theText;

    //
    //Strip out desktop shortcut key marker &    Note: we do not try and set a mnemonic
    //
    int shortcutPosition = _tabText.indexOf('&');
    // Only the first '&' is removed. For "Sa&ve", the position is 2 and the length is 5, and 2 < 4
    // gives "Sa" + "ve" = "Save". For "Save&", the position is 4 and 4 < 4 is false, so the result
    // is "Save" with nothing appended. A leading '&' is simply dropped.
    if (shortcutPosition != -1)
    {
      if (shortcutPosition == 0)
      {
        _tabText = _tabText.substring(1);
      }
      else
      {
        int  length = _tabText.length();

        _tabText = _tabText.substring(0, shortcutPosition)
                   + ((shortcutPosition < (length-1)) ? _tabText.substring(shortcutPosition+1):"");
      }
    }

    if(_notebook != null)
    {
      _notebook.updatePageTabtext(this);
    }
  }
}
