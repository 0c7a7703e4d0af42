/*
 * A test window for the shared VBeanCenter singleton. The constructor installs an AWT menu bar
 * whose items all report to actionPerformed, then points the center at a beans directory and a
 * project. Each File command calls into VBeanCenter.getBeanCenter() and addresses beans by integer
 * index. beanCount holds the next index to create, and most commands act on the latest bean at
 * beanCount-1.
 */
package com.ibm.varpg.parts;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

class VBeanCenterTest extends JFrame
                      implements ActionListener, VBeanEventListener
{
    /**
     * Number of beans created through the menu, which is also the index the next createBean call
     * receives.
     */
    private int beanCount = 0;

    public VBeanCenterTest()
    {
        super("VBeanCenter test");

        // set up menu bar
        MenuBar mn = new MenuBar();
        setMenuBar( mn );
        // setupMenuBar fills the bar only when it has no menus yet, so a repeated call adds no
        // duplicate items.
        setupMenuBar( mn );

        // set up for window closing
        addWindowListener(new WindowAdapter()
            {
                public void windowClosing( WindowEvent evt )
                    { System.exit( 0 ); }
            }                   );

       // The bean directory and project info are set on the singleton here, before any menu
       // command can use it.
       VBeanCenter.getBeanCenter().setBeansDir("d:\\adtswin\\bean");
       VBeanCenter.getBeanCenter().setProjectInfo("e:\\myjava\\vbeanbox", "testbean1");

    }

    public void actionPerformed(ActionEvent event)
    {
    	String mLabel;
		MenuItem mItem = (MenuItem)event.getSource();
		// Items of the Help menu also arrive here; their parent label is "Help", so none of the
		// File branches match.
		Menu mParent = (Menu)(mItem.getParent());

		mLabel = mItem.getLabel();
		if (mParent == null)
			return;
		if (mParent.getLabel().equals("File"))
		{
		   if (mLabel.equals("createBean...")) {
			VBeanCenter vbc = VBeanCenter.getBeanCenter();
			// Post-increment: with beanCount 0 the bean gets index 0 and beanCount becomes 1, so
			// beanCount-1 below refers to that same bean.
			vbc.createBean(  beanCount++ );
			vbc.setBeanSize(beanCount-1, 300,400);
			Object aBean = vbc.getBean(beanCount-1);
			VBeanEventHandler eh = VBeanCenter.getBeanEventHandler();
			// Subscribes this window to the new bean's actionPerformed event; Remove Event
			// unsubscribes it from the latest bean.
			eh.addVEvent("actionPerformed", this, aBean);
		   }
		   if (mLabel.equals("Remove Event...")) {
		   	Object aBean = VBeanCenter.getBeanCenter().getBean( beanCount-1);
				VBeanEventHandler eh = VBeanCenter.getBeanEventHandler();
				eh.removeVEvent("actionPerformed", this, aBean);
		   }
		   if (mLabel.equals("ShowProp...")) {
				VBeanCenter vbc = VBeanCenter.getBeanCenter();
				// Design mode is switched off before the property pages are shown or hidden.
				VBeanCenter.setDesignMode(false);
				vbc.showPropertyPages( beanCount-1, true);
		   }
 		   if (mLabel.equals("HideProp...")) {
				VBeanCenter vbc = VBeanCenter.getBeanCenter();
				VBeanCenter.setDesignMode(false);
				vbc.showPropertyPages( beanCount-1, false);
		   }
			if (mLabel.equals("Save...")) {
				VBeanCenter vbc = VBeanCenter.getBeanCenter();
				vbc.saveProject();
			}
			if (mLabel.equals("Restore...")) {
				VBeanCenter vbc = VBeanCenter.getBeanCenter();
				vbc.restoreProject();
			}
			if (mLabel.equals("showAllBean")) {
				VBeanCenter vbc = VBeanCenter.getBeanCenter();
				vbc.showAllBean(true);
				// Resizes index 0, the first bean created, rather than the latest one.
				vbc.setBeanSize(0, 100, 40);
			}
			if (mLabel.equals("closeProject")) {
				VBeanCenter vbc = VBeanCenter.getBeanCenter();
				vbc.closeProject();
			}

		}
		if (mParent.getLabel().equals("File") && mLabel.equals("Exit")) 
			System.exit(0);

    }
	/**
	 * Registers the window as listener before adding the item, so every item built here reaches
	 * actionPerformed.
	 */
	private void addMenuItem(VBeanCenterTest windowView,Menu aMenu,MenuItem menuItem )
	{
		menuItem.addActionListener(windowView);
		aMenu.add(menuItem);
	}

	public final void notifyBeanEvent(String eventName)
	{
	}

    public void setupMenuBar( MenuBar mn )
    {
        if( mn.getMenuCount() == 0 ){
            Menu fileMenu = new Menu("File");

			addMenuItem(this,fileMenu,new MenuItem("Save...") );
			addMenuItem(this,fileMenu,new MenuItem("Restore...") );
			addMenuItem(this,fileMenu,new MenuItem("createBean..."));
			addMenuItem(this,fileMenu,new MenuItem("ShowProp..."));
			addMenuItem(this,fileMenu,new MenuItem("HideProp..."));
			addMenuItem(this,fileMenu,new MenuItem("Remove Event..."));
			addMenuItem(this,fileMenu,new MenuItem("showAllBean"));
			addMenuItem(this,fileMenu,new MenuItem("closeProject"));
			addMenuItem(this,fileMenu,new MenuItem("Clear") );
			addMenuItem(this,fileMenu,new MenuItem("Exit") );	
			mn.add( fileMenu );
            Menu helpMenu = new Menu("Help");
			addMenuItem(this,helpMenu,new MenuItem("About...") );	
			mn.setHelpMenu( helpMenu );

		}
    }

}
