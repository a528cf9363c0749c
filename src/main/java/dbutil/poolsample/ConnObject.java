/*
 * Opens a JDBC connection from the driver, url, user and password in the db.properties classpath
 * resource, and closes connections, printing SQL failures instead of throwing them.
 */
package dbutil.poolsample;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

//数据库连接对象，设置来自db.properties
public class ConnObject {

  //建立一条连接，数据库拒绝时返回null
  public Connection getConn() throws ClassNotFoundException {
    Properties props = new Properties();
    // The leading slash resolves the file from the classpath root, not from this package.
    try (InputStream in = ConnObject.class.getResourceAsStream("/db.properties")) {
      props.load(in);
      Class.forName(props.getProperty("driver"));
      return DriverManager.getConnection(props.getProperty("url"),
          props.getProperty("user"), props.getProperty("password"));
    }
    catch (IOException | SQLException ex) {
      // Read or connect failures give null, while a missing driver class propagates.
      ex.printStackTrace();
      return null;
    }
  }

  //关闭连接对象
  public static void closeConn(Connection conn) {
    try {
      conn.close();
    }
    catch (SQLException ex) {
      ex.printStackTrace();
    }
  }
}
