/*
 * Shared int codes and product metadata, available to any class that implements or references this
 * interface: a product name string, version 2.2.0 as major, minor and patch numbers, and command
 * numbers grouped by their leading digits into information, message sending, inquiry,
 * miscellaneous and CPA administration.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

public interface  Constants {


	// ZALSATIX EBMS-Server meta info
	public final static String	METAINFO_EBMS_PRODUCT_NAME	="ZALSATIX EBMS-SERVER";
	public final static int		METAINFO_EBMS_VERSION_MAJOR	= 2;
	public final static int		METAINFO_EBMS_VERSION_MINOR	= 2;
	public final static int		METAINFO_EBMS_PATCH_LEVEL	= 0;

	// commands
	public final static int		CMD_GET_METAINFO						= 1000;

	public final static int		CMD_AUTHENTICATE_USER					= 1001;

	// 10?? - Message processing
	public final static int		CMD_SEND_ASYNC							= 1010;

	public final static int		CMD_SEND_SYNC							= 1011;

	public final static int		CMD_RESEND_ASYNC						= 1012;

	public final static int		CMD_RESEND_SYNC							= 1013;

	// 102? - Message inquiry
	public final static int		CMD_GET_MESSAGE_STATUS					= 1020;

	public final static int		CMD_GET_MESSAGES_BY_DATE				= 1021;

	public final static int		CMD_GET_MESSAGE_BY_MESSAGEID			= 1022;

	public final static int		CMD_GET_MESSAGE_BY_REFTOMESSAGEID		= 1023;

	public final static int		CMD_GET_MESSAGES_BY_DATE_AND_INOUT		= 1024;

	public final static int		CMD_GET_MESSAGE_CONTENT_BY_MESSAGEID	= 1025;

	public final static int		CMD_GET_MESSAGES_BY_DATE_AND_INOUT_AND_ACTION_AND_PARTYID	= 1026;

	// 104? - ETC
	public final static int		CMD_SEND_PING							= 1040;

	/**
	 * This code is 1050, so it falls outside the 1040 to 1049 range named by the comment above it.
	 */
	public final static int		CMD_SEND_STATUSREQUEST					= 1050;

	// 11?? - CPA administration
	// Insertion, update, deletion, query
	public final static int		CMD_INSERT_CPA							= 1100;

	public final static int		CMD_UPDATE_CPA							= 1101;

	public final static int		CMD_DELETE_CPA							= 1102;

	public final static int		CMD_GET_CPA_BY_CPAID					= 1103;

	public final static int		CMD_GET_ALL_CPAS						= 1104;

	public final static int		CMD_GET_ALL_CPAIDS						= 1105;

	/**
	 * Numbered inside the 11?? CPA block although its name refers to message ids.
	 */
	public final static int		CMD_GENERATE_MESSAGEID					= 1106;

}
