/*
 * Declares storage operations for CPA records keyed by CPA id: insert, update, delete, lookup of a
 * whole CPAVO or only its content bytes, and listing of all records or ids.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence;

import java.util.ArrayList;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

/**
 * CPA（Collaboration Protocol Agreement）のデータベースアクセスインターフェース。<br>
 */
public interface CPADAO{
	void         insertCPA(CPAVO vo) throws MSHException;
	void         deleteCPA(String cpaId) throws MSHException;
	CPAVO 	     findCPA(String cpaId) throws MSHException;
	byte[]       findCPAContent(String cpaId) throws MSHException;
	void         updateCPA(CPAVO vo) throws MSHException;
	ArrayList    selectCPAsVO() throws MSHException;
	ArrayList    selectCPAIds() throws MSHException;
}
