/*
 * Tracks in-order delivery for one sequence. lastDelivered counts up from -1, and arrivals not yet
 * delivered sit in a sorted set of internal numbers. External numbers wrap modulo 100000000, and
 * mapToInternal lifts them above lastDelivered so that comparisons keep working across the wrap.
 */
package kr.co.zalsatix.ebxml.ebms.message.handler;

import java.util.Set;
import java.util.TreeSet;

class DeliveryRecord {
	/*---------------------------------------------------------------------
	    변수 선언부분
	---------------------------------------------------------------------*/ 
	private int lastDelivered;
	/**
	 * Highest internal number added so far, or -1 if none.
	 */
	private int maxSeqNo;
	private Set undeliveredSet = new TreeSet();

	public DeliveryRecord() {
		// With -1, isNext(0) holds: mapToInternal(0) returns 0, and 0 - 1 equals -1.
		lastDelivered = -1;
		maxSeqNo = -1;
	}

	public int getLastDelivered() {
		return lastDelivered;
	}

	public void incLastDelivered() {
		lastDelivered++;
		// Advancing past a number also drops it from the pending set.
		undeliveredSet.remove(new Integer(lastDelivered));
	}

	public void setLastDelivered(int lastDelivered) {
		this.lastDelivered = lastDelivered;
	}

	public void addUndelivered(int sequenceNumber) {
		int intSeqNo = mapToInternal(sequenceNumber);
		if (intSeqNo > maxSeqNo) {
			maxSeqNo = intSeqNo;
		}
		undeliveredSet.add(new Integer(intSeqNo));
	}

	public boolean contains(int sequenceNumber) {
		return undeliveredSet.contains(new Integer(mapToInternal(sequenceNumber)));
	}

	public boolean isNext(int sequenceNumber) {
		return (lastDelivered == mapToInternal(sequenceNumber) - 1);
	}

	// external sequence numbers wrap around; shift them past the last delivered one
	public int mapToInternal(int sequenceNumber) {
		// Example: with lastDelivered 99999999, external 0 becomes 100000000, so isNext(0) is
		// true. With lastDelivered 5, external 3 becomes 100000003.
		while(sequenceNumber <= lastDelivered) {
			sequenceNumber += 100000000;
		}
		return sequenceNumber;
	}

	public int mapToExternal(int sequenceNumber) {
		// Inverse of the shift: 100000003 maps back to 3.
		return (sequenceNumber % 100000000);
	}
}
