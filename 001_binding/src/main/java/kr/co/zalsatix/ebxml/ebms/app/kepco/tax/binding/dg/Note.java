/*
 * Serializable class with no fields; it has just a no-argument constructor.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * A note.
 */
public class Note implements java.io.Serializable {

    public Note() {
        super();
    }
}
