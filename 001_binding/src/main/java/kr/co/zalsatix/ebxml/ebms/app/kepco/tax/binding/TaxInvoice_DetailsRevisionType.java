/*
 * An empty serializable type with only a no-argument constructor, so it holds no state and adds no
 * behavior.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Class TaxInvoice_DetailsRevisionType.
 */
public class TaxInvoice_DetailsRevisionType implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public TaxInvoice_DetailsRevisionType() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoice_DetailsRevisionType()

}
