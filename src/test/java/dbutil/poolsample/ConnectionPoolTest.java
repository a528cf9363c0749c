/*
 * Exercises the shared static pool against a live database: borrowing, double and foreign release,
 * the 20-connection ceiling, packing and closeAll. Each test starts from the counts the previous
 * one left behind.
 */
package dbutil.poolsample;

import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

//连接池是静态共享的，按方法名顺序运行，计数才确定
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConnectionPoolTest {

  @Test
  public void a_borrowHandsOutHeadAndQueries() throws Exception {
    Object head = ConnectionPool.validPooledConnList.get(0);
    ConnManager pconn = ConnectionPool.getPooledConn();
    assertSame(head, pconn);
    ResultSet rs = pconn.getConnection().createStatement().executeQuery("select 1");
    rs.next();
    assertEquals(1, rs.getInt(1));
    pconn.release();
  }

  @Test
  public void b_releaseListsOnceAndClosesUnknown() throws Exception {
    ConnManager pconn = ConnectionPool.getPooledConn();
    pconn.release();
    pconn.release();
    // Three idle entries assume the state left by the first test, so the second release must not
    // list the connection twice.
    assertEquals(3, ConnectionPool.validPooledConnList.size());
    // A connection the pool never created is closed by release instead of being added to the idle
    // list.
    ConnManager unknown = new ConnManager(new ConnObject().getConn());
    unknown.release();
    assertTrue(unknown.getConnection().isClosed());
    assertFalse(ConnectionPool.validPooledConnList.contains(unknown));
  }

  @Test
  public void c_ceilingOf20GivesNull() {
    List borrowed = new ArrayList();
    for (int i = 0; i < 20; i++) {
      borrowed.add(ConnectionPool.getPooledConn());
    }
    assertFalse(borrowed.contains(null));
    // With 20 connections out, the 21st borrow returns null instead of opening another connection.
    assertNull(ConnectionPool.getPooledConn());
    for (Object pconn : borrowed) {
      ((ConnManager) pconn).release();
    }
  }

  @Test
  public void d_packPoolClosesIdleFromHead() throws Exception {
    List idle = new ArrayList(ConnectionPool.validPooledConnList);
    assertEquals(20, idle.size());
    ConnectionPool.packPool();
    // Packing should close the ten oldest idle entries from the head and keep the last ten in
    // order, leaving ten in the total list.
    assertEquals(idle.subList(10, 20), ConnectionPool.validPooledConnList);
    assertEquals(10, ConnectionPool.allPooledConnList.size());
    assertTrue(((ConnManager) idle.get(9)).getConnection().isClosed());
    assertFalse(((ConnManager) idle.get(10)).getConnection().isClosed());
  }

  @Test
  public void e_closeAllClosesConnection() throws Exception {
    ConnManager pconn = ConnectionPool.getPooledConn();
    pconn.closeAll();
    assertTrue(pconn.getConnection().isClosed());
  }
}
