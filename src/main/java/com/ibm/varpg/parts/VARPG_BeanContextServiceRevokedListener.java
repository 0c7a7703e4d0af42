package com.ibm.varpg.parts;

import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServiceRevokedListener;

/**
* This class listens to BeanContextServiceRevokedEvent and routes it by method name.
*/

class VARPG_BeanContextServiceRevokedListener extends VBeanListener implements BeanContextServiceRevokedListener {

/**
 * Only the name "serviceRevoked" reaches routeEvent; the revoked-service event is dropped.
 */
public void serviceRevoked (BeanContextServiceRevokedEvent event)
{
	routeEvent("serviceRevoked");
}

}
