/*
 * Runs one pool trim pass on its own thread, then pauses briefly and prints a running count of
 * completed checks.
 */
package dbutil.poolsample;

public class ConnCheckThread extends Thread
{
  public static int sum = 0;
  public ConnCheckThread(){

  }

  public void run() {
    ConnectionPool.packPool();
    try {
      Thread.sleep(2);
      sum ++;
      System.out.println("第"+sum+"次检查！");
    }
    catch (InterruptedException ex) {
      ex.printStackTrace();
    }
  }
}
