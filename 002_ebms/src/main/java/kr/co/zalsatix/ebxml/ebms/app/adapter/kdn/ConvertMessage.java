package kr.co.zalsatix.ebxml.ebms.app.adapter.kdn;

import kr.co.zalsatix.ebxml.ebms.message.msi.MessageConverter;

/**
 * The converter of the C interface: the KEPCO conversion.
 */
public class ConvertMessage extends kr.co.zalsatix.ebxml.ebms.app.adapter.kepco.ConvertMessage
        implements MessageConverter {

    public ConvertMessage() {
    }
}
