/*
 * Wraps one JavaBean, held in a VBeanData, so it can be shown and edited. In design mode the
 * constructor builds a JFrame with no layout manager, and setBeanData places either the bean
 * itself (when it is a Component) or a label showing its class name inside a bordered panel at
 * (5,5). Outside design mode no frame is made, and only the bean data, label and property dialog
 * are kept. setBeanData must run before setSize or showCustomizer, because both read the bean
 * data. setVisible and showPropertyPages show or hide the frame, property dialog and customizer
 * together, laying them out left to right along the top of the screen.
 */
package com.ibm.varpg.parts;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.beans.Customizer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VBeanBoxFrame
{
	/**
	 * Created only for beans that are not Components. VBeanCenter.getVisualizer returns it in
	 * place of the bean.
	 */
	public JLabel _nonVisualBeanLabel = null;
	private VBeanData _beanData = null;
	private JFrame _wrapperFrame = null;
	private JPanel _beanPanel = new JPanel();
	VBeanPropertyDialog _propertyDlg = null;
	/**
	 * Copied from VBeanCenter once, at construction, so later calls to VBeanCenter.setDesignMode
	 * do not affect this frame. When false, _wrapperFrame stays null, which is why every frame
	 * access is guarded by this flag.
	 */
	private boolean _bDesignMode = true;
	private VCustomizerDialog _customizerDlg = null;
	
	private final int _beanFrameWidth = 200;
	private final int _beanFrameHeight = 200;

	/**
	 * Holds the bean or the label. It is created in setBeanData and resized by setSize.
	 */
	private JPanel _childCompPanel = null;

	public VBeanBoxFrame() {
		super();
		
		_bDesignMode = VBeanCenter.isDesignMode();
		if (_bDesignMode){
			_wrapperFrame = new JFrame();

			_wrapperFrame.addWindowListener(new WindowAdapter(){
			
				// Closing the window only hides it. Routing through setVisible(false) also hides
				// the customizer.
				public void windowClosing( WindowEvent evt ){
			
					setVisible(false);
					if (_propertyDlg != null)
						_propertyDlg.setVisible(false);
				}		
			});

			_beanPanel.setPreferredSize(new Dimension(500, 200));
			// With no layout manager, _childCompPanel appears only where setLocation and setSize
			// put it.
			_wrapperFrame.getContentPane().setLayout(null);
			_wrapperFrame.setBounds(0, 0, _beanFrameWidth, _beanFrameHeight);	
		}
	}


	/**
	 * Dispatches on the parent menu's label and then the item's label. Edit > Customize... opens
	 * the customizer, and File > Exit hides the frame with its dialogs. Any other combination is
	 * ignored.
	 */
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {

		MenuItem item = (MenuItem)actionEvent.getSource();
		MenuItem menu = (Menu)item.getParent();
		String label = item.getLabel();

		// check if the menu item select has a parent
		if (menu == null)
			return;

		if ( menu.getLabel().equals("Edit") ){
			if ( label.equals("Customize...") )
				showCustomizer();
		}
		else if ( menu.getLabel().equals("File") ){
			if ( label.equals("Exit") )
				setVisible(false);
		}
	}
	

	/**
	 * Filled lazily by the first isInstanceOf or getInstanceOf check that needs it, then reused.
	 */
	static Class componentClass;
	static Class appletClass;

	/**
	 * Turns the checked ClassNotFoundException into an Error, so the call can sit inside the
	 * conditional expressions that fill the cached Class fields.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


	/**
	 * Outside design mode nothing is disposed, including the property dialog.
	 */
	public void dispose(){
		
		if (_bDesignMode){
			_wrapperFrame.dispose();
			if (_propertyDlg != null)
				_propertyDlg.dispose();
		}
	}

	public VBeanData getBeanData(){
		
		return _beanData;
	}
	
	/**
	 * Gets the wrapperFrame property (javax.swing.JFrame) value.
	 * @return The wrapperFrame property value.
	 */
	public javax.swing.JFrame getWrapperFrame() {
		return _wrapperFrame;
	}

	public void hideCustomizer(){
		if (_customizerDlg != null)
			_customizerDlg.setVisible(false);
	}	

	
	public static void main(String[] args) {

		new VBeanBoxFrame().setVisible(true);
	}
	
	public void setBeanData(VBeanData beanData){

		_beanData = beanData;

		Object theBean = _beanData.getBean();
		Component comp = null;

		// add the bean into a JPanel which is to be the child component of the wrapper frame

		if (Beans.isInstanceOf(theBean, (componentClass != null) ? componentClass : (componentClass = classForName("java.awt.Component")))){
		
			try{
				comp = (java.awt.Component)Beans.getInstanceOf(theBean, (componentClass != null) ? componentClass : (componentClass = classForName("java.awt.Component")));
			}catch (Throwable e){
				// If the cast fails, the trace is printed and comp stays null.
				e.printStackTrace();
			}			
			
			if (_bDesignMode){
				// Strips the prefix from the part name for the title. For example, part name
				// "BEAN12" gives "[12]" followed by the bean's class name.
				_wrapperFrame.setTitle("["+_beanData.getPartName().substring(VBeanCenter.BEANPREFIX.length())+"]"+theBean.getClass().getName());
				Container conPane = _wrapperFrame.getContentPane();
				_childCompPanel = new JPanel();
				_childCompPanel.setLayout(new BorderLayout());
				_childCompPanel.setBorder(BorderFactory.createLineBorder(Color.black));
				_childCompPanel.setBorder(BorderFactory.createLineBorder(Color.black));
				_childCompPanel.add(comp, BorderLayout.CENTER);
				conPane.add(_childCompPanel);
				
				// The panel starts at the bean's preferred size and is resized later through
				// setSize.
				Dimension dim = comp.getPreferredSize();
				_childCompPanel.setLocation(5, 5);
				_childCompPanel.setSize(dim.width, dim.height);
			}
		}
		else{

			// remember the bean is not visual
			_beanData._bIsVisual = false;
			
			// we will give it a label
			_nonVisualBeanLabel = new javax.swing.JLabel( beanData.getBeanClass().getName() );

			if (_bDesignMode){
				Container conPane = _wrapperFrame.getContentPane();
			
				_childCompPanel = new JPanel();
				_childCompPanel.setLayout(new BorderLayout());
				conPane.add(_childCompPanel);
				_childCompPanel.setBorder(BorderFactory.createLineBorder(Color.black));
				Dimension dim = _nonVisualBeanLabel.getPreferredSize();
			
				_childCompPanel.setLocation(5, 5);
				_childCompPanel.setSize(dim.width, dim.height);
				_childCompPanel.add(_nonVisualBeanLabel, BorderLayout.CENTER);
			}
		}

		// Applet beans are started as soon as they are attached, in either mode.
		if ( Beans.isInstanceOf(theBean, (appletClass != null) ? appletClass : (appletClass = classForName("java.applet.Applet"))) ){

			Applet applet = (Applet)Beans.getInstanceOf(theBean, (appletClass != null) ? appletClass : (appletClass = classForName("java.applet.Applet"))); 
	
			// its a applet, so start it
			applet.start();
		}

		// The property dialog is created once, at (10,10). Later calls retarget it to the new bean
		// data.
		if (_propertyDlg == null)
			_propertyDlg = new VBeanPropertyDialog(_beanData, 10, 10);
		else				
			_propertyDlg.setTarget(_beanData);
	}

	/**
	 * Gives the panel the full size and the content 2 pixels less each way, leaving room for the
	 * 1-pixel line border. For example, 100x50 sets the panel to 100x50 and the bean to 98x48. The
	 * bean is fetched again through Beans.getInstanceOf rather than kept from setBeanData.
	 */
	public void setSize( int width, int height ){

		if (_beanData._bIsVisual){
			// let the visual bean resize itself
			Component comp = (java.awt.Component)Beans.getInstanceOf(_beanData.getBean(), (componentClass != null) ? componentClass : (componentClass = classForName("java.awt.Component")));

			if (_childCompPanel != null)
				_childCompPanel.setSize(width, height);
			comp.setSize(width-2, height-2);
		}
		else{
			// let the non-visual bean's label resize itself
			if (_childCompPanel != null)
				_childCompPanel.setSize(width, height);
			_nonVisualBeanLabel.setSize(width-2, height-2);
		}
	}


	/**
	 * Does nothing outside design mode. Showing also re-places the windows and opens the
	 * customizer, while hiding closes the customizer.
	 */
	public void setVisible(boolean bVisible){

		if (_bDesignMode){
			_wrapperFrame.setVisible(bVisible);
			if (_propertyDlg != null) _propertyDlg.setVisible(bVisible);
		
			if (bVisible){
				_wrapperFrame.setLocation(0, 0);
				// The property dialog goes at x equal to the frame width, so the default 200-wide
				// frame puts it at (200,0).
				if (_propertyDlg != null) _propertyDlg.setLocation((int)_wrapperFrame.getBounds().getWidth(), 0);

				showCustomizer();
			}
			else
				hideCustomizer();			
		}		
	}


	/**
	 * Builds the customizer dialog once, from the bean data's customizer class, bound to the bean
	 * and parented to the frame only in design mode. Any exception during creation or placement is
	 * swallowed, so a failure simply leaves no customizer shown.
	 */
	public void showCustomizer(){

		try{
	
			if ( _customizerDlg == null){
			 
				Customizer customizer = (java.beans.Customizer)_beanData.getCustomizerClass().newInstance();
			
				customizer.setObject(_beanData.getBean());

				if (_bDesignMode)
					_customizerDlg = new VCustomizerDialog(_wrapperFrame, customizer, _beanData.getBean());
				else
					_customizerDlg = new VCustomizerDialog(null, customizer, _beanData.getBean());
			}

			// place the dialog right beside the property sheets, at the top of the screen
			Rectangle rect = _propertyDlg.getBounds();

			// Sits immediately right of the property dialog, at the top of the screen.
			_customizerDlg.setLocation(rect.x+rect.width, 0);
				
			_customizerDlg.show();
		}catch (Exception ex) {
		}
	}
	
	
	/**
	 * Unlike setVisible, this shows or hides the property dialog in both modes and shows the
	 * customizer whenever bShow is true.
	 */
	public void showPropertyPages( boolean bShow ){

		if (_bDesignMode)
			_wrapperFrame.setVisible(bShow);
		
		_propertyDlg.setVisible(bShow);
		
		if (bShow){
			if (_bDesignMode) _wrapperFrame.setLocation(0, 0);
			if (_bDesignMode) _propertyDlg.setLocation((int)_wrapperFrame.getBounds().getWidth(), 0);

			showCustomizer();
		}
		else
			hideCustomizer();	
	}
}
