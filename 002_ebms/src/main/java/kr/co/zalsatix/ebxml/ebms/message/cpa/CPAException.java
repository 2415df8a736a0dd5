/*
 * Checked exception thrown when a CPA or one of its elements cannot be parsed or read.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

public class CPAException extends Exception
{

    public CPAException()
    {
        super();
    }

    public CPAException( String message )
    {
        super( message );
        
    }
}
