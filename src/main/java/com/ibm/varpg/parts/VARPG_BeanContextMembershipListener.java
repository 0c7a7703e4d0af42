package com.ibm.varpg.parts;

import java.beans.beancontext.BeanContextMembershipEvent;
import java.beans.beancontext.BeanContextMembershipListener;

/**
* This class listens to BeanContextMembershipEvent and routes it by method name.
*/

class VARPG_BeanContextMembershipListener extends VBeanListener implements BeanContextMembershipListener {

/**
 * Added and removed each route by their own name; the membership event is not forwarded.
 */
public void childrenAdded (BeanContextMembershipEvent event)
{
	routeEvent("childrenAdded");
}
public void childrenRemoved (BeanContextMembershipEvent event)
{
	routeEvent("childrenRemoved");
}

}
