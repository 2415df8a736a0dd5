/*
 * Serves a byte-stream protocol for a C-side client over HTTP POST, while GET only returns a fixed
 * status page. Each POST runs in two steps: readFromCStream turns the request body into a command,
 * runs the message through a converter loaded by class name, and passes it to the shared
 * MSICWrapper, which gives back a two-element Vector of success flag and payload. writeToCStream
 * then encodes that Vector onto the response. Neither step lets an exception escape, so the client
 * always gets a success or a failure reply unless writing itself fails.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.util.ClassLoaderHelper;

import org.apache.log4j.Logger;

public class MSICServlet extends HttpServlet implements Constants {

	private static Logger logger = Logger.getLogger(MSICServlet.class);

	/**
	 * Answers every GET with the same HTML text, which can be used to check that the servlet is
	 * deployed.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		PrintWriter pw = response.getWriter();
		response.setContentType("text/html");
		pw.print("<html><head/><body>ZalsaTix MSH is working.</body></html>");
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The request and response streams are wrapped only for the C-side codec; the reader and
		// writer below decide the byte layout.
		DataInputStream in = new DataInputStream(request.getInputStream());
		DataOutputStream out = new DataOutputStream(response.getOutputStream());

		Vector vt = readFromCStream(in);
		writeToCStream(out, vt);
	}

	/**
	 * Builds the reply as [Boolean, Object] in the same layout as MSICWrapper.pack, so
	 * writeToCStream can handle both paths the same way.
	 */
	public Vector readFromCStream(DataInputStream in) {
		Vector ret = null;
		boolean exceptionOccured = false;

		int cmdType = 0;
		String[] cmdArgs = null;
		Message msg = null;

		try {
			CStreamReader csr = new CStreamReader();
			logger.debug("Start reading Command from Stream");
			csr.readCommand(in);
			logger.debug("End reading Command from Stream");

			cmdType = csr.getCmdType();
			logger.debug("Cmd Type : " + cmdType);

			// An empty Message is the default, so commands without a body (such as status or
			// metainfo) still give printMessage, the converter and processCommand a non-null
			// object.
			msg = new Message();
			// send async (1010) and send sync (1011) carry a message body
			if (cmdType == CMD_SEND_ASYNC || cmdType == CMD_SEND_SYNC) {
				logger.debug("Start reading Message from Stream");
				csr.readMessage(in);
				logger.debug("End reading Message from Stream");
				msg = csr.getMessage();
			}
			cmdArgs = csr.getCmdArgs();
			for (int ii = 0; ii < cmdArgs.length; ii++) {
				logger.debug("cmd argument : " + cmdArgs[ii]);
			}

			printMessage(msg);

			// morphing message via ConvertMessage
			logger.debug("convertForKepcoEdi");
			// The converter is looked up on every request, so a class-loading failure shows up as
			// a failed command and not as a startup error.
			MessageConverter cmfe = this.getMessageConverter();
			cmfe.convert(msg);

		} catch (Throwable t) {
			logger.error("Exception on receving message");
			exceptionOccured = true;
		}

		// processCommand runs only when reading and converting both succeeded; otherwise cmdType
		// and cmdArgs may still hold their defaults.
		if (!exceptionOccured) {
			logger.debug("enter MSICWrapper");
			MSICWrapper msic = MSICWrapper.getInstance();
			logger.debug("doing processCommand");
			ret = msic.processCommand(cmdType, cmdArgs, msg);
			logger.debug("end processCommand");
		} else {
			// The failure reply always carries code 9999, so the client cannot tell a stream error
			// from a conversion error.
			ret = new Vector(2);
			ret.add(Boolean.FALSE);
			ret.add(new MSHException(9999, "failure while Message Convert!!"));
		}
		return ret;
	}

	/**
	 * Relies on the Vector layout from readFromCStream: element 0 is the Boolean flag and element
	 * 1 is the payload or the error.
	 */
	public void writeToCStream(DataOutputStream out, Vector ret) {
		try {
			CStreamWriter csw = new CStreamWriter();
			Boolean bool = (Boolean) ret.get(0);
			Object obj_ret = ret.get(1);
			if (bool.booleanValue()) {
				if (obj_ret == null) {
					csw.writeSuccess(out, null);
				} else if (obj_ret instanceof Message) {
					Message msg = (Message) obj_ret;
					csw.writeSuccess(out, msg);
				} else {
					// a String (1020 status) or MetaInfo (1000): its text, length first
					csw.writeSuccess(out, null);
					csw.writeInt(out, obj_ret.toString());
					csw.writeBytes(out, obj_ret.toString());
				}
			} else {
				logger.debug("Message Connection fail from C Module");
				// On failure only the numeric code of the MSHException is sent; its message text
				// stays on the server.
				MSHException e = (MSHException) ret.get(1);
				int cd = e.getCode();
				csw.writeFailure(out, cd);
			}
		} catch (Exception e) {
			System.out.println("Error : " + e.toString());
		}
	}

	/**
	 * Loads a fixed converter class through ClassLoaderHelper, checked against the
	 * MessageConverter interface name. A null result and any MSHException both end as
	 * MSH_CONSUMER_LOCAL_FINDING_FAILURE.
	 */
	private MessageConverter getMessageConverter() throws MSHException {
		logger.debug("=>getMessageConverter");
		String className = "kr.co.zalsatix.ebxml.ebms.app.adapter.kdn.ConvertMessage";
		logger.debug("Class Name = " + className);
		MessageConverter converter = null;
		try {
			converter = (MessageConverter) ClassLoaderHelper.getInstance(
					className, MessageConverter.class.getName());
			if (converter == null) {
				throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE,
						"Cannot get Local Listener Class");
			}
		} catch (MSHException e) {
			logger.error(e);
			throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE, e.getMessage());
		}
		return converter;
	}

	/**
	 * Dumps the routing fields of the message to standard output; for commands without a body
	 * these are whatever an empty Message returns.
	 */
	public void printMessage(Message msg) {
		System.out.println("===  print Message ===========================");
		System.out.println("getFromParty :" + msg.getFromPartyId());
		System.out.println("getFromPartyType :" + msg.getFromPartyIdType());
		System.out.println("getToParty :" + msg.getToPartyId());
		System.out.println("getToPartyType :" + msg.getToPartyIdType());
		System.out.println("getService :" + msg.getService());
		System.out.println("getAction :" + msg.getAction());
		System.out.println("getCpaId :" + msg.getCPAId());

		System.out.println("===  print Message ===========================");
	}

	private void writeByteArray(byte[] bb, String filen) {
		try {
			File fn = new File(filen);
			FileOutputStream fos = new FileOutputStream(fn);
			fos.write(bb);
			fos.close();
		} catch (IOException e) {
			System.out.println(e);
		}
	}
}
