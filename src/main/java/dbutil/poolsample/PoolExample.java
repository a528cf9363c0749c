/*
 * Borrows four pooled connections, runs one version query on the first, releases all four, then
 * packs the pool and prints the idle and total counts.
 */
package dbutil.poolsample;

import java.sql.ResultSet;

//示例：借出连接，查询，归还，整理连接池
public class PoolExample {
  public static void main(String[] args) throws Exception {
    ConnManager[] borrowed = new ConnManager[4];
    for (int i = 0; i < borrowed.length; i++) {
      borrowed[i] = ConnectionPool.getPooledConn();
    }
    ResultSet rs = borrowed[0].getConnection().createStatement().executeQuery("select version()");
    rs.next();
    System.out.println("查询结果：" + rs.getString(1));
    for (ConnManager pconn : borrowed) {
      pconn.release();
    }
    // Packing comes after the releases, so all four borrowed connections are back in the idle list
    // it trims.
    ConnectionPool.packPool();
    System.out.println("空闲连接数：" + ConnectionPool.validPooledConnList.size()
        + "，总连接数：" + ConnectionPool.allPooledConnList.size());
  }
}
