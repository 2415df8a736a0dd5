/*
 * A checked exception for startup failures, with an optional message.
 */
package kr.co.zalsatix.ebxml.ebms.message.startup;

public class InitializerException extends Exception {
	public InitializerException(){
		super();
	}
	
	public InitializerException(String msg){
		super(msg);
	}
}
