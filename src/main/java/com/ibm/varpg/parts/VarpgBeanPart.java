package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.JVMInfo;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.OimRt;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.guiruntime.engine.VComponent;

public class VarpgBeanPart	{
	                       
    /**
     * Gets accessor method .
     *
     * @return Gets returns the Object corresponding to the bean specified by the componentName , partName & partType.
     * The caller is responsible for casting this to the appropriate type.
     * @param componentName The name of the component on which the bean is present
     * @param partName The name of the Bean part on the component
     * @param partType The type of the bean part on the component
     */

	public static Object getBeanObject(String componentName, String partName, String partType)	{
		Object obj = null;
		OimRC rc = new OimRC();
		OimRt oimRt = JVMInfo.getOimRt();
		// The trims let padded names match. A null argument throws NullPointerException here.
		componentName=componentName.trim();
		partName=partName.trim();
		partType=partType.trim();

		VComponent component = oimRt.queryComponentHandleFromName(componentName,componentName,rc);
		if (rc.rc == 0 && component != null) {	// component exist , get the part
			PartObject partObject = null;	// the part of that name and type in any of the component's windows
			// Each window under the part tree root is searched until a match is found. A part with
			// the right name but a different type is thrown away, and the search goes on in the
			// next window.
			for (int i = 0; partObject == null && i < component.partTreeRoot().vector_ChildPartObjects.size(); i++) {
				PartObject window = component.partTreeRoot().vector_ChildPartObjects.elementAt(i);
				partObject = window.partFromName(window.str_PartName, partName, 2);
				if (partObject != null && !partObject.str_PartType.equals(partType))
					partObject = null;
			}
			if(rc.rc == 0 && partObject != null) {	// part exist
				try {
				// A part that is not a DBean throws ClassCastException. That is caught and traced,
				// and obj stays null.
				obj = ( (DBean) partObject.idc_Part).getBeanObject();	// finally get the object
				} catch(Exception e) {
					Trace.string("VarpgBeanPart.getBeanObject(): Caught exception when getting DBean from PartObject: "+e.toString());
					Trace.string("Probably the partname specified is not a bean part : " + componentName+" "+partName+" "+partType);
				}
			} else {
				Trace.string("Part specified not found : "+"["+partName+"], ["+partType+"]");
			}
		} else {
			Trace.string("Component specified not found : "+componentName);
		}
		// The result is null when the component, the part or the bean lookup fails, so callers
		// must check before casting.
		return obj;
	}
}
