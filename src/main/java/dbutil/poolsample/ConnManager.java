/*
 * Wraps one JDBC connection for the pool and stamps when it was set. A static count of wrappers
 * rises on construction and falls in closeAll.
 */
package dbutil.poolsample;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

public class ConnManager {

  //管理的连接数量
  private static int PoolConnNums = 0;
  //管理的连接对象
  private Connection conn;
  private Timestamp setConnTime;

  //创建一个管理对象
  public ConnManager(Connection connection) {
    try {
      setConnection(connection);
    }
    catch (SQLException ex) {
      ex.printStackTrace();
    }
    PoolConnNums++;
  }

  //获取连接对象
  public Connection getConnection() {
    return conn;
  }

  //释放连接对象
  public void release() {
    // Hands this wrapper back to ConnectionPool, which requeues it if it is pooled and closes it
    // otherwise.
    ConnectionPool.realsePooledConn(this);
  }

  protected void setConnection(Connection connection) throws SQLException {
    conn = connection;
    setConnTime = new Timestamp(System.currentTimeMillis());
  }

  //关闭管理对象
  public void closeAll() {
    PoolConnNums--;
    ConnObject.closeConn(conn);
  }
}
