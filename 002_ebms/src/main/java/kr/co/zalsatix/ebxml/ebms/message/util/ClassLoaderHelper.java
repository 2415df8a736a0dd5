/*
 * Loads a class by name and returns a new instance of it. It first checks that a named interface
 * can be loaded and that the class lists that interface among the ones it declares itself.
 * getInstance validates both names and probes the interface with Class.forName. It then hands off
 * to newInstance, which loads the class, runs validClass and calls the no-argument constructor.
 * The loader is found once, when the class is initialized, and every call shares it. Every failure
 * surfaces as an MSHException with the MSH_CONSUMER_LOCAL_FINDING_FAILURE code.
 */
package kr.co.zalsatix.ebxml.ebms.message.util;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.apache.log4j.Logger;

public class ClassLoaderHelper extends ClassLoader{
	
	static Logger logger = Logger.getLogger(ClassLoaderHelper.class);
	/**
	 * Resolved once at class initialization. It is null only when ClassLoaderHelper was loaded by
	 * the bootstrap loader, and newInstance then falls back to Class.forName.
	 */
	static ClassLoader classLoader = findClassLoader(ClassLoaderHelper.class);
	
	private static ClassLoader findClassLoader(Class theClass){
		ClassLoader cl = theClass.getClassLoader();
		if (null == cl){
			cl = ClassLoaderHelper.class.getClassLoader();
		}
		return cl;
	}
	
	public static Object getInstance(String theClassName, String interfaceClassName) throws MSHException {

		// Null and empty names are rejected alike, before any loading is tried.
		if (theClassName == null || theClassName.length()==0 || interfaceClassName==null || interfaceClassName.length()==0) {
			throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE, "Class Name or interfaceClassName is not set.");
		}
		
		Object classObj = null;
		ClassLoader theClassLoader = null;
		try{
			// only verifies that the interface class can be loaded
			Class.forName(interfaceClassName);
			theClassLoader = classLoader;
		}
		catch(ClassNotFoundException cnfe){
			logger.warn("Interface class '" +  interfaceClassName + "' is not found.");
			throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE, "Interface Class '" 
					+  interfaceClassName + "' is not found.");
		}
		try
	    { 
			classObj = newInstance(theClassName,theClassLoader,interfaceClassName);
		}
	    catch(MSHException be){
	    	throw be;
	    }
		return classObj;
	}
	
	@SuppressWarnings("unchecked")
	private static Object newInstance(String className, ClassLoader classLoader, String interfName) throws MSHException{
	    	
	    	try {
	    		Class cls = null;
				if (classLoader == null){
					logger.info("classLoader is null. Call forName method of the Class.");
					cls = Class.forName(className);
				}
				else 
					cls = classLoader.loadClass(className);
				if (cls == null){
					logger.info("'" + className + "' can not be loaded.");
					throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE,
							"'" + className + "' can not be loaded.");
				}
				else if (!validClass(cls, interfName)){
		    		logger.warn("Provider " + className + " does not implement "+ interfName);
		    		throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE,
		    				"Provider " + className + 
		    				" doesn't implement " + interfName);
				}
				else{
					// Needs an accessible no-argument constructor; anything it throws is caught
					// below and turned into an MSHException.
					return cls.newInstance();	
				}
	    	}
	    	catch(ClassNotFoundException cnfe){
	    		logger.warn("Class Not Found : " + className);
				throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE,
						"Provider '" + className +
						"' class not found.");
	    	}
	    	catch(MSHException be){
	    		throw be;
	    	}	
	    	catch (Throwable e) {
			String err = "Provider " + className + " could not be "
			+ " instantiated: " + e.getMessage();
			logger.error(err);
			throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE,
					err);
	    	}
	    }
	private static boolean validClass(Class cls,String interfName) {
		boolean interfEqual=false;
		// getInterfaces lists only the interfaces this class names itself. A class that gets the
		// interface from a superclass, or implements a subinterface of it, does not match.
		Class[] theInterfaces = cls.getInterfaces();
		for (int i = 0; i < theInterfaces.length; i++) {
			String interfaceName = theInterfaces[i].getName();
			if(interfName.equals(interfaceName)){
				interfEqual = true;
			}
        }
		return interfEqual;
	    }
}
