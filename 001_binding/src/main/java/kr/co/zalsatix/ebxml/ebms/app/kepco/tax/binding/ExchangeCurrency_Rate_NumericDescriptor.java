package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds ExchangeCurrency_Rate_Numeric to the ExchangeCurrency.Rate.Numeric element and its text.
 */
public class ExchangeCurrency_Rate_NumericDescriptor extends BindingDescriptor {

    public ExchangeCurrency_Rate_NumericDescriptor() {
        super(ExchangeCurrency_Rate_Numeric.class, "http://www.kiec.or.kr/kis", "ExchangeCurrency.Rate.Numeric");
        addText();
    }
}
