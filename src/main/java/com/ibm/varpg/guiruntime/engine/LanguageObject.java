package com.ibm.varpg.guiruntime.engine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * LanguageObject.<br>
 * Joins a component to the program the VARPG compiler made of it: a class named
 * exactly as the component (default package), loaded through the applet class loader
 * when there is one, and made with its no-argument constructor. The runtime calls its
 * entry points in this order: queryVersion, initializeComponent (before any part exists),
 * componentInitialized (after the CREATE events), actionSubroutine for each event with
 * an action link, closingComponentObjects and terminatingComponent.<br>
 * Return codes: 31 class not found, 32 entry point missing, 33 the program could not be
 * made or failed to initialize, 34 the program needs a later runtime.
 */
public class LanguageObject
{
	/** Version of the runtime; a program reporting a later one is refused (rc 34). */
	public static final int i_RuntimeVersion = 600;

	private Object object_Language = null;
	private Method method_QueryVersion = null;
	private Method method_InitializeComponent = null;
	private Method method_ComponentInitialized = null;
	private Method method_ActionSubroutine = null;
	private Method method_ClosingComponentObjects = null;
	private Method method_TerminatingComponent = null;

public LanguageObject(String str_ComponentName, OimRC rc, URLClassLoader appletClassLoader) {
	Class class_Language = null;
	try {
		if (appletClassLoader != null)
			class_Language = Class.forName(str_ComponentName, true, appletClassLoader);
		else
			class_Language = Class.forName(str_ComponentName);
	} catch (ClassNotFoundException e) {
		class_Language = null;
	} catch (LinkageError e) {
		class_Language = null;
	}
	if (class_Language == null) {
		rc.rc = OimRC.language_object_not_found;
		String str_Message = "";
		try {
			str_Message = ResourceBundle.getBundle("com.ibm.varpg.guiruntime.engine.OimRtResources",
			                                       Locale.getDefault()).getString("FVD0025I");
		} catch (Exception e) {
		}
		System.err.println(str_Message + " " + str_ComponentName);
		return;
	}
	try {
		method_QueryVersion = class_Language.getMethod("queryVersion", new Class[] {OimRC.class});
		method_InitializeComponent = class_Language.getMethod("initializeComponent",
			new Class[] {String.class, String.class, boolean.class, String[].class, OimRt.class, OimRC.class});
		method_ComponentInitialized = class_Language.getMethod("componentInitialized", new Class[] {OimRC.class});
		method_ActionSubroutine = class_Language.getMethod("actionSubroutine",
			new Class[] {VEventObject.class, LanguageRC.class, OimRC.class});
		method_ClosingComponentObjects = class_Language.getMethod("closingComponentObjects", new Class[] {OimRC.class});
		method_TerminatingComponent = class_Language.getMethod("terminatingComponent", new Class[] {OimRC.class});
	} catch (NoSuchMethodException e) {
		rc.rc = OimRC.language_object_entrypoint_not_found;
		return;
	}
	try {
		object_Language = class_Language.newInstance();
	} catch (Throwable e) {
		rc.rc = OimRC.language_object_initialization_failed;
	}
}
/**
 * Calls an entry point of the program; an exception it throws is reported and gives rc_Failed.
 */
private Object call(Method method, Object[] args, OimRC rc, short rc_Failed) {
	if (object_Language == null || method == null) {
		rc.rc = OimRC.language_object_not_found;
		return null;
	}
	try {
		return method.invoke(object_Language, args);
	} catch (InvocationTargetException e) {
		e.getTargetException().printStackTrace();
		rc.rc = rc_Failed;
	} catch (IllegalAccessException e) {
		rc.rc = OimRC.language_object_entrypoint_not_found;
	}
	return null;
}
public void actionSubroutine(VEventObject vEventObject, LanguageRC languageRC, OimRC rc) {
	call(method_ActionSubroutine, new Object[] {vEventObject, languageRC, rc}, rc, OimRC.subroutine_not_found);
}
public void closingComponentObjects(OimRC rc) {
	call(method_ClosingComponentObjects, new Object[] {rc}, rc, OimRC.language_object_initialization_failed);
}
public void componentInitialized(OimRC rc) {
	call(method_ComponentInitialized, new Object[] {rc}, rc, OimRC.language_object_initialization_failed);
}
public Object getLanguageObject() {
	return object_Language;
}
public void initializeComponent(String str_TypeName, String str_InstanceName, boolean b_Primary,
                                String[] str_Args, OimRt oim_Rt, OimRC rc) {
	call(method_InitializeComponent, new Object[] {str_TypeName, str_InstanceName, Boolean.valueOf(b_Primary), str_Args, oim_Rt, rc},
	     rc, OimRC.language_object_initialization_failed);
}
public void queryVersion(OimRC rc) {
	Object version = call(method_QueryVersion, new Object[] {rc}, rc, OimRC.language_object_initialization_failed);
	if (rc.rc == OimRC.ok && version instanceof Integer && ((Integer) version).intValue() > i_RuntimeVersion)
		rc.rc = OimRC.language_object_version_mismatch;
}
public void terminatingComponent(OimRC rc) {
	call(method_TerminatingComponent, new Object[] {rc}, rc, OimRC.language_object_initialization_failed);
}
}
