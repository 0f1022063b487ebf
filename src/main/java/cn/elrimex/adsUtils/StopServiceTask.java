/*
 * Runnable that calls stopSelf on the given MyService when run; MyService posts it for its delayed
 * stop.
 */
package cn.elrimex.adsUtils;

final class StopServiceTask implements Runnable {

  final MyService service;
  
  StopServiceTask(MyService service) {
    this.service = service;
  }

  @Override
  public final void run() {
    service.stopSelf();
  }
}
