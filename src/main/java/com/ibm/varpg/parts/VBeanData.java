package com.ibm.varpg.parts;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * This class contains the information required to dynamically
 * describe a JavaBean to a client, including the bean's Class, its
 * icon and label.
 *
 */
public class VBeanData {

    public boolean   _bIsVisual = true;  //by default, a bean is visible

    private Object   _bean;
    /**
     * Null until setBean succeeds; getEvents, getMethods, getProperties and the numOf counters all
     * read it and so need setBean first.
     */
    private BeanInfo _bi = null;
    private Class    _customizerClass;
    private String   _jarName = "";
    private String   _partName;
    private Image    icon;
    private String   label;
    private String   name;
    private Class    _clsClass = null;
    /**
     * -1 marks a count not yet computed; the numOf methods fill it lazily and the matching get
     * methods overwrite it.
     */
    private int      _numMethods = -1;
    private int      _numProperties = -1;
    private int      _numEvents = -1;

    /**
     * Constructs a new VBeanData instance with the specified data.
     */
    public VBeanData( String swingLabel, String beanName, Image beanIcon ){
        label = swingLabel;
        name = beanName;
        icon = beanIcon;
    }

    /**
     * Gets the bean instance.
     */
    public Object getBean(){
	    return _bean;
    }

    /**
     * Gets the bean class.
     */
    public Class getBeanClass(){
        return _clsClass;
    }

    /**
     * Get the icon of the bean.
     *
     *@return  The java.awt.Image for the bean.
     */
    public Image getBeanIcon() {
        return icon;
    }

    /**
     * Gets customizer class of this bean.
     *
     */
    public Class getCustomizerClass(){
	    return _customizerClass;
    }

    /**
     * @return a string describing the event callback methods supported by this bean.
     *
     *  
     */
    public String getEvents(){
	    EventSetDescriptor[] esdBeanEvents = _bi.getEventSetDescriptors();
	    Method[] methods;
	    String str="",strMethodLine="";
	    boolean supported;
	    Class[] parameterTypes;
	    int i,j,k;

	    // Recounted on every call, which also refreshes the value numOfEvents returns.
	    _numEvents = 0;

	    if( esdBeanEvents.length > 0 ){
	        for( i = 0; i < esdBeanEvents.length; i++ ){
		        esdBeanEvents[i].getDisplayName();
		        methods = esdBeanEvents[i].getListenerMethods();

                //mark supported events
                supported = VBeanEventHandler.isEventListenerSupported(esdBeanEvents[ i ]);
                String eventFlag = "";
                if ( supported ) {
                    // The "* " prefix marks listener methods whose event set VBeanEventHandler
                    // supports.
                    eventFlag = "* ";
                }

		        _numEvents += methods.length;


		        for( j=0; j < methods.length; j++ ){

			        // One line per listener method, e.g. "* actionPerformed (
			        // java.awt.event.ActionEvent );"; with no parameters the line is "name (  )"
			        // with no semicolon.
			        strMethodLine = eventFlag + methods[j].getName() + " ( ";

			        parameterTypes = methods[j].getParameterTypes();
			        if( parameterTypes.length != 0 ){
			            for( k = 0; k < parameterTypes.length - 1; k++ ){
				            String parm = parameterTypes[k].getName();
				            strMethodLine += parm + ", ";
			            }
			            // After the loop k is the last index, so the final type closes the list
			            // without a trailing comma.
			            strMethodLine += parameterTypes[k].getName() + " );";
                    }
                    else{
			            strMethodLine += " )";
                    }

		            // Lines are joined with newlines, with none before the first.
		            if( i == 0 && j == 0 )
			        str = strMethodLine;
		            else
			        str += "\n" + strMethodLine;
		        }
	        }
            return str;
	    }
        return str;
    }

    /**
     * @return a swing icon
     *
     */
    public ImageIcon getIcon() {
        // Stays null when the bean has no image.
        ImageIcon i = null;

        if (icon != null) {
            i = new ImageIcon(icon);
        }

        return i;
    }
    
    /**
     * @return the name of the JAR file from which the bean was loaded
     *
     */
    public String getJarName(){
	    return _jarName;
    }
    
    /**
     * @return the display label for this bean.
     *
     */
    
    public String getLabel(){
        return label;
    }
    
    /**
     * @return a string describing the public methods supported by this bean.
     *
     */
    
    public String getMethods(){
	    Vector mVec = new Vector();
	    String str="";
	    Method method;
    	Class[] parameterTypes;
	    String strMethodLine="";
	    VBeanMethod aMethod, obArray[];
	    int i,j;

        MethodDescriptor[] methodDescriptors = _bi.getMethodDescriptors();
	    _numMethods = methodDescriptors.length;

        if( methodDescriptors.length > 0 ){
	        for( i = 0; i < methodDescriptors.length; i++ ){
		        aMethod = new VBeanMethod();
		        Method temp = methodDescriptors[i].getMethod();
		        method = temp;
                String name = method.getName();
                aMethod.strReturnType = method.getReturnType().getName();
	    	
		        strMethodLine = name + " ( "; 

		        parameterTypes = method.getParameterTypes();
		        if( parameterTypes.length != 0 ){
		            for( j = 0; j < parameterTypes.length - 1; j++ ){
			            String parm = parameterTypes[j].getName();
			            strMethodLine += parm + ", ";
		            }
		            strMethodLine += parameterTypes[j].getName() + " );";
                }
                else{
		            strMethodLine += " )";
                }

		        aMethod.strMethod = strMethodLine;
		        mVec.add(aMethod);
	        }
	    // sort the methods
            obArray = new VBeanMethod[mVec.size()];
	        mVec.toArray(obArray);
	        // Order comes from VBeanMethod's natural ordering, so with two or more methods
	        // VBeanMethod must be Comparable or this throws ClassCastException.
	        Arrays.sort(obArray);

	        if (obArray.length > 0 )
	        {
		        aMethod = obArray[ 0 ];
		        // Each line is "returnType signature", e.g. "void setSize ( int, int );".
		        str = aMethod.strReturnType  + " " + aMethod.strMethod;
		        for( i = 1; i < obArray.length; i++ ){
		            aMethod = obArray[i];

		            str += "\n" + aMethod.strReturnType + " " + aMethod.strMethod;
		        }
	        }
        }
        return str;
}

    /**
     * @return the name of this bean.
     */
    public String getName(){
        return name;
    }
    
    /**
     * @return name part associated with this bean
     */
    
    public String getPartName(){
        return _partName;
    }
    
    /**
     * @return a string describing the properties of this bean.
     *
     */
    public String getProperties(){
        Class type;
        Method method;
        String str = "";
        PropertyDescriptor propertyDescriptors[] = _bi.getPropertyDescriptors();
        _numProperties = propertyDescriptors.length;
        if( propertyDescriptors.length > 0 ){
	        for( int i = 0; i < propertyDescriptors.length; i++ ){
		        String strLine = "";
		        type =propertyDescriptors[i].getPropertyType();
		        method = propertyDescriptors[i].getReadMethod();
		        // A property with both accessors gives two lines, e.g. "int getWidth ( );\nvoid
		        // setWidth ( int );"; a read-only one ends with "\n".
		        if( method != null ){
		            strLine += type.getName();
		            strLine += " ";
		            strLine += method.getName();
		            strLine += " ( );\n";
                }
		        method = propertyDescriptors[i].getWriteMethod();
		        if( method != null ){
		            strLine += "void ";
		            strLine += method.getName();
		            strLine += " ( ";
		            strLine += type.getName();
		            strLine += " );";
                }
                if( i == 0 )
		            str = strLine;
		        else
		            str += "\n" + strLine;
	        }
            return str;
        }
        return str;
    }

    /**
     * Returns the serialized bean. The bean instance is
     * serialized and only the bytes are returned to the
     * caller of this method.
     *
     *@return  An array of bytes that can be written to the bean's
     * serial file.
     */
    public byte[] getSerializedBytes(){
        ByteArrayOutputStream baos = null;

        // Any exception is swallowed, and the caller then receives only the bytes written before
        // it; baos is assigned first, so it is never null at the return.
        try{
            baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this._bean);
            oos.close();
        }
        catch(Exception e){
        }

        return baos.toByteArray();
    }
    /**
     * Returns the number of events exported by the JavaBean.
     *  
     */
    int numOfEvents(){
	    // Counts listener methods across all event sets, the same total getEvents computes.
	    if( _numEvents == -1 ){
	        EventSetDescriptor[] methodDescriptors = _bi.getEventSetDescriptors();
	        Method[] methods;
	        _numEvents = 0;

	        if( methodDescriptors.length > 0 ){
	            for( int i = 0; i < methodDescriptors.length; i++ ){
		            methods = methodDescriptors[i].getListenerMethods();
		            _numEvents += methods.length;
	            }
	        }
	    }
	    return _numEvents;
    }
    /**
     * Returns the number of methods exported by the JavaBean.     
     */
    int numOfMethods(){
    	if( _numMethods == -1 ){
            _numMethods = _bi.getMethodDescriptors().length;
        }
        return _numMethods;
    }
    /**
     * Returns the number of properties exported by the JavaBean.
     */
    int numOfProperties(){
        if( _numProperties == -1 ){
            _numProperties = _bi.getPropertyDescriptors().length;
        }
        return _numProperties;
    }
    /**
     * Sets the bean instance.
     */
    public void setBean(Object bean){
        this._bean = bean;

        try{
            // The bean must be non-null: getClass() on null throws NullPointerException, which the
            // IntrospectionException handler does not catch. If introspection fails, _bi keeps its
            // previous value.
            this._bi = Introspector.getBeanInfo( _bean.getClass() );

            try {
                // Any exception here is ignored and leaves _customizerClass as it was; the
                // listener map is still updated.
                this._customizerClass = this._bi.getBeanDescriptor().getCustomizerClass();
            }
            catch(Exception e){}

            // let handler prepare a list of actual event listener methods
            VBeanEventHandler.updateActualListenersMap(_bi);
        }
        catch(IntrospectionException e){}
    }
    /**
     * Sets the bean class.
     *
     *@param beanClass The java.lang.Class of the bean.
     */
    public void setBeanClass(Class beanClass){
        _clsClass = beanClass;
    }
    /**
     * Sets jar name of this bean.
     *
     */
    public void setJarName( String jarName ){
	    _jarName = jarName;
    }
    
    /** 
     * Sets the name of the part associated with this JavaBean
     */
    
    public void setPartName( String partName ){
        _partName = partName;
    }
    
    public String toString(){
	    // Null if the bean was constructed with a null label.
	    return label;
    }
}
