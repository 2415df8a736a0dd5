/*
 * Resolves CPA ids to parsed CPA objects and caches them in a static table shared by all
 * CPAHandler instances. On a miss, getCPA fetches the record through the DAO factory, rejects
 * disabled records, parses the stored bytes and caches the result. Later calls return the cached
 * object without touching the store until removeCacheCPA drops that id.
 */
package kr.co.zalsatix.ebxml.ebms.message.handler;

import java.util.Hashtable;

import kr.co.zalsatix.ebxml.ebms.message.cpa.CPA;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CPAException;
import kr.co.zalsatix.ebxml.ebms.message.persistence.CPADAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.CPAVO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.DAOFactory;

import org.apache.log4j.Logger;

public class CPAHandler {

	/*---------------------------------------------------------------------
     CPAHandler 변수 선언부분
    ---------------------------------------------------------------------*/    
	private Logger logger = Logger.getLogger(CPAHandler.class);
	
	// CPA Cache (cpaId => CPA)
	private static Hashtable cache = new Hashtable();
	
	/*---------------------------------------------------------------------
     CPAHandler 생성자
    ---------------------------------------------------------------------*/    
	public CPAHandler() {
    }

	/*---------------------------------------------------------------------
	  - 함수명 : getCPA(String cpaId)
	  - 기능   : 특정 cpaId CPA 내용을 반환
	  - 입력값 : cpaId
	  - 반환값 : CPA
	 ---------------------------------------------------------------------*/
	public CPA getCPA(String cpaId) throws MSHException, CPAException {
		logger.debug("=>getCPA(cpaId)");
		CPA cpa = null;

		// Hashtable rejects null keys, so a null id is looked up and cached under the empty
		// string.
		if (cpaId == null) cpaId = "";

		// The check and the load happen under one lock, so two threads missing the same id load it
		// only once. This also means all loads run one at a time.
		synchronized (cache) {
			if (cache.containsKey(cpaId)) {
				cpa = (CPA)cache.get(cpaId);
			} else {
				DAOFactory factory = DAOFactory.getDAOFactory();
				CPADAO cpaDAO = factory.getCPADAO();

				try {
					CPAVO cpaVO = cpaDAO.findCPA(cpaId);
					if (!cpaVO.isEnabled()) {
						logger.info("CPA (cpaid = " + cpaId + ") is disabled. ");
						throw new CPAException("CPA (cpaid = " + cpaId + ") is disabled.");
					}
					byte[] content = cpaVO.getContent();
					cpa = new CPA(content);
					logger.debug("CPA was found. (cpaid = " + cpaId + ")");
				} catch (MSHException e) {
					String err = "Error with given cpaid(= " + cpaId + ") :" + e.getMessage();
					logger.error(err);
					throw e;
				} catch (Exception e) {
					String err = "Cannot find CPA with given cpaid(= " + cpaId + ") :" + e.getMessage();
					logger.error(err);
					throw new CPAException(err);
				}
				// Reached only after a successful load, so failed or disabled lookups are never
				// cached and are retried on the next call.
				cache.put(cpaId, cpa);
			}
		}

		logger.debug("<= getCPA(cpaId)");
		return cpa;
	}

	/**
	 * Makes the next getCPA for this id reload from the store. A null id is not mapped here, and
	 * Hashtable throws NullPointerException for it.
	 */
	public void removeCacheCPA(String cpaId) {
		if (cache.containsKey(cpaId)) {
			cache.remove(cpaId);
		}
	}

}
