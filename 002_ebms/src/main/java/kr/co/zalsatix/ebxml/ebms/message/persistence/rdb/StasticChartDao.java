/*
 * Reads rows from TB_ZALSATIX_MESSAGE whose TIMESTAMP_ text starts with a given day or month and
 * turns them into status counts for charts. The hourly method seeds a table of hours through
 * setHourData when the first row arrives. It then adds Delivered and Received counts into a
 * "Success" value, and Failed and Trying counts into a "Failed" value, per two-digit hour key. The
 * monthly method lets the SQL map statuses to Success or Fail, then merges the two rows a day can
 * have into one StatsticChartVO. Each query borrows a connection from DBConnector, and the finally
 * block returns it to the "MSH" pool.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence.rdb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.persistence.StatsticChartVO;

/**
 *
 * Function  : 원하는 상태값의 총 메시지 갯수 가져오기
 */
public class StasticChartDao {

	public StasticChartDao(){
		
	}
	
	/**
	 * 시간별 통계 그래프를 좌축부터 그리기 위해서 초기화
	 * @return Hashtable(시간, Hashtable(상태, 건수))
	 */
	public Hashtable setHourData()  {
		// Keys are the two-digit hours "01" through "23", each mapped to its own table with
		// "Delivered" and "Failed" both set to "0"; "00" is not seeded.
		Hashtable data = new Hashtable();
			for(int i=1; i<24; i++){
			Integer hour  = new Integer(i);
			String strHour = hour.toString();
			// Pads to two digits so the keys match the HOUR column text, e.g. 7 becomes "07".
			if(strHour.length()==1) strHour = "0"+strHour;
			
			Hashtable cnt = new Hashtable();
			cnt.put("Delivered", "0");
			cnt.put("Failed", "0");
			
			data.put(strHour, cnt);
			
		}
		
		return data;
	}

	/**
	 * 시간별 성공 실패 건수값 가져오기
	 * @param String   year
	 * @param String month
	 * @param String day
	 * @throws MSHException
	 * @return Hashtable(시간, Hashtable(상태, 건수)) 
	 */
	public Hashtable getSuceessFailHourData(String year, String month, String day) throws MSHException{
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		// Stays empty, and is returned that way, when no row matches the day.
		Hashtable data = new Hashtable();
		

		// Month and day must already be two digits, as "03", because this prefix is compared as
		// text against the stored timestamp.
		String dayKey = year+"-"+month+"-"+day;
		
		// The SUBSTR positions read TIMESTAMP_ as text laid out YYYY-MM-DD HH, with month at 6,
		// day at 9 and hour at 12; grouping by HOUR and STATUS gives one row per hour and raw
		// status, with its count in CNT.
		String sql = " SELECT MAX(YEAR) YEAR, MAX(MONTH) MONTH, MAX(DAY) DAY, "
					+"	COUNT(STATUS) CNT, HOUR, STATUS "
				    +"   FROM ( SELECT SUBSTR(TIMESTAMP_,0,4) YEAR, "
				    +" 	 SUBSTR(TIMESTAMP_,6,2) MONTH, "
				    +"    SUBSTR(TIMESTAMP_,9,2) DAY, "
					+" 		SUBSTR(TIMESTAMP_,12,2) HOUR, STATUS "
				    +"  	   FROM TB_ZALSATIX_MESSAGE "
				    +" 	  WHERE TIMESTAMP_ like ?"
				    +" 	   )"
					+"  GROUP BY HOUR, STATUS";


			System.out.println("######################################################################");
			System.out.println(year+":"+month+":"+day);
			System.out.println(sql);

			try {
				DBConnector dbconn = new DBConnector();
				c = dbconn.getConnection();
				ps = c.prepareStatement(sql);
				ps.setString(1, dayKey + "%");
				rs = ps.executeQuery();

				int index=0;
				while(rs.next()){
					if(index==0){//첫번째 쿼리결과가 나왔을때 1~23시의 건수를 0으로 초기화
						// The seeded table replaces data only on the first row, so an empty result
						// returns the empty table rather than 23 zeroed hours.
						data = setHourData();
					}
					index++;
					StatsticChartVO vo= new StatsticChartVO();
					vo.setStatus(rs.getString("STATUS"));
					vo.setCount(rs.getString("CNT"));
					vo.setYear(rs.getString("YEAR"));
					vo.setMonth(rs.getString("MONTH"));
					vo.setDay(rs.getString("DAY"));
					vo.setHour(rs.getString("HOUR"));
					

					System.out.println(data);
					Hashtable cntData = new Hashtable();
					// A seeded hour reuses its table, so several statuses in the same hour add up;
					// an hour not in the seed, such as "00", gets a new table that starts with
					// "Success" at "0".
					if((Hashtable)data.get(vo.getHour()) !=null){//값이 있는 시간
						
						cntData = (Hashtable)data.get(vo.getHour());
					}else if(cntData.get("Success")==null){
						cntData.put("Success", "0");
						data.put(vo.getHour(),cntData);
					}else if(cntData.get("Failed")==null){
							cntData.put("Failed", "0");
							data.put(vo.getHour(),cntData);
					}
					
					System.out.println(vo.getStatus()+cntData.size());
					if(cntData==null){
						
						cntData = new Hashtable();
					}
					//성공일때
					if(vo.getStatus().equals("Delivered")||vo.getStatus().equals("Received")){
						// "Success" is not a seeded key, so the first success row for an hour
						// starts from "0". For example, hour "14" with Delivered 3 and Received 2
						// ends with "Success" "5", whichever row comes first.
						String cntStr = (String)cntData.get("Success");
						if(vo.getCount()==null) vo.setCount("0");
						// A null CNT counts as zero; a value that is not a decimal integer makes
						// parseInt throw, and the generic catch turns that into an MSHException.
						if(cntStr==null) cntStr="0";
	
							System.out.println(vo.getHour()+"  :Success in dao:"+vo.getCount()+"  :  "+cntStr);
							
							//성공값이 있던 없던 둘다 더하기
							int temp = Integer.parseInt(vo.getCount())+Integer.parseInt(cntStr);
							Integer total = new Integer(temp);
							cntData.remove("Success");
							cntData.put("Success", total.toString());
							System.out.println("total Success cnt:"+total);
							
					}else if(vo.getStatus().equals("Failed")||vo.getStatus().equals("Trying")){//실패나 재전송 시도일때
						// Failed and Trying rows share the "Failed" key, which the seed already
						// sets to "0", so Failed 1 plus Trying 4 gives "5"; any other status
						// leaves the hour's counts unchanged.
						String cntStr = (String)cntData.get("Failed");
						if(vo.getCount()==null) vo.setCount("0");
						if(cntStr==null) cntStr="0";

							int temp = Integer.parseInt(vo.getCount())+Integer.parseInt(cntStr);
							Integer total = new Integer(temp);
	
							System.out.println(vo.getHour()+"  :failCount in dao:"+vo.getCount()+"  :  "+cntStr);
							
							cntData.remove("Failed");
							cntData.put("Failed", total.toString());
							System.out.println("total fail cnt:"+total);
							
					}
					
					System.out.println("saved failed count:"+cntData.get("Failed"));
					//해당 시간에 대한 데이터 키-엘리먼트 값으로 업데이트
					data.remove(vo.getHour());
					// Writes the hour's table back, so hours created in the branches above are
					// kept in the result.
					data.put(vo.getHour(), cntData);
					

				}
				
				// The statement and connection are closed here only on the normal path; the
				// finally block covers the rest.
				ps.close();
				dbconn.closeConnection();

				return data;
			} catch(SQLException e) {
				// Both catches wrap the cause's message in an MSHException with
				// MSH_PERSISTENCE_OPERATION_FAILURE, so callers handle a single exception type.
				throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
			} catch(Exception e) {
				e.printStackTrace();
				throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
			} finally {
				// Hands c back to the "MSH" pool if it is still open, and ignores any error while
				// doing so, so this step cannot replace the returned result or the thrown
				// exception.
				try{ if(c != null && c.isClosed() == false) { DBConnectionManager.freeConnection("MSH", c); } } catch(Exception e){}
			}
		}

	/**
	 * 월별 성공 실패 건수값 가져오기
	 * @param String   year
	 * @param String month
	 * @throws MSHException
	 * @return Hashtable(일, StatsticChartVO) 
	 */
	public Hashtable getSuceessFailMonthlyData(String year, String month) throws MSHException{
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		Hashtable data = new Hashtable();
		// Like the daily key, this needs a two-digit month; the LIKE prefix then matches every day
		// of that month.
		String MonthKey = year+"-"+month;
		
		// DECODE maps Received and Delivered to Success and every other status, Trying and Failed
		// included, to Fail. LTRIM drops the day's leading zero, so keys run "1" to "31", and each
		// day yields at most one Success row and one Fail row.
		String sql = " SELECT DAY, STATUS, COUNT(STATUS) CNT "
					 +"  FROM ( SELECT LTRIM(SUBSTR(TIMESTAMP_,9,2),'0') DAY, "
					 +" 		DECODE(STATUS,'Received','Success','Delivered','Success','Trying','Fail','Failed','Fail','Fail') STATUS "
					 +" 	   FROM TB_ZALSATIX_MESSAGE "
					 +" 	  WHERE TIMESTAMP_ LIKE ? )"
					 +" GROUP BY DAY, STATUS";
					 

			System.out.println("######################################################################");
			System.out.println(year+":"+month);
			System.out.println(sql);

			try {
				DBConnector dbconn = new DBConnector();
				c = dbconn.getConnection();
				ps = c.prepareStatement(sql);
				ps.setString(1, MonthKey + "%");
				rs = ps.executeQuery();

				int index=0;
				while(rs.next()){

					StatsticChartVO newVO= new StatsticChartVO();
					newVO.setStatus(rs.getString("STATUS"));
					newVO.setCount(rs.getString("CNT"));
					newVO.setDay(rs.getString("DAY"));
					// TotCnt starts as this row's count and grows only if the same day already has
					// a stored VO.
					newVO.setTotCnt(rs.getString("CNT"));
					

					// Only the count that matches this row's status is set on the new VO.
					if(rs.getString("STATUS").equals("Success")){
						newVO.setSCnt(newVO.getCount());
					}else if(rs.getString("STATUS").equals("Fail")){
						System.out.println(newVO.getDay()+"의 실패 횟수::::"+newVO.getCount());
						newVO.setFCnt(newVO.getCount());
						
					}
					//해당 일에 대한 엘리먼트 값 가져오기
					StatsticChartVO existVO = (StatsticChartVO)data.get(newVO.getDay());
					System.out.println(existVO);
					// The first row seen for a day is stored unchanged.
					if(existVO == null){//requestDay에 따른 값이 없을과
						
						data.put(newVO.getDay(),newVO);
					}else{
						//토탈 값
						int totCnt = Integer.parseInt(existVO.getTotCnt())+Integer.parseInt(newVO.getCount());
						// Example: day "5" seen first with Success 4, then Fail 1, is stored with
						// total 5, FCnt 1, and SCnt 4 copied from the earlier VO.
						newVO.setTotCnt(Integer.toString(totCnt));

						//실패
						System.out.println(newVO.getDay()+"   fail:"+existVO.getFCnt()+"   success:"+existVO.getSCnt());
						
						// Copies the count the earlier row held for the other status; a "0" there
						// is skipped so it cannot overwrite the count just set from this row.
						if(!existVO.getFCnt().equals("0")){
							newVO.setFCnt(existVO.getFCnt());
						}
						//성공
						if(!existVO.getSCnt().equals("0")){
							newVO.setSCnt(existVO.getSCnt());
						}
						// The merged VO replaces the earlier one under the same day key.
						data.put(newVO.getDay(),newVO);
					}

				}
				
				ps.close();
				dbconn.closeConnection();

				return data;
			} catch(SQLException e) {
				throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
			} catch(Exception e) {
				e.printStackTrace();
				throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
			} finally {
				try{ if(c != null && c.isClosed() == false) { DBConnectionManager.freeConnection("MSH", c); } } catch(Exception e){}
			}
		}
	
}
