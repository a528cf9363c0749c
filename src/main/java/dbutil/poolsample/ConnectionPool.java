/*
 * Keeps a bounded pool of ConnManager wrappers in two static lists. allPooledConnList holds every
 * wrapper the pool created, and validPooledConnList holds those free to hand out. Loading the
 * class opens the initial connections and starts a ConnCheckThread. The public methods are
 * synchronized on the class so both lists change together.
 */
package dbutil.poolsample;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * 高级数据库连接池类
 */
public class ConnectionPool {

  //连接池设置
  static int poolMaxSize = 20; //最大连接数
  static int poolSteadySize = 10; //稳定连接数
  //连接数初始化
  static int poolInitSize = 3; //初始连接数
  //有效连接数
  public static List validPooledConnList;
  //总共连接数
  public static List allPooledConnList;

  //静态初始化
  static {
    //有效连接池（list）
    validPooledConnList = new ArrayList();
    //总共连接池
    allPooledConnList = new ArrayList();
    //初始化3条连接
    initPool();
  }

  //初始化连接数量
  private static void initPool() {
    ConnCheckThread connthread = new ConnCheckThread();
    for (int i = 1; i <= poolInitSize; i++) {
      addOneConnToPool();
    }
    connthread.start();
  }

  /**
   * 添加一条连接
   * @return boolean
   */
  private static boolean addOneConnToPool() {
    Connection conn = null;
    try {
      // A driver-load failure is only printed; conn stays null and the method returns false.
      conn = new ConnObject().getConn();
    }
    catch (ClassNotFoundException ex1) {
      ex1.printStackTrace();
    }
    if (conn != null) {
      try {
        ConnManager PooledConn = new ConnManager(conn);
        allPooledConnList.add(PooledConn); //放到总连接池
        validPooledConnList.add(PooledConn); //放入有效连接池
        return true;
      }
      catch (Exception e) {
        ConnObject.closeConn(conn);
        return false;
      }
    }
    else {
      return false;
    }
  }

  //得到一个连接发放给请求者
  //synchronized必须使用它
  public synchronized static ConnManager getPooledConn() {
    ConnManager pconn = null;
    //如果连接池空，添加一条连接
    if (validPooledConnList.isEmpty()) {
      //总连接数已达上限则不再增加
      if (allPooledConnList.size() >= poolMaxSize) {
        // With the defaults, a request that finds no free wrapper while 20 exist gets null.
        return null;
      }
      if (!addOneConnToPool()) {
        return null;
      }
      // The wrapper just added is the only free one, so index 0 is that wrapper.
      pconn = (ConnManager) validPooledConnList.remove(0);
    }
    //如果有效连接数大于0
    else {
      pconn = (ConnManager) validPooledConnList.remove(0);
    }
    //把从连接池建立的包含连接对象的包装类传回
    if (pconn != null) {
      System.out.println("获取缓冲连接：" + pconn);
    }
    return pconn;
  }

  //释放一个连接对象
  //synchronized必须使用它
  public synchronized static void realsePooledConn(ConnManager PooledConn) {
    System.out.println("释放缓冲连接" + PooledConn);
    //如果在总连接池中找到这个连接
    if (allPooledConnList.contains(PooledConn)) {
      // This check stops a double release from queuing the same wrapper twice.
      if (!validPooledConnList.contains(PooledConn)) {
        //放回有效连接池
        validPooledConnList.add(PooledConn);
      }
    }
    else {
      //从来源未知则关闭

      PooledConn.closeAll();
    }
  }

  //有效连接数超过稳定连接数时移除多余连接
  //synchronized必须使用它
  public synchronized static void packPool() {
    // Releases append to the end, so index 0 is the wrapper free the longest. For example, 13 free
    // wrappers with a steady size of 10 means three are closed and dropped from both lists.
    while (validPooledConnList.size() > poolSteadySize) {
      removeOneConnFromPool();
    }
  }

  //移除一条连接对象
  private static boolean removeOneConnFromPool() {

    ConnManager PooledConn = (ConnManager) validPooledConnList.remove(0);
    allPooledConnList.remove(PooledConn);
    PooledConn.closeAll();
    return true;
  }
}
