package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

public class TaxInvoiceSummaryDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * This is never assigned here, so getNameSpacePrefix returns null and the descriptor requests
     * no particular prefix.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * This is not assigned in this class, so getIdentity returns null and no identity field is
     * declared.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public TaxInvoiceSummaryDescriptor() {
        super();
        nsURI = "http://www.kiec.or.kr/kis";
        xmlName = "TaxInvoiceSummary";
        // Child elements are matched in registration order, so moving an addFieldDescriptor block
        // changes the expected XML. The order is Charge.Amount, TotalTax.Amount, Total.Quantity,
        // Total.Amount, any PaymentMethod elements, then TotalForeignCharge.Amount.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        
        //-- _charge_Amount
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Charge_Amount.class, "_charge_Amount", "Charge.Amount", org.exolab.castor.xml.NodeType.Element);
        handler = (new ChargeAmountHandler(this));
        // The handler decides which TaxInvoiceSummary getter and setter this element uses, so
        // changing the handler changes which property the XML lands in.
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        // This marks Charge.Amount as a single value rather than a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _charge_Amount
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This FieldValidator has none of its settings changed, so this element's occurrence
        // limits are the library defaults.
        desc.setValidator(fieldValidator);
        //-- _totalTax_Amount
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(TotalTax_Amount.class, "_totalTax_Amount", "TotalTax.Amount", org.exolab.castor.xml.NodeType.Element);
        handler = (new TotalTaxAmountHandler(this));
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _totalTax_Amount
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _total_Quantity
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Total_Quantity.class, "_total_Quantity", "Total.Quantity", org.exolab.castor.xml.NodeType.Element);
        handler = (new TotalQuantityHandler(this));
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _total_Quantity
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _total_Amount
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Total_Amount.class, "_total_Amount", "Total.Amount", org.exolab.castor.xml.NodeType.Element);
        handler = (new TotalAmountHandler(this));
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _total_Amount
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _paymentMethodList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(PaymentMethod.class, "_paymentMethodList", "PaymentMethod", org.exolab.castor.xml.NodeType.Element);
        handler = (new PaymentMethodHandler(this));
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        // Because this field is multivalued, Castor hands each PaymentMethod element to
        // PaymentMethodHandler.setValue separately, and the handler appends it.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _paymentMethodList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero occurrences are allowed, so a summary without any PaymentMethod element still
        // passes this field's check.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _totalForeignCharge_Amount
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(TotalForeignCharge_Amount.class, "_totalForeignCharge_Amount", "TotalForeignCharge.Amount", org.exolab.castor.xml.NodeType.Element);
        handler = (new TotalForeignChargeAmountHandler(this));
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _totalForeignCharge_Amount
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // TotalForeignCharge.Amount is registered last, so in the sequence it must follow every
        // PaymentMethod element.
        desc.setValidator(fieldValidator);
    }

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // This returns null, so the descriptor specifies no access mode of its own.
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // There is no parent descriptor, so TaxInvoiceSummary inherits no field mappings from
        // another class descriptor.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    public java.lang.Class getJavaClass() {
        // This ties the descriptor to TaxInvoiceSummary, the type whose getters and setters the
        // six handlers call.
        return TaxInvoiceSummary.class;
    }

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor validates instances itself, using the field validators attached in the
        // constructor.
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }
}
