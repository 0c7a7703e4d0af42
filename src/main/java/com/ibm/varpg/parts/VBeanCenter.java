/*
 * Keeps one static registry of beans placed in a project, each held by a VBeanBoxFrame and keyed
 * by "BEAN" plus a numeric part id, and answers queries about those beans by part id. New beans
 * are picked through a jar selector and a bean list dialog, loaded through a shared VJarLoader and
 * created with Beans.instantiate, while the bean list of each jar already read is cached by jar
 * name. Saving hands every frame to VBeanPersistence, and restoring reads the project's "_ser.jar"
 * file in the project path along with the jars in the beans directory. All state is static, so
 * every caller of getBeanCenter shares the same registry, and setBeansDir must run before a
 * restore that finds the project jar.
 */
package com.ibm.varpg.parts;

import java.awt.Component;
import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class VBeanCenter {
	/**
	 * Combined with VRPGSUFFIX and ".jar" to name the saved project file, so "project" gives
	 * "project_ser.jar".
	 */
	static String _projectName = "project";
	/**
	 * Directory of the saved project jar; replaced by setProjectInfo or setProjectPath.
	 */
	private static String _projectPath = "e:\\myjava\\vbeanbox\\";
	/**
	 * Directory scanned by restoreProject for bean jars; null until setBeansDir is called.
	 */
	private static String _beansDir = null;
	private static VBeanEventHandler _vbeanEventHandler = null;
	private static VBeanCenter _vbeanCenter = null;
	/**
	 * Created on first use; after that, further jar files are passed to its loadJar, while a URL
	 * restore or restoreProject replaces it outright.
	 */
	private static VJarLoader _jarLoader = null;
	private static VBeanPersistence _persistence = new VBeanPersistence();
	/**
	 * Maps bean tags to their frames; every part-id method looks up "BEAN" plus the id here.
	 */
	private static Hashtable _beanboxList = new Hashtable();
	/**
	 * For each jar path chosen in the selector, a clone of the bean data list read from it, so
	 * choosing the jar again skips loading; getJarList reports its keys.
	 */
	private static Hashtable _jarList = new Hashtable();

	private static boolean _bDesignMode = true;
	/**
	 * Makes setProjectInfo restore only once until closeProject clears it.
	 */
	private static boolean _bRestored = false;

	/**
	 * Owner window for the selection dialogs, visible only while loadBeanFromJar runs.
	 */
	private static JFrame _parentFrame = new JFrame();

	//this is for reserving the last accessed directory for jar selection
	private static String _lastAccessedJarDir = null;

	/**
	 * Class object for java.awt.Component, filled the first time getVisualizer needs it.
	 */
	static Class componentClass;

	// create the single instance and the shared event handler
	static {
		_vbeanCenter = new VBeanCenter();
		_vbeanEventHandler = new VBeanEventHandler();
	}

	private VBeanCenter() {
		super(); // needed to prevent creation from outside
	}

	/**
	 * Turns a checked ClassNotFoundException into an unchecked error so the lookup can sit inside
	 * an expression.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Frames are copied to an array before disposal so the table is not walked while in use;
	 * afterwards both tables are empty and setProjectInfo may restore again.
	 */
	public void closeProject() {
		Object[] beansFrameList =
			new Vector(_beanboxList.values()).toArray();

		for (int i = 0; i < beansFrameList.length; i++) {
			(
				(VBeanBoxFrame) beansFrameList[i]).dispose();
		}

		_beanboxList.clear();
		_jarList.clear();
		_bRestored = false;
	}

	/**
	 * Returns 0 if the part already has a frame (reused without any dialog) or a bean was chosen,
	 * and -1 if the user cancels; partId 7, for example, maps to tag "BEAN7".
	 */
	public int createBean(int partId) {
		VBeanBoxFrame beanFrame = null;

		String beanTag = BEANPREFIX + String.valueOf(partId);

		// construct the hashtable
		if (_beanboxList.containsKey(beanTag))
			// if this part has been editted, we would like to
			// retrieve the bean definitions from the bean frame
		{
			// fetch this item from the hash table
			beanFrame = (VBeanBoxFrame) _beanboxList.get(beanTag);
		}
		else {
			// Only reached when the tag has no frame yet, so the dialogs appear once per part.
			VBeanData vbeanData = loadBeanFromJar();

			// the user cancelled the selection
			if (vbeanData == null)
				return -1;

			// create a bean frame
			beanFrame = new VBeanBoxFrame();

			// put this item part + beanframe into a hashtable
			_beanboxList.put(beanTag, beanFrame);

			// get a the loaded bean as a bean item and set its name to beanframe
			vbeanData.setPartName(beanTag);
			// set the beandata associated with the current editting beanframe
			beanFrame.setBeanData(vbeanData);

			// New frames are shown at once, whereas frames built during a restore stay hidden.
			beanFrame.setVisible(true);
		}
		return 0;
	}

	/**
	 * Hides the frame and drops it from the table; an unknown part id is ignored.
	 */
	public void deleteBean(int partId) {
		String beanTag = BEANPREFIX + String.valueOf(partId);

		if (_beanboxList.containsKey(beanTag)) {
			((VBeanBoxFrame) _beanboxList.get(beanTag)).setVisible(false);
			_beanboxList.remove(beanTag);
		}
	}

	/**
	 * Null when no frame exists for this part id.
	 */
	public Object getBean(int partId) {
		String beanTag = BEANPREFIX + String.valueOf(partId);

		Object theBean = null;

		if (_beanboxList.containsKey(beanTag)) {
			theBean =
				((VBeanBoxFrame) _beanboxList.get(beanTag)).getBeanData().getBean();
		}

		return theBean;
	}

	public static VBeanCenter getBeanCenter() {
		return _vbeanCenter;
	}

	/**
	 * -1 marks an unknown part id, distinct from a bean that has zero events.
	 */
	public int getBeanEventCount(int partId) {
		int numOfEvents = -1;
		String beanTag = BEANPREFIX + String.valueOf(partId);

		if (_beanboxList.containsKey(beanTag)) {
			numOfEvents =
				((VBeanBoxFrame) _beanboxList.get(beanTag)).getBeanData().numOfEvents();
		}

		return numOfEvents;
	}

	public static VBeanEventHandler getBeanEventHandler() {
		return _vbeanEventHandler;
	}

	/**
	 * Null for an unknown part id; otherwise whatever getEvents of the bean data returns.
	 */
	public String getBeanEventNames(int partId) {
		String eventNames = null;
		String beanTag = BEANPREFIX + String.valueOf(partId);

		if (_beanboxList.containsKey(beanTag)) {
			eventNames =
				((VBeanBoxFrame) _beanboxList.get(beanTag)).getBeanData().getEvents();
		}

		return eventNames;
	}

	/**
	 * Same convention as the event count: -1 means no bean for this part id.
	 */
	public int getBeanMethodCount(int partId) {
		int numOfMethods = -1;
		String beanTag = BEANPREFIX + String.valueOf(partId);

		if (_beanboxList.containsKey(beanTag)) {
			numOfMethods =
				((VBeanBoxFrame) _beanboxList.get(beanTag)).getBeanData().numOfMethods();
		}

		return numOfMethods;
	}

	public String getBeanMethodNames(int partId) {
		String methodNames = null;
		String beanTag = BEANPREFIX + String.valueOf(partId);

		if (_beanboxList.containsKey(beanTag)) {
			methodNames =
				((VBeanBoxFrame) _beanboxList.get(beanTag)).getBeanData().getMethods();
		}

		return methodNames;
	}

	public int getBeanPropertyCount(int partId) {
		int numOfProps = -1;
		String beanTag = BEANPREFIX + String.valueOf(partId);

		if (_beanboxList.containsKey(beanTag)) {
			numOfProps =
				((VBeanBoxFrame) _beanboxList.get(beanTag)).getBeanData().numOfProperties();
		}

		return numOfProps;
	}

	public String getBeanPropertyNames(int partId) {
		String propNames = null;
		String beanTag = BEANPREFIX + String.valueOf(partId);

		if (_beanboxList.containsKey(beanTag)) {
			propNames =
				((VBeanBoxFrame) _beanboxList.get(beanTag)).getBeanData().getProperties();
		}

		return propNames;
	}

	/**
	 * Each cached jar name is followed by a newline, e.g. "a.jar\nb.jar\n" in the table's own
	 * order; an empty cache gives "".
	 */
	public String getJarList() {
		String jarNames = "";

		Enumeration jarKeys = _jarList.keys();

		while (jarKeys.hasMoreElements()) {
			String name = (String) jarKeys.nextElement();

			jarNames += name + "\n";
		}

		return jarNames;
	}

	/**
	 * Returns "" rather than null for an unknown part; the stored value is the bare file name set
	 * in loadBeanFromJar.
	 */
	public String getJarname(int partId) {
		String jarName = "";
		String beanTag = BEANPREFIX + String.valueOf(partId);

		if (_beanboxList.containsKey(beanTag)) {
			jarName =
				((VBeanBoxFrame) _beanboxList.get(beanTag)).getBeanData().getJarName();
		}

		return jarName;
	}

	public static String getLastAccessedJarDir() {
		return _lastAccessedJarDir;
	}

	public int getNumberOfBeans() {
		return _beanboxList.size();
	}

	/**
	 * A visual bean is viewed as a Component through Beans.getInstanceOf, with any failure printed
	 * and null returned; a non-visual bean is stood for by the frame's label, and an unknown part
	 * id gives null.
	 */
	public java.awt.Component getVisualizer(int partId) {
		String beanTag = BEANPREFIX + String.valueOf(partId);
		Component theBean = null;

		if (_beanboxList.containsKey(beanTag)) {
			VBeanBoxFrame frame =
				(VBeanBoxFrame) _beanboxList.get(beanTag);

			VBeanData beanData = frame.getBeanData();
			if (beanData._bIsVisual) {

				try {
					theBean =
						((java.awt.Component) Beans.getInstanceOf(beanData.getBean(), (componentClass != null) ? componentClass : (componentClass = classForName("java.awt.Component"))));
				} catch (Throwable e) {
					e.printStackTrace();
				}
			} else
				theBean = frame._nonVisualBeanLabel;
		}
		return theBean;
	}

	/**
	 * Both arguments are ignored; only the project restore runs.
	 */
	public void initialize(String imagesPath, String iconImagesList)
	{
		restoreProject();
	}
	
	public static boolean isDesignMode() {
		return _bDesignMode;
	}

	/**
	 * Picks a jar, loads it into the shared loader unless its list is cached, lets the user pick a
	 * bean, then instantiates it through the loader's class loader; returns null if either dialog
	 * is cancelled.
	 */
	private VBeanData loadBeanFromJar() {
		_parentFrame.setVisible(true);

		VJarSelector jarSelector = new VJarSelector(_parentFrame);
		String jarName = jarSelector.showDialog();
		
		if (jarName == null){
			_parentFrame.setVisible(false);
			return null;
		}

		// Null means this jar has not been read since startup or the last closeProject.
		Vector allBeans = (Vector) _jarList.get(jarName);

		// make sure the jar file has not been loaded before
		// even though the jar file has not been loaded, but it might
		// have been declared
		if (allBeans == null) {
			// Load errors are only printed; the code then goes on with whatever the loader already
			// holds.
			try {
				if (_jarLoader == null)
					_jarLoader = new VJarLoader(jarName);
				else
					_jarLoader.loadJar(jarName);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		Object theBean = null;
		String beanClass = null;

		VBeanData vbeanData = null;
		Vector vectorOfBeans = null;
		try {
			if (_jarLoader != null) {
				// A fresh read takes the loader's list; a repeat pick reuses the cached copy.
				if (allBeans == null)
					vectorOfBeans = _jarLoader.getBeanDataList();
				else
					vectorOfBeans = allBeans;

				VBeanListDialog beanListDlg = new VBeanListDialog(_parentFrame, vectorOfBeans, jarName);
				int numSelected = beanListDlg.showDialog(_parentFrame, "");

				if (numSelected == -1) {
					_parentFrame.setVisible(false);
					return null;
				} else {
					// Vector.clone is shallow, so cached entries are the same objects as the first
					// pick's; a new VBeanData keeps each later part from sharing that entry's bean
					// and jar name.
					vbeanData = (VBeanData) vectorOfBeans.elementAt(numSelected);
					// if the jar was loaded before, work on a fresh copy of the bean data
					if (allBeans != null)
						vbeanData =
							new VBeanData(
								vbeanData.getLabel(),
								vbeanData.getName(),
								vbeanData.getBeanIcon());
				}

				vbeanData.setJarName(new File(jarName).getName());
				// The bean data's string form serves as the class name passed to
				// Beans.instantiate.
				beanClass = vbeanData.toString();

				theBean = Beans.instantiate(_jarLoader.getLoader(), beanClass);
				vbeanData.setBean(theBean);
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Cached only after the first read, so later picks of this jar skip the loader.
		if ((allBeans == null) && (vectorOfBeans != null)) {
			// keep a clone of the vector of beans for later access without instantiating it
			_jarList.put(jarName, vectorOfBeans.clone());
		}

		// The owner window is hidden on every return path, not just on cancel.
		_parentFrame.setVisible(false);

		return vbeanData;
	}

	public static void main(String[] args) {
		VBeanCenterTest tester = new VBeanCenterTest();

		tester.setVisible(true);
	}

	/**
	 * Loads jarName as a URL when bFromNet is set, else as a file path, then creates a hidden
	 * frame for every bean the loader lists; a malformed URL returns with nothing changed.
	 */
	public void restoreBeansFromJar(String jarName, boolean bFromNet){
		// ----------------------------------------------------------------------------------------------
		// this is the restoration part, as we parse from the jarfile, we will temporarily keep all the
		// beans into the beancontainer
		// ----------------------------------------------------------------------------------------------

		VBeanData vbeanData = null;

		if (bFromNet)
		{
			URL jarURL = null;
			
			try{
				URL workURL = null;
				jarURL = new URL(jarName);
			}catch (MalformedURLException ex){
				return;
			}

			// A URL always gets a new loader, discarding jars loaded earlier.
			_jarLoader = new VJarLoader(jarURL);
		}
		else
		{
			try {
				if (_jarLoader == null)
					_jarLoader = new VJarLoader(jarName);
				else
					_jarLoader.loadJar(jarName);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		String beanTag = null;

		try {
			if (_jarLoader != null){
				// retrieving all the beandata list from the jarLoader
				Vector vectorOfBeans = _jarLoader.getBeanDataList();

				VBeanData beanData = null;
	
				// Frames here are keyed by the bean data's string form, not by "BEAN" plus a part
				// id; an IOException or ClassNotFoundException ends the loop, keeping beans added
				// so far.
				for (int i=0; i<vectorOfBeans.size(); i++){
					// extract a beandata from the list of beans
					beanData = (VBeanData)vectorOfBeans.elementAt(i);
				
					// from this beandata, extract the bean tag
					beanTag = beanData.toString();
					
					// now we instantiate the bean object
					beanData.setBean(Beans.instantiate(_jarLoader.getLoader(), beanTag));

					// create a bean frame
					VBeanBoxFrame beanFrame = new VBeanBoxFrame();
				
					// put this item part + beanframe into a hashtable
					_beanboxList.put( beanTag, beanFrame );

					// get a the loaded bean as a bean item and set its name to beanframe
					beanData.setPartName(beanTag);

					// set the beandata associated with the current editting beanframe
					beanFrame.setBeanData(beanData);

					beanFrame.setVisible(false);
				}
			}
		}catch ( java.io.IOException ex ){
			ex.printStackTrace();
		}
		catch ( ClassNotFoundException ex ){
			ex.printStackTrace();
		}		
	}

	/**
	 * Does nothing if the project jar is missing; otherwise builds a loader over the bean
	 * directory's entries accepted by JarFileFilter1, then restores the beans listed by the
	 * project jar.
	 */
	public void restoreProject(){
		// ----------------------------------------------------------------------------------------------
		// this is the restoration part, as we parse from the jarfile, we will temporarily keep all the
		// beans into the beancontainer
		// ----------------------------------------------------------------------------------------------
	
		File  projectJar = new File(_projectPath, _projectName+VRPGSUFFIX+".jar");

		if (!(projectJar.exists()) || !(projectJar.isFile()))
			return;

		// Needs _beansDir set, since a File cannot be built from a null path.
		File beanDir = new File(_beansDir);
		String[] jarList = null;
		
		if (beanDir.exists() && beanDir.isDirectory()){
			jarList = beanDir.list(new JarFileFilter1());

			for (int i=0; i < jarList.length; i++){
			}
		}

		// jarList stays null when the beans directory is absent or not a directory, and then
		// nothing is restored.
		if ( jarList != null){
			try {
				_jarLoader = new VJarLoader(_beansDir, jarList);
			} catch (Throwable e) {
				e.printStackTrace();
			}

			// With a loader already present, restoreBeansFromJar passes the project jar to loadJar
			// instead of creating another loader.
			restoreBeansFromJar(projectJar.getAbsolutePath(), false);
		}
	}

	/**
	 * Writes every frame into "<name>_ser.jar" under the project path; an empty table writes
	 * nothing.
	 */
	public void saveProject(){
		
		if ( !_beanboxList.isEmpty() ){
			
			Vector beanList = new Vector(_beanboxList.values());

			_persistence.createJarFile(beanList, _projectPath, _projectName + VRPGSUFFIX);
		}
	}

	public void setBeanSize(int partId, int width, int height) {
		String beanTag = BEANPREFIX + String.valueOf(partId);

		if (_beanboxList.containsKey(beanTag)) {
			((VBeanBoxFrame) _beanboxList.get(beanTag)).setSize(
				width,
				height);
		}
	}

	/**
	 * The look and feel changes only in design mode, and any failure to set it is ignored.
	 */
	public void setBeansDir(String beansDir) {
		this._beansDir = beansDir;

		try {
			if (isDesignMode())
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception e) {
		}
	}

	public static void setDesignMode(boolean bDesignMode) {
		_bDesignMode = bDesignMode;
	}

	public static void setLastAccessedJarDir(String lastAccessedJarDir) {
		_lastAccessedJarDir = lastAccessedJarDir;
	}

	/**
	 * Path and name always change, but the restore runs only on the first call since startup or
	 * closeProject.
	 */
	public void setProjectInfo(String projectPath, String projectName) {
		_projectPath = projectPath;
		_projectName = projectName;

		if (!_bRestored) {
			restoreProject();
			_bRestored = true;
		}
	}

	public void setProjectName(String projectName) {
		_projectName = projectName;
	}

	public void setProjectPath(String projectPath) {
		_projectPath = projectPath;
	}

	public void showAllBean(boolean bShow){
		Object[] beanFrameList = new Vector(_beanboxList.values()).toArray();

		for (int i=0; i < beanFrameList.length; i++){	
			((VBeanBoxFrame)beanFrameList[i]).setVisible(bShow);
		}
	}
	

	public void showBean(int partId, boolean bShow) {
		String beanTag = BEANPREFIX + String.valueOf(partId);

		if (_beanboxList.containsKey(beanTag)) {
			((VBeanBoxFrame) _beanboxList.get(beanTag)).setVisible(bShow);
		}
	}

	public void showPropertyPages(int partId, boolean bShow) {
		String beanTag = BEANPREFIX + String.valueOf(partId);

		if (_beanboxList.containsKey(beanTag)) {
			((VBeanBoxFrame) _beanboxList.get(beanTag)).showPropertyPages(
				bShow);
		}
	}

	/**
	 * Drops the static references, so getBeanCenter returns null afterwards.
	 */
	public static void shutdown() {
		_projectName = null;
		_projectPath = null;
		_vbeanCenter = null;
		_jarLoader = null;
		_persistence = null;
		_beanboxList = null;
System.gc();
	}

	/**
	 * Prefix of part tags, so part 12 is stored as "BEAN12".
	 */
	static final String BEANPREFIX = "BEAN";
	static final String HANDLERPREFIX = "VARPG_";
	/**
	 * Appended to the project name to form the saved jar's base name.
	 */
	public static final String VRPGSUFFIX = "_ser";
}
