package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The contact who judged an inspection.
 */
public class JudgmentContact extends Contact implements java.io.Serializable {

    public JudgmentContact() {
        super();
    }
}
