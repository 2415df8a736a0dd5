/*
 * JUnit tests of the tax invoice binding. A sample invoice is read from the classpath resource
 * /taxinvoice.xml, validated, marshalled and read back, and its supplier and summary fields are
 * then compared. Validation is shown to fail when the revision is changed or the DataArea is
 * removed. Two defect-guarantee classes are round-tripped through Castor, and two type enums are
 * checked to map codes both ways. read() parses the resource again on each call, so every test
 * starts from its own untouched invoice.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

import static org.junit.Assert.*;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;

import kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DeliveryConfirmationDocumentReference;
import kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.Document;
import kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.types.PaymentMethod_Type;
import kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.types.TaxInvoice_Type;

import org.exolab.castor.xml.ValidationException;
import org.junit.Test;

public class TaxInvoiceTest {

	/**
	 * The resource is decoded as UTF-8 explicitly, so the result does not depend on the platform's
	 * default charset.
	 */
	static TaxInvoice read() throws Exception {
		return TaxInvoice.unmarshal(new InputStreamReader(TaxInvoiceTest.class.getResourceAsStream("/taxinvoice.xml"), "UTF-8"));
	}

	@Test
	public void taxInvoiceRoundTrips() throws Exception {
		TaxInvoice invoice = read();
		// The source must be valid before marshalling, since Castor's marshal can also throw
		// ValidationException.
		invoice.validate();
		StringWriter out = new StringWriter();
		invoice.marshal(out);
		String xml = out.toString();
		// The whole XML is the assertion message, so a failure shows the text that lacked the kis
		// namespace.
		assertTrue(xml, xml.contains("http://www.kiec.or.kr/kis"));

		// The asserts below read the re-parsed copy, so they check that marshalling then
		// unmarshalling keeps these values.
		TaxInvoice again = TaxInvoice.unmarshal(new StringReader(xml));
		assertEquals("1.0", again.getRevision());
		SupplierParty supplier = again.getDataArea().getSupplierParty();
		assertEquals("1234567890", supplier.getParty_Identifier().getContent());
		// Party_Name is an array of two entries, and index 1 in the next line is the second one.
		assertEquals(2, supplier.getParty_Name().length);
		assertEquals("KEPCO", supplier.getParty_Name(1).getContent());
		Business business = supplier.getBusiness();
		assertEquals("2208100000", business.getOrganization_Identifier(0).getContent());
		assertEquals("Power Supply", business.getOrganization_Name().getContent());
		assertEquals("Manufacturing", business.getBusinessType_Name().getContent());
		assertEquals("Electricity", business.getBusinessClassification_Name().getContent());
		assertEquals(1, supplier.getAddress().length);
		Summary summary = again.getDataArea().getSummary();
		assertEquals("100000", summary.getCharge_Amount().getContent());
		assertEquals("10000", summary.getTotalTax_Amount().getContent());
		assertEquals("110000", summary.getTotal_Amount().getContent());
		assertEquals(1, summary.getPaymentMethodCount());
		assertNotNull(again.getApplicationArea());
	}

	@Test
	public void badRevisionOrMissingDataAreaFailsValidation() throws Exception {
		TaxInvoice invoice = read();
		// With a revision of "10", isValid must return false rather than throw.
		invoice.setRevision("10");
		assertFalse(invoice.isValid());
		// The invoice is read again so that the second case does not carry the bad revision.
		invoice = read();
		// With DataArea cleared, validate itself must throw ValidationException; if it returns
		// normally, fail is reached.
		invoice.setDataArea(null);
		try {
			invoice.validate();
			fail("no DataArea but valid");
		} catch (ValidationException expected) {
		}
	}

	@Test
	public void defectGuaranteeFragmentsRoundTrip() throws Exception {
		// Built in code rather than read from a file, so the round trip covers only the three
		// fields set here.
		Document doc = new Document();
		doc.setID("DG-1");
		doc.setIssueDateTime("2026-12-17T10:00:00");
		doc.setName("defect guarantee");
		StringWriter out = new StringWriter();
		doc.marshal(out);
		Document back = Document.unmarshal(new StringReader(out.toString()));
		assertEquals("DG-1", back.getID());
		assertEquals("2026-12-17T10:00:00", back.getIssueDateTime());

		DeliveryConfirmationDocumentReference ref = new DeliveryConfirmationDocumentReference();
		ref.setID("D-7");
		out = new StringWriter();
		ref.marshal(out);
		assertEquals("D-7", DeliveryConfirmationDocumentReference.unmarshal(new StringReader(out.toString())).getID());
	}

	@Test
	public void typeEnumsMapTheirCodesAndRefuseOthers() {
		// valueOf maps a code to its constant, and toString gives the same code back.
		assertEquals("2AA", PaymentMethod_Type.valueOf("2AA").toString());
		assertEquals("01", TaxInvoice_Type.valueOf("01").toString());
		try {
			// An unknown code must throw IllegalArgumentException; if valueOf returns, fail is
			// reached.
			TaxInvoice_Type.valueOf("99");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
