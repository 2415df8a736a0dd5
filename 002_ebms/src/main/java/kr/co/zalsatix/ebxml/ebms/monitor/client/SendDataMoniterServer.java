package kr.co.zalsatix.ebxml.ebms.monitor.client;

import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;

public class SendDataMoniterServer extends Thread
{
	byte[] _sendData;
	private String _ip = "";
	private int _port = 0;
	/**
	 * Stays true unless the monitor port setting cannot be parsed as an integer, so callers can
	 * check it before starting the thread.
	 */
	private boolean isSafe = true;

	public boolean isSafe()
	{
		return isSafe;
	}
	
	public SendDataMoniterServer(byte[] sendData)
	{
		_sendData = sendData;

		ServerProperties props = ServerProperties.getInstance();

		try
		{
			_ip = props.getProperty("MSH.MONITOR.IP");
			// A missing or non-numeric port makes Integer.parseInt throw NumberFormatException,
			// which clears isSafe and leaves _port at 0.
			_port = Integer.parseInt(props.getProperty("MSH.MONITOR.PORT"));
		}
		catch (NumberFormatException e)
		{
			System.out.println("시스템 설정 및 관리 에서  MONITERING 기능을 설정해 주세요.\n");
			isSafe = false;
			e.printStackTrace();
		}
	}

	public void run()
	{	
		InputStream in = null;
		PrintStream out = null;
		byte b[] = new byte[4096];
		Socket server = null;
		try
		{
			
			// Connects to the monitor address read in the constructor, and any connection failure
			// goes to the catch below.
			server = new Socket(_ip, _port);
			
			
			in = server.getInputStream();
			out = new PrintStream(server.getOutputStream());

			// Writes the whole payload in one call and then closes the socket without reading any
			// reply.
			out.write(_sendData, 0, _sendData.length);
			server.close();
			out.close();
			in.close();
			
		}

		catch (Exception e)
		{			
			try
			{
				// If the Socket constructor failed, server is still null, so this close throws and
				// the inner catch reports it.
				server.close();
			}
			catch(Exception e2)
			{
				System.err.println("Exception in sending data to server"+e2);
			}

		}
	}
}
